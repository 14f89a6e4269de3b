/*
 * Represents a remote cipher record in three variants that share thirteen common properties and
 * differ only in their extra fields. Cipher adds key and encryptionKeyId, while VaultCipher and
 * TenantVaultCipher each add modifierName. Callers holding a RemoteModel read the shared
 * properties directly and use clone to change any of them without first checking the variant.
 * clone returns the same variant with its extra fields unchanged.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.zalvono.c2.password.core.network.password.Attachment

/**
 * Sealed, so the three nested data classes are its only implementations, which lets the when in
 * clone cover every case without an else branch.
 */
sealed interface RemoteModel {

    val addonsAttachments: List<Attachment>

    val attachments: List<Attachment>

    val createdAt: Long

    val dataVersion: Long

    val hasHistory: Boolean

    val id: String

    val idHash: String

    val isSharing: Boolean

    val lastModifiedAt: Long

    val modifierId: String

    val trashed: Boolean

    val vaultId: String

    /**
     * Distinct from lastModifiedAt, and clone sets each one on its own, so changing one leaves the
     * other as it was.
     */
    val cipherLastModifiedAt: Long

    /**
     * The only variant holding key and encryptionKeyId, which clone never changes.
     */
    data class Cipher(
        override val addonsAttachments: List<Attachment>,
        override val attachments: List<Attachment>,
        override val createdAt: Long,
        override val dataVersion: Long,
        override val hasHistory: Boolean,
        override val id: String,
        override val idHash: String,
        override val isSharing: Boolean,
        override val lastModifiedAt: Long,
        override val modifierId: String,
        override val trashed: Boolean,
        override val vaultId: String,
        override val cipherLastModifiedAt: Long,

        val key: String,
        val encryptionKeyId: String
    ) : RemoteModel

    /**
     * Has the same fields as TenantVaultCipher, but as a separate type its clone result stays a
     * VaultCipher, and the generated equals returns false between the two even when every value
     * matches.
     */
    data class VaultCipher(
        override val addonsAttachments: List<Attachment>,
        override val attachments: List<Attachment>,
        override val createdAt: Long,
        override val dataVersion: Long,
        override val hasHistory: Boolean,
        override val id: String,
        override val idHash: String,
        override val isSharing: Boolean,
        override val lastModifiedAt: Long,
        override val modifierId: String,
        override val trashed: Boolean,
        override val vaultId: String,
        override val cipherLastModifiedAt: Long,

        val modifierName: String
    ) : RemoteModel

    /**
     * clone keeps modifierName and returns a TenantVaultCipher.
     */
    data class TenantVaultCipher(
        override val addonsAttachments: List<Attachment>,
        override val attachments: List<Attachment>,
        override val createdAt: Long,
        override val dataVersion: Long,
        override val hasHistory: Boolean,
        override val id: String,
        override val idHash: String,
        override val isSharing: Boolean,
        override val lastModifiedAt: Long,
        override val modifierId: String,
        override val trashed: Boolean,
        override val vaultId: String,
        override val cipherLastModifiedAt: Long,

        val modifierName: String
    ) : RemoteModel

    /**
     * Each parameter defaults to the current value, so a call naming only the changed fields, such
     * as clone(trashed = true) on a VaultCipher, returns a new VaultCipher equal to the original
     * except for trashed. Inside each branch the copy arguments refer to these parameters, which
     * shadow the properties of the same name, and the receiver itself is not modified. Adding a
     * variant to the sealed interface makes this when fail to compile until a branch is added for
     * it.
     */
    fun clone(
        addonsAttachments: List<Attachment> = this.addonsAttachments,
        attachments: List<Attachment> = this.attachments,
        createdAt: Long = this.createdAt,
        dataVersion: Long = this.dataVersion,
        hasHistory: Boolean = this.hasHistory,
        id: String = this.id,
        idHash: String = this.idHash,
        isSharing: Boolean = this.isSharing,
        lastModifiedAt: Long = this.lastModifiedAt,
        modifierId: String = this.modifierId,
        trashed: Boolean = this.trashed,
        vaultId: String = this.vaultId,
        cipherLastModifiedAt: Long = this.cipherLastModifiedAt,
    ): RemoteModel =
        when (this) {
            is Cipher -> copy(
                addonsAttachments = addonsAttachments,
                attachments = attachments,
                createdAt = createdAt,
                dataVersion = dataVersion,
                hasHistory = hasHistory,
                id = id,
                idHash = idHash,
                isSharing = isSharing,
                lastModifiedAt = lastModifiedAt,
                modifierId = modifierId,
                trashed = trashed,
                vaultId = vaultId,
                cipherLastModifiedAt = cipherLastModifiedAt,
            )

            is VaultCipher -> copy(
                addonsAttachments = addonsAttachments,
                attachments = attachments,
                createdAt = createdAt,
                dataVersion = dataVersion,
                hasHistory = hasHistory,
                id = id,
                idHash = idHash,
                isSharing = isSharing,
                lastModifiedAt = lastModifiedAt,
                modifierId = modifierId,
                trashed = trashed,
                vaultId = vaultId,
                cipherLastModifiedAt = cipherLastModifiedAt,
            )

            is TenantVaultCipher -> copy(
                addonsAttachments = addonsAttachments,
                attachments = attachments,
                createdAt = createdAt,
                dataVersion = dataVersion,
                hasHistory = hasHistory,
                id = id,
                idHash = idHash,
                isSharing = isSharing,
                lastModifiedAt = lastModifiedAt,
                modifierId = modifierId,
                trashed = trashed,
                vaultId = vaultId,
                cipherLastModifiedAt = cipherLastModifiedAt,
            )
        }
}
