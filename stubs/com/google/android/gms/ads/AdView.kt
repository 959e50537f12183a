// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): a
// banner view. loadAd fills it, on the main thread, with a small grey placeholder reading "Ad" and
// then calls adListener.onAdLoaded(); with a blank adUnitId it calls onAdFailedToLoad instead.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var adSize: AdSize? = null

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            val listener = adListener
            // An unset or blank id fails through onAdFailedToLoad here, while the real AdView
            // throws IllegalStateException when the unit id or size is unset at loadAd.
            if (adUnitId.isNullOrBlank()) {
                listener?.onAdFailedToLoad(
                    LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "The ad unit id is not set.", ADS_DOMAIN)
                )
                return@post
            }
            removeAllViews()
            val density = resources.displayMetrics.density
            addView(
                TextView(context).apply {
                    text = "Ad"
                    gravity = Gravity.CENTER
                    setTextColor(Color.WHITE)
                    setBackgroundColor(Color.GRAY)
                    minHeight = (50 * density).toInt()
                },
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT),
            )
            listener?.onAdLoaded()
        }
    }
}
