/*
 * Defines the tag kinds the parser knows, each with a name, a style and a regex for its markup.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.ui.text.TextStyle
import kotlin.text.MatchResult
import kotlin.text.Regex

sealed class C2RichTextType(
    val tag: String,
    val style: TextStyle
) {
    abstract val regex: Regex

    /**
     * Both tag regexes capture the attribute name and value in groups 2 and 3, which are empty
     * when no attribute is given.
     */
    fun getParam(
        match: MatchResult
    ) = match.groupValues[2] to match.groupValues[3]

    class Default(
        style: TextStyle
    ) : C2RichTextType("", style) {
        override val regex: Regex
            get() = Regex("")
    }

    class Single(
        tag: String,
        val replacement: String,
        style: TextStyle
    ) : C2RichTextType(tag, style) {
        override val regex: Regex
            get() = Regex("<$tag\\s*((.*?)=\"(.*?)\")?/>")
    }

    class Double(
        tag: String,
        style: TextStyle
    ) : C2RichTextType(tag, style) {
        override val regex: Regex
            get() = Regex("<$tag(\\s*(.*?)=\"(.*?)\")?>(.*?)</$tag>")

        fun getContent(
            match: MatchResult
        ) = match.groupValues[4]
    }
}
