/*
 * Captures a full argument list so a composer can run it again: kind 0 calls
 * EditorPanelKt.EditorPanel, and kind 1 calls s on an m0.n held in the state field. Each
 * constructor fixes the kind and stores its arguments in fields typed Object, so both call shapes
 * share one class. invoke casts the fields back, passes them in constructor order, and appends two
 * int masks derived from changed and changed1.
 */
package app.notes.editor;

import com.drarotro.noteskeeper.data.repository.GalleryState;
import com.drarotro.noteskeeper.data.repository.RequestState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.notes.menu.EditorMenu;
import app.notes.model.EditorViewModel;
import app.notes.panel.EditorPanelKt;

// Kind 0 restarts the editor panel; kind 1 re-invokes a composable lambda with its captured arguments.
public final class DialogContent implements Function2 {
    public final int kind;
    /**
     * Holds an EditorState for kind 0 and the m0.n whose s method is called for kind 1.
     */
    public final Object state;
    public final Object requestState;
    public final Object viewModel;
    public final Object onBack;
    public final Object menu;
    public final Object onTitleChange;
    public final Object onContentChange;
    public final Object onColorChange;
    public final Object onStyleChange;
    public final Object onShare;
    public final Object onImagePick;
    public final Object onImageClick;
    public final Object galleryState;
    public final Object onImageRemove;
    public final Object onPinToggle;
    public final Object onArchive;
    public final Object onDelete;
    public final Object onLabelAdd;
    public final Object onLabelRemove;
    /**
     * changed and changed1 are copied from the constructor and passed through e0.b_2.y on each
     * invoke.
     */
    public final int changed;
    public final int changed1;

    /**
     * Kind 0 constructor: each parameter is stored under its matching field name and is later
     * passed to EditorPanel in the same order.
     */
    public DialogContent(EditorState state, RequestState requestState, EditorViewModel viewModel, Function0 onBack,
            EditorMenu menu, Function1 onTitleChange, Function1 onContentChange, Function1 onColorChange,
            Function1 onStyleChange, Function0 onShare, Function1 onImagePick, Function1 onImageClick,
            GalleryState galleryState, Function1 onImageRemove, Function1 onPinToggle, Function1 onArchive,
            Function1 onDelete, Function1 onLabelAdd, Function1 onLabelRemove, int changed, int changed1) {
        this.kind = 0;
        this.state = state;
        this.requestState = requestState;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.menu = menu;
        this.onTitleChange = onTitleChange;
        this.onContentChange = onContentChange;
        this.onColorChange = onColorChange;
        this.onStyleChange = onStyleChange;
        this.onShare = onShare;
        this.onImagePick = onImagePick;
        this.onImageClick = onImageClick;
        this.galleryState = galleryState;
        this.onImageRemove = onImageRemove;
        this.onPinToggle = onPinToggle;
        this.onArchive = onArchive;
        this.onDelete = onDelete;
        this.onLabelAdd = onLabelAdd;
        this.onLabelRemove = onLabelRemove;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        e0.p_2 composer = (e0.p_2) obj;
        switch (kind) {
            case 0:
                {
                    ((Integer) obj2).getClass();
                    // Sets the low bit of changed before e0.b_2.y, while changed1 goes through y
                    // unchanged; for example, changed 4 enters y as 5.
                    int value = e0.b_2.y(changed | 1);
                    int value1 = e0.b_2.y(this.changed1);
                    EditorMenu editorMenu = (EditorMenu) this.menu;
                    Function1 labelAdd = (Function1) this.onLabelAdd;
                    Function1 labelRemove = (Function1) this.onLabelRemove;
                    // The casts match the kind-0 constructor's parameter types, so an instance
                    // built by the kind-1 constructor never reaches this branch.
                    EditorPanelKt.EditorPanel((EditorState) state, (RequestState) requestState,
                            (EditorViewModel) viewModel, (Function0) onBack, editorMenu, (Function1) onTitleChange,
                            (Function1) onContentChange, (Function1) onColorChange, (Function1) onStyleChange,
                            (Function0) onShare, (Function1) onImagePick, (Function1) this.onImageClick,
                            (GalleryState) galleryState, (Function1) onImageRemove, (Function1) onPinToggle,
                            (Function1) onArchive, (Function1) onDelete, labelAdd, labelRemove, composer, value,
                            value1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Integer) obj2).intValue();
                    // Unlike kind 0, this branch sets the low bit on the result of e0.b_2.y rather
                    // than on changed before it.
                    int value = e0.b_2.y(changed) | 1;
                    int value1 = e0.b_2.y(this.changed1);
                    ((m0.n) state).s(requestState, viewModel, onBack, onShare, this.menu, onTitleChange,
                            onContentChange, onColorChange, onStyleChange, onImagePick, this.onImageClick,
                            onImageRemove, onPinToggle, onArchive, onDelete, this.onLabelAdd, this.onLabelRemove,
                            galleryState, composer, value, value1);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Kind 1 constructor: state must be an m0.n and every other argument stays untyped; onShare
     * follows onBack and galleryState comes last, matching the argument order of s.
     */
    public DialogContent(m0.n state, Object requestState, Object viewModel, Object onBack, Object onShare,
            Object menu, Object onTitleChange, Object onContentChange, Object onColorChange, Object onStyleChange,
            Object onImagePick, Object onImageClick, Object onImageRemove, Object onPinToggle, Object onArchive,
            Object onDelete, Object onLabelAdd, Object onLabelRemove, Object galleryState, int changed,
            int changed1) {
        this.kind = 1;
        this.state = state;
        this.requestState = requestState;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onShare = onShare;
        this.menu = menu;
        this.onTitleChange = onTitleChange;
        this.onContentChange = onContentChange;
        this.onColorChange = onColorChange;
        this.onStyleChange = onStyleChange;
        this.onImagePick = onImagePick;
        this.onImageClick = onImageClick;
        this.onImageRemove = onImageRemove;
        this.onPinToggle = onPinToggle;
        this.onArchive = onArchive;
        this.onDelete = onDelete;
        this.onLabelAdd = onLabelAdd;
        this.onLabelRemove = onLabelRemove;
        this.galleryState = galleryState;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
