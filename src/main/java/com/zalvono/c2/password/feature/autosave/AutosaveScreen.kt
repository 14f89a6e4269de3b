/*
 * Shows the autosave sheet, which lets the user save captured login data as a new item or write
 * its password into an existing item. AutoSaveRoute gets an AutosaveViewModel from Koin, collects
 * its UI state and submit state, and hands both to AutoSaveScreen with view-model callbacks.
 * AutoSaveScreen picks one of three panels: the full creation form, the update form, or a compact
 * save card. A local saveable flag switches to the creation form, and the sheet closes through
 * onFinish once a submit succeeds. All panels share TopLogoBar, which routes the close button
 * through a leave guard.
 */
package com.zalvono.c2.password.feature.autosave

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.control.LeaveGuard
import com.zalvono.c2.composable.control.rememberGuardState
import com.zalvono.c2.composable.layout.C2Button
import com.zalvono.c2.composable.layout.C2DropdownField
import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.layout.C2Mask
import com.zalvono.c2.composable.layout.C2PasswordField
import com.zalvono.c2.composable.layout.C2PasswordLogo
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.autofill.AutosavePayload
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.getLoginData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getName
import com.zalvono.c2.password.core.ui.dialog.LeaveConfirmationDialog
import com.zalvono.c2.password.core.ui.screen.ErrorScreen
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.data.password.vault.model.Vault
import com.zalvono.c2.password.feature.autosave.model.AutosaveCipher
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry point that wires the view model into the stateless screen, so the screen can be shown with
 * plain values and lambdas.
 */
@Composable
fun AutoSaveRoute(
    onFinish: () -> Unit,
) {
    val vm = koinViewModel<AutosaveViewModel>()
    // Both flows are collected with the lifecycle-aware collector, so collection pauses while the
    // lifecycle is below STARTED and resumes afterwards.
    val uiState by vm.uiState.collectAsStateWithLifecycle()
    val submitState by vm.submitState.collectAsStateWithLifecycle()

    // The save, update and create actions go straight to view-model methods; the screen only
    // reports their progress through submitState.
    AutoSaveScreen(
        uiState = uiState,
        submitState = submitState,
        onSavePayload = vm::savePayload,
        onUpdateCipher = vm::updateCipher,
        onCreateCipher = vm::createCipher,
        onFinish = onFinish
    )
}

/**
 * Stateless screen: apart from the creation-mode flag, everything it shows comes from uiState and
 * submitState.
 */
