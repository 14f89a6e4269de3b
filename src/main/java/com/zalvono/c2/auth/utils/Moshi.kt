/*
 * One shared Moshi instance with default adapters, built on first access.
 */
package com.zalvono.c2.auth.utils

import com.squareup.moshi.Moshi

val moshi: Moshi by lazy { Moshi.Builder().build() }
