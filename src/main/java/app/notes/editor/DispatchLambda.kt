/*
 * Holds nine different zero-argument actions behind one callable: eight numbered kinds plus a
 * fallback branch. Invoking it switches on kind and casts the four Any? slots back to whatever
 * that kind stored in them. The secondary constructors fix the kind and slot order for kinds 2, 3,
 * 4, 6 and 7. Kinds 0, 1 and 5 and the label branch are built through the primary constructor, so
 * callers must put values in exactly the slots that branch casts, or invoke throws a
 * ClassCastException. Several branches only launch a coroutine on a captured scope and return at
 * once.
 */
package app.notes.editor

import app.ui.content.h3_2
import app.ui.content.k1_2
import app.ui.content.l1_2
import app.ui.content.m1_2
import app.ui.content.n0_2
import app.ui.content.x2_2
import app.ui.content.y2_2
import android.content.Context
import android.content.Intent
import app.gallery.FailureListenerAdapter
import app.gallery.GalleryErrorLambda
import app.gallery.GalleryLambda
import app.gallery.GalleryViewModel
import app.gallery.ListImagesHandler
import app.gallery.SuccessListenerAdapter
import app.provider.ConnectivityStatus
import app.settings.ApplyPreferencesCoroutine
import app.settings.SettingsState
import app.ui.sheet.SheetCallbacks
import app.util.StringConcat
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.data.repository.GalleryState
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.Label
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import app.state.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Several unrelated actions share this class; [kind] selects which one runs, and the four
 * captured values mean something different for each kind.
 */
