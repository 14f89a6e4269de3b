/*
 * Turns text with inline tags into styled, clickable Compose text. The parser replaces each tag
 * match with its inner text or replacement, places every piece in the tag-free result, and fills
 * the gaps with default pieces. The composable appends the pieces in order and marks link pieces
 * with a URL annotation that the click handler finds by offset.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId
import kotlin.text.MatchResult

private const val ID = "c2_rich_text"

@Composable
fun C2RichText(
    modifier: Modifier = Modifier,
    text: String,
    resourceId: String,
    color: Color = C2Theme.colors.LC1,
    style: TextStyle = C2Theme.typography.LF8.copy(color = color),
    types: List<C2RichTextType> = C2RichTextDefaultTypes(style),
    onClick: ((link: String?) -> Unit)? = null
) {
    // Untagged text gets the default type, whose style takes the color argument even when a custom
    // style is passed.
    val contentList = parseC2RichText(
        text = text,
        types = types,
        default = C2RichTextType.Default(style.copy(color = color))
    )

    val string = buildAnnotatedString {
        // Appending in sorted order makes each piece's startIndex equal to its offset in the built
        // string, which the link annotation relies on.
        contentList.forEach { content ->
            withStyle(
                style = content.type.style.toSpanStyle()
            ) {
                append(content.text)
            }

            // Only link pieces are annotated, with the attribute value; the annotation end is
            // exclusive, hence one past the inclusive endIndex.
            when (content.type.tag) {
                "link" -> {
                    addStringAnnotation(
                        tag = "URL",
                        annotation = content.param.second,
                        start = content.startIndex,
                        end = content.endIndex + 1
                    )
                }
            }
        }
    }

    val mainResourceId = "${ID}_main_$resourceId"

    // Rebuilt only when the string or callback changes; taps outside a link do nothing, and a link
    // without an attribute has an empty value, which is reported as null.
    val clickHandler: (Int) -> Unit = remember(string, onClick) {
        { offset: Int ->
            onClick?.let { callback ->
                string.getStringAnnotations(
                    tag = "URL",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let { annotation ->
                    callback(annotation.item.ifEmpty { null })
                }
            }
        }
    }

    ClickableText(
        text = string,
        modifier = modifier.resourceId(mainResourceId),
        onClick = clickHandler
    )
}

/**
 * Types run in this order, so bold is replaced first; note has no closing tag and becomes the
 * theme's note string.
 */
@Composable
fun C2RichTextDefaultTypes(
    style: TextStyle = C2Theme.typography.LF8,
    bold: TextStyle = C2Theme.typography.LF7.copy(color = C2Theme.colors.LC1),
    color: TextStyle = style.copy(color = C2Theme.colors.AC105),
    note: TextStyle = C2Theme.typography.LF7.copy(color = C2Theme.colors.AC101),
    link: TextStyle = style.copy(color = C2Theme.colors.AC105, textDecoration = TextDecoration.Underline),
) = listOf(
    C2RichTextType.Double(
        tag = "bold",
        style = bold
    ),
    C2RichTextType.Double(
        tag = "color",
        style = color
    ),
    C2RichTextType.Single(
        tag = "note",
        replacement = C2Theme.strings.note,
        style = note
    ),
    C2RichTextType.Double(
        tag = "link",
        style = link
    )
)


/**
 * Example for bold over "a<bold>b</bold>c<bold>d</bold>": the match at 1 shrinks the text by 13
 * and gives b at 1..1; the match at 16 moves back 13 to give d at 3..3, leaving "abcd".
 */
private fun parseC2RichText(
    text: String,
    types: List<C2RichTextType>,
    default: C2RichTextType
): List<C2RichTextContent> {
    var source = text
    // Types are applied in list order. Each scans the text left after earlier types replaced their
    // tags, and pieces found earlier are shifted as later types shorten that text.
    var contentList = types.fold(listOf<C2RichTextContent>()) { acc, type ->
        // how far earlier replacements of this type have shortened the source
        var processedLength = 0
        // where each match of this type starts in the scanned text, and by how much it shortens it
        val shrinks = mutableListOf<Pair<Int, Int>>()
        // findAll scans the snapshot taken before this type ran while source keeps changing; the
        // sequence is lazy, so replacements happen only when toList forces it.
        source.let { text ->
            type.regex.findAll(text).map { match ->
                val content = when (type) {
                    is C2RichTextType.Single -> type.replacement
                    is C2RichTextType.Double -> type.getContent(match)
                    is C2RichTextType.Default -> ""
                }
                val matchIndex = processedLength
                processedLength += match.length - content.length
                shrinks += match.range.first to (match.length - content.length)

                source = type.regex.replaceFirst(source, content)

                C2RichTextContent(
                    type = type,
                    text = content,
                    param = type.getParam(match),
                    match.range.first - matchIndex,
                    match.range.first - matchIndex + content.length - 1
                )
            }
        }.let { added ->
            val addedList = added.toList()
            // Earlier pieces index the same pre-type text the shrinks were measured in, so each
            // moves left by the total shrink of matches starting before it.
            acc.map { c ->
                val shift = shrinks.filter { it.first < c.startIndex }.sumOf { it.second }
                c.copy(startIndex = c.startIndex - shift, endIndex = c.endIndex - shift)
            } + addedList
        }
    }.sortedWith { a, b -> a.startIndex.compareTo(b.startIndex) }

    // Inserts a default piece, read from the final source, for each gap before a piece.
    var index = 0
    contentList.toMutableList().let { list ->
        contentList.forEach {
            val length = it.startIndex - index
            if (length > 0) {
                val defaultText = source.substring(startIndex = index, endIndex = index + length)
                list.add(
                    C2RichTextContent(
                        type = default,
                        text = defaultText,
                        startIndex = index,
                        endIndex = index + length - 1
                    )
                )
            }

            index = it.endIndex + 1
        }

        // Trailing text, or all of it when nothing matched, becomes one default piece; empty text
        // yields no pieces.
        if (index < source.length) {
            val length = source.length - index
            val defaultText = source.substring(index)
            list.add(
                C2RichTextContent(
                    type = default,
                    text = defaultText,
                    startIndex = index,
                    endIndex = index + length - 1
                )
            )
        }

        contentList = list
    }

    // sorted by startIndex
    return contentList.sortedWith { a, b -> a.startIndex.compareTo(b.startIndex) }
}

/**
 * Length of the whole match, used to work out how many characters a replacement removes.
 */
private val MatchResult.length: Int
    get() = groupValues[0].length
