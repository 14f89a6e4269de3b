/*
 * Updates a tag by writing the new version to the local tag store first, then sending an encrypted
 * copy to the server, and restoring the previous local version if the remote step fails. Personal
 * tags are encrypted with the unlocked keychain. Shared tags are encrypted with a key chosen by
 * the account's subscription, and only the changed fields are sent. A PasswordException from
 * either path is turned into a TagsNotExistException, built against the current local tags, when
 * one can be derived.
 */
package com.priridor.c2.password.core.domain.tag

import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyRepository
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.tag.model.TagsNotExistException
import com.zalvono.c2.password.data.password.tag.model.UpdateSharedTagParams
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import com.zalvono.c2.password.data.password.tag.util.encrypt

import kotlinx.coroutines.flow.first

class UpdateTagUseCase(
    private val accountRepository: AccountRepository,
    private val keychainRepository: KeychainRepository,
    private val plusKeyRepository: PlusKeyRepository,
    private val tagModelRepository: TagModelRepository,
    private val tagRepository: TagRepository
) {

    suspend operator fun invoke(tag: Tag): C2Result<Unit> {
        // A null keychain value means nothing has been written yet, so an early return here needs
        // no rollback.
        val keychain = keychainRepository.getKeychain().value ?: return C2Result.error("locked")
        val oldTag = tagRepository.getTag(tag.id)
        // updateSharedTag compares fields against the stored shared tag, and the cast in the when
        // below depends on this check. A personal tag may have no stored original.
        if (tag is SharedTag && oldTag !is SharedTag) return C2Result.error("no stored shared tag")

        // The local write happens before the remote call, so later failures rely on the onError
        // rollback below to undo it.
        tagRepository.updateTag(tag)

        var result = when (tag) {
            is PersonalTag -> updatePersonalTag(keychain, tag)
            is SharedTag -> updateSharedTag(tag, oldTag as SharedTag)
        }.let {
            if (it is C2Result.Success) {
                it
            } else {
                val exception = (it as C2Result.Error).exception
                when (exception) {
                    // Map server errors about missing tags to a more specific exception when possible
                    is PasswordException -> {
                        // The snapshot is taken after the local write, so it already includes the
                        // updated tag.
                        val tags = tagRepository.getTags().first().values
                        val tagsNotExistException = TagsNotExistException.from(exception, tags)
                        // If from returns null, the original exception is kept.
                        C2Result.Error(tagsNotExistException ?: it.exception)
                    }

                    else -> it
                }
            }
        }

        // Roll back the local change when the remote update failed
        result = result.onError {
            // With no stored original, the locally written tag stays even though the remote update
            // failed.
            if (oldTag != null) {
                tagRepository.updateTag(oldTag)
            }
        }

        return result
    }

    private suspend fun updatePersonalTag(keychain: Keychain, tag: PersonalTag): C2Result<Unit> {
        val encryptedTag = try {
            keychain.encrypt(tag)
        } catch (e: Exception) {
            // The caught exception is dropped here, while the shared-tag path keeps it in the
            // error.
            return C2Result.error("failed to encrypt tag")
        }

        return tagModelRepository.updateTag(tag.id, encryptedTag)
    }

    private suspend fun updateSharedTag(tag: SharedTag, oldTag: SharedTag): C2Result<Unit> {
        val account = accountRepository.account.first()
            ?: return C2Result.error("no account")

        // Plus accounts use the plus key and Business accounts use the keychain's pre-shared key.
        // Any other price type fails after the local write, so that write is rolled back.
        val priceType = account.passwordUser.subscription.priceType
        return when (priceType) {
            PriceType.Plus -> {
                val key =
                    plusKeyRepository.getPlusKey().first() ?: return C2Result.error("no plus key")
                val encryptedTag = try {
                    key.encrypt(tag)
                } catch (e: Exception) {
                    return C2Result.Error(e)
                }
                val updateTagParams = UpdateSharedTagParams(
                    name = encryptedTag.name.takeIf { _ -> tag.name != oldTag.name },
                    color = encryptedTag.color.takeIf { _ -> tag.color != oldTag.color }
                )
                tagModelRepository.updatePlusSharedTag(
                    tag.id,
                    updateTagParams
                )
            }

            PriceType.Business -> {
                // The keychain is read again through first() here instead of reusing the value
                // checked in invoke.
                val keychain = keychainRepository.getKeychain().first()
                    ?: return C2Result.error("no keychain")
                val preSharedKey = keychain.preSharedKey
                    ?: return C2Result.error("no pre shared key")

                val encryptedTag = try {
                    preSharedKey.encrypt(tag)
                } catch (e: Exception) {
                    return C2Result.Error(e)
                }
                val updateTagParams = UpdateSharedTagParams(
                    name = encryptedTag.name.takeIf { _ -> tag.name != oldTag.name },
                    color = encryptedTag.color.takeIf { _ -> tag.color != oldTag.color }
                )
                tagModelRepository.updateTenantSharedTag(tag.id, updateTagParams)
            }

            else -> C2Result.error("invalid subscription")
        }
    }
}
