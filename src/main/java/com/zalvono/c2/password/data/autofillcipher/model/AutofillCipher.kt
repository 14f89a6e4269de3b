/*
 * Holds a JSON-serializable summary of a login cipher, built from a full Cipher. It offers helpers
 * for the first URL and for the text a search matches against.
 */
package com.zalvono.c2.password.data.autofillcipher.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.core.model.cipher.data.firstUrl
import com.zalvono.c2.password.core.model.cipher.loginData

@JsonClass(generateAdapter = true)
data class AutofillCipher(
    val id: String,
    val name: String,
    val description: String,
    val urls: List<LinkedUrl>,
) {

    companion object {
        /**
         * Copies only id, name, description and the login URLs. AutofillCiphers.from calls this
         * only for ciphers of type Login.
         */
        fun from(cipher: Cipher): AutofillCipher {
            return AutofillCipher(
                id = cipher.id,
                name = cipher.name,
                description = cipher.description,
                urls = cipher.loginData.urls,
            )
        }
    }

    val firstUrl: String?
        get() = urls.firstUrl

    // URLs whose match rule is NEVER are left out of the search
    val searchableStrings: List<String>
        get() = listOf(name, description) + urls.mapNotNull {
            // Example: name "Mail", blank description, and URLs a.com (NEVER) and b.com give
            // ["Mail", "", "b.com"]. Name and description are always included, even when blank.
            it.takeUnless { ll -> ll.matchRule == LinkedUrlMatchRule.NEVER }?.value
        }
}
