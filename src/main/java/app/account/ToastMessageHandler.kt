/*
 * A callback that shows each string it receives as a short toast in the stored context.
 */
package app.account

import android.content.Context
import android.widget.Toast

class ToastMessageHandler(
    val context: Context,
    val index: Int
) : Function1<String, Unit> {

    override fun invoke(p1: String): Unit {
        Toast.makeText(context, p1, Toast.LENGTH_SHORT).show()
        return Unit
    }
}
