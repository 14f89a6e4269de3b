/*
 * Declares private constants for a clear-clipboard work name and a delay in seconds.
 */
@file:JvmName("ClipboardHandlerKt")

package com.zalvono.c2.password.core.ui.clipboard

private const val CLEAR_CLIPBOARD_TAG = "c2_password_clear_clipboard"

private const val CLEAR_CLIPBOARD_SECONDS = 30L
