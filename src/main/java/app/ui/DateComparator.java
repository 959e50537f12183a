/*
 * Orders LocalDate values or NoteModel dates newest first, passing both to compareValues with the
 * arguments swapped; kind chooses whether elements are compared directly or through getDate.
 */
package app.ui;

import com.drarotro.noteskeeper.model.firebase.NoteModel;

import java.time.LocalDate;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DateComparator implements Comparator {
    public final int kind;

    public DateComparator(int kind) {
        this.kind = kind;
    }

    // Sorts in descending date order.
    @Override
    public int compare(Object first, Object second) {
        // Kinds 0 and 2 compare LocalDate elements; kind 1 and any other value compare NoteModel
        // dates. Because compareValues ranks null lowest, the swap puts null dates last.
        switch (kind) {
            case 0:
                return ComparisonsKt.compareValues((LocalDate) second, (LocalDate) first);
            case 1:
                return ComparisonsKt.compareValues(((NoteModel) second).getDate(), ((NoteModel) first).getDate());
            case 2:
                return ComparisonsKt.compareValues((LocalDate) second, (LocalDate) first);
            default:
                return ComparisonsKt.compareValues(((NoteModel) second).getDate(), ((NoteModel) first).getDate());
        }
    }
}
