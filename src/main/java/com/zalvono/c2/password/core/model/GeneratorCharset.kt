/*
 * Lists the character pools a password generator can draw from.
 */
package com.zalvono.c2.password.core.model

enum class GeneratorCharset(val chars: String) {
    Number("0123456789"),
    Uppercase("ABCDEFGHIJKLMNOPQRSTUVWXYZ"),
    Lowercase("abcdefghijklmnopqrstuvwxyz"),
    Symbol("&^\$#@"),
}
