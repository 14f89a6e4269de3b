/*
 * Turns encrypted cipher records into Cipher objects and supplies the decrypting side of the
 * chunked attachment stream. The decrypt entry points for the personal keychain, a shared vault
 * and a tenant vault all follow the same steps. Each checks the data version, decrypts and parses
 * the data JSON, decrypts the meta JSON with a fallback, and then splits the record's plain fields
 * into local and remote models. decryptCipherData and decryptCipherMeta hold the shared
 * decrypt-then-parse step. The Decrypt object plugs into transform to decrypt an attachment chunk
 * by chunk.
 */
package com.zalvono.c2.password.data.password.cipher.util

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.decryptedWith
import com.zalvono.c2.crypto.utils.hashWith
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.decryptKey
import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.BankAccountCipherData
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
import com.zalvono.c2.password.core.model.cipher.meta.CipherMeta
import com.zalvono.c2.password.core.model.cipher.model.CipherModel
import com.zalvono.c2.password.core.model.cipher.model.LocalModel
import com.zalvono.c2.password.core.model.cipher.model.RemoteModel
import com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModel
import com.zalvono.c2.password.core.model.cipher.model.VaultCipherModel
import com.zalvono.c2.password.core.model.exception.DataVersionException
import com.zalvono.c2.password.core.model.exception.DataVersionExceptionContext
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import javax.crypto.SecretKey
import okio.BufferedSource

/**
 * Operation used by decryptTransferDataTo, which reads encrypted input in blocks of CHUNK_BYTES +
 * TAG_BYTES (65552 bytes).
 */
internal data object Decrypt : Operation {

    override fun createPayload(bufferedSource: BufferedSource, nonce: ByteArray): Payload {
        // For example, a 100000-byte input is read as one full 65552-byte chunk and a final
        // 34448-byte chunk. A fresh buffer is needed for each chunk because payloads are still
        // being processed concurrently while the next one is read.
        val chunkBuffer = ByteArray(CHUNK_BYTES + TAG_BYTES)
        val readSize = bufferedSource.readChunk(chunkBuffer)
        // length marks how much of the buffer holds data, which is less for the final chunk.
        return Payload(
            buffer = chunkBuffer,
            length = readSize,
            nonce = nonce,
        )
    }

    override fun perform(key: SecretKey, payload: Payload): ByteArray {
        // Each chunk is decrypted on its own with the nonce that transform derived from that
        // chunk's position in the stream.
        return Crypto.decryptAesGcm(key, payload.data, payload.nonce)
    }

}

/**
 * Decrypts the string with the key and parses the resulting JSON with the Moshi adapter for the
 * type's data class. The when has no else branch, so it lists each CipherType. If fromJson returns
 * null, as it does for a JSON null literal, !! throws a NullPointerException.
 */
fun decryptCipherData(data: String, key: SecretKey, type: String): CipherData {
    val decryptData = data.decryptedWith(key)
    return when (CipherType.from(type)) {
        CipherType.Login -> moshiSingleton.adapter(LoginCipherData::class.java).fromJson(decryptData)!!
        CipherType.CreditCard -> moshiSingleton.adapter(CreditCardCipherData::class.java).fromJson(decryptData)!!
        CipherType.PersonalIdentity -> moshiSingleton.adapter(PersonalIdentityCipherData::class.java).fromJson(decryptData)!!
        CipherType.NationalIdentity -> moshiSingleton.adapter(NationalIdentityCipherData::class.java).fromJson(decryptData)!!
        CipherType.Passport -> moshiSingleton.adapter(PassportCipherData::class.java).fromJson(decryptData)!!
        CipherType.SocialSecurityNumber -> moshiSingleton.adapter(SocialSecurityNumberCipherData::class.java).fromJson(decryptData)!!
        CipherType.DriverLicense -> moshiSingleton.adapter(DriverLicenseCipherData::class.java).fromJson(decryptData)!!
        CipherType.BankAccount -> moshiSingleton.adapter(BankAccountCipherData::class.java).fromJson(decryptData)!!
        CipherType.EmailAccount -> moshiSingleton.adapter(EmailAccountCipherData::class.java).fromJson(decryptData)!!
        CipherType.SecureNotes -> moshiSingleton.adapter(SecureNotesCipherData::class.java).fromJson(decryptData)!!
        CipherType.WirelessRouter -> moshiSingleton.adapter(WirelessRouterCipherData::class.java).fromJson(decryptData)!!
    }
}

/**
 * The same decryption called on the encrypted string; the JVM name keeps it apart from the
 * three-argument form.
 */
@JvmName("decryptCipherDataExt")
fun String.decryptCipherData(shareKey: SecretKey, type: String): CipherData =
    decryptCipherData(this, shareKey, type)

/**
 * Decrypt-then-parse for the meta JSON. Every caller in this file catches any exception from it
 * and falls back to a CipherMeta that carries only the favorite flag from the data.
 */
fun decryptCipherMeta(meta: String, key: SecretKey): CipherMeta {
    return meta.decryptedWith(key).let {
        moshiSingleton.adapter(CipherMeta::class.java).fromJson(it)!!
    }
}

/**
 * Personal keychain path: each record carries its own wrapped key, which decryptKey unwraps using
 * the key id stored on the record before data and meta are decrypted.
 */
