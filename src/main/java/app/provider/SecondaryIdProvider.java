/*
 * Shared single instance whose secondaryValue returns IdValues.secondary() on each call.
 */
package app.provider;

import ids.IdValues;

public final class SecondaryIdProvider {
    public static final SecondaryIdProvider INSTANCE = new SecondaryIdProvider();

    public final int secondaryValue() {
        return IdValues.secondary();
    }
}
