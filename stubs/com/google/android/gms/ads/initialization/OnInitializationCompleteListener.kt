// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): the
// callback of MobileAds.initialize, called on the main thread.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
