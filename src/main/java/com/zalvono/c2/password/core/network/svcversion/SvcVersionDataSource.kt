/*
 * Wraps a Retrofit-generated ISvcVersionDataSource. The raw-response method forwards to it, and
 * getVersionByServiceClientV1 adds a status check that either returns the body or throws.
 */
package com.zalvono.c2.password.core.network.svcversion

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create

class SvcVersionDataSource(retrofit: Retrofit) : ISvcVersionDataSource {

    private val delegate: ISvcVersionDataSource = retrofit.create()

    /**
     * Throws retrofit2.HttpException through ensureSuccessful when the status is not 2xx.
     */
    suspend fun getVersionByServiceClientV1(clientType: ClientType): VersionModel {
        return getVersionByServiceClientV1Response(clientType).ensureSuccessful()
    }

    override suspend fun getVersionByServiceClientV1Response(clientType: ClientType): Response<VersionModel> {
        return delegate.getVersionByServiceClientV1Response(clientType)
    }

    companion object
}
