/*
 * Provides the content shown inside four dialog buttons as Function3 instances chosen by kind.
 * Kind 0 shows the text Add and kind 1 shows Cancel. Kind 2 shows a close icon followed by Close,
 * and any other kind shows a delete icon followed by Delete. Every branch uses the same guard on
 * the changed bits and E(), and the companion exposes one prebuilt instance for each of kinds 0 to
 * 3.
 */
package app.notes.editor

import app.ui.content.T2_2

/**
 * kind is fixed at construction and read on every invoke to pick the branch.
 */
class DialogButtonContent(@JvmField val kind: Int) : Function3<D.s0_2, e0.p_2, Int, Unit> {
    override fun invoke(rowScope: D.s0_2, composer: e0.p_2, changed: Int) {
        when (kind) {
            0 -> {
                // The content is drawn unless bits 0x11 of changed equal exactly 16 and E()
                // returns true. For example, changed = 16 with E() true calls V() and draws
                // nothing, while changed = 17 always draws.
                if ((changed and 0x11) != 16 || !(composer as e0.u_2).E()) {
                    T2_2.d(
                        "Add",
                        null,
                        0L,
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
                        null,
                        composer,
                        6,
                        0,
                        262142,
                    )
                } else {
                    (composer as e0.u_2).V()
                }
            }

            // This branch follows the same guard as kind 0 and differs only in the label text.
            1 -> {
                if ((changed and 0x11) != 16 || !(composer as e0.u_2).E()) {
                    T2_2.d(
                        "Cancel",
                        null,
                        0L,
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
                        null,
                        composer,
                        6,
                        0,
                        262142,
                    )
                } else {
                    (composer as e0.u_2).V()
                }
            }

            // The icon from Y5.e_2.n0() comes before the label, described as "Close Icon" with the
            // same fixed arguments the delete branch uses.
            2 -> {
                if ((changed and 0x11) != 16 || !(composer as e0.u_2).E()) {
                    app.ui.content.M0_2.b(Y5.e_2.n0(), "Close Icon", null, 0L, composer, 48, 12)
                    T2_2.d(
                        "Close",
                        null,
                        0L,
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
                        null,
                        composer,
                        6,
                        0,
                        262142,
                    )
                } else {
                    (composer as e0.u_2).V()
                }
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here, so for example 3 and 7 both show
                // the delete icon from a.a_2.x() followed by Delete.
                if ((changed and 0x11) != 16 || !(composer as e0.u_2).E()) {
                    app.ui.content.M0_2.b(a.a_2.x(), "Delete Icon", null, 0L, composer, 48, 12)
                    T2_2.d(
                        "Delete",
                        null,
                        0L,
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
                        null,
                        composer,
                        6,
                        0,
                        262142,
                    )
                } else {
                    (composer as e0.u_2).V()
                }
            }
        }
    }

    /**
     * Each shared instance is created once with kind 0 to 3. deleteButtonContent uses 3, which
     * reaches the else branch.
     */
    companion object {
        @JvmField
        val addButtonContent = DialogButtonContent(0)

        @JvmField
        val cancelButtonContent = DialogButtonContent(1)

        @JvmField
        val closeButtonContent = DialogButtonContent(2)

        @JvmField
        val deleteButtonContent = DialogButtonContent(3)
    }
}
