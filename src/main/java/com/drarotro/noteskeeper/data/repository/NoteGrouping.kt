/*
 * Helpers both repositories share for turning notes into day groups and for applying label changes
 * to one note's label list. A note's day is always judged in the device's current zone, so a zone
 * change can move a note to another day. renamed swaps every match by value and then drops
 * duplicates: renaming a to b on [a, b] gives [b]. without removes every label with the same
 * value.
 */
package com.drarotro.noteskeeper.data.repository

import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/** The day a note belongs to: its date (epoch seconds) in the device's zone. */
fun NoteModel.localDate(): LocalDate = Instant.ofEpochSecond(date).atZone(ZoneId.systemDefault()).toLocalDate()

/**
 * Both repositories' read rule: a date keeps that day's notes, a query keeps the notes whose
 * title, subtitle or text holds it; the rest is grouped under each note's day.
 */
fun filterAndGroupNotes(notes: List<NoteModel>, zonedDateTime: ZonedDateTime? = null, query: String? = null): Map<LocalDate, List<NoteModel>> {
    // The requested instant is moved into the device zone before its date is taken, matching how
    // localDate places each note.
    val day = zonedDateTime?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDate()
    // A null or blank query keeps every note, and matching ignores case, so "milk" matches "Buy
    // Milk". groupBy keeps input order inside each day and orders days by first appearance, so
    // newest-first input gives the newest day first.
    return notes
        .filter { day == null || it.localDate() == day }
        .filter { note ->
            query.isNullOrBlank() || listOf(note.title, note.subtitle, note.description).any { it.contains(query, ignoreCase = true) }
        }
        .groupBy { it.localDate() }
}

/** Both repositories' rename rule for a note's labels: the new label takes the old one's place, once. */
fun List<Label>.renamed(oldLabel: Label, newLabel: Label): List<Label> = map { if (it.value == oldLabel.value) newLabel else it }.distinct()

/** Both repositories' delete rule for a note's labels. */
fun List<Label>.without(label: Label): List<Label> = filter { it.value != label.value }
