/*
 * Keeps an AES/CBC/PKCS7 key under a fixed alias, requiring user authentication and invalidated by
 * newly enrolled biometrics. createCryptoObject loads the store, generates the key through
 * createKey when hasKey reports none, and inits an encrypt-mode cipher. Keystore and key-state
 * failures are logged and give null, while algorithm, padding, certificate and IO failures become
 * RuntimeException. isAvailable combines a secure lock screen with the BiometricManager status.
 * getInstance shares one helper per application context.
 */
package com.garlevio.android.voicestorm.biometric

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

/**
 * Holds one AES key in the Android keystore, and BiometricPrompt unlocks its cipher.
 * createCryptoObject creates the key when it is missing.
 */
class BiometricHelper(private val context: Context) {
    companion object {
        private var instance: BiometricHelper? = null

        fun getInstance(context: Context): BiometricHelper {
            // Created once per application, and it stores the application context rather than an activity.
            if (instance?.context !== context.applicationContext) instance = BiometricHelper(context.applicationContext)
            // This never fails: a null instance makes the comparison true, so it was assigned just
            // above.
            return instance!!
        }
    }

    private val keyName = "voicestorm_biometric_key"
    private val keyguardManager = context.getSystemService(KeyguardManager::class.java)
    private val biometricManager = BiometricManager.from(context)
    /**
     * A failure here throws while the object is built, so getInstance passes it on to the caller.
     */
    private val keyStore = try {
        KeyStore.getInstance("AndroidKeyStore")
    } catch (e: KeyStoreException) {
        throw RuntimeException("Failed to get an instance of KeyStore", e)
    }

    private fun hasAlias(s: String): Boolean {
        var aliasFound = false
        try {
            // AndroidKeyStore must be loaded, with a null parameter, before it can be queried.
            keyStore.load(null)
            aliasFound = keyStore.containsAlias(s)
        } catch (e: KeyStoreException) {
            Log.e("BiometricHelper", "java.security.KeyStoreException", e)
        } catch (e: NoSuchAlgorithmException) {
            Log.e("BiometricHelper", "java.security.KeyStoreException", e)
        } catch (e: CertificateException) {
            Log.e("BiometricHelper", "java.security.KeyStoreException", e)
        } catch (e: IOException) {
            Log.e("BiometricHelper", "java.security.KeyStoreException", e)
        }
        // Any load error gives false, so createCryptoObject then tries to create the key.
        return aliasFound
    }

    fun createCryptoObject(): BiometricPrompt.CryptoObject? {
        var cryptoObject: BiometricPrompt.CryptoObject? = null
        try {
            // If the user has added  or removed a fingerprint and
            // the key was created with the setInvalidatedByBiometricEnrollment(true)
            // an instance of KeyPermanentlyInvalidatedException is thrown

            keyStore.load(null)
            // With no alias yet, createKey runs first, so the getKey below normally finds an
            // entry.
            if (!hasKey()) createKey()
            val secretKey = keyStore.getKey(keyName, null) as SecretKey
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // Init on an invalidated key throws KeyPermanentlyInvalidatedException; otherwise the
            // cipher still needs the prompt's authentication before use.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            cryptoObject = BiometricPrompt.CryptoObject(cipher)
        } catch (e: KeyPermanentlyInvalidatedException) {
            Log.e("BiometricHelper", "createCryptoObject: KeyPermanentlyInvalidatedException or UnrecoverableKeyException", e)
            try {
                // Deleting the invalid key lets the next call generate a fresh one. This call
                // still returns null.
                keyStore.deleteEntry(keyName)
            } catch (de: KeyStoreException) {
                Log.e("BiometricHelper", "createCryptoObject: KeyStoreException", de)
            }
        } catch (e: UnrecoverableKeyException) {
            // Here the entry is only logged and kept, so later calls may hit the same error.
            Log.e("BiometricHelper", "createCryptoObject: KeyPermanentlyInvalidatedException or UnrecoverableKeyException", e)
        } catch (e: KeyStoreException) {
            Log.e("BiometricHelper", "createCryptoObject: KeyStoreException", e)
        } catch (e: CertificateException) {
            // Setup-level failures are rethrown unchecked and are not turned into a null result.
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: IOException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: InvalidKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        }
        return cryptoObject
    }

    fun createKey() {
        try {
            keyStore.load(null)

            val builder = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or
                        KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // No validity duration is set, so each use of the key needs authentication passed
            // through the CryptoObject.
            builder.setUserAuthenticationRequired(true)

            // On older versions the builder keeps its default for enrollment invalidation.
            if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                // Invalidate the keys if the user has registered a new biometric
                // credential, such as a new fingerprint. Can call this method only
                // on Android 7.0 (API level 24) or higher. The variable
                // "invalidatedByBiometricEnrollment" is true by default.
                builder.setInvalidatedByBiometricEnrollment(true)
            }

            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                keyStore.type
            )
            keyGenerator.init(builder.build())
            // The generated key is saved under keyName, so hasKey reports true from then on.
            keyGenerator.generateKey()

        } catch (e: NoSuchProviderException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        } catch (e: CertificateException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    private fun isBiometricAvailable(): Boolean {
        // Any status other than BIOMETRIC_SUCCESS counts as unavailable, such as no hardware or
        // nothing enrolled.
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    val isAvailable: Boolean
        get() {
            // A null KeyguardManager makes this false before isDeviceSecure is read.
            return keyguardManager != null &&
                    keyguardManager.isDeviceSecure &&
                    isBiometricAvailable()
        }

    fun hasKey(): Boolean {
        // Each call reloads the keystore through hasAlias.
        return hasAlias(keyName)
    }
}
