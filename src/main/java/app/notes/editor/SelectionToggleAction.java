/*
 * Click handler that flips one LabelHolder's selection, then reports through callback the labels
 * of every selected holder in items, in list order.
 */
package app.notes.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionToggleAction implements Function0
{
    public final LabelHolder holder;
    public final Function1 callback;
    public final SnapshotStateList items;

    public SelectionToggleAction(LabelHolder holder, Function1 callback, SnapshotStateList items)
    {
        this.holder = holder;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final Object invoke()
    {
        LabelHolder labelHolder = this.holder;
        // The flip happens before the scan, so the scan sees the new value when holder is in
        // items. If holder is not in items, its flipped state does not appear in the reported
        // list.
        labelHolder.isSelected = !labelHolder.isSelected;
        // Filtering and mapping are done in two passes. An empty items list, or one with no
        // selected holders, gives an empty list, which is still passed to callback.
        ArrayList    selectedHolders = new ArrayList();
        ListIterator listIterator    = this.items.listIterator();
        while (true)
        {
            if (!listIterator.hasNext())
            {
                break;
            }
            Object next = listIterator.next();
            if (((LabelHolder) next).isSelected)
            {
                selectedHolders.add(next);
            }
        }
        ArrayList selectedLabels = new ArrayList(selectedHolders.size());
        Iterator  iterator       = selectedHolders.iterator();
        while (iterator.hasNext())
        {
            LabelHolder selected = (LabelHolder) iterator.next();
            selectedLabels.add(selected.label);
        }
        // A fresh list is built on every click, and nothing other than the flipped flag is kept
        // between calls.
        this.callback.invoke(selectedLabels);
        return Unit.INSTANCE;
    }
}
