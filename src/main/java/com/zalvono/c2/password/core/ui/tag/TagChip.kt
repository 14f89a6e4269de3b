/*
 * Renders one tag as a compact chip that shows the tag's name. Its colors come from the tag's
 * color, and its leading icon depends on whether the tag is personal or shared.
 */
package com.zalvono.c2.password.core.ui.tag

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2Chip
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag

/**
 * Both when expressions name only PersonalTag and SharedTag and have no else branch, so any new
 * Tag subtype needs a branch added to each.
 */
@Composable
fun TagChip(
    modifier: Modifier = Modifier,
    tag: Tag,
) {
    // tagType feeds the icon's resource id. For example, a SharedTag gives tag_icon_shared, so
    // tests can tell the two icon kinds apart.
    val tagType = when (tag) {
        is PersonalTag -> {
            "personal"
        }

        is SharedTag -> "shared"
    }
    // Background, text and icon tint all derive from tag.color. Padding is 4.dp horizontally and
    // zero vertically.
    C2Chip(
        modifier = modifier,
        text = tag.name,
        backgroundColor = tag.color.getBackground(),
        contentColor = tag.color.getText(),
        textStyle = C2Theme.typography.LF7,
        content = {
            Icon(
                painter = when (tag) {
                    is PersonalTag -> R.drawable.icn_tag_full_s.getP()
                    is SharedTag -> R.drawable.icn_group_full_s.getP()
                },
                contentDescription = null,
                modifier = Modifier.resourceId("tag_icon_$tagType"),
                tint = tag.color.getIcon(),
            )
        },
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
        cornerRadius = 4.dp,
    )
}
