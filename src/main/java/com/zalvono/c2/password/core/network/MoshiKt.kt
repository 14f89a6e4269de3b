package com.zalvono.c2.password.core.network

import com.squareup.moshi.Moshi
import com.zalvono.c2.password.core.network.password.addPasswordApiAdapters

val networkMoshiBuilder: Moshi.Builder = Moshi.Builder().addPasswordApiAdapters()

/**
 * Built once, after the password API adapters are added to the builder.
 */
val networkMoshi: Moshi = networkMoshiBuilder.build()
