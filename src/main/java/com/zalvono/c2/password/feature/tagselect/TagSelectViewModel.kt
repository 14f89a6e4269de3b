/*
 * Lets the user choose tags, optionally writing the choice to a cipher named in the navigation
 * route. The visible tags, shared-tag permission, current selection and sort parameters are
 * combined into one UI state. `toggle` and `notifyTagCreated` change the selection. `refresh`,
 * `quickCreate` and `save` run through `act` with their own action state, and each reports its
 * result to `exceptionEventUseCase`.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase
import com.priridor.c2.password.core.domain.tag.CreateTagUseCase
import com.priridor.c2.password.core.domain.tag.GetSharedTagPermissionUseCase
import com.priridor.c2.password.core.domain.tag.GetVisibleTagsUseCase
import com.priridor.c2.password.core.domain.tag.RefreshTagsUseCase
import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.password.TagColorEnum
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.tag.model.PersonalTag

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TagSelectViewModel(
    savedStateHandle: SavedStateHandle,
    private val createTagUseCase: CreateTagUseCase,
    private val cipherRepository: CipherRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
    getVisibleTagsUseCase: GetVisibleTagsUseCase,
    private val updateCipherUseCase: UpdateCipherUseCase,
    private val refreshTagsUseCase: RefreshTagsUseCase,
) : ActionViewModel() {
    private val route = savedStateHandle.toRoute<Route.TagSelect>()
    private val selectedIds = MutableStateFlow(route.ids)
    /**
     * Built from the selection at start and rebuilt only in `refresh`, so `toggle` never re-sorts
     * the list.
     */
    private val sortParams = MutableStateFlow(SortParams(selectedIds.value))

    val uiState: StateFlow<TagSelectUiState> = combineBlocking(
        getVisibleTagsUseCase(),
        getSharedTagPermissionUseCase(),
        selectedIds,
        sortParams,
    ) { visibleTags, permission, selectedIds, sortParams ->
        val allSharedEnabled = route.allowSharedTags && (permission == SharedTagPermission.All)
        val tags = visibleTags.values.sortedWith(sortParams.comparator)
        // `isDirty` in both branches compares the current selection with the route's starting ids.
        if (!allSharedEnabled) {
            TagSelectUiState.PersonalOnly(
                tags = tags.filterIsInstance<PersonalTag>(),
                selectedIds = selectedIds,
                isDirty = selectedIds != route.ids
            )
        } else {
            TagSelectUiState.All(
                tags = tags,
                selectedIds = selectedIds,
                isDirty = selectedIds != route.ids
            )
        }
    }

    val quickCreateState = actionStateFlow<Unit>()
    val refreshState = actionStateFlow<Unit>()
    val doneState = actionStateFlow<Unit>()

    fun toggle(id: String) {
        val value = selectedIds.value
        // Removes the id if it is already selected, otherwise adds it.
        selectedIds.value = if (value.contains(id)) value - id else value + id
    }

    fun refresh(): Job = act(refreshState) {
        refreshTagsUseCase().also {
            // Runs whether the refresh succeeded or failed, so the sort picks up the current
            // selection either way.
            sortParams.value = SortParams(selectedIds.value)
            exceptionEventUseCase(it)
        }
    }

    fun quickCreate(name: String): Job = act(quickCreateState) {
        val tag = PersonalTag(
            id = UUID.randomUUID().toString(),
            name = name,
            color = TagColorEnum.entries.random()
        )

        // Each result goes to the exception handler first. Only a success selects the new tag, and
        // `mapSuccess` turns the data into `Unit` for `quickCreateState`.
        createTagUseCase(tag)
            .also {
                exceptionEventUseCase(it)
            }
            .onSuccess { notifyTagCreated(it.data) }
            .mapSuccess { }
    }

    fun save(): Job = act(doneState) {
        val targetCipherId = route.saveToCipherId
        // With no target cipher, saving succeeds without writing anything.
        if (targetCipherId == null) return@act C2Result.success()

        val cipher = cipherRepository.ciphers.value[targetCipherId]
        // An id missing from the repository's current ciphers also counts as a success with
        // nothing written.
        if (cipher == null) return@act C2Result.success()

        // Only the local tag ids change; every other cipher field is copied as is.
        updateCipherUseCase(
            cipher.copy(
                local = cipher.local.copy(
                    tagIds = selectedIds.value.toList()
                )
            )
        ).also {
            exceptionEventUseCase(it)
        }
    }

    fun notifyTagCreated(id: String) {
        // The new id is passed to the sort parameters as well as added to the selection.
        sortParams.value = sortParams.value.addCreatedId(id)
        selectedIds.value = selectedIds.value + id /* select tag by default */
    }
}
