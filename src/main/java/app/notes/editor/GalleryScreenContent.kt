/*
 * Builds a note editing screen's body from the padding values supplied by its caller. It caches
 * three small callbacks around titleState, onOpenGallery and onDismissGallery, then passes them,
 * together with the form defaults and most constructor values, to NoteFormBottomSheet. Afterwards
 * it hands androidx.compose.animation.b_2.c a flag that is true while titleState holds a non-null
 * GalleryImage, with a kind 0 ContentLambda as the content. The same guard on changed bits and E()
 * decides whether any of this runs or V() is called instead.
 */
package app.notes.editor

import app.notes.common.StateAction
import app.notes.components.SheetController
import app.notes.model.EditorModel
import app.notes.state.StateUpdateLambda

import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.data.repository.GalleryState
import com.drarotro.noteskeeper.data.repository.RequestState

import app.state.j1_2

/**
 * All values are fixed at construction, and invoke only reads them. titleState, onOpenGallery and
 * onDismissGallery are wrapped in cached lambdas, while the rest go straight to
 * NoteFormBottomSheet.
 */
class GalleryScreenContent(
    @JvmField val noteForm: NoteForm,
    @JvmField val imageLoader: EditorModel,
    @JvmField val requestState: RequestState<*>,
    @JvmField val onTitleChange: Function1<*, *>,
    @JvmField val onDescriptionChange: Function1<*, *>,
    @JvmField val onUrlChange: Function1<*, *>,
    @JvmField val onImageChange: Function1<*, *>,
    @JvmField val onPickImage: Function1<*, *>,
    @JvmField val onRemoveImage: Function1<*, *>,
    @JvmField val onSave: Function1<*, *>,
    @JvmField val galleryState: GalleryState,
    @JvmField val onGalleryPick: Function1<*, *>,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val controller: EditorState,
    @JvmField val onDismiss: Function1<*, *>,
    @JvmField val onConfirm: Function1<*, *>,
    @JvmField val sheetState: SheetController,
    @JvmField val onLaunch: Function1<*, *>,
    @JvmField val imageState: j1_2,
    @JvmField val titleState: e0.f0_2,
    @JvmField val onOpenGallery: e0.f0_2,
    @JvmField val onDismissGallery: e0.f0_2,
    @JvmField val onImageSelected: Function1<*, *>,
) : Function3<D.i0_2, e0.p_2, Int, Unit> {
    override fun invoke(paddingValues: D.i0_2, composer: e0.p_2, changed: Int) {
        var changed1 = changed
        // When bits 6 are clear, the padding values' own state is folded in: 4 if f(paddingValues)
        // reports a change, otherwise 2.
        if ((changed1 and 6) == 0) {
            changed1 = changed1 or (if ((composer as e0.u_2).f(paddingValues)) 4 else 2)
        }
        // For example, changed = 16 with f false gives 18, and 18 and 0x13 is 18, so E() true
        // leads to V(). changed = 0 gives 2 and always composes.
        if ((changed1 and 0x13) != 18 || !(composer as e0.u_2).E()) {
            val form = noteForm
            val defaultTitle = form.defaultTitle
            // The color passed to the sheet is the a field of imageState's current x0.r_2 value.
            val color = (imageState.value as x0.r_2).a
            val composer1 = composer as e0.u_2
            composer1.a0(-565923333)
            var rememberedValue = composer1.P()
            // The StateUpdateLambda wrapping titleState is built on the first miss only and reused
            // afterwards.
            if (rememberedValue == e0.o_2.a) {
                rememberedValue = StateUpdateLambda(titleState, 6)
                composer1.l0(rememberedValue)
            }
            val onTitleStateChange = rememberedValue as Function1<*, *>
            // T_2.j receives composer1, false and a key, and its return is checked against the
            // sentinel in the same way as P(), before the StateAction with code 26 is stored.
            var rememberedValue1 = androidx.datastore.preferences.protobuf.T_2.j(composer1, false, -565910332)
            if (rememberedValue1 == e0.o_2.a) {
                rememberedValue1 = StateAction(onOpenGallery, 26)
                composer1.l0(rememberedValue1)
            }
            val openGallery = rememberedValue1 as Function0<*>
            var rememberedValue2 = androidx.datastore.preferences.protobuf.T_2.j(composer1, false, -565902706)
            if (rememberedValue2 == e0.o_2.a) {
                rememberedValue2 = StateAction(onDismissGallery, 27)
                composer1.l0(rememberedValue2)
            }
            val dismissGallery = rememberedValue2 as Function0<*>
            composer1.q(false)
            // (changed1 shl 3) and 0x70 moves the padding bits to the second argument's position.
            // For example, 2 becomes 16 and 4 becomes 32, which are then combined with 0x30180000.
            NoteFormBottomSheet(
                imageLoader,
                paddingValues,
                noteForm,
                requestState,
                defaultTitle,
                onTitleChange,
                onDescriptionChange,
                form.defaultDescription,
                onUrlChange,
                onImageChange,
                form.defaultImage,
                onPickImage,
                onRemoveImage,
                onSave,
                galleryState,
                onGalleryPick,
                onTitleStateChange,
                null,
                containerColor,
                contentColor,
                color,
                controller,
                onDismiss,
                onConfirm,
                openGallery,
                sheetState,
                onLaunch,
                dismissGallery,
                composer1,
                (changed1 shl 3) and 0x70 or 0x30180000,
                1573248,
                12607488,
            )
            // The first argument is true only while titleState's value, cast to GalleryImage?, is
            // non-null. The content is a ContentLambda of kind 0 that captures titleState and runs
            // onImageSelected.
            androidx.compose.animation.b_2.c(
                (titleState.value as GalleryImage?) != null,
                null,
                null,
                null,
                null,
                m0.o_2.e(
                    656912098,
                    ContentLambda(0, titleState, onImageSelected),
                    composer1
                ),
                composer1,
                196608,
                30,
            )
        } else {
            (composer as e0.u_2).V()
        }
    }
}
