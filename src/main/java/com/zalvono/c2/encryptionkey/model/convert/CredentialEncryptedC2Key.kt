/*
 * Copies a CredentialEncryptedC2Key into the WebAuthn request model and the device-credential
 * update model. In both, id, c2KeyAesKey and encryptedC2Key move over unchanged.
 */
package com.zalvono.c2.encryptionkey.model.convert

import com.zalvono.c2.encryptionkey.api.DeviceCredentialC2KeyForUpdate
import com.zalvono.c2.encryptionkey.api.WebauthnCredentialC2Key
import com.zalvono.c2.encryptionkey.model.publickey.CredentialEncryptedC2Key

/**
 * Values are passed through as given; nothing is decrypted or re-encoded here.
 */
fun WebauthnCredentialC2Key.Companion.from(credentialEncryptedC2Key: CredentialEncryptedC2Key): WebauthnCredentialC2Key {
    val id = credentialEncryptedC2Key.id
    val c2KeyAesKey = credentialEncryptedC2Key.c2KeyAesKey
    val encryptedC2Key = credentialEncryptedC2Key.encryptedC2Key
    return WebauthnCredentialC2Key(
        c2KeyAesKey = c2KeyAesKey,
        encryptedC2Key = encryptedC2Key,
        id = id
    )
}

/**
 * Same field mapping as the WebAuthn variant above, but it builds the device-credential update
 * model.
 */
fun DeviceCredentialC2KeyForUpdate.Companion.from(credentialEncryptedC2Key: CredentialEncryptedC2Key): DeviceCredentialC2KeyForUpdate {
    val id = credentialEncryptedC2Key.id
    val c2KeyAesKey = credentialEncryptedC2Key.c2KeyAesKey
    val encryptedC2Key = credentialEncryptedC2Key.encryptedC2Key
    return DeviceCredentialC2KeyForUpdate(
        c2KeyAesKey = c2KeyAesKey,
        encryptedC2Key = encryptedC2Key,
        id = id
    )
}
