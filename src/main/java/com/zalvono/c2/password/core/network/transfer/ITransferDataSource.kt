/*
 * Retrofit endpoints for master keys and vault files. Master-key calls put the id in the URL path,
 * while vault calls send transfer-id and cloud-path as request headers. Both download calls are
 * @Streaming and return a raw ResponseBody, so the caller must read and close it instead of
 * getting a parsed model.
 */
package com.zalvono.c2.password.core.network.transfer

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Streaming

interface ITransferDataSource {

    @GET("/api/safedrop/v1/user/master_key")
    suspend fun masterKeyListResponse(): Response<List<MasterKeyDetailItem>>

    @GET("/api/safedrop/v1/user/master_key/{master_key_id}")
    suspend fun masterKeyGetResponse(@Path("master_key_id") masterKeyId: String): Response<MasterKeyDetailItem>

    @GET("/api/safedrop/v1/vault/file/action")
    suspend fun vaultGetResponse(
        @Header("transfer-id") transferId: Long,
        @Header("cloud-path") cloudPath: String,
    ): Response<VaultListItem>

    @Streaming
    @GET("/api/safedrop/v1/vault/file/download")
    suspend fun vaultDownloadResponse(
        @Header("transfer-id") transferId: Long,
        @Header("cloud-path") cloudPath: String,
    ): Response<ResponseBody>

    @Streaming
    @GET("/api/safedrop/v1/shared-vault/file/download")
    suspend fun sharedVaultDownloadResponse(
        @Header("transfer-id") transferId: Long,
        @Header("cloud-path") cloudPath: String,
    ): Response<ResponseBody>

}
