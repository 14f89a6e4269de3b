/*
 * Shows a square icon loaded from a URL on top of a fallback painter. C2AsyncIcon sizes an outer
 * box and, inside FadeIn, stacks the fallback image under AsyncAsyncIcon, so the fallback shows
 * wherever the loaded layer is transparent. AsyncAsyncIcon passes the URL to Coil and stores each
 * painter state in a remembered C2AsyncIconState. Only in the Success state does it paint a white
 * background and a themed border, so a pending or failed load leaves just the fallback visible.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.zalvono.c2.composable.animation.FadeIn
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Base for the id tag, so the outer box is tagged "c2_async_icon_main".
 */
private const val ID = "c2_async_icon"

@Composable
fun C2AsyncIcon(
    url: String? = null,
    size: Dp = 32.dp,
    fallbackIcon: Painter
) {
    Box(
        modifier = Modifier
            .size(size)
            .resourceId("${ID}_main")
    ) {
        FadeIn {
            // A Box with no alignment stacks its children in order, so the async layer draws over
            // the fallback.
            Box {
                // Fallback icon
                Image(
                    painter = fallbackIcon,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                AsyncAsyncIcon(url, size)
            }
        }
    }
}

@Composable
private fun AsyncAsyncIcon(
    url: String?,
    size: Dp = 32.dp
) {
    // Starts as Loading and is overwritten by onState below; each change recomposes this function
    // so the colors follow the load.
    var status by remember { mutableStateOf<C2AsyncIconState>(C2AsyncIconState.Loading) }

    val strokeColor =
        if (status == C2AsyncIconState.Success) C2Theme.colors.LC3 else Color.Transparent
    val backgroundColor =
        if (status == C2AsyncIconState.Success) Color.White else Color.Transparent
    val shape = RoundedCornerShape(8.dp)

    // Clip comes before background and border so both take the 8 dp rounded shape; the image
    // inside is inset 5 dp per side, so a 32 dp icon draws its picture in 22 dp.
    Box(
        modifier = Modifier
            .size(size)
            .clip(shape)
            .background(backgroundColor)
            .border(1.dp, strokeColor, shape)
    ) {
        val context = LocalContext.current
        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .crossfade(200)
            .build()

        // Empty and Loading both map to Loading, so only Success turns on the white background and
        // border.
        AsyncImage(
            model = imageRequest,
            contentDescription = "icon",
            onState = {
                status = when (it) {
                    is AsyncImagePainter.State.Empty,
                    is AsyncImagePainter.State.Loading -> C2AsyncIconState.Loading

                    is AsyncImagePainter.State.Success -> C2AsyncIconState.Success
                    is AsyncImagePainter.State.Error -> C2AsyncIconState.Error
                }
            },
            modifier = Modifier
                .padding(5.dp)
                .fillMaxSize()
        )
    }
}
