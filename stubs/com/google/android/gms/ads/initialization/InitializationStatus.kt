// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here): what
// MobileAds.initialize reports when it is done. The stand-in has no mediation adapters to report.
package com.google.android.gms.ads.initialization

class InitializationStatus internal constructor()
