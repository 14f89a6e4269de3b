package com.zalvono.c2.encryptionkey.model.convert

import com.zalvono.c2.encryptionkey.api.ActivationCodeWithoutEncryptionKeyId
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithoutKeyId
import com.zalvono.c2.encryptionkey.register.EncryptedActivationCodeData

/**
 * The pre-shared key set is converted without key ids, and regAesEncryptedTlk is sent as the
 * top-level AES key. All fields stay encrypted.
 */
fun ActivationCodeWithoutEncryptionKeyId.Companion.from(
    encryptedAcData: EncryptedActivationCodeData
): ActivationCodeWithoutEncryptionKeyId {
    val regAesEncryptedTlk = encryptedAcData.regAesEncryptedTlk
    val tlkEncryptedPub = encryptedAcData.tlkEncryptedPub
    val tlkEncryptedPri = encryptedAcData.tlkEncryptedPri
    val id = C2UserPreSharedKeyWithoutKeyId.from(encryptedAcData.tlkEncryptedPskKS)
    return ActivationCodeWithoutEncryptionKeyId(
        preSharedKey = id,
        privateKey = tlkEncryptedPri,
        publicKey = tlkEncryptedPub,
        topLevelAesKey = regAesEncryptedTlk
    )
}
