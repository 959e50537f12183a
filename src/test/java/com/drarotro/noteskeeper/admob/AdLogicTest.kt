/*
 * Checks AdLogic's pure decisions with fixed inputs: when ads start for new and existing users,
 * which session numbers get an app-open ad, and when an interstitial is due.
 */
package com.drarotro.noteskeeper.admob

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdLogicTest {
    /**
     * A fixed install time in milliseconds; each case offsets nowMs from it in whole
     * AdLogic.DAY_MS units.
     */
    private val install = 1_700_000_000_000L

    @Test
    fun rules() {
        // Existing users always get ads; new users only after 5 days and 5 notes.
        assertTrue(AdLogic.shouldShowAds(isNewUser = false, installDateMs = install, notesCount = 0, nowMs = install))
        // One millisecond short of 5 days fails even with 9 notes, so exactly 5 days is the first
        // allowed time.
        assertFalse(AdLogic.shouldShowAds(true, install, 9, install + 5 * AdLogic.DAY_MS - 1))
        assertFalse(AdLogic.shouldShowAds(true, install, 4, install + 5 * AdLogic.DAY_MS))
        assertTrue(AdLogic.shouldShowAds(true, install, 5, install + 5 * AdLogic.DAY_MS))
        // The app-open ad on every second session.
        assertEquals(listOf(false, false, true, false, true), (0..4).map { AdLogic.shouldShowAppOpenAd(it) })
        // An interstitial once two notes have been saved since the last one.
        assertFalse(AdLogic.shouldShowInterstitial(notesCount = 3, lastInterstitialNoteCount = 2))
        // 4 − 2 = 2 notes since the last interstitial is enough; 3 − 2 = 1 is not.
        assertTrue(AdLogic.shouldShowInterstitial(notesCount = 4, lastInterstitialNoteCount = 2))
    }
}
