/*
 * Holds a password length and a set of enabled charsets; the default is 12 characters from
 * uppercase, lowercase and digits.
 */
package com.zalvono.c2.password.core.model

data class GeneratorOptions(
    val length: Int,
    val charsets: Set<GeneratorCharset>
) {
    /**
     * Removes the charset if present and adds it if absent, returning a new copy.
     */
    fun toggle(charset: GeneratorCharset): GeneratorOptions {
        return copy(charsets = if (charsets.contains(charset)) charsets - charset else charsets + charset)
    }

    companion object {
        val Default = GeneratorOptions(
            length = 12,
            charsets = setOf(GeneratorCharset.Uppercase, GeneratorCharset.Lowercase, GeneratorCharset.Number),
        )
    }
}
