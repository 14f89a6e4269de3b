/*
 * Holds a composable lambda that draws the offline card, padded by the shared offlineCardPadding
 * modifier extension.
 */
package com.zalvono.c2.password.feature.category

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zalvono.c2.password.feature.shared.offline.OfflineCard
import com.zalvono.c2.password.feature.shared.offline.offlineCardPadding

internal val offlineCardHeader: @Composable () -> Unit = {
    OfflineCard(
        modifier = Modifier.offlineCardPadding()
    )
}
