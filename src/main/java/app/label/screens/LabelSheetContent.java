/*
 * Adapts three composable calls to one two-argument function, storing six objects and a flag word
 * at construction and casting them only at invoke time. Variant 0 renders LabelScreens.LabelList,
 * and variant 1 renders NoteEditor.Editor. Any other variant calls f on an m0.n held in the first
 * slot, passing the other five values. The second invoke argument is ignored; flags come from
 * changedFlags.
 */
package app.label.screens;

import D.i0_2;

import app.account.NavigationAction;
import app.account.RouteNavigationAction;
import app.editor.NoteEditor;
import app.screens.LabelScreens;

import com.drarotro.noteskeeper.data.repository.RequestState;
import com.drarotro.noteskeeper.model.firebase.Label;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabelSheetContent implements Function2 {
    public final int variant;
    /**
     * The field names do not fit every variant; in each branch the six values reach the called
     * function in the same order they were given to the constructor.
     */
    public final Object label;
    public final Object isLoading;
    public final Object errorMessage;
    public final Object callback;
    public final Object labelText;
    public final Object routeAction;
    public final int changedFlags;

    /**
     * Typed constructor, fixed to variant 1 for NoteEditor.Editor.
     */
    public LabelSheetContent(RequestState requestState, Label label, NavigationAction navigationAction, Function2 function2, Function1 function1, RouteNavigationAction routeNavigationAction, int i) {
        this.variant = 1;
        this.label = requestState;
        this.isLoading = label;
        this.errorMessage = navigationAction;
        this.labelText = function2;
        this.callback = function1;
        this.routeAction = routeNavigationAction;
        this.changedFlags = i;
    }

    /**
     * changedFlags precedes variant; the third and fourth arguments are stored in callback and
     * errorMessage, and invoke reads them back in that order, so the positions stay unchanged.
     */
    public LabelSheetContent(Object other, Object scrollBehavior, Object topAppBarColors, Object row, Object updatedOnSaveState, Object extra, int i, int i2) {
        this.variant = i2;
        this.label = other;
        this.isLoading = scrollBehavior;
        this.callback = topAppBarColors;
        this.errorMessage = row;
        this.labelText = updatedOnSaveState;
        this.routeAction = extra;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object label = this.label;
        Object isLoading = this.isLoading;
        Object errorMessage = this.errorMessage;
        Object labelText = this.labelText;
        Object callback = this.callback;
        Object routeAction = this.routeAction;
        int changedFlags = this.changedFlags;
        Unit unit = Unit.INSTANCE;
        e0.p_2 composer = (e0.p_2) obj;
        switch (this.variant) {
            case 0: {
                int updateChangedFlags = e0.b_2.y(changedFlags | 0x1);
                LabelScreens.LabelList((i0_2) label, (List) isLoading, (Function1) callback, (Function1) errorMessage, (Function1) labelText, (RouteNavigationAction) routeAction, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                int updateChangedFlags = e0.b_2.y(changedFlags | 0x1);
                NoteEditor.Editor((RequestState) label, (Label) isLoading, (NavigationAction) errorMessage, (Function2) labelText, (Function1) callback, (RouteNavigationAction) routeAction, composer, updateChangedFlags);
                return unit;
            }
            default: {
                // Every variant other than 0 and 1, negative ones included, ends here, so label
                // must then hold an m0.n.
                int updateChangedFlags = e0.b_2.y(changedFlags) | 0x1;
                ((m0.n) label).f(isLoading, callback, errorMessage, labelText, routeAction, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
