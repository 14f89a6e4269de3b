/*
 * Routes session operations to a remote and a local data source. Only getPreferredSession and
 * removeSession reach the remote source, while reading the current session, listing, saving and
 * selecting sessions go to local storage alone. Removal calls the remote source first and then the
 * local one.
 */
package com.zalvono.c2.password.data.session.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.session.datasource.local.LocalSessionDataSource
import com.zalvono.c2.password.data.session.datasource.remote.RemoteSessionDataSource

class SessionRepository(
    override val remoteDataSource: RemoteSessionDataSource,
    override val localDataSource: LocalSessionDataSource,
) : LocalRepository, RemoteRepository {

    suspend fun getPreferredSession(session: Session): C2Result<Session> {
        return remoteDataSource.getPreferredSession(session)
    }

    suspend fun getCurrentSession(): C2Result<Session?> {
        return localDataSource.getCurrentSession()
    }

    suspend fun getSessions(): C2Result<List<Session>> {
        return localDataSource.getSessions()
    }

    suspend fun saveSession(session: Session): C2Result<Unit> {
        return localDataSource.saveSession(session)
    }

    suspend fun selectSession(session: Session): C2Result<Unit> {
        return localDataSource.selectSession(session)
    }

    suspend fun removeSession(session: Session): C2Result<Unit> {
        // The remote result is discarded, so the local removal runs whatever happens remotely and
        // alone decides the returned C2Result.
        remoteDataSource.removeSession(session)
        return localDataSource.removeSession(session)
    }
}
