/*
 * Holds min and latest Long values, with a Moshi-generated JSON adapter.
 */
package com.zalvono.c2.password.data.svcversion.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionModel(
    val min: Long,

    val latest: Long,
)
