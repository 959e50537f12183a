/*
 * Builds several Compose screens at the composer level: a popup host, a staged login intro, a user
 * menu dialog, a menu row and a one-child layout. Alongside them are helpers for cached vector
 * icons, offset clamping, binary search, measurable mapping, read-only copies, int-to-float
 * packing and buffer appends. Each screen function folds per-argument checks into a dirty bitmask
 * and takes the else branch when every field reads "same". Otherwise it reads slots, fills any
 * slot that holds the e0.o_2.a sentinel, emits nodes, and ends by storing an object built from its
 * own arguments on the scope returned by u().
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import D.C0_2
import D.p0_2
import D.r0_2

import N0.E_2
import N0.U_2
import N0.V_2

import Q0.x0_2

import app.ui.content.M0_2
import app.ui.content.O_2
import app.ui.content.T2_2
import app.ui.content.Y1_2

import android.view.View

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.T_2

import app.state.A0_2
import app.state.N_2
import app.state.f0_2
import app.state.h0_2
import app.state.k1_2
import app.state.v0_2

import java.util.Collections
import java.util.UUID

import q1.x_2

import r.D_2
import r.I_2
import r.J_2
import r.W_2

import r1.w_2

import s.Y

import x.C_2

import x0.P_2

import app.profile.Q_2

// Lazily built vector icons
@JvmField
var chevronLeftVector: D0.f_2? = null

/**
 * Nothing in the shown functions assigns or reads this field.
 */
@JvmField
var cachedVector: D0.f_2? = null

/**
 * Stays null until loadNotInterestedIcon runs; that function returns nothing, so this field is the
 * only way to get the built icon.
 */
@JvmField
var notInterestedVector: D0.f_2? = null

/**
 * Filled on the first backspaceIcon call and returned from then on.
 */
@JvmField
var backspaceVector: D0.f_2? = null

/**
 * The width goes first to C_2, and the color is wrapped in P_2 before it is passed.
 */
fun borderStroke(color: Long, width: Float): C_2 {
    return C_2(width, P_2(color))
}

/**
 * Hosts content in an x_2 built from the view, density, layout direction and a generated UUID.
 * That object is rebuilt only when the view or density changes, and three effect objects keyed on
 * it attach it, dispose it and push later argument changes.
 */
fun PopupWindow(
    onDismissRequest: (() -> Unit)?,
    properties: q1.v_2?,
    content: m0.n?,
    composer: e0.p_2?,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as e0.u_2
    composerImpl.c0(826668973)
    // Each argument owns a 3-bit field: onDismissRequest bits 0-2, properties 3-5, content 6-8.
    // When the caller's field is zero, the composer check decides the value: 4 if it returns true,
    // else 2 (16/32 and 128/256 for the later fields).
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(onDismissRequest)) 4 else 2) or changed
    } else {
        changed
    }
    // Bit 1 of defaults marks properties as omitted; its field is then forced to 0x30 and a
    // q1.v_2(7) replaces it, but only inside the work branch.
    val propertiesDefault = defaults and 2
    var popupProperties: q1.v_2?
    if (propertiesDefault != 0) {
        dirty = dirty or 0x30
        popupProperties = properties
    } else if ((changed and 0x30) == 0) {
        popupProperties = properties
        dirty = dirty or (if (composerImpl.f(properties)) 32 else 16)
    } else {
        popupProperties = properties
    }
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composerImpl.h(content)) 256 else 128) else dirty
    // The second argument is false only when bit 0 is clear and all three fields read their low
    // value: 2 + 16 + 128 = 146. That case goes to V() instead of rebuilding.
    if (composerImpl.S(dirtyAll and 1, (dirtyAll and 0x93) != 146)) {
        if (propertiesDefault != 0) {
            popupProperties = q1.v_2(7)
        }
        val view = composerImpl.j(AndroidCompositionLocals_androidKt.f) as View
        val density = composerImpl.j(x0_2.h) as c_2
        val layoutDirection = composerImpl.j(x0_2.n) as p_2
        val parentComposition: e0.s_2 = e0.b_2.r(composerImpl)
        val currentContent: f0_2 = e0.b_2.s(content, composerImpl)
        val noInputs = arrayOfNulls<Any>(0)
        // The factory is stored once, so the same function object reaches n0.k_2.e every time; the
        // zero-length input array means no key feeds into the UUID.
        var idFactory = composerImpl.P()
        val empty: h0_2 = e0.o_2.a
        if (idFactory === empty) {
            idFactory = q1.g_2.e
            composerImpl.l0(idFactory)
        }
        val popupId = n0.k_2.e(noInputs, idFactory as Function0<UUID>, composerImpl) as UUID
        // Only view and density key the rebuild; direction, dismiss callback and properties reach
        // an existing layout through the update slot further down.
        val keysChanged = composerImpl.f(view) or composerImpl.f(density)
        var layoutSlot = composerImpl.P()
        if (keysChanged || layoutSlot === empty) {
            val newLayout = x_2(onDismissRequest, popupProperties, view, layoutDirection, density, popupId)
            layoutSlot = newLayout
            val contentWrapper = E_2(currentContent, 6)
            val popupContent = m0.n(true, 346960332, contentWrapper)
            // The parent composition is set on the view before the wrapped content is assigned, n
            // is set and c() is called.
            val composeView: q1.u_2 = newLayout.g
            composeView.setParentCompositionContext(parentComposition)
            composeView.j.setValue(popupContent)
            composeView.n = true
            composeView.c()
            composerImpl.l0(layoutSlot)
        }
        val popupLayout = layoutSlot as x_2
        val unit = Unit
        val layoutChanged = composerImpl.h(popupLayout)
        var launchSlot = composerImpl.P()
        // A new effect object is made only when popupLayout differs from the last pass; with Unit
        // as key, N_2.d sees a constant key each time.
        if (layoutChanged || launchSlot === empty) {
            launchSlot = q1.b_2(popupLayout, null)
            composerImpl.l0(launchSlot)
        }
        N_2.d(composerImpl, unit, launchSlot as q1.b_2)
        val layoutChanged1 = composerImpl.h(popupLayout)
        var disposeSlot = composerImpl.P()
        if (layoutChanged1 || disposeSlot === empty) {
            disposeSlot = q1.c_2(popupLayout, 0)
            composerImpl.l0(disposeSlot)
        }
        N_2.b(popupLayout, disposeSlot as q1.c_2, composerImpl)
        // Update is forced by a new layout, a dismiss field of exactly 4, a properties field of
        // exactly 32, or a changed direction ordinal. Example: fields 4, 16, 128 give dirtyAll
        // 148, and 148 and 0xe is 4, so the update object is rebuilt.
        val updateNeeded = composerImpl.h(popupLayout) or ((dirtyAll and 0xe) == 4) or
            ((dirtyAll and 0x70) == 32) or composerImpl.d(layoutDirection.ordinal)
        var updateSlot = composerImpl.P()
        if (updateNeeded || updateSlot === empty) {
            updateSlot = q1.d_2(popupLayout, onDismissRequest, popupProperties, layoutDirection)
            composerImpl.l0(updateSlot)
        }
        N_2.f(updateSlot as q1.d_2, composerImpl)
    } else {
        composerImpl.V()
    }
    // Runs after both branches. In the skip branch popupProperties is still the raw argument, so
    // the stored object receives that rather than the default.
    val scope: A0_2? = composerImpl.u()
    if (scope != null) {
        scope.d = q1.e_2(onDismissRequest, popupProperties, content, changed, defaults)
    }
}

