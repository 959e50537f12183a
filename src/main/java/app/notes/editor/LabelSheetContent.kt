/*
 * Builds a sheet in one invoke call: two nested containerColor nodes hold two sections, each
 * opened by a BitUtils.o call with a literal and holding two rows of three cells, with a
 * dividerColor divider between the sections. The first section passes each cell a selected flag, a
 * click lambda and a drawable id to BitUtils.h; the second passes each *Icon lambda and a drawable
 * id to BitUtils.g. Every node is built by the same steps on composerImpl, sharing factory,
 * setComposeNodeCompositeKeyHash and a few modifiers. The twenty e0() starts are matched in number
 * by sixteen q(true) calls plus four true flags given to ComposeSurfaceHelper.t.
 */
package app.notes.editor

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.interop.ComposeSurfaceHelper
import app.state.BitUtils
import com.drarotro.noteskeeper.R

/**
 * All twenty constructor values are read-only and are only read inside invoke. containerColor goes
 * into two nested nodes and dividerColor only into the divider. Despite their names, the six *Icon
 * values are () -> Unit functions; the drawable each cell shows comes from an R id chosen in
 * invoke, not from these values.
 */
class LabelSheetContent(
    val containerColor: Long,
    val dividerColor: Long,
    val firstSelected: Boolean,
    val onFirstClick: () -> Unit,
    val secondSelected: Boolean,
    val onSecondClick: () -> Unit,
    val thirdSelected: Boolean,
    val onThirdClick: () -> Unit,
    val fourthSelected: Boolean,
    val onFourthClick: () -> Unit,
    val fifthSelected: Boolean,
    val onFifthClick: () -> Unit,
    val sixthSelected: Boolean,
    val onSixthClick: () -> Unit,
    val firstIcon: () -> Unit,
    val secondIcon: () -> Unit,
    val thirdIcon: () -> Unit,
    val fourthIcon: () -> Unit,
    val fifthIcon: () -> Unit,
    val sixthIcon: () -> Unit,
) : Function3<D.w_2, e0.p_2?, Int, Unit> {
    /**
     * composer must be a non-null e0.u_2, because it is cast to that type before any use, and a
     * null or other type makes the cast throw. Only the bits of i selected by the mask 0x11 are
     * read, and only in the skip test.
     */
    override fun invoke(sheetScope: D.w_2, composer: e0.p_2?, i: Int) {
        // Nothing changed and the composer may skip: skip the whole group
        if ((i and 0x11) == 16 && (composer as e0.u_2).E()) {
            (composer as e0.u_2).V()
            // Nothing after V() runs, so either every e0() and q(true) below happens or none does,
            // and the counts stay equal.
            return
        }
        // modifier is used only as the base of the four c_2.d(modifier, 12f) values handed to
        // D.c_2.b, one before each row.
        val modifier: q0.n = q0.n.a
        // modifier8 is shared: it starts both containerColor chains and is also passed unchanged
        // as the own modifier of each of the four row nodes d5, d6, d7 and d8.
        val modifier8: FillElement = androidx.compose.foundation.layout.c_2.a
        // modifier9 is the third argument of all three androidx.compose.foundation.a_2.b calls:
        // the outer node, the inner node and the divider.
        val modifier9: x0.I_2 = x0.J_2.a
        val b: q0.q_2 = androidx.compose.foundation.a_2.b(modifier8, containerColor, modifier9)
        // Outer chain: modifier8, then containerColor and modifier9 through a_2.b, then k with
        // 12f; the inner chain below differs by an extra L.f_2.b(20) step and 16f.
        val modifierBuilder: q0.q_2 = androidx.compose.foundation.layout.a_2.k(b, 12f)
        // The outer node's policy uses q0.c_2.a; each cell later uses the same D.o_2.d with
        // q0.c_2.e, both with false.
        val measurePolicy: N0.V_2 = D.o_2.d(q0.c_2.a, false)
        // Every later step goes through this one cast reference, so the composer is cast once for
        // the whole build.
        val composerImpl: e0.u_2 = composer as e0.u_2
        // Each node below repeats this template: read T's hash and l() before e0(), choose
        // k(factory) or o0() by S, write the g and f entries with e0.b_2.t, run w only when
        // needed, then write d.
        val currentHashCode: Int = composerImpl.T.hashCode()
        val B: e0.v0_2 = composerImpl.l()
        val modifier2: q0.q_2 = q0.a_2.d(composerImpl, modifierBuilder)
        // factory and setComposeNodeCompositeKeyHash are read once and reused by all twenty node
        // blocks instead of being fetched again per node.
        val factory: P0.j_2 = P0.k_2.b
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        // The measure policy is written under P0.k_2.g and the l() value under P0.k_2.f before any
        // child node is started.
        e0.b_2.t(composerImpl, measurePolicy, P0.k_2.g)
        e0.b_2.t(composerImpl, B, P0.k_2.f)
        val setComposeNodeCompositeKeyHash: P0.i_2 = P0.k_2.j
        // w runs when S is true or when P() differs from the hash read before e0(); with S false
        // and P() equal to currentHashCode it is skipped.
        if (composerImpl.S || composerImpl.P() != currentHashCode) {
            kotlin.text.a_2.w(currentHashCode, composerImpl, currentHashCode, setComposeNodeCompositeKeyHash)
        }
        // d is written last in every block, after g, f and the optional w step, always in this
        // order.
        e0.b_2.t(composerImpl, modifier2, P0.k_2.d)
        // Inner chain: m1.s_2.e applies L.f_2.b(20) to modifier8, then containerColor and
        // modifier9 go through a_2.b, so containerColor is set on both the outer and the inner
        // node.
        val b2: q0.q_2 = androidx.compose.foundation.a_2.b(
            m1.s_2.e(modifier8, L.f_2.b(20)),
            containerColor,
            modifier9
        )
        val measurePolicy2_2: q0.q_2 = androidx.compose.foundation.layout.a_2.k(b2, 16f)
        // measurePolicy2_2 is a q0.q_2 modifier chain, not a policy; a_2.g wraps it and the
        // wrapped result becomes this node's modifier3.
        val intrinsicModifier: q0.q_2 = androidx.compose.foundation.layout.a_2.g(measurePolicy2_2)
        val modifier7: q0.g_2 = q0.c_2.j
        // modifier7 from q0.c_2.j is shared by all five D.p0_2.a calls; this one alone uses 16f
        // and the flag 54, the four row calls use 12f and 6.
        val measurePolicy4: D.h = D.j_2.g(16f)
        val scrollState: D.r0_2 =
            D.p0_2.a(measurePolicy4, modifier7, composerImpl, 54)
        // Locals are numbered out of order (3, 5, 2, 6, then 7 onward), so match each hash and l()
        // value to its block by position, not by suffix.
        val currentHashCode3: Int = composerImpl.T.hashCode()
        val B3: e0.v0_2 = composerImpl.l()
        val modifier3: q0.q_2 = q0.a_2.d(composerImpl, intrinsicModifier)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, scrollState, P0.k_2.g)
        e0.b_2.t(composerImpl, B3, P0.k_2.f)
        // Compares against currentHashCode3, the hash read just before this block's e0(), never
        // against another block's captured value.
        if (composerImpl.S || composerImpl.P() != currentHashCode3) {
            kotlin.text.a_2.w(currentHashCode3, composerImpl, currentHashCode3, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier3, P0.k_2.d)
        // First section node: D.s0_2.a(1.0f), then a_2.m with 8f, 0.0f and 2, on a D.u_2.a policy
        // from D.j_2.c and q0.c_2.m; the second section repeats these exact arguments.
        val b3: q0.q_2 = D.s0_2.a(1.0f)
        val modifier10: q0.q_2 = androidx.compose.foundation.layout.a_2.m(b3, 8f, 0.0f, 2)
        val d4: D.v_2 = D.u_2.a(
            D.j_2.c,
            q0.c_2.m,
            composerImpl,
            0
        )
        val currentHashCode5: Int = composerImpl.T.hashCode()
        val B5: e0.v0_2 = composerImpl.l()
        val modifier5: q0.q_2 = q0.a_2.d(composerImpl, modifier10)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, d4, P0.k_2.g)
        e0.b_2.t(composerImpl, B5, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode5) {
            kotlin.text.a_2.w(currentHashCode5, composerImpl, currentHashCode5, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier5, P0.k_2.d)
        // The first section's BitUtils.o call gets the literal "Typography", a
        // HorizontalAlignElement built from q0.c_2.n and the flag 6; the second section differs
        // only in its literal.
        BitUtils.o(
            "Typography",
            HorizontalAlignElement(q0.c_2.n),
            composerImpl,
            6
        )
        // First of four identical D.c_2.b calls; each one comes right before a row node, here
        // between the BitUtils.o call and the first row.
        D.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(modifier, 12f))
        // First row of the first section: D.j_2.g(12f), modifier7 and 6 build d5, and modifier8
        // becomes the row's own modifier.
        val d5: D.r0_2 = D.p0_2.a(
            D.j_2.g(12f),
            modifier7,
            composerImpl,
            6
        )
        val currentHashCode2: Int = composerImpl.T.hashCode()
        val B2: e0.v0_2 = composerImpl.l()
        val modifier6: q0.q_2 = q0.a_2.d(composerImpl, modifier8)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, d5, P0.k_2.g)
        e0.b_2.t(composerImpl, B2, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode2) {
            kotlin.text.a_2.w(currentHashCode2, composerImpl, currentHashCode2, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier6, P0.k_2.d)
        // Every cell starts from a fresh D.s0_2.a(1.0f) and the same q0.c_2.e policy across all
        // twelve cells, so cells differ only in the arguments of their BitUtils call.
        val b6: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode6: Int = composerImpl.T.hashCode()
        val B6: e0.v0_2 = composerImpl.l()
        val modifier4: q0.q_2 = q0.a_2.d(composerImpl, b6)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy, P0.k_2.g)
        e0.b_2.t(composerImpl, B6, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode6) {
            kotlin.text.a_2.w(currentHashCode6, composerImpl, currentHashCode6, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier4, P0.k_2.d)
        // Cell 1 of the first section: firstSelected and onFirstClick with ic_note; all six
        // BitUtils.h calls end with the same 0.
        BitUtils.h(firstSelected, onFirstClick, R.drawable.ic_note, composerImpl, 0)
        // Each cell's BitUtils call is followed by exactly one q(true), so a cell is added or
        // removed together with its e0() block and this call.
        composerImpl.q(true)
        val b8: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy2: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode7: Int = composerImpl.T.hashCode()
        val B7: e0.v0_2 = composerImpl.l()
        val modifier42: q0.q_2 = q0.a_2.d(composerImpl, b8)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy2, P0.k_2.g)
        e0.b_2.t(composerImpl, B7, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode7) {
            kotlin.text.a_2.w(currentHashCode7, composerImpl, currentHashCode7, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier42, P0.k_2.d)
        // Cell 2: secondSelected and onSecondClick with ic_bulleted_list.
        BitUtils.h(
            secondSelected,
            onSecondClick,
            R.drawable.ic_bulleted_list,
            composerImpl,
            0
        )
        composerImpl.q(true)
        val b9: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy3: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode8: Int = composerImpl.T.hashCode()
        val B8: e0.v0_2 = composerImpl.l()
        val modifier43: q0.q_2 = q0.a_2.d(composerImpl, b9)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy3, P0.k_2.g)
        e0.b_2.t(composerImpl, B8, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode8) {
            kotlin.text.a_2.w(currentHashCode8, composerImpl, currentHashCode8, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier43, P0.k_2.d)
        // Cell 3: thirdSelected and onThirdClick with ic_numbered_list, the last cell of the first
        // row.
        BitUtils.h(
            thirdSelected,
            onThirdClick,
            R.drawable.ic_numbered_list,
            composerImpl,
            0
        )
        // Two q(true) calls with nothing between: the first follows cell 3, the second follows the
        // first row, so the next D.c_2.b call and row are siblings of this row.
        composerImpl.q(true)
        composerImpl.q(true)
        // Second D.c_2.b call, between the two rows of the first section.
        D.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(modifier, 12f))
        // Second row of the first section, built with the same arguments as d5.
        val d6: D.r0_2 = D.p0_2.a(
            D.j_2.g(12f),
            modifier7,
            composerImpl,
            6
        )
        val currentHashCode10: Int = composerImpl.T.hashCode()
        val B10: e0.v0_2 = composerImpl.l()
        val modifier44: q0.q_2 = q0.a_2.d(composerImpl, modifier8)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, d6, P0.k_2.g)
        e0.b_2.t(composerImpl, B10, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode10) {
            kotlin.text.a_2.w(currentHashCode10, composerImpl, currentHashCode10, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier44, P0.k_2.d)
        val b10: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy4: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode11: Int = composerImpl.T.hashCode()
        val B11: e0.v0_2 = composerImpl.l()
        val modifier45: q0.q_2 = q0.a_2.d(composerImpl, b10)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy4, P0.k_2.g)
        e0.b_2.t(composerImpl, B11, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode11) {
            kotlin.text.a_2.w(currentHashCode11, composerImpl, currentHashCode11, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier45, P0.k_2.d)
        // Cell 4: fourthSelected and onFourthClick with ic_check.
        BitUtils.h(fourthSelected, onFourthClick, R.drawable.ic_check, composerImpl, 0)
        composerImpl.q(true)
        val b11: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy5: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode12: Int = composerImpl.T.hashCode()
        val B12: e0.v0_2 = composerImpl.l()
        val modifier46: q0.q_2 = q0.a_2.d(composerImpl, b11)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy5, P0.k_2.g)
        e0.b_2.t(composerImpl, B12, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode12) {
            kotlin.text.a_2.w(currentHashCode12, composerImpl, currentHashCode12, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier46, P0.k_2.d)
        // Cell 5: fifthSelected and onFifthClick with ic_unchecked_box.
        BitUtils.h(
            fifthSelected,
            onFifthClick,
            R.drawable.ic_unchecked_box,
            composerImpl,
            0
        )
        composerImpl.q(true)
        val b12: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy6: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode13: Int = composerImpl.T.hashCode()
        val B13: e0.v0_2 = composerImpl.l()
        val modifier47: q0.q_2 = q0.a_2.d(composerImpl, b12)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy6, P0.k_2.g)
        e0.b_2.t(composerImpl, B13, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode13) {
            kotlin.text.a_2.w(currentHashCode13, composerImpl, currentHashCode13, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier47, P0.k_2.d)
        // Cell 6: sixthSelected and onSixthClick with ic_dummy_text, the last cell that reads a
        // selected flag.
        BitUtils.h(
            sixthSelected,
            onSixthClick,
            R.drawable.ic_dummy_text,
            composerImpl,
            0
        )
        // Three q(true) calls in a row: after cell 6, after the second row, and after the first
        // section node, so the divider below sits outside the first section.
        composerImpl.q(true)
        composerImpl.q(true)
        composerImpl.q(true)
        // Divider: c_2.k applied to c_2.b with 1, then dividerColor passed through x0.r_2.b with
        // 0.15f and modifier9; unlike containerColor, dividerColor is never used directly.
        D.o_2.a(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.layout.c_2.b,
                    1
                ),
                x0.r_2.b(dividerColor, 0.15f),
                modifier9
            ),
            composerImpl,
            0
        )
        // The second section node repeats the first one exactly; only the BitUtils.o literal and
        // the cells inside differ.
        val b14: q0.q_2 = D.s0_2.a(1.0f)
        val modifier11: q0.q_2 = androidx.compose.foundation.layout.a_2.m(b14, 8f, 0.0f, 2)
        val d9: D.v_2 = D.u_2.a(
            D.j_2.c,
            q0.c_2.m,
            composerImpl,
            0
        )
        val currentHashCode14: Int = composerImpl.T.hashCode()
        val B14: e0.v0_2 = composerImpl.l()
        val modifier48: q0.q_2 = q0.a_2.d(composerImpl, modifier11)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, d9, P0.k_2.g)
        e0.b_2.t(composerImpl, B14, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode14) {
            kotlin.text.a_2.w(currentHashCode14, composerImpl, currentHashCode14, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier48, P0.k_2.d)
        // Same call as the first section's, with the literal "Alignment".
        BitUtils.o(
            "Alignment",
            HorizontalAlignElement(q0.c_2.n),
            composerImpl,
            6
        )
        // Third D.c_2.b call, before the first row of the second section.
        D.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(modifier, 12f))
        // First row of the second section; d7 and d8 are built exactly like d5 and d6.
        val d7: D.r0_2 = D.p0_2.a(
            D.j_2.g(12f),
            modifier7,
            composerImpl,
            6
        )
        val currentHashCode15: Int = composerImpl.T.hashCode()
        val B15: e0.v0_2 = composerImpl.l()
        val modifier49: q0.q_2 = q0.a_2.d(composerImpl, modifier8)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, d7, P0.k_2.g)
        e0.b_2.t(composerImpl, B15, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode15) {
            kotlin.text.a_2.w(currentHashCode15, composerImpl, currentHashCode15, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier49, P0.k_2.d)
        val b15: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy7: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode16: Int = composerImpl.T.hashCode()
        val B16: e0.v0_2 = composerImpl.l()
        val modifier410: q0.q_2 = q0.a_2.d(composerImpl, b15)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy7, P0.k_2.g)
        e0.b_2.t(composerImpl, B16, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode16) {
            kotlin.text.a_2.w(currentHashCode16, composerImpl, currentHashCode16, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier410, P0.k_2.d)
        // In this section each cell passes only a lambda, a drawable id and 0 to BitUtils.g, with
        // no selected flag; cell 1 pairs firstIcon with ic_text_left.
        BitUtils.g(firstIcon, R.drawable.ic_text_left, composerImpl, 0)
        composerImpl.q(true)
        val b16: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy8: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode17: Int = composerImpl.T.hashCode()
        val B17: e0.v0_2 = composerImpl.l()
        val modifier411: q0.q_2 = q0.a_2.d(composerImpl, b16)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy8, P0.k_2.g)
        e0.b_2.t(composerImpl, B17, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode17) {
            kotlin.text.a_2.w(currentHashCode17, composerImpl, currentHashCode17, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier411, P0.k_2.d)
        // Cell 2: secondIcon with ic_centered_text.
        BitUtils.g(secondIcon, R.drawable.ic_centered_text, composerImpl, 0)
        composerImpl.q(true)
        val b17: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy9: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode18: Int = composerImpl.T.hashCode()
        val B18: e0.v0_2 = composerImpl.l()
        val modifier412: q0.q_2 = q0.a_2.d(composerImpl, b17)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy9, P0.k_2.g)
        e0.b_2.t(composerImpl, B18, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode18) {
            kotlin.text.a_2.w(currentHashCode18, composerImpl, currentHashCode18, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier412, P0.k_2.d)
        // Cell 3: thirdIcon with ic_right_align.
        BitUtils.g(thirdIcon, R.drawable.ic_right_align, composerImpl, 0)
        // As in the first section, one q(true) follows the cell and one follows the row.
        composerImpl.q(true)
        composerImpl.q(true)
        // Fourth and last D.c_2.b call, between the two rows of the second section.
        D.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(modifier, 12f))
        val d8: D.r0_2 = D.p0_2.a(
            D.j_2.g(12f),
            modifier7,
            composerImpl,
            6
        )
        val currentHashCode20: Int = composerImpl.T.hashCode()
        val B20: e0.v0_2 = composerImpl.l()
        val modifier413: q0.q_2 = q0.a_2.d(composerImpl, modifier8)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, d8, P0.k_2.g)
        e0.b_2.t(composerImpl, B20, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode20) {
            kotlin.text.a_2.w(currentHashCode20, composerImpl, currentHashCode20, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier413, P0.k_2.d)
        val b18: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy10: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode21: Int = composerImpl.T.hashCode()
        val B21: e0.v0_2 = composerImpl.l()
        val modifier414: q0.q_2 = q0.a_2.d(composerImpl, b18)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy10, P0.k_2.g)
        e0.b_2.t(composerImpl, B21, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode21) {
            kotlin.text.a_2.w(currentHashCode21, composerImpl, currentHashCode21, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier414, P0.k_2.d)
        // Cell 4: fourthIcon with ic_justify_align.
        BitUtils.g(fourthIcon, R.drawable.ic_justify_align, composerImpl, 0)
        composerImpl.q(true)
        val b19: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy11: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode22: Int = composerImpl.T.hashCode()
        val B22: e0.v0_2 = composerImpl.l()
        val modifier415: q0.q_2 = q0.a_2.d(composerImpl, b19)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy11, P0.k_2.g)
        e0.b_2.t(composerImpl, B22, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode22) {
            kotlin.text.a_2.w(currentHashCode22, composerImpl, currentHashCode22, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier415, P0.k_2.d)
        // Cell 5: fifthIcon with ic_left_align, a different drawable from cell 1's ic_text_left.
        BitUtils.g(fifthIcon, R.drawable.ic_left_align, composerImpl, 0)
        composerImpl.q(true)
        val b20: q0.q_2 = D.s0_2.a(1.0f)
        val rowMeasurePolicy12: N0.V_2 = D.o_2.d(
            q0.c_2.e,
            false
        )
        val currentHashCode23: Int = composerImpl.T.hashCode()
        val B23: e0.v0_2 = composerImpl.l()
        val modifier416: q0.q_2 = q0.a_2.d(composerImpl, b20)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composerImpl, rowMeasurePolicy12, P0.k_2.g)
        e0.b_2.t(composerImpl, B23, P0.k_2.f)
        if (composerImpl.S || composerImpl.P() != currentHashCode23) {
            kotlin.text.a_2.w(currentHashCode23, composerImpl, currentHashCode23, setComposeNodeCompositeKeyHash)
        }
        e0.b_2.t(composerImpl, modifier416, P0.k_2.d)
        // Cell 6: sixthIcon with ic_list_align.
        BitUtils.g(sixthIcon, R.drawable.ic_list_align, composerImpl, 0)
        // Here four true flags replace separate q(true) calls; at this point 20 e0() calls and 15
        // q(true) calls have run, so five remain and the four flags plus the final q(true) make up
        // that count.
        ComposeSurfaceHelper.t(composerImpl, true, true, true, true)
        // The final q(true) brings the total to twenty, matching the outer node's e0(), the first
        // one in the method.
        composerImpl.q(true)
    }
}
