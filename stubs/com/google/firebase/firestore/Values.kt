// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): how the
// stand-in turns objects into stored field values and compares them. Objects and maps go through
// Gson (nulls kept); whole numbers are stored as Long, others as Double, nested objects as maps.
package com.google.firebase.firestore

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import java.math.BigInteger

internal object Values {
    val gson: Gson = GsonBuilder().serializeNulls().create()

    /** Marks a field that is absent, as opposed to one that holds null. */
    val MISSING = Any()

    fun normalize(value: Any?): Any? = fromJson(gson.toJsonTree(value))

    /** The fields of a document made from an object or a map. */
    fun toFields(data: Any): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return normalize(data) as? Map<String, Any?>
            ?: throw IllegalArgumentException("Document data must be a map or an object, not ${data.javaClass.name}")
    }

    fun fromJson(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e.isJsonObject -> LinkedHashMap<String, Any?>().also { m ->
            for ((k, v) in e.asJsonObject.entrySet()) m[k] = fromJson(v)
        }
        e.isJsonArray -> e.asJsonArray.mapTo(ArrayList()) { fromJson(it) }
        else -> {
            val p = e.asJsonPrimitive
            when {
                p.isBoolean -> p.asBoolean
                p.isString -> p.asString
                else -> when (val n = p.asNumber) {
                    is Double, is Float -> n.toDouble()
                    is Long, is Int, is Short, is Byte, is BigInteger -> n.toLong()
                    else -> n.toString().let { s ->
                        if (s.any { it == '.' || it == 'e' || it == 'E' }) s.toDouble() else s.toLong()
                    }
                }
            }
        }
    }

    /**
     * Gson can build a class that has no no-argument constructor, which Firestore's mapper
     * requires.
     */
    fun <T> toObject(fields: Map<String, Any?>, type: Class<T>): T =
        gson.fromJson(gson.toJsonTree(fields), type)

    fun copy(value: Any?): Any? = when (value) {
        is Map<*, *> -> copy(value)
        is List<*> -> value.mapTo(ArrayList()) { copy(it) }
        else -> value
    }

    fun copy(fields: Map<*, *>): Map<String, Any?> =
        LinkedHashMap<String, Any?>().also { m -> for ((k, v) in fields) m[k as String] = copy(v) }

    /** The value at a dotted field path, or MISSING. */
    fun lookup(fields: Map<String, Any?>, path: String): Any? {
        var cur: Any? = fields
        for (part in path.split('.')) {
            val m = cur as? Map<*, *> ?: return MISSING
            if (!m.containsKey(part)) return MISSING
            cur = m[part]
        }
        return cur
    }

    fun read(fields: Map<String, Any?>, path: String): Any? = lookup(fields, path).takeIf { it !== MISSING }

    /** A copy of fields with the dotted path set to value (nested maps made as needed). */
    fun withField(fields: Map<String, Any?>, path: String, value: Any?): Map<String, Any?> {
        val root = copy(fields) as MutableMap<String, Any?>
        val parts = path.split('.')
        var cur = root
        for (part in parts.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            val next = (cur[part] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>()
            cur[part] = next
            cur = next
        }
        cur[parts.last()] = value
        return root
    }

    /** Firestore's order of types: null, booleans, numbers, strings, arrays, maps. */
    fun rank(v: Any?): Int = when (v) {
        // Has no Timestamp, bytes, reference or GeoPoint ranks; NaN counts as a number and sorts
        // above all numbers, whereas Firestore puts it below them.
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is String -> 3
        is List<*> -> 4
        is Map<*, *> -> 5
        else -> 6
    }

    fun compare(a: Any?, b: Any?): Int {
        val ra = rank(a)
        val rb = rank(b)
        if (ra != rb) return ra.compareTo(rb)
        // Strings compare by UTF-16 units here, and Firestore compares them by UTF-8 bytes: U+FF5E
        // sorts after U+1F600 here (FF5E versus D83D) but before it in Firestore.
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> {
                val n = b as Number
                if ((a is Long || a is Int) && (n is Long || n is Int)) a.toLong().compareTo(n.toLong())
                else a.toDouble().compareTo(n.toDouble())
            }
            is String -> a.compareTo(b as String)
            is List<*> -> {
                val l = b as List<*>
                for (i in 0 until minOf(a.size, l.size)) {
                    val c = compare(a[i], l[i])
                    if (c != 0) return c
                }
                a.size.compareTo(l.size)
            }
            is Map<*, *> -> {
                val ka = a.keys.map { it.toString() }.sorted()
                val kb = (b as Map<*, *>).keys.map { it.toString() }.sorted()
                for (i in 0 until minOf(ka.size, kb.size)) {
                    val c = ka[i].compareTo(kb[i]).takeIf { it != 0 } ?: compare(a[ka[i]], b[kb[i]])
                    if (c != 0) return c
                }
                ka.size.compareTo(kb.size)
            }
            else -> a.toString().compareTo(b.toString())
        }
    }

    fun equal(a: Any?, b: Any?): Boolean = rank(a) == rank(b) && compare(a, b) == 0
}
