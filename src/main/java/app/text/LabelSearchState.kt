package app.text

import androidx.compose.ui.text.input.TextFieldValue

/**
 * The label search field's value as ValueUpdater kind 1 receives it: the query it reads the text of.
 */
class LabelSearchState(val query: TextFieldValue)
