package com.zalvono.c2.password.data.account.datasource.remote

import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.network.password.Metadata

/**
 * A remote data source interface for the `c2 password` account.
 *
 * This interface defines methods for interacting with the account
 * on the `c2 password` remote server.
 *
 * This interface extends [RemoteDataSource].
 */
interface RemoteAccountDataSource : RemoteDataSource {
    /**
     * Retrieves account information.
     *
     * @return a [C2Result] containing the retrieved [Account].
     */
    suspend fun getAccount(): C2Result<Account>

    /**
     * Retrieves account-related metadata.
     *
     * This function sends a request to retrieve metadata
     * associated with the currently authenticated account.
     *
     * @return a [C2Result] containing a map of metadata key-value pairs
     * if the request is successful, or an error if it fails.
     */
    suspend fun getAccountMetadata(): C2Result<Map<String, Any>>

    /**
     * Retrieves the list of domains registered by the user.
     *
     * @return a [C2Result] containing the retrieved [List] of [Domain].
     */
    suspend fun getRegisteredDomains(): C2Result<List<Domain>>

    /**
     * Agrees to the Terms of Service (ToS) for the account.
     *
     * This function sends a request to indicate that the user has agreed
     * to the Terms of Service (ToS) of the `c2 password` server.
     *
     * @return a [C2Result] indicating the success or failure of the request.
     * On success, it returns [Unit], and on failure, it returns an error.
     */
    suspend fun agreeTos(): C2Result<Unit>

    /**
     * Subscribes the user to the `c2 password` Free Plan.
     *
     * @param metadata a [Metadata] object containing
     * additional data to be sent with the subscription request.
     * @return a [C2Result] indicating the success or failure of the request.
     * On success, it returns [Unit], and on failure, it returns an error.
     */
    suspend fun subscribeFreePlan(metadata: Metadata): C2Result<Unit>

    /**
     * Updates the account metadata with the provided map.
     *
     * This function sends a request to update the metadata
     * associated with the authenticated account
     * using the key-value pairs provided in [metadata].
     *
     * @param metadata a [Map] containing metadata key-value pairs to update.
     * @return a [C2Result] indicating the success or failure of the operation.
     * On success, it returns [Unit], and on failure, it returns an error.
     */
    suspend fun updateAccountMetadata(metadata: Map<String, Any>): C2Result<Unit>
}
