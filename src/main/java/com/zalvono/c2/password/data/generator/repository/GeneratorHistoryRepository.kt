/*
 * Keeps a most-recent-first history of generated passwords as one JSON string in encrypted shared
 * preferences, mirrored in a MutableStateFlow. Subscribing to entries reads storage into the flow.
 * append and remove lock the preferences wrapper, read the cached list, write the new JSON and
 * then update the flow. clear wipes storage and reloads. Each mutation returns success or wraps
 * any thrown Exception in C2Result.Error.
 */
package com.zalvono.c2.password.data.generator.repository

import android.content.Context
import androidx.core.content.edit
import com.squareup.moshi.Types
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.generator.model.GeneratorHistoryEntry
import com.zalvono.c2.password.data.generator.util.SynchronizedSharedPreferences
import com.zalvono.c2.password.data.generator.util.createDefaultEncryptedSharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription

class GeneratorHistoryRepository(
    private val context: Context,
) {
    private val sharedPreferences: SynchronizedSharedPreferences =
        context.createDefaultEncryptedSharedPreferences(SHARED_PREF_NAME)

    /**
     * A parameterized List type is needed because the element type is erased at runtime.
     */
    private val adapter = moshiSingleton.adapter<List<GeneratorHistoryEntry>>(
        Types.newParameterizedType(List::class.java, GeneratorHistoryEntry::class.java),
    )

    /**
     * A [StateFlow] that tracks the current list of entries stored in history, lazy loaded
     */
    private val _entries = MutableStateFlow<List<GeneratorHistoryEntry>>(emptyList())
    /**
     * Every new subscriber triggers a reload from storage first.
     */
    val entries = _entries.onSubscription { loadEntries() }

    /**
     * A missing key, malformed JSON or a null decode all yield an empty list.
     */
    private fun loadEntries(): List<GeneratorHistoryEntry> = synchronized(sharedPreferences) {
        sharedPreferences.pref.getString(SHARED_PREF_ENTRY_KEY, null)?.let {
            runCatching {
                adapter.fromJson(it)
            }.getOrNull()
        } ?: emptyList()
    }.also {
        _entries.value = it
    }

    /**
     * An empty cache counts as not loaded, so storage is read rather than overwritten with a
     * one-item list.
     */
    private fun requireEntries() = _entries.value.ifEmpty { null } ?: loadEntries()

    fun append(password: String) = try {
        synchronized(sharedPreferences) {
            val pref = sharedPreferences.pref
            // Puts the new password first, drops any older copy of it and keeps 29 others. For
            // example, with 30 stored and a duplicate among them, 29 remain, so 30 are saved.
            val entries = listOf(GeneratorHistoryEntry(password, System.currentTimeMillis())) +
                requireEntries()
                    .filterNot { it.password == password }
                    .take(MAX_ENTRIES - 1)
            // Storage is written before the flow changes, so an exception here leaves the flow
            // untouched.
            pref.edit {
                putString(
                    SHARED_PREF_ENTRY_KEY,
                    adapter.toJson(entries),
                )
            }
            // update state flow
            _entries.value = entries
        }
        C2Result.success()
    } catch (e: Exception) {
        C2Result.Error(e)
    }

    fun remove(entry: GeneratorHistoryEntry) = try {
        synchronized(sharedPreferences) {
            val pref = sharedPreferences.pref
            requireEntries().toMutableList().apply {
                // Data-class equality means both password and timestamp must match. Nothing is
                // written when nothing is removed.
                if (remove(entry)) {
                    pref.edit {
                        putString(
                            SHARED_PREF_ENTRY_KEY,
                            adapter.toJson(this@apply),
                        )
                    }
                    // update state flow
                    _entries.value = this@apply.toList()
                }
            }
        }
        C2Result.success()
    } catch (e: Exception) {
        C2Result.Error(e)
    }

    fun clear() = try {
        sharedPreferences.clearEncryptedSharedPreferencesSafely(SHARED_PREF_NAME) { context }
        // Rereads storage and pushes the result into the flow.
        loadEntries()
        C2Result.success()
    } catch (e: Exception) {
        C2Result.Error(e)
    }

    companion object {
        private const val SHARED_PREF_NAME = "pass_gen_history"
        private const val SHARED_PREF_ENTRY_KEY = "entries"
        /**
         * The cap on stored entries, used by append.
         */
        const val MAX_ENTRIES = 30
    }
}