/**
 * Shows an intro whose parts are each tied to its own boolean state, all starting false. The title
 * shares the logo's state, and the footer sits outside the centered column.
 */
fun LoginIntroScreen(
    loginMode: Boolean,
    onLoginBackClicked: () -> Unit,
    onUseWithoutLoginClicked: () -> Unit,
    composer: e0.p_2?,
    changed: Int,
) {
    val composerImpl = composer as e0.u_2
    composerImpl.c0(-1866388132)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(loginMode)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onLoginBackClicked)) 32 else 16)
    }
    // Skips only when loginMode, onLoginBackClicked and onUseWithoutLoginClicked all read their
    // low value (146) and E() returns true.
    if (((if ((changed and 0x180) == 0) dirty or (if (composerImpl.h(onUseWithoutLoginClicked)) 256 else 128) else dirty) and 0x93) == 146 &&
        composerImpl.E()
    ) {
        composerImpl.V()
    } else {
        composerImpl.a0(2019572034)
        // Six states, each made with false and stored only when its slot still holds the sentinel;
        // between slots, T_2.j is called with a distinct integer.
        var introSlot = composerImpl.P()
        val empty: h0_2 = e0.o_2.a
        if (introSlot === empty) {
            introSlot = e0.b_2.n(false)
            composerImpl.l0(introSlot)
        }
        val introStarted = introSlot as f0_2
        var logoSlot = T_2.j(composerImpl, false, 2019573730)
        if (logoSlot === empty) {
            logoSlot = e0.b_2.n(false)
            composerImpl.l0(logoSlot)
        }
        val logoVisible = logoSlot as f0_2
        var taglineSlot = T_2.j(composerImpl, false, 2019575618)
        if (taglineSlot === empty) {
            taglineSlot = e0.b_2.n(false)
            composerImpl.l0(taglineSlot)
        }
        val taglineVisible = taglineSlot as f0_2
        var loginButtonSlot = T_2.j(composerImpl, false, 2019577602)
        if (loginButtonSlot === empty) {
            loginButtonSlot = e0.b_2.n(false)
            composerImpl.l0(loginButtonSlot)
        }
        val loginButtonVisible = loginButtonSlot as f0_2
        var skipButtonSlot = T_2.j(composerImpl, false, 2019579906)
        if (skipButtonSlot === empty) {
            skipButtonSlot = e0.b_2.n(false)
            composerImpl.l0(skipButtonSlot)
        }
        val skipButtonVisible = skipButtonSlot as f0_2
        var footerSlot = T_2.j(composerImpl, false, 2019581730)
        if (footerSlot === empty) {
            footerSlot = e0.b_2.n(false)
            composerImpl.l0(footerSlot)
        }
        val footerVisible = footerSlot as f0_2
        composerImpl.q(false)
        val unit = Unit
        composerImpl.a0(2019583927)
        var revealSlot = composerImpl.P()
        if (revealSlot === empty) {
            // One object receives all six states and is created once; later passes reuse it, so
            // N_2.d keeps getting the same instance under the constant Unit key.
            revealSlot = z3.h(introStarted, logoVisible, taglineVisible, loginButtonVisible, skipButtonVisible, footerVisible, null)
            composerImpl.l0(revealSlot)
        }
        val revealSequence = revealSlot as z3.h
        composerImpl.q(false)
        N_2.d(composerImpl, unit, revealSequence)
        // The background fills with fraction 1.0 and uses a brush from two colors: the scheme's
        // primary and a value derived from primary with 0.95.
        val baseModifier = q0.n.a
        val fillModifier: q0.q_2 = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
        val gradientColors = arrayOfNulls<x0.r_2>(2)
        val colorScheme: k1_2 = app.ui.content.P_2.a
        val primary = (composerImpl.j(colorScheme) as O_2).p
        gradientColors[0] = x0.r_2(primary)
        val fadedPrimary = x0.r_2.b((composerImpl.j(colorScheme) as O_2).p, 0.95f)
        gradientColors[1] = x0.r_2(fadedPrimary)
        val backgroundModifier: q0.q_2 =
            androidx.compose.foundation.a_2.a(fillModifier, b2.d_2.t(listOf(*gradientColors)))
        val boxPolicy: V_2 = D.o_2.d(q0.c_2.a, false)
        val boxKey = composerImpl.T.hashCode()
        val boxLocals: v0_2 = composerImpl.l()
        val boxModifier: q0.q_2 = q0.a_2.d(composerImpl, backgroundModifier)
        val constructor: P0.j_2 = P0.k_2.b
        // Node emission order used for every layout here: e0(), then k(constructor) when S is true
        // or o0() otherwise, then measure policy, locals, composite key and modifier. The key is
        // written only when S is true or the stored value differs from the hash.
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        val setMeasurePolicy: P0.i_2 = P0.k_2.g
        e0.b_2.t(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocalMap: P0.i_2 = P0.k_2.f
        e0.b_2.t(composerImpl, boxLocals, setLocalMap)
        val setCompositeKey: P0.i_2 = P0.k_2.j
        if (composerImpl.S || composerImpl.P() != boxKey) {
            kotlin.text.a_2.w(boxKey, composerImpl, boxKey, setCompositeKey)
        }
        val setModifier: P0.i_2 = P0.k_2.d
        e0.b_2.t(composerImpl, boxModifier, setModifier)
        val boxScope: androidx.compose.foundation.layout.b_2 = androidx.compose.foundation.layout.b_2.a
        val columnFill: q0.q_2 = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
        val spacing = 32f
        // Horizontal padding of 32 on the full-size column; the same 32 is used as item spacing in
        // the inner column and as the footer's last padding value.
        val columnPadding: q0.q_2 = androidx.compose.foundation.layout.a_2.m(columnFill, spacing, 0.0f, 2)
        val centerHorizontally: q0.f_2 = q0.c_2.n
        val columnPolicy: D.v_2 = D.u_2.a(D.j_2.e, centerHorizontally, composerImpl, 54)
        val columnKey = composerImpl.T.hashCode()
        val columnLocals: v0_2 = composerImpl.l()
        val columnModifier: q0.q_2 = q0.a_2.d(composerImpl, columnPadding)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, columnPolicy, setMeasurePolicy)
        e0.b_2.t(composerImpl, columnLocals, setLocalMap)
        if (composerImpl.S || composerImpl.P() != columnKey) {
            kotlin.text.a_2.w(columnKey, composerImpl, columnKey, setCompositeKey)
        }
        e0.b_2.t(composerImpl, columnModifier, setModifier)
        val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
        val headerPolicy: D.v_2 = D.u_2.a(D.j_2.g(spacing), centerHorizontally, composerImpl, 54)
        val headerKey = composerImpl.T.hashCode()
        val headerLocals: v0_2 = composerImpl.l()
        val headerModifier: q0.q_2 = q0.a_2.d(composerImpl, fillMaxWidth)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, headerPolicy, setMeasurePolicy)
        e0.b_2.t(composerImpl, headerLocals, setLocalMap)
        if (composerImpl.S || composerImpl.P() != headerKey) {
            kotlin.text.a_2.w(headerKey, composerImpl, headerKey, setCompositeKey)
        }
        e0.b_2.t(composerImpl, headerModifier, setModifier)
        // The logo enters with a fade and a 0.7 scale, both on a spring with 0.5 and 200.
        androidx.compose.animation.b_2.b(
            logoVisible.getValue() as Boolean, null,
            D_2.e(s.d_2.i(0.5f, 0.0f, null, 6), 2).a(D_2.g(0.7f, s.d_2.i(0.5f, 200.0f, null, 4))),
            D_2.f(null, 3).a(D_2.h(null, 0.0f, 7)), null, z3.g_2.a, composerImpl, 1597446,
        )
        // Fixed gaps after each block: 16 after the logo, 8 after the title, 48 after the tagline
        // and 5 between the two buttons.
        D.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(baseModifier, 16f))
        // The title has no state of its own; it appears and hides together with the logo.
        val titleVisible = logoVisible.getValue() as Boolean
        val titleFade: I_2 = D_2.e(s.d_2.i(0.5f, 0.0f, null, 6), 2)
        val titleSpring: Y = s.d_2.i(0.5f, 200.0f, null, 4)
        composerImpl.a0(105496327)
        var titleOffsetSlot = composerImpl.P()
        if (titleOffsetSlot === empty) {
            titleOffsetSlot = z.i_2(5)
            composerImpl.l0(titleOffsetSlot)
        }
        val titleOffset = titleOffsetSlot as z.i_2
        composerImpl.q(false)
        val titleSlide = r.C_2(5, titleOffset)
        // The offset lambdas for title (5), tagline (6) and footer (7) are kept in slots, so each
        // slide animation receives the same instance on every pass.
        androidx.compose.animation.b_2.b(
            titleVisible, null,
            titleFade.a(I_2(r.Y(null, W_2(titleSlide, titleSpring), null, null, false, null, 61))),
            D_2.f(null, 3).a(D_2.m(3, null)), null, z3.g_2.b, composerImpl, 1597446,
        )
        D.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(baseModifier, 8f))
        val taglineShown = taglineVisible.getValue() as Boolean
        val taglineFade: I_2 = D_2.e(s.d_2.i(0.5f, 0.0f, null, 6), 2)
        val taglineSpring: Y = s.d_2.i(0.5f, 0.0f, null, 6)
        composerImpl.a0(105530599)
        var taglineOffsetSlot = composerImpl.P()
        if (taglineOffsetSlot === empty) {
            taglineOffsetSlot = z.i_2(6)
            composerImpl.l0(taglineOffsetSlot)
        }
        val taglineOffset = taglineOffsetSlot as z.i_2
        composerImpl.q(false)
        val taglineSlide = r.C_2(5, taglineOffset)
        androidx.compose.animation.b_2.b(
            taglineShown, null,
            taglineFade.a(I_2(r.Y(null, W_2(taglineSlide, taglineSpring), null, null, false, null, 61))),
            D_2.f(null, 3).a(D_2.m(3, null)), null, z3.g_2.c, composerImpl, 1597446,
        )
        D.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(baseModifier, 48f))
        // The login button content captures loginMode and onLoginBackClicked; the skip button
        // below captures only onUseWithoutLoginClicked.
        androidx.compose.animation.b_2.b(
            loginButtonVisible.getValue() as Boolean, null,
            D_2.e(s.d_2.i(0.5f, 0.0f, null, 6), 2).a(D_2.g(0.9f, s.d_2.i(0.5f, 0.0f, null, 6))),
            D_2.f(null, 3).a(D_2.h(null, 0.0f, 7)), null,
            m0.o_2.e(-668047969, X.i_2(loginMode, onLoginBackClicked, 2), composerImpl),
            composerImpl, 1597446,
        )
        D.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(baseModifier, 5f))
        androidx.compose.animation.b_2.b(
            skipButtonVisible.getValue() as Boolean, null,
            D_2.e(s.d_2.i(0.5f, 0.0f, null, 6), 2).a(D_2.g(0.9f, s.d_2.i(0.5f, 0.0f, null, 6))),
            D_2.f(null, 3).a(D_2.h(null, 0.0f, 7)), null,
            m0.o_2.e(-821821024, C0_2(onUseWithoutLoginClicked, 10), composerImpl), composerImpl,
            1597446,
        )
        // These two q(true) calls close the header column and then the padded column, so the
        // footer is emitted as a direct child of the outer box.
        composerImpl.q(true)
        composerImpl.q(true)
        val footerShown = footerVisible.getValue() as Boolean
        val footerFade: I_2 = D_2.e(s.d_2.i(0.5f, 0.0f, null, 6), 2)
        val footerSpring: Y = s.d_2.i(0.5f, 0.0f, null, 6)
        composerImpl.a0(180780585)
        var footerOffsetSlot = composerImpl.P()
        if (footerOffsetSlot === empty) {
            footerOffsetSlot = z.i_2(7)
            composerImpl.l0(footerOffsetSlot)
        }
        val footerOffset = footerOffsetSlot as z.i_2
        composerImpl.q(false)
        val footerSlide = r.C_2(5, footerOffset)
        val footerEnter: I_2 = footerFade.a(I_2(r.Y(null, W_2(footerSlide, footerSpring), null, null, false, null, 61)))
        val footerExit: J_2 = D_2.f(null, 3).a(D_2.m(3, null))
        // The footer is aligned inside the box through boxScope.a with q0.c_2.h and uses the b_2.c
        // variant, which takes a modifier and extra flags 199680 and 16.
        androidx.compose.animation.b_2.c(
            footerShown,
            androidx.compose.foundation.layout.a_2.o(boxScope.a(baseModifier, q0.c_2.h), 0.0f, 0.0f, 0.0f, spacing, 7),
            footerEnter, footerExit,
            null, z3.g_2.e, composerImpl, 199680, 16,
        )
        // Closes the outer box opened first.
        composerImpl.q(true)
    }
    val scope: A0_2? = composerImpl.u()
    if (scope != null) {
        scope.d = X.c_2(loginMode, onLoginBackClicked, onUseWithoutLoginClicked, changed)
    }
}

