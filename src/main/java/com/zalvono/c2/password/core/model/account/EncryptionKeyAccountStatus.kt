/*
 * The account's encryption-key setup state, with the JSON names used to serialize it and a mapping
 * from the API response enum.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.encryptionkey.api.AccountGetV2ResponseAccountStatus

@JsonClass(generateAdapter = false)
enum class EncryptionKeyAccountStatus {
    @Json(name = "completed")
    Completed,
    @Json(name = "pending_reset")
    PendingReset,
    @Json(name = "not_set_up")
    NotSetUp,
    @Json(name = "msp_skipped")
    MspSkipped;

    companion object {
        /**
         * The when is an exhaustive expression with no else branch, so a new API value will not
         * compile until it is given a case here.
         */
        fun from(raw: AccountGetV2ResponseAccountStatus): EncryptionKeyAccountStatus = when (raw) {
            AccountGetV2ResponseAccountStatus.COMPLETED -> Completed
            AccountGetV2ResponseAccountStatus.PENDING_RESET -> PendingReset
            AccountGetV2ResponseAccountStatus.NOT_SET_UP -> NotSetUp
            AccountGetV2ResponseAccountStatus.MSP_SKIPPED -> MspSkipped
        }
    }
}
