/*
 * Builds the Compose editing form for a login entry, with sections for details (username, password
 * and TOTP), linked URLs, add-ons and notes. Every field is controlled: it shows a value from the
 * given LoginCipherData and, on change, passes onUpdate a copy with only that property replaced.
 * The caller therefore owns the state and must recompose with the returned data. The URL section
 * keeps one FocusRequester attached to its last row, so adding a URL can move focus into the new
 * field. Match-rule options describe themselves using the host or TLD-plus-one parsed from the
 * typed URL, falling back to a sample host.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2DropdownField
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2OutlinedButton
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.layout.C2SingleSelectItemDescription
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.parseHost
import com.zalvono.c2.password.core.common.parseTldPlusOne
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.edit.field.PasswordField
import com.zalvono.c2.password.core.ui.edit.field.TotpField
import com.zalvono.c2.password.core.ui.edit.util.Padding
import com.zalvono.c2.password.core.ui.list.Header
import com.zalvono.c2.password.core.ui.util.with

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shown as the hint in URL text fields.
 */
const val URL_PLACEHOLDER = "https://example.com"
/**
 * Used in match-rule descriptions whenever parsing the typed URL yields null.
 */
const val URL_PLACEHOLDER_HOST = "example.com"

/**
 * Lays out the sections in a fixed order; each child reads the same data and writes back only its
 * own properties.
 */
@Composable
fun LoginCipherEdit(
    data: LoginCipherData,
    onUpdate: (LoginCipherData) -> Unit
) {
    Details(
        data = data,
        onUpdate = onUpdate
    )

    Url(
        data = data,
        onUpdate = onUpdate
    )

    // Add-on edits arrive as a whole new list that replaces addons in a copy of data.
    AddonCipherEdit(
        addons = data.addons,
        false,
        onUpdate = { onUpdate(data.copy(addons = it)) }
    )

    NotesField(
        value = data.notes,
        onValueChange = { onUpdate(data.copy(notes = it)) }
    )
}

@Composable
private fun Details(
    data: LoginCipherData,
    onUpdate: (LoginCipherData) -> Unit
) {
    Header(getS(R.string.field__section_details))

    // The lambdas capture data from this composition, so each copy starts from the values last
    // passed in; the caller must pass the updated data back for earlier edits to persist.
    DefaultTextField(
        label = getS(R.string.field__username),
        value = data.username,
        resourceId = "username",
        maxLength = 1024,
        onValueChange = { onUpdate(data.copy(username = it)) }
    )

    Padding {
        PasswordField(
            value = data.password,
            resourceId = "password",
            maxLength = 5000,
            onValueChange = { onUpdate(data.copy(password = it)) }
        )
    }

    Padding {
        TotpField(
            value = data.totp,
            resourceId = "totp",
            onValueChange = { onUpdate(data.copy(totp = it)) }
        )
    }
}

@Composable
private fun Url(
    data: LoginCipherData,
    onUpdate: (LoginCipherData) -> Unit
) {
    // The scope is cancelled when this section leaves composition, which also cancels any pending
    // focus request.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Remembered so the same requester survives recomposition and can move to whichever row is
    // currently last.
    val focusRequester = remember { FocusRequester() }

    Header(getS(R.string.field__url))

    // A row reports a non-null LinkedUrl to replace the entry at its index, or null to remove it.
    // For example, deleting index 1 of [a, b, c] sends [a, c].
    data.urls.forEachIndexed { index, linkedUrl ->
        Padding {
            // Only the last row receives focusRequester, so after Add URL appends an entry, the
            // requester follows it to the new row.
            LinkedUrlField(
                url = linkedUrl,
                onUpdate = {
                    val updatedUrls = data.urls.toMutableList()
                    if (it != null) updatedUrls[index] = it
                    else updatedUrls.removeAt(index)
                    onUpdate(data.copy(urls = updatedUrls))
                },
                requester = if (index == data.urls.lastIndex) focusRequester else null
            )
        }
    }

    Padding {
        // New entries start with an empty value and the TLD_PLUS_ONE rule.
        C2OutlinedButton(
            text = getS(R.string.action__add_url),
            resourceId = "add_url",
            onClick = {
                val newUrl = LinkedUrl(value = "", matchRule = LinkedUrlMatchRule.TLD_PLUS_ONE)
                onUpdate(data.copy(urls = data.urls + newUrl))
                // Let the new field compose before focusing it
                coroutineScope.launch {
                    // Launched in coroutineScope, so leaving composition during the wait drops the
                    // focus request.
                    delay(100)
                    focusRequester.requestFocus()
                }
            }
        )
    }
}

