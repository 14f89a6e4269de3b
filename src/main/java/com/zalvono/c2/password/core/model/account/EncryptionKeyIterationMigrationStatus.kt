/*
 * The encryption key iteration migration state, serialized under the listed JSON names and mapped
 * one-to-one from the API response enum.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.encryptionkey.api.AccountGetV2ResponseKeyIterationMigrationStatus

@JsonClass(generateAdapter = false)
enum class EncryptionKeyIterationMigrationStatus {
    @Json(name = "available")
    Available,
    @Json(name = "required")
    Required,
    @Json(name = "none")
    None;

    companion object {
        /**
         * Each API value maps to the case with the same name, and there is no fallback branch.
         */
        fun from(
            raw: AccountGetV2ResponseKeyIterationMigrationStatus,
        ): EncryptionKeyIterationMigrationStatus = when (raw) {
            AccountGetV2ResponseKeyIterationMigrationStatus.AVAILABLE -> Available
            AccountGetV2ResponseKeyIterationMigrationStatus.REQUIRED -> Required
            AccountGetV2ResponseKeyIterationMigrationStatus.NONE -> None
        }
    }
}
