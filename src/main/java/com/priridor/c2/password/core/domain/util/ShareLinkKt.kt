@file:JvmName("ShareLinkKt")

package com.priridor.c2.password.core.domain.util

import com.zalvono.c2.password.data.password.cipher.model.share.ShareLink

/**
 * The key sits after '#', in the URL fragment, which browsers do not send to the server.
 */
val ShareLink.url: String
    get() = "${domain.serviceUrl}/cipher-sharing/${code}#$key"

// The function form some callers use; its own JVM name keeps it apart from the property getter.
@JvmName("urlOf")
fun ShareLink.getUrl(): String = url
