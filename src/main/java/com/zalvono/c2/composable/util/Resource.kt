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

// The call forms screens use: getS(R.string.x) / R.string.x.getS() / R.string.x.S, and the same
// for painters. JVM names are set because each would otherwise compile to the getter of Int.s/p.
@Composable
@JvmName("stringOf")
fun getS(stringRes: Int): String = stringRes.s

@Composable
@JvmName("stringOfReceiver")
fun Int.getS(): String = s

val Int.S: String @Composable @JvmName("stringOfUpper") get() = s

@Composable
@JvmName("painterOf")
fun getP(drawableResId: Int): Painter = drawableResId.p

@Composable
@JvmName("painterOfReceiver")
fun Int.getP(): Painter = p

val Int.P: Painter @Composable @JvmName("painterOfUpper") get() = p
