/*
 * Selects login ciphers that are not trashed, as a property for Kotlin callers and a function
 * named validLoginsOf for Java callers.
 */
package com.zalvono.c2.password.data.password.cipher.util

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType

val Collection<Cipher>.validLogins: List<Cipher>
    get() = filter { it.type == CipherType.Login && !it.trashed }

@JvmName("validLoginsOf") fun getValidLogins(ciphers: Collection<Cipher>): List<Cipher> = ciphers.validLogins
