/*
 * Declares CIPHER_HISTORY_RECORD_LIMIT, a compile-time constant with the value ten.
 */
package com.zalvono.c2.password.feature.cipherhistory

const val CIPHER_HISTORY_RECORD_LIMIT = 10
