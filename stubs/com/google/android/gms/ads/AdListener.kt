// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): the
// events of a banner AdView; every method does nothing unless overridden.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}
