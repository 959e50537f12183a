/*
 * Lays out the profile screen inside the padding it receives. An outer box holds a centered column
 * with the avatar, name, email, three menu items and a row of two outlined buttons, followed by
 * the version text and an ad banner box that are both aligned to the bottom center. Each layout
 * node is emitted by hand through the same ComposerImpl steps: start the node, create or reuse it,
 * update the policy, locals, key hash and modifier, then later close it with end(true). Click
 * actions that capture the context or uiState are remembered inside replace groups, and AuthState
 * decides which action and flag each menu item gets.
 */
package app.lock

import android.content.Context
import app.account.NavigationAction
import app.auth.AuthState
import app.fontscale.FontStyleOption
import app.graphics.Colors
import app.graphics.GraphicsDefaults
import app.image.AsyncImages
import app.lambdas.StateActions
import app.resources.DatePickerDialog
import androidx.compose.runtime.MutableState
import app.state.ComposeUpdater
import app.state.Composer
import app.state.ComposerImpl
import app.state.Defaults
import app.ui.compose2.Arrangements
import app.ui.compose2.BoxMeasurer
import app.ui.compose2.LabelItem
import app.ui.compose2.MeasurePolicies
import app.ui.compose2.MeasurePolicyHolder
import app.ui.compose2.Spacers
import app.ui.compose3.NoteEditor
import app.ui.content.ButtonStyles
import app.ui.content.Buttons
import app.ui.content.LocalAppColors
import app.ui.content.TextKt
import app.ui.content.ThemeColors
import app.ui.core.Alignments
import app.ui.core.ComposedModifiers
import app.ui.core.EmptyModifier
import app.ui.layout.ContentScales
import app.ui.node.ComposeNodes
import app.ui.res.PainterResources
import app.ui.shape.CornerShapes
import app.ui2.ConstraintModifier
import com.drarotro.noteskeeper.admob.AdMobBanner
import com.google.firebase.auth.FirebaseUser

/**
 * Content of the profile screen: account details, account actions, two buttons,
 * the app version and the ad banner.
 */
