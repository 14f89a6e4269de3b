/*
 * Pulls out the text between each <li> and </li> pair and turns it into a numbered, indented
 * spannable list. buildHtmlListSpannable calls parseHtmlList to get the items. It converts the sp
 * indent and dp gap to pixels with the context resources. It then joins the items with a blank
 * line that carries the divider span.
 */
package com.zalvono.c2.password.core.common

import android.content.Context
import android.text.SpannableStringBuilder

private const val LIST_ITEM_DIVIDING_MARGIN_DP: Float = 8f
private const val LIST_ITEM_INDENT_SP: Float = 24f

/**
 * A simplified parser that collects the contents of the HTML list items <li>.
 */
fun String.parseHtmlList(): HtmlList {
    // The match is non-greedy, so "<li>a</li><li>b</li>" yields "a" and "b". Since "." does not
    // match a line break, an item that spans lines is not found.
    val regex = Regex("<li>(.*?)</li>")
    val items = regex.findAll(this)
            .map { it.groupValues[1] }
            .toList()
    return HtmlList(items)
}

/**
 * Transform HTML list into roughly Spannable based content.
 */
fun String.buildHtmlListSpannable(context: Context): CharSequence {
    val list = this.parseHtmlList()
    // With no items it returns an empty string and never reads resources.
    if (list.items.isEmpty()) {
        return ""
    }

    val indentSize = SP(LIST_ITEM_INDENT_SP, context.resources).px.toInt()
    val dividerMargin = DP(LIST_ITEM_DIVIDING_MARGIN_DP, context.resources).px.toInt()
    val dividerSpan = ListItemDividerSpan(dividerMargin)

    return SpannableStringBuilder().apply {
        list.items.forEachIndexed { index, item ->
            val span = NumberIndentSpan(
                    order = index + 1,
                    indentSize = indentSize
            )
            // Numbering starts at index + 1, so the first item shows 1.
            append(item, span, 0)
            if (index != list.items.lastIndex) {
                append("\n")
                // Only this second newline carries the divider span, so the span marks the gap
                // between two items.
                append("\n", dividerSpan, 0)
            }
        }
    }
}
