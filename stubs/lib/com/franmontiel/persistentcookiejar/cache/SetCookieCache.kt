// Stand-in for com.franmontiel.persistentcookiejar.cache.SetCookieCache (library not served by any
// registry here): the in-memory cookie set of PersistentCookieJar. A cookie replaces an earlier one
// with the same name, domain and path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    private val Cookie.key get() = "${if (secure) "https" else "http"}://$domain$path|$name"

    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[it.key] = it }
    }

    /** Drops the cookies expired at [now] and returns them. */
    fun removeExpired(now: Long): List<Cookie> {
        val expired = cookies.values.filter { it.expiresAt < now }
        expired.forEach { cookies.remove(it.key) }
        return expired
    }

    fun clear() = cookies.clear()

    override fun iterator(): Iterator<Cookie> = cookies.values.toList().iterator()
}
