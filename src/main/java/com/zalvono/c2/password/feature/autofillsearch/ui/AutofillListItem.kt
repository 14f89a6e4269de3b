/*
 * Renders one autofill cipher as a clickable list row, with an icon from its first URL's favicon,
 * its name as the title and a subtitle joined from its description and first URL.
 */
package com.zalvono.c2.password.feature.autofillsearch.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2AsyncIcon
import com.zalvono.c2.composable.layout.C2ListItem
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getFaviconUrl
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher

@Composable
fun AutofillListItem(cipher: AutofillCipher, onClick: () -> Unit) {
    // Null or blank parts are dropped before joining, so a cipher with only a URL shows just that
    // URL with no " | " separator, and one with neither gets an empty subtitle.
    val subtitle = listOf(cipher.description, cipher.firstUrl)
        .filter { !it.isNullOrBlank() }
        .joinToString(" | ")

    C2ListItem(
        leading = {
            C2AsyncIcon(
                url = cipher.firstUrl?.getFaviconUrl(),
                fallbackIcon = getP(R.drawable.wz_icn_login),
            )
        },
        title = cipher.name,
        secondaryText = subtitle,
        onClick = onClick,
        horizontalPadding = 16.dp,
        resourceId = cipher.name
    )
}
