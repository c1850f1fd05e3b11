/*
 * Holds a loan's repayment summary parsed from JSON by Gson, where each property maps to the key
 * in its SerializedName annotation, and lets it travel inside an Android Parcel. writeToParcel
 * emits the fields in one fixed sequence, and Creator.createFromParcel reads them back in exactly
 * that sequence with no keys or tags, so the two methods must change together whenever a property
 * is added, removed or reordered. The nested DueResponse list is written last, each entry through
 * its own writeToParcel and read back through DueResponse.CREATOR. The companion CREATOR field is
 * what the Parcelable mechanism looks up to rebuild instances.
 */
package com.teldatec.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a missing JSON key leaves it null. Amounts
 * are Double, while day counts, dates and the tenure stay as raw strings.
 */
data class LoanDetailsRepayment(
    @SerializedName("customerName")
    @Expose
    var customerName: String? = null,

    @SerializedName("loanAccountNumber")
    @Expose
    var loanAccountNumber: String? = null,

    @SerializedName("isEmiDueCreated")
    @Expose
    var isEmiDueCreated: Boolean? = null,

    @SerializedName("emiDueDays")
    @Expose
    var emiDueDays: String? = null,

    @SerializedName("emiDueDate")
    @Expose
    var emiDueDate: String? = null,

    @SerializedName("emiDueAmount")
    @Expose
    var emiDueAmount: Double? = null,

    @SerializedName("preClosureAmount")
    @Expose
    var preClosureAmount: Double? = null,

    @SerializedName("principalLoanAmount")
    @Expose
    var principalLoanAmount: Double? = null,

    @SerializedName("disbursedAmount")
    @Expose
    var disbursedAmount: Double? = null,

    @SerializedName("totalInterestAmount")
    @Expose
    var totalInterestAmount: Double? = null,

    @SerializedName("maturityDate")
    @Expose
    var maturityDate: String? = null,

    @SerializedName("loanTimelineStatus")
    @Expose
    var loanTimelineStatus: String? = null,

    @SerializedName("loanTenureInDays")
    @Expose
    var loanTenureInDays: String? = null,

    @SerializedName("latePaymentFees")
    @Expose
    var latePaymentFees: Double? = null,

    @SerializedName("lateFees")
    @Expose
    var lateFees: Double? = null,

    @SerializedName("overDueCharges")
    @Expose
    var overDueCharges: Double? = null,

    @SerializedName("dueResponse")
    @Expose
    var dueResponse: List<DueResponse>? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0 = null, 1 = present) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings get no presence flag because writeString records null itself and readString
        // returns it again.
        dest.writeString(customerName)
        dest.writeString(loanAccountNumber)
        // Copying the var property into a local lets the null check smart-cast it to a non-null
        // Boolean, which a mutable property would not allow.
        val isEmiDueCreated = this.isEmiDueCreated
        if (isEmiDueCreated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean takes a second int, so the three cases are written as null = 0, false =
            // 1 then 0, and true = 1 then 1.
            dest.writeInt(if (isEmiDueCreated) 1 else 0)
        }
        dest.writeString(emiDueDays)
        dest.writeString(emiDueDate)
        val emiDueAmount = this.emiDueAmount
        if (emiDueAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(emiDueAmount)
        }
        val preClosureAmount = this.preClosureAmount
        if (preClosureAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(preClosureAmount)
        }
        val principalLoanAmount = this.principalLoanAmount
        if (principalLoanAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(principalLoanAmount)
        }
        val disbursedAmount = this.disbursedAmount
        if (disbursedAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(disbursedAmount)
        }
        val totalInterestAmount = this.totalInterestAmount
        if (totalInterestAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalInterestAmount)
        }
        dest.writeString(maturityDate)
        dest.writeString(loanTimelineStatus)
        dest.writeString(loanTenureInDays)
        val latePaymentFees = this.latePaymentFees
        if (latePaymentFees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latePaymentFees)
        }
        val lateFees = this.lateFees
        if (lateFees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lateFees)
        }
        val overDueCharges = this.overDueCharges
        if (overDueCharges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(overDueCharges)
        }
        // Same pattern for the list: an absent list writes one 0, and a present list writes 1, its
        // size, then every entry.
        val dueResponse = this.dueResponse
        if (dueResponse == null) {
            dest.writeInt(0)
            // Returning here works only because the list is the last field; anything added after
            // it would be skipped for a null list and misread by the creator.
            return
        }
        dest.writeInt(1)
        // The size goes first so the reader knows how many entries to read. For example, a list of
        // three writes 1, 3, then three entries.
        dest.writeInt(dueResponse.size)
        for (response in dueResponse) {
            // Entries are written inline with no class name, so the reader must rebuild them with
            // DueResponse's own creator, in the same order.
            response.writeToParcel(dest, flags)
        }
    }

    // Zero declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoanDetailsRepayment> {
        override fun createFromParcel(parcel: Parcel): LoanDetailsRepayment {
            val customerName = parcel.readString()
            val loanAccountNumber = parcel.readString()
            // The second readInt runs only when the presence flag is nonzero, mirroring the write;
            // a flag of 1 followed by 0 gives false.
            val isEmiDueCreated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val emiDueDays = parcel.readString()
            val emiDueDate = parcel.readString()
            val emiDueAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val preClosureAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val principalLoanAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val disbursedAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val totalInterestAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val maturityDate = parcel.readString()
            val loanTimelineStatus = parcel.readString()
            val loanTenureInDays = parcel.readString()
            val latePaymentFees = if (parcel.readInt() == 0) null else parcel.readDouble()
            val lateFees = if (parcel.readInt() == 0) null else parcel.readDouble()
            val overDueCharges = if (parcel.readInt() == 0) null else parcel.readDouble()
            val dueResponse: ArrayList<DueResponse>?
            if (parcel.readInt() == 0) {
                dueResponse = null
            } else {
                val size = parcel.readInt()
                // The size read back sets the initial capacity; a negative size from a mismatched
                // parcel makes the ArrayList constructor throw IllegalArgumentException.
                dueResponse = ArrayList(size)
                for (index in 0 until size) {
                    dueResponse.add(DueResponse.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are positional, so their order must match the primary constructor's
            // property order.
            return LoanDetailsRepayment(
                customerName,
                loanAccountNumber,
                isEmiDueCreated,
                emiDueDays,
                emiDueDate,
                emiDueAmount,
                preClosureAmount,
                principalLoanAmount,
                disbursedAmount,
                totalInterestAmount,
                maturityDate,
                loanTimelineStatus,
                loanTenureInDays,
                latePaymentFees,
                lateFees,
                overDueCharges,
                dueResponse
            )
        }

        /**
         * Every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<LoanDetailsRepayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field on the class, the form the Parcelable
         * mechanism looks up by reflection; without it Kotlin would keep the field private behind
         * a getter on the companion object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoanDetailsRepayment> = Creator()
    }
}
