/*
 * Holds a loan repayment reply (status, message and optional nested details), mapped from JSON
 * through the Gson annotations and passed between Android components as a Parcelable.
 * writeToParcel writes the two strings, then a 0/1 flag, then the details only when present. The
 * Parcel constructor must read back in that same order. Equality and hash both cover all three
 * properties.
 */
package com.teldatec.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoanRepaymentModel(
    @Expose
    @SerializedName("loanStatus")
    var loanStatus: String? = null,

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null,

    @Expose
    @SerializedName("loanDetails")
    var loanDetails: LoanDetailsRepayment? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanRepaymentModel> = object : Parcelable.Creator<LoanRepaymentModel> {
            override fun createFromParcel(parcel: Parcel) = LoanRepaymentModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<LoanRepaymentModel>(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch would shift every
     * later read.
     */
    constructor(parcel: Parcel) : this() {
        loanStatus = parcel.readString()
        responseMessage = parcel.readString()
        // A leading 0/1 flag marks whether loan details follow
        loanDetails = if (parcel.readInt() == 0) null else LoanDetailsRepayment.CREATOR.createFromParcel(parcel)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LoanRepaymentModel) return false
        return other.loanStatus == loanStatus
                && other.responseMessage == responseMessage
                && other.loanDetails == loanDetails
    }

    /**
     * Null parts count as 0, so an all-null model hashes to 0.
     */
    override fun hashCode(): Int {
        return ((loanStatus?.hashCode() ?: 0) * 31 +
                (responseMessage?.hashCode() ?: 0)) * 31 +
                (loanDetails?.hashCode() ?: 0)
    }

    override fun toString() = "LoanRepaymentModel(loanStatus=" + loanStatus +
            ", responseMessage=" + responseMessage +
            ", loanDetails=" + loanDetails + ")"

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loanStatus)
        parcel.writeString(responseMessage)
        // The local copy allows a smart cast to non-null, which a mutable var property does not.
        val details = loanDetails
        if (details == null) {
            parcel.writeInt(0)
            // Returning here means no detail bytes follow a 0 flag, which matches the constructor
            // skipping the read.
            return
        }
        parcel.writeInt(1)
        details.writeToParcel(parcel, flags)
    }
}
