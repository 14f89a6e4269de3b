/*
 * Names the string ids used as keys of cipher maps.
 */
package com.zalvono.c2.password.core.model.cipher.model

// Map keys of the per-vault and per-tenant cipher stores; both are the server's id strings, as the
// JSON adapters read them.
typealias VaultId = String
typealias TenantId = String