/**
 * Draws a 280-wide card from Y1_2.c only while visible is true; its body captures the user data
 * and all callbacks.
 */
fun UserMenuDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    userName: String,
    email: String?,
    photoUrl: String?,
    isSignedIn: Boolean,
    onHomeClick: () -> Unit,
    onTagsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onDeleteAllClick: () -> Unit,
    onSignInClick: () -> Unit,
    onSignOutClick: () -> Unit,
    modifier: q0.q_2?,
    composer: e0.p_2?,
    changed: Int,
    changed1: Int,
) {
    val composerImpl = composer as e0.u_2
    composerImpl.c0(1661746407)
    // Ten arguments pack into dirty at 3 bits each, from visible at bits 0-2 up to
    // onDeleteAllClick at bits 27-29. The last three go into dirty1.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(visible)) 4 else 2) or changed
    } else {
        changed
    }
    val changedBit = 32
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onDismiss)) 32 else 16)
    }
    val sameBit = 128
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(userName)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(email)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.f(photoUrl)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.g(isSignedIn)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.h(onHomeClick)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.h(onTagsClick)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.h(onSettingsClick)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.h(onDeleteAllClick)) 536870912 else 268435456)
    }
    // The caller's bits are ORed in first here, the reverse of the other fields; the result is the
    // same because OR is order-independent.
    var dirty1 = if ((changed1 and 6) == 0) {
        changed1 or (if (composerImpl.h(onSignInClick)) 4 else 2)
    } else {
        changed1
    }
    if ((changed1 and 0x30) == 0) {
        // A false check gives 16 and a true one gives changedBit, 32, matching the 16/32 pattern
        // of the first field group.
        dirty1 = dirty1 or (if (!composerImpl.h(onSignOutClick)) 16 else changedBit)
    }
    val dirty2 = if ((changed1 and 0x180) == 0) dirty1 or (if (composerImpl.f(modifier)) 256 else sameBit) else dirty1
    // 306783378 is 0x12492492: the value 2 in each of the ten fields (2, 16, 128, ... 268435456
    // summed) with bit 0 clear. dirty2 must likewise read 146.
    if ((dirty and 0x12492493) == 306783378 && (dirty2 and 0x93) == 146 && composerImpl.E()) {
        composerImpl.V()
    } else {
        // When hidden, the function stores a restart object with final flag 0 and returns at once,
        // so the registration at the end with flag 1 is never reached.
        if (!visible) {
            val hiddenScope: A0_2? = composerImpl.u()
            if (hiddenScope != null) {
                hiddenScope.d = app.profile.O_2(
                    visible, onDismiss, userName, email, photoUrl, isSignedIn, onHomeClick, onTagsClick,
                    onSettingsClick, onDeleteAllClick, onSignInClick, onSignOutClick, modifier, changed, changed1, 0,
                )
            }
            return
        }
        val colorScheme: k1_2 = app.ui.content.P_2.a
        val containerColor: Long
        // Dark backgrounds get a slightly transparent surface, light ones the primary color
        if (x0.J_2.w((composerImpl.j(colorScheme) as O_2).n) < 0.5f) {
            // Each branch has its own a0 key, so the two color choices occupy separate groups. A w
            // value below 0.5 of color n picks r with 0.95; otherwise it picks p.
            composerImpl.a0(-756315279)
            containerColor = x0.r_2.b((composerImpl.j(colorScheme) as O_2).r, 0.95f)
            composerImpl.q(false)
        } else {
            composerImpl.a0(-756234772)
            containerColor = (composerImpl.j(colorScheme) as O_2).p
            composerImpl.q(false)
        }
        // The modifier gets width 280 and corner size 16. The container color comes from the
        // branch above.
        Y1_2.c(
            androidx.compose.foundation.layout.c_2.k(modifier, 280f), L.f_2.b(16f), Y1_2.m(containerColor, composerImpl, 0),
            Y1_2.n(8f, 62),
            null,
            m0.o_2.e(
                -632527015,
                Q_2(
                    onHomeClick, onDismiss, onTagsClick, onSettingsClick, onDeleteAllClick, isSignedIn,
                    onSignOutClick, onSignInClick, userName, email, photoUrl,
                ),
                composerImpl,
            ),
            composerImpl, 196608, 16,
        )
    }
    val scope: A0_2? = composerImpl.u()
    if (scope != null) {
        scope.d = app.profile.O_2(
            visible, onDismiss, userName, email, photoUrl, isSignedIn, onHomeClick, onTagsClick,
            onSettingsClick, onDeleteAllClick, onSignInClick, onSignOutClick, modifier, changed, changed1, 1,
        )
    }
}

