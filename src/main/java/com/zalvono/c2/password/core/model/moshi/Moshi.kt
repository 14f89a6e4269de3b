/*
 * Builds the app-wide Moshi instance and small helpers that parse and print JSON through it.
 */
package com.zalvono.c2.password.core.model.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherDataAdapter
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.network.password.addPasswordApiAdapters
import java.lang.reflect.ParameterizedType

/**
 * Moshi asks the factories added with add() in this order, before its built-ins, and addLast keeps
 * the reflective Kotlin factory behind every custom one.
 */
private val moshiBuilder = Moshi.Builder().addPasswordApiAdapters()
    .add(ConvertFromNullAdapter.factory)
    .add(ConvertToNullAdapter.factory)
    .add(CipherAddon.adapter)
    .add(AttachmentV2Data.factory)
    .add(AttachmentData.factory)
    .add(LoginCipherDataAdapter.Factory)
    .add(AutofillAction.getAdapter())
    .addLast(KotlinJsonAdapterFactory())

/**
 * Built on first access by a synchronized lazy, then shared.
 */
val moshiSingleton: Moshi by lazy { moshiBuilder.build() }

// The call form some stores use; the JVM name keeps it apart from the property's own getter.
@JvmName("moshiSingletonOf")
fun getMoshiSingleton(): Moshi = moshiSingleton

/**
 * The !! throws when the text is the JSON literal null; T::class.java loses generic arguments, so
 * use listAdapter for lists.
 */
inline fun <reified T : Any> String.parseTo(): T {
    return moshiSingleton.adapter(T::class.java).fromJson(this)!!
}

inline fun <reified T : Any> T.toJson(): String {
    return moshiSingleton.adapter(T::class.java).toJson(this)
}

inline fun <reified T : Any> getMoshiListType(): ParameterizedType {
    return Types.newParameterizedType(List::class.java, T::class.java) as ParameterizedType
}

/**
 * Passes the full List<T> type, which keeps the element type that parseTo would lose.
 */
inline fun <reified T : Any> Moshi.listAdapter(): JsonAdapter<List<T>> {
    return adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java))!!
}
