/*
 * Holds an immutable set of ciphers keyed by id. Every operator and filter builds a new Ciphers
 * and leaves the receiver unchanged. Filters go through from, which keys the survivors by their
 * own id again, so raw keys stay equal to cipher ids as long as instances are built that way.
 */
package com.zalvono.c2.password.core.model.cipher

import com.zalvono.c2.password.core.model.cipher.data.CipherCategory

data class Ciphers(val raw: Map<String, Cipher>) {
    val list: List<Cipher>
        get() = values.toList()

    val count: Int
        get() = values.size

    private val values: Collection<Cipher> get() = raw.values

    /**
     * When both sides hold the same id, the argument's cipher wins.
     */
    operator fun plus(ciphers: Ciphers): Ciphers {
        return Ciphers(raw + ciphers.raw)
    }

    /**
     * A cipher whose id is already present replaces the old entry.
     */
    operator fun plus(cipher: Cipher): Ciphers {
        return Ciphers(raw + (cipher.id to cipher))
    }

    operator fun minus(cipher: Cipher): Ciphers {
        return Ciphers(raw - cipher.id)
    }

    /**
     * Only keys matter here, so entries are removed by id even if the cipher objects differ.
     */
    operator fun minus(ciphers: Ciphers): Ciphers {
        return Ciphers(raw - ciphers.raw.keys)
    }

    operator fun get(id: String): Cipher? {
        return raw[id]
    }

    operator fun contains(id: String): Boolean {
        return raw.contains(id)
    }

    operator fun contains(cipher: Cipher): Boolean {
        return raw.contains(cipher.id)
    }

    /**
     * A null vaultId applies no filter and keeps every cipher.
     */
    fun withVaultId(vaultId: String?): Ciphers {
        return from(values.filter { vaultId == null || it.vaultId == vaultId })
    }

    fun withCategory(category: CipherCategory?): Ciphers {
        return from(values.filter { category == null || it.category == category })
    }

    fun withTagId(tagId: String): Ciphers {
        return from(values.filter { it.tagIds.contains(tagId) })
    }

    fun withType(type: CipherType): Ciphers {
        return from(values.filter { it.type == type })
    }

    /**
     * Scans linearly and returns the first match in map iteration order.
     */
    fun ofIdHash(idHash: String): Cipher? {
        return values.firstOrNull { it.idHash == idHash }
    }

    fun isFavorite(): Ciphers {
        return from(values.filter { it.isFavorite })
    }

    fun trashed(trashed: Boolean): Ciphers {
        return from(values.filter { it.trashed == trashed })
    }

    companion object {
        val Empty = Ciphers(emptyMap())
        fun from(ciphers: List<Cipher>): Ciphers {
            // If two ciphers share an id, the later one in the list is kept.
            return Ciphers(ciphers.associateBy { it.id })
        }
    }
}
