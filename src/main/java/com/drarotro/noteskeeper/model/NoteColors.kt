/*
 * Defines a fixed palette of seven background and text colour pairs for notes. The first and
 * fourth entries use white text, and the others use ThemeColors.NoteTextColor. Entries are reached
 * by their position in the list, so inserting or reordering shifts every later entry.
 */
package com.drarotro.noteskeeper.model

import androidx.compose.ui.graphics.Color
import theme.ThemeColors

val NoteColors: List<NoteColor> = listOf(
    NoteColor(
        backgroundColor = Color(0xFF171717),
        textColor = Color.White
    ),
    NoteColor(
        backgroundColor = Color(0xFFEA7A54),
        textColor = ThemeColors.NoteTextColor
    ),
    NoteColor(
        backgroundColor = Color(0xFFF7D34B),
        textColor = ThemeColors.NoteTextColor
    ),
    NoteColor(
        backgroundColor = Color(0xFFA6D673),
        textColor = Color.White
    ),
    NoteColor(
        backgroundColor = Color(0xFF98B6DC),
        textColor = ThemeColors.NoteTextColor
    ),
    NoteColor(
        backgroundColor = Color(0xFFFFB6C1),
        textColor = ThemeColors.NoteTextColor
    ),
    NoteColor(
        backgroundColor = Color(0xFFFE1800),
        textColor = ThemeColors.NoteTextColor
    )
)
