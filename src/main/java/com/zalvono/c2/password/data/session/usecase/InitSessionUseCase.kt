/*
 * Looks up the current session in the repository and, when one exists, declares it in Koin so
 * later lookups can resolve it; otherwise nothing is declared.
 */
package com.zalvono.c2.password.data.session.usecase

import com.zalvono.c2.password.data.session.repository.SessionRepository
import org.koin.core.component.KoinComponent

class InitSessionUseCase(
    private val sessionRepository: SessionRepository,
) : KoinComponent {

    /**
     * @return false if there is no session data
     */
    suspend operator fun invoke(): Boolean {
        val session = sessionRepository.getCurrentSession().tryData ?: return false
        getKoin().declare(session)
        return true
    }
}
