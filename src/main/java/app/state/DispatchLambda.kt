package app.state

import android.content.Context
import android.net.Uri
import app.attachment.Attachment
import app.attachment.AttachmentHolder
import app.dispose.DisposeFactory
import app.compose.ui.ActionHolder
import app.compose.ui.DragHelper
import app.compose.ui.DragState
import app.draw.DrawHelpers
import app.notes.editor.NoteEditorViewModel
import app.geometry.OffsetMath
import app.gesture.Direction
import app.gesture.DraggableState
import app.gesture.FloatState
import app.gesture.Orientation
import app.gesture.PendingRequest
import app.gesture.PointerEvent
import app.gesture.Slider
import app.gesture.SliderCallback
import app.gesture.ValueChangeFn
import app.graphics.Placeable
import app.graphics.PointerInput
import app.graphics.ScrollState
import app.interaction.EventListener
import app.interaction.EventSink
import app.interaction.ItemSource
import app.interaction.LaunchBlock
import app.interaction.Registration
import app.interaction.StateHolder
import app.interaction.Subscription
import app.labels.DeleteLabelAction
import app.labels.LabelViewModel
import app.layout.DrawScope
import app.account.NavigationAction
import app.provider.ContextProvider
import app.result.DisposeResult
import app.serial.api.ValueSerializer
import app.textinput.CommitTextCommand
import app.textinput.ComposingRegionCommand
import app.textinput.DeleteAllCommand
import app.textinput.DeleteSurroundingCommand
import app.textinput.DeleteTextCommand
import app.textinput.EditCommand
import app.textinput.EditProcessor
import app.textinput.FinishComposingTextCommand
import app.textinput.SetComposingTextCommand
import app.textinput.SetTextCommand
import app.vector.ItemVector
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.model.firebase.Label
import com.google.firebase.auth.FirebaseAuth
import io.realm.kotlin.internal.ConfigurationImpl
import io.realm.kotlin.internal.ContextLogger
import io.realm.kotlin.internal.RealmImpl
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.util.DispatcherHolder
import io.realm.kotlin.mongodb.AppConfiguration
import io.realm.kotlin.mongodb.Credentials
import io.realm.kotlin.mongodb.internal.AppImpl
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch

/**
 * kind picks the branch, and first and second must be the types that branch casts them to, else
 * invoke throws ClassCastException.
 */
