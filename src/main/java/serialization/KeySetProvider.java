/*
 * Supplies a set of keys through a single getter.
 */
package serialization;

import java.util.Set;

public interface KeySetProvider {
    Set getKeys();
}
