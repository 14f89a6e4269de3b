/*
 * Turns a server error that reports missing tags into an exception that carries the caller's
 * matching tags, or into null for any other error.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.core.network.password.CodeEnum

class TagsNotExistException(
    val tags: List<Tag>,
) : Exception() {
    companion object {

        fun from(
            exception: PasswordException,
            tags: Collection<Tag>,
        ): TagsNotExistException? = when (exception.content.code) {
            // Only these two codes give an exception, and every other code gives null.
            CodeEnum.CIPHER_TAG_NOT_EXISTS,
            CodeEnum.SHARED_TAG_NOT_EXISTS,
            -> {
                // A null id list becomes empty, so the exception then holds no tags.
                val nonExistenceTagIds = exception.content.nonExistenceTagIds.orEmpty()
                // Keeps only the caller's tags whose id was reported, and drops any reported id
                // that matches none of them.
                TagsNotExistException(
                    tags = tags.filter { tag ->
                        tag.id in nonExistenceTagIds
                    },
                )
            }

            else -> null
        }
    }
}
