/*
 * Holds a copied item's old and new names plus the copy's id.
 */
package com.zalvono.c2.password.feature.cipher.model

data class CopyResult(
    val oldName: String,
    val newName: String,
    val newId: String
)
