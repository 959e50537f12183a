/*
 * Defers a one-argument call until it is invoked with no arguments, keeping both the receiver and
 * the value fixed at construction.
 */
package app.label.screens;

import app.account.RouteNavigationAction;

import com.drarotro.noteskeeper.data.repository.GalleryImage;
import com.drarotro.noteskeeper.model.firebase.Label;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Variant 0 opens the label route; any other variant passes a gallery image to a one-argument
 * callback.
 */
public final class LabelAction implements Function0 {
    public final Object target;
    public final Object argument;
    public final int variant;

    /**
     * The int comes first here, unlike the other wrappers in this package; LabelListContent builds
     * one as new LabelAction(0, onCreateNote, label).
     */
    public LabelAction(int i, Object receiver, Object value) {
        this.variant = i;
        this.target = receiver;
        this.argument = value;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object receiver = this.target;
        Object value = this.argument;
        // Receiver and value are cast only at this point, so a pair that does not fit the variant
        // throws ClassCastException on invocation rather than on construction.
        switch (i) {
            case 0:
                ((RouteNavigationAction) receiver).invoke((Label) value);
                return Unit.INSTANCE;
            default:
                ((Function1) receiver).invoke((GalleryImage) value);
                return Unit.INSTANCE;
        }
    }
}
