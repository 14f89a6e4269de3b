/*
 * Maps each Preferences snapshot to the set of keys it contains, for ClearKeysFlow.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ClearKeysCollector(private val collector: FlowCollector<Set<Preferences.Key<*>>>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The set is taken from asMap(), so only keys that are currently stored are included.
        collector.emit(value.asMap().keys)
    }
}
