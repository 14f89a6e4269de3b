/*
 * Draws a stateless full-screen message: a themed background box wraps a scaffold that passes its
 * close action to the caller, and inside the scaffold a column centres an image, a title and a
 * description. No state is held here, so the onClose callback is the only way out and the caller
 * decides what closing does.
 */
package com.zalvono.c2.password.autofill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2Image
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun GoLoginBroScreen(
    onClose: () -> Unit
) {
    // The background is on the outer box rather than on the scaffold, so it also fills the areas
    // that safeDrawingPadding insets the scaffold away from.
    Box(
        modifier = Modifier
            .background(C2Theme.colors.AC102)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        C2Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            onClose = onClose,
        ) {
            // Because the column fills the scaffold's content and uses Center arrangement, the
            // stack sits in the middle of the screen both ways.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                C2Image(
                    image = getP(R.drawable.empty_ill_password),
                    size = 144.dp,
                )
                Height(12.dp)
                Text(
                    text = getS(R.string.title__login_to_c2_password),
                    color = C2Theme.colors.LC1,
                    style = C2Theme.typography.LF4
                )
                Height(8.dp)
                // The 32 dp side padding keeps wrapped lines away from the edges, and
                // TextAlign.Center centres each wrapped line, which the column's
                // horizontalAlignment alone would not do.
                Text(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    text = getS(R.string.description__login_autofill),
                    color = C2Theme.colors.LC2,
                    style = C2Theme.typography.LF8,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
