/*
 * Holds one label string for a note, and @Keep protects it from shrinking.
 */
package com.drarotro.noteskeeper.model.firebase

import androidx.annotation.Keep

@Keep
data class Label(
    var value: String = ""
)