@Composable
fun AutoSaveScreen(
    uiState: AutosaveUiState,
    submitState: ActionState<Unit>,
    onSavePayload: () -> Unit,
    onUpdateCipher: (String, String) -> Unit,
    onCreateCipher: (AutosaveCipher, String) -> Unit,
    onFinish: () -> Unit
) {

    // rememberSaveable keeps the chosen panel across configuration changes. The flag is set from
    // the edit or "create new" buttons and cleared only by the creation form's back action.
    val creationMode = rememberSaveable { mutableStateOf(false) }

    // Keyed on submitState, so the effect runs again for each new state value. Only a success
    // finishes the sheet; loading and error keep it open so the panels can show the mask or the
    // error text.
    LaunchedEffect(submitState) {
        if (submitState.isSuccess()) onFinish()
    }

    // While loading, nothing is drawn, so the sheet stays empty until the data arrives.
    when (uiState) {
        is AutosaveUiState.Loading -> Unit
        is AutosaveUiState.Error -> ErrorScreen(onClose = onFinish)
        is AutosaveUiState.Success -> {
            // An empty cipher list sends the user to the quick save card instead of the update
            // form.
            val hasCiphers = uiState.ciphers.isNotEmpty()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .resourceId("autosave_screen"),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Width is capped at 512dp and only the top corners are rounded, so the panel sits
                // as a sheet at the bottom of the full-size column.
                Surface(
                    modifier = Modifier
                        .widthIn(max = 512.dp)
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                ) {
                    // The loading flag comes from the submit action, not from uiState, so it
                    // reflects an in-flight save, update or create.
                    C2Mask(
                        loading = submitState.isLoading()
                    ) {
                        // Branch order matters: creation mode is checked first, so the creation
                        // form wins whichever panel the user opened it from.
                        when {
                            // creation mode
                            creationMode.value -> {
                                // Going back only clears the flag, so the user returns to the
                                // update form or the save card, depending on hasCiphers.
                                CreateCipher(
                                    payload = uiState.payload,
                                    vaults = uiState.vaults,
                                    state = submitState,
                                    onCreate = onCreateCipher,
                                    onBack = { creationMode.value = false },
                                    onFinish = onFinish
                                )
                            }
                            // update mode
                            hasCiphers -> {
                                UpdateCipher(
                                    vaults = uiState.vaults,
                                    ciphers = uiState.ciphers,
                                    payload = uiState.payload,
                                    state = submitState,
                                    onCreate = { creationMode.value = true },
                                    onUpdate = onUpdateCipher,
                                    onBack = onFinish
                                )
                            }
                            // save payload as a new item
                            else -> {
                                // This panel gets just an error flag, because its save action
                                // takes no arguments and sends the payload as captured.
                                SavePayload(
                                    payload = uiState.payload,
                                    showError = submitState.isError(),
                                    onSave = onSavePayload,
                                    onEdit = { creationMode.value = true },
                                    onBack = onFinish
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Compact card that shows the captured domain and username, with a one-tap save and an edit button
 * that opens the full creation form.
 */
@Composable
internal fun SavePayload(
    payload: AutosavePayload,
    showError: Boolean,
    onSave: () -> Unit,
    onEdit: () -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopLogoBar(
            title = getS(R.string.description__autosave_create),
            onClose = onBack
        )
        Height(16.dp)

        // Payload content
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color(0x29E0E0E0),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = payload.domain,
                        modifier = Modifier.resourceId("autosave_candidate_name"),
                        style = C2Theme.typography.LF7
                    )
                    // When no username was captured, this falls back to an empty string.
                    val username = payload.username ?: ""
                    Text(
                        text = username,
                        modifier = Modifier.resourceId("autosave_candidate_username"),
                        style = C2Theme.typography.LF8
                    )
                }
                // Edit does not change the payload; it only flips the screen into creation mode,
                // where the form is prefilled from the same payload.
                IconButton(
                    onClick = onEdit,
                    modifier = Modifier
                        .size(24.dp)
                        .resourceId("edit_button")
                ) {
                    C2Icon(
                        icon = getP(R.drawable.icn_edit_box_s),
                        size = 24.dp
                    )
                }
            }
        }

        // Error state & save button
        Box(
            modifier = Modifier.height(36.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The fixed 36dp box around this text keeps the save button in the same place whether
            // or not the error is shown.
            if (showError) {
                Text(
                    text = getS(R.string.error__error__general_error_message),
                    color = C2Theme.colors.LC104,
                    style = C2Theme.typography.LF8
                )
            }
        }
        C2Button(
            text = getS(R.string.action__save),
            resourceId = "save_button",
            onClick = onSave
        )
    }
}

/**
 * Form for writing a new password into one of the matching ciphers. It keeps the selected cipher
 * id and the edited password as saveable local state.
 */
@Composable
internal fun UpdateCipher(
    vaults: List<Vault>,
    ciphers: List<Cipher>,
    payload: AutosavePayload,
    state: ActionState<Unit>,
    onCreate: () -> Unit,
    onUpdate: (String, String) -> Unit,
    onBack: () -> Unit
) {

    // The initial value is the captured password, or, if none was captured, the stored password of
    // the first cipher. It is computed once, so picking another cipher later does not reset it.
    // This needs a non-empty cipher list, which the caller ensures through hasCiphers.
    val password = rememberSaveable {
        mutableStateOf(payload.password ?: ciphers.first().getLoginData().password)
    }
    // The first cipher is preselected. The id, not the object, is saved, so it survives state
    // restoration.
    val cipherId = rememberSaveable {
        mutableStateOf(ciphers.first().id)
    }
    // Recomputed on every recomposition from the saved id. Both lookups use first with a
    // predicate, so the id must be in ciphers and the cipher's vault must be in vaults, or the
    // call throws.
    val selectedCipher = ciphers.first { it.id == cipherId.value }
    val selectedVault = vaults.first { it.id == selectedCipher.vaultId }

    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopLogoBar(
            title = getS(R.string.description__autosave_update),
            subtitle = selectedCipher.getLoginData().username,
            onClose = onBack
        )
        Height(16.dp)

        // The weighted, scrollable middle section takes up the remaining height, so the update and
        // create buttons stay below it even when the fields overflow.
        Column(
            modifier = Modifier
                .weight(1F)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Selecting an entry changes only cipherId. The subtitle, vault name and linked URLs
            // then follow from the new selectedCipher on the next recomposition.
            C2DropdownField(
                title = getS(R.string.field__save_to),
                items = ciphers.map { C2SingleSelectItemData(it.name, it.id) },
                value = cipherId.value,
                onSelected = { cipherId.value = it },
                resourceId = "save_to_field"
            )
            Height(16.dp)


            C2PasswordField(
                label = getS(R.string.field__password),
                value = password.value,
                resourceId = "password_field",
                onValueChange = { password.value = it },
            )

            Height(16.dp)

            // Shows where the update will land: the vault of the selected cipher and that cipher's
            // stored URLs.
            VaultLinkCard(
                vaultName = selectedVault.getName(),
                linkedUrls = selectedCipher.getLoginData().urls
            )

            Height(12.dp)
            if (state.isError()) {
                Text(
                    text = getS(R.string.error__error__general_error_message),
                    color = C2Theme.colors.LC104,
                    style = C2Theme.typography.LF8
                )
            }
        }

        Height(12.dp)

        // Sends the currently selected id and the possibly edited password. The screen stays open
        // until submitState reports success.
        C2Button(
            text = getS(R.string.action__update),
            resourceId = "update_button",
            onClick = { onUpdate(cipherId.value, password.value) }
        )

        Height(12.dp)

        // Switches to the creation form without submitting anything.
        TextButton(
            onClick = onCreate,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .resourceId("create_button")
        ) {
            Text(text = getS(R.string.action__create_new))
        }
    }
}

/**
 * Full form for creating a new item from the payload, with an editable name, username, password,
 * URL and a target vault.
 */
@Composable
internal fun CreateCipher(
    payload: AutosavePayload,
    vaults: List<Vault>,
    state: ActionState<Unit>,
    onCreate: (AutosaveCipher, String) -> Unit,
    onBack: (() -> Unit)? = null,
    onFinish: () -> Unit
) {
    // Both the title and the URL field start from the captured domain. A missing username or
    // password starts as an empty string.
    val cipherName = rememberSaveable { mutableStateOf(payload.domain) }
    val username = rememberSaveable { mutableStateOf(payload.username ?: "") }
    val password = rememberSaveable { mutableStateOf(payload.password ?: "") }
    val urlValue = rememberSaveable { mutableStateOf(payload.domain) }
    // The first vault is preselected, so vaults must not be empty.
    val selectedVaultId = rememberSaveable { mutableStateOf(vaults.first().id) }

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Back returns to the previous panel through onBack, while close finishes the whole sheet
        // through onFinish.
        TopLogoBar(
            title = getS(R.string.description__autosave_create),
            onBack = onBack,
            onClose = onFinish
        )
        Height(16.dp)

        Column(
            modifier = Modifier
                .weight(1F)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            C2TextField(
                label = getS(R.string.field__title),
                value = cipherName.value,
                onValueChange = { cipherName.value = it },
                resourceId = "name_field"
            )
            Height(16.dp)

            C2TextField(
                label = getS(R.string.field__username),
                value = username.value,
                onValueChange = { username.value = it },
                resourceId = "username_field",
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                )
            )
            Height(16.dp)

            C2PasswordField(
                label = getS(R.string.field__password),
                value = password.value,
                resourceId = "password_field",
                onValueChange = { password.value = it }
            )
            Height(16.dp)

            C2TextField(
                label = getS(R.string.field__url),
                value = urlValue.value,
                onValueChange = { urlValue.value = it },
                resourceId = "url_field",
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Uri
                )
            )
            Height(16.dp)

            C2DropdownField(
                title = getS(R.string.field__vault),
                items = vaults.map { C2SingleSelectItemData(it.getName(), it.id) },
                value = selectedVaultId.value,
                onSelected = { selectedVaultId.value = it },
                resourceId = "vault_field"
            )
            Height(12.dp)

            if (state.isError()) {
                Text(
                    text = getS(R.string.error__error__general_error_message),
                    color = C2Theme.colors.LC104,
                    style = C2Theme.typography.LF8
                )
            }
        }

        Height(12.dp)

        // Enabled only when the title has a non-whitespace character. For example, a title of "  "
        // disables the button, while "a" enables it. The other fields may be empty.
        C2Button(
            text = getS(R.string.action__save),
            resourceId = "save_button",
            enabled = cipherName.value.isNotBlank(),
            onClick = {
                onCreate(
                    AutosaveCipher(
                        name = cipherName.value,
                        username = username.value,
                        password = password.value,
                        url = urlValue.value
                    ),
                    selectedVaultId.value
                )
            }
        )
    }
}

