package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.encryptionkey.api.AccountGetV2Response

@JsonClass(generateAdapter = true)
data class EncryptionKeyUser(
    @Json(name = "account_status") val accountStatus: EncryptionKeyAccountStatus,
    @Json(name = "key_iteration_migration_status")
    val keyIterationMigrationStatus: EncryptionKeyIterationMigrationStatus =
        EncryptionKeyIterationMigrationStatus.None,
    /** epoch millisecond; 0 if not required.
     *
     * Contract:
     * - only meaningful when [keyIterationMigrationStatus] is [EncryptionKeyIterationMigrationStatus.Required]
     * - [keyIterationMigrationStatus] being Required does not automatically mean the migration is enforced
     * - use [migrationEnforced] to determine whether the migration is actually enforced
     *
     * Note: date value in backend API is in second, needs to be converted to millisecond when deserializing.
     */
    @Json(name = "key_iteration_required_time") val keyIterationRequiredTime: Long = 0L,
) {
    val isKeySetUp: Boolean
        get() = accountStatus == EncryptionKeyAccountStatus.Completed

    val isPendingReset: Boolean
        get() = accountStatus == EncryptionKeyAccountStatus.PendingReset

    /**
     * True for both Available and Required.
     */
    val migrationAvailable: Boolean
        get() = keyIterationMigrationStatus != EncryptionKeyIterationMigrationStatus.None

    /**
     * With the default time 0, any Required status counts as enforced at once. With a stored
     * 1700000000000, it counts only once the wall clock passes that millisecond.
     */
    val migrationEnforced: Boolean
        get() = keyIterationMigrationStatus == EncryptionKeyIterationMigrationStatus.Required &&
            System.currentTimeMillis() > keyIterationRequiredTime


    companion object {
        /**
         * Every field comes from raw, so the constructor defaults are not used on this path.
         */
        fun from(raw: AccountGetV2Response): EncryptionKeyUser {
            val accountStatus = EncryptionKeyAccountStatus.from(raw.accountStatus)
            val keyIterationMigrationStatus = EncryptionKeyIterationMigrationStatus.from(
                raw.keyIterationMigrationStatus,
            )

            // Seconds to milliseconds, e.g. 1700000000 becomes 1700000000000.
            val timeMillis = raw.keyIterationRequiredTime
                .times(1000) // convert second to millisecond

            return EncryptionKeyUser(
                accountStatus = accountStatus,
                keyIterationMigrationStatus = keyIterationMigrationStatus,
                keyIterationRequiredTime = timeMillis,
            )
        }
    }
}
