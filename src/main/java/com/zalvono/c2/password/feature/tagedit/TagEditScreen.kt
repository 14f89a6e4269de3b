/*
 * Builds the screen for creating or editing a tag. TagEditRoute gets TagEditViewModel from Koin,
 * collects its uiState and saveState, and passes them to the stateless TagEditScreen. Every change
 * to the name, share type or color builds a new Tag and sends it back through onUpdate, so the
 * screen never holds its own copy of the tag. Saving depends on the name rules and the dirty flag.
 * If the name is already in usedNames, a dialog opens instead of saving; otherwise onSave runs,
 * and once saveState reports Success its result goes to onClose.
 */
package com.zalvono.c2.password.feature.tagedit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel

import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.layout.C2DropdownField
import com.zalvono.c2.composable.layout.C2Mask
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.feature.tagedit.ui.TagColorPicker

/**
 * Connects the view model to the screen. onClose gets the String? result of a successful save, or
 * null when the user backs out.
 */
@Composable
fun TagEditRoute(
    onClose: (String?) -> Unit,
) {
    val viewModel: TagEditViewModel = koinViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so state
    // updates pause while the screen is in the background.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val saveState = viewModel.saveState.collectAsStateWithLifecycle()

    TagEditScreen(
        uiState = uiState.value,
        saveState = saveState.value,
        onUpdate = viewModel::update,
        onSave = viewModel::save,
        onClose = onClose,
    )
}

@Composable
fun TagEditScreen(
    uiState: TagEditUiState,
    saveState: ActionState<String?>,
    onUpdate: (Tag) -> Unit,
    onSave: () -> Unit,
    onClose: (String?) -> Unit,
) {
    // A finished save passes its result to onClose. The Save action below is also disabled while
    // saveState is Success, so it cannot be pressed again.
    if (saveState is ActionState.Success) onClose(saveState.result)

    // remember keeps one FocusRequester across recompositions. It is attached to the name field
    // and used by the LaunchedEffect below.
    val focusRequester = remember { FocusRequester() }
    // Screen-local flag for the duplicate-name dialog. It lives in composition rather than in the
    // view model.
    var isFoundExistingTagDialogOpen by remember { mutableStateOf(false) }
    val scaffoldTitle = getS(
        if (uiState.isCreate) {
            // When creating, only the All permission gets the general create title, and any other
            // permission gets the personal-tag title. This matches the share-type dropdown, which
            // appears only for All.
            when (uiState.permission) {
                SharedTagPermission.All -> R.string.title__create_tag
                else -> R.string.title__create_personal_tag
            }
        } else R.string.title__edit_tag
    )
    val tag = uiState.tag
    // Save stays disabled for a 65-character name, a name of only spaces, or an unchanged tag
    // where isDirty is false.
    val isSaveEnabled =
        tag.name.isNotBlank() && tag.name.length <= TAG_NAME_MAX_LENGTH && uiState.isDirty

    // Keyed on Unit, so focus is requested once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Covers the whole scaffold with the loading mask while the save is in progress.
    C2Mask(
        loading = saveState.isLoading,
    ) {
        C2Scaffold(
            modifier = Modifier.resourceId("tag_edit_screen"),
            title = scaffoldTitle,
            actions = listOf(
                C2AppBarAction.Text(
                    text = getS(R.string.action__save),
                    enabled = isSaveEnabled && !saveState.isSuccess,
                    resourceId = "save",
                    onClick = {
                        if (uiState.usedNames.contains(uiState.tag.name)) {
                            // A name already in usedNames opens the dialog and leaves the click
                            // lambda without calling onSave.
                            isFoundExistingTagDialogOpen = true
                            return@Text
                        }
                        onSave()
                    }
                )
            ),
            onBack = { onClose(null) },
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // region NAME
                C2TextField(
                    modifier = Modifier.focusRequester(focusRequester),
                    label = getS(R.string.field__tag_name),
                    value = tag.name,
                    maxLength = TAG_NAME_MAX_LENGTH,
                    onValueChange = { onUpdate(uiState.tag.clone(name = it)) },
                    resourceId = "name",
                )
                // endregion

                // region SHARE-TYPE
                if (uiState.isCreate && uiState.permission == SharedTagPermission.All) {
                    // The share-type picker appears only when creating with the All permission. An
                    // edited tag keeps its type.
                    Height(16.dp)
                    val personalStr = getS(R.string.tag_type__personal_tag)
                    val sharedStr = getS(R.string.tag_type__global_tag)
                    // The order is personal first, then shared; each item's value is "is shared".
                    val items = listOf(
                        C2SingleSelectItemData(personalStr, value = false),
                        C2SingleSelectItemData(sharedStr, value = true)
                    )
                    C2DropdownField(
                        items = items,
                        value = uiState.tag is SharedTag,
                        onSelected = { isShared ->
                            // Picking the current type again changes nothing
                            if (isShared != (uiState.tag is SharedTag)) onUpdate(
                                when (val tag = uiState.tag) {
                                    is PersonalTag -> {
                                        // A different pick flips between the two types. Only
                                        // id, name and color carry over to the new instance.
                                        SharedTag(
                                            id = tag.id,
                                            name = tag.name,
                                            color = tag.color
                                        )
                                    }

                                    is SharedTag -> {
                                        PersonalTag(
                                            id = tag.id,
                                            name = tag.name,
                                            color = tag.color
                                        )
                                    }
                                }
                            )
                        },
                        resourceId = "is_shared_tag"
                    )
                }
                // endregion

                // region COLOR
                TagColorPicker(
                    modifier = Modifier.padding(16.dp),
                    selected = uiState.tag.color,
                    onSelected = { onUpdate(uiState.tag.clone(color = it)) }
                )
                // endregion
            }
        }
    }
    // The dialog is composed outside C2Mask and the scaffold. Dismissing it only clears the flag
    // and leaves the name for the user to change.
    if (isFoundExistingTagDialogOpen) {
        FoundExistingTagDialog {
            isFoundExistingTagDialogOpen = false
        }
    }
}

/**
 * Dismissing the dialog and pressing confirm run the same callback, and the dialog has no body
 * content.
 */
@Composable
private fun FoundExistingTagDialog(
    onDismissRequest: () -> Unit,
) {
    C2AlertDialog(
        title = getS(R.string.title__tag_already_exist_title),
        onDismissRequest = onDismissRequest,
        rightButton = {
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest
            )
        },
    ) {
    }
}

/**
 * Used both by the text field's maxLength and by the isSaveEnabled check, so the two limits stay
 * equal.
 */
private const val TAG_NAME_MAX_LENGTH = 64
