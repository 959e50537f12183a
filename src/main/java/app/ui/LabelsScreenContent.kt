/*
 * Draws a labels-and-links screen body inside one outer box. A padded column shows the labels
 * section, then the links section, then a last child sized from 160f; the box also holds a bottom
 * banner, a two-button row and an animated search bar. Which subtree each section draws depends on
 * the RequestState subclass of labelsRequest and of linksRequest. The padding argument is written
 * to paddingValuesState first and read back for the search bar's top offset. searchVisible is
 * shared by the toggle button, its icon and the search bar. Each a0(...) is paired with a later
 * q(false), and each e0() with a later q(true), in nesting order.
 */
package app.ui

import D.i0_2
import D.p0_2
import app.ui.content.F0_2
import app.ui.content.T2_2
import app.ui.content.W1
import app.ui.content.Y1_2
import app.ui.content.n3_2
import app.ui.content.o3_2
import androidx.compose.ui.ZIndexElement
import app.labels.LabelsViewModel
import app.labels.list.LabelSelector
import app.links.CompactLinkList
import app.links.LinkList
import com.drarotro.noteskeeper.admob.AdMobBanner
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import app.state.f0_2
import app.state.j1_2

/**
 * Holds what the body reads on each call: the two RequestState values, the callbacks given to the
 * label selector, the link lists and the submit button, compactLinks to pick the link list form,
 * and four f0_2 holders that other composables in the body also read or write.
 */
