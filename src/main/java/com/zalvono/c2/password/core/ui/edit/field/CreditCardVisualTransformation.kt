/*
 * Adapts a CardSpacingFormat to a Compose VisualTransformation. The field draws the spaced text
 * while its value stays unspaced. Cursor offsets are mapped in both directions by the format's own
 * methods, so these must match what format inserts.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.zalvono.c2.password.core.model.cipher.data.field.CardSpacingFormat

internal class CreditCardVisualTransformation(
    private val spacingFormat: CardSpacingFormat,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val rawText = text.text
        // Only the plain string is formatted, so any span styles on the input are dropped.
        val formattedText = spacingFormat.format(rawText)
        return TransformedText(
            AnnotatedString(formattedText),
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int) = spacingFormat.originalToTransformed(offset)

                override fun transformedToOriginal(offset: Int) = spacingFormat.transformedToOriginal(offset)
            },
        )
    }
}
