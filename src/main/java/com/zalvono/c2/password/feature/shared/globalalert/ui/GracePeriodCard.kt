/*
 * Shows a fixed alert card for the grace period. It reuses the color the security-upgrade card
 * gives its Required state.
 */
package com.zalvono.c2.password.feature.shared.globalalert.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.layout.C2AlertCard
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun GracePeriodCard(modifier: Modifier) {
    // No primary or secondary action is passed, so this card only informs and offers nothing to
    // tap.
    C2AlertCard(
        modifier = modifier,
        title = getS(R.string.title__grace_period),
        description = getS(R.string.description__grace_period_alert),
        color = C2Theme.colors.lC104_0d7,
    )
}
