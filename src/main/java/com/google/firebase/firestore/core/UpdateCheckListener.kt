/*
 * Runs when the Remote Config task completes and compares the "new_version_Code" string with the
 * installed version code. A failed task, an empty value or a non-numeric value ends with no
 * dialog. The fields are untyped, so the caller must pass a FirebaseRemoteConfig and a
 * MainActivity, or the casts throw ClassCastException. For example, a remote "42" with installed
 * code 41 shows the dialog, while "41" or "abc" shows nothing. The update button hands control to
 * DialogActionListener kind 3.
 */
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
 * Shows the update dialog when Remote Config's fetch brings a newer version code. kind picks the
 * callback: the app's code (any value; the copied Firestore codes 0 and 1 are left out) treats
 * remoteConfig as FirebaseRemoteConfig and activity as MainActivity.
 */
class UpdateCheckListener(@JvmField val kind: Int, @JvmField val remoteConfig: Any?, @JvmField val activity: Any?) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // The when has only an else branch, so every kind takes the same path.
        when (this.kind) {
            else -> {
                val firebaseRemoteConfig : FirebaseRemoteConfig = this.remoteConfig as FirebaseRemoteConfig
                if (task.isSuccessful) {
                    val updateCode = firebaseRemoteConfig.getString("new_version_Code")
                    // Empty or non-numeric values are ignored, so parseInt below cannot throw.
                    if (updateCode.isNotEmpty() && updateCode.toIntOrNull() != null) {
                        val remoteVersion = Integer.parseInt(updateCode)
                        // The activity is needed both as a Context for package lookup and as the
                        // dialog's owner.
                        val mainActivity = this.activity as MainActivity
                        // Flags 0 asks only for basic package data, enough for the version code;
                        // the app's own package is always found.
                        val packageInfo = mainActivity.packageManager.getPackageInfo(mainActivity.packageName, 0)
                        // longVersionCode exists from API 28 (P), and toInt keeps only its low 32
                        // bits.
                        val appVersionCode : Int =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt()
                            else packageInfo.versionCode

                        // The dialog appears only when the remote code is strictly greater, so
                        // equal codes show nothing.
                        if (remoteVersion > appVersionCode) {
                            // The dialog is built on the activity, so this must run while that
                            // activity is alive and on the main thread.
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