/**
 * Shows a clickable row with a 36-size icon badge, a 12 gap and a 14-size label.
 */
fun MenuItem(
    iconRes: Int,
    label: String?,
    onClick: (() -> Unit)?,
    modifier: q0.q_2?,
    composer: e0.p_2?,
    changed: Int,
) {
    val composerImpl = composer as e0.u_2
    composerImpl.c0(1097472717)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.d(iconRes)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(label)) 32 else 16)
    }
    // The modifier is always treated as defaulted
    val dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (composerImpl.h(onClick)) 256 else 128) else dirty) or 0xc00
    // 0x493 tests bit 0 plus bits 1, 4, 7 and 10. Example: fields 2, 16, 128 with 0xc00 give 3218,
    // and 3218 and 0x493 = 1170, so V() runs if E() is true.
    val usedModifier: q0.q_2?
    if ((dirtyAll and 0x493) == 1170 && composerImpl.E()) {
        composerImpl.V()
        // On skip the stored restart object gets the passed modifier; on the work path it gets
        // q0.n.a instead.
        usedModifier = modifier
    } else {
        val baseModifier = q0.n.a
        // The click target is built from androidx.compose.foundation.layout.c_2.a with onClick and
        // flag 15, and the result is padded 8 and 12.
        val clickableModifier: q0.q_2 = androidx.compose.foundation.c_2.d(
            androidx.compose.foundation.layout.c_2.a, false, null,
            onClick, 15,
        )
        val spacing = 12f
        val paddedModifier: q0.q_2 = androidx.compose.foundation.layout.a_2.l(clickableModifier, 8f, spacing)
        val centerVertically: q0.g_2 = q0.c_2.k
        val rowPolicy: r0_2 = p0_2.a(D.j_2.a, centerVertically, composerImpl, 48)
        val rowKey = composerImpl.T.hashCode()
        val rowLocals: v0_2 = composerImpl.l()
        val rowModifier: q0.q_2 = q0.a_2.d(composerImpl, paddedModifier)
        val constructor: P0.j_2 = P0.k_2.b
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        val setMeasurePolicy: P0.i_2 = P0.k_2.g
        e0.b_2.t(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocalMap: P0.i_2 = P0.k_2.f
        e0.b_2.t(composerImpl, rowLocals, setLocalMap)
        val setCompositeKey: P0.i_2 = P0.k_2.j
        if (composerImpl.S || composerImpl.P() != rowKey) {
            kotlin.text.a_2.w(rowKey, composerImpl, rowKey, setCompositeKey)
        }
        val setModifier: P0.i_2 = P0.k_2.d
        e0.b_2.t(composerImpl, rowModifier, setModifier)
        // The badge is size 36, clipped with L.f_2.a and filled with a fixed color constant.
        val iconBackground: q0.q_2 = androidx.compose.foundation.a_2.b(
            s_2.e(androidx.compose.foundation.layout.c_2.g(baseModifier, 36f), L.f_2.a),
            x0.J_2.d(4282006074L), x0.J_2.a,
        )
        val iconBoxPolicy: V_2 = D.o_2.d(q0.c_2.e, false)
        val iconBoxKey = composerImpl.T.hashCode()
        val iconBoxLocals: v0_2 = composerImpl.l()
        val iconBoxModifier: q0.q_2 = q0.a_2.d(composerImpl, iconBackground)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, iconBoxPolicy, setMeasurePolicy)
        e0.b_2.t(composerImpl, iconBoxLocals, setLocalMap)
        if (composerImpl.S || composerImpl.P() != iconBoxKey) {
            kotlin.text.a_2.w(iconBoxKey, composerImpl, iconBoxKey, setCompositeKey)
        }
        e0.b_2.t(composerImpl, iconBoxModifier, setModifier)
        // dirtyAll and 0xe forwards the iconRes field as is, and (dirtyAll and 0x70) forwards
        // label's field, which sits in the same position in M0_2.a.
        M0_2.a(
            H0.c_2.B(iconRes, composerImpl, dirtyAll and 0xe), label,
            androidx.compose.foundation.layout.c_2.g(baseModifier, 20f), x0.r_2.e_3, composerImpl,
            (dirtyAll and 0x70) or 0xd80, 0,
        )
        composerImpl.q(true)
        D.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.k(baseModifier, spacing))
        val fontSize = s_2.k(14)
        // Label is the first argument of T2_2.d, so its field moves from bits 3-5 down to 0-2: a
        // field of 32 becomes (32 shr 3) and 0xe = 4.
        T2_2.d(
            label, null, (composerImpl.j(app.ui.content.P_2.a) as O_2).q, fontSize, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null,
            null, composerImpl, ((dirtyAll shr 3) and 0xe) or 0x6000, 0, 262122,
        )
        composerImpl.q(true)
        // Stored in usedModifier so the restart object at the end receives it in place of the
        // caller's modifier.
        usedModifier = baseModifier
    }
    val scope: A0_2? = composerImpl.u()
    if (scope != null) {
        scope.d = A3.h(iconRes, label, onClick, usedModifier, changed)
    }
}

