/*
 * Implements remote session operations on top of C2Auth. It finds a session's preferred region
 * through a core-host client built with the session user's authenticated OkHttpClient. It removes
 * a session by logging its user out of the session's domain, and both operations report their
 * outcome as a C2Result.
 */
package com.zalvono.c2.password.data.session.datasource.remote

import com.zalvono.c2.auth.C2Auth
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.common.strategy.C2Result.Error
import com.zalvono.c2.password.core.common.strategy.C2Result.Success
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.network.buildDefaultRetrofit
import com.zalvono.c2.password.core.network.core.CoreDataSource
import okhttp3.OkHttpClient

class C2SessionDataSource(
    private val c2Auth: C2Auth
) : RemoteSessionDataSource {

    override suspend fun getPreferredSession(session: Session): C2Result<Session> {
        // Use the global domain to get the preferred region and then update the domain in the session.
        val globalDomain = session.domain.toGlobal()
        // Built fresh on each call against the global domain, so the region lookup does not depend
        // on the session's current region.
        val coreDataSource = CoreDataSource.buildLowLatency(
            c2Auth.getClient(session.authUser), globalDomain
        )
        return safeRequest {
            // Only the region's name is kept, and the returned copy changes no session field other
            // than domain.
            val preferredRegion = coreDataSource.getPreferredRegion("password").preferredRegion.name
            session.copy(domain = globalDomain.withRegion(preferredRegion))
        }
    }

    override suspend fun removeSession(session: Session): C2Result<Unit> {
        // Any Exception thrown by logout is turned into Error, so callers get a failure result
        // rather than a throw.
        return try {
            c2Auth.logout(session.authUser, session.domain)
            Success(Unit)
        } catch (e: Exception) {
            Error(e)
        }
    }

    private fun CoreDataSource.Companion.buildLowLatency(
        client: OkHttpClient,
        domain: Domain
    ): CoreDataSource {
        return CoreDataSource(
            buildDefaultRetrofit(
                client = client,
                baseUrl = "https://core.$domain/"
            )
        )
    }
}
