@file:JvmName("DomainKt")

package com.priridor.c2.password.core.domain.util

import com.zalvono.c2.auth.model.Domain

val Domain.serviceUrl: String
    get() = "https://password.$url"

/**
 * Built on serviceUrl, so it always shares the same host.
 */
val Domain.historyUrl: String
    get() = "$serviceUrl/my-vault/cipher-sharing-history"

// The function form some callers use; its own JVM name keeps it apart from the property getter.
@JvmName("historyUrlOf")
fun Domain.getHistoryUrl(): String = historyUrl
