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
