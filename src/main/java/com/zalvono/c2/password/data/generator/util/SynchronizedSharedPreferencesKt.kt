/*
 * Builds encrypted preferences, wrapped in SynchronizedSharedPreferences, using a master key that
 * is created once and cached at file level. createDefaultEncryptedSharedPreferences reads
 * masterKey, which builds the key from the application context on first use and reuses it after
 * that.
 */
@file:JvmName("SynchronizedSharedPreferencesKt")

package com.zalvono.c2.password.data.generator.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Stays null until masterKey is first read, then holds that key for the rest of the process.
 */
private var applicationMasterKey: MasterKey? = null

/**
 * Key names use deterministic AES256-SIV, so the same name always encrypts to the same stored name
 * and can be looked up again; values use AES256-GCM.
 */
fun Context.createDefaultEncryptedSharedPreferences(prefName: String): SynchronizedSharedPreferences =
    EncryptedSharedPreferences.create(
        applicationContext,
        prefName,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    ).asSynchronized()

private fun SharedPreferences.asSynchronized(): SynchronizedSharedPreferences =
    SynchronizedSharedPreferences(this)

val Context.masterKey: MasterKey
    get() {
        // The first read builds and caches the key, and later reads return the cached instance.
        var key = applicationMasterKey
        if (key == null) {
            key = MasterKey.Builder(applicationContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            applicationMasterKey = key
        }
        return key
    }
