/*
 * Shows the screen for adding or editing one cipher. CipherEditRoute gets a CipherEditViewModel
 * from Koin, collects its uiState and saveState, and passes them to the private CipherEditScreen
 * together with navigation callbacks. Every edit on the form builds a new Cipher copy and hands it
 * to viewModel.update, so the view model's state is what the form shows; saving goes through
 * viewModel.save. Results from other screens come in as parameters: a generated password is passed
 * to the StringRequester, and picked tag ids are copied into the cipher's local part. A uiState
 * other than Success shows ErrorScreen.
 */
package com.zalvono.c2.password.feature.cipheredit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel

import com.zalvono.c2.composable.control.LeaveGuard
import com.zalvono.c2.composable.control.rememberGuardState
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2DropdownField
import com.zalvono.c2.composable.layout.C2Mask
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.CipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherIcon
import com.zalvono.c2.password.core.ui.cipher.getComparator
import com.zalvono.c2.password.core.ui.cipher.getName
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.edit.CipherEdit
import com.zalvono.c2.password.core.ui.screen.ErrorScreen
import com.zalvono.c2.password.core.ui.tag.TagBar
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.AttachmentHandler
import com.zalvono.c2.password.core.ui.util.ProvideAttachmentHandler
import com.zalvono.c2.password.core.ui.util.ProvideStringRequester
import com.zalvono.c2.password.core.ui.util.StringRequester
import com.zalvono.c2.password.core.ui.util.rememberAttachmentHandler
import com.zalvono.c2.password.core.ui.util.rememberStringRequester
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.vault.model.Vault
import com.zalvono.c2.password.data.password.vault.model.VaultAccess

/**
 * generatedPassword and selectedTagIds carry values returned by the generator and tag selection
 * screens; null means there is nothing to apply, as both are only read through ?.let.
 */
@Composable
internal fun CipherEditRoute(
    generatedPassword: String?,
    selectedTagIds: Set<String>?,
    onNavigateToTags: () -> Unit,
    onNavigateToTagSelect: (tagIds: Set<String>, isTaggedCipher: Boolean) -> Unit,
    onNavigateToGenerator: () -> Unit,
    onSaveSuccess: (id: String) -> Unit,
    onClose: () -> Unit,
) {
    // koinViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same view model and its state.
    val viewModel: CipherEditViewModel = koinViewModel()
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED; the last
    // value is kept and shown until collection resumes.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val saveState by viewModel.saveState.collectAsStateWithLifecycle()

    // Applies the tags picked on the tag selection screen to the edited cipher.
    LaunchedEffect(Unit) {
        (uiState as? CipherEditUiState.Success)?.cipher?.let { cipher ->
            selectedTagIds?.let {
                // The effect is keyed on Unit, so it runs once when the route enters composition
                // and reads uiState as it is at that moment; if it is not Success then, nothing is
                // applied. A non-null empty set still replaces the tag list with an empty list.
                viewModel.update(cipher.copy(local = cipher.local.copy(tagIds = it.toList())))
            }
        }
    }

    // The screen receives only state and callbacks; update and save are passed as method
    // references to the view model.
    CipherEditScreen(
        uiState = uiState,
        saveState = saveState,
        generatedPassword = generatedPassword,
        onUpdate = viewModel::update,
        onSave = viewModel::save,
        onClose = onClose,
        onNavigateToGenerator = onNavigateToGenerator,
        onSelectTags = onNavigateToTagSelect,
        onSaveSuccess = onSaveSuccess,
        onNavigateToTags = onNavigateToTags,
    )
}

/**
 * The helper updateData, the effects and the guard are declared inside the Success branch, so they
 * exist only while a cipher is loaded and are disposed when the state changes to anything else.
 */
