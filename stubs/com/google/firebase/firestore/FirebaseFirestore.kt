// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): a local
// document database. Documents live in memory, keyed by path ("notes/abc"), and are written after
// every change to filesDir/firestore-standin.json (read back on first use), so they survive a
// restart. Writes apply at once and their Tasks complete successfully (an update of a missing
// document fails with NOT_FOUND, a write that leaves a document over 1 MiB as JSON fails with
// INVALID_ARGUMENT, and a failing batch changes nothing). Snapshot listeners get the current data
// once, posted to the main thread, and again after each write that changes what they see. The
// Context comes from FirebaseApp.getInstance(), so FirebaseApp.initializeApp must run first.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.PerAppInstance
import com.google.gson.JsonParser
import java.io.File
import java.util.TreeMap

class FirebaseFirestore private constructor(app: FirebaseApp) {
    private val file = File(app.applicationContext.filesDir, "firestore-standin.json")
    private val lock = Any()
    private val main = Handler(Looper.getMainLooper())
    private val watches = mutableListOf<Watch<*>>()
    private var loaded: TreeMap<String, Map<String, Any?>>? = null

    fun collection(collectionPath: String): CollectionReference {
        val path = collectionPath.trim('/')
        require(path.isNotEmpty() && path.split('/').size % 2 == 1) {
            "A collection path has an odd number of segments: $collectionPath"
        }
        return CollectionReference(this, path)
    }

    fun batch(): WriteBatch = WriteBatch(this)

    // ---- the store, used by the references, queries and batches ----

    internal sealed class Write(val path: String) {
        class Set(path: String, val fields: Map<String, Any?>) : Write(path)
        class Update(path: String, val field: String, val value: Any?) : Write(path)
        class Delete(path: String) : Write(path)
    }

    private fun docs(): TreeMap<String, Map<String, Any?>> =
        loaded ?: load().also { loaded = it }

    private fun load(): TreeMap<String, Map<String, Any?>> {
        val docs = TreeMap<String, Map<String, Any?>>()
        if (file.exists()) {
            val root = JsonParser.parseString(file.readText())
            for ((path, value) in root.asJsonObject.entrySet()) {
                @Suppress("UNCHECKED_CAST")
                docs[path] = Values.fromJson(value) as Map<String, Any?>
            }
        }
        return docs
    }

    private fun save(docs: Map<String, Map<String, Any?>>) {
        val tmp = File(file.path + ".tmp")
        tmp.writeText(Values.gson.toJson(docs))
        if (!tmp.renameTo(file)) {
            file.delete()
            tmp.renameTo(file)
        }
    }

    internal fun commit(writes: List<Write>): Task<Void> {
        synchronized(lock) {
            val next = TreeMap(docs())
            for (w in writes) {
                when (w) {
                    is Write.Set -> next[w.path] = w.fields
                    is Write.Delete -> next.remove(w.path)
                    is Write.Update -> {
                        val old = next[w.path] ?: return Tasks.forException(
                            FirebaseFirestoreException(
                                "No document to update: ${w.path}",
                                FirebaseFirestoreException.Code.NOT_FOUND,
                            )
                        )
                        next[w.path] = Values.withField(old, w.field, w.value)
                    }
                }
                val written = next[w.path]
                if (written != null && Values.gson.toJson(written).toByteArray().size > 1_048_576) {
                    return Tasks.forException(
                        FirebaseFirestoreException(
                            "Document is larger than 1 MiB: ${w.path}",
                            FirebaseFirestoreException.Code.INVALID_ARGUMENT,
                        )
                    )
                }
            }
            loaded = next
            save(next)
            for (watch in watches.toList()) watch.refresh(force = false)
        }
        return Tasks.forResult(null)
    }

    internal fun document(path: String): DocumentSnapshot = synchronized(lock) {
        DocumentSnapshot(path.substringAfterLast('/'), docs()[path]?.let { Values.copy(it) })
    }

    internal fun run(query: Query): QuerySnapshot = synchronized(lock) {
        val prefix = query.collectionPath + "/"
        val matches = docs().entries
            .filter { (path, _) -> path.startsWith(prefix) && path.indexOf('/', prefix.length) < 0 }
            .map { (path, fields) -> path.substring(prefix.length) to fields }
            .filter { (_, fields) -> query.matches(fields) }
            .sortedWith(query.comparator())
        QuerySnapshot(matches.map { (id, fields) -> DocumentSnapshot(id, Values.copy(fields)) })
    }

    /** Registers a listener; read() gives the snapshot and the value compared to spot changes. */
    internal fun <T> watch(read: () -> Pair<Any?, T>, listener: EventListener<T>): ListenerRegistration =
        synchronized(lock) {
            Watch(read, listener).also { watches += it; it.refresh(force = true) }
        }

    private inner class Watch<T>(
        private val read: () -> Pair<Any?, T>,
        private val listener: EventListener<T>,
    ) : ListenerRegistration {
        @Volatile
        private var active = true
        private var last: Any? = null

        /** Called with the lock held. */
        fun refresh(force: Boolean) {
            val (key, snapshot) = read()
            if (!force && key == last) return
            last = key
            main.post { if (active) listener.onEvent(snapshot, null) }
        }

        override fun remove() {
            active = false
            synchronized(lock) { watches.remove(this) }
        }
    }

    companion object {
        private val instances = PerAppInstance { FirebaseFirestore(it) }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instances.get()
    }
}

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
