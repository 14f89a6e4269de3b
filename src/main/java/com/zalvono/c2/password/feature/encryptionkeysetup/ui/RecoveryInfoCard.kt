/*
 * Shows a full-width, rounded info banner: a 16 dp info icon followed by the recovery-key notice
 * from string resources, vertically centered in one row on a themed background. It takes no
 * parameters, so its text and look come only from resources and the theme.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2Image
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun RecoveryInfoCard() {
    // Modifier order matters: clip comes before background so the fill takes the 8 dp rounded
    // shape, and padding comes last so the 12 dp inset sits inside the colored area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(8.dp))
            .background(C2Theme.colors.AC106)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        C2Image(
            image = getP(R.drawable.icn_info_msg),
            size = 16.dp
        )
        Width(12.dp)
        Text(
            text = getS(R.string.enc_key__security__description_recovery_key_important),
            color = C2Theme.colors.LC2,
            style = C2Theme.typography.LF7
        )
    }
}
