/*
 * Cold Flow of stored key sets. Each collect subscribes to the upstream Preferences flow and emits
 * one key set per snapshot through ClearKeysCollector.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClearKeysFlow(private val upstream: Flow<Preferences>) :
    Flow<Set<Preferences.Key<*>>> {

    override suspend fun collect(collector: FlowCollector<Set<Preferences.Key<*>>>) {
        upstream.collect(ClearKeysCollector(collector))
    }
}
