/*
 * A mutable note record with defaults for every field, which @Keep protects from shrinking. If no
 * date is given, it is the current local time in epoch seconds, using the system zone's present
 * offset.
 */
package com.drarotro.noteskeeper.model.firebase

import androidx.annotation.Keep
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

@Keep
data class NoteModel(
	var id: String = "",
	var owner_id: String = "",
	var mood: String = "Neutral",
	var title: String = "",
	var subtitle: String = "",
	var description: String = "",
	var images: List<String> = arrayListOf(),
	var date: Long = LocalDateTime.now()
		.toEpochSecond(ZoneId.systemDefault().rules.getOffset(Instant.now())),
	var labels: List<Label> = emptyList(),
	var color: String = "",
	var web_link: String = "",
	var urls: List<UrlMetadata> = emptyList()
)
