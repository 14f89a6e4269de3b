/*
 * Lists the kinds of custom field that can be added, each paired with a string resource for its
 * label.
 */
package com.zalvono.c2.password.core.ui.edit.dialog

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

enum class CipherAddonOption(@StringRes val stringId: Int) {
    Text(R.string.addon_field_type__text),
    Password(R.string.addon_field_type__password),
    Totp(R.string.addon_field_type__totp),
    Url(R.string.addon_field_type__url),
    Address(R.string.addon_field_type__address),
    Attachment(R.string.addon_field_type__attachment);

    @Composable
    fun getString(): String {
        return getS(stringId)
    }
}
