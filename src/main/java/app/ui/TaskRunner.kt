package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.account.AccountAction
import app.account.AvailableActionTask
import app.account.CloseSheetTask
import app.account.CollapseSheetTask
import app.account.DismissSheetTask
import app.account.ErrorCallback
import app.account.OpenSheetTask
import app.account.ResetSheetTask
import app.account.SuccessCallback
import app.bounds.RectSource
import app.bringintoview.BringIntoViewNode
import app.changes.ChangeHistory
import app.changes.ChangeList
import app.checks.Preconditions
import app.di.DeleteCleanupTask
import app.di.UploadCleanupTask
import app.geometry.PackedSizes
import app.handlers.ToggleHandler
import app.keys.NearestRangeKeys
import app.layout.ListContent
import app.layout.ListItemProvider
import app.layout.ListState
import layout.ValuePair
import app.links.AnnotationRange
import app.links.LinkTarget
import app.links.UrlLink
import app.nodes.NodeCoordinates
import app.platform.UriOpener
import app.rects.Bounds
import app.scroll.ScrollAnimator
import app.scroll.ScrollRequest
import app.scroll.ScrollResponder
import app.scroll.ScrollSpec
import app.sheet.BottomSheetState
import app.sheet.ExpandSheetTask
import app.sheet.ModalSheetState
import app.sheet.SheetPosition
import app.state.CompositionToken
import app.state.GroupMarker
import app.state.GroupTable
import app.state.GroupWriter
import app.state.ReadableValue
import app.state.StateHolder
import app.state.UiComposerImpl
import app.status.Availability
import app.strings.StringParts
import app.traces.SourceTraces
import app.traces.TraceEntry
import app.vectors.ObjectVector
import app.viewmodels.AccountRequestTask
import app.viewmodels.AccountViewModel
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.data.database.ImageToDeleteDao
import com.drarotro.noteskeeper.data.database.ImageToUploadDao
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import com.drarotro.noteskeeper.data.database.entity.ImageToUpload
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskRunner(
    val scope: Any?,
    val state: Any?,
    val argument: Any?,
    val kind: Int
) : Function0<Any?> {

    /**
     * Fixed to kind 7, which composes content into table while writing into changes.
     */
    constructor(
        composer: UiComposerImpl,
        changes: ChangeList,
        table: GroupTable,
        token: CompositionToken
    ) : this(composer, changes, table, 7)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val current = state as Label?
            val currentValue = current?.value
            val selected = argument as Label
            // Selecting the label already chosen passes null, so a second tap clears the choice.
            val newValue = if (currentValue != selected.value) selected else null
            (scope as Function1<Any?, Any?>).invoke(newValue)
            Unit
        }
        1 -> {
            val flag = state as StateHolder
            // The flag flips first, so the launched task sees the new value.
            flag.value = !(flag.value as Boolean)
            val toggleHandler = argument as ToggleHandler
            (scope as CoroutineScope).launch(block = ToggleTask(toggleHandler, flag, null))
            Unit
        }
        2 -> {
            (scope as Function1<Any?, Any?>).invoke(state as Label)
            (argument as StateHolder).value = false
            Unit
        }
        3 -> {
            val content = (scope as ReadableValue).value as ListContent
            val listState = state as ListState
            val range = listState.scrollPosition.nearestRange.value as IntRange
            val keys = NearestRangeKeys(range, content)
            val itemScope = argument as ValuePair
            ListItemProvider(listState, content, itemScope, keys)
        }
        4 -> {
            val coordinates = state as NodeCoordinates
            val source = argument as RectSource
            val node = scope as BringIntoViewNode
            val rect = BringIntoViewNode.localRect(node, coordinates, source)
            if (rect != null) {
                val responder = node.responder
                // A zero viewport means the parents have not been placed yet, so the offset cannot
                // be computed.
                if (PackedSizes.isSame(responder.viewportSize, 0L)) {
                    Preconditions.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // flipping both sign bits negates the packed offset
                rect.translate(
                    responder.relocationOffset(rect, responder.viewportSize) xor 0x8000000080000000UL.toLong()
                )
            } else {
                null
            }
        }
        5 -> {
            val uriOpener = argument as UriOpener
            val link = (state as AnnotationRange).item as LinkTarget
            if (link is UrlLink) {
                // Both a missing activity and a bad URL end up as IllegalArgumentException, and it
                // is swallowed, so an unopenable link does nothing.
                try {
                    val url = link.url
                    try {
                        val context = uriOpener.context
                        val uri = Uri.parse(url)
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        throw IllegalArgumentException(StringParts.join("Can't open ", '.', url), e)
                    }
                } catch (e: IllegalArgumentException) {
                    // links that cannot be opened are ignored
                }
            }
            Unit
        }
        6 -> {
            // The expand runs only when confirmChange accepts Expanded. The click still reports
            // true either way.
            if ((scope as BottomSheetState).swipeState.confirmChange.invoke(SheetPosition.Expanded) as Boolean) {
                val sheetState = argument as BottomSheetState
                (state as CoroutineScope).launch(block = ExpandSheetTask(sheetState, null))
            }
            true
        }
        7 -> {
            val changes = state as ChangeList
            val table = argument as GroupTable
            val composer = scope as UiComposerImpl
            val writer = composer.changeWriter
            val savedChanges = writer.changeList
            // Each field is restored in finally blocks in the reverse order it was replaced, so an
            // exception during composeContent leaves the composer's writer, tables and counts as
            // they were.
            try {
                writer.changeList = changes
                val savedTable = composer.insertTable
                val savedCounts = composer.groupCounts
                val savedVirtualCounts = composer.virtualGroupCounts
                // Counts are cleared so nested composition does not reuse the outer group counts.
                composer.groupCounts = null
                composer.virtualGroupCounts = null
                try {
                    composer.insertTable = table
                    val savedRootStarted = writer.rootStarted
                    try {
                        writer.rootStarted = false
                        composer.composeContent(null, null)
                    } finally {
                        writer.rootStarted = savedRootStarted
                    }
                } finally {
                    composer.insertTable = savedTable
                    composer.groupCounts = savedCounts
                    composer.virtualGroupCounts = savedVirtualCounts
                }
            } finally {
                writer.changeList = savedChanges
            }
            Unit
        }
        8 -> {
            val writer = state as GroupWriter
            val marker = scope as GroupMarker?
            if (marker != null) {
                // Moves the writer forward from the current group to the marker's anchor before
                // traces are collected.
                writer.advanceBy(writer.anchorIndex(marker) - writer.currentGroup)
            }
            val traces: List<Any?> = SourceTraces.collect(writer, null, writer.currentGroup, null)
            val lastIndex = (traces.lastOrNull() as TraceEntry?)?.groupIndex
            var pending: List<Any?> = (argument as ChangeHistory).tracesFrom(lastIndex)
            // The first pending entry is replaced by one pointing at the last collected group, so
            // the two lists join without a duplicate at the seam.
            if (lastIndex != null && pending.isNotEmpty()) {
                val rest = pending.drop(1)
                pending = listOf(TraceEntry(null, lastIndex)) + rest
            }
            traces + pending
        }
        9 -> {
            val io = Dispatchers.IO
            val dao = state as ImageToUploadDao
            val upload = argument as ImageToUpload
            (scope as androidx.lifecycle.r_2).launch(io, block = UploadCleanupTask(dao, upload, null))
            Unit
        }
        10 -> {
            val io = Dispatchers.IO
            val dao = state as ImageToDeleteDao
            val delete = argument as ImageToDelete
            (scope as androidx.lifecycle.r_2).launch(io, block = DeleteCleanupTask(dao, delete, null))
            Unit
        }
        11 -> {
            val sheetState = argument as ModalSheetState
            (scope as CoroutineScope).launch(block = CloseSheetTask(sheetState, null))
            (state as AccountAction).invoke()
            Unit
        }
        12 -> {
            val sheetState = argument as ModalSheetState
            (scope as CoroutineScope).launch(block = DismissSheetTask(sheetState, null))
            (state as AccountAction).invoke()
            Unit
        }
        13 -> {
            val sheetState = argument as ModalSheetState
            (scope as CoroutineScope).launch(block = CollapseSheetTask(sheetState, null))
            (state as AccountAction).invoke()
            Unit
        }
        14 -> {
            val context = scope as Context
            Toast.makeText(context, context.getString(R.string.resetting_notes), Toast.LENGTH_SHORT).show()
            val sheetState = argument as ModalSheetState
            (state as CoroutineScope).launch(block = ResetSheetTask(sheetState, null))
            Unit
        }
        15 -> {
            val sheetState = state as ModalSheetState
            (scope as CoroutineScope).launch(block = OpenSheetTask(sheetState, null))
            (argument as StateHolder).value = true
            Unit
        }
        16 -> {
            val available = Availability.Available
            val action = argument as AccountAction
            // Only the Available state runs the action on IO through a task; any other state,
            // including null, runs it at once on the caller's thread.
            if ((scope as Availability?) == available) {
                val io = Dispatchers.IO
                (state as CoroutineScope).launch(io, block = AvailableActionTask(action, null))
            } else {
                action.invoke()
            }
            Unit
        }
        17 -> {
            val action = argument as AccountAction
            val context = state as Context
            val onSuccess = SuccessCallback(0, context, action)
            val onError = ErrorCallback(context, 1)
            val viewModel = scope as AccountViewModel
            androidx.lifecycle.T_2.h(viewModel).launch(
                Dispatchers.IO,
                block = AccountRequestTask(viewModel, onSuccess, onError, null)
            )
            Unit
        }
        18 -> {
            val context = scope as Context
            // Falls back to the web store page when no activity handles the market URI. A failure
            // there is not caught.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.notes")
                    )
                )
            } catch (e: Exception) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.notes")
                    )
                )
            }
            (state as PreferenceManager).setIsUserReviewed(true)
            (argument as Function0<*>).invoke()
            Unit
        }
        else -> {
            val responder = scope as ScrollResponder
            val queue = responder.pendingRequests
            // Resumes queued requests from the newest end while their bounds are null or already
            // visible. It stops at the first one still off screen, leaving it and the older ones
            // queued.
            while (true) {
                val requests = queue.items as ObjectVector
                val size = requests.size
                if (size == 0) {
                    break
                }
                // Never true here, since size 0 already left the loop.
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val bounds = (requests.content[size - 1] as ScrollRequest).bounds.invoke() as Bounds?
                if (bounds != null && !responder.isVisible(bounds, responder.viewportSize)) {
                    break
                }
                val pending = queue.items as ObjectVector
                (pending.removeAt(pending.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
            }
            // Focus tracking ends once the focused bounds are fully visible.
            if (responder.trackingFocus) {
                val focused = responder.focusedBounds()
                if (focused != null && responder.isVisible(focused, responder.viewportSize)) {
                    responder.trackingFocus = false
                }
            }
            val delta = ScrollResponder.scrollDelta(responder, argument as ScrollSpec)
            (state as ScrollAnimator).targetDelta = delta
            Unit
        }
    }
}
