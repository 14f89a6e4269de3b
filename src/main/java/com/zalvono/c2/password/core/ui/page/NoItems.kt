/*
 * Renders a full-screen empty state with an optional illustration above centered text, which
 * defaults to a generic no-items message.
 */
package com.zalvono.c2.password.core.ui.page

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R

@Composable
fun NoItems(
    modifier: Modifier = Modifier,
    text: String = getS(R.string.description__no_items),
    @DrawableRes icon: Int? = null
) {
    // The caller's modifier comes first in the chain, then fillMaxSize and padding, so the content
    // is centered inside the padded area.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 36.dp).resourceId("no_items"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null icon, both the image and the spacer are skipped, leaving only the centered
        // text.
        icon?.let {
            Image(painter = getP(icon), contentDescription = null)
            Height(C2Theme.paddings.m4)
        }
        // Uses a fresh Modifier, so the caller's modifier affects only the column.
        Text(
            text = text,
            modifier = Modifier.resourceId("no_items_text"),
            color = C2Theme.colors.lC2,
            textAlign = TextAlign.Center,
            style = C2Theme.typography.lF8
        )
    }
}
