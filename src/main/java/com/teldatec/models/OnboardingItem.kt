/*
 * Holds an integer image reference and a title for one onboarding entry.
 */
package com.teldatec.models

data class OnboardingItem(val imageRes: Int, val title: String)
