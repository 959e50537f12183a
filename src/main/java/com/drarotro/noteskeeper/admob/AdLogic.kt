package com.drarotro.noteskeeper.admob

/**
 * Pure functions for ad display decisions — no Android dependencies, easily unit-testable.
 */
object AdLogic {

    /**
     * 86,400,000 ms in one day.
     */
    const val DAY_MS = 24L * 60L * 60L * 1000L

    /**
     * Determines whether ads should be shown for a user.
     *
     * Rules:
     * - Existing users → true
     * - New users → true only after they have been active for [freeIntervalDays] AND have
     *   created at least [noteThreshold] notes. Before that, no ads are shown.
     *
     * @param isNewUser false means existing user
     * @param installDateMs epoch ms of the first app open
     * @param notesCount number of notes created by the user (gates ads for new users)
     * @param nowMs current epoch time in ms
     * @param freeIntervalDays grace period length (default 5 days)
     * @param noteThreshold note count required before ads are shown (default 5 notes)
     */
    fun shouldShowAds(
        isNewUser: Boolean,
        installDateMs: Long,
        notesCount: Int,
        nowMs: Long,
        freeIntervalDays: Int = AdConfig.NEW_USER_FREE_DAYS,
        noteThreshold: Int = AdConfig.NEW_USER_NOTE_THRESHOLD
    ): Boolean {
        // Existing users never in new user path, so they always get ads
        if (!isNewUser) return true

        // Integer division rounds down: 4.9 days gives 4, which is still inside a 5-day grace
        // period. A clock set before installDateMs makes this negative, which also counts as the
        // grace period.
        val daysSinceInstall = (nowMs - installDateMs) / DAY_MS

        // No ads during the grace period
        if (daysSinceInstall < freeIntervalDays) return false

        // No ads until enough notes have been created
        if (notesCount < noteThreshold) return false

        // Grace period over and note threshold reached
        return true
    }

    /**
     * Returns true on sessions 2, 4, 6, … (every second session after the first).
     */
    fun shouldShowAppOpenAd(sessionCount: Int, interval: Int = AdConfig.APP_OPEN_SESSION_INTERVAL): Boolean =
        sessionCount > 0 && sessionCount % interval == 0

    /**
     * Returns true if [interval] or more notes have been opened since
     * the last interstitial, meaning an interstitial ad should be shown.
     */
    fun shouldShowInterstitial(
        notesCount: Int,
        lastInterstitialNoteCount: Int,
        interval: Int = AdConfig.INTERSTITIAL_NOTE_INTERVAL
    ): Boolean = (notesCount - lastInterstitialNoteCount) >= interval
}
