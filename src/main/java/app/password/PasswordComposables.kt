/*
 * Draws the PIN keypad screens. render and ChangePinScreen each remember a digit list and an error
 * flag, wrap them with their callbacks in a DispatchingLambda, and pass both to PinPad with the
 * title they need. PinPad shows the optional back arrow, the title, four dots and a keypad of 1 to
 * 9 plus 0 and backspace. Every key hands its digit to that lambda, while the dots redraw from the
 * list's size and slide whenever the error flag changes. Backspace edits the list directly,
 * without going through the lambda.
 */
package app.password

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.DispatchingLambda
import theme.ThemeColors

/**
 * The PIN screens, readable: the code calls the lock screen `PasswordComposables.render` (ModeLambda)
 * and `PinComposables.pinScreen` (NavRouteContent). Its parts stand in compiled form beside it:
 * the title (app/account/PinPromptContent), the dots (AnimatedRowContentLambda), the shake
 * (ConstraintBlockLambda 5 and 12) and the keypad (the ConstraintLayout blocks of this folder).
 */
object PasswordComposables {
    /**
     * The lock screen: with a PIN stored, four right digits run [onCorrect] and wrong ones
     * [onWrong]; with none, the four digits become the PIN and [onSetup] runs (DispatchingLambda 7).
     * The back arrow shows only when [onBack] is given.
     */
    @Composable
    fun render(color: Color, onCorrect: () -> Any?, onWrong: () -> Any?, onSetup: () -> Any?, onBack: (() -> Any?)?) {
        // A snapshot list, so each added or removed digit recomposes the dots.
        val digits = remember { mutableStateListOf<Int>() }
        val showError = remember { mutableStateOf(false) }
        // Read once per stay in composition, so a PIN stored while the screen is shown does not
        // change the title.
        val pinExists = remember { PasswordStore.isPinStored() }
        // Keyed on the callbacks, so new ones from the caller replace the remembered lambda rather
        // than leaving stale ones inside it.
        val onDigit = remember(onCorrect, onWrong, onSetup) { DispatchingLambda(digits, onCorrect, onWrong, onSetup, showError, 7) }
        PinPad(color, digits, showError, onDigit, onBack) { PinPromptTitle(0, pinExists) }
    }
}

/**
 * The change-PIN screen: the current PIN first, then the new one, which is stored and [onChanged]
 * runs; a wrong current PIN runs [onWrong] (DispatchingLambda 6).
 */
@Composable
fun ChangePinScreen(color: Color, onChanged: () -> Any?, onWrong: () -> Any?, onBack: () -> Any?) {
    val digits = remember { mutableStateListOf<Int>() }
    val showError = remember { mutableStateOf(false) }
    // False while the current PIN is asked for. The title reads it, so setting it switches the
    // prompt to the new PIN.
    val askForNewPin = remember { mutableStateOf(false) }
    val onDigit = remember(onChanged, onWrong) { DispatchingLambda(digits, onChanged, onWrong, askForNewPin, showError, 6) }
    PinPad(color, digits, showError, onDigit, onBack) { PinPromptTitle(1, askForNewPin.value) }
}

/** The PIN title (PinPromptContent): kind 0 is the lock screen, any other kind the change of PIN. */
@Composable
fun PinPromptTitle(kind: Int, flag: Boolean) {
    // Kind 0 asks for the stored PIN or, with none stored, to create one. Any other kind asks for
    // the new PIN once flag is true, and for the current one before that.
    val text = if (kind == 0) {
        if (flag) "Enter your pin" else "Create pin"
    } else {
        if (flag) "Enter new pin" else "Enter your pin"
    }
    Text(text, color = ThemeColors.NoteTextColor, fontSize = 22.sp)
}

/** One of the four dots, filled once its digit is entered. */
@Composable
fun PasswordDot(filled: Boolean, color: Color) {
    // Padding of 8 dp around a 16 dp circle makes each dot take 32 dp, so the row of four spans
    // 128 dp. An empty dot shows just its 1 dp ring.
    Box(
        Modifier.padding(8.dp).size(16.dp).clip(CircleShape).border(1.dp, color, CircleShape)
            .background(if (filled) color else Color.Transparent),
    )
}

/** The slide in from 50 px with a loose, stiff spring that makes the dots shake on a wrong PIN. */
private fun shake(): ContentTransform =
    slideInHorizontally(spring(0.2f, 10000f)) { 50 } togetherWith slideOutHorizontally(spring(0.2f, 10000f)) { 0 }

/** Title, dots and keypad on a [color] background; the keys hand their digit to [onDigit]. */
@Composable
private fun PinPad(
    color: Color,
    digits: SnapshotStateList<Int>,
    showError: MutableState<Boolean>,
    onDigit: (Any?) -> Any?,
    onBack: (() -> Any?)?,
    title: @Composable () -> Unit,
) {
    // A dot the colour of the screen would vanish, so the dots and keys take the other colour.
    val contentColor = if (color == Color.White) Color.Black else Color.White
    Box(Modifier.fillMaxSize().background(color)) {
        if (onBack != null) {
            // With onBack null, no arrow is composed at all.
            IconButton(onClick = { onBack() }, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back Button", tint = contentColor)
            }
        }
        Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            title()
            Spacer(Modifier.height(24.dp))
            // Keyed on the error flag, so the slide plays each time showError changes, whether to
            // true or back to false. Entering digits starts no transition.
            AnimatedContent(targetState = showError.value, transitionSpec = { shake() }, label = "pin dots") {
                Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
                    // Dot i is filled when more than i digits exist. With two entered, dots 0 and
                    // 1 are filled and dots 2 and 3 are empty.
                    for (i in 0 until 4) PasswordDot(digits.size > i, contentColor)
                }
            }
            Spacer(Modifier.height(40.dp))
            for (row in listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7, 8, 9))) {
                Row { row.forEach { PinKey(it, contentColor, onDigit) } }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // An 80 dp spacer, the width of a key, keeps 0 under 8.
                Spacer(Modifier.size(80.dp))
                PinKey(0, contentColor, onDigit)
                // On an empty list removeLastOrNull does nothing. No callback runs, and the error
                // flag is left as it is.
                IconButton(onClick = { digits.removeLastOrNull() }, modifier = Modifier.size(80.dp)) {
                    Icon(Icons.AutoMirrored.Filled.Backspace, "Backspace", tint = contentColor)
                }
            }
        }
    }
}

/**
 * Each key is an 80 dp circle, so a row of three is 240 dp wide. The click passes the Int digit to
 * onDigit as Any?.
 */
@Composable
private fun PinKey(digit: Int, color: Color, onDigit: (Any?) -> Any?) {
    Box(Modifier.size(80.dp).clip(CircleShape).clickable { onDigit(digit) }, contentAlignment = Alignment.Center) {
        Text(digit.toString(), color = color, fontSize = 28.sp)
    }
}
