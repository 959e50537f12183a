package app.solver;

public abstract class IntArrays {
    public static final int[] SEQUENTIAL_VALUES = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22
    };

    // Zero is not a valid value and fails with a NullPointerException.
    public static boolean isEqual(int a, int b) {
        if (a == 0) {
            throw null;
        }
        return a == b;
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder concat(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    // Zero is not a valid value and fails with a NullPointerException.
    public static int decrement(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int[] copyPrefix(int length) {
        // Throws NegativeArraySizeException when length is negative, and IndexOutOfBoundsException
        // when it is greater than 22, the size of SEQUENTIAL_VALUES. copyPrefix(3) gives {1, 2, 3}.
        int[] result = new int[length];
        System.arraycopy(SEQUENTIAL_VALUES, 0, result, 0, length);
        return result;
    }
}
