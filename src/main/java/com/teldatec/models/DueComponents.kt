/*
 * Holds the parts of one due as a Gson-mapped value that can also be sent through Android Parcels.
 * writeToParcel writes the three strings, then each amount as an int flag followed by the double
 * only when it is present. createFromParcel must read back in exactly that order to rebuild the
 * object.
 */
package com.teldatec.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DueComponents(@Expose
                         @SerializedName("dueId") var dueId:String?=null,
                         @Expose
                         @SerializedName("type") var type:String?=null,
                         @Expose
                         @SerializedName("subType") var subType:String?=null,
                         @Expose
                         @SerializedName("amount") var amount:Double?=null,
                         @Expose
                         @SerializedName("amountPaid") var amountPaid:Double?=null) :Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DueComponents> = object : Parcelable.Creator<DueComponents> {
            // Read order must match writeToParcel exactly; a single step out of order shifts every
            // later value.
            override fun createFromParcel(parcel: Parcel): DueComponents {
                // Each nullable Double is preceded by a presence flag (0 = null)
                return DueComponents(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() != 0) parcel.readDouble() else null
                )
            }

            override fun newArray(size: Int): Array<DueComponents?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Example: amount null and amountPaid 5.0 writes three strings, then 0, then 1 and 5.0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dueId)
        parcel.writeString(type)
        parcel.writeString(subType)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a mutable var cannot be smart-cast after the null check.
            parcel.writeDouble(amount!!)
        }
        if (amountPaid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amountPaid!!)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


}
