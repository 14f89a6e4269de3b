/*
 * Implements ITransferDataSource by delegating every member to a Retrofit-created proxy. It adds
 * suspend helpers that call the matching Response-returning methods and unwrap them through
 * ensureSuccessful.
 */
package com.zalvono.c2.password.core.network.transfer

import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.create

class TransferDataSource(
    retrofit: Retrofit,
) : ITransferDataSource by retrofit.create() {
    // Each call unwraps the service response and throws HttpException if the server returns an http error.
    suspend fun masterKeyList(): List<MasterKeyDetailItem> = masterKeyListResponse().ensureSuccessful()

    suspend fun masterKeyGet(masterKeyId: String): MasterKeyDetailItem = masterKeyGetResponse(masterKeyId).ensureSuccessful()

    suspend fun vaultGet(transferId: Long, cloudPath: String): VaultListItem = vaultGetResponse(transferId, cloudPath).ensureSuccessful()

    /**
     * The returned ResponseBody streams the raw response, so the caller must read or close it to
     * release the connection.
     */
    suspend fun vaultDownload(transferId: Long, cloudPath: String): ResponseBody = vaultDownloadResponse(transferId, cloudPath).ensureSuccessful()

    suspend fun sharedVaultDownload(transferId: Long, cloudPath: String): ResponseBody = sharedVaultDownloadResponse(transferId, cloudPath).ensureSuccessful()

    companion object {}
}
