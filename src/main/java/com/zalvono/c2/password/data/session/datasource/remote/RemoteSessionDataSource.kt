/*
 * Declares the remote session operations: finding a session's preferred region and removing a
 * session, each reported as a C2Result.
 */
package com.zalvono.c2.password.data.session.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session

interface RemoteSessionDataSource :RemoteDataSource {
    suspend fun getPreferredSession(session: Session): C2Result<Session>

    suspend fun removeSession(session: Session): C2Result<Unit>
}
