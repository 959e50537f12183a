/*
 * Keeps the PIN lock in private SharedPreferences. getInstance binds the preferences, and
 * isPinStored and isPinCorrect then read the stored digest; both answer false while no preferences
 * are bound.
 */
package app.password

import android.content.Context
import android.content.SharedPreferences
import java.security.MessageDigest

/**
 * The PIN lock store (the code also names it PreferenceStore and PasswordPrefs). The
 * PIN is kept under "pin_lock" only as the digest that [encodePin] gives, never as digits.
 */
object PasswordStore {
    private const val PREFERENCES_NAME = "password_store"
    private const val KEY_PIN = "pin_lock"

    /** Null until [getInstance] has run once (MyApplication does it at process start). */
    @JvmField
    var preferences: SharedPreferences? = null

    /** Binds the store to the application's preferences (MyApplication does it at every start). */
    @JvmStatic
    fun getInstance(context: Context): PasswordStore {
        preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        return this
    }

    @JvmStatic
    fun encodePin(pin: List<Int>): String {
        // The digits are joined with no separator, so 1, 2, 3, 4 hashes the text "1234". The
        // 32-byte SHA-256 digest becomes 64 lower-case hex characters, two per byte.
        val digest = MessageDigest.getInstance("SHA-256").digest(pin.joinToString("").toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun isPinStored(): Boolean = preferences?.contains(KEY_PIN) == true

    @JvmStatic
    fun isPinCorrect(pin: List<Int>): Boolean = preferences?.getString(KEY_PIN, null) == encodePin(pin)
}