/**
 * Emits one layout node with the q1.h.a measure policy and the given modifier, then runs content
 * inside it.
 */
fun SimpleLayout(
    modifier: q0.q_2?,
    content: Function2<e0.p_2, Int, Unit>?,
    composer: e0.p_2?,
    changed: Int,
) {
    val composerImpl = composer as e0.u_2
    composerImpl.c0(1090521195)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
    }
    if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
        // The policy object is stored once and read back on later passes.
        var policySlot = composerImpl.P()
        if (policySlot === e0.o_2.a) {
            policySlot = q1.h.a
            composerImpl.l0(policySlot)
        }
        val measurePolicy = policySlot as V_2
        val layoutKey = composerImpl.T.hashCode()
        val layoutLocals: v0_2 = composerImpl.l()
        val layoutModifier: q0.q_2 = q0.a_2.d(composerImpl, modifier)
        val constructor: P0.j_2 = P0.k_2.b
        // This reduces to the content field of dirty moved to bits 6-8. The later (shr 6) and 0xe
        // brings it back down, so content with field 32 is invoked with 4.
        val contentChanged =
            (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, measurePolicy, P0.k_2.g)
        e0.b_2.t(composerImpl, layoutLocals, P0.k_2.f)
        val setCompositeKey: P0.i_2 = P0.k_2.j
        if (composerImpl.S || composerImpl.P() != layoutKey) {
            kotlin.text.a_2.w(layoutKey, composerImpl, layoutKey, setCompositeKey)
        }
        e0.b_2.t(composerImpl, layoutModifier, P0.k_2.d)
        // A null content throws NullPointerException here, after the node has been opened and
        // before q(true) closes it.
        content!!.invoke(composerImpl, (contentChanged shr 6) and 0xe)
        composerImpl.q(true)
    } else {
        composerImpl.V()
    }
    val scope: A0_2? = composerImpl.u()
    if (scope != null) {
        scope.d = D0.T_2(modifier, content, changed, 2)
    }
}

