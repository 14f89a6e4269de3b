/*
 * Builds the settings screen. SettingsRoute gets a SettingsViewModel through Koin, collects its
 * settings and domain-selection flows, and passes plain state and callbacks to SettingsScreen.
 * Every toggle or selection copies the current Preferences with one field changed and sends the
 * copy back through onUpdatePreferences, so the screen stores no preference values of its own.
 * Dialog visibility lives in local boolean flags: a row sets a flag, and the dialog's dismiss or
 * back callback clears it. Autofill sub-settings are gated by the system autofill state, and
 * biometric unlock by whether the device can authenticate; when either is unavailable, an enable
 * dialog opens instead of writing the preference.
 */
package com.zalvono.c2.password.feature.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.composable.effect.BiometricEffect
import com.zalvono.c2.composable.effect.rememberBiometricState
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.layout.C2SingleSelectDialog
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.getLocale
import com.zalvono.c2.password.core.common.tryOpenBiometricSettings
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.autofill.LocalAutofillHandler
import com.zalvono.c2.password.core.ui.dialog.EnableSettingsDialog
import com.zalvono.c2.password.core.ui.dialog.LoadingDialog
import com.zalvono.c2.password.core.ui.dialog.error.ErrorDialog
import com.zalvono.c2.password.core.ui.string
import com.zalvono.c2.password.core.ui.list.Header
import com.zalvono.c2.password.core.ui.list.SettingsListItem
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.preferences.model.AutoLockTime
import com.zalvono.c2.password.data.preferences.model.Preferences
import com.zalvono.c2.password.data.preferences.model.SupportedLanguage
import com.zalvono.c2.password.data.preferences.model.ThemeMode
import com.zalvono.c2.password.feature.settings.ui.AutoLockTimeSelectDialog
import com.zalvono.c2.password.feature.settings.ui.LanguageSelectDialog
import com.zalvono.c2.password.feature.settings.ui.string
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsRoute(onBack: () -> Unit) {
    // The ViewModel is resolved from Koin for the current ViewModel owner, so recompositions and
    // configuration changes reuse the same instance.
    val viewModel: SettingsViewModel = koinViewModel()
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
    // resumes with the latest value.
    val settingsState by viewModel.settingsUiState.collectAsStateWithLifecycle()
    val domainSelectUiState by viewModel.domainSelectUiState.collectAsStateWithLifecycle()
    SettingsScreen(
        settingsUiState = settingsState,
        domainSelectUiState = domainSelectUiState,
        onUpdatePreferences = viewModel::updatePreferences,
        onSwitchDomain = viewModel::switchDomain,
        onBack = onBack
    )
}

