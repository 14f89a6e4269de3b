/*
 * Renders a login cipher's detail screen as stacked sections: login details, URLs, autofill web
 * entries, other addons and notes, in that order. The addon list is split by type so each addon
 * appears in exactly one group. The groups defined here return early without drawing a header when
 * they have nothing to show.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.detail.item.AutofillWebItem
import com.zalvono.c2.password.core.ui.detail.item.PasswordItem
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.detail.item.TotpItem
import com.zalvono.c2.password.core.ui.detail.item.UrlItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
fun LoginCipherDetail(
    data: LoginCipherData,
    info: AttachmentDownloaderInfo?,
    onCopyPassword: (() -> Unit),
    onRevealPassword: (() -> Unit),
    addonFooter: @Composable () -> Unit,
) {
    Details(data.username, data.password, data.totp, onCopyPassword, onRevealPassword)
    Urls(data.urls)
    // filterIsInstance and filterNot split the addons into two parts that don't overlap, so
    // AutofillWeb entries are never shown twice.
    AutofillWebGroup(data.addons.filterIsInstance<CipherAddon.AutofillWeb>())
    AddonCipherDetail(data.addons.filterNot { it is CipherAddon.AutofillWeb }, addonFooter, info)
    NotesGroup(data.notes)
}

@Composable
private fun Details(
    username: String,
    password: String,
    totp: String,
    onCopyPassword: (() -> Unit),
    onRevealPassword: (() -> Unit),
) {
    // Once the allBlank check passes, all three items are drawn, even any that are blank.
    if (allBlank(username, password, totp)) return
    Header(getS(R.string.field__section_details))
    TextItem(getS(R.string.field__username), username, "username", true)
    PasswordItem(
        getS(R.string.field__password),
        password,
        "password",
        true,
        true,
        onCopyPassword,
        onRevealPassword
    )
    TotpItem(getS(R.string.field__totp), totp, "totp")
}

@Composable
fun AutofillWebGroup(
    addons: List<CipherAddon.AutofillWeb>,
) {
    if (addons.isEmpty()) return
    Header(getS(R.string.title__save_for_autofill))
    addons.forEach {
        AutofillWebItem(it.name, it.autofillWeb)
    }
}

@Composable
private fun Urls(list: List<LinkedUrl>) {
    // The section is skipped when every URL is blank, but if any URL has text, the blank ones
    // still get an item.
    if (list.isEmpty() || list.all { it.value.isBlank() }) return
    Header(getS(R.string.field__url))
    list.forEach {
        // No label is passed, so only the URL value is shown.
        UrlItem(null, it.value, "url")
    }
}
