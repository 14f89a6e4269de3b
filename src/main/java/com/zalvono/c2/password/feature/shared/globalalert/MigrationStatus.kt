/*
 * Maps the core account's key-iteration migration status onto a UI-side sealed type. Only the
 * Required case keeps a deadline, so screens can show when the upgrade becomes mandatory.
 */
package com.zalvono.c2.password.feature.shared.globalalert

import com.zalvono.c2.password.core.model.account.EncryptionKeyIterationMigrationStatus

sealed interface MigrationStatus {
    data object None: MigrationStatus
    data object Available: MigrationStatus
    data class Required(val requiredTime: Long): MigrationStatus

    companion object {
        /**
         * requiredTime is taken for every input but stored only for Required. None and Available
         * discard it, and the when covers all three core values.
         */
        fun from(migrationStatus: EncryptionKeyIterationMigrationStatus, requiredTime: Long) = when(migrationStatus) {
            EncryptionKeyIterationMigrationStatus.None -> None
            EncryptionKeyIterationMigrationStatus.Available -> Available
            EncryptionKeyIterationMigrationStatus.Required -> Required(requiredTime)
        }
    }
}
