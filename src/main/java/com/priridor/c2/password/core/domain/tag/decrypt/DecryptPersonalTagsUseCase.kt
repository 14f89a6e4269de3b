/*
 * Decrypts the locally stored tag models with the current keychain and writes the results into the
 * tag repository as personal tags keyed by id. invoke stops at the first missing input: a null
 * keychain or a failed model load returns an error before any decryption or update happens. Each
 * model is decrypted concurrently on Dispatchers.Default, wrapped in decryptErrorEventUseCase.
 */
package com.priridor.c2.password.core.domain.tag.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.TagModels
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import com.zalvono.c2.password.data.password.tag.util.decrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptPersonalTagsUseCase(
    private val keychainRepository: KeychainRepository,
    private val tagModelRepository: TagModelRepository,
    private val tagRepository: TagRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase
) {
    suspend operator fun invoke(): C2Result<Unit> {
        // first() reads only the keychain's current value instead of collecting the flow; null
        // means no keychain, reported as "locked".
        val keychain = keychainRepository.getKeychain().first()
            ?: return C2Result.error("locked")
        val tagModels =
            when (val tagModelsResult = tagModelRepository.getLocalTagModels()) {
                is C2Result.Success -> tagModelsResult.data
                is C2Result.Error -> return tagModelsResult
            }
        val decryptTags = decrypt(keychain, tagModels)
        // associateBy keeps the last tag when two share an id.
        tagRepository.updatePersonalTags(decryptTags.associateBy { it.id })
        return C2Result.success()
    }

    private suspend fun decrypt(
        keychain: Keychain,
        tagModels: TagModels
    ): List<PersonalTag> {
        // The models map's values are copied to a list so they can be mapped concurrently; map
        // keys are not used.
        return tagModels.models.values.toList().mapNotNullAsync(Dispatchers.Default) { model ->
            decryptErrorEventUseCase { keychain.decrypt(model) }
        }
    }
}
