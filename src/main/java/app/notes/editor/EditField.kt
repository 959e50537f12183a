package app.notes.editor

/**
 * The editor's text fields.
 */
enum class EditField { TITLE, SUBTITLE, DESCRIPTION }
