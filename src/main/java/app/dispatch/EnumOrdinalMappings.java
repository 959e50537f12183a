/*
 * Builds, once at class load, an int table whose length comes from IntArrays.copyPrefix(2), sets
 * its first two slots to 1 and 2, and publishes it as ordinalMap.
 */
package app.dispatch;

import app.picker.PickerKind;
import app.picker.PickerModel;
import app.solver.IntArrays;

public abstract class EnumOrdinalMappings {
    public static final int[] ordinalMap;

    // Lookup tables mapping enum ordinals to switch indices.
    static {
        // Slots 0 and 1 are written right away, so copyPrefix(2) must return at least two entries
        // or class initialisation fails with ArrayIndexOutOfBoundsException.
        int[] iArr = new int[IntArrays.copyPrefix(2).length];
        iArr[0] = 1;
        iArr[1] = 2;
        ordinalMap = iArr;
        int[] iArr2 = new int[PickerKind.values().length];
        iArr2[0] = 1;
        iArr2[1] = 2;
        int[] iArr3 = new int[PickerModel.values().length];
        iArr3[0] = 1;
        iArr3[2] = 2;
        iArr3[1] = 3;
    }
}
