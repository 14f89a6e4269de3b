/*
 * Incoming mail server protocol choices, each read and written under its JSON name.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json

enum class IncomingEmailServerType {
    @Json(name = "unspecified")
    UNSPECIFIED,

    @Json(name = "imap")
    IMAP,

    @Json(name = "pop")
    POP,

    ;
}
