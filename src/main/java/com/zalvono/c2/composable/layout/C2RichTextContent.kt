/*
 * One rich-text span: its type, text, start and end indexes, and an optional string pair.
 */
package com.zalvono.c2.composable.layout

data class C2RichTextContent(
    val type: C2RichTextType,
    val text: String,
    val param: Pair<String, String> = "" to "",
    val startIndex: Int,
    val endIndex: Int,
)
