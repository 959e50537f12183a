/*
 * Holds an IntentSender, an optional Intent and two flag ints, and writes them to a Parcel in that
 * order. Reading back goes through a shared ParcelCreator built with the argument 11 and cast to
 * this type without a check.
 */
package app.interop

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class IntentSenderRequest(
    val intentSender: IntentSender,
    val intent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes four values in a fixed order, which the CREATOR must read back in the same order.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            ParcelCreator(11) as Parcelable.Creator<IntentSenderRequest>
    }
}
