/*
 * Retrofit declarations for the billing customer and currency endpoints. Each returns the raw
 * Response, so callers can check the status before reading the body.
 */
package com.zalvono.c2.password.core.network.billing

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IBillingDataSource {

    @GET("/billing/v1/customer")
    suspend fun getCustomerResponse(): Response<EmptyBody>

    @POST("/billing/v1/customer")
    suspend fun postCustomerResponse(@Body body: EmptyBody = EmptyBody()): Response<EmptyBody>

    @GET("/billing/v1/users/currency")
    suspend fun getUsersCurrencyResponse(): Response<UserCurrencyResponse>
}
