/*
 * Deletes a batch of tags by first removing them through the tag repository, then splitting them
 * into personal and shared tags and deleting both groups at the same time. Shared tags go to a
 * delete call chosen by the account's subscription price type. Errors that decode as a
 * tags-not-exist exception are ignored. Any other error is returned, with the personal result
 * checked before the shared one. Otherwise the ciphers are refreshed, and that result becomes the
 * overall result.
 */
package com.priridor.c2.password.core.domain.tag

import com.priridor.c2.password.core.domain.cipher.RefreshCiphersUseCase
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.tag.model.TagsNotExistException
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class DeleteTagsUseCase(
    private val accountRepository: AccountRepository,
    private val tagModelRepository: TagModelRepository,
    private val tagRepository: TagRepository,
    private val refreshCiphersUseCase: RefreshCiphersUseCase
) {
    /**
     * Wraps the single tag in a list so that both overloads share one path.
     */
    suspend operator fun invoke(tag: Tag) = invoke(listOf(tag))

    suspend operator fun invoke(tags: List<Tag>): C2Result<Unit> = coroutineScope {
        // remove tags from the tag repository first
        tagRepository.removeTags(tags)

        val personalTags =
            tags.filterIsInstance<PersonalTag>()
        val sharedTags = tags.filterIsInstance<SharedTag>()

        // Both deletions run as children of this coroutineScope and their results come back in
        // argument order. An empty group returns success at once, so no delete call is made for
        // it.
        val (personalTagResult, sharedTagResult) = awaitAllTyped(
            async { deletePersonalTags(personalTags) },
            async { deleteSharedTags(sharedTags) }
        )

        // Ignore tag-not-exist errors
        if (personalTagResult !is C2Result.Success && !isTagNotExist(personalTagResult) && personalTagResult is C2Result.Error) {
            return@coroutineScope personalTagResult
        }
        // This is reached only if the personal result was a success or a tags-not-exist error.
        if (sharedTagResult !is C2Result.Success && !isTagNotExist(sharedTagResult) && sharedTagResult is C2Result.Error) {
            return@coroutineScope sharedTagResult
        }

        // The refresh runs only when neither group produced a real error.
        refreshCiphersUseCase()
    }

    /**
     * Returns true only for an Error whose exception is a PasswordException that
     * TagsNotExistException.from turns into a non-null value. It checks against the tags the
     * repository currently holds. A success, a null exception or any other exception type gives
     * false.
     */
    private fun isTagNotExist(result: C2Result<Unit>): Boolean {
        return when (result) {
            is C2Result.Error -> {
                result.exception?.let { exception ->
                    when (exception) {
                        is PasswordException -> {
                            val decodeTags = tagRepository.getTags().value.values
                            TagsNotExistException.from(exception, decodeTags)
                        }
                        else -> null
                    }
                } != null
            }

            else -> {
                false
            }
        }
    }

    suspend fun deletePersonalTags(tags: List<PersonalTag>): C2Result<Unit> {
        if (tags.isEmpty()) return C2Result.success()
        return tagModelRepository.deleteTags(tags.map { it.id })
    }

    suspend fun deleteSharedTags(tags: List<SharedTag>): C2Result<Unit> {
        if (tags.isEmpty()) return C2Result.success()
        // Takes only the first emission of the account flow. A null account yields an error
        // without deleting anything.
        val account = accountRepository.account.first() ?: return C2Result.error("no account")
        val planCode = account.passwordUser.subscription.priceType
        // Plus accounts use the plus shared-tag delete, and Business accounts use the tenant
        // delete. Any other price type returns an error.
        return when (planCode) {
            PriceType.Plus -> tagModelRepository.deletePlusSharedTags(tags.map { it.id })
            PriceType.Business -> tagModelRepository.deleteTenantSharedTags(tags.map { it.id })
            else -> C2Result.error("invalid plan")
        }
    }
}
