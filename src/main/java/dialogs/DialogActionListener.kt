/*
 * Chooses a dialog button's action by kind. Kind 3 opens the store listing; any other kind throws
 * AssertionError at click time, not at construction. openStorePage first tries the market: scheme.
 * On any exception, such as no app handling it, it retries with the https store page.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * A dialog button's action, chosen by kind. Kind 3 (the "update available" dialog of
 * com.google.firebase.firestore.core.UpdateCheckListener) opens the app's store page; no other
 * kind is used.
 */
class DialogActionListener(val context: Context, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // The context is used for startActivity without FLAG_ACTIVITY_NEW_TASK, so it needs to
            // be an Activity, as UpdateCheckListener passes.
            3 -> openStorePage(context)
            else -> throw AssertionError(kind)
        }
    }
}

/**
 * Opens the app's page in the store app, falling back to the store's web page when that fails
 * (a failure there is not caught).
 */
fun openStorePage(context: Context) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
    } catch (e: Exception) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")))
    }
}