/**
 * The result depends on reversed and on where offset falls around position and size - position.
 * Forward with size 10 and position 3: offset 7 gives 4, offset 2 gives 2. Forward with position
 * 9, offset 8 gives 0.
 */
fun clampedOffset(offset: Int, position: Int, size: Int, reversed: Boolean): Int {
    var value = offset
    var result = 0
    // Reversed with size 10 and position 3: offset 2 gives 2 and offset 8 gives 5. Reversed with
    // position 9, offset 1 falls through and gives 10 - 9 = 1.
    if (position < size) {
        if (if (!reversed) position <= value else size - position > value) {
            if (reversed) {
                return value
            }
            value -= position
            return value
        }
        if (if (reversed) position <= value else size - position > value) {
            if (!reversed) {
                return value
            }
            value -= position
            return value
        }
        if (!reversed) {
            return result
        }
    } else if (reversed) {
        return result
    }
    // Also reached when not reversed and position >= size, which yields zero or a negative value:
    // position 12 with size 10 gives -2.
    result = size - position
    return result
}

fun applyAlpha(modifier: q0.q_2?, alpha: Float): q0.q_2? {
    // Only an alpha of exactly 1.0 returns the modifier unchanged; any other value, NaN included,
    // is passed as the third argument with mask 520187.
    return if (alpha != 1.0f) {
        androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, true, 520187)
    } else {
        modifier
    }
}

