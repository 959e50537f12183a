/*
 * fromName turns an unknown or misspelled name into Neutral, so a stored mood never fails to
 * parse.
 */
package com.drarotro.noteskeeper.model

/**
 * A note's mood, stored in NoteModel.mood by name ("Neutral" when none was picked).
 */
enum class MoodModel {
    Neutral;

    companion object {
        fun fromName(name: String): MoodModel = entries.firstOrNull { it.name == name } ?: Neutral
    }
}
