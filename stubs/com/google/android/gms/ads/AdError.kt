// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): an
// ad failure: a code, a message and the domain it comes from.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}
