/*
 * Exposes one length in pixels, dp and sp for layout code.
 */
package com.zalvono.c2.password.core.common

/**
 * One length in its three Android units; PX, DP and SP each hold the unit they were made with.
 */
interface Dimension {
    val px: Float
    val dp: Float
    val sp: Float
}
