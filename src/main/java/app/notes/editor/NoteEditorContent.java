/*
 * Captures every argument of NoteEditorScreenKt.EditorScreen so a composer can call it again with
 * the same values. invoke receives the composer and an Integer it ignores. It then passes all
 * captured fields in constructor order, followed by three masks derived from changed, changed1 and
 * changed2. No field changes after construction, so each rerun draws the screen from the same
 * captured state.
 */
package app.notes.editor;

import com.drarotro.noteskeeper.data.repository.GalleryState;
import com.drarotro.noteskeeper.data.repository.RequestState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.notes.model.EditorViewModel;
import app.profile.ProfileOptions;

public final class NoteEditorContent implements Function2 {
    /**
     * The fields hold the EditorScreen parameters one for one and in the same order; adding or
     * moving a parameter means updating the constructor, the fields and the call together.
     */
    public final EditorViewModel viewModel;
    public final D.i0_2 paddingValues;
    public final EditorState editorState;
    public final RequestState requestState;
    public final String title;
    public final Function1 onTitleChange;
    public final Function1 onTitleDone;
    public final String content;
    public final Function1 onContentChange;
    public final Function1 onContentDone;
    public final String label;
    public final Function1 onLabelChange;
    public final Function1 onLabelSelect;
    public final Function1 onLabelRemove;
    public final GalleryState galleryState;
    public final Function1 onImageAdd;
    public final Function1 onImageRemove;
    public final q0.q_2 modifier;
    /**
     * The three colors are stored as raw long values and passed through unchanged.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final long accentColor;
    public final EditorStyle style;
    public final Function1 onStyleChange;
    public final Function1 onColorChange;
    public final Function0 onBack;
    public final ProfileOptions options;
    public final Function1 onOptionChange;
    public final Function0 onSave;
    /**
     * The three masks are kept separate and each is adjusted on its own in invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public NoteEditorContent(EditorViewModel viewModel, D.i0_2 paddingValues, EditorState editorState,
            RequestState requestState, String title, Function1 onTitleChange, Function1 onTitleDone, String content,
            Function1 onContentChange, Function1 onContentDone, String label, Function1 onLabelChange,
            Function1 onLabelSelect, Function1 onLabelRemove, GalleryState galleryState, Function1 onImageAdd,
            Function1 onImageRemove, q0.q_2 modifier, long backgroundColor, long contentColor, long accentColor,
            EditorStyle style, Function1 onStyleChange, Function1 onColorChange, Function0 onBack,
            ProfileOptions options, Function1 onOptionChange, Function0 onSave, int changed, int changed1,
            int changed2) {
        this.viewModel = viewModel;
        this.paddingValues = paddingValues;
        this.editorState = editorState;
        this.requestState = requestState;
        this.title = title;
        this.onTitleChange = onTitleChange;
        this.onTitleDone = onTitleDone;
        this.content = content;
        this.onContentChange = onContentChange;
        this.onContentDone = onContentDone;
        this.label = label;
        this.onLabelChange = onLabelChange;
        this.onLabelSelect = onLabelSelect;
        this.onLabelRemove = onLabelRemove;
        this.galleryState = galleryState;
        this.onImageAdd = onImageAdd;
        this.onImageRemove = onImageRemove;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.accentColor = accentColor;
        this.style = style;
        this.onStyleChange = onStyleChange;
        this.onColorChange = onColorChange;
        this.onBack = onBack;
        this.options = options;
        this.onOptionChange = onOptionChange;
        this.onSave = onSave;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.p_2 composer = (e0.p_2) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets its low bit set before e0.b_2.y; for example, changed 0 enters
        // y as 1, while changed1 and changed2 enter unchanged.
        int value = e0.b_2.y(this.changed | 1);
        int value1 = e0.b_2.y(this.changed1);
        int value2 = e0.b_2.y(this.changed2);
        Function1 optionChange = this.onOptionChange;
        Function0 save = this.onSave;
        // optionChange and save were read into locals first; every other argument is the field of
        // the same name.
        NoteEditorScreenKt.EditorScreen(viewModel, paddingValues, editorState, requestState, title, onTitleChange,
                onTitleDone, content, onContentChange, onContentDone, label, onLabelChange, onLabelSelect,
                onLabelRemove, galleryState, onImageAdd, onImageRemove, modifier, backgroundColor, contentColor,
                accentColor, style, onStyleChange, onColorChange, onBack, options, optionChange, save, composer,
                value, value1, value2);
        return Unit.INSTANCE;
    }
}
