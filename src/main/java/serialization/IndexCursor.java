/*
 * An abstract cursor over an index and a value. increment reads the index and writes it back one
 * higher through the subclass accessors.
 */
package serialization;

public abstract class IndexCursor {
    public static void increment(IndexCursor indexCursor) {
        indexCursor.setIndex(indexCursor.getIndex() + 1);
    }

    public abstract Object getValue();

    public abstract void setIndex(int index);

    public abstract int getIndex();
}
