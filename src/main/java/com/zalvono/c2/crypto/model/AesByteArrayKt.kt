/*
 * Parses an '@'-separated Base64 string into an AesByteArray through its companion parser.
 */
@file:JvmName("AesByteArrayKt")

package com.zalvono.c2.crypto.model

fun String.decoded(): AesByteArray = AesByteArray.from(this)
