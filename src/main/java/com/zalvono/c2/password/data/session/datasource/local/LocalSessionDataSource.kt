/*
 * Declares local storage for sessions, plus tracking of which session is current, with every
 * operation suspending and returning a C2Result.
 */
package com.zalvono.c2.password.data.session.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session

interface LocalSessionDataSource : LocalDataSource {
    suspend fun saveSession(session: Session): C2Result<Unit>

    suspend fun removeSession(session: Session): C2Result<Unit>

    suspend fun getSessions(): C2Result<List<Session>>

    /**
     * Takes null, which matches the nullable result of getCurrentSession.
     */
    suspend fun selectSession(session: Session?): C2Result<Unit>

    suspend fun getCurrentSession(): C2Result<Session?>
}