internal fun Keychain.decrypt(model: CipherModel): Cipher {
    // The version check comes before any key or data decryption.
    DataVersionException.check(model.dataVersion, DataVersionExceptionContext.Normal)

    val cipherKey = decryptKey(EncryptedData(model.key, model.encryptionKeyId))

    val data = decryptCipherData(model.data, cipherKey, model.type)

    // Meta failures are tolerated but data failures are not; the data is decrypted first, and its
    // favorite flag seeds the fallback meta.
    val meta = try {
        decryptCipherMeta(model.meta, cipherKey)
    } catch (e: Exception) {
        CipherMeta(favorite = data.favorite)
    }

    val (localModel, remoteModel) = split(model)

    return Cipher(localModel, remoteModel, data, meta)
}

/**
 * Personal records always get the fixed vault id "my-vault". idHash is keyed with the keychain's
 * oldestAes rather than the cipher key, and the wrapped key and its id are kept on the remote
 * model.
 */
private fun Keychain.split(model: CipherModel): Pair<LocalModel, RemoteModel> = Pair(
    first = LocalModel(
        vaultId = "my-vault",
        tagIds = model.tagIds
    ),
    second = RemoteModel.Cipher(
        addonsAttachments = model.addonsAttachments,
        attachments = model.attachments,
        createdAt = model.createdAt,
        dataVersion = model.dataVersion,
        hasHistory = model.hasHistory,
        id = model.id,
        idHash = model.id.hashWith(this.oldestAes),
        isSharing = model.isSharing,
        lastModifiedAt = model.lastModifiedAt,
        modifierId = model.accountId,
        trashed = model.trashed,
        vaultId = "my-vault",
        cipherLastModifiedAt = model.cipherLastModifiedAt,
        key = model.key,
        encryptionKeyId = model.encryptionKeyId,
    )
)

/**
 * Shared vault path: data and meta are decrypted directly with the vault's key, with no per-record
 * key to unwrap.
 */
fun SharedVault.decrypt(model: VaultCipherModel): Cipher {
    DataVersionException.check(model.dataVersion, DataVersionExceptionContext.Normal)

    val data = decryptCipherData(model.data, vaultKey, model.type)

    val meta = try {
        decryptCipherMeta(model.meta, vaultKey)
    } catch (e: Exception) {
        CipherMeta(favorite = data.favorite)
    }

    val (localModel, remoteModel) = split(model)

    return Cipher(localModel, remoteModel, data, meta)
}

/**
 * The local tags are the record's own tags followed by its shared tags, and idHash uses the vault
 * key. modifierName is decrypted with the vault key only when it is non-empty; an empty name stays
 * empty.
 */
private fun SharedVault.split(model: VaultCipherModel): Pair<LocalModel, RemoteModel> = Pair(
    first = LocalModel(
        vaultId = this.id,
        tagIds = model.tagIds + model.sharedTagIds
    ),
    second = RemoteModel.VaultCipher(
        addonsAttachments = model.addonsAttachments,
        attachments = model.attachments,
        createdAt = model.createdAt,
        dataVersion = model.dataVersion,
        hasHistory = model.hasHistory,
        id = model.id,
        idHash = model.id.hashWith(vaultKey),
        isSharing = model.isSharing,
        lastModifiedAt = model.lastModifiedAt,
        modifierId = model.lastModifiedBy,
        trashed = model.trashed,
        vaultId = this.id,
        cipherLastModifiedAt = model.cipherLastModifiedAt,
        modifierName = model.lastModifiedByName.ifEmpty { null }?.decryptedWith(vaultKey).orEmpty(),
    )
)

/**
 * Tenant vault path: the same steps as the shared vault path, using the tenant vault's key.
 */
fun TenantVault.decrypt(model: TenantVaultCipherModel): Cipher {
    DataVersionException.check(model.dataVersion, DataVersionExceptionContext.Normal)

    val data = decryptCipherData(model.data, vaultKey, model.type)

    val meta = try {
        decryptCipherMeta(model.meta, vaultKey)
    } catch (e: Exception) {
        CipherMeta(favorite = data.favorite)
    }

    val (localModel, remoteModel) = split(model)

    return Cipher(localModel, remoteModel, data, meta)
}

/**
 * Same mapping as the shared vault, except that modifierName is copied as stored, without
 * decryption.
 */
private fun TenantVault.split(model: TenantVaultCipherModel): Pair<LocalModel, RemoteModel> = Pair(
    first = LocalModel(
        vaultId = this.id,
        tagIds = model.tagIds + model.sharedTagIds
    ),
    second = RemoteModel.TenantVaultCipher(
        addonsAttachments = model.addonsAttachments,
        attachments = model.attachments,
        createdAt = model.createdAt,
        dataVersion = model.dataVersion,
        hasHistory = model.hasHistory,
        id = model.id,
        idHash = model.id.hashWith(vaultKey),
        isSharing = model.isSharing,
        lastModifiedAt = model.lastModifiedAt,
        modifierId = model.lastModifiedBy,
        trashed = model.trashed,
        vaultId = this.id,
        cipherLastModifiedAt = model.cipherLastModifiedAt,
        modifierName = model.lastModifiedByName,
    )
)
