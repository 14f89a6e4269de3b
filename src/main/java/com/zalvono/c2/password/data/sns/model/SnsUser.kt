/*
 * Holds one SNS user record with a Moshi-generated JSON adapter; only targetId may be null.
 */
package com.zalvono.c2.password.data.sns.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnsUser(
    val id: String,
    val site: String,
    val pairedFcmToken: String,
    val registerToken: String,
    val oauthId: Long,
    val targetId: Long?
)