class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) :
    (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        var cause: Throwable? = null
        when (kind) {
            0 -> {
                val coordinator = first as RecomposeCoordinator
                val throwable = second as Throwable?
                val error = arg as Throwable?
                synchronized(coordinator.stateLock) {
                    // A cancellation error is not attached; any other error is added as suppressed
                    // to the stored throwable, which stays the close cause.
                    val finalCause = when {
                        throwable == null -> null
                        error == null -> throwable
                        else -> {
                            if (error !is CancellationException) cause = error
                            val suppressed = cause
                            if (suppressed != null) throwable.addSuppressed(suppressed)
                            throwable
                        }
                    }
                    coordinator.closeCause = finalCause
                    // The state is set inside the lock so closeCause is visible with ShutDown.
                    coordinator.stateFlow.value = ConnectionState.ShutDown
                }
                return Unit
            }
            1 -> {
                val command = arg as EditCommand
                // The command matching first is marked with " > ", others get three spaces so the
                // lines align.
                return kotlin.text.a_2.s(if (first === command) " > " else "   ").append(
                        (second as EditProcessor).javaClass.let {
                            when (command) {
                                is CommitTextCommand -> "CommitTextCommand(text.length=${command.annotatedString.text.length}, newCursorPosition=${command.newCursorPosition})"
                                is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${command.annotatedString.text.length}, newCursorPosition=${command.newCursorPosition})"
                                is SetTextCommand -> command.toString()
                                is DeleteTextCommand -> command.toString()
                                is DeleteSurroundingCommand -> command.toString()
                                is ComposingRegionCommand -> command.toString()
                                is FinishComposingTextCommand -> command.javaClass.let { "FinishComposingTextCommand()" }
                                is DeleteAllCommand -> command.javaClass.let { "DeleteAllCommand()" }
                                else -> "Unknown EditCommand: ${command.javaClass.kotlin.simpleName
                                    ?: "{anonymous EditCommand}"}"
                            }
                        }
                ).toString()
            }
            2 -> {
                val pointer = arg as NativePointer
                return ConfigurationImpl.a(first as NativePointer, second as RealmImpl, pointer)
            }
            3 -> {
                val logger = second as ContextLogger
                val holder = arg as DispatcherHolder
                return AppConfiguration.Builder.a(first as AppConfiguration.Builder, logger, holder)
            }
            4 -> {
                val impl = arg as AppImpl
                return Credentials.Companion.a(first as ValueSerializer, second, impl)
            }
            5 -> {
                val runnable = second as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
                val throwable = arg as Throwable?
                return HandlerContext.g(first as HandlerContext, runnable, throwable)
            }
            6 -> {
                val throwable = arg as Throwable?
                @Suppress("UNCHECKED_CAST")
                return FutureKt.b(first as CompletableFuture<Any?>, second as Deferred<Any?>, throwable)
            }
            // Registers the subscription and marks the holder active before the disposer is handed
            // out.
            7 -> {
                val scope = arg as DisposableScope
                val holder = first as StateHolder
                val items = holder.items
                val subscription = second as Subscription
                items.add(subscription)
                holder.active.value = true
                return DisposeFactory(8, holder, subscription)
            }
            8 -> {
                val scope = arg as DisposableScope
                // UNDISPATCHED starts the block at once in the calling thread up to its first
                // suspension.
                val start = CoroutineStart.UNDISPATCHED
                val launchBlock = LaunchBlock(second as ItemSource, null)
                (first as CoroutineScope).launch(start = start, block = launchBlock)
                return DisposeResult(2)
            }
            9 -> {
                val scope = arg as DisposableScope
                val source = first as ItemSource
                val children = source.children
                val child = second as ItemSource
                children.add(child)
                return DisposeFactory(9, source, child)
            }
            10 -> {
                val scope = arg as DisposableScope
                return DisposeFactory(10, first as ItemSource, second as EventSink)
            }
            11 -> {
                val scope = arg as DisposableScope
                val source = first as ItemSource
                val listeners = source.listeners
                val listener = second as EventListener
                listeners.add(listener)
                return DisposeFactory(11, source, listener)
            }
            12 -> {
                val label = arg as Label
                val viewModel = first as LabelViewModel
                androidx.lifecycle.T_2.h(viewModel).launch(block = DeleteLabelAction(viewModel, label, null))
                (second as NavigationAction).invoke()
                return Unit
            }
            13 -> {
                val uri = arg as Uri
                val contentResolver = (first as Context).getContentResolver()
                // Takes the subtype of the MIME type as the extension, so "image/png" gives "png";
                // an unknown type falls back to "jpg".
                val extension = contentResolver.getType(uri)?.split("/")?.last() ?: "jpg"
                val editorViewModel = second as NoteEditorViewModel
                val loggedIn = NoteEditorViewModel.isUserLoggedIn()
                // Signed-out users and a missing current user both share the "guest" folder.
                val userId = if (loggedIn) {
                    val currentUser = FirebaseAuth.getInstance().currentUser
                    currentUser?.uid ?: "guest"
                } else {
                    "guest"
                }
                // The millisecond timestamp keeps repeated picks of the same uri on different
                // paths.
                val storagePath = "images/${userId}/${uri.lastPathSegment}-${System.currentTimeMillis()}.${extension}"
                val image = GalleryImage(uri, storagePath)
                editorViewModel.imageStore.addImage(image)
                return Unit
            }
            14 -> {
                return DisposeFactory(12, first as ContextProvider, second as Context)
            }
            15 -> {
                val drawScope = arg as DrawScope
                // Content is drawn first so the helper's drawing lands on top of it.
                drawScope.drawContent()
                DrawHelpers.drawWithDefaults(drawScope, first as PointerInput, second as Placeable, 0.0f, null, 60)
                return Unit
            }
            16 -> {
                val drawScope = arg as DrawScope
                drawScope.drawContent()
                val pointerInput = (first as ScrollState).pointerInput
                val placeable = second as Placeable
                DrawHelpers.drawWithDefaults(drawScope, pointerInput, placeable, 0.0f, null, 60)
                return Unit
            }
            17 -> {
                val throwable = arg as Throwable?
                val attachment = second as Attachment
                (first as AttachmentHolder).detach(attachment)
                return Unit
            }
            18 -> {
                val throwable = arg as Throwable?
                ((first as Registration).vector as ItemVector).remove(second as PendingRequest)
                return Unit
            }
            19 -> {
                val packed = (arg as PointerEvent).packedValue
                val draggableState = second as DraggableState
                // Reversed direction flips the sign of both offset halves before one is chosen.
                val scaled = OffsetMath.times(packed, if (draggableState.reverseDirection) -1.0f else 1.0f)
                val orientation = draggableState.orientation
                val direction = Direction.instance
                // Picks the y half of the packed offset for vertical drags, the x half otherwise.
                val intBitsToFloat = Float.fromBits(
                    if (orientation == Orientation.Vertical) (scaled and 0xffffffffL).toInt() else (scaled shr 32).toInt()
                )
                val holder = first as ActionHolder
                // kind 0 routes through the drag state; any other kind calls the change callback
                // directly.
                when(holder.kind) {
                    0 -> {
                        val dragState = holder.target as DragState
                        DragHelper.dispatch(dragState.state, dragState.valueFor(intBitsToFloat))
                    }
                    else -> (holder.target as ValueChangeFn).onChange.invoke(intBitsToFloat)
                }
                return Unit
            }
            20 -> {
                val packed = (arg as PointerEvent).packedValue
                // The copy zeroes one axis, picking 1 for horizontal sliders and 2 otherwise.
                val offset = OffsetMath.copyWith(packed, 0.0f, if ((second as Slider).orientation == Orientation.Horizontal) 1 else 2)
                (first as SliderCallback).handle(1, offset)
                return Unit
            }
            else -> {
                arg as Long
                val floatState = first as FloatState
                // The pending amount is read and reset to zero before the callback, so each amount
                // is delivered once.
                val pending = floatState.pending
                floatState.pending = 0.0f
                @Suppress("UNCHECKED_CAST")
                (second as Function1<Float, Unit>).invoke(pending)
                return Unit
            }
        }
    }
}
