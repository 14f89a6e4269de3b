/*
 * Implements the remote SNS calls through a Retrofit client built on each call for a given base
 * URL. pair gets the site, token and oauth id from PasswordApi, pairs with that site, and returns
 * them with the returned targetId as an SnsUser. update later resends those stored fields to the
 * same site. unpairAll picks its site from the session domain instead.
 */
package com.zalvono.c2.password.data.sns.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.network.buildDefaultRetrofit
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.sns.SnsDataSource
import com.zalvono.c2.password.data.sns.model.SnsUser
import okhttp3.OkHttpClient

internal class C2SnsDataSource(
    private val buildInfo: BuildInfo,
    private val session: Session,
    private val okHttpClient: OkHttpClient,
    private val passwordApi: PasswordApi
) : SnsRemoteDataSource, RemoteDataSource {

    /**
     * Builds a new SnsDataSource whose Retrofit base URL is the given site. It shares the injected
     * OkHttpClient and sends the build identifier.
     */
    private fun SnsDataSource.Companion.build(site: String): SnsDataSource {
        return SnsDataSource(
            retrofit = buildDefaultRetrofit(okHttpClient, site),
            buildIdentifier = buildInfo.identifier
        )
    }

    /**
     * The session id is sent as the uuid and stored as the SnsUser id, so update and unpairAll
     * later address the same record.
     */
    override suspend fun pair(registrationId: String): C2Result<SnsUser> = safeRequest {
        val snsInfoV1 = passwordApi.getSnsTokenV1()

        val site = snsInfoV1.site
        val oauthId = snsInfoV1.oauthId
        val token = snsInfoV1.token
        val cpOauthId = snsInfoV1.oauthId

        val api = SnsDataSource.build(site = site)
        val pairData = api.pair(
            uuid = session.id,
            registrationId = registrationId,
            registerToken = token,
            oauthId = cpOauthId
        )

        SnsUser(
            id = session.id,
            site = site,
            pairedFcmToken = registrationId,
            registerToken = token,
            oauthId = oauthId,
            targetId = pairData.targetId
        )
    }

    override suspend fun update(user: SnsUser): C2Result<Unit> = safeRequest {
        val api = SnsDataSource.build(site = user.site)
        api.update(
            uuid = user.id,
            registrationId = user.pairedFcmToken,
            registerToken = user.registerToken,
            oauthId = user.oauthId
        )
    }

    override suspend fun unpairAll(): C2Result<Unit> = safeRequest {
        val domain = session.domain
        // Only production, staging and test domains map to a base URL. Any other domain throws
        // inside the safeRequest block.
        val site = when {
            domain.isProduction() -> "https://sns.vendor.example/api/"
            domain.isStaging() -> "https://snsqc.vendor.example/api/"
            domain.isTest() -> "https://snsdev.vendor.example/api/"
            else -> throw IllegalArgumentException()
        }

        val api = SnsDataSource.build(site = site)
        api.unpairAll(uuid = session.id)
    }
}
