/*
 * Carries the device's maker, model, OS and app version strings.
 */
package com.teldatec.models

data class DeviceDetails(val manufacturer:String, val brand:String, val model:String, val sdkVersion:String, val osVersion:String,
val app_version:String)
