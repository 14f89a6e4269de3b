package com.zalvono.c2.composable.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * The receiver is a resource id and is read only during composition.
 */
val Int.p: Painter @Composable get() = painterResource(this)

val Int.s: String @Composable get() = stringResource(this)
