/*
 * Wraps the Retrofit-generated billing API. The Response-returning calls go straight to the
 * generated delegate. The shorter helpers unwrap the body through ensureSuccessful, which throws
 * HttpException when the status is not successful.
 */
package com.zalvono.c2.password.core.network.billing

import retrofit2.Response
import retrofit2.Retrofit

class BillingDataSource(retrofit: Retrofit) : IBillingDataSource {
    private val delegate: IBillingDataSource = retrofit.create(IBillingDataSource::class.java)

    suspend fun getCustomer(): EmptyBody = ensureSuccessful(getCustomerResponse())

    /**
     * Calls postCustomerResponse without an argument, so the interface's default new EmptyBody is
     * sent.
     */
    suspend fun postCustomer(): EmptyBody = ensureSuccessful(postCustomerResponse())

    suspend fun getUsersCurrency(): UserCurrencyResponse = ensureSuccessful(getUsersCurrencyResponse())

    override suspend fun getCustomerResponse(): Response<EmptyBody> = delegate.getCustomerResponse()

    override suspend fun getUsersCurrencyResponse(): Response<UserCurrencyResponse> = delegate.getUsersCurrencyResponse()

    override suspend fun postCustomerResponse(body: EmptyBody): Response<EmptyBody> = delegate.postCustomerResponse(body)

    companion object
}
