/*
 * Edit transform that deletes cipher entries belonging to one data source. It takes a key snapshot
 * from ClearKeysFlow and then removes the matching keys from the preferences being edited.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.first

internal class ClearCipherPreferences(
    private val source: DataStoreCipherDataSource
) : suspend (MutablePreferences) -> Unit {
    // Removes every stored key whose name contains the data source's id.
    override suspend fun invoke(preferences: MutablePreferences) {
        // Takes only the first snapshot of the store's current keys.
        val keys = ClearKeysFlow(
            source
                .dataStore
                .data
        ).first()
        // Matching is by substring, so an id of "ab" would also remove a key named "cab_x".
        keys.filter { it.name.contains(source.id) }.forEach { preferences.remove(it) }
    }
}
