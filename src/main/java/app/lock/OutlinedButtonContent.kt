/*
 * Each instance is a composable label body: when the changed flags allow it and the composer is
 * skipping, it skips to the end of its group; otherwise it looks up a string resource and emits it
 * as size-15 text with the label weight. Kind 0 and every other kind run the same steps and differ
 * only in which resource id they read. The companion keeps one shared instance for kind 0 and one
 * for kind 1, so callers pass those instances and do not build new ones.
 */
package app.lock

import app.fontscale.FontStyleOption
import app.resources.DatePickerDialog
import app.state.Composer
import app.state.ComposerImpl
import app.ui.content.TextKt
import app.ui2.ConstraintModifier

/**
 * Label shown inside an outlined button; [kind] selects the string resource.
 */
class OutlinedButtonContent(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Only kind 0 is matched explicitly, so kind 1 and any other value take the else branch.
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when changed masked by 0x11 equals exactly 16 and the
                // composer is skipping. For example, changed 16 can skip, while changed 17 masks
                // to 17 and always runs the text call.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The text call receives the resource string, the 15 text unit, the label
                    // weight and the composer; every other styling argument is null, zero or
                    // false.
                    val label = DatePickerDialog.stringResource(composer, 2131689639)
                    val weight = FontStyleOption.labelWeight
                    TextKt.text(
                        label,
                        null,
                        0L,
                        ConstraintModifier.toTextUnit(15),
                        null,
                        weight,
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
                        262062
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // This is the same call as in the kind-0 branch; only the resource id differs.
                    val label = DatePickerDialog.stringResource(composer, 2131689540)
                    val weight = FontStyleOption.labelWeight
                    TextKt.text(
                        label,
                        null,
                        0L,
                        ConstraintModifier.toTextUnit(15),
                        null,
                        weight,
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
                        262062
                    )
                }
                return Unit
            }
        }
    }

    /**
     * These shared instances are created once with the companion, so there is one object for each
     * label no matter how often they are used.
     */
    companion object {
        val firstLabel = OutlinedButtonContent(0)
        val secondLabel = OutlinedButtonContent(1)
    }
}
