package dialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * A dialog button's action, chosen by kind. Kind 3 (the "update available" dialog of
 * com.google.firebase.firestore.core.i_2) opens the app's store page; no other kind is used.
 */
class DialogActionListener(val context: Context, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            3 -> {
                val packageName = context.packageName
                // The store app when one is installed, else the store's web page.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    )
                }
            }
            else -> throw AssertionError(kind)
        }
    }
}
