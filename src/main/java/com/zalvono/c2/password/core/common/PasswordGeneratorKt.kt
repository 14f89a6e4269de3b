/*
 * Bounds that PasswordGenerator clamps every requested password length to.
 */
@file:JvmName("PasswordGeneratorKt")

package com.zalvono.c2.password.core.common

const val MIN_LENGTH: Int = 5

const val MAX_LENGTH: Int = 30
