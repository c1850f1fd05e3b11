/*
 * Key lookups backed by native code; native-lib is loaded on first access to the object, before
 * any external call runs.
 */
package com.teldatec.utils

public object SslPinning {
    external fun getAppsFlyerKey(): String
    external fun getDigitapKeyUpdated(): String
    external fun getDigitapSecretKeyUpdated(): String
    init {
        System.loadLibrary("native-lib")
    }
}
