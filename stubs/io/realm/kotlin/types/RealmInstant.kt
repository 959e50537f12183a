// Stand-in for Realm Kotlin's RealmInstant (io.realm.kotlin is not served here): the one type the
// app's media helpers name, a point in time as epoch seconds plus nanoseconds.
package io.realm.kotlin.types

/**
 * Lacks the ordering and the MIN and MAX bounds of Realm's RealmInstant, so two instances compare
 * by identity only.
 */
class RealmInstant private constructor(val epochSeconds: Long, val nanosecondsOfSecond: Int) {
    companion object {
        fun from(epochSeconds: Long, nanosecondAdjustment: Int): RealmInstant = RealmInstant(epochSeconds, nanosecondAdjustment)
    }
}