// Returns the index of key, or -(insertion point + 1) when it is absent
fun binarySearch(values: LongArray, key: Long): Int {
    // values must be sorted ascending; with duplicates any matching index may come back, and an
    // empty array returns -1.
    var high = values.size - 1
    var low = 0
    while (low <= high) {
        // ushr keeps the midpoint correct even if low + high overflows Int, since the sum is read
        // as unsigned.
        val mid = (low + high) ushr 1
        val midValue = values[mid]
        if (key > midValue) {
            low = mid + 1
            continue
        }
        if (key >= midValue) {
            return mid
        }
        high = mid - 1
    }
    // Example: [10, 20, 30] with key 25 ends at low 2, which returns -3; key 20 returns 1.
    low++
    return -low
}

/**
 * Links each measurable to the reference that state.a finds for its id, setting M on the reference
 * and V on its widget when N is not null.
 */
fun buildMapping(state: w_2, measurables: List<*>) {
    val lastIndex = measurables.size - 1
    // An empty list returns without touching state; any element that is not a U_2 throws
    // ClassCastException.
    if (lastIndex >= 0) {
        var index = 0
        while (true) {
            val next = index + 1
            val measurable = measurables[index] as U_2
            var id = androidx.compose.ui.layout.a_2.a(measurable)
            // A measurable without an id gets a fresh b2.d_2(23) as its key. Each such fallback is
            // a new object, and state.a is looked up with it.
            if (id == null) {
                measurable.s()
                id = b2.d_2(23)
            }
            val reference: u1.b_2? = state.a(id)
            if (reference != null) {
                reference.M = measurable
                val widget: w1.e_2? = reference.N
                if (widget != null) {
                    widget.V = measurable
                }
            }
            // s() is called for every measurable, whether or not a reference was found.
            measurable.s()
            if (next > lastIndex) {
                return
            }
            index = next
        }
    }
}

