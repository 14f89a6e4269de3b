/*
 * Defines composable lambdas that draw the tags on a cipher list item: a width-capped chip for
 * each tag and a count label prefixed with a plus sign.
 */
@file:Suppress("ktlint:standard:function-naming")

package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.password.core.ui.tag.TagChip
import com.zalvono.c2.password.data.password.tag.model.Tag

/**
 * For a count of 3, the text reads +3.
 */
internal val hiddenTagCount =
    @Composable { count: Int ->
        Text(
            text = "+$count",
            color = C2Theme.colors.LC2,
            style = C2Theme.typography.LF8
        )
    }

/**
 * Ignores its Int argument; a long tag's chip is limited to 240 dp wide.
 */
internal val tagChipContent =
    @Composable { _: Int, tag: Tag ->
        TagChip(
            modifier = Modifier.widthIn(max = 240.dp),
            tag = tag
        )
    }
