/*
 * Pairs a note background colour with its text colour.
 */
package com.drarotro.noteskeeper.model

import androidx.compose.ui.graphics.Color

data class NoteColor(
    val backgroundColor: Color,
    val textColor: Color,
)
