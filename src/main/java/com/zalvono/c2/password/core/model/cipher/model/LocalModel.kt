/*
 * Holds a share status, optional vault id, tag id list and optional trash flag, each defaulted.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalModel(
    val shareStatus: ShareStatus = ShareStatus.None,
    val vaultId: String? = null,
    val tagIds: List<String> = emptyList(),
    val trashed: Boolean? = null,
)
