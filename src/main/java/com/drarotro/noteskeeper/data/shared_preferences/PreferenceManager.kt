/*
 * Stores the app's view setting and usage data in one private SharedPreferences file. The data is
 * a grid-view flag, counters for sessions, created notes and guest notes, flags for the review and
 * login prompts, and a review-dialog timestamp. A key that has never been written reads as false,
 * 0 or 0L. The total and ad-manager getters return the same session and note counters, so
 * resetting the note counter changes all of them and the interstitial check.
 */
package com.drarotro.noteskeeper.data.shared_preferences

import android.content.Context
import android.content.SharedPreferences

class PreferenceManager(context: Context) {

    /**
     * The file name and mode are fixed, so every instance shares the same stored values whatever
     * Context it is given.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            "notes_keeper_preferences",
            Context.MODE_PRIVATE
        )

    // Keys for SharedPreferences
    private val IS_GRID_VIEW = "is_grid_view"
    private val KEY_APP_SESSION_COUNT = "app_session_count"
    private val KEY_NOTES_CREATED_COUNT = "notes_created_count"
    private val KEY_USER_REVIEWED = "user_reviewed"
    private val KEY_REVIEW_PROMPT_SHOWN = "review_prompt_shown"
    private val KEY_LAST_REVIEW_DIALOG_TIMESTAMP = "last_review_dialog_timestamp"
    private val KEY_GUEST_NOTE_COUNT = "guest_note_count"
    private val KEY_LOGIN_PROMPT_SHOWN = "login_prompt_shown"

    fun saveIsGridView(value: Boolean) {
        sharedPreferences.edit().putBoolean(IS_GRID_VIEW, value).apply()
    }

    fun getIsGridView(): Boolean {
        return sharedPreferences.getBoolean(IS_GRID_VIEW, false)
    }

    /**
     * Reads the current count and writes one more, so the first call on a fresh install stores 1.
     */
    fun incrementAppSessionCount() {
        val count = getAppSessionCount()
        sharedPreferences.edit().putInt(KEY_APP_SESSION_COUNT, count + 1).apply()
    }

    fun getAppSessionCount(): Int {
        return sharedPreferences.getInt(KEY_APP_SESSION_COUNT, 0)
    }

    fun incrementNotesCreatedCount() {
        val count = getNotesCreatedCount()
        sharedPreferences.edit().putInt(KEY_NOTES_CREATED_COUNT, count + 1).apply()
    }

    fun getNotesCreatedCount(): Int {
        return sharedPreferences.getInt(KEY_NOTES_CREATED_COUNT, 0)
    }

    fun setIsUserReviewed(isReviewed: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_USER_REVIEWED, isReviewed).apply()
    }

    fun getIsUserReviewed(): Boolean {
        return sharedPreferences.getBoolean(KEY_USER_REVIEWED, false)
    }

    fun setReviewPromptShown(shown: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_REVIEW_PROMPT_SHOWN, shown).apply()
    }

    fun isReviewPromptShown(): Boolean {
        return sharedPreferences.getBoolean(KEY_REVIEW_PROMPT_SHOWN, false)
    }

    /**
     * Returns 0L until a timestamp has been saved.
     */
    fun getReviewDialogTimestamp(): Long {
        return sharedPreferences.getLong(KEY_LAST_REVIEW_DIALOG_TIMESTAMP, 0L)
    }

    fun setReviewDialogTimestamp(timestamp: Long) {
        sharedPreferences.edit().putLong(KEY_LAST_REVIEW_DIALOG_TIMESTAMP, timestamp).apply()
    }

    fun incrementGuestNoteCount() {
        val count = getGuestNoteCount()
        sharedPreferences.edit().putInt(KEY_GUEST_NOTE_COUNT, count + 1).apply()
    }

    fun getGuestNoteCount(): Int {
        return sharedPreferences.getInt(KEY_GUEST_NOTE_COUNT, 0)
    }

    fun setLoginPromptShown(shown: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_LOGIN_PROMPT_SHOWN, shown).apply()
    }

    fun isLoginPromptShown(): Boolean {
        return sharedPreferences.getBoolean(KEY_LOGIN_PROMPT_SHOWN, false)
    }

    /**
     * Sets the guest note counter back to 0 without touching the created-notes counter.
     */
    fun resetGuestNoteCount() {
        sharedPreferences.edit().putInt(KEY_GUEST_NOTE_COUNT, 0).apply()
    }

    /**
     * Also resets what getTotalNotesSaved, getAdManagerNotesCount and shouldShowInterstitialAd
     * see.
     */
    fun resetNotesCreatedCount() {
        sharedPreferences.edit().putInt(KEY_NOTES_CREATED_COUNT, 0).apply()
    }

    fun getTotalSessions(): Int {
        return getAppSessionCount()
    }

    fun getTotalNotesSaved(): Int {
        return getNotesCreatedCount()
    }

    fun getAdManagerSessionCount(): Int {
        return getAppSessionCount()
    }

    fun getAdManagerNotesCount(): Int {
        return getNotesCreatedCount()
    }

    // App open ad only from the third session on
    fun shouldShowAppOpenAd(): Boolean {
        // Sessions 1 and 2 give false, and 3 and above give true.
        return getAppSessionCount() >= 3
    }

    // Interstitial ad on every third created note
    fun shouldShowInterstitialAd(): Boolean {
        // Counts 3, 6 and 9 give true and 4 gives false. The check for more than zero keeps a
        // count of 0 from passing, since 0 % 3 is also 0.
        return getNotesCreatedCount() > 0 && getNotesCreatedCount() % 3 == 0
    }
}
