package app.loan.repository

import com.teldatec.utils.NativeKeyProvider

/**
 * The payload-encryption keys as Base64 strings: the server's public key (X.509) and the app's
 * private key (PKCS#8), read once from the native key library.
 */
object NetworkHolder {
    val publicKey: Lazy<Any?> = lazy { NativeKeyProvider.getServerPublicKey() }
    val privateKey: Lazy<Any?> = lazy { NativeKeyProvider.getAppPrivateKey() }
}
