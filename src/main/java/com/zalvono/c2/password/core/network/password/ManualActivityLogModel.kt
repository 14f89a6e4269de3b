package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Manual activity log model
 *
 * cipherId: The cipher id of activity log
 * createdAt: When the log created
 * logType: The type of log
 * vaultId: The vault id of activity log
 */
@JsonClass(generateAdapter = true)
data class ManualActivityLogModel(
    @Json(name = "cipher_id") val cipherId: String? = null,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "log_type") val logType: ActivityLogTypeEnum,
    @Json(name = "vault_id") val vaultId: String? = null,
) {
    /**
     * Only cipherId and vaultId may be absent or null; createdAt and logType are required when
     * parsing.
     */
    companion object
}
