/*
 * Wraps a SharedPreferences so that reads through run and the clearing routine both hold this
 * wrapper's lock. If editing fails, the clearing routine can swap in a freshly built encrypted
 * store, so callers should reach pref through run.
 */
package com.zalvono.c2.password.data.generator.util

import android.content.Context
import android.content.SharedPreferences

class SynchronizedSharedPreferences(var pref: SharedPreferences) {
    /**
     * The current pref is passed as the receiver while the lock is held, so a concurrent reset
     * cannot replace it mid-call.
     */
    fun <T> run(fn: SharedPreferences.() -> T): T = synchronized(this) { fn(pref) }

    // If the encrypted preferences cannot be edited, wipe the backing file and recreate them.
    fun clearEncryptedSharedPreferencesSafely(
        name: String,
        getContext: () -> Context?
    ): Unit? = synchronized(this) {
        try {
            pref.edit().apply {
                clear()
                apply()
            }
            // Null means the normal clear worked; Unit means the file was wiped and recreated.
            null
        } catch (e: Throwable) {
            // Without a context the original failure is rethrown.
            val context = getContext() ?: throw e
            context
                .getSharedPreferences(name, Context.MODE_PRIVATE)
                .edit()
                .apply {
                    clear()
                    apply()
                }
            pref = context.createDefaultEncryptedSharedPreferences(name).pref
            Unit
        }
    }
}