fun backspaceIcon(): D0.f_2 {
    val cached = backspaceVector
    // The first call builds and stores the icon, and later calls return that instance. Nothing
    // guards two first calls on different threads from each building one.
    if (cached != null) {
        return cached
    }
    // Both the size and the viewport are 24 by 24, so the path coordinates below are in that
    // space.
    val builder = D0.e_2("Filled.Backspace", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val emptyPath: List<*> = D0.O_2.a
    val fill = P_2(x0.r_2.b)
    val path = D0.g_2(0)
    path.i(22.0f, 3.0f)
    path.g(7.0f, 3.0f)
    path.d(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f)
    path.g(0.0f, 12.0f)
    path.h(5.41f, 8.11f)
    path.d(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
    path.f(15.0f)
    path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.g(24.0f, 5.0f)
    path.d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
    path.b()
    path.i(19.0f, 15.59f)
    path.g(17.59f, 17.0f)
    path.g(14.0f, 13.41f)
    path.g(10.41f, 17.0f)
    path.g(9.0f, 15.59f)
    path.g(12.59f, 12.0f)
    path.g(9.0f, 8.41f)
    path.g(10.41f, 7.0f)
    path.g(14.0f, 10.59f)
    path.g(17.59f, 7.0f)
    path.g(19.0f, 8.41f)
    path.g(15.41f, 12.0f)
    path.g(19.0f, 15.59f)
    path.b()
    D0.e_2.a(builder, path.b, fill)
    // Two closed subpaths, each ended by b(), are added with the same fill before b() builds the
    // vector.
    val icon = builder.b()
    backspaceVector = icon
    return icon
}

/**
 * Cached in chevronLeftVector the same way as backspaceIcon, with one closed subpath.
 */
fun chevronLeftIcon(): D0.f_2 {
    val cached = chevronLeftVector
    if (cached != null) {
        return cached
    }
    val builder = D0.e_2("Rounded.ChevronLeft")
    val emptyPath: List<*> = D0.O_2.a
    val fill = P_2(x0.r_2.b)
    val path = D0.g_2(0)
    path.i(14.71f, 6.71f)
    path.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
    path.g(8.71f, 11.3f)
    path.d(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
    path.h(4.59f, 4.59f)
    path.d(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
    path.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
    path.g(10.83f, 12.0f)
    path.h(3.88f, -3.88f)
    path.d(0.39f, -0.39f, 0.38f, -1.03f, 0.0f, -1.41f)
    path.b()
    D0.e_2.a(builder, path.b, fill)
    val icon = builder.b()
    chevronLeftVector = icon
    return icon
}

fun loadNotInterestedIcon() {
    val cached = notInterestedVector
    if (cached != null) {
        return
    }
    val builder = D0.e_2("Rounded.NotInterested")
    val emptyPath: List<*> = D0.O_2.a
    val fill = P_2(x0.r_2.b)
    val path = D0.g_2(0)
    path.i(12.0f, 2.0f)
    path.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
    path.k(4.48f, 10.0f, 10.0f, 10.0f)
    path.k(10.0f, -4.48f, 10.0f, -10.0f)
    path.j(17.52f, 2.0f, 12.0f, 2.0f)
    path.b()
    path.i(12.0f, 20.0f)
    path.d(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
    path.d(0.0f, -1.85f, 0.63f, -3.55f, 1.69f, -4.9f)
    path.g(16.9f, 18.31f)
    path.c(15.55f, 19.37f, 13.85f, 20.0f, 12.0f, 20.0f)
    path.b()
    path.i(18.31f, 16.9f)
    path.g(7.1f, 5.69f)
    path.c(8.45f, 4.63f, 10.15f, 4.0f, 12.0f, 4.0f)
    path.d(4.42f, 0.0f, 8.0f, 3.58f, 8.0f, 8.0f)
    path.d(0.0f, 1.85f, -0.63f, 3.55f, -1.69f, 4.9f)
    path.b()
    D0.e_2.a(builder, path.b, fill)
    // Three closed subpaths make up the shape; the built vector is only stored, never returned.
    notInterestedVector = builder.b()
}

/**
 * Returns a pair built from measurer, the constraint set and remeasureRequesterState, and keeps it
 * in a slot. Later calls with other arguments get the stored pair unless the check on 257 reports
 * a change.
 */
fun rememberMeasurePolicy(
    scope: r1.q_2,
    remeasureRequesterState: f0_2,
    measurer: r1.v_2,
    composer: e0.p_2?,
): Pair<*, *> {
    val composerImpl = composer as e0.u_2
    composerImpl.b0(-441911751)
    composerImpl.b0(-3687241)
    // The constraint set is built from scope on the first pass only, so a different scope later
    // has no effect.
    var constraintSetSlot = composerImpl.P()
    val empty: h0_2 = e0.o_2.a
    if (constraintSetSlot === empty) {
        constraintSetSlot = r1.s_2(scope)
        composerImpl.l0(constraintSetSlot)
    }
    composerImpl.q(false)
    val constraintSet = constraintSetSlot as r1.s_2
    val optimizationLevel: Int = 257
    composerImpl.b0(-3686930)
    val levelChanged = composerImpl.f(optimizationLevel)
    var resultSlot = composerImpl.P()
    if (levelChanged || resultSlot === empty) {
        resultSlot = r1.n(measurer, constraintSet, remeasureRequesterState) to
            A4.h(10, remeasureRequesterState, constraintSet)
        composerImpl.l0(resultSlot)
    }
    composerImpl.q(false)
    val pair = resultSlot as Pair<*, *>
    // Closes the outer b0 group; the two inner groups were each closed right after their slot
    // reads.
    composerImpl.q(false)
    return pair
}

fun <T> toReadOnlyList(list: List<T>): List<T> {
    val size = list.size
    // Empty input returns emptyList() and one element returns a singleton. Larger lists are copied
    // into an ArrayList before wrapping, so later changes to the source do not show through.
    return if (size != 0) {
        if (size != 1) Collections.unmodifiableList(ArrayList(list))
        else Collections.singletonList(list.first())
    } else {
        emptyList()
    }
}

fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> {
    val size = map.size
    val result: Map<K, V>
    if (size != 0) {
        if (size != 1) {
            // LinkedHashMap keeps the source map's iteration order in the wrapped copy.
            result = Collections.unmodifiableMap(LinkedHashMap(map))
        } else {
            val entry = map.entries.first()
            result = Collections.singletonMap(entry.key, entry.value)
        }
    } else {
        result = emptyMap()
    }
    return result
}

// Converts a packed pair of ints into a packed pair of float bit patterns
fun toFloatPacked(packed: Long): Long {
    // Each half is read as a signed Int and converted to Float, and its raw bits are placed back
    // in the same half. Ints above 2^24 in magnitude can lose precision.
    val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
    // Masking the low half stops a negative float's sign bits from spreading into the upper 32
    // bits. Example: high 3 and low -2 give 0x40400000C0000000.
    return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

// Moves up to maxSize readable bytes of other to the write position of this buffer
fun t5.a_2.appendBuffer(other: t5.a_2, maxSize: Int): Int {
    // A negative maxSize would make size negative; nothing below rejects that case.
    val size = Math.min(other.c - other.b, maxSize)
    val limit = this.e_3
    val writePosition = this.c
    val writeRemaining = limit - writePosition
    // Example: limit 100, write 90, capacity 120 and size 15. The free space is 10 <= 15, the
    // check 120 - 100 + 10 = 30 passes, and 90 + 15 - 100 = 5 > 0 raises the limit to 120.
    if (writeRemaining <= size) {
        val capacity = this.f
        if (capacity - limit + writeRemaining < size) {
            throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
        }
        // When free space equals size exactly, this test yields 0 and the limit stays unchanged.
        if (writePosition + size - limit > 0) {
            this.e_3 = capacity
        }
    }
    val readPosition = other.b
    q5.b_2.a(other.a, this.a, readPosition, size, writePosition)
    // The bytes are copied from other's read position to this buffer's write position first; only
    // then are other.c and this.a called with the same count.
    other.c(size)
    this.a(size)
    return size
}