@Composable
private fun CipherEditScreen(
    uiState: CipherEditUiState,
    saveState: ActionState<String>,
    generatedPassword: String?,
    onUpdate: (Cipher) -> Unit,
    onSave: () -> Unit,
    onClose: () -> Unit,
    onNavigateToGenerator: () -> Unit,
    onSelectTags: (Set<String>, Boolean) -> Unit,
    onSaveSuccess: (id: String) -> Unit,
    onNavigateToTags: () -> Unit,
) {
    when (uiState) {
        is CipherEditUiState.Success -> {
            // Replaces the cipher data with the result of the block and reports the updated cipher.
            fun updateData(block: CipherData.() -> CipherData) {
                // The copy is built from the uiState.cipher captured in this composition, so tags,
                // vault and the other Cipher fields are kept and only data changes, e.g. a name
                // edit passes clone(name = name) as the block.
                onUpdate(uiState.cipher.copy(data = uiState.cipher.data.block()))
            }

            val focusManager = LocalFocusManager.current
            // The app bar close calls guardState.leave instead of onClose; the same guardState and
            // onClose are given to LeaveGuard together with isDirty and the save loading flag.
            val guardState = rememberGuardState()

            val attachmentHandler = rememberAttachmentHandler()
            // When a field asks for a generated value, the requester calls onNavigateToGenerator;
            // the answer comes back through generatedPassword.
            val stringRequester = rememberStringRequester(
                onRequest = onNavigateToGenerator,
            )

            // Keyed on generatedPassword, so a new non-null value is provided once; if the same
            // string arrives again, the effect does not run again.
            LaunchedEffect(generatedPassword) {
                generatedPassword?.let { stringRequester.provide(it) }
            }

            // Keyed on the handler instance, so dispose runs when the Success branch leaves
            // composition or when rememberAttachmentHandler returns a different instance.
            DisposableEffect(attachmentHandler) {
                onDispose {
                    attachmentHandler.dispose()
                }
            }

            LeaveGuard(uiState.isDirty, saveState.isLoading, guardState, onClose, leaveConfirmationDialogContent)

            // Keyed on saveState, so each new state triggers the check once; onSaveSuccess gets
            // the String result of the successful save, named id on the callback.
            LaunchedEffect(saveState) {
                if (saveState is ActionState.Success) {
                    onSaveSuccess(saveState.result)
                }
            }

            Provide(attachmentHandler, stringRequester) {
                // The mask covers both loading and success, so input stays blocked after a save
                // has completed while onSaveSuccess navigates away.
                C2Mask(loading = saveState.isLoading || saveState.isSuccess) {
                    Box(
                        modifier =
                            Modifier
                                .background(color = C2Theme.colors.aC102)
                                .safeDrawingPadding(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The title picks the add or edit string by cipher.isLocal() and fills its
                        // cipher_type placeholder with the string for the cipher's type.
                        C2Scaffold(
                            modifier = Modifier.resourceId("cipher_edit_screen"),
                            title =
                                (
                                    if (uiState.cipher.isLocal()) {
                                        R.string.title__android_add_cipher
                                    } else {
                                        R.string.title__android_edit_cipher
                                    }
                                ).getS().with("cipher_type" to uiState.cipher.type.getString()),
                            actions =
                                listOf(
                                    C2AppBarAction.Text(
                                        text =
                                            if (uiState.isAutofill) {
                                                // The label switches on isAutofill. The action is
                                                // enabled only when isDirty is true and data.name is
                                                // not blank, e.g. a name of three spaces keeps it
                                                // disabled even after other fields change.
                                                R.string.action__save_and_fill
                                            } else {
                                                R.string.action__save
                                            }.getS(),
                                        enabled = uiState.isDirty && uiState.cipher.data.name.isNotBlank(),
                                        resourceId = "save",
                                    ) {
                                        // Focus is cleared before onSave, so the field being typed
                                        // in loses focus before the save starts.
                                        focusManager.clearFocus()
                                        onSave()
                                    },
                                ),
                            onClose = guardState::leave,
                            content = {
                                Column(
                                    modifier =
                                        Modifier
                                            .fillMaxSize()
                                            .verticalScroll(rememberScrollState()),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Height(C2Theme.paddings.m5)
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        CipherIcon(uiState.cipher, true)
                                    }

                                    Height(C2Theme.paddings.m5)
                                    Column(
                                        modifier =
                                            Modifier
                                                .padding(horizontal = C2Theme.paddings.m5)
                                                .padding(bottom = C2Theme.paddings.m5),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                    ) {
                                        // The field shows cipher.name but writes through
                                        // data.clone(name = ...), and input is capped at 2048
                                        // characters by maxLength.
                                        C2TextField(
                                            label =
                                                R.string.field__required_field.getS()
                                                    .with("field_name" to R.string.column__display_name.getS()),
                                            value = uiState.cipher.name,
                                            resourceId = "display_name",
                                            maxLength = 2048,
                                            onValueChange = { name ->
                                                updateData { clone(name = name) }
                                            },
                                        )
                                    }

                                    // Looks up the cipher's vault by id; when no vault matches,
                                    // vault is null and TagBar is given VaultAccess.Full.
                                    val vault: Vault? =
                                        uiState.vaults.firstOrNull {
                                            it.id == uiState.cipher.vaultId
                                        }

                                    // A tap sends the current tag ids as a set and
                                    // allowSharedTags, which reaches the route's
                                    // onNavigateToTagSelect as isTaggedCipher.
                                    TagBar(
                                        tags = uiState.tags,
                                        vaultAccess = vault?.access ?: VaultAccess.Full,
                                        tagStringTypes = uiState.tagStringTypes,
                                        onClick = {
                                            onSelectTags(
                                                uiState.cipher.tagIds.toSet(),
                                                uiState.allowSharedTags,
                                            )
                                        },
                                        onManageTags = onNavigateToTags,
                                    )

                                    Height(36.dp)

                                    // CipherEdit hands back a whole CipherData, and updateData {
                                    // data } replaces the cipher's data with it unchanged.
                                    CipherEdit(
                                        data = uiState.cipher.data,
                                        onUpdate = { data ->
                                            updateData { data }
                                        },
                                    )

                                    // The vault picker is shown only for local ciphers; the vault
                                    // of an existing cipher cannot be changed here.
                                    if (uiState.cipher.isLocal()) {
                                        // Only vaults whose access allows editing are offered, in
                                        // the order of Vault.getComparator().
                                        val vaults: List<Vault> =
                                            uiState.vaults
                                                .filter { vault -> vault.access.canEdit }
                                                .sortedWith(Vault.getComparator())

                                        // The dropdown is enabled only with more than one editable
                                        // vault, so a single vault is shown but cannot be changed.
                                        // Selecting writes the vault id into cipher.local, not
                                        // into data.
                                        C2DropdownField(
                                            modifier =
                                                Modifier
                                                    .padding(horizontal = C2Theme.paddings.m5),
                                            enabled = vaults.size > 1,
                                            title = R.string.field__vault.getS(),
                                            items =
                                                vaults.map { vault ->
                                                    C2SingleSelectItemData(
                                                        name = vault.getName(),
                                                        value = vault.id,
                                                    )
                                                },
                                            value = uiState.cipher.vaultId,
                                            onSelected = {
                                                onUpdate(
                                                    uiState.cipher.copy(
                                                        local =
                                                            uiState.cipher.local.copy(
                                                                vaultId = it,
                                                            ),
                                                    ),
                                                )
                                            },
                                            resourceId = "vault",
                                        )

                                        Height(36.dp)
                                    }
                                }
                            },
                        )
                    }
                }
            }
        }

        else -> {
            // Any uiState other than Success shows ErrorScreen, and its close calls onClose
            // directly, without the leave guard.
            ErrorScreen(onClose = onClose)
        }
    }
}

/**
 * Nests both providers around content, with the attachment handler outside, so everything in the
 * form can read either one from composition.
 */
@Composable
private fun Provide(
    attachmentHandler: AttachmentHandler,
    stringRequester: StringRequester,
    content: @Composable () -> Unit,
) {
    ProvideAttachmentHandler(attachmentHandler) {
        ProvideStringRequester(stringRequester) {
            content()
        }
    }
}
