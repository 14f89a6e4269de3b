/*
 * Groups an account's two user records, its role and a terms-seen flag.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.partner.MspRole

@JsonClass(generateAdapter = true)
data class Account(
    val passwordUser: PasswordUser,
    val encryptionKeyUser: EncryptionKeyUser,
    val mspRole: MspRole,
    val tosSeen: Boolean
) {
    /**
     * Recomputed on each read; true only for the Completed status.
     */
    val isEncryptionKeySetUp: Boolean
        get() = encryptionKeyUser.accountStatus == EncryptionKeyAccountStatus.Completed
}
