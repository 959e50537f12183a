// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): an
// interstitial. load posts onAdLoaded to the main thread for any non-blank ad unit id. show puts
// up a full-screen Dialog reading "Ad" with a "Close" button and reports
// onAdShowedFullScreenContent; closing it reports onAdDismissedFullScreenContent. An ad shows once.
// For tests (not in the real SDK): InterstitialAd.lastShown is the ad most recently shown, and its
// dismiss() closes it as the Close button does; isShowing tells whether it is on screen.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAdDialog
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.postLoad

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    private val screen = FullScreenAdDialog { fullScreenContentCallback }

    val isShowing: Boolean
        get() = screen.isShowing

    fun show(activity: Activity) {
        lastShown = this
        screen.show(activity)
    }

    /** Stand-in only: closes the ad as its Close button does. */
    fun dismiss() = screen.dismiss()

    companion object {
        /** Stand-in only: the interstitial most recently passed to show(). */
        @JvmStatic
        var lastShown: InterstitialAd? = null
            private set

        // context and request are never read here, while the real InterstitialAd.load uses them to
        // fetch an ad over the network.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: InterstitialAdLoadCallback) =
            postLoad(adUnitId, loadCallback) { InterstitialAd() }
    }
}
