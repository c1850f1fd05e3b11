/*
 * Holds the amounts due on a loan account as mapped from JSON by Gson, and makes the record
 * Parcelable so it can be packed into a Bundle or Intent. writeToParcel and createFromParcel must
 * handle fields in the same order: four strings, then a presence flag and value for each of the
 * two amounts and dpd, and finally the component list. Each DueComponents entry is written and
 * read by that class's own parcel code, so its layout must match too.
 */
package com.teldatec.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DueResponse(
    @Expose
    @SerializedName("loanAccountId")
    var loanAccountId: String? = null,

    @Expose
    @SerializedName("dueDate")
    var dueDate: String? = null,

    @Expose
    @SerializedName("currency")
    var currency: String? = null,

    @Expose
    @SerializedName("status")
    var status: String? = null,

    @Expose
    @SerializedName("totalDueAmount")
    var totalDueAmount: Double? = null,

    @Expose
    @SerializedName("totalPaidAmount")
    var totalPaidAmount: Double? = null,

    @Expose
    @SerializedName("dpd")
    var dpd: Int? = null,

    @Expose
    @SerializedName("dueComponents")
    var dueComponents: List<DueComponents>? = null


) : Parcelable {

    // Required for Parcelable
    companion object CREATOR : Parcelable.Creator<DueResponse> {
        override fun createFromParcel(parcel: Parcel): DueResponse {
            val loanAccountId = parcel.readString()
            val dueDate = parcel.readString()
            val currency = parcel.readString()
            val status = parcel.readString()
            // Each nullable value is preceded by a 0/1 presence flag
            val totalDueAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val totalPaidAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val dpd = if (parcel.readInt() == 0) null else parcel.readInt()
            // The list is stored as flag, size, then each element, so two components become 1, 2,
            // first, second; a null list writes only 0 and reads back as null, while an empty list
            // writes 1, 0 and reads back as an empty list.
            var dueComponents: ArrayList<DueComponents>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<DueComponents>(size)
                repeat(size) {
                    list.add(DueComponents.CREATOR.createFromParcel(parcel))
                }
                dueComponents = list
            }
            // Arguments are positional and must follow the declared property order, or values land
            // in the wrong fields.
            return DueResponse(
                loanAccountId,
                dueDate,
                currency,
                status,
                totalDueAmount,
                totalPaidAmount,
                dpd,
                dueComponents
            )
        }

        override fun newArray(size: Int): Array<DueResponse?> {
            return arrayOfNulls(size)
        }
    }

    // Required for Parcelable
    override fun describeContents(): Int {
        // 0 says the parcel holds no special objects such as file descriptors.
        return 0
    }

    // Required for Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loanAccountId)
        parcel.writeString(dueDate)
        parcel.writeString(currency)
        parcel.writeString(status)
        // A local copy is needed because Kotlin will not smart-cast a mutable property after the
        // null check.
        val totalDueAmount = totalDueAmount
        if (totalDueAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalDueAmount)
        }
        val totalPaidAmount = totalPaidAmount
        if (totalPaidAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalPaidAmount)
        }
        val dpd = dpd
        if (dpd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dpd)
        }
        val dueComponents = dueComponents
        if (dueComponents == null) {
            parcel.writeInt(0)
            // The early return is correct only because the list is the last field; anything added
            // after it would be skipped when the list is null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(dueComponents.size)
        for (components in dueComponents) {
            // Each element is read back by DueComponents.CREATOR, so both sides of that class must
            // agree on layout.
            components.writeToParcel(parcel, flags)
        }
    }
}
