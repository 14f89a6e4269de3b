/*
 * Filters and sorts a list of ciphers for display. configure runs the vault, category and tag
 * filters in that order, then keeps the ciphers whose searchable strings contain the keyword, then
 * sorts what is left. Each filter returns the list unchanged unless its canClear is true, so a
 * disabled filter, or one with nothing selected, has no effect. While a keyword is set, names that
 * start with it sort ahead of the chosen sort order. The companion Saver stores the whole config
 * as one JSON string so that it can be restored later.
 */
package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import com.zalvono.c2.password.core.common.AlphanumericComparator
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Config a list of [Cipher] by filter and sort.
 */
@Serializable
data class CipherListConfig(
    val keywordFilter: String = "",
    val vaultFilter: VaultFilter = VaultFilter(),
    val categoryFilter: CategoryFilter = CategoryFilter(),
    val tagFilter: TagFilter = TagFilter(),
    val sortType: SortType = SortType.Name()
) {
    /**
     * Built from the constructor values for each instance, and copy() makes a new instance, so
     * this list always matches the three filter fields.
     */
    private val filters: List<Filter> = listOf(
        vaultFilter,
        categoryFilter,
        tagFilter
    )

    fun configure(ciphers: List<Cipher>): List<Cipher> = ciphers
        .pipe { list -> filters.fold(initial = list) { acc, filter -> filter.filter(acc) } }
        .pipe { list -> filterKeyword(list) }
        .sortedWith(
            if (keywordFilter.isEmpty()) {
                sortType.comparator
            } else {
                // List items start with keyword first
                Comparator.comparing<Cipher, Boolean> {
                    // Booleans compare false before true, so names that start with the keyword
                    // sort first. For example, keyword "ba" puts "Bank" before "Abacus", and ties
                    // fall back to sortType.
                    !it.name.startsWith(keywordFilter, ignoreCase = true)
                }.then(sortType.comparator)
            }
        )

    private fun filterKeyword(ciphers: List<Cipher>): List<Cipher> {
        return ciphers.filter {
            // An empty keyword is contained in every string, so with no keyword each cipher that
            // has at least one searchable string passes. A cipher with no searchable strings is
            // dropped either way.
            it.searchableStrings.any { value ->
                value.contains(keywordFilter, ignoreCase = true)
            }
        }
    }

    interface Filter {
        fun filter(ciphers: List<Cipher>): List<Cipher>
        val canClear: Boolean
        val enabled: Boolean
    }

    @Serializable
    data class VaultFilter(
        override val enabled: Boolean = true,
        val vaultId: String? = null
    ) : Filter {
        /**
         * canClear also acts as the on switch: the list is narrowed only when the filter is
         * enabled and a vault is chosen.
         */
        override val canClear: Boolean get() = enabled && vaultId != null

        override fun filter(ciphers: List<Cipher>): List<Cipher> {
            return if (canClear) ciphers.filter { it.vaultId == vaultId } else ciphers
        }
    }

    @Serializable
    data class CategoryFilter(
        override val enabled: Boolean = true,
        val category: CipherCategory? = null
    ) : Filter {
        override val canClear: Boolean get() = enabled && category != null

        override fun filter(ciphers: List<Cipher>): List<Cipher> {
            return if (canClear) ciphers.filter { it.category == category } else ciphers
        }
    }

    @Serializable
    data class TagFilter(
        override val enabled: Boolean = true,
        val tagIds: Set<String> = emptySet(),
        val untagged: Boolean = false,
        val favorite: Boolean = false
    ) : Filter {
        override val canClear: Boolean
            get() = enabled && (tagIds.isNotEmpty() || untagged || favorite)

        override fun filter(ciphers: List<Cipher>): List<Cipher> {
            return if (canClear) {
                ciphers.filter {
                    // The checks are joined with OR, so a cipher passes if it matches any selected
                    // option. For example, favorite true with tag set {t1} keeps all favorites
                    // plus every cipher tagged t1.
                    it.matchesFavorite() || it.matchesUntagged() || it.matchesTag()
                }
            } else {
                ciphers
            }
        }

        private fun Cipher.matchesTag(): Boolean {
            return this@TagFilter.tagIds.isNotEmpty() && this.tagIds.any { this@TagFilter.tagIds.contains(it) }
        }

        private fun Cipher.matchesUntagged(): Boolean {
            // Here tagIds is the cipher's own set, because the extension receiver takes precedence
            // over the filter's field. matchesTag uses this@TagFilter to reach the filter's set.
            return untagged && tagIds.isEmpty()
        }

        private fun Cipher.matchesFavorite(): Boolean {
            return favorite && isFavorite
        }
    }

    @Serializable
    sealed interface SortType {
        val comparator: Comparator<Cipher>

        @Serializable
        data class Name(val reversed: Boolean = false) : SortType {
            override val comparator: Comparator<Cipher>
                get() = compareBy<Cipher, String>(AlphanumericComparator()) {
                    it.name
                }
                    .reverseIf(reversed)
        }

        @Serializable
        data class ModifiedTime(val oldestFirst: Boolean = false) : SortType {
            /**
             * When oldestFirst is false, which is the default, reverseIf is given true.
             */
            override val comparator: Comparator<Cipher>
                get() = compareBy<Cipher> { it.lastModifiedAt }
                    .reverseIf(!oldestFirst)
        }
    }

    /**
     * Counts only the three filters; the keyword and sort type do not make this true.
     */
    val canClear: Boolean get() = filters.any { it.canClear }

    companion object {
        val Saver: Saver<CipherListConfig, Any> = mapSaver(
            save = { value ->
                mapOf("filter" to Json.encodeToString(value))
            },
            restore = { state ->
                (state["filter"] as? String)?.let {
                    // When the stored entry is missing or is not a string, the default config is
                    // returned instead.
                    Json.decodeFromString<CipherListConfig>(it)
                } ?: CipherListConfig()
            }
        )
    }
}
