/*
 * Downloads a web page with Jsoup and reports its preview metadata to a callback on the main
 * dispatcher. Open Graph tags win, falling back to the page title and the description meta tag.
 * Any exception from fetching or parsing is printed and reported as a null result, so the callback
 * runs exactly once per call.
 */
package app.media

import app.notes.editor.UrlResultHandler
import com.drarotro.noteskeeper.model.firebase.UrlMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

suspend fun fetchLinkPreview(url: String, onResult: UrlResultHandler) {
    try {
        val document = Jsoup.connect(url).get()

        var titleText = document.select("meta[property=og:title]").attr("content")
        if (titleText.isEmpty()) {
            titleText = document.title()
        }

        val description = document.select("meta[property=og:description]").attr("content")
            .let { if (it.isEmpty()) document.select("meta[name=description]").attr("content") else it }

        // An empty image URL becomes null, while title and description may stay empty strings.
        val imageUrl = document.select("meta[property=og:image]").attr("content")
            .let { if (it.isEmpty()) null else it }

        withContext(Dispatchers.Main) {
            onResult(
                UrlMetadata(
                    url = url,
                    title = titleText,
                    description = description,
                    imageUrl = imageUrl,
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            onResult(null)
        }
    }
}
