package app.notes.editor

class UndoRedoHistory {
    val undoStack = mutableListOf<String>()
    val redoStack = mutableListOf<String>()
    var currentText = ""

    /**
     * No entry is pushed for the new text, so an undo right after reset returns null.
     */
    fun reset(text: String) {
        currentText = text
        undoStack.clear()
        redoStack.clear()
    }

    /**
     * A checkpoint is pushed only when an addition ends in a space, newline or punctuation mark,
     * so undo steps back a word at a time. Deletions never push, and a state equal to the top
     * entry is not pushed again. Any change empties the redo stack.
     */
    fun onTextChanged(newText: String) {
        if (newText == currentText) return

        val isAddition = newText.length > currentText.length
        val shouldPush = if (isAddition) {
            val lastChar = newText.last()
            val isWordBoundary = (lastChar == ' ' || lastChar == '.' || lastChar == ',' || lastChar == '!' || lastChar == '?' || lastChar == '\n' || lastChar == ';' || lastChar == ':')
            isWordBoundary && currentText.trim().isNotEmpty() && currentText.isNotEmpty() && (undoStack.isEmpty() || undoStack.last() != currentText)
        } else {
            false
        }

        if (shouldPush) {
            undoStack.add(currentText)
        } else if (newText.isNotEmpty() && currentText.isEmpty() && undoStack.isEmpty()) {
            // First input into an empty text: remember the empty state
            undoStack.add("")
        }
        redoStack.clear()
        currentText = newText
    }

    fun undo(): String? {
        if (undoStack.isEmpty()) {
            return null
        }
        // Undo and redo move currentText between the two stacks, so each one reverses the other.
        redoStack.add(currentText)
        currentText = undoStack.removeAt(undoStack.size - 1)
        return currentText
    }

    fun redo(): String? {
        if (redoStack.isEmpty()) {
            return null
        }
        undoStack.add(currentText)
        currentText = redoStack.removeAt(redoStack.size - 1)
        return currentText
    }
}
