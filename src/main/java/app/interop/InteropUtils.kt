/*
 * Small helpers with no state, each computing its result straight from its arguments. They cover
 * unsigned conversions with wrapping arithmetic, indexed reads that pass an element to a callback,
 * and string building in fixed argument orders. Others put a new empty list into a map, or return
 * an iterator or a child qualified name.
 */
package app.interop

import app.serial.api.ValueSerializer
import app.serial.lookup.SerializerLookup
import app.serial.module.TypeSource
import io.realm.kotlin.mongodb.mongo.MongoCollection
import kotlin.ranges.IntRange
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.sequences.Sequence

/**
 * copyOf truncates or pads with zeros to length i, so ([1, 2], 3) gives [1u, 2u, 0u]; a negative i
 * throws.
 */
fun copyULongArray(ls: LongArray, i: Int, name: String): ULongArray{
    return ls.copyOf(i).asULongArray()
}

fun checkedLength(sequence: CharSequence, message: String, function: (Any?) -> Any?, message1: String): Int {
    return sequence.length
}

/**
 * Adds in Int space, so the sum wraps modulo 2^32: 4294967295u plus 1 gives 0u, and 5u plus -7
 * gives 4294967294u.
 */
fun addUInt(ui: UInt, i: Int): UInt {
    return ui.toInt().plus(i).toUInt()
}

/**
 * The Int addition can overflow and wrap.
 */
fun addRangeEnd(range: IntRange, i: Int): Int {
    return range.endInclusive.plus(i)
}

/**
 * Unsigned addition wraps on overflow.
 */
fun addULong(l: ULong, l1: ULong): ULong {
    return l.plus(l1)
}

/**
 * The cast throws if the lookup returns something that is not a ValueSerializer.
 */
fun resolveType(i: Int, name: String, source: TypeSource, type: KType, name1: String): ValueSerializer {
    return SerializerLookup.serializerFor(source, type) as ValueSerializer
}

/**
 * Counts from the end starting at 1: with size 4 and i = 1 it reads index 3; i = 0 reads index 4
 * and throws.
 */
fun getFromEnd(i: Int, list: ArrayList<*>): Any? {
    return list[list.size.minus(i)]
}

/**
 * Reinterprets the signed bits as unsigned, so byte -1 reaches the callback as 255u; the
 * callback's result is returned.
 */
fun getUByteBoxed(bs: ByteArray, i: Int, function: (UByte) -> Any?): Any? {
    return function(bs[i].toUByte())
}

fun getUIntBoxed(ints: IntArray, i: Int, function: (UInt) -> Any?): Any? {
    return function(ints[i].toUInt())
}

fun getULongBoxed(ls: LongArray, i: Int, function: (ULong) -> Any?): Any? {
    return function(ls[i].toULong())
}

fun getUShortBoxed(ss: ShortArray, i: Int, function: (UShort) -> Any?): Any? {
    return function(ss[i].toUShort())
}

/**
 * The output puts s first, then i, so ("n=", 5) gives "n=5".
 */
fun concatInt(i: Int, s: String): String {
    return StringBuilder(s).append(i).toString()
}

fun concatIntAndStrings(i: Int, s: String, s1: String): String {
    return StringBuilder(s).append(i).append(s1).toString()
}

/**
 * Appends to the caller's builder, so that builder keeps the added text after the call.
 */
fun appendIntAndString(i: Int, s: String, builder: StringBuilder): String {
    return builder.append(i).append(s).toString()
}

/**
 * qualifiedName is null for local and anonymous classes, and "null" is then appended.
 */
fun appendQualifiedName(c: Class<*>, builder: StringBuilder): String {
    return builder.append(c.kotlin.qualifiedName).toString()
}

fun concatObject(o: Any?, s: String): String {
    return StringBuilder(s).append(o).toString()
}

/**
 * Output order is s, i, s1, i1, s2: ("[", 1, ",", 2, "]") gives "[1,2]".
 */
fun concatIntPair(s: String, i: Int, i1: Int, s1: String, s2: String): String {
    return StringBuilder(s).append(i).append(s1).append(i1).append(s2).toString()
}

fun appendStringAndChar(builder: StringBuilder, s: String, c: Char): String {
    return builder.append(s).append(c).toString()
}

/**
 * Returns the builder rather than a String so the caller can keep appending.
 */
fun newBuilderWithInt(i: Int, s: String, s1: String): StringBuilder {
    return StringBuilder(s).append(i).append(s1)
}

fun buildCollectionString(s: String, collection: MongoCollection<*>, s1: String): StringBuilder {
    return StringBuilder(s).append(collection).append(s1)
}

fun buildStringTriple(s: String, s1: String, s2: String): StringBuilder {
    return StringBuilder(s).append(s1).append(s2)
}

fun buildTypeString(s: String, marker: SimpleTypeMarker, s1: String): StringBuilder {
    return StringBuilder(s).append(marker).append(s1)
}

fun putNewList(o: Any?, map: MutableMap<Any?, Any?>): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    // Replaces any value already stored under the key, so a duplicate key loses its old value.
    map.put(o, list)
    return list
}

fun putNewLinkedList(map: LinkedHashMap<Any?, Any?>, o: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map.put(o, list)
    return list
}

fun iteratorOf(iterable: Iterable<*>, name: String, function: (Any?) -> Any?, name1: String): Iterator<*> {
    return iterable.iterator()
}

/**
 * Some sequences can be iterated only once, so asking again may fail.
 */
fun sequenceIteratorOf(sequence: Sequence<*>, name: String, function: (Any?) -> Any?, name1: String): Iterator<*> {
    return sequence.iterator()
}

/**
 * Adds s as one child segment: FqName "app" with "state" gives "app.state".
 */
fun childFqName(s: String, name: FqName, s1: String): FqName {
    return name.child(Name.identifier(s))
}
