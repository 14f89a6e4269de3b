/*
 * Ends the injected session by delegating to SessionRepository.removeSession and passes that
 * C2Result through unchanged.
 */
package com.zalvono.c2.password.data.session.usecase

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.session.repository.SessionRepository

class LogoutSessionUseCase(
    private val session: Session,
    private val sessionRepository: SessionRepository
) {
    suspend operator fun invoke(): C2Result<Unit> {
        return sessionRepository.removeSession(session)
    }
}