/**
 * Shared header for all three panels. Its layout depends on screen height, and the close button
 * always goes through a leave guard.
 */
@Composable
private fun TopLogoBar(
    title: String,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    onClose: () -> Unit
) {
    // The threshold is 640dp of screen height. A 600dp screen gets the compact row with only the
    // logo and the close button. An 800dp screen also gets the back button (when given), the title
    // and the subtitle.
    val isSmallScreen = LocalConfiguration.current.screenHeightDp < 640
    // Each panel that shows this header gets its own guard state. The close buttons call
    // leaveGuard.leave() rather than onClose; LeaveGuard receives onClose as onLeave and
    // LeaveConfirmationDialog as its content.
    val leaveGuard = rememberGuardState()

    LeaveGuard(
        guarded = true,
        guardState = leaveGuard,
        onLeave = onClose
    ) { LeaveConfirmationDialog(it) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isSmallScreen) {
            Row(verticalAlignment = Alignment.Top) {
                // This empty 24dp box matches the close button's width, so the weighted logo
                // between them is centred.
                Box(modifier = Modifier.size(24.dp))
                C2PasswordLogo(size = 28.dp, modifier = Modifier.weight(1F))
                IconButton(
                    onClick = { leaveGuard.leave() },
                    modifier = Modifier
                        .size(24.dp)
                        .resourceId("close_button")
                ) {
                    C2Icon(
                        icon = getP(R.drawable.icn_close_dark_s),
                        size = 24.dp
                    )
                }
            }
        } else {
            Row(verticalAlignment = Alignment.Top) {
                // The back button appears only when onBack is non-null, which here means the
                // creation form. In the compact branch it is never drawn.
                onBack?.let {
                    IconButton(
                        onClick = it,
                        modifier = Modifier
                            .size(24.dp)
                            .resourceId("back_button")
                    ) {
                        C2Icon(
                            icon = getP(R.drawable.icn_arrow_left),
                            size = 24.dp
                        )
                    }
                }
                // The weighted spacer pushes the close button to the right edge whether or not the
                // back button is present.
                Spacer(Modifier.weight(1F))
                IconButton(
                    onClick = { leaveGuard.leave() },
                    modifier = Modifier
                        .size(24.dp)
                        .resourceId("close_button")
                ) {
                    C2Icon(
                        icon = getP(R.drawable.icn_close_dark_s),
                        size = 24.dp
                    )
                }
            }
            C2PasswordLogo(28.dp)
        }
        // On small screens the title and subtitle are dropped entirely to save height.
        if (!isSmallScreen) {
            Height(8.dp)
            Text(
                text = title,
                modifier = Modifier.resourceId("autosave_title"),
                style = C2Theme.typography.LF4
            )
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.resourceId("autosave_username"),
                    color = C2Theme.colors.LC2,
                    style = C2Theme.typography.LF8
                )
            }
            Height(8.dp)
        }
    }
}

/**
 * Read-only card that shows a vault name next to a vault icon, and a list of linked URLs next to a
 * URL icon.
 */
@Composable
fun VaultLinkCard(
    vaultName: String,
    linkedUrls: List<LinkedUrl>,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color(0x29E0E0E0),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.Top) {
                C2Icon(
                    icon = getP(R.drawable.icn_vault),
                    size = 20.dp
                )
                Width(8.dp)
                Text(
                    text = vaultName,
                    modifier = Modifier.resourceId("vault_name"),
                    color = C2Theme.colors.LC1,
                    style = C2Theme.typography.LF8
                )
            }
            Height(8.dp)
            Row(verticalAlignment = Alignment.Top) {
                C2Icon(
                    icon = getP(R.drawable.icn_url),
                    size = 20.dp
                )
                Width(8.dp)

                Column {
                    // Each URL gets its own line, and all of them share the same resource id. An
                    // empty list leaves only the URL icon in that row.
                    linkedUrls.forEach {
                        Text(
                            text = it.value,
                            modifier = Modifier.resourceId("linked_url_value"),
                            color = C2Theme.colors.LC1,
                            style = C2Theme.typography.LF8
                        )
                    }
                }
            }
        }
    }
}
