/*
 * Shows one stored cipher: it resolves its view model through Koin, collects the view model's
 * state flows and hands them with callbacks to a private screen. The screen finds the cipher's
 * vault, builds the app bar and overflow menu from that vault's access, and hosts the delete, move
 * and restricted-access dialogs. One-shot results for copy, move and download become snackbars and
 * navigation through keyed effects. Attachment previews show a progress dialog while a preview
 * task exists, and the file opens once its download reports Completed.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.util.p
import com.zalvono.c2.composable.util.s
import com.zalvono.c2.password.core.common.openFile
import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherDeleteDialog
import com.zalvono.c2.password.core.ui.cipher.getName
import com.zalvono.c2.password.core.ui.dialog.error.VaultRestrictedErrorDialog
import com.zalvono.c2.password.core.ui.snackbar.LocalSnackbar
import com.zalvono.c2.password.core.ui.snackbar.SnackbarMessage
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.model.Vault
import com.zalvono.c2.password.data.password.vault.model.VaultAccess
import com.zalvono.c2.password.feature.cipher.dialog.CipherMoveDialog
import com.zalvono.c2.password.feature.cipher.dialog.PreviewProgressDialog
import com.zalvono.c2.password.feature.cipher.model.PreviewTask
import com.priridor.c2.password.core.domain.activitylog.LogCipherActivityUseCase
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import java.util.UUID

/**
 * Entry point used by navigation, which supplies only destination callbacks; everything else comes
 * from the view model, and callbacks that need the cipher id are wrapped here so the screen never
 * sees the id.
 */
@Composable
fun CipherRoute(
    onNavigateToCipher: (String) -> Unit,
    onNavigateToCipherEdit: (String) -> Unit,
    onNavigateToCipherHistory: (String) -> Unit,
    onNavigateToCipherShare: (String) -> Unit,
    onNavigateToCipherShareLinks: (String) -> Unit,
    onNavigateToTags: () -> Unit,
    onNavigateToTagSelect: (selectedTags: String, otherTags: Set<String>, canEdit: Boolean) -> Unit,
    onBack: () -> Unit,
) {
    val model = koinViewModel<CipherViewModel>()
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Keyed on Unit, so clean runs once when the route leaves composition, with the context
    // captured on first composition.
    DisposableEffect(Unit) {
        onDispose {
            model.clean(context)
        }
    }
    // Each flow is collected only while the lifecycle is at least STARTED, so updates arriving in
    // the background show up on return.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val refreshState by model.refreshState.collectAsStateWithLifecycle()

    val moveState by model.moveState.collectAsStateWithLifecycle()
    val copyState by model.copyState.collectAsStateWithLifecycle()

    val downloadState by model.downloadState.collectAsStateWithLifecycle()

    val previewTask by model.previewTask.collectAsStateWithLifecycle()
    // Idle is shown until this flow emits, which keeps the preview dialog and effect below from
    // seeing a missing state.
    val previewDownloadState by model.previewDownloadState.collectAsStateWithLifecycle(
        initialValue = DownloadState.Idle
    )

    // model.cipherId is read inside the lambda at click time, not when the lambda is built, and
    // remember keeps one lambda instance per callback and model.
    val onEdit = remember(onNavigateToCipherEdit, model) { { onNavigateToCipherEdit(model.cipherId) } }
    val onHistory = remember(onNavigateToCipherHistory, model) { { onNavigateToCipherHistory(model.cipherId) } }
    val onShare = remember(onNavigateToCipherShare, model) { { onNavigateToCipherShare(model.cipherId) } }
    val onShareLinks = remember(onNavigateToCipherShareLinks, model) {
        { onNavigateToCipherShareLinks(model.cipherId) }
    }

    // Downloads also get the lifecycle owner; the lambda is rebuilt if the model, context or owner
    // changes.
    val onDownloadV1 = remember(model, context, owner) {
        { attachment: AttachmentData -> model.downloadV1(context, attachment, owner) }
    }
    val onDownloadV2 = remember(model, context, owner) {
        { attachment: AttachmentV2Data -> model.downloadV2(context, attachment, owner) }
    }

    // Previews take only the context, unlike downloads, so owner is not a key here.
    val onPreviewV1 = remember(model, context) {
        { attachment: AttachmentData -> model.previewV1(context, attachment) }
    }
    val onPreviewV2 = remember(model, context) {
        { attachment: AttachmentV2Data -> model.previewV2(context, attachment) }
    }
    CipherScreen(
        uiState = uiState,
        refreshState = refreshState,
        moveState = moveState,
        copyState = copyState,
        downloadState = downloadState,
        previewDownloadState = previewDownloadState,
        previewTask = previewTask,
        onCopy = model::copy,
        onMove = model::move,
        onEdit = onEdit,
        onDelete = model::delete,
        onFavorite = model::favorite,
        onRefresh = model::refresh,
        onBack = onBack,
        onIgnoreAlert = model::ignoreAlert,
        onNavigateToCipher = onNavigateToCipher,
        onNavigateToTags = onNavigateToTags,
        onNavigateToCipherHistory = onHistory,
        onNavigateToCipherShare = onShare,
        onNavigateToCipherShareLinks = onShareLinks,
        onNavigateToTagSelect = onNavigateToTagSelect,
        onResetTask = model::resetTask,
        onDownloadV1 = onDownloadV1,
        onDownloadV2 = onDownloadV2,
        onResetDownloadState = model::resetDownloadState,
        onPreviewV1 = onPreviewV1,
        onPreviewV2 = onPreviewV2,
        onMarkNotificationPermissionRequested = model::markNotificationPermissionRequested,
    )
}

