/*
 * Builds re-registration data from three kinds of server response: an encryption-key
 * pre-re-register body, a recovery-key pre-re-register body and a reset-code pre-re-register
 * response. The two decryptFrom factories turn each received key set into an EncryptedKeySet and
 * decrypt it with the given SecretKey through mapAsync on Dispatchers.Default, so they must be
 * called from a coroutine. The reset-code factory takes KeySet values from the caller as they are.
 * Verification texts, salt and iteration count go to the PreRegistrationData base, while codes,
 * public key lists and the optional account and key-set fields stay on this class.
 */
package com.zalvono.c2.encryptionkey.register

import com.zalvono.c2.encryptionkey.api.DeviceCredentialC2KeyPublicKeyResponse
import com.zalvono.c2.encryptionkey.api.PreReRegisterV2ResponseBody
import com.zalvono.c2.encryptionkey.api.PublicKeySetResponse
import com.zalvono.c2.encryptionkey.api.RecoveryPreReRegisterV2ResponseBody
import com.zalvono.c2.encryptionkey.api.ResetCodePreReRegisterResponse
import com.zalvono.c2.encryptionkey.api.WebauthnCredentialC2KeyPublicKeyResponse
import com.zalvono.c2.encryptionkey.model.convert.from
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedKeySet
import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import com.zalvono.c2.encryptionkey.utils.mapAsync
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers

/**
 * oldKeyIteration, hostAccountId and publicKeySet default to null, but webauthnKeys and deviceKeys
 * have no default, so every caller must pass them, even when the value is null.
 */
class PreReRegistrationData(
    accountVerificationText: String,
    recoveryVerificationText: String,
    salt: String,
    keyIterations: Long,
    val keySets: List<KeySet>,
    val accountCode: String,
    val recoveryCode: String,
    val oldKeyIteration: Long? = null,
    val webauthnKeys: List<WebauthnCredentialC2KeyPublicKeyResponse>?,
    val deviceKeys: List<DeviceCredentialC2KeyPublicKeyResponse>?,
    val hostAccountId: String? = null,
    val publicKeySet: PublicKeySetResponse? = null
) : PreRegistrationData(
    accountVerificationText,
    recoveryVerificationText,
    salt,
    keyIterations
) {
    companion object {
        /**
         * Every entry in keySetList is decrypted with the one key passed in. oldKeyIteration comes
         * from the caller, while keyIterations (the base-class value) is read from the response,
         * so the two can differ.
         */
        suspend fun decryptFrom(
            encryptionKeyPreReRegister: PreReRegisterV2ResponseBody,
            oldKeyIteration: Long,
            key: SecretKey
        ) = PreReRegistrationData(
            accountVerificationText = encryptionKeyPreReRegister.accountVerificationText,
            recoveryVerificationText = encryptionKeyPreReRegister.recoveryVerificationText,
            salt = encryptionKeyPreReRegister.salt,
            keyIterations = encryptionKeyPreReRegister.keyIteration,
            accountCode = encryptionKeyPreReRegister.accountCode,
            recoveryCode = encryptionKeyPreReRegister.recoveryCode,
            webauthnKeys = encryptionKeyPreReRegister.webauthnC2KeyPublicKeyList,
            deviceKeys = encryptionKeyPreReRegister.deviceC2KeyPublicKeyList,
            keySets = encryptionKeyPreReRegister.keySetList
                .mapAsync(Dispatchers.Default) { EncryptedKeySet.from(it).decryptedWith(key) },
            oldKeyIteration = oldKeyIteration,
            hostAccountId = encryptionKeyPreReRegister.hostAccountId,
            publicKeySet = encryptionKeyPreReRegister.publicKeySet
        )

        /**
         * Fills the same fields from a recovery response. Kotlin picks between this and the
         * encryption-key overload by the static type of the first argument, since the other two
         * parameters match.
         */
        suspend fun decryptFrom(
            recoveryKeyPreReRegister: RecoveryPreReRegisterV2ResponseBody,
            oldKeyIteration: Long,
            key: SecretKey
        ) = PreReRegistrationData(
            accountVerificationText = recoveryKeyPreReRegister.accountVerificationText,
            recoveryVerificationText = recoveryKeyPreReRegister.recoveryVerificationText,
            salt = recoveryKeyPreReRegister.salt,
            keyIterations = recoveryKeyPreReRegister.keyIteration,
            accountCode = recoveryKeyPreReRegister.accountCode,
            recoveryCode = recoveryKeyPreReRegister.recoveryCode,
            webauthnKeys = recoveryKeyPreReRegister.webauthnC2KeyPublicKeyList,
            deviceKeys = recoveryKeyPreReRegister.deviceC2KeyPublicKeyList,
            keySets = recoveryKeyPreReRegister.keySetList
                .mapAsync(Dispatchers.Default) { EncryptedKeySet.from(it).decryptedWith(key) },
            oldKeyIteration = oldKeyIteration,
            hostAccountId = recoveryKeyPreReRegister.hostAccountId,
            publicKeySet = recoveryKeyPreReRegister.publicKeySet
        )

        /**
         * Not suspending because nothing is decrypted here. deviceKeys is forced to null, and
         * oldKeyIteration, hostAccountId and publicKeySet stay at their null defaults, so
         * reset-code data never carries them.
         */
        fun from(
            resetCodePreReRegister: ResetCodePreReRegisterResponse,
            keySets: List<KeySet>
        ) = PreReRegistrationData(
            accountVerificationText = resetCodePreReRegister.accountVerificationText,
            recoveryVerificationText = resetCodePreReRegister.recoveryVerificationText,
            salt = resetCodePreReRegister.salt,
            keyIterations = resetCodePreReRegister.keyIteration,
            accountCode = resetCodePreReRegister.accountCode,
            recoveryCode = resetCodePreReRegister.recoveryCode,
            webauthnKeys = resetCodePreReRegister.webauthnC2KeyPublicKeyList,
            keySets = keySets,
            deviceKeys = null
        )
    }
}
