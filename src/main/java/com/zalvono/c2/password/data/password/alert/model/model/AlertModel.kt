/*
 * Stores an alert payload string with its encryption key id and creation and update timestamps,
 * serialized by a Moshi generated adapter.
 */
package com.zalvono.c2.password.data.password.alert.model.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertModel(
    val data: String,
    val encryptionKeyId: String,
    val createdAt: Long,
    val updatedAt: Long,
) {
    companion object {
        /**
         * The getter builds a new instance on each access, with empty strings and zero timestamps.
         */
        val empty: AlertModel
            get() = AlertModel(
                data = "",
                encryptionKeyId = "",
                createdAt = 0,
                updatedAt = 0,
            )
    }
}
