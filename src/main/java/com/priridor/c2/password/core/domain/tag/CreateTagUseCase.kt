/*
 * Creates a tag remotely by encrypting it with a key chosen by the tag's kind and, for shared
 * tags, the account's subscription. The tag is first written to the local tag store. A personal
 * tag is encrypted with the keychain. A shared tag is encrypted with the plus key set or the
 * keychain's pre-shared key. Each is then sent to the matching tagModelRepository create call.
 */
package com.priridor.c2.password.core.domain.tag

import com.priridor.c2.password.core.domain.encryptionkey.HandleNoPreSharedKeyUseCase
import com.priridor.c2.password.core.domain.encryptionkey.NoPreSharedKeyContext
import com.priridor.c2.password.core.domain.pluskey.CreatePlusKeyUseCase
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyRepository
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import com.zalvono.c2.password.data.password.tag.util.encrypt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CreateTagUseCase internal constructor(
    private val accountRepository: AccountRepository,
    private val keychainRepository: KeychainRepository,
    private val plusKeyRepository: PlusKeyRepository,
    private val tagModelRepository: TagModelRepository,
    private val tagRepository: TagRepository,
    private val createPlusKeyUseCase: CreatePlusKeyUseCase,
    private val handleNoPreSharedKeyUseCase: HandleNoPreSharedKeyUseCase,
    private val refreshTagsUseCase: RefreshTagsUseCase
) {
    suspend operator fun invoke(tag: Tag): C2Result<String> {
        // Stores the pending tag locally before the remote call; the also block below removes this
        // entry once a create result exists.
        tagRepository.updateTag(tag)

        val createResult: C2Result<String> = when (tag) {
            is PersonalTag -> {
                // Takes the keychain's current value; null is reported as a locked error.
                val keychain = keychainRepository.getKeychain().first()
                    ?: return C2Result.error("locked")
                createPersonalTag(keychain, tag)
            }

            is SharedTag -> createSharedTag(tag)
        }

        // On success, it.data is the string returned by the create call, and a clone carrying it
        // is written locally. The refresh runs in a new IO-dispatcher coroutine, so invoke returns
        // without waiting for it.
        return createResult.onSuccess {
            tagRepository.updateTag(tag.clone(it.data))
            CoroutineScope(Dispatchers.IO).launch {
                refreshTagsUseCase()
            }
        }.also {
            // no matter the result is success or failure
            tagRepository.removeTag(tag)
        }
    }


    private suspend fun createPersonalTag(keychain: Keychain, tag: PersonalTag): C2Result<String> {
        // Encryption exceptions become an Error result instead of propagating to the caller.
        val encryptedTag = try {
            keychain.encrypt(tag)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        return tagModelRepository.createTag(encryptedTag)
    }

    private suspend fun createSharedTag(tag: SharedTag): C2Result<String> {
        // Shared tags depend on the account's subscription price type to pick the key.
        val account = accountRepository.account.first()
            ?: return C2Result.error("no account")

        val keySet: KeySet = when (account.passwordUser.subscription.priceType) {
            PriceType.Plus -> {
                // Uses the stored plus key. If there is none, it creates one, returns that error
                // on failure, and reads the repository again. A second null gives an error.
                plusKeyRepository.getPlusKey().first()
                    ?: let {
                        when (val createPlusKeyResult = createPlusKeyUseCase()) {
                            is C2Result.Error -> return createPlusKeyResult
                            is C2Result.Success -> Unit
                        }
                        plusKeyRepository.getPlusKey().first()
                    }
                    ?: return C2Result.error("created plus key but still no plus key")
            }

            // Business returns from inside this branch, so the code after the when runs only for
            // Plus.
            PriceType.Business -> {
                val keychain = keychainRepository.getKeychain().first()
                    ?: return C2Result.error("no keychain")
                val preSharedKey = keychain.preSharedKey

                // Without a pre-shared key, no tag is created, and the result of the
                // Encrypt-context handler becomes this call's result.
                if (preSharedKey == null) {
                    val preSharedKeyResult = handleNoPreSharedKeyUseCase(
                        context = NoPreSharedKeyContext.Encrypt
                    )
                    return preSharedKeyResult
                }

                val encryptedTag = try {
                    preSharedKey.encrypt(tag)
                } catch (e: Exception) {
                    return C2Result.Error(e)
                }

                return tagModelRepository.createTenantSharedTag(encryptedTag)
            }

            else -> return C2Result.error("invalid subscription")
        }

        // Reached only from the Plus branch: the tag is encrypted with the plus key set and sent
        // to the plus shared-tag create call.
        val encryptedTag = try {
            keySet.encrypt(tag)
        } catch (exception: Exception) {
            return C2Result.Error(exception)
        }
        return tagModelRepository.createPlusSharedTag(encryptedTag)
    }
}
