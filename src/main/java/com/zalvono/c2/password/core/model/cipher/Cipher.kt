/*
 * Cipher bundles a cipher's local state, its optional server record, its typed data and its
 * metadata into one value, and derives read-only views from them. Most properties forward to one
 * part. A few choose between parts: local over remote for vaultId and trashed, and meta over data
 * for isFavorite. Members that use remote!! throw on a cipher with no server record, and isLocal
 * tells such ciphers apart. Attachments come as Attachment addons keyed by cloud path or
 * AttachmentV2 addons keyed by id, and these are matched against the remote attachment list.
 */
package com.zalvono.c2.password.core.model.cipher

import com.zalvono.c2.password.core.model.cipher.data.BankAccountCipherData
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.model.cipher.data.CipherData
import com.zalvono.c2.password.core.model.cipher.data.CreditCardCipherData
import com.zalvono.c2.password.core.model.cipher.data.DriverLicenseCipherData
import com.zalvono.c2.password.core.model.cipher.data.EmailAccountCipherData
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.NationalIdentityCipherData
import com.zalvono.c2.password.core.model.cipher.data.PassportCipherData
import com.zalvono.c2.password.core.model.cipher.data.PersonalIdentityCipherData
import com.zalvono.c2.password.core.model.cipher.data.SecureNotesCipherData
import com.zalvono.c2.password.core.model.cipher.data.SocialSecurityNumberCipherData
import com.zalvono.c2.password.core.model.cipher.data.WirelessRouterCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.meta.CipherMeta
import com.zalvono.c2.password.core.model.cipher.model.LocalModel
import com.zalvono.c2.password.core.model.cipher.model.RemoteModel
import com.zalvono.c2.password.core.model.cipher.model.ShareStatus
import com.zalvono.c2.password.core.network.password.Attachment

import java.text.DateFormat