class DispatchLambda(
    val kind: Int,
    val localApplication: Any?,
    val co: Any?,
    val action: Any?,
    val launcher: Any?,
) : () -> Unit {

    /**
     * Kind 7: the view model goes to localApplication, the scope to co, the context to action and
     * the snackbar state to launcher, matching the casts in the gallery branch.
     */
    constructor(viewModel: GalleryViewModel, context: Context, scope: CoroutineScope, snackbarState: n0_2) :
        this(7, viewModel, scope, context, snackbarState)

    /**
     * Kind 2: the animatable goes to localApplication, the scope to co, onHidden to action and the
     * sheet state to launcher; onHidden is only reached through the completion handler of the
     * branch's last launched job.
     */
    constructor(sheetState: x2_2, scope: CoroutineScope, animatable: s.c_2, onHidden: () -> Unit) :
        this(2, animatable, scope, onHidden, sheetState)

    /**
     * Kind 3: the three vectors fill localApplication, co and action in parameter order, and the
     * sheet state goes to launcher.
     */
    constructor(sheetState: x2_2, firstVector: s.Y, secondVector: s.Y, thirdVector: s.Y) :
        this(3, firstVector, secondVector, thirdVector, sheetState)

    /**
     * Kind 4: a null onClick makes invoke fall back to the drawer handling instead of calling it.
     */
    constructor(onClick: (() -> Unit)?, drawerState: h3_2, scope: CoroutineScope, visibleState: f0_2<Boolean>) :
        this(4, onClick, scope, visibleState, drawerState)

    /**
     * Kind 6: context lands in localApplication and scope in co, which is the reverse of the
     * parameter order.
     */
    constructor(scope: CoroutineScope, context: Context, preferences: PreferenceManager, settings: SettingsState) :
        this(6, context, scope, preferences, settings)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind other than 0 through 7 falls through to the label branch at the end, so an
        // unknown kind runs label creation rather than being rejected.
        when (kind) {
            // Kind 0: the visibility flag is cleared first and the optional onDismiss runs next,
            // so the callback sees the flag already false before the hide coroutine is launched.
            0 -> {
                (action as f0_2<Boolean>).value = false
                val onDismiss = (localApplication as SheetCallbacks).onDismiss
                onDismiss?.invoke()
                val sheetState = launcher as x2_2
                (co as CoroutineScope).launch(block = HideSheetCoroutine(sheetState, null))
            }
            // Shares the note's title, subtitle and content, plus its first image when there is one.
            1 -> {
                val note = co as SerializedState
                val title = note.title
                val content = (action as EditorController).currentValue().a.b
                // An empty gallery gives null here, and the share then falls back to plain text.
                val image = (launcher as GalleryState).images.firstOrNull() as GalleryImage?
                val uri = image?.image
                val context = localApplication as Context
                val subtitle = note.subtitle
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                // For the title "Shopping" and the subtitle "Weekly", the text is "Title:
                // Shopping", "Subtitle: Weekly", a blank line, the content, another blank line and
                // the download line, each ended by a newline.
                val text = buildString {
                    appendLine("Title: $title")
                    appendLine("Subtitle: $subtitle")
                    appendLine()
                    appendLine(content)
                    appendLine()
                    appendLine("Download this app: https://play.google.com/store/apps/details?id=" + context.packageName)
                }
                intent.putExtra("android.intent.extra.TEXT", text)
                if (uri != null) {
                    intent.type = "image/*"
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    intent.type = "text/plain"
                }
                // createChooser shows the picker even when the user has set a default share
                // target.
                context.startActivity(Intent.createChooser(intent, "Share Note via"))
            }
            2 -> {
                val sheetState = launcher as x2_2
                val value = sheetState.e.g.value as y2_2
                val scope = co as CoroutineScope
                // Kind 2: when the sheet is Expanded and a PartiallyExpanded anchor exists, two
                // coroutines are launched and the branch returns with no completion handler
                // attached. In every other state, one other coroutine runs and the handler
                // wrapping action is attached to its job.
                if (value == y2_2.Expanded) {
                    val anchors = sheetState.e.d()
                    if (anchors.a.containsKey(y2_2.PartiallyExpanded)) {
                        scope.launch(block = k1_2(localApplication as s.c_2, null))
                        scope.launch(block = l1_2(sheetState, null))
                        return
                    }
                }
                val job = scope.launch(block = m1_2(sheetState, null))
                // kotlinx invokes a completion handler on normal completion and on cancellation
                // alike, and at once if the job has already finished.
                job.invokeOnCompletion(X.t0_2(action as () -> Unit, 2))
            }
            // Kind 3 only assigns the captured vectors onto the sheet state and launches nothing.
            3 -> {
                val sheetState = launcher as x2_2
                sheetState.f = localApplication as s.Y
                sheetState.g = co as s.Y
                sheetState.d = action as s.Y
            }
            4 -> {
                val onClick = localApplication as (() -> Unit)?
                if (onClick == null) {
                    val drawerState = launcher as h3_2
                    if (drawerState.b()) {
                        (co as CoroutineScope).launch(block = b0.w_2(drawerState, null))
                        (action as f0_2<Boolean>).value = false
                    }
                } else {
                    onClick()
                }
            }
            // Kind 5 rewrites nothing unless the new start or end differs from the stored pair.
            // With animation.a = 0f and animation.b = 1f, invoking with 0f and 1f does nothing,
            // while 0f and 0.5f replaces both values, rebuilds d and sets the three flags.
            5 -> {
                val animation = co as s.H_2
                val previous = animation.a
                val from = localApplication as Float?
                val equal = from == previous
                val to = action as Float?
                if (!equal || to != animation.b) {
                    animation.a = from
                    animation.b = to
                    animation.d = s.f0_2(launcher as s.G_2, s.d_2.j, from, to, null)
                    animation.h.b.value = true
                    animation.e = false
                    animation.f = true
                }
            }
            // Kind 6 hands the work to ApplyPreferencesCoroutine on Dispatchers.IO, so invoke
            // returns before any preference is applied.
            6 -> {
                val io = Dispatchers.IO
                val preferences = action as PreferenceManager
                val settings = launcher as SettingsState
                val context = localApplication as Context
                (co as CoroutineScope).launch(io, block = ApplyPreferencesCoroutine(context, preferences, settings, null))
            }
            // Lists the signed-in user's stored images when the connection is available.
            7 -> {
                val context = action as Context
                val scope = co as CoroutineScope
                val snackbarState = launcher as n0_2
                val onSuccess = GalleryLambda(context, scope, snackbarState, 14)
                val onError = GalleryErrorLambda(context, scope, snackbarState, 23)
                val viewModel = localApplication as GalleryViewModel
                // When offline, the error lambda is called synchronously with the message and no
                // storage request is made.
                if (viewModel.connectivityStatus.value as ConnectivityStatus == ConnectivityStatus.Available) {
                    val uid = FirebaseAuth.getInstance().currentUser?.uid
                    val path = StringConcat.concat("images/", uid)
                    val reference = FirebaseStorage.getInstance().reference
                    // listAll runs asynchronously. On success, SuccessListenerAdapter passes the
                    // result to the handler, which holds the view model, uid and reference. On
                    // failure, FailureListenerAdapter calls the same error lambda that the offline
                    // path uses.
                    val task = reference.child(path).listAll()
                    val handler = ListImagesHandler(viewModel, uid, reference, onSuccess, onError, 0)
                    task.addOnSuccessListener(SuccessListenerAdapter(handler, 0))
                        .addOnFailureListener(FailureListenerAdapter(onError, 0))
                } else {
                    onError.invoke(Exception("No Internet Connection!"))
                }
            }
            else -> {
                val labelState = action as f0_2<String>
                // A blank or whitespace-only entry only sets launcher's message and leaves the
                // input as it is. Otherwise the label callback receives a new Label, the input is
                // cleared, and co runs last.
                if (labelState.value.isBlank()) {
                    (launcher as f0_2<String>).value = "Tag cannot be empty"
                } else {
                    val candidate = Label(labelState.value)
                    (localApplication as (Label) -> Unit)(candidate)
                    labelState.value = ""
                    (co as () -> Unit)()
                }
            }
        }
    }
}
