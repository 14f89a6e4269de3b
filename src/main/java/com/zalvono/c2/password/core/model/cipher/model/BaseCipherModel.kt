/*
 * Declares the properties shared by cipher models: id, data payload, timestamps, trash and history
 * state, tags, type, meta and attachments.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.zalvono.c2.password.core.network.password.Attachment

/**
 * Sealed, so every implementation must sit in this module and package.
 */
sealed interface BaseCipherModel {
    val id: String
    val data: String
    val createdAt: Long
    val lastModifiedAt: Long
    val trashed: Boolean
    val dataVersion: Long
    val tagIds: List<String>
    val type: String
    val meta: String?
    val hasHistory: Boolean
    val historyId: String
    val cipherLastModifiedAt: Long
    val attachments: List<Attachment>
    val addonsAttachments: List<Attachment>?
    val isSharing: Boolean
}
