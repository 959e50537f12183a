// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): a
// filtered, ordered view of one collection. Filters compare stored values the way Firestore does:
// numbers numerically (1 == 1.0), range filters only match values of the same type, objects and
// maps by their fields. orderBy leaves out documents that lack the field; ties go by document id.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun where(test: (Map<String, Any?>) -> Boolean) =
        Query(firestore, collectionPath, filters + test, orders)

    fun whereEqualTo(field: String, value: Any?): Query {
        val v = Values.normalize(value)
        return where { fields -> Values.lookup(fields, field).let { it !== Values.MISSING && Values.equal(it, v) } }
    }

    fun whereArrayContains(field: String, value: Any): Query {
        val v = Values.normalize(value)
        return where { fields -> (Values.read(fields, field) as? List<*>)?.any { Values.equal(it, v) } == true }
    }

    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query = range(field, value) { it >= 0 }

    fun whereLessThan(field: String, value: Any): Query = range(field, value) { it < 0 }

    private fun range(field: String, value: Any, accept: (Int) -> Boolean): Query {
        val v = Values.normalize(value)
        return where { fields ->
            val stored = Values.read(fields, field)
            stored != null && Values.rank(stored) == Values.rank(v) && accept(Values.compare(stored, v))
        }
    }

    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        Query(firestore, collectionPath, filters, orders + (field to direction))

    /**
     * Completes at once from local data; Firestore's default get tries the server first.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(firestore.run(this))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.watch({ firestore.run(this).let { s -> s.documents.map { it.id to it.data } to s } }, listener)

    internal fun matches(fields: Map<String, Any?>): Boolean =
        filters.all { it(fields) } && orders.all { (field, _) -> Values.lookup(fields, field) !== Values.MISSING }

    internal fun comparator(): Comparator<Pair<String, Map<String, Any?>>> =
        Comparator { (idA, a), (idB, b) ->
            for ((field, direction) in orders) {
                val c = Values.compare(Values.read(a, field), Values.read(b, field))
                if (c != 0) return@Comparator if (direction == Direction.ASCENDING) c else -c
            }
            // Ties always go by ascending id here, but Firestore orders ties by document id in the
            // direction of the last orderBy, so a DESCENDING query lists equal values by
            // descending id there.
            idA.compareTo(idB)
        }
}
