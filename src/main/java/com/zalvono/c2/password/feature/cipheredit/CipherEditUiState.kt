/*
 * Describes the cipher edit screen's state. Success, the only variant declared here, holds the
 * cipher with the vaults and tags to choose from, the tag string types, and the isAutofill,
 * isDirty and allowSharedTags flags.
 */
package com.zalvono.c2.password.feature.cipheredit

import com.priridor.c2.password.core.domain.tag.TagStringTypes
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.Vault

sealed interface CipherEditUiState {
    data class Success(
        val vaults: List<Vault>,
        val cipher: Cipher,
        val tags: List<Tag>,
        val isAutofill: Boolean,
        val isDirty: Boolean,
        val allowSharedTags: Boolean,
        val tagStringTypes: TagStringTypes
    ) : CipherEditUiState
}
