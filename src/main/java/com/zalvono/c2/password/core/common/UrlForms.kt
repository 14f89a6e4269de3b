/*
 * Forwards URL helpers to the String properties they wrap.
 */
package com.zalvono.c2.password.core.common

// Function forms of the properties in Url.kt, as many callers write them. They live in their own
// file so their JVM names do not clash with the property getters.

fun getHost(url: String) = url.host

fun getTldPlusOne(url: String) = url.tldPlusOne

/**
 * Renamed because this extension and getTldPlusOne(String) above share one JVM signature.
 */
@JvmName("tldPlusOneOf")
fun String.getTldPlusOne() = tldPlusOne
