/*
 * Supplies a new Handler bound to the main Looper each time it is invoked.
 */
package drawablepainter

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : Function0<Handler> {
    override fun invoke(): Handler =
        Handler(Looper.getMainLooper())
}
