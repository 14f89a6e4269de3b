/*
 * Describes one user action on a cipher in a vault, serialized through a Moshi-generated adapter,
 * and decides whether that action passes a set of collection options.
 */
package com.zalvono.c2.password.data.activitylog.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.account.CollectAdditionalLogOptions
import com.zalvono.c2.password.core.network.password.ActivityLogTypeEnum

@JsonClass(generateAdapter = true)
data class ActivityLog(
    val vaultId: String,
    val cipherId: String,
    val type: ActivityLogTypeEnum,
    val time: Long = System.currentTimeMillis() / 1000,
) {
    /**
     * The vault must be listed, and each of the three tracked types also needs its own flag; any
     * other type passes on the vault check alone.
     */
    fun matches(options: CollectAdditionalLogOptions): Boolean {
        return options.vaultIds.contains(vaultId) &&
            (options.autofill || type != ActivityLogTypeEnum.CIPHER_AUTOFILLED) &&
            (options.copyPassword || type != ActivityLogTypeEnum.CIPHER_PASSWORD_COPIED) &&
            (options.revealPassword || type != ActivityLogTypeEnum.CIPHER_PASSWORD_REVEALED)
    }
}
