/*
 * Renders one dialog choice as a full-width row of themed text that runs onClick when tapped and
 * is tagged with the given resourceId.
 */
package com.zalvono.c2.password.core.ui.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

@Composable
fun DialogOptionButton(
    text: String,
    resourceId: String,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded margin is part of the tap target rather than a
    // dead border around the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .resourceId(resourceId),
    ) {
        Text(
            text = text,
            color = C2Theme.colors.lC1,
            style = C2Theme.typography.lF8,
        )
    }
}
