package com.zalvono.c2.composable.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The palette. The first 32 slots mirror the c2Color* theme attrs (LC text/surface colors, AC
 * accents) and are passed by position, so their order here is the order both palettes list them
 * in. mask is the 33rd and keeps its default. Tag colors take three slots each (background,
 * accent, content) and are also read as AC201..AC230.
 */
@Immutable
data class C2Colors(
    val LC1: Color = Color.Unspecified,
    val LC2: Color = Color.Unspecified,
    val LC3: Color = Color.Unspecified,
    val LC4: Color = Color.Unspecified,
    val LC5: Color = Color.Unspecified,
    val LC6: Color = Color.Unspecified,
    val LC7: Color = Color.Unspecified,
    val LC8: Color = Color.Unspecified,
    val LC9: Color = Color.Unspecified,
    val LC10: Color = Color.Unspecified,
    val LC11: Color = Color.Unspecified,
    val LC12: Color = Color.Unspecified,
    val LC13: Color = Color.Unspecified,
    val LC14: Color = Color.Unspecified,
    val LC15: Color = Color.Unspecified,
    val LC16: Color = Color.Unspecified,
    val LC101: Color = Color.Unspecified,
    val LC102: Color = Color.Unspecified,
    val LC103: Color = Color.Unspecified,
    val LC104: Color = Color.Unspecified,
    val LC105: Color = Color.Unspecified,
    val AC1: Color = Color.Unspecified,
    val AC2: Color = Color.Unspecified,
    val AC3: Color = Color.Unspecified,
    val AC4: Color = Color.Unspecified,
    val AC101: Color = Color.Unspecified,
    val AC102: Color = Color.Unspecified,
    val AC103: Color = Color.Unspecified,
    val AC104: Color = Color.Unspecified,
    val AC105: Color = Color.Unspecified,
    val AC106: Color = Color.Unspecified,
    val AC107: Color = Color.Unspecified,
    // Loading-mask overlay, drawn over content while it is busy.
    val mask: Color = Color.White.copy(alpha = 0.5f),
    val grayBackground: Color = Color.Unspecified,
    val grayAccent: Color = Color.Unspecified,
    val grayContent: Color = Color.Unspecified,
    val redBackground: Color = Color.Unspecified,
    val redAccent: Color = Color.Unspecified,
    val redContent: Color = Color.Unspecified,
    val orangeBackground: Color = Color.Unspecified,
    val orangeAccent: Color = Color.Unspecified,
    val orangeContent: Color = Color.Unspecified,
    val limeBackground: Color = Color.Unspecified,
    val limeAccent: Color = Color.Unspecified,
    val limeContent: Color = Color.Unspecified,
    val greenBackground: Color = Color.Unspecified,
    val greenAccent: Color = Color.Unspecified,
    val greenContent: Color = Color.Unspecified,
    val tealBackground: Color = Color.Unspecified,
    val tealAccent: Color = Color.Unspecified,
    val tealContent: Color = Color.Unspecified,
    val blueBackground: Color = Color.Unspecified,
    val blueAccent: Color = Color.Unspecified,
    val blueContent: Color = Color.Unspecified,
    val purpleBackground: Color = Color.Unspecified,
    val purpleAccent: Color = Color.Unspecified,
    val purpleContent: Color = Color.Unspecified,
    val magentaBackground: Color = Color.Unspecified,
    val magentaAccent: Color = Color.Unspecified,
    val magentaContent: Color = Color.Unspecified,
    val pinkBackground: Color = Color.Unspecified,
    val pinkAccent: Color = Color.Unspecified,
    val pinkContent: Color = Color.Unspecified,
    val onPicker: Color = Color.Unspecified,
    val onErrorText: Color = Color.Unspecified,
) {
    // Tag slots, read by tag color in steps of three: background, accent (icon), content (text).
    val AC201 get() = grayBackground
    val AC202 get() = grayAccent
    val AC203 get() = grayContent
    val AC204 get() = redBackground
    val AC205 get() = redAccent
    val AC206 get() = redContent
    val AC207 get() = orangeBackground
    val AC208 get() = orangeAccent
    val AC209 get() = orangeContent
    val AC210 get() = limeBackground
    val AC211 get() = limeAccent
    val AC212 get() = limeContent
    val AC213 get() = greenBackground
    val AC214 get() = greenAccent
    val AC215 get() = greenContent
    val AC216 get() = tealBackground
    val AC217 get() = tealAccent
    val AC218 get() = tealContent
    val AC219 get() = blueBackground
    val AC220 get() = blueAccent
    val AC221 get() = blueContent
    val AC222 get() = purpleBackground
    val AC223 get() = purpleAccent
    val AC224 get() = purpleContent
    val AC225 get() = magentaBackground
    val AC226 get() = magentaAccent
    val AC227 get() = magentaContent
    val AC228 get() = pinkBackground
    val AC229 get() = pinkAccent
    val AC230 get() = pinkContent

    // Other spellings under which screens read these members (a lower-case first letter, or a
    // compiled-getter suffix such as _0d7). Each reads the member of the same name.
    @get:JvmName("get_aC102") val aC102 get() = AC102
    @get:JvmName("get_aC106") val aC106 get() = AC106
    @get:JvmName("get_ac104") val ac104 get() = AC104
    @get:JvmName("get_ac106") val ac106 get() = AC106
    @get:JvmName("get_ac107") val ac107 get() = AC107
    @get:JvmName("get_ac2") val ac2 get() = AC2
    @get:JvmName("get_ac4") val ac4 get() = AC4
    @get:JvmName("get_lC1") val lC1 get() = LC1
    @get:JvmName("get_lC104") val lC104 get() = LC104
    @get:JvmName("get_lC14") val lC14 get() = LC14
    @get:JvmName("get_lC2") val lC2 get() = LC2
    @get:JvmName("get_lC9") val lC9 get() = LC9
    @get:JvmName("get_lc1") val lc1 get() = LC1
    @get:JvmName("get_lc104") val lc104 get() = LC104
    @get:JvmName("get_lc15") val lc15 get() = LC15
    @get:JvmName("get_lc2") val lc2 get() = LC2
    @get:JvmName("get_lc4") val lc4 get() = LC4
    @get:JvmName("get_lc9") val lc9 get() = LC9
    @get:JvmName("get_AC103_0d7") val AC103_0d7 get() = AC103
    @get:JvmName("get_LC101_0d7") val LC101_0d7 get() = LC101
    @get:JvmName("get_LC15_0d7") val LC15_0d7 get() = LC15
    @get:JvmName("get_LC1_0d7") val LC1_0d7 get() = LC1
    @get:JvmName("get_LC2_0") val LC2_0 get() = LC2
    @get:JvmName("get_LC2_0d7") val LC2_0d7 get() = LC2
    @get:JvmName("get_LC2_lz0") val LC2_lz0 get() = LC2
    @get:JvmName("get_lC104_0d7") val lC104_0d7 get() = LC104
    @get:JvmName("get_lC105_0d7") val lC105_0d7 get() = LC105
    @get:JvmName("get_lC4_0d7_KjU") val lC4_0d7_KjU get() = LC4
}
