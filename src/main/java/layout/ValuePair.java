/*
 * A mutable holder for two CounterState references, both null until assigned.
 */
package layout;

import app.state.CounterState;

public final class ValuePair {
    public CounterState first;
    public CounterState second;
}
