/*
 * Builds the tags screen state by combining three flows: all ciphers, the visible tags and the
 * shared-tag permission. On each combined emission the tags are filtered by that permission,
 * sorted, and paired with a count of ciphers that reference them. Deletion and refresh run through
 * act, and each use case result is also passed to exceptionEventUseCase. Only refresh reports its
 * progress through refreshState.
 */
package com.zalvono.c2.password.feature.tags

import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.tag.DeleteTagsUseCase
import com.priridor.c2.password.core.domain.tag.GetSharedTagPermissionUseCase
import com.priridor.c2.password.core.domain.tag.GetVisibleTagsUseCase
import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.password.core.ui.cipher.getComparator
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.feature.tags.model.TagInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TagsViewModel(
    cipherRepository: CipherRepository,
    private val deleteTagsUseCase: DeleteTagsUseCase,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
    getVisibleTagsUseCase: GetVisibleTagsUseCase,
    private val refreshUseCase: RefreshUseCase,
) : ActionViewModel() {

    val uiState: StateFlow<TagsUiState> = combineBlocking(
        flow1 = cipherRepository.getCiphers(),
        flow2 = getVisibleTagsUseCase(),
        flow3 = getSharedTagPermissionUseCase(),
    ) { allCiphers, allTags, sharedTagPermission ->
        val tags = when (sharedTagPermission) {
            // Without full shared-tag permission only PersonalTag entries stay, so shared tags
            // disappear from the list under None or ReadOnly.
            SharedTagPermission.None,
            SharedTagPermission.ReadOnly,
            -> allTags.filterValues { it is PersonalTag }

            SharedTagPermission.All -> allTags
        }

        // Counts cover every cipher, not just the shown tags: two ciphers tagged "a" give "a" a
        // count of 2, ids without a shown tag are tallied but never displayed, and a repeated id
        // in one cipher's tagIds counts twice.
        val tagCipherCount = mutableMapOf<String, Int>()
        allCiphers.values.forEach { cipher ->
            cipher.tagIds.forEach { id ->
                tagCipherCount[id] = (tagCipherCount[id] ?: 0) + 1
            }
        }

        // A shown tag that no cipher references gets a count of 0.
        TagsUiState(
            tags = tags.values.sortedWith(Tag.getComparator()).map { tag ->
                TagInfo(
                    tag = tag,
                    count = tagCipherCount[tag.id] ?: 0,
                )
            },
            sharedTagPermission = sharedTagPermission,
        )
    }

    val refreshState: MutableStateFlow<ActionState<Unit>> = actionStateFlow<Unit>()

    fun delete(tag: Tag): Job = act {
        // The use case result goes to exceptionEventUseCase and is then returned as the action's
        // result.
        deleteTagsUseCase(tag).also {
            exceptionEventUseCase(it)
        }
    }

    fun refresh(): Job = act(refreshState) {
        refreshUseCase().also {
            exceptionEventUseCase(it)
        }
    }
}
