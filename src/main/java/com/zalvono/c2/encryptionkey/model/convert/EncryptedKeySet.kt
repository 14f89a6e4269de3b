/*
 * Converts between EncryptedKeySet and the API key-set models in both directions by renaming
 * fields only. Each mapping carries an AES key id, an RSA key id, an AES key, an RSA public key
 * and an RSA private key. User, pre-shared, reset-code, account and recovery responses become
 * EncryptedKeySet. An EncryptedKeySet becomes the pre-shared or reset-code request model. No
 * conversion here decrypts or checks any value.
 */
package com.zalvono.c2.encryptionkey.model.convert

import com.zalvono.c2.encryptionkey.api.AccountKeySetResponse
import com.zalvono.c2.encryptionkey.api.C2UserKeySetResponse
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithKeyId
import com.zalvono.c2.encryptionkey.api.RecoveryKeySetResponse
import com.zalvono.c2.encryptionkey.api.ResetCodeKeySet
import com.zalvono.c2.encryptionkey.api.ResetCodeKeySetResponse
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedKeySet

/**
 * The response's privateKey and publicKey go to rsaPriKey and rsaPubKey. Both ids are kept exactly
 * as the response gives them.
 */
fun C2UserKeySetResponse.toEncryptedKeySet(): EncryptedKeySet {
    return EncryptedKeySet(aesId = this.aesKeyId,
        rsaId = this.rsaKeyId,
        aesKey = this.aesKey,
        rsaPriKey = this.privateKey,
        rsaPubKey = this.publicKey)
}

fun C2UserPreSharedKeyWithKeyId.toEncryptedKeySet(): EncryptedKeySet {
    return EncryptedKeySet(aesId = this.aesKeyId,
        rsaId = this.rsaKeyId,
        aesKey = this.aesKey,
        rsaPriKey = this.privateKey,
        rsaPubKey = this.publicKey)
}

/**
 * Reads the set back through rsaPublicKey and rsaPrivateKey, the properties this file uses
 * whenever it leaves an EncryptedKeySet. The AES id lands in aesKeyId.
 */
fun C2UserPreSharedKeyWithKeyId.Companion.from(encryptedKS: EncryptedKeySet): C2UserPreSharedKeyWithKeyId {
    val aesId = encryptedKS.aesId
    val rsaId = encryptedKS.rsaId
    val aesKey = encryptedKS.aesKey
    val rsaPublicKey = encryptedKS.rsaPublicKey
    val rsaPrivateKey = encryptedKS.rsaPrivateKey
    return C2UserPreSharedKeyWithKeyId(
        aesKey = aesKey,
        aesKeyId = aesId,
        privateKey = rsaPrivateKey,
        publicKey = rsaPublicKey,
        rsaKeyId = rsaId
    )
}

/**
 * Reset-code responses use the generic field names, so each value copies across by name.
 */
fun EncryptedKeySet.Companion.from(
    resetCodeKeySetResponse: ResetCodeKeySetResponse
): EncryptedKeySet {
    return EncryptedKeySet(
        aesId = resetCodeKeySetResponse.aesKeyId,
        rsaId = resetCodeKeySetResponse.rsaKeyId,
        aesKey = resetCodeKeySetResponse.aesKey,
        rsaPubKey = resetCodeKeySetResponse.publicKey,
        rsaPriKey = resetCodeKeySetResponse.privateKey,
    )
}

fun ResetCodeKeySet.Companion.from(encryptedKS: EncryptedKeySet): ResetCodeKeySet {
    val aesId = encryptedKS.aesId
    val rsaId = encryptedKS.rsaId
    val aesKey = encryptedKS.aesKey
    val rsaPublicKey = encryptedKS.rsaPublicKey
    val rsaPrivateKey = encryptedKS.rsaPrivateKey
    return ResetCodeKeySet(
        aesKey = aesKey,
        aesKeyId = aesId,
        privateKey = rsaPrivateKey,
        publicKey = rsaPublicKey,
        rsaKeyId = rsaId
    )
}

/**
 * Account responses name their AES and private keys accountAesKey and accountPrivateKey. These
 * fill the generic aesKey and rsaPriKey slots.
 */
fun EncryptedKeySet.Companion.from(accountKSResponse: AccountKeySetResponse): EncryptedKeySet {
    return EncryptedKeySet(
        aesId = accountKSResponse.aesKeyId,
        rsaId = accountKSResponse.rsaKeyId,
        aesKey = accountKSResponse.accountAesKey,
        rsaPubKey = accountKSResponse.publicKey,
        rsaPriKey = accountKSResponse.accountPrivateKey,
    )
}

fun EncryptedKeySet.Companion.from(psk: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId): EncryptedKeySet {
    return EncryptedKeySet(
        aesId = psk.aesKeyId,
        rsaId = psk.rsaKeyId,
        aesKey = psk.aesKey,
        rsaPubKey = psk.publicKey,
        rsaPriKey = psk.privateKey,
    )
}

/**
 * Same pattern as the account mapping: recoveryAesKey and recoveryPrivateKey fill the generic AES
 * and private-key slots.
 */
fun EncryptedKeySet.Companion.from(recoveryKS: RecoveryKeySetResponse): EncryptedKeySet {
    return EncryptedKeySet(
        aesId = recoveryKS.aesKeyId,
        rsaId = recoveryKS.rsaKeyId,
        aesKey = recoveryKS.recoveryAesKey,
        rsaPubKey = recoveryKS.publicKey,
        rsaPriKey = recoveryKS.recoveryPrivateKey,
    )
}
