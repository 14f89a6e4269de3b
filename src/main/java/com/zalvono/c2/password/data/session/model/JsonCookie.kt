package com.zalvono.c2.password.data.session.model

import com.squareup.moshi.JsonClass
import kotlin.time.Duration.Companion.days
import okhttp3.Cookie

@JsonClass(generateAdapter = true)
data class JsonCookie(
    val name: String,
    val value: String,
    val domain: String,
    val path: String,
    val expiresAt: Long?,
    val secure: Boolean,
    val httpOnly: Boolean,
    val hostOnly: Boolean, // True if the cookie only applies to the domain of the request, otherwise will include subdomains
) {
    /**
     * Rebuilds an OkHttp Cookie; Cookie.Builder throws on a malformed name or domain, so a bad
     * stored entry fails here instead of being dropped.
     */
    fun toCookie(): Cookie {
        return Cookie.Builder().apply {
            this.name(name)
            this.value(value)
            // hostOnlyDomain matches only that exact host, while domain lets subdomains match as
            // well.
            when (hostOnly) {
                true -> this.hostOnlyDomain(domain)
                false -> this.domain(domain)
            }
            this.path(path)
            if (secure) this.secure()
            if (httpOnly) this.httpOnly()

            // Ignore existing expiresAt and give the cookie 10,000 days to expire
            this.expiresAt(System.currentTimeMillis() + 10_000.days.inWholeMilliseconds)
        }.build()
    }
}
