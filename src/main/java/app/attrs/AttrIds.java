/*
 * Holds a fixed table of twelve integer ids in one public static array, read directly by other
 * code.
 */
package app.attrs;

/**
 * Being abstract, the class is never instantiated and serves only as a holder for the array.
 */
public abstract class AttrIds {
    public static final int[] attributeIds = new int[]{
            0x010100c4,
            0x010100eb,
            0x010100f1,
            0x7f03008d,
            0x7f03008e,
            0x7f03008f,
            0x7f030090,
            0x7f030091,
            0x7f0300b6,
            0x7f030107,
            0x7f030116,
            0x7f03011d
    };
}
