/*
 * Builds the data needed to re-register encryption keys from one of four credentials. The
 * encryption key, its derived AES key and the old recovery key each go through PreVerify first.
 * PreVerify yields a verification text, which is posted to the matching endpoint, plus an
 * iteration count and AES key used to decrypt the reply. A reset code takes another route: its id
 * drives two server calls, and its own AES key decrypts the returned key sets.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.PostC2UserResetCodePreReRegisterV1Body
import com.zalvono.c2.encryptionkey.api.PostPreReRegisterV2Body
import com.zalvono.c2.encryptionkey.api.PostRecoveryKeyPreReRegisterV2Body
import com.zalvono.c2.encryptionkey.model.convert.from
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedKeySet
import com.zalvono.c2.encryptionkey.register.PreReRegistrationData
import com.zalvono.c2.encryptionkey.utils.awaitAllTyped
import com.zalvono.c2.encryptionkey.utils.idAesDecoded
import com.zalvono.c2.encryptionkey.utils.mapAsync
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PreReRegister(
    private val api: EncryptionKeyApi,
) {
    /**
     * PreVerify must run before the post, because its verificationText is the request body and its
     * keyIterations and derivedAes are what decryptFrom needs to open the response.
     */
    suspend fun withEncryptionKey(encryptionKey: String): PreReRegistrationData {
        val data =
            PreVerify(api).withEncryptionKey(encryptionKey)

        return PreReRegistrationData.decryptFrom(
            api.postPreReRegisterV2(
                PostPreReRegisterV2Body(verificationText = data.verificationText),
            ),
            data.keyIterations,
            data.derivedAes,
        )
    }

    suspend fun withEkDerivedAes(key: SecretKey): PreReRegistrationData {
        val data =
            PreVerify(api).withEkDerivedAes(key)

        return PreReRegistrationData.decryptFrom(
            api.postPreReRegisterV2(
                PostPreReRegisterV2Body(verificationText = data.verificationText),
            ),
            data.keyIterations,
            data.derivedAes,
        )
    }

    /**
     * Same flow as the encryption-key path, but it posts to the recovery-key endpoint;
     * coroutineScope starts no child coroutines here.
     */
    suspend fun withRecoveryKey(oldRecoveryKey: String): PreReRegistrationData = coroutineScope  {
        val data =
            PreVerify(api).withRecoveryKey(oldRecoveryKey)

        PreReRegistrationData.decryptFrom(
            api.postRecoveryKeyPreReRegisterV2(
                PostRecoveryKeyPreReRegisterV2Body(verificationText = data.verificationText),
            ),
            data.keyIterations,
            data.derivedAes,
        )
    }

    suspend fun withResetCode(resetCode: String): PreReRegistrationData = coroutineScope {
        val (resetCodeId, resetCodeDerivedAes) = resetCode.idAesDecoded()

        // Both requests need only resetCodeId, so they start together; if either throws,
        // coroutineScope cancels the other and rethrows.
        val preReRegisterDeferred = async {
            api.postC2UserResetCodePreReRegisterV1(
                PostC2UserResetCodePreReRegisterV1Body(resetCodeId)
            )
        }
        val encryptedKeySetsDeferred = async {
            api.getResetCodesC2UserKeySetV1(resetCodeId).c2UserKeySet
        }
        val (preReRegisterResponse, encryptedKeySets) = awaitAllTyped(
            preReRegisterDeferred,
            encryptedKeySetsDeferred,
        )

        // Key sets are decrypted with the AES key decoded from the reset code, not with a
        // PreVerify key, and mapAsync is given Dispatchers.Default.
        val keySets = encryptedKeySets.mapAsync(Dispatchers.Default) {
                EncryptedKeySet.from(it)
                    .decryptedWith(resetCodeDerivedAes)
            }
        PreReRegistrationData
            .from(preReRegisterResponse, keySets)
    }
}
