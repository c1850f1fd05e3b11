package com.teldatec.models

/**
 * Every rate is a whole Int, so fractional percentages cannot be held.
 */
data class InterestRateDetails(
    val interestRate: Int,      // Interest rate
    val spreadRate: Int,        // Spread rate
    val totalInterestRate: Int, // Total interest rate
    val minInterestRate: Int,   // Minimum interest rate
    val maxInterestRate: Int    // Maximum interest rate
)
