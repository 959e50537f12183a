/*
 * Gson type token that carries the generic element type of a SerializableSpan list.
 */
package com.drarotro.noteskeeper.presentation.screens.write

import com.google.gson.reflect.TypeToken
import app.notes.editor.SerializableSpan

class SerializedSpanListTypeToken : TypeToken<List<SerializableSpan>>()
