package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Footer line with the installed app's version name, centred; empty when the package manager
 * does not know it.
 */
@Composable
internal fun C2Version(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val versionName = remember(context) {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
            .getOrNull().orEmpty()
    }
    Text(
        text = versionName,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = C2Theme.paddings.M5)
            .resourceId("c2_version_main"),
        style = C2Theme.typography.LF9,
        color = C2Theme.colors.LC2,
        textAlign = TextAlign.Center,
    )
}
