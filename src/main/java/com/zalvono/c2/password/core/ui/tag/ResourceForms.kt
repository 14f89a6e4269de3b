/*
 * Forwards a tag color's background, icon and text resources to getter-style functions, which can
 * be called only during composition.
 */
package com.zalvono.c2.password.core.ui.tag

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.core.network.password.TagColorEnum

// Function forms of the colors in Resources.kt, as callers write them.
@Composable fun TagColorEnum.getBackground() = background

@Composable fun TagColorEnum.getIcon() = icon

@Composable fun TagColorEnum.getText() = text
