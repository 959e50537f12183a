// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): the
// result of loading a full-screen ad, called on the main thread.
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
