/*
 * Rebuilds one of several parcelable types from a Parcel, with the integer kind choosing which
 * type both createFromParcel and newArray produce. Kinds 0 to 12 each map to one type, and any
 * other value falls back to ParcelState in both methods, so the array element type always matches
 * the object type. Some kinds hand the parcel to the type's own parcel constructor. Others fill
 * fields here, reading values one after another, so the reads must follow exactly the order in
 * which the writer wrote them.
 */
package parcelable

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.V_2
import androidx.fragment.app.a0_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import androidx.fragment.app.e0_2
import androidx.recyclerview.widget.b0_2
import androidx.recyclerview.widget.c0_2
import androidx.recyclerview.widget.u_2
import androidx.versionedparcelable.ParcelImpl
import app.interop.ActivityResult
import app.interop.IntentSenderRequest
import records.NamedStringMap
import state.ParcelState
import widget.ScrollSavedState
import java.util.LinkedHashMap

class ParcelCreator (val kind:Int):Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when(kind){
            0 -> return ParcelImpl(parcel)
            // The saved state reads its own part of the parcel first, and the scroll position int
            // comes after it.
            1 -> return ScrollSavedState(parcel).apply { scrollPosition = parcel.readInt() }
            2 -> return b_2(parcel)
            3 -> return c_2(parcel)
            4 -> return V_2().apply {
                a = parcel.readString()
                b = parcel.readInt()
            }
            5 -> return a0_2().apply {
                e = null
                f = ArrayList()
                g = ArrayList()
                a = parcel.createStringArrayList()
                b = parcel.createStringArrayList()
                // Nested arrays and lists are read with each element type's own CREATOR, so their
                // layout is defined by those types rather than here.
                c = parcel.createTypedArray(b_2.CREATOR)
                d = parcel.readInt()
                e = parcel.readString()
                f = parcel.createStringArrayList()
                g = parcel.createTypedArrayList(c_2.CREATOR)
                h=parcel.createTypedArrayList(V_2.CREATOR)
            }
            6->return e0_2(parcel)
            7->return u_2().apply{
                a = parcel.readInt()
                b = parcel.readInt()
                // Booleans are stored as ints: 1 reads as true, and any other value, such as 0 or
                // 2, reads as false.
                c = parcel.readInt() == 1
            }
            8->return b0_2().apply{
                a = parcel.readInt()
                b = parcel.readInt()
                d = parcel.readInt() == 1
                // The int array is written as a length followed by the elements. A length of 0 or
                // less reads nothing, and c keeps whatever value the object already had.
                val arraySize = parcel.readInt()
                if (arraySize > 0) {
                    c = IntArray(arraySize)
                    parcel.readIntArray(c)
                }
            }
            9->return c0_2().apply{
                a = parcel.readInt()
                b = parcel.readInt()
                c = parcel.readInt()
                // Here c is both a field and the length of d, and e is likewise the length of f. A
                // value of 0 or less leaves the matching array unread.
                if (c > 0) {
                    d = IntArray(c)
                    parcel.readIntArray(d)
                }
                e = parcel.readInt()
                if (e > 0) {
                    f = IntArray(e)
                    parcel.readIntArray(f)
                }
                h = parcel.readInt() == 1
                i = parcel.readInt() == 1
                j = parcel.readInt() == 1

                // The list is read last, after the three flags, and its elements are loaded with
                // b0_2's class loader.
                g = parcel.readArrayList(b0_2::class.java.classLoader)
            }
            10-> return ActivityResult(parcel)
            // The IntentSender must not be null, because !! throws NullPointerException. The
            // Intent may be null, and the two ints follow in the order the constructor takes them.
            11 -> return IntentSenderRequest(parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,parcel.readParcelable(
                Intent::class.java.classLoader),parcel.readInt(),parcel.readInt())
            12 -> {
                // a name followed by a counted list of key/value string pairs
                val name = parcel.readString()!!
                // A negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException. A null name, key or value throws NullPointerException
                // through !!. The map keeps insertion order, and a repeated key keeps its first
                // position but takes the last value: keys "a", "b", "a" give two entries.
                val count = parcel.readInt()
                val map = LinkedHashMap<String, String>(count)
                for (i in 0 until count) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    map[key] = value
                }
                return NamedStringMap(name, map)
            }
            else ->return ParcelState(parcel)
        }

    }
    override fun newArray(size: Int): Array<out Any?> {
        when(kind){
            0-> return arrayOfNulls<ParcelImpl>(size)
            1-> return arrayOfNulls<ScrollSavedState>(size)
            2-> return arrayOfNulls<b_2>(size)
            3-> return arrayOfNulls<c_2>(size)
            4-> return arrayOfNulls<V_2>(size)
            5-> return arrayOfNulls<a0_2>(size)
            6->return arrayOfNulls<e0_2>(size)
            7->return arrayOfNulls<u_2>(size)
            8->return arrayOfNulls<b0_2>(size)
            9->return arrayOfNulls<c0_2>(size)
            10->return arrayOfNulls<ActivityResult>(size)
            11-> return arrayOfNulls<IntentSenderRequest>(size)
            // Kinds above 12 and negative kinds allocate ParcelState arrays, matching the fallback
            // in createFromParcel.
            12-> return arrayOfNulls<NamedStringMap>(size)else->return arrayOfNulls<ParcelState>(size)
        }
    }
}
