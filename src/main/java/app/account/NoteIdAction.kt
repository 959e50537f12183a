package app.account

/**
 * Opens a note in the editor by its id (RouteNavigationAction kinds 0 and 1 are such actions).
 */
typealias NoteIdAction = (String) -> Unit
