/*
 * Adds a default scheme to URL strings and extracts their host or registrable domain, falling back
 * to the original string when parsing yields nothing.
 */
package com.zalvono.c2.password.core.common

import okhttp3.internal.publicsuffix.PublicSuffixDatabase

fun String.withProtocol(): String {
    return if (!startsWith("http://") && !startsWith("https://")) {
        "http://$this"
    } else {
        this
    }
}

fun String.parseHost(): String? {
    val parsedUrl = ParsedUrl.parse(this)
    return parsedUrl?.host
}

fun String.parseTldPlusOne(): String? =
    try {
        PublicSuffixDatabase.get().getEffectiveTldPlusOne(ParsedUrl.parse(this)!!.hostname)
    } catch (e: Exception) {
        null
    }

val String.host: String
    get() = this.parseHost() ?: this

val String.tldPlusOne: String
    get() = this.parseTldPlusOne() ?: this

/**
 * Prefixing both sides with a dot makes "a.example.com" match "example.com" but not
 * "badexample.com"; equal strings also match.
 */
fun String.isSubdomainOf(other: String): Boolean = (".$this").endsWith(".$other", ignoreCase = true)