@Composable
private fun SettingsScreen(
    settingsUiState: SettingsUiState,
    domainSelectUiState: DomainSelectUiState,
    onUpdatePreferences: (Preferences) -> Unit,
    onSwitchDomain: (Domain) -> Unit,
    onBack: () -> Unit
) {
    val autofillHandler = LocalAutofillHandler.current
    val context = LocalContext.current

    // Kept as a State object rather than unwrapped with `by`, because
    // onUpdateAutofillRelatedSettings reads .value when a toggle fires, not when the lambda was
    // built.
    val isSystemAutofillEnabled = autofillHandler.isAutofillEnabled.collectAsState()
    // Expected to be shown when system autofill is disabled and sub-settings are becoming enabled.
    val isEnableAutofillDialogOpen = remember { mutableStateOf(false) }
    // Set when the user turns biometric unlock on but canAuthenticate returns false.
    val isEnableBiometricDialogOpen = remember { mutableStateOf(false) }

    // These two flags use remember and reset to closed on configuration change, while the language
    // and auto-lock flags below use rememberSaveable and survive activity recreation.
    val isThemeSelectDialogOpen = remember { mutableStateOf(false) }
    val isZoneSelectDialogOpen = remember { mutableStateOf(false) }
    val isLanguageSelectDialogOpen = rememberSaveable { mutableStateOf(false) }
    val isAutoLockTimeSelectDialogOpen = rememberSaveable { mutableStateOf(false) }

    C2Scaffold(
        modifier = Modifier.resourceId("settings_screen"),
        title = getS(R.string.title__setting),
        onBack = onBack
    ) {
        // Every onCheckedChange lambda copies from this snapshot. Each recomposition with new
        // state rebuilds the lambdas, so a write never starts from stale preferences once the new
        // state has arrived.
        val preferences = settingsUiState.preferences

        val biometricState = rememberBiometricState()

        // The biometric toggle never writes true itself. The preference becomes true only here,
        // after the prompt started by authenticate() succeeds. Cancelling or failing the prompt
        // leaves it false.
        BiometricEffect(
            state = biometricState,
            title = getS(R.string.title__unlock_with_biometric),
            negativeButtonText = getS(R.string.action__cancel),
            onSuccess = {
                onUpdatePreferences(preferences.copy(biometricsEnabled = true))
            }
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Autofill
            Header(getS(R.string.title__enable_autofill))
            // Reflects the system autofill state, not a stored preference. The new checked value
            // is ignored and toggleAutofill decides the outcome.
            SettingsListItem(
                text = getS(R.string.action__auto_fill),
                secondaryText = getS(R.string.description__android_autofill_setting),
                checked = isSystemAutofillEnabled.value,
                onCheckedChange = { autofillHandler.toggleAutofill() },
                resourceId = "autofill"
            )
            // Shown checked only when both the system autofill state and the preference are true.
            // With the preference true and system autofill off, it appears unchecked. Tapping it
            // then opens the enable dialog and the preference is not written.
            SettingsListItem(
                text = getS(R.string.title__copy_totp_on_autofill),
                secondaryText = getS(R.string.description__copy_totp_on_autofill),
                checked = isSystemAutofillEnabled.value && preferences.autoCopyTotp,
                onCheckedChange = { isChecked ->
                    onUpdateAutofillRelatedSettings(
                        isSystemAutofillEnabled,
                        isEnableAutofillDialogOpen
                    ) {
                        onUpdatePreferences(preferences.copy(autoCopyTotp = isChecked))
                    }
                },
                resourceId = "auto_copy_totp"
            )
            // Same gating as the TOTP row: the inline preference is written only while system
            // autofill is on.
            SettingsListItem(
                text = getS(R.string.title__inline_autofill_setting),
                secondaryText = getS(R.string.description__inline_autofill_setting),
                checked = isSystemAutofillEnabled.value && preferences.inlineAutofill,
                onCheckedChange = { isChecked ->
                    onUpdateAutofillRelatedSettings(
                        isSystemAutofillEnabled,
                        isEnableAutofillDialogOpen
                    ) {
                        onUpdatePreferences(preferences.copy(inlineAutofill = isChecked))
                    }
                },
                resourceId = "keyboard_autofill"
            )

            // Lock
            Header(getS(R.string.title__lock_setting_section_header))
            // Turning on either starts the biometric prompt or, when authentication is
            // unavailable, opens the enable dialog. Turning off writes false at once, with no
            // authentication.
            SettingsListItem(
                text = getS(R.string.title__android_biometric_unlock_setting),
                checked = preferences.biometricsEnabled,
                onCheckedChange = { isChecked ->
                    if (isChecked) {
                        if (biometricState.canAuthenticate()) {
                            biometricState.authenticate()
                        } else {
                            isEnableBiometricDialogOpen.value = true
                        }
                    } else {
                        onUpdatePreferences(preferences.copy(biometricsEnabled = false))
                    }
                },
                resourceId = "biometric_unlock"
            )
            // Never shows its own label. Every other value is inserted into the template's "time"
            // placeholder through with().
            SettingsListItem(
                text = getS(R.string.title__auto_lock_setting),
                secondaryText =
                when (preferences.autoLockTime) {
                    AutoLockTime.Never ->
                        preferences.autoLockTime.string
                    else ->
                        getS(R.string.description__android_lock_after_time)
                            .with("time" to preferences.autoLockTime.string)
                },
                onClick = { isAutoLockTimeSelectDialogOpen.value = true },
                resourceId = "lock_setting"
            )
            SettingsListItem(
                text = getS(R.string.title__lock_on_exit),
                secondaryText = getS(R.string.description__android_lock_on_exit),
                checked = preferences.lockOnExit,
                onCheckedChange = { onUpdatePreferences(preferences.copy(lockOnExit = it)) },
                resourceId = "lock_on_exit"
            )

            // Misc
            Header(getS(R.string.title__misc_setting_section_header))
            // Plain toggles like this one and the clipboard row write the new checked value
            // directly, with no gating.
            SettingsListItem(
                text = getS(R.string.title__allow_screenshots_setting),
                checked = preferences.allowScreenshots,
                onCheckedChange = { onUpdatePreferences(preferences.copy(allowScreenshots = it)) },
                resourceId = "allow_screenshots"
            )
            SettingsListItem(
                text = getS(R.string.title__clear_clipboard),
                secondaryText = getS(R.string.description__clear_clipboard),
                checked = preferences.clearClipboard,
                onCheckedChange = { onUpdatePreferences(preferences.copy(clearClipboard = it)) },
                resourceId = "clear_clipboard"
            )

            // Preferences
            Header(getS(R.string.title__preferences))
            SettingsListItem(
                text = getS(R.string.title__theme_setting),
                secondaryText = preferences.themeMode.string,
                onClick = { isThemeSelectDialogOpen.value = true },
                resourceId = "theme"
            )
            // The label comes from the current locale via getLocale, not from Preferences.
            // Changing the language is handled entirely inside LanguageSelectDialog.
            SettingsListItem(
                text = getS(R.string.field__language),
                secondaryText = SupportedLanguage.from(getLocale()).string,
                onClick = { isLanguageSelectDialogOpen.value = true },
                resourceId = "language"
            )
            // The region row appears only when the state allows switching domains. Its dialog is
            // also opened only from this row.
            AnimatedVisibility(
                visible = settingsUiState.showDomainSelect
            ) {
                SettingsListItem(
                    text = getS(R.string.title__region),
                    secondaryText = settingsUiState.domain.string,
                    onClick = { isZoneSelectDialogOpen.value = true },
                    resourceId = "data_center"
                )
            }
        }

        // Dialogs
        if (isThemeSelectDialogOpen.value) {
            // The dismiss callback gets the chosen mode, or null. The flag is cleared first, then
            // a null returns from the lambda without writing, so dismissing keeps the current
            // theme.
            C2SingleSelectDialog(
                title = getS(R.string.title__theme_setting),
                items = ThemeMode.entries.map { C2SingleSelectItemData(it.string, it) },
                initialSelectedItemValue = preferences.themeMode,
                onDismissRequest = { themeMode ->
                    isThemeSelectDialogOpen.value = false
                    onUpdatePreferences(
                        preferences.copy(themeMode = themeMode ?: return@C2SingleSelectDialog)
                    )
                }
            )
        }
        if (isZoneSelectDialogOpen.value) {
            // A null result, from dismissing the error or loading dialog or the list without a
            // choice, closes the dialog without switching domain.
            DomainSelectDialog(
                domain = settingsUiState.domain,
                domainSelectUiState = domainSelectUiState,
                onSelectedItem = { selectedZone ->
                    isZoneSelectDialogOpen.value = false
                    onSwitchDomain(selectedZone ?: return@DomainSelectDialog)
                }
            )
        }
    }

    // Composed after C2Scaffold rather than inside its content, so these dialogs fade in and out
    // over the whole screen.
    AnimatedVisibility(
        visible = isLanguageSelectDialogOpen.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        LanguageSelectDialog(
            onBack = { isLanguageSelectDialogOpen.value = false }
        )
    }
    // Reads preferences from settingsUiState directly. After onSelect, the highlighted value
    // follows the next state the ViewModel emits. maxAutoLockTime is passed through unchanged as
    // the dialog's maximum.
    AnimatedVisibility(
        visible = isAutoLockTimeSelectDialogOpen.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Selecting a time writes it but does not close the dialog. Only onBack clears the
        // flag.
        AutoLockTimeSelectDialog(
            selected = settingsUiState.preferences.autoLockTime,
            maximum = settingsUiState.maxAutoLockTime,
            onSelect = {
                onUpdatePreferences(settingsUiState.preferences.copy(autoLockTime = it))
            },
            onBack = { isAutoLockTimeSelectDialogOpen.value = false }
        )
    }
    if (isEnableAutofillDialogOpen.value) {
        // Confirming calls enableAutofill, but the sub-setting change that opened this dialog was
        // dropped in onUpdateAutofillRelatedSettings. The user has to toggle it again once
        // autofill is on.
        EnableSettingsDialog(
            description = getS(R.string.description__enable_autofill_for_subsettings),
            onDismissRequest = { confirmed ->
                isEnableAutofillDialogOpen.value = false
                // A null result means the dialog was dismissed
                if (confirmed != null) {
                    autofillHandler.enableAutofill()
                }
            }
        )
    }
    if (isEnableBiometricDialogOpen.value) {
        // Reached when turning biometrics on while authentication is unavailable. Confirming opens
        // the device's biometric settings, and biometricsEnabled stays false until a later toggle
        // succeeds.
        EnableSettingsDialog(
            description = getS(R.string.description__android_biometric_not_enrolled),
            onDismissRequest = { confirmed ->
                isEnableBiometricDialogOpen.value = false

                if (confirmed != null) {
                    context.tryOpenBiometricSettings()
                }
            }
        )
    }
}

