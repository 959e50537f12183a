/*
 * Composes one of three navigation destinations, chosen by index: 0 calls LabelListScreen, 1 calls
 * LabelNotesScreen for a label taken from the route argument, and any other index shows the PIN
 * screen. Each branch obtains its view model or preferences and keeps callbacks and states in
 * composer slots. Those slots are created on first composition and rebuilt only when their tracked
 * inputs change. The branch then passes everything to the screen composable. The scaffold and
 * screenContent arguments are untyped and cast separately in each branch, so whoever creates this
 * object must supply types that match the index.
 */
package app.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.label.screens.ScreenAction
import app.labellist.LabelListScreen
import app.labelnotes.LabelNotesScreen
import app.labels.LabelViewModel
import app.account.PinComposables
import app.password.PreferenceStore
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * scaffold is a NavigationAction and screenContent a NoteIdAction for indexes 0 and 1. For any
 * other index, scaffold is a NavController and screenContent a NavigationAction.
 */
class NavRouteContent(
    val scaffold: Any,
    val screenContent: Function<*>,
    val index: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        contentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        when (index) {
            0 -> {
                // The replaceable groups wrap the view-model lookup so that remembered slots stay
                // aligned across recompositions. Each start call must meet its matching end call
                // below.
                composer.startReplaceableGroup(1890788296)
                // A null result here throws IllegalStateException, so this branch cannot compose
                // without one.
                val owner = m2.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = a.a_2.u(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners that supply default creation extras pass them on, and all other owners
                // use CreationExtras.Empty.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val created = m2.b_2.t(app.label.screens.LabelViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val viewModel = created as app.label.screens.LabelViewModel
                val requestState = viewModel.requestState
                composer.startReplaceGroup(-1369918749)
                // A slot that still holds Composer.Empty has never been written. The state is
                // therefore created once and reused on every later recomposition.
                var rememberedLoading = composer.rememberedValue()
                if (rememberedLoading === Composer.Empty) {
                    // Loading starts as true, before any result arrives.
                    rememberedLoading = mutableStateOf(true)
                    composer.updateRememberedValue(rememberedLoading)
                }
                val isLoading = rememberedLoading as MutableState<Boolean>
                composer.endReplaceGroup()
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === Composer.Empty) {
                    // The scope is stored only on first composition, so the same CoroutineScope
                    // survives recompositions.
                    rememberedScope = app.state.N_2.g(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val scope = rememberedScope as CoroutineScope
                val context = composer.consume(LocalContext)
                // The request state is read once here and then passed along with the block to
                // app.state.N_2.d.
                val value = requestState.value as RequestState
                composer.startReplaceGroup(-1369912762)
                // The block is rebuilt when either the request state object or the view model
                // instance changes. Otherwise the stored block is reused.
                val stateChanged = composer.changed(requestState) or composer.changedInstance(viewModel)
                var rememberedEffect = composer.rememberedValue()
                if (stateChanged || rememberedEffect === Composer.Empty) {
                    rememberedEffect = RequestStateCoroutine(viewModel, requestState, isLoading)
                    composer.updateRememberedValue(rememberedEffect)
                }
                val effect = rememberedEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                app.state.N_2.d(composer, value, effect)
                LabelListScreen(
                    requestState.value as RequestState,
                    viewModel,
                    scaffold as NavigationAction,
                    screenContent as NoteIdAction,
                    composer,
                    0
                )
            }

            1 -> {
                // If the arguments bundle or the label key is missing, the label string is empty.
                val labelString = backStackEntry.arguments?.getString("label") ?: ""
                // Decoding reverses URL encoding, so "work%20notes" becomes "work notes". A
                // malformed escape makes decode throw, in which case the raw string is kept.
                val decodedLabel = try {
                    URLDecoder.decode(labelString, StandardCharsets.UTF_8.name())
                } catch (e: Exception) {
                    labelString
                }
                composer.startReplaceGroup(-1042329475)
                var rememberedLabel = composer.rememberedValue()
                if (rememberedLabel === Composer.Empty) {
                    // The decoded label is stored only on first composition, so a different
                    // argument does not replace it while this slot lives.
                    rememberedLabel = mutableStateOf(Label(decodedLabel))
                    composer.updateRememberedValue(rememberedLabel)
                }
                val labelState = rememberedLabel as MutableState<Label>
                composer.endReplaceGroup()
                // This branch uses the same owner and extras steps as branch 0 but requests a
                // different LabelViewModel type.
                composer.startReplaceableGroup(1890788296)
                val owner = m2.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = a.a_2.u(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val created = m2.b_2.t(LabelViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val viewModel = created as LabelViewModel
                val context = composer.consume(LocalContext)
                val requestState = viewModel.requestState
                composer.startReplaceGroup(-1042322556)
                var rememberedLoading = composer.rememberedValue()
                if (rememberedLoading === Composer.Empty) {
                    rememberedLoading = mutableStateOf(true)
                    composer.updateRememberedValue(rememberedLoading)
                }
                val isLoading = rememberedLoading as MutableState<Boolean>
                composer.endReplaceGroup()
                // This label is passed together with the loader block to app.state.N_2.d.
                val label = labelState.value
                composer.startReplaceGroup(-1042319774)
                // The loader is recreated only for a new view model instance. It reads labelState
                // when it runs, so a label change does not need a new block.
                val viewModelChanged = composer.changedInstance(viewModel)
                var rememberedEffect = composer.rememberedValue()
                if (viewModelChanged || rememberedEffect === Composer.Empty) {
                    rememberedEffect = LoadLabelCoroutine(viewModel, labelState)
                    composer.updateRememberedValue(rememberedEffect)
                }
                val effect = rememberedEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                app.state.N_2.d(composer, label, effect)
                val currentState = requestState.value as RequestState
                val currentLabel = labelState.value
                composer.startReplaceGroup(-1042311153)
                val viewModelChangedForLabel = composer.changedInstance(viewModel)
                var rememberedLabelAction = composer.rememberedValue()
                // The same rule applies to the block built by D.r_2 with 7, the view model and
                // labelState.
                if (viewModelChangedForLabel || rememberedLabelAction === Composer.Empty) {
                    rememberedLabelAction = D.r_2(7, viewModel, labelState)
                    composer.updateRememberedValue(rememberedLabelAction)
                }
                val labelAction = rememberedLabelAction as Function2<*, *, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1042306136)
                val viewModelChangedForNavigation = composer.changedInstance(viewModel)
                val action = scaffold as NavigationAction
                // This callback captures both the view model and the scaffold action, so a change
                // in either one rebuilds it.
                val navigationChanged = viewModelChangedForNavigation or composer.changed(action)
                var rememberedNavigation = composer.rememberedValue()
                if (navigationChanged || rememberedNavigation === Composer.Empty) {
                    rememberedNavigation = app.state.C0_2(12, viewModel, action)
                    composer.updateRememberedValue(rememberedNavigation)
                }
                val navigationAction = rememberedNavigation as Function1<*, *>
                composer.endReplaceGroup()
                LabelNotesScreen(
                    currentState,
                    currentLabel,
                    action,
                    labelAction,
                    navigationAction,
                    screenContent as NoteIdAction,
                    composer,
                    0
                )
            }

            else -> {
                val context = composer.consume(LocalContext)
                composer.startReplaceGroup(1731140389)
                var rememberedPin = composer.rememberedValue()
                if (rememberedPin === Composer.Empty) {
                    // PreferenceStore.preferences must be set before this screen composes, or an
                    // IllegalStateException is thrown.
                    val preferences = PreferenceStore.preferences
                        ?: throw IllegalStateException("Do you forget to call initialize() first?")
                    // The PIN check runs only on first composition, so a PIN set or removed later
                    // is not seen until this slot is created again.
                    rememberedPin = preferences.contains("pin_lock")
                    composer.updateRememberedValue(rememberedPin)
                }
                val hasPin = rememberedPin as Boolean
                composer.endReplaceGroup()
                val navController = scaffold as NavController
                // This is true when the back stack holds an entry below the current one.
                val hasPrevious = navController.previousBackStackEntry != null
                val content = RouteComposables.content
                val color = x0.r_2.e_3
                composer.startReplaceGroup(1731157460)
                val action = screenContent as NavigationAction
                // changed compares by equals, so an equal action keeps the stored callback.
                val actionChanged = composer.changed(action)
                var rememberedFirst = composer.rememberedValue()
                if (actionChanged || rememberedFirst === Composer.Empty) {
                    rememberedFirst = o0.r_2(action, 3)
                    composer.updateRememberedValue(rememberedFirst)
                }
                val onFirst = rememberedFirst as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1731162049)
                var rememberedSecond = composer.rememberedValue()
                if (rememberedSecond === Composer.Empty) {
                    // This callback is built once because it captures no inputs that can change.
                    rememberedSecond = app.ui.content.A2_2(16)
                    composer.updateRememberedValue(rememberedSecond)
                }
                val onSecond = rememberedSecond as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1731165084)
                // Both the controller and the context are captured, so a new instance of either
                // one rebuilds the callback.
                val navigationChanged = composer.changedInstance(navController) or composer.changedInstance(context)
                var rememberedThird = composer.rememberedValue()
                if (navigationChanged || rememberedThird === Composer.Empty) {
                    rememberedThird = ScreenAction(28, navController, context)
                    composer.updateRememberedValue(rememberedThird)
                }
                val onThird = rememberedThird as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1731170963)
                // Back navigation is offered only without a PIN or when there is an entry to return to.
                var onBack: Function0<*>? = null
                // With a PIN and no previous entry, onBack stays null. With a PIN and a previous
                // entry, or with no PIN at all, a back callback is built.
                if (!hasPin || hasPrevious) {
                    // The nested group exists only when the condition holds, which keeps slot
                    // positions distinct from the case where it is skipped.
                    composer.startReplaceGroup(1731175682)
                    val controllerChanged = composer.changedInstance(navController)
                    var rememberedBack = composer.rememberedValue()
                    if (controllerChanged || rememberedBack === Composer.Empty) {
                        rememberedBack = o0.r_2(navController, 4)
                        composer.updateRememberedValue(rememberedBack)
                    }
                    onBack = rememberedBack as Function0<*>
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                PinComposables.pinScreen(color, onFirst, onSecond, onThird, onBack, composer, 3126)
            }
        }
    }
}
