/*
 * Turns callback-based MeasurementManager calls into suspend functions. getMeasurementStatus,
 * registerSource and registerTrigger each open a cancellable suspension and pass the platform call
 * two values: the result of l.a_2(1) and the continuation wrapped by G1.d_2. The caller resumes
 * only once that continuation is completed.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wrapper for Android Privacy Sandbox Measurement API with coroutines support.
 */
abstract class MeasurementManagerWrapper(@JvmField val mMeasurementManager: MeasurementManager) {
    /**
     * Gets the current measurement API status.
     */
    open suspend fun getMeasurementStatus(): Int {
        // The platform call returns at once, and the Int arrives only when the wrapped
        // continuation is resumed; cancelling the caller cancels this suspension.
        return suspendCancellableCoroutine<Int> { continuation ->
            mMeasurementManager.getMeasurementApiStatus(l.a_2(1), G1.d_2(continuation))
        }
    }

    /**
     * Registers an app source.
     */
    open suspend fun registerSource(uri: android.net.Uri, inputEvent: android.view.InputEvent?) {
        // inputEvent is forwarded as given, null included; the resumed value is typed Any? and
        // dropped, so the function only signals completion.
        suspendCancellableCoroutine<Any?> { continuation ->
            mMeasurementManager.registerSource(uri, inputEvent, l.a_2(1), G1.d_2(continuation))
        }
    }

    /**
     * Registers an app trigger.
     */
    open suspend fun registerTrigger(uri: android.net.Uri) {
        suspendCancellableCoroutine<Any?> { continuation ->
            mMeasurementManager.registerTrigger(uri, l.a_2(1), G1.d_2(continuation))
        }
    }

    open suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        suspendCancellableCoroutine<Unit> { throw NullPointerException() }
    }

    open suspend fun registerWebSource(webSourceRequest: WebSourceRequest) {
        suspendCancellableCoroutine<Unit> { throw NullPointerException() }
    }

    open suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRequest) {
        suspendCancellableCoroutine<Unit> { throw NullPointerException() }
    }

    open suspend fun runInScope(request: RunInScopeRequest) {
        coroutineScope<Unit> { throw NullPointerException() }
    }
}
