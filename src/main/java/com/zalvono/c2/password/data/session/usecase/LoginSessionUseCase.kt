/*
 * Signs a user in through C2Auth, turns the result into a Session and makes it current. An
 * exception from login or an Error from the repository ends the call early with an Error, so
 * nothing is saved. Otherwise the session is saved, selected and declared in Koin before Success
 * returns.
 */
package com.zalvono.c2.password.data.session.usecase

import android.content.Context
import com.zalvono.c2.auth.C2Auth
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.session.repository.SessionRepository
import org.koin.core.component.KoinComponent

class LoginSessionUseCase(
    private val context: Context,
    private val c2Auth: C2Auth,
    private val sessionRepository: SessionRepository
) : KoinComponent {
    suspend operator fun invoke(globalDomain: Domain, register: Boolean): C2Result<Session> {
        val authUser = try {
            c2Auth.login(
                context = context,
                isRegister = register,
                domain = globalDomain.withRegion("eu"),
                serviceKey = "password"
            )
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        // The session built here keeps the globalDomain without the region that login used.
        // Whatever the repository returns in its place is what gets saved and returned.
        val session = sessionRepository.getPreferredSession(
            Session(
                authUser = authUser,
                domain = globalDomain
            )
        ).let { result ->
            when (result) {
                is C2Result.Success -> result.data
                is C2Result.Error -> return C2Result.Error(result.exception)
            }
        }
        sessionRepository.saveSession(session)
        sessionRepository.selectSession(session)
        // Make the logged-in session injectable through Koin
        getKoin().declare(session)
        return C2Result.Success(session)
    }
}
