/*
 * Copies text to the Android clipboard and can show a short Copied! toast. When the
 * AnnotatedString built from the text reports span ranges, each range's SpanStyle is written field
 * by field into a fresh Parcel through SpanEncoder. That Parcel is Base64-encoded and attached to
 * a SpannableString as an Annotation over the range, so the clip carries the styling with the
 * characters. Without span ranges, the clip holds the plain string.
 */
package textselection

import android.content.ClipData
import android.content.Context
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.widget.Toast
import encoding.SpanEncoder
import font.FontFamilyOption
import font.FontWeightValue
import graphics.ColorConstants
import platform.AndroidClipboard
import platform.ClipboardAccess
import text.AnnotatedString
import text.SpanStyle
import app.ui2.PackedValue

class ClipboardCopyAction(
    private val clipboard: ClipboardAccess,
    private val text: String?,
    private val showToast: Boolean,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        val plainText = text.toString()
        var clipText: CharSequence = plainText
        val annotatedString = AnnotatedString(text = plainText)
        (clipboard as AndroidClipboard).apply {
            val annotations = annotatedString.spanRanges ?: emptyList()
            if (annotations.isNotEmpty()) {
                // clipText switches to the spannable copy only here, so the annotations set below
                // end up in the clip.
                val spannableText = SpannableString(plainText).also { clipText = it }
                val parcel = SpanEncoder(1)
                // This first Parcel only gives the loop something to recycle on its first pass.
                parcel.parcel = Parcel.obtain()
                annotations.forEach { style ->
                    val spanStyle = style.item as SpanStyle
                    // Each range starts from an empty Parcel, so an annotation's bytes hold only
                    // its own style's fields.
                    parcel.parcel.recycle()
                    parcel.parcel = Parcel.obtain()
                    // Each field present is written as a tag byte from 1 to 12 followed by its
                    // value; absent or unspecified fields write nothing. A reader must therefore
                    // dispatch on tags rather than on position.
                    val toSpannableStyle = spanStyle.foreground.color.takeIf { it != ColorConstants.unspecified }?.let {
                        parcel.writeByte(1)
                        parcel.writeColor(it)
                    }
                    // These let blocks only scope each field. None of them depends on whether the
                    // foreground color was written, so every field is checked on its own.
                    toSpannableStyle.let {
                        if (!PackedValue.sameValue(spanStyle.fontSize, PackedValue.unspecified)) {
                            parcel.writeByte(2)
                            parcel.writeTextUnit(spanStyle.fontSize)
                        }
                    }
                    toSpannableStyle.let {
                        spanStyle.fontWeight?.let {
                            parcel.writeByte(3)
                            parcel.parcel.writeInt(it.value)
                        }
                    }
                    toSpannableStyle.let {
                        spanStyle.fontStyle?.let { bold ->
                            parcel.writeByte(4)
                            // Font style 0 writes 0 and 1 writes 1; any other value also writes 0.
                            parcel.writeByte(
                                when {
                                    FontWeightValue.sameValue(bold.value, 0) -> 0
                                    FontWeightValue.sameValue(bold.value, 1) -> 1
                                    else -> 0
                                }
                            )
                        }
                    }
                    toSpannableStyle.let {
                        spanStyle.fontSynthesis?.let {
                            parcel.writeByte(5)
                            // Font synthesis values are remapped: 0 writes 0, 65535 writes 1, 1
                            // writes 2, 2 writes 3, and anything else writes 0.
                            parcel.writeByte(
                                when {
                                    FontFamilyOption.sameValue(it.value, 0) -> 0
                                    FontFamilyOption.sameValue(it.value, 65535) -> 1
                                    FontFamilyOption.sameValue(it.value, 1) -> 2
                                    FontFamilyOption.sameValue(it.value, 2) -> 3
                                    else -> 0
                                }
                            )
                        }
                    }
                    toSpannableStyle.let {
                        spanStyle.fontFeatureSettings?.let {
                            parcel.writeByte(6)
                            parcel.parcel.writeString(it)
                        }
                    }
                    toSpannableStyle.let {
                        // Letter spacing is written only when it is not the unspecified packed
                        // value, as with font size above.
                        if (!PackedValue.sameValue(spanStyle.letterSpacing, PackedValue.unspecified)) {
                            parcel.writeByte(7)
                            parcel.writeTextUnit(spanStyle.letterSpacing)
                        }
                    }
                    toSpannableStyle.let {
                        spanStyle.baselineShift?.let {
                            parcel.writeByte(8)
                            parcel.writeFloat(it.value)
                        }
                    }
                    toSpannableStyle.let {
                        spanStyle.geometricTransform?.let {
                            // A transform writes its horizontal scale, then its horizontal skew.
                            parcel.writeByte(9)
                            parcel.writeFloat(it.scaleX)
                            parcel.writeFloat(it.skewX)
                        }
                    }
                    toSpannableStyle.let {
                        spanStyle.background.takeIf { it != ColorConstants.unspecified }?.let {
                            parcel.writeByte(10)
                            parcel.writeColor(it)
                        }
                    }
                    toSpannableStyle.let {
                        spanStyle.decoration?.let {
                            parcel.writeByte(11)
                            parcel.parcel.writeInt(it.value)
                        }
                    }
                    toSpannableStyle.let {
                        spanStyle.shadow?.let {
                            parcel.writeByte(12)
                            parcel.writeColor(it.color)
                            // The offset packs x in the high and y in the low 32 bits
                            parcel.writeFloat(Float.fromBits((it.offset shr 32).toInt()))
                            parcel.writeFloat(Float.fromBits((it.offset and 0xffffffffL).toInt()))
                            // A shadow is written as color, x offset, y offset, then blur radius,
                            // in that fixed order.
                            parcel.writeFloat(it.blurRadius)
                        }
                    }
                    // Flag 0 is Base64.DEFAULT, so long output is split into lines.
                    val base64String = Base64.encodeToString(parcel.parcel.marshall(), 0)
                    // EXCLUSIVE_EXCLUSIVE covers exactly start until end and does not grow when
                    // text is inserted at either edge.
                    spannableText.setSpan(
                        Annotation("androidx.compose.text.SpanStyle", base64String),
                        style.start,
                        style.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // The label is "plain text", but the item is a SpannableString whenever spans were
            // encoded.
            val clipData = ClipData.newPlainText("plain text", clipText)
            clipboardManager.setPrimaryClip(clipData)
        }
        // The toast appears only after the clip has been set, and only when showToast is true.
        if (showToast) {
            Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
        }
    }
}
