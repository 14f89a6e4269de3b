package com.zalvono.c2.password.core.ui.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag

/**
 * A [TagIcon] composable function that displays an icon representing a given tag.
 * The icon's background color is dynamically set based on the tag's color.
 *
 * @param modifier Modifier to be applied to the layout of this icon.
 * @param tag The [Tag] object, which can be a [PersonalTag] or [SharedTag].
 * The color of the tag is used to determine the background and
 * icon colors. Note that [PersonalTag] provides a tag icon,
 * while [SharedTag] provides a group icon.
 */
@Composable
fun TagIcon(
    modifier: Modifier = Modifier,
    tag: Tag,
) {
    // This is the same type-to-id mapping as in TagChip. Keep the two in step so tests can find
    // either by tag type.
    val tagType = when (tag) {
        is PersonalTag -> "personal"
        is SharedTag -> "shared"
    }
    // The clip comes before the background, so the colour fills the 8dp rounded shape. In the
    // reverse order the corners would paint square.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(tag.color.getBackground())
            .size(32.dp)
            .resourceId("tag_icon_$tagType"),
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        // These are the full-size drawables. TagChip uses the "_s" variants for its small trailing
        // icon.
        C2Icon(
            icon = when (tag) {
                is PersonalTag -> {
                    R.drawable.icn_tag_full.getP()
                }

                is SharedTag -> {
                    R.drawable.icn_group_full.getP()
                }
            },
            tint = tag.color.getIcon()
        )
    }
}
