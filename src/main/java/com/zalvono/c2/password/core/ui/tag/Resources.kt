/*
 * Maps each TagColorEnum value to three colors from the active C2Theme palette: a background, an
 * icon tint and a text color. Each getter is @Composable because it reads C2Theme.colors, so it
 * can only be called during composition and follows the current theme. The when blocks have no
 * else branch, so a new enum constant will not compile until each getter gets a branch.
 */
package com.zalvono.c2.password.core.ui.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.password.core.network.password.TagColorEnum

/**
 * Background takes palette slots stepping by three from AC201; icon and text take the next two, so
 * RUST uses AC204, AC205 and AC206.
 */
val TagColorEnum.background: Color
    @Composable get() = when (this) {
        TagColorEnum.GRAY -> C2Theme.colors.AC201
        TagColorEnum.RUST -> C2Theme.colors.AC204
        TagColorEnum.CINNAMON -> C2Theme.colors.AC207
        TagColorEnum.LIME -> C2Theme.colors.AC210
        TagColorEnum.GRASS -> C2Theme.colors.AC213
        TagColorEnum.SEAFOAM -> C2Theme.colors.AC216
        TagColorEnum.SKY -> C2Theme.colors.AC219
        TagColorEnum.ROYAL -> C2Theme.colors.AC222
        TagColorEnum.PLUM -> C2Theme.colors.AC225
        TagColorEnum.RASPBERRY -> C2Theme.colors.AC228
    }

val TagColorEnum.icon: Color
    @Composable get() = when (this) {
        TagColorEnum.GRAY -> C2Theme.colors.AC202
        TagColorEnum.RUST -> C2Theme.colors.AC205
        TagColorEnum.CINNAMON -> C2Theme.colors.AC208
        TagColorEnum.LIME -> C2Theme.colors.AC211
        TagColorEnum.GRASS -> C2Theme.colors.AC214
        TagColorEnum.SEAFOAM -> C2Theme.colors.AC217
        TagColorEnum.SKY -> C2Theme.colors.AC220
        TagColorEnum.ROYAL -> C2Theme.colors.AC223
        TagColorEnum.PLUM -> C2Theme.colors.AC226
        TagColorEnum.RASPBERRY -> C2Theme.colors.AC229
    }

/**
 * Text slots close each triple, ending at AC230 for RASPBERRY.
 */
val TagColorEnum.text: Color
    @Composable get() = when (this) {
        TagColorEnum.GRAY -> C2Theme.colors.AC203
        TagColorEnum.RUST -> C2Theme.colors.AC206
        TagColorEnum.CINNAMON -> C2Theme.colors.AC209
        TagColorEnum.LIME -> C2Theme.colors.AC212
        TagColorEnum.GRASS -> C2Theme.colors.AC215
        TagColorEnum.SEAFOAM -> C2Theme.colors.AC218
        TagColorEnum.SKY -> C2Theme.colors.AC221
        TagColorEnum.ROYAL -> C2Theme.colors.AC224
        TagColorEnum.PLUM -> C2Theme.colors.AC227
        TagColorEnum.RASPBERRY -> C2Theme.colors.AC230
    }
