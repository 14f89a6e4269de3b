package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.allowTouch
import com.zalvono.c2.composable.util.mask
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_mask"

/**
 * Composable function to display a Mask with a loading indicator.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param loading Boolean flag to indicate whether the loading indicator should be displayed.
 * @param maskColor The color of the mask.
 * @param content The content displayed beneath the mask.
 */
@Composable
fun C2Mask(
    modifier: Modifier = Modifier,
    loading: Boolean = true,
    maskColor: Color = C2Theme.colors.mask,
    content: @Composable () -> Unit
) {
    // Tagged with the resource id "c2_mask_main".
    Box(Modifier.resourceId(ID.plus("_main")), contentAlignment = Alignment.Center) {
        // The caller's modifier applies here, not to the outer Box, so it shapes the masked area;
        // mask and allowTouch both follow loading.
        Box(
            modifier
                .mask(maskColor, loading)
                .allowTouch(!loading),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
        if (loading) {
            // Declared after the inner Box so the indicator draws above the masked content,
            // centered by the outer Box.
            CircularProgressIndicator()
        }
    }
}
