/*
 * Holds the fixed pieces of the favorites screen: an offline notice, the global alert banner, and
 * the empty state shown when no favorites exist. Each takes no parameters, so the screen can drop
 * them in as slot content. Only theme values and resources change what they draw.
 */
package com.zalvono.c2.password.feature.favorites

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.page.NoItems
import com.zalvono.c2.password.feature.shared.globalalert.GlobalAlertCard
import com.zalvono.c2.password.feature.shared.offline.OfflineCard
import com.zalvono.c2.password.feature.shared.offline.offlineCardPadding

/**
 * Each lambda is built once as a field of this object, so every use shares the same instance.
 */
object FavoritesScreenContent {

    /**
     * The same content as the category screen's offlineCardHeader, but a separate instance; its
     * spacing comes from offlineCardPadding.
     */
    internal val offlineCardHeader: @Composable () -> Unit = {
        OfflineCard(modifier = Modifier.offlineCardPadding())
    }

    /**
     * Chained paddings add up: 16dp above, 12dp below, and C2Theme.paddings.m5 on both sides.
     */
    internal val globalAlertBanner: @Composable () -> Unit = {
        GlobalAlertCard(modifier = Modifier.padding(start = 0.dp,
                                                    top = 16.dp,
                                                    end = 0.dp,
                                                    bottom = 12.dp).padding(horizontal = C2Theme.paddings.m5,
                                                                            vertical = 0.dp))
    }

    /**
     * The empty page: the no-favorites text from string resources, drawn with the favorites
     * illustration.
     */
    internal val noFavorites: @Composable () -> Unit = {
        NoItems(text = getS(R.string.description__no_favorite_cipher_found),
                icon = R.drawable.empty_ill_favorites)
    }
}
