/*
 * Shows an offline banner that slides in while the view model reports no connection, and lets the
 * user try to reconnect. OfflineCard collects the view model's isOffline and isReconnecting flows
 * and passes them, with the reconnect callback, to the private OfflineScreen, which only renders
 * what it is given. A separate modifier extension supplies the padding that callers place around
 * the card.
 */
package com.zalvono.c2.password.feature.shared.offline

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.p
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.composable.util.s
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.R

@Composable
fun OfflineCard(
    modifier: Modifier = Modifier,
) {
    // Resolved through Koin, so both collected flows and the reconnect callback come from one view
    // model instance.
    val viewModel = koinViewModel<OfflineViewModel>()
    // Collection follows the lifecycle, so new values are gathered only while the lifecycle is at
    // least started.
    val isOffline by viewModel.isOffline.collectAsStateWithLifecycle()
    val isReconnecting by viewModel.isReconnecting.collectAsStateWithLifecycle()

    OfflineScreen(
        modifier,
        isOffline,
        isReconnecting,
        viewModel::reconnect,
    )
}

@Composable
private fun OfflineScreen(
    modifier: Modifier = Modifier,
    isOffline: Boolean,
    reconnectState: ActionState<Unit>,
    onReconnect: () -> Unit,
) {
    // The caller's modifier is applied to the Row inside, so a hidden banner takes no space,
    // including any padding passed in. On entry the row starts offset by minus its own height (a
    // 48 px row starts at -48) and slides down to 0. On exit it shrinks to zero height.
    AnimatedVisibility(
        visible = isOffline,
        enter = slideInVertically(initialOffsetY = { -it }),
        exit = shrinkVertically(targetHeight = { 0 }),
    ) {
        // Clip comes before background so the fill follows the 8 dp rounded corners. Padding comes
        // after, so the fill also covers the padded area.
        Row(
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(C2Theme.colors.AC202)
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .resourceId("offline_main"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = R.drawable.icn_information.p,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = C2Theme.colors.LC4
            )

            Width(8.dp)

            Text(
                text = R.string.description__no_internet_connect.s,
                modifier = Modifier.resourceId("offline_description"),
                color = C2Theme.colors.LC4,
                style = C2Theme.typography.LF7,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // The weighted spacer takes the leftover width, which pushes the reconnect control to
            // the row's end, while the one-line description ellipsizes when space runs out.
            Spacer(modifier = Modifier.weight(1f))
            Width(8.dp)

            // While the reconnect state reports loading, a 20 dp spinner replaces the tappable
            // text, so taps cannot reach onReconnect until loading ends.
            if (reconnectState.isLoading()) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                    color = C2Theme.colors.LC4,
                )
            } else {
                // Clipping before clickable keeps the click indication inside the 2 dp rounded
                // corners.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .clickable { onReconnect() }
                        .resourceId("offline_reconnect"),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = R.string.action__reconnect.s,
                        style = C2Theme.typography.LF8
                            .copy(textDecoration = TextDecoration.Underline),
                        color = C2Theme.colors.LC4,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

@Composable
fun Modifier.offlineCardPadding(): Modifier {
    return padding(horizontal = C2Theme.paddings.M5)
        .padding(top = 16.dp, bottom = 4.dp)
}
