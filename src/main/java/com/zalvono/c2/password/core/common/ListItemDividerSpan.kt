/*
 * Line-height span that resizes a line to heightPx, adding or removing space around its text.
 */
package com.zalvono.c2.password.core.common

import android.graphics.Paint
import android.text.style.LineHeightSpan

internal class ListItemDividerSpan(
    val heightPx: Int,
) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) {
        // Spread the missing height evenly above and below the line
        fm?.let {
            val height = it.descent - it.ascent
            // Guards against empty or inverted font metrics.
            if (height <= 0) return
            // Example: heightPx 49 and height 30 give diff 9, so the line becomes 48 because
            // integer division drops the odd pixel; a smaller heightPx gives a negative diff and
            // shrinks the line.
            val diff = (heightPx - height) / 2
            it.descent += diff
            it.ascent -= diff
        }
    }
}