/**
 * Holds no data of its own beyond dialog flags; every change goes through the callbacks, and
 * results come back as new state values that the effects below react to.
 */
@Composable
private fun CipherScreen(
    uiState: CipherUiState,
    refreshState: ActionState<Unit>,
    moveState: ActionState<Pair<Cipher, Vault>>,
    copyState: ActionState<Pair<Cipher, String>>,
    downloadState: ActionState<Pair<UUID, String>>,
    previewDownloadState: DownloadState,
    previewTask: PreviewTask?,
    onCopy: () -> Unit,
    onMove: (Vault) -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onFavorite: () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    onIgnoreAlert: () -> Unit,
    onNavigateToCipher: (String) -> Unit,
    onNavigateToTags: () -> Unit,
    onNavigateToCipherHistory: () -> Unit,
    onNavigateToCipherShare: () -> Unit,
    onNavigateToCipherShareLinks: () -> Unit,
    onNavigateToTagSelect: (selectedTags: String, otherTags: Set<String>, canEdit: Boolean) -> Unit,
    onResetTask: () -> Unit,
    onDownloadV1: (AttachmentData) -> Unit,
    onDownloadV2: (AttachmentV2Data) -> Unit,
    onResetDownloadState: () -> Unit,
    onPreviewV1: (AttachmentData) -> Unit,
    onPreviewV2: (AttachmentV2Data) -> Unit,
    onMarkNotificationPermissionRequested: () -> Unit,
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbar.current

    // Injected here and passed into the content, which logs cipher activity with it.
    val logCipherActivityUseCase: LogCipherActivityUseCase = koinInject()

    // Restarts whenever copyState changes; on Success it shows a Copied snackbar with the copied
    // text and cipher name, then opens the cipher whose id the result carries.
    LaunchedEffect(copyState) {
        if (copyState is ActionState.Success) {
            val (cipher, text) = copyState.result
            snackbar.show(SnackbarMessage.Copied(text, cipher.name))
            onNavigateToCipher(cipher.id)
        }
    }
    // On a successful move the snackbar names the cipher and the target vault (its display name
    // and id), then the screen closes because the cipher now belongs to another vault.
    LaunchedEffect(moveState) {
        if (moveState is ActionState.Success) {
            val (cipher, vault) = moveState.result
            snackbar.show(SnackbarMessage.Moved(cipher.name, vault.getName(context), vault.id))
            onBack()
        }
    }
    // After the Downloaded snackbar for the file id and name, the view model is asked to reset its
    // download state.
    LaunchedEffect(downloadState) {
        if (downloadState is ActionState.Success) {
            val (fileId, fileName) = downloadState.result
            snackbar.show(SnackbarMessage.Downloaded(fileId, fileName))
            onResetDownloadState()
        }
    }
    // An Error state closes the screen once; nothing else is drawn for it.
    when (uiState) {
        is CipherUiState.Error -> LaunchedEffect(Unit) { onBack() }
        is CipherUiState.Success -> {
            // The cipher's vault must be among the loaded vaults; without it access cannot be
            // judged, so the screen goes back.
            val vault = uiState.vaults.find { it.id == uiState.cipher.vaultId }
            if (vault == null) {
                LaunchedEffect(Unit) { onBack() }
                // Returning here also skips the preview effect and preview dialog at the end of
                // this function.
                return
            }
            // Dialog visibility lives only in this composition and starts hidden each time the
            // Success branch is entered.
            var showMoveDialog by remember { mutableStateOf(false) }
            var showRestrictedDialog by remember { mutableStateOf(false) }
            var showDeleteDialog by remember { mutableStateOf(false) }

            // vaults to which the cipher can move
            val moveVaults = uiState.vaults
                .filter { it.id != vault.id && it.access.canEdit }
                .let {
                    // When the current vault is a tenant vault, personal vaults are dropped.
                    // Example: current Tenant B with My A (editable), Tenant C (editable) and
                    // Tenant D (not editable) leaves only C. The lambda parameter shadows the
                    // outer vault.
                    if (vault is TenantVault) it.filter { vault -> vault !is MyVault } else it
                }

            val cipherName = uiState.cipher.name
            val appBarActions = buildList {
                // Both app bar icons appear for any access other than ReadOnly; if such an access
                // still lacks canEdit, Edit opens the restricted dialog instead of navigating.
                if (vault.access != VaultAccess.ReadOnly) {
                    add(
                        C2AppBarAction.Icon(
                            icon = R.drawable.icn_edit.p,
                            resourceId = "edit_cipher",
                            contentDescription = "Edit Cipher",
                            onClick = {
                                if (vault.access.canEdit) onEdit()
                                else showRestrictedDialog = true
                            },
                        ),
                    )
                    // Share is added under the same condition as Edit but without a canEdit check.
                    add(
                        C2AppBarAction.Icon(
                            icon = R.drawable.icn_share.p,
                            resourceId = "share_cipher",
                            contentDescription = "Share Cipher",
                            onClick = onNavigateToCipherShare,
                        ),
                    )
                }
            }
            // For ReadOnly access the menu is null, so the scaffold shows no overflow options at
            // all.
            val menuActions: List<C2MenuOption>? = if (vault.access != VaultAccess.ReadOnly) {
                buildList {
                    add(
                        C2MenuOption.Item(
                            R.string.action__duplicate.s,
                            resourceId = "copy_cipher",
                            onClick = {
                                if (vault.access.canEdit) {
                                    // Duplicating requires edit rights; the resulting copyState
                                    // Success is handled by the effect above.
                                    onCopy()
                                } else {
                                    showRestrictedDialog = true
                                }
                            },
                        ),
                    )
                    // Move is offered only when at least one vault passes the filter above.
                    if (moveVaults.isNotEmpty()) {
                        add(
                            C2MenuOption.Item(
                                R.string.action__move_to_other_vault.s,
                                resourceId = "move_cipher",
                                onClick = {
                                    showMoveDialog = true
                                },
                            ),
                        )
                    }
                    // This divider opens the sharing and history group only when that group will
                    // have an item. Example: a cipher with history that is not shared by me gets
                    // the divider and History; with neither, only the divider before Remove
                    // appears.
                    if (uiState.cipher.hasHistory || uiState.cipher.shareStatus.isSharedByMe) {
                        add(C2MenuOption.Divider)
                    }
                    if (uiState.cipher.shareStatus.isSharedByMe) {
                        add(
                            C2MenuOption.Item(
                                R.string.action__view_sharing_activity.s,
                                resourceId = "sharing_link",
                                onClick = onNavigateToCipherShareLinks,
                            ),
                        )
                    }
                    if (uiState.cipher.hasHistory) {
                        add(
                            C2MenuOption.Item(
                                R.string.action__cipher_history.s,
                                resourceId = "cipher_history",
                                onClick = onNavigateToCipherHistory,
                            ),
                        )
                    }
                    // Remove is always last, after its own divider, and only opens the
                    // confirmation dialog.
                    add(C2MenuOption.Divider)
                    add(
                        C2MenuOption.Item(
                            R.string.action__remove.s,
                            resourceId = "delete_cipher",
                            onClick = { showDeleteDialog = true },
                        ),
                    )
                }
            } else null

            // uiState is passed both as success and as uiState; the lookup result vault goes along
            // so the content need not search again.
            C2Scaffold(
                title = cipherName,
                onBack = onBack,
                actions = appBarActions,
                options = menuActions,
                content = {
                    CipherScreenBoxContent(
                        refreshState = refreshState,
                        moveState = moveState,
                        copyState = copyState,
                        onRefresh = onRefresh,
                        success = uiState,
                        onIgnoreAlert = onIgnoreAlert,
                        vault = vault,
                        onFavorite = onFavorite,
                        uiState = uiState,
                        onSelectTags = onNavigateToTagSelect,
                        onNavigateToTags = onNavigateToTags,
                        onNotificationPermissionRequested = onMarkNotificationPermissionRequested,
                        onDownloadV1 = onDownloadV1,
                        onDownloadV2 = onDownloadV2,
                        onPreviewV1 = onPreviewV1,
                        onPreviewV2 = onPreviewV2,
                        logCipherActivity = logCipherActivityUseCase,
                    )
                },
            )
            // A non-null dismissal result means the user confirmed; a null result only hides the
            // dialog.
            if (showDeleteDialog) {
                CipherDeleteDialog(
                    cipher = uiState.cipher,
                    onDismissRequest = {
                        showDeleteDialog = false
                        if (it != null) onDelete()
                    },
                )
            }
            // The dialog offers the same filtered vaults as the menu check; a chosen vault goes to
            // onMove, whose Success later triggers the move effect.
            if (showMoveDialog) {
                CipherMoveDialog(
                    priceType = uiState.priceType,
                    cipherName = cipherName,
                    candidateVaults = moveVaults,
                    vaultAccess = vault.access,
                    onDismissRequest = {
                        showMoveDialog = false
                        if (it != null) onMove(it)
                    },
                )
            }
            // Shown when an action needs edit rights the vault does not grant; dismissing only
            // hides it.
            if (showRestrictedDialog) {
                VaultRestrictedErrorDialog(
                    onDismissRequest = { showRestrictedDialog = false },
                )
            }
        }
    }
    // Keyed only on the download state, so previewTask is the value from the composition that
    // started this run; the file opens only when both are present, and the task is then cleared,
    // which hides the dialog below.
    LaunchedEffect(previewDownloadState) {
        if (previewDownloadState is DownloadState.Completed && previewTask != null) {
            openFile(context, previewTask.file)
            onResetTask()
        }
    }
    // The progress dialog lasts as long as a preview task exists; dismissing clears the task
    // through the same reset used after a completed download.
    previewTask?.let {
        PreviewProgressDialog(
            filename = it.file.name,
            state = previewDownloadState,
            onDismissRequest = onResetTask,
        )
    }
}
