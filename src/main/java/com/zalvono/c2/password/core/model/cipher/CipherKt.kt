@file:JvmName("CipherKt")

package com.zalvono.c2.password.core.model.cipher

import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData

/**
 * Throws ClassCastException for non-login ciphers.
 */
val Cipher.loginData: LoginCipherData
    get() = data as LoginCipherData

// The call form of loginData; the JVM name keeps it apart from the property's getter.
@JvmName("loginDataOf")
fun Cipher.getLoginData(): LoginCipherData = loginData

/**
 * Throws if any cipher has no remote.
 */
val List<Cipher>.ids: List<String>
    get() = map {
        it.id
    }
