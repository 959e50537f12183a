/*
 * Immutable value that pairs a start and end offset with bold, italic, underline and strikethrough
 * flags. Equality and hashing cover all six fields, so two spans match only when the range and
 * every flag agree.
 */
package app.notes.editor;

public final class SerializableSpan {
    public final boolean bold;
    public final int end;
    public final boolean italic;
    public final int start;
    public final boolean strikethrough;
    public final boolean underline;

    public SerializableSpan(int start, int end, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        this.start = start;
        this.end = end;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also returns false for null, so no separate null check is needed.
        if (!(other instanceof SerializableSpan)) {
            return false;
        }
        SerializableSpan serializableSpan = (SerializableSpan) other;
        return this.start == serializableSpan.start && this.end == serializableSpan.end && this.bold == serializableSpan.bold && this.italic == serializableSpan.italic && this.underline == serializableSpan.underline && this.strikethrough == serializableSpan.strikethrough;
    }

    public final int hashCode() {
        // Folds start, end, bold, italic and underline with multiplier 31, then adds
        // strikethrough. For start 0, end 1 and all flags false (each 1237), this gives 39003329;
        // larger inputs wrap on int overflow.
        return Boolean.hashCode(this.strikethrough) + ((((Integer.hashCode(this.start) * 31 + Integer.hashCode(this.end)) * 31 + Boolean.hashCode(this.bold)) * 31 + Boolean.hashCode(this.italic)) * 31 + Boolean.hashCode(this.underline)) * 31;
    }

    public final String toString() {
        return "SerializableSpan(s=" + this.start + ", e=" + this.end + ", b=" + this.bold + ", i=" + this.italic + ", u=" + this.underline + ", st=" + this.strikethrough + ")";
    }
}