class ProfileScreen(
    val context: Context,
    val user: FirebaseUser?,
    val onLoginClick: NavigationAction,
    val onFeedbackClick: NavigationAction,
    val uiState: MutableState<Boolean>
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The casts require padding to be a LabelItem, composerArg a Composer and changedArg a Number;
     * any other type throws a ClassCastException before anything is composed.
     */
    override fun invoke(padding: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val innerPadding = padding as LabelItem
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When both bits of mask 6 are clear, padding is compared here and 4 (changed) or 2 (same)
        // is added. For example, changed 16 with the same padding gives dirty 18, and with new
        // padding it gives 20.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changed(innerPadding)) 4 else 2)
        } else {
            changed
        }
        // The whole body is skipped only when dirty masked by 0x13 is exactly 18 and the composer
        // is skipping. Dirty 18 passes this test; dirty 20 masks to 16, so the screen is composed
        // again.
        if ((dirty and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // Every child modifier chain below starts from this bare modifier, so no child
            // inherits the outer box's size or padding settings.
            val modifier = EmptyModifier.instance
            val boxModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                innerPadding
            )
            val boxAlignment = Alignments.boxAlignment
            // The banner box at the end builds its policy from the same alignment and the same
            // false flag.
            val boxPolicy = BoxMeasurer.measurePolicy(boxAlignment, false)
            val composerImpl = composer as ComposerImpl
            // The key hash, local map and materialized modifier are read before the node starts,
            // so they describe this position in the composition; every later node repeats this
            // order.
            val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
            val boxLocals = composerImpl.currentLocalMap()
            val boxNodeModifier = ComposedModifiers.materialize(composer, boxModifier)
            val nodeFactory = ComposeNodes.nodeFactory
            // This opens the outer box node. A node is created from nodeFactory only while
            // inserting and is reused otherwise, and it stays open until the final end(true).
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeNodes.setMeasurePolicy
            ComposeUpdater.update(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = ComposeNodes.setLocalMap
            ComposeUpdater.update(composer, boxLocals, setLocalMap)
            val setKeyHash = ComposeNodes.setCompositeKeyHash
            // The key hash is written only on first insertion or when the remembered value differs
            // from the current hash, so an unchanged position does no write; the column, row and
            // banner repeat this check.
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                kotlin.text.a_2.w(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeNodes.setModifier
            ComposeUpdater.update(composer, boxNodeModifier, setModifier)

            // Centered column
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The column is placed by the box-scope helper with center alignment and then given
            // the fill element, so it is positioned against the whole outer box.
            val centered = boxScope.a(modifier, Alignments.center)
            val fillElement = androidx.compose.foundation.layout.c_2.a
            val filled = centered.then(fillElement)
            val largeSpacing = 40f
            // The helpers here receive largeSpacing (40) and -50; the same 40 is reused for the
            // large vertical spacers below.
            val columnModifier = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.layout.a_2.m(filled, largeSpacing, 0.0f, 2),
                -50f
            )
            val columnAlignment = Alignments.centerHorizontally
            // Combining the column arrangement with horizontal centering means every child of this
            // column is centered across its width.
            val columnPolicy = MeasurePolicies.columnPolicy(Arrangements.columnArrangement, columnAlignment, composer, 48)
            val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
            val columnLocals = composerImpl.currentLocalMap()
            val columnNodeModifier = ComposedModifiers.materialize(composer, columnModifier)
            // The column node opened here stays open through the button row and is closed by the
            // second end(true) after the buttons.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdater.update(composer, columnPolicy, setMeasurePolicy)
            ComposeUpdater.update(composer, columnLocals, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                kotlin.text.a_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            ComposeUpdater.update(composer, columnNodeModifier, setModifier)

            // Profile picture
            val avatarModifier = ConstraintModifier.clip(
                androidx.compose.foundation.layout.c_2.g(modifier, 100f),
                CornerShapes.circle
            )
            val colorsLocal = LocalAppColors.colorsLocal
            // The avatar background is the theme accent color at 0.2 alpha, read from the colors
            // composition local at this point in the composition.
            val avatarBackground = Colors.withAlpha((composerImpl.consume(colorsLocal) as ThemeColors).accentColor, 0.2f)
            val rectangleShape = GraphicsDefaults.rectangleShape
            val avatarImageModifier = androidx.compose.foundation.a_2.b(avatarModifier, avatarBackground, rectangleShape)
            val user = this.user
            // Kotlin's nullable toString turns a missing user or photo URL into the text "null",
            // so asyncImage always receives a non-null string.
            val photoUrl = (user?.photoUrl).toString()
            // The placeholder painter comes from a drawable resource id and is passed to
            // asyncImage together with the URL and the circular clipped modifier.
            val placeholder = PainterResources.painter(2131165305, composer, 0)
            val contentScale = ContentScales.imageScale
            AsyncImages.asyncImage(
                photoUrl,
                avatarImageModifier,
                placeholder,
                null,
                null,
                null,
                null,
                null,
                null,
                contentScale,
                0.0f,
                null,
                0,
                composer,
                48
            )
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, 12f))

            // The name falls back to the literal "User Name" when there is no user or no display
            // name; the email below falls back to an empty string.
            val displayName = user?.displayName ?: "User Name"
            val nameSize = ConstraintModifier.toTextUnit(18)
            val nameWeight = FontStyleOption.titleWeight
            TextKt.text(
                displayName,
                null,
                (composerImpl.consume(colorsLocal) as ThemeColors).textColor,
                nameSize,
                null,
                nameWeight,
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
                null,
                composer,
                1597440,
                0,
                262058
            )
            // Version is declared here but is only filled by the package-info lookup after the row
            // is closed.
            var version = ""
            val email = user?.email ?: ""
            // The email uses the theme text color at 0.5 alpha, size 14 and no weight argument,
            // which sets it apart from the name above.
            TextKt.text(
                email,
                null,
                Colors.withAlpha((composerImpl.consume(colorsLocal) as ThemeColors).textColor, 0.5f),
                ConstraintModifier.toTextUnit(14),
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
                null,
                composer,
                24576,
                0,
                262122
            )
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, largeSpacing))

            // First item: action depends on whether the user is signed in
            val firstTitle = DatePickerDialog.stringResource(composer, 2131689686)
            // The outer replace group wraps the sign-in branch, so the inner remembered slot
            // exists only while the user is signed in and does not shift other slots.
            composerImpl.startReplaceGroup(-1364960362)
            val signedIn = AuthState.isSignedIn()
            val empty = Defaults.empty
            val context = this.context
            val firstAction: () -> Any?
            if (signedIn) {
                composerImpl.startReplaceGroup(-1364958783)
                // The remembered action is rebuilt when the context instance changes or the slot
                // still holds the Defaults.empty marker; otherwise the stored ContextActions of
                // kind 2 is reused.
                val contextChanged = composerImpl.changedInstance(context)
                var action = composerImpl.rememberedValue()
                if (contextChanged || action === empty) {
                    action = ContextActions(context, 2)
                    composerImpl.updateRememberedValue(action)
                }
                firstAction = action as () -> Any?
                composerImpl.end(false)
            } else {
                // When signed out, the first item uses the login navigation action directly and
                // nothing is remembered.
                firstAction = onLoginClick
            }
            // This closes the outer group in both branches; in the signed-in branch the inner
            // group was already closed.
            composerImpl.end(false)
            // The fourth argument is the negated sign-in state for this item, while the other two
            // items pass isSignedIn unchanged.
            NoteEditor.menuItem(2131165342, firstTitle, firstAction, !AuthState.isSignedIn(), composer, 0)

            val smallSpacing = 8f
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, smallSpacing))
            // The feedback action is passed only when the user is signed in; otherwise the item
            // receives null as its action.
            NoteEditor.menuItem(
                2131165318,
                DatePickerDialog.stringResource(composer, 2131689517),
                if (AuthState.isSignedIn()) onFeedbackClick else null,
                AuthState.isSignedIn(),
                composer,
                0
            )

            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, smallSpacing))
            val thirdTitle = DatePickerDialog.stringResource(composer, 2131689550)
            // The third item uses the same two-level group pattern as the first, with its own keys
            // so that the two remembered actions never share a slot.
            composerImpl.startReplaceGroup(-1364928497)
            val thirdAction: (() -> Any?)?
            if (AuthState.isSignedIn()) {
                composerImpl.startReplaceGroup(-1364926855)
                var action = composerImpl.rememberedValue()
                // Unlike the first item, no input is compared here: once stored, the StateActions
                // of kind 15 bound to uiState is reused while the group stays in place.
                if (action === empty) {
                    action = StateActions(uiState, 15)
                    composerImpl.updateRememberedValue(action)
                }
                thirdAction = action as () -> Any?
                composerImpl.end(false)
            } else {
                // When signed out, the third item receives no action.
                thirdAction = null
            }
            composerImpl.end(false)
            NoteEditor.menuItem(2131165325, thirdTitle, thirdAction, AuthState.isSignedIn(), composer, 0)

            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, largeSpacing))

            // Row with two outlined buttons
            val rowPolicy = MeasurePolicyHolder.rowPolicy(Arrangements.rowArrangement, Alignments.centerVertically, composer, 54)
            val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
            val rowLocals = composerImpl.currentLocalMap()
            // The row node takes only the fill element as its modifier; its policy centers the two
            // buttons vertically.
            val rowNodeModifier = ComposedModifiers.materialize(composer, fillElement)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdater.update(composer, rowPolicy, setMeasurePolicy)
            ComposeUpdater.update(composer, rowLocals, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                kotlin.text.a_2.w(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            ComposeUpdater.update(composer, rowNodeModifier, setModifier)

            // Both buttons get a 50 percent corner shape, the accent color at 0.4 alpha as their
            // first color and the theme content color as their second.
            val leftShape = CornerShapes.percent(50)
            val leftColors = ButtonStyles.buttonColors(
                Colors.withAlpha((composerImpl.consume(colorsLocal) as ThemeColors).accentColor, 0.4f),
                (composerImpl.consume(colorsLocal) as ThemeColors).contentColor,
                composer
            )
            // Both buttons are given the same 140 width through the same helper.
            val buttonWidth = 140f
            val leftModifier = androidx.compose.foundation.layout.c_2.k(modifier, buttonWidth)
            // Each button's click action sits in its own replace group and is rebuilt whenever the
            // context instance changes; the left button uses ContextActions kind 3 and the right
            // uses kind 4.
            composerImpl.startReplaceGroup(206709831)
            val leftContextChanged = composerImpl.changedInstance(context)
            var leftAction = composerImpl.rememberedValue()
            if (leftContextChanged || leftAction === empty) {
                leftAction = ContextActions(context, 3)
                composerImpl.updateRememberedValue(leftAction)
            }
            val leftClick = leftAction as () -> Any?
            composerImpl.end(false)
            // The button content is a shared instance from ProfileScreenLambdas, so no label
            // lambda is created here on each recomposition.
            Buttons.outlinedButton(
                leftClick,
                leftModifier,
                false,
                leftShape,
                leftColors,
                null,
                null,
                null,
                null,
                ProfileScreenLambdas.leftButtonContent,
                composer,
                805306416
            )

            val rightShape = CornerShapes.percent(50)
            val rightColors = ButtonStyles.buttonColors(
                Colors.withAlpha((composerImpl.consume(colorsLocal) as ThemeColors).accentColor, 0.4f),
                (composerImpl.consume(colorsLocal) as ThemeColors).contentColor,
                composer
            )
            val rightModifier = androidx.compose.foundation.layout.c_2.k(modifier, buttonWidth)
            composerImpl.startReplaceGroup(206741750)
            val rightContextChanged = composerImpl.changedInstance(context)
            var rightAction = composerImpl.rememberedValue()
            if (rightContextChanged || rightAction === empty) {
                rightAction = ContextActions(context, 4)
                composerImpl.updateRememberedValue(rightAction)
            }
            val rightClick = rightAction as () -> Any?
            composerImpl.end(false)
            Buttons.outlinedButton(
                rightClick,
                rightModifier,
                false,
                rightShape,
                rightColors,
                null,
                null,
                null,
                null,
                ProfileScreenLambdas.rightButtonContent,
                composer,
                805306416
            )
            // The first end(true) closes the row and the second closes the column, which leaves
            // only the outer box open for the bottom-aligned children.
            composerImpl.end(true)
            composerImpl.end(true)

            // Version text stays empty if the package info can't be read
            try {
                // The package info is read for this app's own package. Any exception, or a null
                // versionName, leaves version empty.
                val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                if (versionName != null) {
                    version = versionName
                }
            } catch (e: Exception) {
            }
            // An empty version produces "Version " with a trailing space, because the prefix is
            // always added.
            val versionText = "Version ".plus(version)
            val bottomCenter = Alignments.bottomCenter
            // The version text is aligned to the bottom center of the box, and the helper receives
            // three zeros, 80 and 7.
            val versionModifier = androidx.compose.foundation.layout.a_2.o(
                boxScope.a(modifier, bottomCenter),
                0.0f,
                0.0f,
                0.0f,
                80f,
                7
            )
            val bottomColorsLocal = LocalAppColors.colorsLocal
            // The version text is drawn in the theme text color at 0.4 alpha, at size 13 with the
            // label weight.
            TextKt.text(
                versionText,
                versionModifier,
                Colors.withAlpha((composerImpl.consume(bottomColorsLocal) as ThemeColors).textColor, 0.4f),
                ConstraintModifier.toTextUnit(13),
                null,
                FontStyleOption.labelWeight,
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
                null,
                composer,
                1597440,
                0,
                262056
            )

            // Ad banner box at the bottom
            val bannerModifier = androidx.compose.foundation.a_2.b(
                boxScope.a(modifier, bottomCenter).then(androidx.compose.foundation.layout.c_2.a),
                (composerImpl.consume(bottomColorsLocal) as ThemeColors).backgroundColor,
                rectangleShape
            )
            // The banner box is aligned to the bottom center, given the fill element and painted
            // with the theme background color in a rectangle shape, using the same policy inputs
            // as the outer box.
            val bannerPolicy = BoxMeasurer.measurePolicy(boxAlignment, false)
            val bannerKeyHash = composerImpl.compoundKeyHash.hashCode()
            val bannerLocals = composerImpl.currentLocalMap()
            val bannerNodeModifier = ComposedModifiers.materialize(composer, bannerModifier)
            val bannerNodeFactory = ComposeNodes.nodeFactory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(bannerNodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdater.update(composer, bannerPolicy, ComposeNodes.setMeasurePolicy)
            ComposeUpdater.update(composer, bannerLocals, ComposeNodes.setLocalMap)
            val bannerSetKeyHash = ComposeNodes.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != bannerKeyHash) {
                kotlin.text.a_2.w(bannerKeyHash, composerImpl, bannerKeyHash, bannerSetKeyHash)
            }
            ComposeUpdater.update(composer, bannerNodeModifier, ComposeNodes.setModifier)
            // AdMobBanner is the only child of the banner box.
            AdMobBanner(null, 0, composer, 0, 3)
            // This closes the banner box and then the outer box. With four startReusableNode calls
            // and four end(true) calls, every node opened in this method is closed.
            composerImpl.end(true)
            composerImpl.end(true)
        }
        // Unit is returned on both paths, whether the body was skipped or composed.
        return Unit
    }
}
