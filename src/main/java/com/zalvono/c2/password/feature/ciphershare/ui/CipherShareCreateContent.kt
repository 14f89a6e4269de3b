package com.zalvono.c2.password.feature.ciphershare.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R

/**
 * Shared composable lambdas used as content of animated visibility blocks.
 */
internal object CipherShareCreateContent {
    /**
     * Hint that the current plan does not allow modifying the option.
     */
    internal val unableToModifyDueToPlan: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = getS(R.string.description__unable_to_modify_due_to_plan),
            modifier = Modifier.padding(horizontal = 32.dp)
                .padding(top = 8.dp)
                .resourceId("unable_to_modify_due_to_plan"),
            color = C2Theme.colors.LC2,
            style = C2Theme.typography.LF8,
        )
    }

    /**
     * Hint that the admin only allows sharing with specific people.
     */
    internal val configuredByAdmin: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = getS(R.string.description__admin_only_allow_to_share_with_specific_people),
            modifier = Modifier.padding(horizontal = 32.dp)
                .padding(top = 8.dp)
                .resourceId("configured_by_admin"),
            color = C2Theme.colors.LC2,
            style = C2Theme.typography.LF8,
        )
    }

    /**
     * Hint that the current plan does not allow modifying the option, using theme paddings.
     */
    internal val unableToModifyDueToPlanThemed: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = getS(R.string.description__unable_to_modify_due_to_plan),
            modifier = Modifier.padding(horizontal = C2Theme.paddings.m5)
                .padding(top = C2Theme.paddings.m3, bottom = C2Theme.paddings.m5)
                .resourceId("unable_to_modify_due_to_plan"),
            color = C2Theme.colors.LC2,
            style = C2Theme.typography.LF8,
        )
    }
}
