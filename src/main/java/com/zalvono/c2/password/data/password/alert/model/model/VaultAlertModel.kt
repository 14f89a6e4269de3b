/*
 * Per-vault alert payload string with creation and update timestamps, Moshi serialized.
 */
package com.zalvono.c2.password.data.password.alert.model.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultAlertModel(
    val data: String,
    val createdAt: Long,
    val updatedAt: Long
)
