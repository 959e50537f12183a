package com.google.firebase.firestore.core

import android.app.AlertDialog
import android.os.Build
import android.text.Html
import com.drarotro.noteskeeper.MainActivity
import com.drarotro.noteskeeper.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dialogs.DialogActionListener

/**
 * a picks the callback. The app's code (any value; the copied Firestore codes 0 and 1 are left
 * out) treats b as FirebaseRemoteConfig and c as MainActivity.
 */
class i_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (this.a) {
            else -> {
                val firebaseRemoteConfig : FirebaseRemoteConfig = this.b as FirebaseRemoteConfig
                if (task.isSuccessful) {
                    val updateCode = firebaseRemoteConfig.getString("new_version_Code")
                    // Empty or non-numeric values are ignored, so parseInt below cannot throw.
                    if (updateCode.isNotEmpty() && updateCode.toIntOrNull() != null) {
                        val currentVersion = Integer.parseInt(updateCode)
                        val mainActivity = this.c as MainActivity
                        val packageManager = mainActivity.getPackageManager()
                        val packageInfo = packageManager.getPackageInfo(mainActivity.packageName, 0)
                        // longVersionCode exists from API 28 (P), and toInt keeps only its low 32
                        // bits.
                        val appVersionCode : Int =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt()
                            else packageInfo.versionCode

                        // The dialog appears only when the remote code is strictly greater, so
                        // equal codes show nothing.
                        if (currentVersion > appVersionCode) {
                            val builder = AlertDialog.Builder(mainActivity)
                            // The dialog is not cancelable, so the user can leave it only through
                            // the update button.
                            builder.setIcon(R.mipmap.favorite_foreground)
                                .setTitle(mainActivity.getString(R.string.app_update))
                                .setMessage(mainActivity.getString(R.string.app_update_message))
                                .setCancelable(false)
                                .setPositiveButton(Html.fromHtml("<h3> Update Now </h3>", Html.FROM_HTML_MODE_LEGACY),DialogActionListener(mainActivity,3))
                                .show()
                        }
                    }
                }
            }
        }
    }
}
