/*
 * Does the reverse of the decrypt helpers: it serialises alert types or alert lists to strings and
 * encrypts them with the keychain or a vault key. The keychain variants return EncryptedData,
 * while the vault variants return a plain encrypted string. Alert lists pass through toAlertJson,
 * which writes the AlertDataList JSON that toAlerts reads back.
 */
package com.zalvono.c2.password.data.password.alert.util

import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.encryptData
import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.alert.model.encodeToAlertReusedString
import com.zalvono.c2.password.data.password.alert.model.data.AlertData
import com.zalvono.c2.password.data.password.alert.model.data.AlertDataList
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault

internal fun Keychain.encrypt(types: AlertTypes): EncryptedData {
    return encryptData(data = types.encodeToString())
}

internal fun SharedVault.encrypt(types: AlertTypes): String {
    return types.encodeToString().encryptedWith(vaultKey)
}

internal fun TenantVault.encrypt(types: AlertTypes): String {
    return types.encodeToString().encryptedWith(vaultKey)
}

/**
 * No vault id is written. On decryption the vault id comes from whichever holder decrypts the
 * data. An empty list still produces JSON with an empty alerts list, and that JSON is encrypted.
 */
private fun toAlertJson(alerts: List<Alert>): String {
    val alertDataList = AlertDataList(
        alerts.map {
            // Types and reused are stored as strings. These are the values that toAlerts later
            // passes to Alert.from.
            AlertData(
                type = it.types.encodeToString(),
                cipherId = it.cipherId,
                reused = it.reused.encodeToAlertReusedString()
            )
        }
    )
    val adapter = moshiSingleton.adapter(AlertDataList::class.java)
    return adapter.toJson(alertDataList)
}

/**
 * The same JSON as the vault variants, but it goes through encryptData rather than
 * encryptedWith(vaultKey).
 */
internal fun Keychain.encrypt(alerts: List<Alert>): EncryptedData {
    return encryptData(data = toAlertJson(alerts))
}

internal fun SharedVault.encrypt(alerts: List<Alert>): String {
    return toAlertJson(alerts).encryptedWith(vaultKey)
}

internal fun TenantVault.encrypt(alerts: List<Alert>): String {
    return toAlertJson(alerts).encryptedWith(vaultKey)
}
