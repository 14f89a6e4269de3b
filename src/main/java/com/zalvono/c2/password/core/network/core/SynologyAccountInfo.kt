package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * country is the only property with a default, so it alone may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
public data class SynologyAccountInfo(
    @Json(name = "syno_uid") public val synoUid: String,
    @Json(name = "full_name") public val fullName: String,
    @Json(name = "email") public val email: String,
    /**
     * ISO 3166-1 country code: alpha-2, e.g. `US`, `TW`
     */
    @Json(name = "country") public val country: String? = null,
    /**
     * ISO 639-1 language code: alpha-2, e.g. `en`, `zh-tw`
     */
    @Json(name = "language") public val language: String,
) {
    public companion object
}
