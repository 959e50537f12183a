// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): a
// banner's size in dp; BANNER is the standard 320x50 banner.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
