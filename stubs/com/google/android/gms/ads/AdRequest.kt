// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): an ad
// request; the stand-in's ads need nothing from it.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        /** The error code of a load that was given a blank ad unit id. */
        const val ERROR_CODE_INVALID_REQUEST = 1
    }
}
