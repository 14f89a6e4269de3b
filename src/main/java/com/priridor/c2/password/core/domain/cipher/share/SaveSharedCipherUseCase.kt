/*
 * Imports a cipher received through a sharing token into the local vault. The sharing info is
 * fetched by token and its data version is checked. The URL-safe Base64 sharing key is then
 * imported as an AES key and used to decrypt the payload. The result is saved through
 * CreateCipherUseCase. A failure at any step returns a C2Result.Error and stops the chain.
 */
package com.priridor.c2.password.core.domain.cipher.share

import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherSaveRequest
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.exception.DataVersionException
import com.zalvono.c2.password.core.model.exception.DataVersionExceptionContext
import com.zalvono.c2.password.core.network.transfer.getUrlSafeBase64Decoded
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.util.decryptCipherData

class SaveSharedCipherUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val createCipherUseCase: CreateCipherUseCase
) {

    suspend operator fun invoke(request: CipherSaveRequest): C2Result<String> {
        val sharingInfo = when (
            val sharingInfoResult = cipherModelRepository.getSharingInfo(
                sharingToken = request.sharingToken,
            )
        ) {
            is C2Result.Success -> sharingInfoResult.data
            is C2Result.Error -> return sharingInfoResult
        }
        // A version rejected by DataVersionException.check stops the import before any key
        // handling or decryption.
        try {
            DataVersionException.check(
                version = sharingInfo.dataVersion,
                context = DataVersionExceptionContext.Sharing
            )
        } catch (e: DataVersionException) {
            return C2Result.Error(e)
        }
        // Any exception from decoding or importing the key becomes an error result instead of
        // propagating to the caller.
        val key = try {
            Crypto.importAesKey(request.sharingKey.getUrlSafeBase64Decoded())
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        val cipherData = try {
            decryptCipherData(
                data = sharingInfo.data,
                key = key,
                type = sharingInfo.type
            )
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        // Only the decrypted data comes from the share; a fresh empty cipher supplies every other
        // field, with its type derived from the share's type and its vault set to "my-vault".
        val cipher = Cipher.empty(
            type = CipherType.from(sharingInfo.type),
            vaultId = "my-vault"
        ).copy(
            data = cipherData,
        )
        return createCipherUseCase(cipher)
    }
}