/**
 * Runs the update only while system autofill is on. Otherwise it opens the enable dialog and
 * discards the update, so a sub-setting is never stored as on while autofill is off.
 */
private fun onUpdateAutofillRelatedSettings(
    isSystemAutofillEnabled: State<Boolean>,
    isEnableAutofillDialogOpen: MutableState<Boolean>,
    onUpdate: () -> Unit
) {
    if (isSystemAutofillEnabled.value) {
        onUpdate()
    } else {
        isEnableAutofillDialogOpen.value = true
    }
}

@Composable
private fun DomainSelectDialog(
    domain: Domain,
    domainSelectUiState: DomainSelectUiState,
    onSelectedItem: (Domain?) -> Unit
) {
    // Picks a dialog from the domain-list state. Dismissing the error or loading dialog reports
    // null. In the success case, onSelectedItem is passed straight through, so whatever the select
    // dialog returns, including null, reaches the caller. The current domain is preselected.
    when (domainSelectUiState) {
        is DomainSelectUiState.Error ->
            ErrorDialog(
                exception = domainSelectUiState.exception,
                onDismissRequest = { onSelectedItem(null) }
            )
        is DomainSelectUiState.Loading ->
            LoadingDialog(onDismissRequest = { onSelectedItem(null) })
        is DomainSelectUiState.Success -> {
            C2SingleSelectDialog(
                title = getS(R.string.title__region),
                items = domainSelectUiState.registeredDomains.map {
                    C2SingleSelectItemData(it.string, it)
                },
                initialSelectedItemValue = domain,
                onDismissRequest = onSelectedItem
            )
        }
    }
}

/**
 * The when over ThemeMode has no else branch, so a new enum entry stops compilation until a label
 * is mapped here.
 */
val ThemeMode.string: String
    @Composable
    get() = getS(
        when (this) {
            ThemeMode.System -> R.string.theme__system_default
            ThemeMode.Dark -> R.string.theme__dark
            ThemeMode.Light -> R.string.theme__light
        }
    )

/**
 * Groups each environment of a region under one label; for example, EU_STAGING and EU_PRODUCTION
 * both map to the Europe string. Any Domain not listed returns straight from the getter without
 * calling getS.
 */
val Domain.string: String
    @Composable
    get() {
        return getS(
            when {
                this == Domain.US_TEST ||
                    this == Domain.US_STAGING ||
                    this == Domain.US_PRODUCTION ->
                    R.string.gsf__common__region_us
                this == Domain.EU_TEST ||
                    this == Domain.EU_STAGING ||
                    this == Domain.EU_PRODUCTION ->
                    R.string.gsf__common__region_europe
                this == Domain.TW_STAGING ||
                    this == Domain.TW_PRODUCTION ->
                    R.string.gsf__common__region_taiwan
                else -> return ""
            }
        )
    }
