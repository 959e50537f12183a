/*
 * A Robolectric test with native graphics that starts MainActivity on a 411x891 dp screen and
 * waits for Compose to go idle. It then walks the unmerged semantics tree depth first to print the
 * shown text, editable text and content descriptions. Last it draws the window's decor view into a
 * bitmap and writes a PNG.
 */
package com.drarotro.noteskeeper

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): launches MyApplication and MainActivity on a phone-sized
 * screen, prints the text the screen shows and saves a PNG of it (target/start-screen.png, or the
 * path in -Dshot=).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        val lines = mutableListOf<String>()
        // Parent before children, so the printed lines follow tree order rather than screen
        // position.
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += it.text }
            // Descriptions are wrapped in brackets to tell them apart from visible text.
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "[$it]" }
            node.children.forEach { collect(it) }
        }
        // The unmerged tree reaches text inside merged nodes, such as a button's label, one node
        // at a time.
        collect(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("---- screen text ----")
        lines.forEach { println(it) }
        println("---------------------")
        val view = rule.activity.window.decorView
        // coerceAtLeast(1) because createBitmap throws for a zero width or height, for example
        // before layout.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A -Dshot=path system property overrides the default; a relative path resolves against
        // the working directory, whose parent folder must already exist.
        val out = File(System.getProperty("shot") ?: "target/start-screen.png")
        // The quality value 100 has no effect for PNG, which is lossless.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${view.width}x${view.height} saved to ${out.absolutePath}")
    }
}
