package com.drarotro.noteskeeper.admob

/**
 * Central configuration for AdMob IDs and session counting.
 * Change USE_TEST_IDS to false and replace PROD_* placeholders before release.
 */
object AdConfig {

    // ⚠️ Set to false before production release
    private const val USE_TEST_IDS = false

    // Official test ad unit IDs
    private const val TEST_BANNER_ID = "ca-app-pub-3940256099942544/9214589741"
    /**
     * Test units are used only when USE_TEST_IDS is true.
     */
    private const val TEST_APP_OPEN_ID = "ca-app-pub-3940256099942544/9257395921"
    private const val TEST_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"

    // Production ad unit IDs — replace with your AdMob ad unit IDs before release
    private const val PROD_BANNER = "YOUR_BANNER_AD_UNIT_ID"
    /**
     * With USE_TEST_IDS false, these placeholder strings are the IDs actually requested.
     */
    private const val PROD_APP_OPEN = "YOUR_APP_OPEN_AD_UNIT_ID"
    private const val PROD_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID"

    // App open ad shows on every Nth session (e.g. 2 = sessions 2, 4, 6, ...)
    const val APP_OPEN_SESSION_INTERVAL = 2

    // Interstitial shows every N note openings (e.g. 2 = every 2 notes)
    const val INTERSTITIAL_NOTE_INTERVAL = 2

    // Current app version code
    const val CURRENT_VERSION_CODE = 61

    // New users get a grace period: no ads for the first N days from first app open
    const val NEW_USER_FREE_DAYS = 5

    // And until they have created at least M notes
    const val NEW_USER_NOTE_THRESHOLD = 5

    /**
     * Getters, not stored values, so each read picks the set selected by USE_TEST_IDS.
     */
    val BANNER_ID: String get() = if (USE_TEST_IDS) TEST_BANNER_ID else PROD_BANNER
    val APP_OPEN_ID: String get() = if (USE_TEST_IDS) TEST_APP_OPEN_ID else PROD_APP_OPEN
    val INTERSTITIAL_ID: String get() = if (USE_TEST_IDS) TEST_INTERSTITIAL_ID else PROD_INTERSTITIAL
}
