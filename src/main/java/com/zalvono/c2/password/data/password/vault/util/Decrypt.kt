/*
 * Turns encrypted vault models into vault objects that hold usable AES keys, with the Keychain
 * receiver supplying the key decryption. A shared vault's key is decrypted directly with the key
 * named by its encryptionKeyId. A tenant vault first resolves its key by the scheme that
 * vaultKeyEncryptedBy names, and then uses that key to decrypt the vault name.
 */
package com.zalvono.c2.password.data.password.vault.util

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.crypto.utils.decryptedWith
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.decryptData
import com.zalvono.c2.password.core.common.decryptKey
import com.zalvono.c2.password.core.common.decryptToByteArray
import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.model.account.PasswordUserTenant
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.model.TenantVaultModel
import com.zalvono.c2.password.data.password.vault.model.VaultKeyEncryptedByEnum
import com.zalvono.c2.password.data.password.vault.model.VaultModel
import javax.crypto.SecretKey

internal fun Keychain.decrypt(
    model: VaultModel
): SharedVault {
    return SharedVault(
        id = model.id,
        status = model.vaultStatus,
        members = model.members,
        permission = model.permission,
        vaultKey = decryptKey(
            EncryptedData(
                data = model.vaultKey,
                encryptionKeyId = model.encryptionKeyId,
            )
        )
    )
}

internal fun Keychain.decrypt(
    model: TenantVaultModel,
    tenant: PasswordUserTenant,
): TenantVault {
    val vaultKey = decryptTenantVaultKey(model, tenant)
    // The pre-shared-key copy of the name is used only when both it and its key id are present. If
    // decrypting it throws, the name is decrypted with the vault key instead.
    val vaultName = if (model.nameByPsk != null && model.nameEncryptionKeyId != null) {
        try {
            decryptData(
                encryptedData = EncryptedData(
                    data = model.nameByPsk,
                    encryptionKeyId = model.nameEncryptionKeyId,
                )
            )
        } catch (e: Exception) {
            model.name.decryptedWith(vaultKey)
        }
    } else {
        model.name.decryptedWith(vaultKey)
    }

    return TenantVault(
        name = vaultName,
        id = model.id,
        status = model.tenantVaultStatus,
        permission = model.permission,
        members = model.members,
        vaultKey = vaultKey,
    )
}

private fun Keychain.decryptTenantVaultKey(
    model: TenantVaultModel,
    tenant: PasswordUserTenant,
): SecretKey {
    // Each branch yields raw key bytes. For TENANT_KEY, the tenant's own key is unwrapped first
    // and then used to AES-GCM-decrypt the vault key.
    val decryptedResult = when (model.vaultKeyEncryptedBy) {
        VaultKeyEncryptedByEnum.ENCRYPTION_KEY -> decryptToByteArray(
            encryptedData = EncryptedData(
                data = model.vaultKey,
                encryptionKeyId = model.encryptionKeyId,
            )
        )

        VaultKeyEncryptedByEnum.TENANT_KEY -> {
            val tenantKey = decryptKey(
                encryptedData = EncryptedData(
                    data = tenant.key,
                    encryptionKeyId = tenant.encryptionKeyId,
                )
            )
            Crypto.decryptAesGcm(tenantKey, AesByteArray.from(model.vaultKey))
        }

        VaultKeyEncryptedByEnum.C2_USER_PRE_SHARED_KEY -> {
            // This throws NullPointerException when the keychain holds no pre-shared key.
            val aesKey = preSharedKey!!.aesKey
            Crypto.decryptAesGcm(aesKey, AesByteArray.from(model.vaultKey))
        }
    }
    // The raw bytes from whichever branch ran are imported as an AES SecretKey for later name and
    // item decryption.
    return Crypto.importAesKey(decryptedResult!!)
}
