/*
 * Reads the first item of the primary clip and places its text between the parts ValueSelections
 * returns before and after the selection of the view model's current value. For Spanned text, each
 * Annotation with the SpanStyle key is decoded from a tagged parcel into a StyledRange over the
 * same characters; any other text is wrapped as-is. The new value is assembled as before part,
 * pasted text, then after part. The cursor is collapsed just after the pasted text. The value goes
 * out through onValueChange, and only then are pasteSelection, the handle mode and contentChanged
 * updated.
 */
package app.signin

import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import app.clipboard.ClipDataHolder
import app.clipboard.ClipboardSource
import app.codec.ParcelReader
import app.editing.ValueSelections
import app.fontscale.StyleValue
import app.fontscale.SynthesisValue
import app.fontscale.WeightValue
import app.interop.Colors
import app.interop.ShadowSpec
import app.state.HandleMode
import app.text.SelectionRange
import app.text.SelectionRanges
import app.text.SpanAttributes
import app.text.StyledRange
import app.text.StyledText
import app.text.StyledTextBuilder
import app.textstyle.Decoration
import app.textstyle.Shift
import app.textstyle.Transform
import app.ui2.UnitDefaults

// Pastes the clipboard's text over the current selection; span styles stored in annotations are decoded back.
internal fun ClipboardPasteLambda(viewModel: PasteViewModel) {
    // Without a clipboard source there is nothing to paste, so the function returns and leaves the
    // value unchanged.
    val source = viewModel.clipboard ?: return
    // The source must be a ClipboardSource; any other type throws ClassCastException here.
    val clipData = (source as ClipboardSource).platform.clipboardManager.primaryClip
    // Each missing piece (no primary clip, no first item, no text) returns early, so the value,
    // selection and handle state stay untouched.
    val value = clipData?.let { ClipDataHolder(it) } ?: return
    val item = value.clipData.getItemAt(0) ?: return
    // ClipData.Item.getText is null for items that hold only a URI or an intent, so such clips
    // paste nothing.
    val text = item.text ?: return
    // Only Spanned text can carry annotations; for a plain CharSequence, style data is never
    // looked at.
    val pasted = if (text is Spanned) {
        val spanned = text as Spanned
        // Every Annotation over the whole text is fetched, but only those with the SpanStyle key
        // become ranges; all others are dropped from the paste.
        val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
        val ranges = ArrayList<StyledRange>()
        var i0 = 0
        // i0 walks from 0 up to the last index i; with no annotations, i is -1 and the loop is
        // never entered.
        val i = annotations.lastIndex
        if (i >= 0) {
            while (true) {
                val annotation = annotations[i0]
                if (annotation.key == "androidx.compose.text.SpanStyle") {
                    val start = spanned.getSpanStart(annotation)
                    val end = spanned.getSpanEnd(annotation)
                    // The annotation's value string is handed to ParcelReader, whose Parcel the
                    // tag loop below reads from.
                    val parcelReader = ParcelReader(annotation.value)
                    val parcel = parcelReader.parcel as Parcel
                    // Every attribute starts unset: colors and sizes take the unspecified defaults
                    // and the rest are null, so a tag absent from the parcel leaves that attribute
                    // unset in the range.
                    var color = Colors.unspecified
                    var fontSize = UnitDefaults.unspecified
                    // background starts from the same unspecified color as color, and
                    // letterSpacing from the same unspecified unit as fontSize.
                    var background = color
                    var letterSpacing = fontSize
                    var fontWeight: WeightValue? = null
                    var fontStyle: StyleValue? = null
                    var fontSynthesis: SynthesisValue? = null
                    var fontFeatureSettings: String? = null
                    var baselineShift: Shift? = null
                    var geometricTransform: Transform? = null
                    var textDecoration: Decoration? = null
                    var shadow: ShadowSpec? = null
                    // A known tag without enough data left ends the decoding; unknown tags are skipped.
                    parse@ while (parcel.dataAvail() > 1) {
                        // Each pass reads one tag byte, then that tag's payload. The loop runs
                        // only while more than one byte remains, so a lone trailing byte is never
                        // read as a tag. A tag with no branch consumes only its own byte, and the
                        // next byte is read as a new tag.
                        when (parcel.readByte().toInt()) {
                            // Each guard checks the bytes needed after the tag byte: 8 for a
                            // color, 5 for a text unit, 4 for an int or float, 1 for a byte.
                            1 -> if (parcel.dataAvail() >= 8) {
                                color = parcelReader.readColor()
                            } else {
                                break@parse
                            }
                            2 -> if (parcel.dataAvail() >= 5) {
                                fontSize = parcelReader.readTextUnit()
                            } else {
                                break@parse
                            }
                            3 -> if (parcel.dataAvail() >= 4) {
                                fontWeight = WeightValue(parcel.readInt())
                            } else {
                                break@parse
                            }
                            4 -> if (parcel.dataAvail() >= 1) {
                                val byte = parcel.readByte().toInt()
                                // Byte 1 maps to 1; 0 and every other value map to 0.
                                val result = if (byte == 0) 0 else if (byte == 1) 1 else 0
                                fontStyle = StyleValue(result)
                            } else {
                                break@parse
                            }
                            5 -> if (parcel.dataAvail() >= 1) {
                                val byte1 = parcel.readByte().toInt()
                                // As written: 0 maps to 0, 1 to 0xFFFF, 2 to 1, 3 to 2, and
                                // anything else to 0.
                                val result2 = if (byte1 == 0) 0 else if (byte1 == 1) 0xFFFF else if (byte1 == 3) 2 else if (byte1 == 2) 1 else 0
                                fontSynthesis = SynthesisValue(result2)
                            } else {
                                break@parse
                            }
                            6 -> {
                                // The string is stored exactly as readString returns it, null
                                // included.
                                fontFeatureSettings = parcel.readString()
                            }
                            7 -> if (parcel.dataAvail() >= 5) {
                                letterSpacing = parcelReader.readTextUnit()
                            } else {
                                break@parse
                            }
                            8 -> if (parcel.dataAvail() >= 4) {
                                baselineShift = Shift(parcel.readFloat())
                            } else {
                                break@parse
                            }
                            9 -> if (parcel.dataAvail() >= 8) {
                                // Two 4-byte floats, read in the order the Transform constructor
                                // takes them.
                                val float1 = parcel.readFloat()
                                val float2 = parcel.readFloat()
                                geometricTransform = Transform(float1, float2)
                            } else {
                                break@parse
                            }
                            10 -> if (parcel.dataAvail() >= 8) {
                                background = parcelReader.readColor()
                            } else {
                                break@parse
                            }
                            11 -> if (parcel.dataAvail() >= 4) {
                                val flags = parcel.readInt()
                                // Bit 0 of flags selects underline and bit 1 line-through. For
                                // example, flags 3 sets both, 2 sets only line-through, and 0
                                // gives Decoration.none.
                                val hasLineThrough = (flags and 2) != 0
                                val hasUnderline = (flags and 1) != 0
                                val lineThrough = Decoration.lineThrough
                                val underline = Decoration.underline
                                // With both bits set, the mask fields of the two decorations are
                                // ORed into a single Decoration.
                                if (hasLineThrough && hasUnderline) {
                                    val decorations = listOf(lineThrough, underline)
                                    var mask = 0
                                    for (decoration in decorations) {
                                        mask = mask or decoration.mask
                                    }
                                    textDecoration = Decoration(mask)
                                } else {
                                    textDecoration = if (hasLineThrough) lineThrough else if (hasUnderline) underline else Decoration.none
                                }
                            } else {
                                break@parse
                            }
                            // 20 bytes: an 8-byte color, then three 4-byte floats for the x
                            // offset, the y offset and the blur radius.
                            12 -> if (parcel.dataAvail() >= 20) {
                                val shadowColor = parcelReader.readColor()
                                val offsetX = parcel.readFloat()
                                val offsetY = parcel.readFloat()
                                val xBits = java.lang.Float.floatToRawIntBits(offsetX)
                                // Puts the raw bits of offsetX in the high 32 bits and offsetY in
                                // the low 32. Masking with 0xFFFFFFFF stops a negative y from
                                // sign-extending over x. For example, x 1.0f (bits 0x3F800000) and
                                // y 0f give 0x3F80000000000000.
                                val offset = (xBits.toLong() shl 32) or (java.lang.Float.floatToRawIntBits(offsetY).toLong() and 0xFFFFFFFFL)
                                val blurRadius = parcel.readFloat()
                                shadow = ShadowSpec(shadowColor, offset, blurRadius)
                            } else {
                                break@parse
                            }
                        }
                    }
                    // Attributes that no tag set keep their defaults; the two null arguments and
                    // the last constant are fixed and never come from the parcel.
                    val attributes = SpanAttributes(
                        color,
                        fontSize,
                        fontWeight,
                        fontStyle,
                        fontSynthesis,
                        null,
                        fontFeatureSettings,
                        letterSpacing,
                        baselineShift,
                        geometricTransform,
                        null,
                        background,
                        textDecoration,
                        shadow,
                        49152
                    )
                    // The range reuses the annotation's own start and end, so the style covers the
                    // same character offsets in the pasted text.
                    ranges.add(StyledRange(attributes, start, end))
                }
                // Exits once the last annotation has been handled; i0 advances only while more
                // remain.
                if (i0 == i) {
                    break
                }
                i0++
            }
        }
        // The styled result keeps the clip's full text, with only the decoded SpanStyle ranges
        // attached.
        val annotated = StyledText(4, text.toString(), ranges)
        annotated
    } else {
        val str = text.toString()
        // Text that is not Spanned is wrapped from its String form, with no annotation decoding.
        val plain = StyledText(str)
        plain
    }
    // currentValue() is read again at each use here; the length passed is that of the current
    // text, not of the pasted text.
    val chunk = ValueSelections.textBeforeSelection(viewModel.currentValue(), viewModel.currentValue().annotated.text.length)
    // The pasted text is appended after the prefix and the suffix after that, giving prefix +
    // pasted + suffix.
    val builder = StyledTextBuilder(chunk)
    builder.append(pasted)
    val built = builder.build()
    val suffix = ValueSelections.textAfterSelection(viewModel.currentValue(), viewModel.currentValue().annotated.text.length)
    val other = StyledTextBuilder(built)
    other.append(suffix)
    val spliced = other.build()
    // The cursor lands right after the pasted text: selection start 4 with a 3-char paste gives
    // the collapsed range 7..7.
    val int = SelectionRange.start(viewModel.currentValue().selection) + pasted.text.length
    val modifiedState = PasteViewModel.createValue(spliced, SelectionRanges.of(int, int))
    // The new value is published before pasteSelection, the handle mode and the contentChanged
    // flag change.
    viewModel.onValueChange.invoke(modifiedState)
    val newSelection = modifiedState.selection
    // pasteSelection comes from the selection of the value just sent, so it equals the collapsed
    // cursor computed above.
    viewModel.pasteSelection = SelectionRange(newSelection)
    viewModel.setHandleState(HandleMode.None)
    viewModel.fieldState.contentChanged = true
}
