package com.teldatec.utils

/**
 * JNI bridge to native key storage.
 */
@Suppress("KotlinJniMissingFunction")
object NativeKeyProvider {

    init {
        // Loaded on first access. Both getters throw UnsatisfiedLinkError unless this library
        // exports the matching JNI functions.
        System.loadLibrary("native_keys")
    }

    /**
     * Returns the app private key from native code.
     */
    external fun getAppPrivateKey(): String

    /**
     * Returns the server public key from native code.
     */
    external fun getServerPublicKey(): String

}
