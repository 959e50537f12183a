/*
 * Provides static Compose helpers: two screen composables, a vector painter kept across
 * recompositions, two lazily built icons, and small utilities for packed float pairs, bitmaps,
 * rectangles and content types. SignInScreen and LoginPrompt work the same way. Each combines the
 * incoming recomposeFlag with per-argument checks on the composer into a derived flag. It then
 * either calls V() or emits content, and finally gives the scope from u() a holder of all its
 * arguments. SignInScreen also keeps derived callbacks in composer slots and rebuilds them only
 * when their inputs' bits change. The packed-float helpers share one layout: the first value in
 * the high 32 bits and the second in the low 32.
 */
package app.ui2

import A3.C_2
import D.D0_2
import D0.F_2
import D0.Q_2
import D0.W_2
import M.G0_2
import Q0.L0_2
import Q0.x0_2
import app.ui.content.O_2
import app.ui.content.P_2
import app.ui.content.g2
import android.graphics.Bitmap
import android.os.Build
import app.state.A
import app.state.N_2
import app.state.w_2
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import messagebar.MessageBarState
import onetap.OneTapState
import p.Y
import x0.J_2
import app.profile.D_2
import app.profile.z_2

abstract class ComposeHelpers {

    abstract fun run()

    companion object {
        // Null until getRoundedCheck stores the built vector; once set it is never rebuilt.
        @JvmField
        var checkIcon: D0.f_2? = null

        @JvmField
        var cachedIcon: D0.f_2? = null

        // Null until getInfoIcon stores the built vector; once set it is never rebuilt.
        @JvmField
        var infoIcon: D0.f_2? = null

        // Emits the sign-in layout through g2.a. It then wires oneTapState to a.b_2.J with a
        // remembered result handler and dismiss handler, and passes isLoading with a remembered
        // navigation effect to N_2.d.
        @JvmStatic
        fun SignInScreen(
            isLoading: Boolean,
            oneTapState: OneTapState,
            messageBarState: MessageBarState,
            showLoginPromptFromCache: Boolean,
            onButtonClicked: () -> Unit,
            onSuccessfulFirebaseSignIn: (Any?) -> Unit,
            onFailedFirebaseSignIn: (Any?) -> Unit,
            onDialogDismissed: (Any?) -> Unit,
            navigateToHome: () -> Unit,
            composer: e0.p_2,
            recomposeFlag: Int
        ) {
            // Every later call goes through this cast, so a composer of any other type throws
            // ClassCastException here.
            val composerImpl = composer as e0.u_2
            composerImpl.c0(-654402338)

            // Each parameter owns a group of bits. When the caller left a group at zero, the
            // composer is asked and one of two values is ORed in: for isLoading, 4 when g returns
            // true and 2 otherwise, so recomposeFlag 0 with g true gives 4. A nonzero group is
            // kept as the caller passed it.
            var _recomposeFlag = if ((recomposeFlag and 6) == 0) {
                (if (composerImpl.g(isLoading)) 4 else 2) or recomposeFlag
            } else {
                recomposeFlag
            }
            // For oneTapState, the 0x40 bit of recomposeFlag decides whether f or h is asked;
            // messageBarState below does the same with 0x200.
            if ((recomposeFlag and 0x30) == 0) {
                val changed = if ((recomposeFlag and 0x40) == 0) {
                    composerImpl.f(oneTapState)
                } else {
                    composerImpl.h(oneTapState)
                }
                _recomposeFlag = _recomposeFlag or (if (changed) 32 else 16)
            }
            if ((recomposeFlag and 0x180) == 0) {
                val changed = if ((recomposeFlag and 0x200) == 0) {
                    composerImpl.f(messageBarState)
                } else {
                    composerImpl.h(messageBarState)
                }
                _recomposeFlag = _recomposeFlag or (if (changed) 256 else 128)
            }
            if ((recomposeFlag and 0xc00) == 0) {
                _recomposeFlag = _recomposeFlag or (if (composerImpl.g(showLoginPromptFromCache)) 2048 else 1024)
            }
            if ((recomposeFlag and 0x6000) == 0) {
                _recomposeFlag = _recomposeFlag or (if (composerImpl.h(onButtonClicked)) 16384 else 8192)
            }
            if ((0x30000 and recomposeFlag) == 0) {
                _recomposeFlag = _recomposeFlag or (if (composerImpl.h(onSuccessfulFirebaseSignIn)) 131072 else 65536)
            }
            if ((0x180000 and recomposeFlag) == 0) {
                _recomposeFlag = _recomposeFlag or (if (composerImpl.h(onFailedFirebaseSignIn)) 1048576 else 524288)
            }
            if ((0xc00000 and recomposeFlag) == 0) {
                _recomposeFlag = _recomposeFlag or (if (composerImpl.h(onDialogDismissed)) 8388608 else 4194304)
            }
            val _changedFlag = if ((0x6000000 and recomposeFlag) == 0) {
                _recomposeFlag or (if (composerImpl.h(navigateToHome)) 67108864 else 33554432)
            } else {
                _recomposeFlag
            }

            // The mask 0x2492493 keeps bit 0 plus the lower bit of each group (2, 16, 128 …
            // 33554432). The test value is 0x2492492, so it holds only when bit 0 is clear and
            // every group carries its lower value rather than the higher one, such as 4 or 32.
            // Only then, and if E() returns true, V() runs instead of the content.
            if ((_changedFlag and 0x2492493) == 38347922 && composerImpl.E()) {
                composerImpl.V()
            } else {
                g2.a(
                    D.c_2.g(
                        q0.a_2.b(
                            androidx.compose.foundation.a_2.b(
                                q0.n.a,
                                (composerImpl.j(P_2.a) as O_2).p,
                                J_2.a
                            ),
                            L0_2.a,
                            D0_2(2)
                        )
                    ),
                    null, null, null, null, 0, 0L, 0L, null,
                    m0.o_2.e(
                        -949625747,
                        G0_2(1, messageBarState, onButtonClicked, showLoginPromptFromCache),
                        composerImpl
                    ),
                    composerImpl,
                    805306368,
                    510
                )

                composerImpl.a0(1002507407)
                // Bits 0x70000 hold onSuccessfulFirebaseSignIn's group and 0x380000 hold
                // onFailedFirebaseSignIn's; a group equal to its higher value (131072 or 1048576)
                // forces a new handler.
                val signInCallbacksChanged = ((_changedFlag and 0x70000) == 131072) or
                        ((_changedFlag and 0x380000) == 1048576)
                var signInSlot = composerImpl.P()
                val empty = e0.o_2.a
                // A new o0.l_2 is built and passed to l0 only when a callback changed or the slot
                // still holds the e0.o_2.a sentinel; otherwise the stored handler is reused.
                if (signInCallbacksChanged || signInSlot === empty) {
                    signInSlot = o0.l_2(2, onSuccessfulFirebaseSignIn, onFailedFirebaseSignIn)
                    composerImpl.l0(signInSlot)
                }
                val signInResultHandler = signInSlot as Function1<*, *>
                composerImpl.q(false)

                composerImpl.a0(1002523339)
                // Same rule for the dismiss handler: 0x1c00000 is onDialogDismissed's group and
                // 8388608 is its higher value.
                val dismissCallbackChanged = (_changedFlag and 0x1c00000) == 8388608
                var dismissSlot = composerImpl.P()
                if (dismissCallbackChanged || dismissSlot === empty) {
                    dismissSlot = E3.v_2(9, onDialogDismissed)
                    composerImpl.l0(dismissSlot)
                }
                val dismissHandler = dismissSlot as Function1<*, *>
                composerImpl.q(false)

                // The last argument moves oneTapState's group (bits 4 to 6) down to bits 1 to 3
                // and adds 0x30. With oneTapState at 32, (32 shr 3) and 0xe gives 4, so 0x34 is
                // passed.
                a.b_2.J(
                    oneTapState,
                    null,
                    signInResultHandler,
                    dismissHandler,
                    composerImpl,
                    0x30 or ((_changedFlag shr 3) and 0xe)
                )

                composerImpl.a0(1002526913)
                // The effect captures isLoading and navigateToHome, so the higher value of either
                // one rebuilds it: 4 in bits 0xe or 67108864 in bits 0xe000000.
                val navigationInputsChanged = ((_changedFlag and 0xe) == 4) or
                        ((_changedFlag and 0xe000000) == 67108864)
                var navigationSlot = composerImpl.P()
                if (navigationInputsChanged || navigationSlot === empty) {
                    navigationSlot = z3.a_2(isLoading, navigateToHome, null)
                    composerImpl.l0(navigationSlot)
                }
                val navigationEffect = navigationSlot as Function2<*, *, *>
                composerImpl.q(false)
                N_2.d(composerImpl, isLoading, navigationEffect)
            }

            val scope = composerImpl.u()
            if (scope != null) {
                // The holder gets the incoming recomposeFlag rather than the derived _changedFlag,
                // so a rerun recomputes every group from the same caller bits.
                scope.d = C_2(
                    isLoading,
                    oneTapState,
                    messageBarState,
                    showLoginPromptFromCache,
                    onButtonClicked,
                    onSuccessfulFirebaseSignIn,
                    onFailedFirebaseSignIn,
                    onDialogDismissed,
                    navigateToHome,
                    recomposeFlag
                )
            }
        }

        @JvmStatic
        fun singleAutofillType(
            type: String
        ): r0.d_2 {
            // Wraps the single type in a one-element set.
            return r0.d_2(
                setOf(type)
            )
        }

        // Emits a dialog through o_2.b only while showPrompt is true. Its body D_2 gets onDismiss,
        // onLoginClicked and isLoading, and onDismiss is also o_2.b's first argument.
        @JvmStatic
        fun LoginPrompt(
            showPrompt: Boolean,
            isLoading: Boolean,
            onDismiss: () -> Unit,
            onLoginClicked: () -> Unit,
            composer: e0.p_2,
            recomposeFlag: Int
        ) {
            val composerImpl = composer as e0.u_2
            composerImpl.c0(793732845)

            // The groups here are showPrompt 4/2, isLoading 32/16, onDismiss 256/128 and
            // onLoginClicked 2048/1024; a group the caller already set is kept.
            var _recomposeFlag = if ((recomposeFlag and 6) == 0) {
                (if (composerImpl.g(showPrompt)) 4 else 2) or recomposeFlag
            } else {
                recomposeFlag
            }
            if ((recomposeFlag and 0x30) == 0) {
                _recomposeFlag = _recomposeFlag or (if (composerImpl.g(isLoading)) 32 else 16)
            }
            if ((recomposeFlag and 0x180) == 0) {
                _recomposeFlag = _recomposeFlag or (if (composerImpl.h(onDismiss)) 256 else 128)
            }
            if ((recomposeFlag and 0xc00) == 0) {
                _recomposeFlag = _recomposeFlag or (if (composerImpl.h(onLoginClicked)) 2048 else 1024)
            }

            // The mask 0x493 keeps bit 0 and bits 1, 4, 7 and 10. Equality with 1170 (0x492) needs
            // bit 0 clear and every group at its lower value, and then E() decides whether V()
            // replaces the body.
            if ((_recomposeFlag and 0x493) == 1170 && composerImpl.E()) {
                composerImpl.V()
            } else if (showPrompt) {
                // Flag example: onDismiss at 256 gives (256 shr 6) and 0xe = 4, so 0x1b4 is
                // passed. When showPrompt is false nothing is emitted, but the scope below is
                // still set.
                o_2.b(
                    onDismiss,
                    q1.v_2(true, true, false),
                    m0.o_2.e(1623794463, D_2(onDismiss, onLoginClicked, isLoading), composerImpl),
                    composerImpl,
                    ((_recomposeFlag shr 6) and 0xe) or 0x1b0,
                    0
                )
            }

            // As in SignInScreen, the holder captures the incoming recomposeFlag.
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = z_2(showPrompt, isLoading, onDismiss, onLoginClicked, recomposeFlag)
            }
        }

