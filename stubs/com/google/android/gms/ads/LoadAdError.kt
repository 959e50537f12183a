// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): why an
// ad failed to load.
package com.google.android.gms.ads

/**
 * Unlike the real LoadAdError, this one has no getResponseInfo().
 */
class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
