/*
 * Draws the numbers of ordered-list items in spanned text, with one span attached to each item.
 */
package com.zalvono.c2.password.core.common

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Indents a list item by indentSize and draws its number, "1." and so on, in the indent.
 */
internal class NumberIndentSpan(
    val order: Int,
    val indentSize: Int,
) : LeadingMarginSpan {
    /**
     * Every line gets the same margin, so wrapped lines line up under the item's first line.
     */
    override fun getLeadingMargin(first: Boolean): Int = indentSize

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Only the item's first line carries the number; wrapped lines keep the indent alone.
        if (!first || (text as? Spanned)?.getSpanStart(this) != start) return
        // Example: order 3 draws "3." at the margin edge x, on the first line's baseline, with the
        // paint's current size and color.
        val label = "$order."
        // In right-to-left text x is the right edge, so the label is drawn leftwards from it.
        val left = if (dir < 0) x - p.measureText(label) else x.toFloat()
        c.drawText(label, left, baseline.toFloat(), p)
    }
}
