/*
 * Groups shared ciphers by tenant, one SharedCiphers value per TenantId key.
 */
package com.zalvono.c2.password.core.model.cipher.model

data class AllSharedCiphers(
    val allShared: Map<TenantId, SharedCiphers>,
)
