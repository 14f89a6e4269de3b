package com.zalvono.c2.password.feature.alerts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

// "Scanning" label shown inside an AnimatedVisibility block
internal val scanningLabel: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = getS(R.string.action__scanning),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = C2Theme.colors.lC2,
        style = C2Theme.typography.lF8
    )
}
