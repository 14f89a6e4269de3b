/*
 * Wraps a list of AutofillCipher in a JSON-serializable holder and builds it from ciphers, keeping
 * only logins.
 */
package com.zalvono.c2.password.data.autofillcipher.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType

@JsonClass(generateAdapter = true)
data class AutofillCiphers(val list: List<AutofillCipher>) {

    fun isEmpty() = list.isEmpty()

    companion object {
        fun from(ciphers: List<Cipher>): AutofillCiphers {
            // Drops non-login ciphers and keeps the input order. An input that is empty or holds
            // no logins yields a value equal to Empty.
            val items = ciphers.filter { cipher ->
                cipher.type == CipherType.Login
            }.map { cipher ->
                AutofillCipher.from(cipher)
            }
            return AutofillCiphers(list = items)
        }

        val Empty = AutofillCiphers(list = emptyList())
    }
}
