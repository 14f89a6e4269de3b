/*
 * Displays the raw digit text with a slash inserted by addSlash, and maps cursor positions between
 * the digit string and the displayed string.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class ExpiryDateVisualTransformation() : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val beDash = addSlash(text.text)
        // When there is no slash, the index is set to the text length, so no valid offset exceeds
        // it and both mappings return the offset unchanged.
        val dashIndex = beDash.indexOf('/').let {
            when (it) {
                -1 -> beDash.length
                else -> it
            }
        }

        return TransformedText(
            AnnotatedString(beDash),
            object : OffsetMapping {
                // With "1225" shown as "12/25" (dashIndex 2), original offset 2 stays 2, and
                // offsets 3 and 4 become 4 and 5, stepping over the slash.
                override fun originalToTransformed(offset: Int): Int {
                    if (offset > dashIndex) return offset + 1

                    return offset
                }

                // Transformed offsets 3 and 5 map back to 2 and 4, so the positions on either side
                // of the slash both map to original offset 2.
                override fun transformedToOriginal(offset: Int): Int {
                    if (offset > dashIndex) return offset - 1

                    return offset
                }
            }
        )
    }
}
