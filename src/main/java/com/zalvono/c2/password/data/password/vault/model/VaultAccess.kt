/*
 * Turns a member permission and a vault status into a fixed set of edit, delete and metadata-write
 * rights.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.zalvono.c2.password.core.model.account.VaultStatus

enum class VaultAccess(
    val canEdit: Boolean,
    val canDelete: Boolean,
    val canWriteMeta: Boolean,
) {
    Full(canEdit = true, canDelete = true, canWriteMeta = true),
    /**
     * Read-only access still allows writing vault metadata.
     */
    ReadOnly(canEdit = false, canDelete = false, canWriteMeta = true),

    /** Vault is restricted - can delete but cannot write vault metadata. */
    Restricted(canEdit = false, canDelete = true, canWriteMeta = false);

    companion object {
        /**
         * RO and Unknown always give ReadOnly, whatever the status; Owner and RW give ReadOnly
         * when the status is None, Restricted when it is Restricted, and Full for any other
         * status.
         */
        fun from(permission: VaultMemberPermission, status: VaultStatus) = when (permission) {
            VaultMemberPermission.RO,
            VaultMemberPermission.Unknown,
            -> ReadOnly

            VaultMemberPermission.Owner,
            VaultMemberPermission.RW,
            -> when (status) {
                VaultStatus.None -> ReadOnly
                VaultStatus.Restricted -> Restricted
                else -> Full
            }
        }
    }
}
