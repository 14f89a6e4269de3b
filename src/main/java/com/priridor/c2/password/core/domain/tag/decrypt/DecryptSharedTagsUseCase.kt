/*
 * Decrypts the locally stored shared tag models and writes the resulting tags through the tag
 * repository. invoke reads the account once and picks a key by subscription price type: Plus uses
 * the plus key, Business uses the keychain's pre-shared key, and any other type succeeds without
 * doing anything. Both paths load their local models and return the error result unchanged if
 * loading fails. They then decrypt each model on Dispatchers.Default inside
 * decryptErrorEventUseCase, drop any null results, and pass updateSharedTags a map keyed by tag
 * id.
 */
package com.priridor.c2.password.core.domain.tag.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyRepository
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import com.zalvono.c2.password.data.password.tag.util.decrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class DecryptSharedTagsUseCase(
    private val accountRepository: AccountRepository,
    private val keychainRepository: KeychainRepository,
    private val plusKeyRepository: PlusKeyRepository,
    private val tagModelRepository: TagModelRepository,
    private val tagRepository: TagRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase
) {
    suspend operator fun invoke(): C2Result<Unit> = coroutineScope {
        // first() takes only the current emission. A null account ends with an error result, so no
        // tags are touched.
        val account = accountRepository.account.first()
            ?: return@coroutineScope C2Result.error("Account is null")

        when (account.passwordUser.subscription.priceType) {
            PriceType.Plus -> plus()
            PriceType.Business -> tenant()
            else -> C2Result.success()
        }
    }

    private suspend fun plus(): C2Result<Unit> {
        val models = tagModelRepository.getLocalPlusSharedTagModels()
            .let { result ->
                when (result) {
                    is C2Result.Error -> return result
                    is C2Result.Success -> result.data
                }
            }
        // Without a plus key nothing can be decrypted, so this returns success and leaves the
        // stored shared tags unchanged.
        val key = plusKeyRepository.getPlusKey().first() ?: return C2Result.success()
        val tags = models.list
            .mapNotNullAsync(Dispatchers.Default) { model ->
                decryptErrorEventUseCase {
                    key.decrypt(model)
                }
            }
            .associateBy { it.id }
        tagRepository.updateSharedTags(tags = tags)

        return C2Result.success()
    }

    private suspend fun tenant(): C2Result<Unit> {
        val models = tagModelRepository.getLocalTenantSharedTagModels()
            .let { result ->
                when (result) {
                    is C2Result.Error -> return result
                    is C2Result.Success -> result.data
                }
            }
        // A missing keychain and a null pre-shared key are treated the same way: success, with no
        // update.
        val key = keychainRepository.getKeychain().first()?.preSharedKey
            ?: return C2Result.success()
        val tags = models.list
            .mapNotNullAsync(Dispatchers.Default) { model ->
                decryptErrorEventUseCase {
                    key.decrypt(model)
                }
            }
            .associateBy { it.id }
        tagRepository.updateSharedTags(tags = tags)

        return C2Result.success()
    }
}
