package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** A screen's on/off flag, such as a dialog shown or a reload pending (the write route's flags). */
typealias BooleanState = MutableState<Boolean>

/** The index of the picked mood in MoodModel.values(). */
typealias MoodIndexState = State<Int>

/** A value that a screen reads and recomposes on. */
typealias ValueState<T> = State<T>
