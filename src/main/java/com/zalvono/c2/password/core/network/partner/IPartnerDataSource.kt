/*
 * Retrofit interface returning the raw response of the MSP identities GET.
 */
package com.zalvono.c2.password.core.network.partner

import retrofit2.Response
import retrofit2.http.GET

interface IPartnerDataSource {
    @GET("/msp/v2/identities")
    suspend fun getMspIdentitiesResponse(): Response<MspIdentitiesResponseBody>
}
