/*
 * Formats a card number using the spacing layout parse detects.
 */
@file:JvmName("CardTypeInfoKt")

package com.zalvono.c2.password.core.model.cipher.data.field

fun String.getCardNumberFormatted(): String =
    CardTypeInfo.parse(this).second.format(this)
