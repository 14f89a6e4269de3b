/*
 * Turns WebAuthn and device-credential public-key responses into KeySetPublicKey. Each
 * Base64-decodes c2KeyPublicKey, imports the bytes through Crypto.importPublicKey and keeps the
 * response id.
 */
package com.zalvono.c2.encryptionkey.model.convert

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.encryptionkey.api.DeviceCredentialC2KeyPublicKeyResponse
import com.zalvono.c2.encryptionkey.api.WebauthnCredentialC2KeyPublicKeyResponse
import com.zalvono.c2.encryptionkey.model.publickey.KeySetPublicKey

fun KeySetPublicKey.Companion.from(webauthnCredentialC2KeyPublicKeyResponse: WebauthnCredentialC2KeyPublicKeyResponse): KeySetPublicKey {
    val id = webauthnCredentialC2KeyPublicKeyResponse.id
    // Any exception from decoding or import is not caught here and reaches the caller.
    val key =
        Crypto.importPublicKey(webauthnCredentialC2KeyPublicKeyResponse.c2KeyPublicKey.base64Decoded())
    return KeySetPublicKey(
        key = key, id = id
    )
}


/**
 * Same decode-and-import steps as the WebAuthn variant, applied to the device-credential response.
 */
fun KeySetPublicKey.Companion.from(deviceCredentialC2KeyPublicKeyResponse: DeviceCredentialC2KeyPublicKeyResponse): KeySetPublicKey {
    val id = deviceCredentialC2KeyPublicKeyResponse.id
    val key =
        Crypto.importPublicKey(deviceCredentialC2KeyPublicKeyResponse.c2KeyPublicKey.base64Decoded())
    return KeySetPublicKey(
        key = key, id = id
    )
}
