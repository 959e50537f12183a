/*
 * Shared single instance whose primaryValue returns IdValues.primary() on each call.
 */
package app.provider;

import ids.IdValues;

public final class PrimaryIdProvider {
    public static final PrimaryIdProvider INSTANCE = new PrimaryIdProvider();

    public final int primaryValue() {
        return IdValues.primary();
    }
}
