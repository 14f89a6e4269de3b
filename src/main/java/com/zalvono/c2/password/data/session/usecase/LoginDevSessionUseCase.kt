/*
 * Logs in from a credentials file in app-specific external storage, and only in dev builds. The
 * file's cookies and key pair go to C2Auth.login. The resulting user and the first cookie's domain
 * form an initial Session, which the repository turns into the preferred session; that one is
 * saved, selected and declared in Koin. Every failure comes back as C2Result.Error rather than
 * being thrown.
 */
package com.zalvono.c2.password.data.session.usecase

import android.content.Context
import com.zalvono.c2.auth.C2Auth
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.session.model.ExternalCredentials
import com.zalvono.c2.password.data.session.repository.SessionRepository
import org.koin.core.component.KoinComponent

class LoginDevSessionUseCase(
    private val buildInfo: BuildInfo,
    private val context: Context,
    private val c2Auth: C2Auth,
    private val sessionRepository: SessionRepository,
) : KoinComponent {

    suspend operator fun invoke(): C2Result<Session> {
        return try {
            check(buildInfo.isDevBuild) { "Dev session login is only available in dev builds" }

            // Get file
            val externalLogin = with(context.getExternalFilesDir(null)!!) {
                // If getExternalFilesDir returns null, the !! throws and the catch below turns it
                // into an Error.
                mkdirs()
                resolve("ext_login.json")
            }
            if (externalLogin.exists().not()) {
                externalLogin.outputStream().use {
                    val placeholder = moshiSingleton.adapter(ExternalCredentials::class.java)
                        .toJson(ExternalCredentials.example)
                    it.write(placeholder.toByteArray())
                }
                // When the file is missing, an example credentials JSON is written first. error()
                // then ends this attempt as an Error, so the file can be filled in before
                // retrying.
                error("File not exist; created a placeholder")
            }

            // Get login data
            val json = externalLogin.readText()
            val externalCredentials = moshiSingleton.adapter(ExternalCredentials::class.java).fromJson(json)!!
            val publicKey = externalCredentials.publicKey
            val privateKey = externalCredentials.privateKey
            val cookies = externalCredentials.cookies.map { it.toCookie() }
            // An empty cookie list makes first() throw, which ends in an Error.
            val domain = Domain(cookies.first().domain)

            // Login C2 Auth
            val user = c2Auth.login(cookies, publicKey, privateKey)
            val session1stPath = Session(user, domain)

            // Follow up API
            val session = with(sessionRepository.getPreferredSession(session1stPath)) {
                // An Error here returns early, so nothing is saved, selected or declared.
                when (this) {
                    is C2Result.Error -> return this
                    is C2Result.Success -> data
                }
            }
            sessionRepository.saveSession(session)
            sessionRepository.selectSession(session)

            // Declare Session
            getKoin().declare(session)

            C2Result.Success(session)
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}
