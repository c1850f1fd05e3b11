/*
 * Encrypts and decrypts string payloads with hybrid encryption. Each payload is sealed with a
 * fresh AES-256-GCM key, and that key is wrapped with RSA-OAEP under publicKey. decryptPayload
 * reverses this with privateKey: it unwraps the AES key first, then decrypts and authenticates the
 * data. Both keys live in volatile fields that must be assigned before either public method is
 * called, or a SecurityException is thrown. Failures inside the helpers reach callers as a
 * SecurityException with the original cause attached.
 */
package com.teldatec.utils

import actions.RetryClickAction
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

public object Crypto {
    /**
     * Volatile so that a key assigned on one thread is seen by threads that later encrypt or
     * decrypt.
     */
    @Volatile
    var publicKey: PublicKey? = null
    @Volatile
    var privateKey: PrivateKey? = null
    @Volatile
    var initialized = false
    /**
     * Passing this spec pins both the OAEP digest and the MGF1 digest to SHA-256, so the other
     * side must use SHA-256 for both or unwrapping fails.
     */
    private val oaepSpec = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
    private fun decryptRsa(encryptedKeyBase64: String, privateKey: PrivateKey): ByteArray {
        val encryptedKeyBytes = java.util.Base64.getDecoder().decode(encryptedKeyBase64)

        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey, oaepSpec)

        return cipher.doFinal(encryptedKeyBytes)
    }
    private fun decryptAes(
        encryptedDataBase64: String,
        ivBase64: String,
        aesKey: SecretKeySpec
    ): String {
        val iv = java.util.Base64.getDecoder().decode(ivBase64)
        val encryptedData = java.util.Base64.getDecoder().decode(encryptedDataBase64)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val gcmSpec = GCMParameterSpec(128, iv) // 128-bit authentication tag
        cipher.init(Cipher.DECRYPT_MODE, aesKey, gcmSpec)

        // doFinal checks the GCM tag over the data, so a wrong key, a wrong IV or altered
        // ciphertext throws here instead of returning garbage.
        val decryptedBytes = cipher.doFinal(encryptedData)
        return String(decryptedBytes, Charsets.UTF_8)
    }
    private fun encryptRsa(aesKeyBytes: ByteArray, publicKey: PublicKey): String {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepSpec)
        val encryptedKey = cipher.doFinal(aesKeyBytes)
        return java.util.Base64.getEncoder().encodeToString(encryptedKey)
    }
    @Throws(SecurityException::class)
    private fun encryptAes(plainText: String, aesKey: SecretKey): Pair<String, String> {
        // Each call draws a new random 12-byte IV, which the caller must send along with the
        // ciphertext for decryption.
        val iv = kotlin.ByteArray(12)
        SecureRandom().nextBytes(iv)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val gcmSpec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, gcmSpec)
        // The output is the ciphertext followed by a 16-byte tag; for example, "hi" gives 18
        // bytes, which is 24 Base64 characters.
        val encryptedBytes = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        val encryptedData = java.util.Base64.getEncoder().encodeToString(encryptedBytes)
        val ivBase64 = java.util.Base64.getEncoder().encodeToString(iv)
        return Pair(encryptedData, ivBase64)
    }
    @Throws(SecurityException::class)
    fun decryptPayload(encryptedAESKey: String, encryptedIv: String, encryptedPayload: String): String {
        // The volatile field is read once so that the null check and the later use see the same
        // key.
        val localPrivateKey = privateKey
            ?: throw SecurityException("Crypto not initialized or private key missing. Call Crypto.init() first.")

        // Wrapping turns Base64, padding and tag errors into one exception type for callers.
        try {
            val aesKeyBytes = decryptRsa(encryptedAESKey, localPrivateKey)
            return decryptAes(encryptedPayload, encryptedIv, SecretKeySpec(aesKeyBytes, "AES"))
        } catch (e: SecurityException) {
            throw e
        } catch (e: Exception) {
            // Wrap other unexpected decryption errors
            throw SecurityException("Decryption failed: ${e.message}", e)
        }
    }
    @Throws(SecurityException::class)
    fun encryptPayload(payload: String): Triple<String, String, String> {
        val localPublicKey = publicKey
            ?: throw SecurityException("Crypto not initialized or public key missing. Call Crypto.init() first.")

        try {
            val aesKey = generateAesKey()
            val (encryptedData, ivBase64) = encryptAes(payload, aesKey)
            // aesKey.encoded is 32 bytes, well under OAEP-SHA-256's limit of modulus bytes minus
            // 66, which is 190 bytes for a 2048-bit key.
            val encryptedKey = encryptRsa(aesKey.encoded, localPublicKey)

            // The order here is data, wrapped key, IV, which differs from decryptPayload's
            // parameter order of key, IV, data.
            return Triple(
                encryptedData,
                encryptedKey,
                ivBase64
            )
        } catch (e: SecurityException) {
            throw e // Re-throw if it's already a SecurityException from a helper
        } catch (e: Exception) {
            // Wrap other unexpected encryption errors
            throw SecurityException("Encryption failed: ${e.message}", e)
        }
    }

    private fun generateAesKey(): SecretKey {
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(256, SecureRandom())
        return keyGen.generateKey()
    }
    public val keyFactory: Lazy<KeyFactory> = kotlin.lazy(RetryClickAction(10)) as Lazy<KeyFactory>

}
