/*
 * Draws the contents of a top app bar row as a composable lambda. It shows a navigation button,
 * then a settings button, then either a menu button when isCompact or a drawer button otherwise.
 * The click handlers for the settings and drawer buttons are remembered in composer slots keyed on
 * captured values, so they are rebuilt only when those keys change. Each a0 group opened on the
 * composer is closed by a matching q(false).
 */
package app.ui

import D.s0_2
import app.ui.content.Y1_2
import app.settings.SettingsStore
import app.statesaver.FlagHolder
import app.state.f0_2
import app.state.h0_2
import kotlinx.coroutines.CoroutineScope

class TopAppBarContent(
    val onNavigationClick: () -> Unit,
    val scope: CoroutineScope,
    val store: SettingsStore,
    val isCompact: Boolean,
    val onMenuClick: () -> Unit,
    val drawer: FlagHolder,
    val showDivider: Boolean,
    val enabledState: f0_2,
) : (s0_2, e0.p_2, Int) -> Unit {

    /**
     * The low bits are masked with 0x11. For example, changed = 16 gives 16 and 0x11 = 16, so if
     * E() allows it the body is skipped through V(). With changed = 17 the result is 17, so the
     * content is emitted again.
     */
    override fun invoke(rowScope: s0_2, composer: e0.p_2, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && (composer as e0.u_2).E()) {
            (composer as e0.u_2).V()
        } else {
            val modifier = q0.n.a
            // The settings button shares this 4f end padding, while the menu and drawer buttons
            // use 8f.
            val endPadding = 4f
            val navigationModifier =
                androidx.compose.foundation.layout.a_2.o(modifier, 0.0F, 0.0F, endPadding, 0.0F, 11)
            val navigationIcon = m0.o_2.e(-2085951218, ToggleIconLambda(showDivider, 0), composer)
            Y1_2.g(onNavigationClick, navigationModifier, false, null, null, null, navigationIcon, composer, 1572912, 60)

            val composerImpl = composer as e0.u_2
            composerImpl.a0(1423052181)
            val scope = this.scope
            // A non-short-circuit or is used, so both h calls run on every composition even when
            // the first already reports a change.
            val keysChanged = composerImpl.h(scope) or composerImpl.h(store)
            var remember = composerImpl.P()
            val empty: h0_2 = e0.o_2.a
            // A new TaskRunner is made when scope or store changed, or when the slot still holds
            // the empty marker on first composition. It is then stored with l0 for later reuse.
            if (keysChanged || remember === empty) {
                remember = TaskRunner(scope, enabledState, store, 1)
                composerImpl.l0(remember)
            }
            composerImpl.q(false)
            Y1_2.g(
                remember as Function0<*>,
                androidx.compose.foundation.layout.a_2.o(modifier, 0.0F, 0.0F, endPadding, 0.0F, 11),
                false,
                null,
                null,
                null,
                TopBarIcons.settingButtonContent,
                composerImpl,
                1572912,
                60
            )
            // The two layouts open groups with different keys, 1165438514 and 1165859184, so their
            // slots are kept apart when isCompact flips.
            if (isCompact) {
                composerImpl.a0(1165438514)
                val menuModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0F, 0.0F, 8f, 0.0F, 11)
                Y1_2.g(
                    onMenuClick,
                    menuModifier,
                    false,
                    null,
                    null,
                    null,
                    TopBarIcons.menuButtonContent,
                    composerImpl,
                    1572912,
                    60
                )
                composerImpl.q(false)
            } else {
                composerImpl.a0(1165859184)
                // This inner group remembers the drawer click handler keyed only on drawer. Its
                // SwitchedThunk with opcode 0 sets the drawer flag to true.
                composerImpl.a0(1423083172)
                val drawer = this.drawer
                val drawerChanged = composerImpl.h(drawer)
                var remember2 = composerImpl.P()
                if (drawerChanged || remember2 === empty) {
                    remember2 = SwitchedThunk(drawer, 0)
                    composerImpl.l0(remember2)
                }
                composerImpl.q(false)
                Y1_2.g(
                    remember2 as Function0<*>,
                    androidx.compose.foundation.layout.a_2.o(modifier, 0.0F, 0.0F, 8f, 0.0F, 11),
                    false,
                    null,
                    null,
                    null,
                    TopBarIcons.drawerButtonContent,
                    composerImpl,
                    1572912,
                    60
                )
                // This closes the outer group 1165859184, after the inner remember group was
                // already closed above.
                composerImpl.q(false)
            }
        }
    }
}
