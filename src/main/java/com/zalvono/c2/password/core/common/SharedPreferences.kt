/*
 * Creates encrypted SharedPreferences, with keys encrypted by AES256-SIV and values by AES256-GCM,
 * and wraps them in SynchronizedSharedPreferences. The MasterKey they use is built on first access
 * to masterKey and then kept in a top-level variable for reuse.
 */
package com.zalvono.c2.password.core.common

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException

fun Context.createDefaultEncryptedSharedPreferences(
    prefName: String,
): SynchronizedSharedPreferences {
    val spec = EncryptedSharedPreferences.create(
        applicationContext,
        prefName,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
    return spec.asSynchronized()
}


private fun SharedPreferences.asSynchronized() = SynchronizedSharedPreferences(this)

val Context.masterKey: MasterKey
    @Throws(IOException::class, GeneralSecurityException::class)
    get() {
        val theApplicationContext = applicationContext

        // Only the first call builds the key; later calls return the cached key whichever Context
        // asks.
        if (applicationMasterKey == null) {
            applicationMasterKey = MasterKey.Builder(theApplicationContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        }

        return applicationMasterKey!!
    }

/**
 * Shared by every Context in the process.
 */
private var applicationMasterKey: MasterKey? = null
