package com.zalvono.c2.password.core.ui.util

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.data.totp.usecase.QueryLocalTotpUseCase
import org.koin.compose.koinInject

/**
 * Getter is composable because the use case comes from koinInject, so this works only inside
 * composition.
 */
@get:Composable
val String.supportsTotp: Boolean
    get() {
        val queryLocalTotpUseCase: QueryLocalTotpUseCase = koinInject()
        return queryLocalTotpUseCase(this)
    }

// First linked URL that is not excluded from matching and has local TOTP support.
@get:Composable
val List<LinkedUrl>.totpUrl: String?
    get() = this.firstOrNull { it.matchRule != LinkedUrlMatchRule.NEVER && it.value.supportsTotp }?.value

/**
 * Null when no linked URL qualifies, including when the login has no URLs.
 */
@get:Composable
val LoginCipherData.totpUrl: String?
    get() = this.urls.totpUrl

// The function form callers write; the JVM name keeps it apart from the getter above.
@Composable
@JvmName("totpUrlOf")
fun LoginCipherData.getTotpUrl() = totpUrl
