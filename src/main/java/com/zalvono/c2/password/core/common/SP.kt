/*
 * Holds a size in sp. px converts it through the display metrics, including font scaling, and dp
 * divides that px value by the screen density.
 */
package com.zalvono.c2.password.core.common

import android.content.res.Resources
import android.util.TypedValue

class SP(
    val value: Float,
    private val resources: Resources,
) : Dimension {
    override val sp: Float
        get() = value

    override val dp: Float
        get() = px / resources.displayMetrics.density

    override val px: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            value,
            resources.displayMetrics,
        )
}