data class Cipher(
    val local: LocalModel,
    val remote: RemoteModel?,
    val data: CipherData,
    val meta: CipherMeta
) {
    /**
     * Compares the same four constructor values that the generated equals compares.
     */
    fun isIdenticalTo(other: Cipher): Boolean {
        return this.local == other.local && this.remote == other.remote && this.data == other.data && this.meta == other.meta
    }

    /**
     * Matching is a case-insensitive substring test. An empty keyword matches any cipher that has
     * at least one searchable string.
     */
    fun matchesKeyword(keyword: String): Boolean {
        return data.searchableStrings.any {
            it.contains(keyword, ignoreCase = true)
        }
    }

    /**
     * First looks for an Attachment addon with this cloud path. Failing that, it finds the remote
     * attachment's id by cloud path and returns the name of the AttachmentV2 addon with that id.
     * It throws IllegalArgumentException when no referenced remote attachment has the path, and
     * throws NoSuchElementException from first when no AttachmentV2 addon carries the id.
     */
    fun getAttachmentFilename(cloudPath: String): String {
        return addons.filterIsInstance<CipherAddon.Attachment>().firstOrNull {
            it.attachment.cloudPath == cloudPath
        }?.attachment?.name ?: run {
            val id = modelAttachments.firstOrNull {
                it.cloudPath == cloudPath
            }?.id ?: throw IllegalArgumentException("Attachment not found: $cloudPath")
            dataAttachments.first {
                it.attachmentV2.id == id
            }.attachmentV2.name
        }
    }

    companion object {
        /**
         * Builds an unsaved cipher with no server record, so isLocal is true. The vault is held
         * locally, and the data is the default instance for the given type.
         */
        fun empty(type: CipherType, vaultId: String): Cipher {
            return Cipher(
                local = LocalModel(vaultId = vaultId),
                remote = null,
                data = when (type) {
                    CipherType.BankAccount -> BankAccountCipherData()
                    CipherType.CreditCard -> CreditCardCipherData()
                    CipherType.DriverLicense -> DriverLicenseCipherData()
                    CipherType.EmailAccount -> EmailAccountCipherData()
                    CipherType.Login -> LoginCipherData()
                    CipherType.NationalIdentity -> NationalIdentityCipherData()
                    CipherType.Passport -> PassportCipherData()
                    CipherType.PersonalIdentity -> PersonalIdentityCipherData()
                    CipherType.SecureNotes -> SecureNotesCipherData()
                    CipherType.SocialSecurityNumber -> SocialSecurityNumberCipherData()
                    CipherType.WirelessRouter -> WirelessRouterCipherData()
                },
                meta = CipherMeta(false)
            )
        }
    }

    val type: CipherType
        get() = data.type

    /**
     * Valid only after the cipher has a server record; on a local cipher it throws
     * NullPointerException.
     */
    val id: String
        get() = remote!!.id

    val idHash: String
        get() = remote!!.idHash

    val name: String
        get() = data.name

    val description: String
        get() = data.description

    val searchableStrings: List<String>
        get() = data.searchableStrings

    val addons: List<CipherAddon>
        get() = data.addons

    val category: CipherCategory
        get() = data.category

    val tagIds: List<String>
        get() = local.tagIds

    val shareStatus: ShareStatus
        get() = local.shareStatus

    /**
     * A cipher with no server record reports no history.
     */
    val hasHistory: Boolean
        get() = remote?.hasHistory ?: false

    /**
     * A non-null local vault wins. Otherwise the remote vault is used, which throws if there is no
     * remote.
     */
    val vaultId: String
        get() = local.vaultId ?: remote!!.vaultId

    val modifierId: String?
        get() = remote!!.modifierId

    /**
     * Only the vault and tenant-vault remote variants carry a modifier name.
     */
    val modifierName: String?
        get() = when (remote) {
            null, is RemoteModel.Cipher -> null
            is RemoteModel.VaultCipher -> remote.modifierName
            is RemoteModel.TenantVaultCipher -> remote.modifierName
        }

    /**
     * A non-null local flag overrides the remote one. For example, local false with remote true
     * gives false.
     */
    val trashed: Boolean
        get() = local.trashed ?: remote?.trashed ?: false

    val dataAttachments: List<CipherAddon.AttachmentV2>
        get() = data.addons.filterIsInstance<CipherAddon.AttachmentV2>()

    // Remote attachments that are still referenced by one of this cipher's addons
    val modelAttachments: List<Attachment>
        get() = remote?.addonsAttachments?.filter { a ->
            addons.any { it is CipherAddon.AttachmentV2 && it.attachmentV2.id == a.id }
                    || addons.any { it is CipherAddon.Attachment && it.attachment.cloudPath == a.cloudPath }
        } ?: emptyList()

    /**
     * A missing remote counts as 0. For example, remote 5 with data 3 gives 5.
     */
    val dataVersion: Long
        get() = maxOf(remote?.dataVersion ?: 0, data.version)

    /**
     * This is true when the remote lists any attachment, even if no addon references it any more.
     */
    val hasAttachment: Boolean
        get() = remote?.addonsAttachments?.isNotEmpty() == true
                || data.addons.any { it is CipherAddon.Attachment || it is CipherAddon.AttachmentV2 }

    val lastModifiedAt: Long?
        get() = remote?.lastModifiedAt

    val cipherLastModifiedAt: Long
        get() = remote?.cipherLastModifiedAt ?: 0

    /**
     * lastModifiedAt is multiplied by 1000, treating it as seconds and passing milliseconds to
     * DateFormat. The result uses the default locale and needs a remote.
     */
    val lastModifiedTime: String
        get() = DateFormat.getDateTimeInstance().format(remote!!.lastModifiedAt * 1000)

    /**
     * A non-null meta value overrides the favorite flag stored in the data.
     */
    val isFavorite: Boolean
        get() = meta.favorite ?: data.favorite

    val hasV1Attachment: Boolean
        get() = data.addons.any { it is CipherAddon.Attachment }

    fun isLocal(): Boolean {
        return remote == null
    }

    /**
     * Only plain remote ciphers that still hold an Attachment addon need migration.
     */
    val needsMigration: Boolean
        get() = !isLocal() && remote is RemoteModel.Cipher && hasV1Attachment
}
