/*
 * Resumes LazyListMeasureState.perform by passing itself back in as the continuation, with result
 * and label kept as public fields that perform can read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of LazyListMeasureState.perform; resuming marks the label and re-enters perform.
class ContinuationWrapper(
    val state: LazyListMeasureState,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001 and the low
        // bits are kept.
        this.label = this.label or Int.MIN_VALUE
        return (this.state::perform as Function3<Any?, Any?, Continuation<Any?>, Any?>).invoke(null, null, this)
    }
}
