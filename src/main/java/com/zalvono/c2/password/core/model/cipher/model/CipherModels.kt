/*
 * Holds cipher models keyed by id, together with a lastModifiedAt stamp. plus returns a new
 * instance with one model added, or replaced when its id is already present, and from converts
 * network models; when two share an id, associateBy keeps the last.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.CipherModel as NwCipherModel

@JsonClass(generateAdapter = true)
data class CipherModels(
    val ciphers: Map<String, CipherModel>,
    val lastModifiedAt: Long
) {
    val list: List<CipherModel>
        get() = ciphers.values.toList()
    operator fun plus(model: CipherModel): CipherModels =
        CipherModels(ciphers.plus(model.id to model), lastModifiedAt)

    companion object {
        val empty: CipherModels
            get() = CipherModels(emptyMap(), 0)

        fun from(ciphers: List<NwCipherModel>, lastModifiedAt: Long) = CipherModels(
            ciphers = ciphers.map { CipherModel.from(it) }.associateBy { it.id },
            lastModifiedAt = lastModifiedAt
        )
    }
}
