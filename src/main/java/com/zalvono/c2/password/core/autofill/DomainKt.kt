package com.zalvono.c2.password.core.autofill

/**
 * Overrides for packages whose reversed name is not the site's domain; others are reversed, e.g.
 * "com.example.app" becomes "app.example.com".
 */
private val packageDomainMap = mapOf(
    "com.ss.android.ugc.trill" to "tiktok.com",
    "com.global.foodpanda.android" to "foodpanda.com",
    "android.twitter.com" to "x.com",
)

/**
 * Converts a package name to a domain name. If the package name is not found in the [packageDomainMap],
 * its dot-separated parts are reversed.
 * @return The domain name corresponding to the package name.
 * @receiver The package name as a string (String).
 */
fun String.convertPackageNameToDomain(): String = packageDomainMap[this] ?: split(".").reversed().joinToString(".")
