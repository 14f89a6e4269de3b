/*
 * Forwarding accessors for the app's Context-bound stores. Callers get the same instance whether
 * they use the property or the function form.
 */
package com.zalvono.c2.password.core.datastore

import android.content.Context

// Function forms of the properties in DataStores.kt, as the data sources write them. They live in
// their own file so their JVM names do not clash with the property getters; each still returns the
// one DataStore of its property.

fun Context.getAccountDataStore() = accountDataStore
fun Context.getAlertDataStore() = alertDataStore
fun Context.getCipherDataStore() = cipherDataStore
fun Context.getLockDataStore() = lockDataStore
fun Context.getPlusKeyDataStore() = plusKeyDataStore
fun Context.getPreferencesDataStore() = preferencesDataStore
fun Context.getSearchLogDataStore() = searchLogDataStore
fun Context.getSessionDataStore() = sessionDataStore
fun Context.getSharedCredentialsDataSource() = sharedCredentialsDataSource
fun Context.getSnsDataStore() = snsDataStore
fun Context.getSvcVersionDataStore() = svcVersionDataStore
fun Context.getTotpDataStore() = totpDataStore

/**
 * These three come only in the plain-argument form, which takes the Context as a parameter.
 */
fun getActivityLogDataStore(context: Context) = context.activityLogDataStore
fun getPwnedDataStore(context: Context) = context.pwnedDataStore
fun getTagDataStore(context: Context) = context.tagDataStore

/**
 * This and the extension getSessionDataStore share the JVM signature getSessionDataStore(Context),
 * so one of them needs another JVM name.
 */
@JvmName("sessionDataStoreOf")
fun getSessionDataStore(context: Context) = context.sessionDataStore
