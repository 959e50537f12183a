/*
 * Puts a Google AdView inside Compose. The factory runs once per view instance, sets the banner
 * size and passes the view to AdManager, which decides whether an ad is requested into it.
 */
package com.drarotro.noteskeeper.admob

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * A standard banner ad across the full width. AdManager loads it, and only for users whom ads are
 * shown to; otherwise the view stays empty.
 */
@Composable
fun AdMobBanner(modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            AdView(context).apply {
                // The size is set before the view goes to AdManager, because an AdView needs its
                // ad size fixed before any ad request.
                adSize = AdSize.BANNER
                AdManager.getInstance(context).loadBanner(this)
            }
        },
    )
}
