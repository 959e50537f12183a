package app.notes.editor

/**
 * The editor's text fields (the code also names it TextKind and EditorMode).
 */
enum class EditField { TITLE, SUBTITLE, DESCRIPTION }
