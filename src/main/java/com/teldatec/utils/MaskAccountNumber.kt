package com.teldatec.utils

/**
 * Shows only the last four characters of an account (or ID) number, the rest as 'X'. Also used as
 * an extension by the bank list.
 */
fun maskAccountNumber(number: String?): String {
    val value = number ?: return ""
    if (value.length <= 4) return value
    return "X".repeat(value.length - 4) + value.takeLast(4)
}

@JvmName("maskAccountNumberExt")
fun String.maskAccountNumber(): String = maskAccountNumber(this)

/** "₹" and the amount with two decimals; a null amount shows as 0.00. */
fun formatRupee(amount: Double?): String = "₹" + String.format("%.2f", amount ?: 0.0)

/** A "yyyy-MM-dd" date as "dd-MM-yyyy"; text that does not parse is returned unchanged. */
fun reformatDate(date: String): String = try {
    val input = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
    java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.getDefault()).format(input.parse(date)!!)
} catch (e: Exception) {
    date
}
