/*
 * Backs the tag edit screen. The navigation route supplies an optional tag id, name and shared
 * flag, and the draft tag is kept in editingTag. uiState combines that draft with the repository's
 * tag map and the shared-tag permission. update replaces the draft, and save creates or updates
 * the tag depending on whether the route has an id, then publishes the outcome through saveState.
 */
package com.zalvono.c2.password.feature.tagedit

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.priridor.c2.password.core.domain.tag.CreateTagUseCase
import com.priridor.c2.password.core.domain.tag.GetSharedTagPermissionUseCase
import com.priridor.c2.password.core.domain.tag.UpdateTagUseCase
import com.zalvono.c2.password.core.network.password.TagColorEnum
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

class TagEditViewModel(
    savedStateHandle: SavedStateHandle,
    tagRepository: TagRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val createTagUseCase: CreateTagUseCase,
    getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
    private val updateTagUseCase: UpdateTagUseCase,
) : ActionViewModel() {
    private val route = savedStateHandle.toRoute<Route.TagEdit>()
    /**
     * Starts from the stored tag for the route id, or from a new gray tag when none is found; the
     * map value is read once, so later repository changes do not reset the draft.
     */
    private val editingTag = MutableStateFlow(tagRepository.getTags().value[route.id] ?: getNewTag())

    val uiState: StateFlow<TagEditUiState> =
        combineBlocking(
            flow1 = tagRepository.getTags(),
            flow2 = getSharedTagPermissionUseCase(),
            flow3 = editingTag,
        ) { tagsMap, permission, editingTag ->
            val isCreate = route.id == null
            // Compares the draft with the stored tag, so with no route id the lookup finds nothing
            // and the draft counts as dirty.
            val isDirty = editingTag != tagsMap[route.id]
            // Other tags of the same kind, whose names are already taken
            val tags =
                tagsMap
                    .filterKeys { it != route.id }
                    .values
                    .filter {
                        // Keeps personal and shared names separate, so a shared tag may reuse a
                        // personal tag's name.
                        when (editingTag) {
                            is PersonalTag -> it is PersonalTag
                            is SharedTag -> it is SharedTag
                        }
                    }
            val usedNames =
                tags
                    .map { it.name }
                    .toSet()

            TagEditUiState(isCreate, isDirty, editingTag, permission, usedNames)
        }

    val saveState: MutableStateFlow<ActionState<String?>> = resultStateFlow<String?>()

    /**
     * The route name seeds the new tag and falls back to empty; isShared must be exactly true for
     * a shared tag, so null gives a personal one.
     */
    private fun getNewTag(): Tag {
        val id = UUID.randomUUID().toString()
        val name = route.name.orEmpty()
        return if (route.isShared == true) SharedTag(id, name, TagColorEnum.GRAY) else PersonalTag(id, name, TagColorEnum.GRAY)
    }

    fun update(tag: Tag) {
        editingTag.value = tag
    }

    fun save(): Job =
        act(saveState) {
            (if (route.id == null) createTagUseCase(editingTag.value) else updateTagUseCase(editingTag.value).mapSuccess { null })
                .also {
                    exceptionEventUseCase(it)
                }
        }
}
