/*
 * Turns encrypted alert payloads back into alert objects for three key holders: the user's
 * keychain, shared vaults and tenant vaults. An alert list decrypts to a JSON string. toAlerts
 * parses that string and tags every alert with a vault id: "my-vault" for keychain data, or the
 * vault's own id. An ignore-alert decrypts to a single alert-type value instead of a list.
 */
package com.zalvono.c2.password.data.password.alert.util

import com.zalvono.c2.crypto.utils.decryptedWith
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.decryptData
import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.VaultIgnoreAlert
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.alert.model.decodeToAlertTypeValue
import com.zalvono.c2.password.data.password.alert.model.data.AlertDataList
import com.zalvono.c2.password.data.password.alert.model.model.AlertModel
import com.zalvono.c2.password.data.password.alert.model.model.VaultAlertModel
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault

/**
 * Parses AlertDataList JSON with the shared Moshi adapter. A JSON null fails the !! check, and
 * malformed JSON throws from Moshi. Each parsed entry becomes one Alert bound to vaultId.
 */
internal fun String.toAlerts(vaultId: String): List<Alert> {
    val adapter = moshiSingleton.adapter(AlertDataList::class.java)
    return adapter.fromJson(this)!!.alerts.map {
        Alert.from(
            vaultId,
            it.cipherId,
            it.type,
            it.reused
        )
    }
}

internal fun Keychain.decrypt(model: AlertModel): List<Alert> {
    // An empty payload returns an empty list without reaching decryptData.
    return if(model.data.isEmpty()){
        emptyList()
    }else{
        // The key id travels with the data in EncryptedData. Keychain alerts are always tagged
        // "my-vault", never with a real vault id.
        decryptData(EncryptedData(model.data,model.encryptionKeyId)).toAlerts("my-vault")
    }
}

/**
 * The cipherId comes from the caller and is not read from the payload. Only alertType is decrypted
 * here.
 */
internal fun Keychain.decrypt(model: com.zalvono.c2.password.core.network.password.IgnoreAlert, cipherId: String): com.zalvono.c2.password.data.password.alert.model.IgnoreAlert {
    return com.zalvono.c2.password.data.password.alert.model.IgnoreAlert(
        vaultId = "my-vault",
        cipherId = cipherId,
        value = (
            decryptData(EncryptedData(model.alertType,model.encryptionKeyId))
        ).decodeToAlertTypeValue()
    )
}

/**
 * Same as the keychain list path, but it uses this vault's vaultKey and tags the alerts with its
 * id.
 */
internal fun SharedVault.decrypt(model: VaultAlertModel): List<Alert> {
    return if(model.data.isEmpty()){
        emptyList()
    }else{
        model.data.decryptedWith(vaultKey).toAlerts(id)
    }
}

internal fun TenantVault.decrypt(model: VaultAlertModel): List<Alert> {
    return if(model.data.isEmpty()){
        emptyList()
    }else{
        model.data.decryptedWith(vaultKey).toAlerts(id)
    }
}

/**
 * Unlike the list variants, this has no empty check, so an empty alertType goes straight to
 * decryptedWith.
 */
internal fun SharedVault.decrypt(model: VaultIgnoreAlert, cipherId: String): com.zalvono.c2.password.data.password.alert.model.IgnoreAlert {
    return com.zalvono.c2.password.data.password.alert.model.IgnoreAlert(
        vaultId = id,
        cipherId = cipherId,
        value = (
            model.alertType.decryptedWith(vaultKey)
        ).decodeToAlertTypeValue()
    )
}

internal fun TenantVault.decrypt(model: VaultIgnoreAlert, cipherId: String): com.zalvono.c2.password.data.password.alert.model.IgnoreAlert {
    return com.zalvono.c2.password.data.password.alert.model.IgnoreAlert(
        vaultId = id,
        cipherId = cipherId,
        value = (
            model.alertType.decryptedWith(vaultKey)
        ).decodeToAlertTypeValue()
    )
}
