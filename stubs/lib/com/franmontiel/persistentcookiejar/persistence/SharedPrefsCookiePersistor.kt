// Stand-in for com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor (library not
// served by any registry here): keeps cookies in SharedPreferences, one entry per cookie, stored in
// Set-Cookie header form.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    private val Cookie.key get() = "${if (secure) "https" else "http"}://$domain$path|$name"

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        // The key starts with the cookie's origin, which Cookie.parse needs to rebuild it.
        val url = key.substringBefore('|').toHttpUrlOrNull() ?: return@mapNotNull null
        Cookie.parse(url, value as? String ?: return@mapNotNull null)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { putString(it.key, it.toString()) } }.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { remove(it.key) } }.apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }
}
