/*
 * Base64 helpers using NO_WRAP, so the output has no line breaks; the key overloads encode each
 * key's encoded byte form.
 */
@file:JvmName("Base64Kt")

package com.zalvono.c2.crypto.utils

import android.util.Base64

import java.security.PublicKey

import javax.crypto.SecretKey

fun String.base64Decoded(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

fun ByteArray.base64Encoded(): String = Base64.encodeToString(this, Base64.NO_WRAP)

fun PublicKey.base64Encoded(): String = encoded.base64Encoded()

fun SecretKey.base64Encoded(): String = encoded.base64Encoded()
