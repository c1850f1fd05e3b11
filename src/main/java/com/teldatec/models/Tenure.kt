/*
 * Pairs a day count with a month count as one immutable value.
 */
package com.teldatec.models

data class Tenure(val days: Int, val months:Int)
