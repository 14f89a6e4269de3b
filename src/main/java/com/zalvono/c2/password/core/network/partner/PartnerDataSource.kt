/*
 * Delegates to a Retrofit-created IPartnerDataSource.
 */
package com.zalvono.c2.password.core.network.partner

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

class PartnerDataSource constructor(
    retrofit: Retrofit
) : IPartnerDataSource {
    private val delegate: IPartnerDataSource = retrofit.create(IPartnerDataSource::class.java)

    /**
     * Returns the body on a 2xx status and throws HttpException otherwise. A body-less success
     * comes back as Unit.
     */
    suspend fun getMspIdentities() = getMspIdentitiesResponse().ensureSuccessful()

    @GET("/msp/v2/identities")
    override suspend fun getMspIdentitiesResponse(): Response<MspIdentitiesResponseBody> = delegate.getMspIdentitiesResponse()

    companion object {
    }
}
