/*
 * Wraps a list of VaultIgnoreAlert entries so Moshi can read and write them as JSON.
 */
package com.zalvono.c2.password.data.password.alert.model.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.VaultIgnoreAlert

/**
 * Moshi uses a generated adapter, so the ignores key must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class VaultIgnoreAlertModel(
    val ignores: List<VaultIgnoreAlert>,
)
