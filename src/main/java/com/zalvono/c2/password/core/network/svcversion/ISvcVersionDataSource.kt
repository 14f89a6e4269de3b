/*
 * Retrofit endpoint that fetches a VersionModel for one client platform and returns the raw
 * Response, so callers can check the status before reading the body.
 */
package com.zalvono.c2.password.core.network.svcversion

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ISvcVersionDataSource {
    @GET("/backend/svc-version/v1/platforms/{client_type}")
    suspend fun getVersionByServiceClientV1Response(
        @Path("client_type") clientType: ClientType
    ): Response<VersionModel>
}
