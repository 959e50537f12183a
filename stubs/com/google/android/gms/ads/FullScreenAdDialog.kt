// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): what
// the stand-in full-screen ads (AppOpenAd, InterstitialAd) share: loading, and showing a plain
// full-screen Dialog with the word "Ad" and a "Close" button.
package com.google.android.gms.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

internal const val ADS_DOMAIN = "com.google.android.gms.ads"

/** Posts the load result to the main thread: the ad, or an error for a blank ad unit id. */
internal fun <AdT> postLoad(adUnitId: String, callback: AdLoadCallback<AdT>, make: () -> AdT) {
    Handler(Looper.getMainLooper()).post {
        if (adUnitId.isBlank()) {
            callback.onAdFailedToLoad(
                LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "The ad unit id is blank.", ADS_DOMAIN)
            )
        } else {
            callback.onAdLoaded(make())
        }
    }
}

/** One ad's screen. An ad is shown at most once; a second show reports a show failure. */
internal class FullScreenAdDialog(private val callback: () -> FullScreenContentCallback?) {
    private var used = false
    private var dialog: Dialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show(activity: Activity) {
        val failure = when {
            used -> "The ad has already been shown."
            activity.isFinishing || activity.isDestroyed -> "The activity is not running."
            else -> null
        }
        if (failure != null) {
            callback()?.onAdFailedToShowFullScreenContent(AdError(1, failure, ADS_DOMAIN))
            return
        }
        used = true
        val screen = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        screen.setContentView(
            LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setBackgroundColor(Color.DKGRAY)
                addView(TextView(activity).apply {
                    text = "Ad"
                    textSize = 48f
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                })
                // Only Close reacts to taps. onAdClicked is never called, while the real SDK
                // reports taps on the ad.
                addView(Button(activity).apply {
                    text = "Close"
                    setOnClickListener { screen.dismiss() }
                })
            }
        )
        screen.setOnDismissListener {
            dialog = null
            callback()?.onAdDismissedFullScreenContent()
        }
        dialog = screen
        screen.show()
        callback()?.onAdShowedFullScreenContent()
        callback()?.onAdImpression()
    }

    /** Closes the screen as the Close button does. */
    fun dismiss() {
        dialog?.dismiss()
    }
}
