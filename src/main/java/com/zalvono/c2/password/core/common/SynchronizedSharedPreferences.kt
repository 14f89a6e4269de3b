/*
 * Wraps SharedPreferences so access through run and the clear method locks on the wrapper
 * instance. If clearing fails, the clear method swaps in newly created encrypted preferences.
 */
package com.zalvono.c2.password.core.common

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SynchronizedSharedPreferences(
    var pref: SharedPreferences,
) {
    inline fun <T> run(fn: (SharedPreferences) -> T): T {
        synchronized(this) {
            return fn(pref)
        }
    }

    // Returns Unit when the preferences had to be recreated, null otherwise.
    fun clearEncryptedSharedPreferencesSafely(
        name: String,
        getContext: () -> Context?,
    ): Unit? {
        synchronized(this) {
            return try {
                pref.edit {
                    clear()
                }
                null
            } catch (exception: Throwable) {
                // Without a context nothing can be recreated, so the original failure propagates.
                val context = getContext() ?: throw exception
                // The backing file with the same name is cleared first, then new encrypted
                // preferences are built under that name.
                context
                    .getSharedPreferences(name, Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply()

                val newEncryptedPref = context.createDefaultEncryptedSharedPreferences(name)
                // Swapping pref inside the lock means later run calls use the new instance.
                pref = newEncryptedPref.pref
                Unit
            }
        }
    }
}
