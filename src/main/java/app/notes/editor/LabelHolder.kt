/*
 * Pairs a Label with a mutable isSelected flag, both exposed as plain Java fields.
 */
package app.notes.editor

import com.drarotro.noteskeeper.model.firebase.Label

data class LabelHolder(@JvmField val label: Label, @JvmField var isSelected: Boolean)
