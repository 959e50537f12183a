/*
 * Solver variable that tracks a priority, a resolved value and the rows that depend on it.
 * addDependent adds rows without duplicates, and removeDependent removes them while keeping order.
 * When the variable is resolved, or a row is pushed through it, every dependent row is updated in
 * turn and the list is emptied. reset returns the object to a blank state for reuse, and compareTo
 * orders variables by priority.
 */
package app.solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable<SolverVariable> {
    public boolean inUse;

    public int type;

    public int priority = -1;

    public int tempIndex = -1;

    public int refCount = 0;

    public boolean resolved = false;

    public final float[] baseMatrix = new float[9];

    public final float[] tempMatrix = new float[9];

    /**
     * Starts with room for 16 rows and doubles when full. Only the first dependentCount slots are
     * live.
     */
    public SolverRow[] dependents;

    public int dependentCount;

    public int mark;

    public float value;

    public SolverVariable(int type) {
        this.dependents = new SolverRow[16];
        this.dependentCount = 0;
        this.mark = 0;
        this.type = type;
    }

    public final void addDependent(SolverRow solverRow) {
        // Scans from the newest entry backward and returns early if the row is already present, so
        // each row appears at most once.
        for (int i = this.dependentCount - 1; i >= 0; --i) {
            if (this.dependents[i] == solverRow) {
                return;
            }
        }

        final SolverRow[] ary = this.dependents;
        final int cnt = this.dependentCount;
        if (cnt >= ary.length) {
            // grow the full array
            this.dependents = Arrays.copyOf(ary, ary.length * 2);
        }

        this.dependents[this.dependentCount++] = solverRow;
    }

    public final void removeDependent(SolverRow solverRow) {
        final int cnt = this.dependentCount;
        for (int i = 0; i < cnt; ++i) {
            if (this.dependents[i] == solverRow) {
                // Shifts later rows left by one to keep their order. For example, removing b from
                // [a, b, c] leaves [a, c] with a count of 2.
                for (int j = i; j < cnt - 1; ++j) {
                    this.dependents[j] = this.dependents[j + 1];
                }

                this.dependentCount--;
                return;
            }
        }
    }

    public final void reset() {
        // Sets type to 5 and clears tempMatrix. It leaves baseMatrix and the dependents array's
        // capacity unchanged.
        this.type = 5;
        this.refCount = 0;
        this.priority = -1;
        this.tempIndex = -1;
        this.value = 0.0F;

        this.resolved = false;
        final int cnt = this.dependentCount;
        // Nulling the live slots means this variable no longer holds references to those rows.
        for (int i = 0; i < cnt; ++i) {
            this.dependents[i] = null;
        }

        this.dependentCount = 0;
        this.mark = 0;
        this.inUse = false;
        Arrays.fill(this.tempMatrix, 0.0F);
    }

    /**
     * Orders variables by priority.
     *
     * @param solverVariable
     * @return own priority minus the other priority
     */
    @Override
    public final int compareTo(SolverVariable solverVariable) {
        // The result is negative when this priority is lower. For example, priorities 2 and 5 give
        // -3.
        return this.priority - solverVariable.priority;
    }

    /**
     * Marks the variable as resolved and updates all dependent rows.
     *
     * @param solverSystem
     * @param value resolved value
     */
    public final void updateFromSolver(SolverSystem solverSystem, float value) {
        this.value = value;
        this.resolved = true;

        final int cnt = this.dependentCount;
        // Dependent rows are told about this variable in the order they were added. The count is
        // then set to zero without nulling the slots.
        this.tempIndex = -1;

        for (int i = 0; i < cnt; ++i) {
            this.dependents[i].updateFromVariable(solverSystem, this, false);
        }

        this.dependentCount = 0;
    }

    /**
     * Updates all dependent rows with the given row.
     *
     * @param solverSystem
     * @param solverRow
     */
    public final void updateFromRow(SolverSystem solverSystem, SolverRow solverRow) {
        final int cnt = this.dependentCount;

        for (int i = 0; i < cnt; ++i) {
            this.dependents[i].updateFromRow(solverSystem, solverRow, false);
        }

        // After this call no rows are registered, so later updates reach none until rows are added
        // again.
        this.dependentCount = 0;
    }

    @Override
    public final String toString() {
        // Prints only the priority, for example -1 for a fresh variable.
        return new StringBuilder().append(priority).toString();
    }
}
