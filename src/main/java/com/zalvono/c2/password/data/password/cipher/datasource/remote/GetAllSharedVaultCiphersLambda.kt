/*
 * Fetches the cipher ids in one shared vault, each with whether the current user shared it, keyed
 * by that vault id.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

internal class GetAllSharedVaultCiphersLambda(
    private val source: PasswordCipherDataSource,
    private val vaultIds: List<String>,
) {
    suspend fun invoke(): Map<String, Map<String, Boolean>> {
        // An empty list returns an empty map without calling the API.
        if (vaultIds.isEmpty()) {
            return emptyMap()
        }
        // More than one vault id is rejected outright.
        if (vaultIds.size > 1) {
            throw IllegalArgumentException("Only one shared vault supported")
        }

        val response = source.passwordApi.getActiveSharedVaultCipherIDsV1(
            vaultId = vaultIds.first(),
        )
        return mapOf(
            vaultIds.first() to response.sharedCiphers.associate { it.id to it.isSharedByCurrentUser }
        )
    }
}
