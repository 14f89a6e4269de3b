/*
 * Dimension given in pixels.
 */
package com.zalvono.c2.password.core.common

import android.content.res.Resources

class PX(
    val value: Float,
    private val resources: Resources
) : Dimension {
    override val px: Float = value
    /**
     * The dp and sp values are recomputed from the current display metrics on each read.
     */
    override val dp: Float get() = value / resources.displayMetrics.density
    override val sp: Float get() = value / resources.displayMetrics.scaledDensity
}