        // Packs two floats into the high and low 32 bits of a Long.
        @JvmStatic
        fun packFloatPair(
            float1: Float,
            float2: Float
        ): Long {
            // Example: packing (1f, 2f) gives 0x3F80000040000000.
            val high = float1.toRawBits().toLong()
            // Masking float2's bits to 32 stops sign extension; otherwise a negative float2 would
            // fill the high half with ones and erase float1.
            return (float2.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun bitmapByteCount(
            bitmap: Bitmap
        ): Int {
            // A recycled bitmap fails here with IllegalStateException before any size is read.
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            }
            return try {
                // Any exception from allocationByteCount falls back to the estimate below.
                bitmap.allocationByteCount
            } catch (e: Exception) {
                // Estimate from dimensions and bytes per pixel of the config
                val width = bitmap.width
                // Example: a 100 x 50 RGB_565 bitmap gives 5000 pixels times 2, which is 10000
                // bytes.
                val pixels = bitmap.height * width
                val config = bitmap.config
                // RGBA_F16 is compared only from API 26, where it exists. ARGB_8888, a null config
                // and every other config count as 4 bytes.
                val bytesPerPixel = if (config == Bitmap.Config.ALPHA_8) {
                    1
                } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                    2
                } else if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) {
                    8
                } else {
                    4
                }
                bytesPerPixel * pixels
            }
        }

        // Halves both floats packed in the Long.
        @JvmStatic
        fun halvePacked(
            long1: Long
        ): Long {
            // Unpacks the high half as the first float and the low half as the second, halves
            // each, then repacks in the same order, so (8f, 4f) becomes (4f, 2f).
            val first = Float.fromBits((long1 shr 32).toInt()) / 2.0f
            val second = Float.fromBits((long1 and 0xffffffffL).toInt()) / 2.0f
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        // Builds the "Rounded.Check" vector once and caches it in checkIcon.
        @JvmStatic
        fun getRoundedCheck() {
            // Nothing is returned, so callers read the icon from checkIcon after this call.
            if (checkIcon != null) {
                return
            }
            val builder = D0.e_2("Rounded.Check")
            val emptyPath = D0.O_2.a
            val fill = x0.P_2(x0.r_2.b)
            val path = D0.g_2(0)
            path.i(9.0f, 16.17f)
            path.g(5.53f, 12.7f)
            path.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            path.d(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            path.h(4.18f, 4.18f)
            path.d(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            path.g(20.29f, 7.71f)
            path.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            path.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            path.g(9.0f, 16.17f)
            path.b()
            // The path's b list is added with the fill only after b() on the path, and builder.b()
            // produces the value stored in checkIcon.
            D0.e_2.a(builder, path.b, fill)
            checkIcon = builder.b()
        }

        @JvmStatic
        fun toContentTypeArray(
            contentType: r0.k_2
        ): Array<String> {
            // Only r0.d_2 is accepted; any other r0.k_2 throws ClassCastException here.
            val types = (contentType as r0.d_2).b as Collection<String>
            return types.toTypedArray()
        }

        // Builds the "Rounded.Info" vector once and caches it in infoIcon.
        @JvmStatic
        fun getInfoIcon() {
            // Uses the same cache-once rule as getRoundedCheck, writing infoIcon.
            if (infoIcon != null) {
                return
            }
            val builder = D0.e_2("Rounded.Info")
            val emptyPath = D0.O_2.a
            val fill = x0.P_2(x0.r_2.b)
            val path = D0.g_2(0)
            path.i(12.0f, 2.0f)
            path.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.k(4.48f, 10.0f, 10.0f, 10.0f)
            path.k(10.0f, -4.48f, 10.0f, -10.0f)
            path.j(17.52f, 2.0f, 12.0f, 2.0f)
            path.b()
            path.i(12.0f, 17.0f)
            path.d(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
            path.m(-4.0f)
            path.d(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            path.k(1.0f, 0.45f, 1.0f, 1.0f)
            path.m(4.0f)
            path.d(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
            path.b()
            path.i(13.0f, 9.0f)
            path.f(-2.0f)
            path.g(11.0f, 7.0f)
            path.f(2.0f)
            path.m(2.0f)
            path.b()
            D0.e_2.a(builder, path.b, fill)
            infoIcon = builder.b()
        }

        @JvmStatic
        fun isHardware(
            config: Bitmap.Config?
        ): Boolean {
            // SDK_INT is tested first so HARDWARE, which exists from API 26, is not read on older
            // releases; a null config gives false.
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        // Keeps one Q_2 painter per call site across passes and refreshes it on each pass; the
        // vector content runs in a separate w_2 composition stored on painter.h.
        @JvmStatic
        fun rememberVectorPainter(
            vectorSpec: v.a_2,
            z: Boolean,
            composer: e0.p_2
        ): Q_2 {
            val defaultContent = u.f_2.a
            val image = vectorSpec.a
            val content = m0.o_2.e(-1895266590, u.a_2(z, vectorSpec), composer)
            val localDensity = x0_2.h
            val composerImpl = composer as e0.u_2
            val density = composerImpl.j(localDensity) as c_2
            val widthPx = density.d0(image.b)
            val heightPx = density.d0(image.c)
            // Width from image.b goes in the high half and height from image.c in the low half,
            // the packFloatPair layout.
            val size = (widthPx.toRawBits().toLong() shl 32) or (heightPx.toRawBits().toLong() and 0xffffffffL)
            val viewportWidth = image.d
            val viewportHeight = image.e
            val viewportSize = D0.b_2.f(viewportWidth, viewportHeight, size)
            val tintColor = image.g
            val tintBlendMode = image.h
            // The filter slot is recomputed when e or d report a change in tint color or blend
            // mode, or when the slot is empty.
            val tintChanged = composerImpl.e(tintColor) or composerImpl.d(tintBlendMode)
            var colorFilterSlot = composerImpl.P()
            val empty = e0.o_2.a
            if (tintChanged || colorFilterSlot === empty) {
                // 16L is the unspecified color: no tint filter then
                colorFilterSlot = if (tintColor != 16L) x0.l_2(tintColor, tintBlendMode) else null
                composerImpl.l0(colorFilterSlot)
            }
            val colorFilter = colorFilterSlot as x0.l_2?

            composerImpl.a0(789580759)
            var painterSlot = composerImpl.P()
            // The painter is created only on the first pass; with no key check it survives every
            // later pass, and only its properties change.
            if (painterSlot === empty) {
                painterSlot = Q_2(D0.c_2())
                composerImpl.l0(painterSlot)
            }
            val painter = painterSlot as Q_2
            // Runs on every pass, not only on creation, so size, viewport and filter changes reach
            // the existing painter.
            D0.b_2.d(painter, size, viewportSize, image.a, colorFilter, true)

            val parent = e0.b_2.r(composerImpl)
            // Content is set on the composition only inside this branch, so a pass with an
            // unchanged viewport keeps the content set earlier.
            val viewportChanged = composerImpl.c(viewportWidth) or composerImpl.c(viewportHeight)
            var compositionSlot = composerImpl.P()
            if (viewportChanged || compositionSlot === empty) {
                // Reuse the painter's composition unless it was disposed
                val existing = painter.h
                val newComposition: w_2
                if (existing != null && !existing.c()) {
                    newComposition = existing
                } else {
                    val applier = F_2(painter.g.b)
                    newComposition = A(parent, applier)
                }
                compositionSlot = newComposition
                val vectorContent = W_2(content, viewportSize)
                newComposition.f(m0.n(true, 1749374910, vectorContent))
                composerImpl.l0(compositionSlot)
            }
            val composition = compositionSlot as w_2
            // Written on every pass so painter.h names the composition held in the slot, which the
            // reuse check above reads next time.
            painter.h = composition

            val compositionChanged = composerImpl.h(composition)
            var disposerSlot = composerImpl.P()
            // The A0.b_2 value is rebuilt whenever h reports a different composition, and it is
            // passed with the painter to N_2.b.
            if (compositionChanged || disposerSlot === empty) {
                disposerSlot = A0.b_2(composition, 3)
                composerImpl.l0(disposerSlot)
            }
            N_2.b(painter, disposerSlot as Function1<*, *>, composerImpl)
            // Closes the group opened by a0(789580759) before the painter slot read.
            composerImpl.q(false)
            return painter
        }

        @JvmStatic
        fun roundRect(
            rect: w0.c_2
        ): l_2 {
            // Math.round rounds half up, so 1.5 gives 2 and -1.5 gives -1.
            return l_2(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d))
        }

        // Subtracts amount from both packed floats, never going below zero.
        @JvmStatic
        fun shrinkPacked(
            long1: Long,
            amount: Float
        ): Long {
            // Each half is clamped at zero separately: (10f, 3f) minus 5 gives (5f, 0f), repacked
            // in the packFloatPair layout.
            val first = Math.max(0.0f, Float.fromBits((long1 shr 32).toInt()) - amount)
            val second = Math.max(0.0f, Float.fromBits((long1 and 0xffffffffL).toInt()) - amount)
            return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun withTestTags(
            vararg testTags: Any?
        ): q0.q_2 {
            val modifier = q0.n.a
            // The whole vararg array goes into Y as one value, so a call with no tags still passes
            // an empty array.
            return X0.n.a(modifier, false, Y(testTags, 11))
        }

        @JvmStatic
        fun typeInfo(
            reifiedType: Type,
            kClass: KClass<*>,
            type: KType?
        ): p5.a_2 {
            return p5.a_2(reifiedType, kClass, type)
        }
    }
}