/**
 * One URL row: a weighted column holds the text field above the match-rule dropdown, with a clear
 * button beside them. Edits report a modified copy of url, and clearing reports null.
 */
@Composable
private fun LinkedUrlField(
    url: LinkedUrl,
    requester: FocusRequester? = null,
    onUpdate: (LinkedUrl?) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            C2TextField(
                label = getS(R.string.field__url),
                value = url.value,
                options = KeyboardOptions(keyboardType = KeyboardType.Uri),
                placeholder = URL_PLACEHOLDER,
                onValueChange = { onUpdate(url.copy(value = it)) },
                requester = requester,
                resourceId = "linked_url_value"
            )
            // One option per LinkedUrlMatchRule entry, rebuilt on every recomposition so the
            // descriptions follow the typed URL.
            C2DropdownField(
                title = getS(R.string.field__url_match_rule),
                resourceId = "linked_url_match_rule",
                items = LinkedUrlMatchRule.entries.map { rule ->
                    val urlMaskValue = when (rule) {
                        // TLD_PLUS_ONE previews the parsed TLD-plus-one and every other rule
                        // previews the parsed host; a null result falls back to the sample host.
                        LinkedUrlMatchRule.TLD_PLUS_ONE -> url.value.parseTldPlusOne()
                        else -> url.value.parseHost()
                    } ?: URL_PLACEHOLDER_HOST
                    // The rule's rich description template gets the preview under the key "url".
                    C2SingleSelectItemData<LinkedUrlMatchRule>(
                        name = rule.nameString,
                        value = rule,
                        description = C2SingleSelectItemDescription.Extra(
                            rule.descriptionString.with("url" to urlMaskValue)
                        )
                    )
                },
                value = url.matchRule,
                onSelected = { onUpdate(url.copy(matchRule = it)) },
            )
        }
        Height(C2Theme.paddings.m5)
        // onClick sends null, which Url treats as removal of this row by index.
        C2IconButton(
            modifier = Modifier.padding(20.dp),
            icon = getP(R.drawable.icn_clear),
            resourceId = "${url.value}_delete",
            onClick = { onUpdate(null) }
        )
    }
}

/**
 * Maps each rule to its localized name; the when has no else branch, so adding a rule entry
 * requires a new branch here.
 */
val LinkedUrlMatchRule.nameString: String
    @Composable
    get() = getS(
        when (this) {
            LinkedUrlMatchRule.TLD_PLUS_ONE -> R.string.url_match_rule__tld_plus_one
            LinkedUrlMatchRule.EXACT -> R.string.url_match_rule__exact
            LinkedUrlMatchRule.NEVER -> R.string.url_match_rule__never
        }
    )

/**
 * The per-rule description templates whose "url" placeholder LinkedUrlField fills in.
 */
val LinkedUrlMatchRule.descriptionString: String
    @Composable
    get() = getS(
        when (this) {
            LinkedUrlMatchRule.TLD_PLUS_ONE -> R.string.url_match_rule__tld_plus_one_description_rich
            LinkedUrlMatchRule.EXACT -> R.string.url_match_rule__exact_description_rich
            LinkedUrlMatchRule.NEVER -> R.string.url_match_rule__never_description_rich
        }
    )
