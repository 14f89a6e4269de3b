/*
 * Defines a set of Compose text styles: LF1 through LF10 step down from 34 sp to 10 sp, plus a
 * bold 16 sp Monospace style. By default every LF style takes its font family from defaultFont,
 * while Monospace always uses the platform monospace family. Each style passes false as its single
 * PlatformTextStyle argument, which turns off Android's extra font padding. The getters below the
 * constructor return the same instances under other names, so either spelling yields identical
 * styles.
 */
package com.zalvono.c2.composable.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Because the style defaults read defaultFont, C2Typography(defaultFont = f) puts f on LF1 to LF10
 * unless a style is passed explicitly. copy(defaultFont = f) does not do this: copy passes on the
 * existing LF values, so their font families stay unchanged.
 */
data class C2Typography(
    val defaultFont: FontFamily = FontFamily.SansSerif,
    val LF1: TextStyle =
        TextStyle(
            fontSize = 34.sp,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val LF2: TextStyle =
        TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val LF3: TextStyle =
        TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val LF4: TextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val LF5: TextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val LF6: TextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val LF7: TextStyle =
        TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val LF8: TextStyle =
        TextStyle(
            fontSize = 14.sp,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val LF9: TextStyle =
        TextStyle(
            fontSize = 12.sp,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val LF10: TextStyle =
        TextStyle(
            fontSize = 10.sp,
            fontFamily = defaultFont,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
    val Monospace: TextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            platformStyle =
                PlatformTextStyle(
                    false,
                ),
        ),
) {
    // Other spellings under which screens read these members (a lower-case first letter, or a
    // compiled-getter suffix such as _0d7). Each reads the member of the same name.
    @get:JvmName("get_lF3") val lF3 get() = LF3
    // Kotlin would name the getter of lF4 getLF4, the same JVM signature as the getter of LF4, so
    // the JvmName is what lets both properties exist; the same holds for lF5 to lF8.
    @get:JvmName("get_lF4") val lF4 get() = LF4
    @get:JvmName("get_lF5") val lF5 get() = LF5
    @get:JvmName("get_lF6") val lF6 get() = LF6
    @get:JvmName("get_lF7") val lF7 get() = LF7
    @get:JvmName("get_lF8") val lF8 get() = LF8
    // The lf forms get default getter names such as getLf2, which do not clash with getLF2. Each
    // of these getters has no backing field and returns the constructor's instance on every read.
    @get:JvmName("get_lf2") val lf2 get() = LF2
    @get:JvmName("get_lf3") val lf3 get() = LF3
    @get:JvmName("get_lf5") val lf5 get() = LF5
    @get:JvmName("get_lf6") val lf6 get() = LF6
    @get:JvmName("get_lf7") val lf7 get() = LF7
    @get:JvmName("get_lf8") val lf8 get() = LF8
    @get:JvmName("get_lf9") val lf9 get() = LF9
    // monospace needs its JvmName because its default getter, getMonospace, would match the getter
    // of Monospace.
    @get:JvmName("get_monospace") val monospace get() = Monospace
}