class LabelsScreenContent(
    val paddingValuesState: f0_2,
    val labelsRequest: RequestState<*>,
    val onLabelClick: LabelsViewModel,
    val onLabelEdit: Function1<*, *>,
    val onLabelDelete: Function1<*, *>,
    val linksRequest: RequestState<*>,
    val compactLinks: Boolean,
    val onLinkClick: LabelsViewModel,
    val labelState: f0_2,
    val urlState: f0_2,
    val onSubmit: Function0<*>,
    val searchVisible: f0_2
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts its three arguments to the padding, the composer and an Int flag set, then either
     * emits the whole tree or skips it, and returns Unit either way.
     */
    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val paddingValues = paddingArg as i0_2
        val composer = composerArg as e0.p_2
        val changed = (changedArg as Number).toInt()
        // When the bits of changed masked by 6 are clear, f(paddingValues) adds 4 or 2. For
        // example, changed = 0 with f returning false gives dirty = 2; any other changed is kept
        // as is.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as e0.u_2).f(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // Worked case: dirty = 18 gives 18 and 0x13 = 18, so if E() is true the body calls V() and
        // returns before writing any state. dirty = 2 gives 2, which does not skip.
        if ((dirty and 0x13) == 18 && (composer as e0.u_2).E()) {
            (composer as e0.u_2).V()
            return Unit
        }
        // Written before anything is drawn, so the search bar, which reads the same holder through
        // paddingState, works from the padding passed into this call.
        paddingValuesState.setValue(paddingValues)

        val modifier = q0.n.a
        val rootModifier = D.c_2.f(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f))
        val topStart = q0.c_2.a
        val rootPolicy = D.o_2.d(topStart, false)
        val composerImpl = composer as e0.u_2
        val rootKey = composerImpl.T.hashCode()
        val rootLocals = composerImpl.l()
        val rootMaterialized = q0.a_2.d(composer, rootModifier)
        val nodeFactory = P0.k_2.b
        // Root box node
        composerImpl.e0()
        // S selects between k(nodeFactory) and o0(). This branch is followed by the policy,
        // locals, key and modifier steps through e0.b_2.t, and the same sequence repeats in this
        // order for every node below, so a new node must copy the whole sequence.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        val setMeasurePolicy = P0.k_2.g
        e0.b_2.t(composer, rootPolicy, setMeasurePolicy)
        val setLocals = P0.k_2.f
        e0.b_2.t(composer, rootLocals, setLocals)
        val setCompositeKey = P0.k_2.j
        // Compares P() with the hash of T taken before e0(); kotlin.text.a_2.w runs only when S is
        // true or the two differ.
        if (composerImpl.S || composerImpl.P() != rootKey) {
            kotlin.text.a_2.w(rootKey, composerImpl, rootKey, setCompositeKey)
        }
        val setModifier = P0.k_2.d
        e0.b_2.t(composer, rootMaterialized, setModifier)

        // Scope object used with a(...) and q0.c_2.h, q0.c_2.i and q0.c_2.b when building the
        // banner, button row and search bar modifiers; the column does not use it.
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // Only the column receives paddingValues here. The banner and button row modifiers start
        // from the bare modifier, and the search bar adds a padding value itself.
        val columnModifier = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
            paddingValues
        )
        val columnPolicy = D.u_2.a(D.j_2.c, q0.c_2.m, composer, 0)
        val columnKey = composerImpl.T.hashCode()
        val columnLocals = composerImpl.l()
        val columnMaterialized = q0.a_2.d(composer, columnModifier)
        // Content column node
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composer, columnPolicy, setMeasurePolicy)
        e0.b_2.t(composer, columnLocals, setLocals)
        if (composerImpl.S || composerImpl.P() != columnKey) {
            kotlin.text.a_2.w(columnKey, composerImpl, columnKey, setCompositeKey)
        }
        e0.b_2.t(composer, columnMaterialized, setModifier)

        // Branches are tested in the order Success, Loading, Error. Any other RequestState falls
        // to the last branch, which still draws LabelSelector, but with no data.
        val labels = labelsRequest
        val labelsLoaded = labels is RequestState.Success<*>
        val centerVertically = q0.c_2.j
        val empty = e0.o_2.a
        val paddingState: j1_2 = paddingValuesState
        val onEdit = onLabelEdit
        val onDelete = onLabelDelete
        if (labelsLoaded) {
            composerImpl.a0(1401513373)
            // Success data is cast to List, and the selected item comes from labelState as a
            // nullable Label, so a null value passes no selection to the selector.
            val data = (labels as RequestState.Success<*>).data as List<*>
            val selectedState: j1_2 = labelState
            val item = selectedState.getValue() as Label?
            composerImpl.a0(322312560)
            val viewModel = onLabelClick
            // Uses or rather than ||, so f is called for both viewModel and onEdit on every run; a
            // short-circuit would skip the second call whenever the first returns true.
            val keysChanged = composerImpl.f(viewModel) or composerImpl.f(onEdit)
            var remembered = composerImpl.P()
            // LabelActions is rebuilt only when a key changed or P() returns the same object as
            // e0.o_2.a; otherwise the object from P() is reused as the selection callback.
            if (keysChanged || remembered === empty) {
                remembered = LabelActions(viewModel, onEdit, selectedState, 2)
                composerImpl.l0(remembered)
            }
            val onSelect = remembered as Function1<*, *>
            composerImpl.q(false)
            // onDelete is passed straight through, while selection goes through the LabelActions
            // object, which also holds selectedState.
            LabelSelector.Content(data, item, onSelect, onDelete, composer, 0)
            composerImpl.q(false)
        } else if (labels is RequestState.Loading) {
            composerImpl.a0(1402404406)
            // Loading shows a row padded by 16 holding one W1.a indicator sized from 24f, colored
            // with field a of the O_2 read through j.
            val rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.a, 16f)
            val rowPolicy = p0_2.a(D.j_2.e, centerVertically, composer, 6)
            val rowKey = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = q0.a_2.d(composer, rowModifier)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            e0.b_2.t(composer, rowPolicy, setMeasurePolicy)
            e0.b_2.t(composer, rowLocals, setLocals)
            if (composerImpl.S || composerImpl.P() != rowKey) {
                kotlin.text.a_2.w(rowKey, composerImpl, rowKey, setCompositeKey)
            }
            e0.b_2.t(composer, rowMaterialized, setModifier)
            val indicatorModifier = androidx.compose.foundation.layout.c_2.g(modifier, 24f)
            val colorScheme = app.ui.content.P_2.a
            W1.a(indicatorModifier, (composerImpl.j(colorScheme) as app.ui.content.O_2).a, 0.0f, 0L, 0, 0.0f, composer, 6, 60)
            // q(true) ends the row node, then q(false) ends this branch's a0 group.
            composerImpl.q(true)
            composerImpl.q(false)
        } else if (labels is RequestState.Error) {
            // Error shows fixed text in color field w of O_2 with style field l of n3_2; the
            // request's error itself is not shown here, unlike in the links section.
            composerImpl.a0(1403141524)
            val errorModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.a, 16f)
            val colorScheme = app.ui.content.P_2.a
            T2_2.d(
                "Failed to load labels",
                errorModifier,
                (composerImpl.j(colorScheme) as app.ui.content.O_2).w,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composerImpl.j(o3_2.a) as n3_2).l,
                composer,
                54,
                0,
                131064
            )
            composerImpl.q(false)
        } else {
            // Fallback for any other RequestState: an empty list, no selection, and flag 438
            // instead of 0.
            composerImpl.a0(1403705600)
            val emptyList = emptyList<Any?>()
            composerImpl.a0(322382812)
            var remembered = composerImpl.P()
            // Only the e0.o_2.a check guards ScreenLambdas(1). It has no keys, so it is not
            // rebuilt when the class fields change.
            if (remembered === empty) {
                remembered = ScreenLambdas(1)
                composerImpl.l0(remembered)
            }
            val onSelect = remembered as Function1<*, *>
            composerImpl.q(false)
            LabelSelector.Content(emptyList, null, onSelect, onDelete, composer, 438)
            composerImpl.q(false)
        }

        // The links section is decided separately from the labels result, so each section can be
        // loading, failed or loaded on its own.
        val links = linksRequest
        val linksLoaded = links is RequestState.Success<*>
        val urlTextState: j1_2 = urlState
        if (linksLoaded) {
            composerImpl.a0(1404286850)
            val linkHandler = onLinkClick
            // compactLinks picks CompactLinkList or LinkList; both receive the same map, handler
            // and filter text.
            if (compactLinks) {
                composerImpl.a0(1404325476)
                val data = (links as RequestState.Success<*>).data as Map<*, *>
                // The filter text is field b of field a on the f1.y_2 held by urlState. Blank text
                // becomes null, so "  " passes null and "abc" passes "abc".
                val str: String = (urlTextState.getValue() as f1.y_2).a.b
                CompactLinkList.Content(data, linkHandler, if (str.isBlank()) null else str, composer, 0)
                composerImpl.q(false)
            } else {
                composerImpl.a0(1404716324)
                val data = (links as RequestState.Success<*>).data as Map<*, *>
                val str2: String = (urlTextState.getValue() as f1.y_2).a.b
                LinkList.Content(data, linkHandler, if (str2.isBlank()) null else str2, composer, 0, 0)
                composerImpl.q(false)
            }
            composerImpl.q(false)
        } else if (links is RequestState.Error) {
            composerImpl.a0(1405190252)
            LinkList.ErrorContent(
                H0.c_2.B(2131165328, composer, 0),
                links.error.message.toString(),
                composer,
                0,
                0
            )
            composerImpl.q(false)
        } else if (links is RequestState.Loading) {
            composerImpl.a0(1405531934)
            val boxModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            val centerPolicy = D.o_2.d(q0.c_2.e, false)
            val boxKey = composerImpl.T.hashCode()
            val boxLocals = composerImpl.l()
            val boxMaterialized = q0.a_2.d(composer, boxModifier)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            e0.b_2.t(composer, centerPolicy, setMeasurePolicy)
            e0.b_2.t(composer, boxLocals, setLocals)
            if (composerImpl.S || composerImpl.P() != boxKey) {
                kotlin.text.a_2.w(boxKey, composerImpl, boxKey, setCompositeKey)
            }
            e0.b_2.t(composer, boxMaterialized, setModifier)
            val colorScheme = app.ui.content.P_2.a
            W1.a(null, (composerImpl.j(colorScheme) as app.ui.content.O_2).a, 0.0f, 0L, 0, 0.0f, composer, 0, 61)
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            // Any other links state only opens and closes an empty a0 group, so nothing is drawn
            // for links.
            composerImpl.a0(1405829286)
            composerImpl.q(false)
        }
        // A last column child sized from 160f follows the links. The next q(true) ends the column
        // node, so everything after it is a direct child of the outer box.
        D.c_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 160f))
        composerImpl.q(true)

        // Banner box at the bottom
        val bannerAligned = boxScope.a(modifier, q0.c_2.h).m(androidx.compose.foundation.layout.c_2.a)
        val bannerScheme = app.ui.content.P_2.a
        // The banner box background uses color field p of O_2 with x0.J_2.a; its only child is
        // AdMobBanner with default arguments.
        val bannerModifier = androidx.compose.foundation.a_2.b(
            bannerAligned,
            (composerImpl.j(bannerScheme) as app.ui.content.O_2).p,
            x0.J_2.a
        )
        val bannerPolicy = D.o_2.d(topStart, false)
        val bannerKey = composerImpl.T.hashCode()
        val bannerLocals = composerImpl.l()
        val bannerMaterialized = q0.a_2.d(composer, bannerModifier)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composer, bannerPolicy, setMeasurePolicy)
        e0.b_2.t(composer, bannerLocals, setLocals)
        if (composerImpl.S || composerImpl.P() != bannerKey) {
            kotlin.text.a_2.w(bannerKey, composerImpl, bannerKey, setCompositeKey)
        }
        e0.b_2.t(composer, bannerMaterialized, setModifier)
        AdMobBanner(null, 0, composer, 0, 3)
        composerImpl.q(true)

        // Row of action buttons at the bottom end
        val buttonsAligned = boxScope.a(modifier, q0.c_2.i)
        val edgePadding = 16f
        // Sets end padding 16 and bottom padding 72 with z-index 5. The search bar uses z-index 6,
        // so where the two overlap, the search bar is drawn above the buttons.
        val buttonsPadded = androidx.compose.foundation.layout.a_2.o(buttonsAligned, 0.0f, 0.0f, edgePadding, 72f, 3)
            .m(ZIndexElement(5.0f))
        val cornerRadius = 50f
        // Shadow elevation 6 and the background both use the shape from L.f_2.b(50f), with a fixed
        // color value.
        val buttonsBackground = androidx.compose.foundation.a_2.b(
            m1.v_2.r(buttonsPadded, 6f, L.f_2.b(cornerRadius), 0L, 28),
            x0.J_2.d(4293781494L),
            L.f_2.b(cornerRadius)
        )
        val horizontalPadding = 12f
        val spacing = 8f
        val buttonsModifier = androidx.compose.foundation.layout.a_2.l(buttonsBackground, horizontalPadding, spacing)
        // The value 8 feeds both the padding call above and the gap arrangement D.j_2.g between
        // the two buttons.
        val buttonsPolicy = p0_2.a(D.j_2.g(spacing), centerVertically, composer, 6)
        val buttonsKey = composerImpl.T.hashCode()
        val buttonsLocals = composerImpl.l()
        val buttonsMaterialized = q0.a_2.d(composer, buttonsModifier)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composer, buttonsPolicy, setMeasurePolicy)
        e0.b_2.t(composer, buttonsLocals, setLocals)
        if (composerImpl.S || composerImpl.P() != buttonsKey) {
            kotlin.text.a_2.w(buttonsKey, composerImpl, buttonsKey, setCompositeKey)
        }
        e0.b_2.t(composer, buttonsMaterialized, setModifier)
        val buttonShape = L.f_2.a
        val containerColor = x0.r_2.b
        val contentColor = x0.r_2.e_3
        val buttonSize = 48f
        val searchButtonModifier = androidx.compose.foundation.layout.c_2.g(modifier, buttonSize)
        val defaultElevation = 0f
        val pressedElevation = 2f
        // Default elevation 0 and pressed elevation 2 for both buttons; each button builds its own
        // elevation object.
        val searchButtonElevation = Y1_2.p(defaultElevation, pressedElevation)
        composerImpl.a0(322496480)
        var remembered = composerImpl.P()
        val searchVisibleState = this.searchVisible
        // StateActions(searchVisibleState, 5) is created once and reused as the toggle callback.
        // The button content is SearchFieldContent2 case 0 over the same holder, so its icon
        // follows searchVisible.
        if (remembered === empty) {
            remembered = StateActions(searchVisibleState, 5)
            composerImpl.l0(remembered)
        }
        val onToggleSearch = remembered as Function0<*>
        composerImpl.q(false)
        val searchButtonContent = m0.o_2.e(-774264730, SearchFieldContent2(searchVisibleState, 0), composer)
        val visibleState: j1_2 = searchVisibleState
        F0_2.a(
            onToggleSearch,
            searchButtonModifier,
            buttonShape,
            containerColor,
            contentColor,
            searchButtonElevation,
            null,
            searchButtonContent,
            composer,
            12610614
        )
        val submitButtonModifier = androidx.compose.foundation.layout.c_2.g(modifier, buttonSize)
        val submitButtonElevation = Y1_2.p(defaultElevation, pressedElevation)
        // The submit content is a shared singleton, and onSubmit is passed directly with no
        // remembered wrapper.
        val submitButtonContent = LabelsScreenSingletons.submitButtonContent
        F0_2.a(
            onSubmit,
            submitButtonModifier,
            buttonShape,
            containerColor,
            contentColor,
            submitButtonElevation,
            null,
            submitButtonContent,
            composer,
            12610608
        )
        // Ends the button row node.
        composerImpl.q(true)

        // Animated search bar at the top
        val showSearch = visibleState.getValue() as Boolean
        val fadeIn = r.D_2.e(null, 3)
        composerImpl.a0(-1017679902)
        var enterOffset = composerImpl.P()
        // The enter and exit offset functions ScreenLambdas(2) and ScreenLambdas(3) are each
        // created once and combined with the fades from r.D_2.e and r.D_2.f.
        if (enterOffset === empty) {
            enterOffset = ScreenLambdas(2)
            composerImpl.l0(enterOffset)
        }
        val enterOffsetFunction = enterOffset as Function1<*, *>
        composerImpl.q(false)
        val enterTransition = fadeIn.a(r.D_2.l(enterOffsetFunction))
        val fadeOut = r.D_2.f(null, 3)
        composerImpl.a0(-1017676958)
        var exitOffset = composerImpl.P()
        if (exitOffset === empty) {
            exitOffset = ScreenLambdas(3)
            composerImpl.l0(exitOffset)
        }
        val exitOffsetFunction = exitOffset as Function1<*, *>
        composerImpl.q(false)
        val exitTransition = fadeOut.a(r.D_2.m(1, exitOffsetFunction))
        // Search bar modifier: start and end padding 16, top padding equal to c() of the stored
        // padding plus 12 (so c() = 24 gives 36), then z-index 6. Its content is SearchBarContent
        // over onEdit, urlTextState and visibleState.
        androidx.compose.animation.b_2.c(
            showSearch,
            androidx.compose.foundation.layout.a_2.o(
                boxScope.a(modifier, q0.c_2.b),
                edgePadding,
                (paddingState.getValue() as i0_2).c() + horizontalPadding,
                edgePadding,
                0.0f,
                8
            ).m(ZIndexElement(6.0f)),
            enterTransition,
            exitTransition,
            null,
            m0.o_2.e(-924259112, SearchBarContent(onEdit, urlTextState, visibleState, 1), composer),
            composer,
            200064,
            16
        )
        // Ends the outer box opened first; both this path and the skip path return Unit.
        composerImpl.q(true)
        return Unit
    }
}
