package app.notes.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for one label chip: flips its selection, then reports every selected label in list
 * order.
 */
public final class SelectionToggleAction implements Function0
{
    public final LabelHolder group;
    public final Function1 callback;
    public final SnapshotStateList items;

    public SelectionToggleAction(LabelHolder group, Function1 callback, SnapshotStateList items)
    {
        this.group = group;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final Object invoke()
    {
        LabelHolder labelHolder = this.group;
        // The toggle comes first so the collected list already reflects this click.
        labelHolder.isSelected = !labelHolder.isSelected;
        ArrayList    arrayList    = new ArrayList();
        ListIterator listIterator = this.items.listIterator();
        // Iterates the shared list through its own iterator type; an empty list reports an empty
        // selection.
        while (true)
        {
            ListIterator stateIterator = listIterator;
            if (!stateIterator.hasNext())
            {
                break;
            }
            Object next = stateIterator.next();
            if (((LabelHolder) next).isSelected)
            {
                arrayList.add(next);
            }
        }
        // Sized from the selected count; the callback gets labels, not holders.
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator  iterator   = arrayList.iterator();
        while (iterator.hasNext())
        {
            LabelHolder selected = (LabelHolder) iterator.next();
            Object      label    = selected.label;
            arrayList2.add(label);
        }
        this.callback.invoke(arrayList2);
        return Unit.INSTANCE;
    }
}
