package com.zalvono.c2.password.core.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zalvono.c2.password.core.network.password.addPasswordApiAdapters

// Bodies without a generated adapter (PutCipherMetaV1Body, PutCipherMetaV2Body, …) fall back to reflection, as in
// moshiSingleton.
val networkMoshiBuilder: Moshi.Builder = Moshi.Builder().addPasswordApiAdapters().addLast(KotlinJsonAdapterFactory())

/**
 * Built once, after the password API adapters are added to the builder.
 */
val networkMoshi: Moshi = networkMoshiBuilder.build()
