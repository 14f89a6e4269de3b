/*
 * Maps failures raised elsewhere in the app to recovery actions: logging out, refreshing ciphers,
 * tags or the account, locking and clearing local data, or reporting the error. invoke logs each
 * exception, then picks a private resolve overload by its runtime type, and exceptions of any
 * other type are only logged. Several paths end in clearLocalDataAndNavigate, which locks and
 * clears data and then publishes the resulting app-state event. The class keeps no state of its
 * own beyond the injected use cases.
 */
package com.priridor.c2.password.core.domain.exception

import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.account.RefreshAccountUseCase
import com.priridor.c2.password.core.domain.cipher.RefreshCiphersUseCase
import com.priridor.c2.password.core.domain.lock.LockAndClearUseCase
import com.priridor.c2.password.core.domain.tag.RefreshTagsUseCase
import com.zalvono.c2.encryptionkey.model.exception.KeyNotFoundException
import com.zalvono.c2.password.core.log.C2Log
import com.zalvono.c2.password.core.model.exception.AccountException
import com.zalvono.c2.password.core.model.exception.CipherDisappearedException
import com.zalvono.c2.password.core.model.exception.KeyEventException
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.core.model.exception.PreSharedKeyNotFoundException
import com.zalvono.c2.password.core.model.exception.PreSharedKeyNotFoundType
import com.zalvono.c2.password.core.network.password.C2PassErrorContentErrorCode
import com.zalvono.c2.password.core.network.password.CodeEnum
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase
import com.zalvono.c2.password.data.password.tag.model.TagsNotExistException

import java.net.HttpURLConnection

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import retrofit2.HttpException

class ResolveExceptionUseCase(
    private val appStateEventUseCase: AppStateEventUseCase,
    private val lockAndClearUseCase: LockAndClearUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val refreshAccountUseCase: RefreshAccountUseCase,
    private val refreshCiphersUseCase: RefreshCiphersUseCase,
    private val refreshTagsUseCase: RefreshTagsUseCase,
    private val reportExceptionUseCase: ReportExceptionUseCase,
    private val c2Log: C2Log,
) {

    suspend operator fun invoke(exception: Exception) {
        c2Log.e("Resolving exception - ", exception)
        // The first matching branch wins, so an exception that is also an instance of a type
        // listed earlier goes to the earlier overload. Exceptions matching no branch fall through
        // silently after the log line.
        when (exception) {
            is KeyNotFoundException -> {
                resolve(exception)
            }

            is KeyEventException -> {
                resolve(exception)
            }

            is TagsNotExistException -> {
                resolve(exception)
            }

            is PasswordException -> {
                resolve(exception)
            }

            is HttpException -> {
                resolve(exception)
            }

            is PreSharedKeyNotFoundException -> {
                resolve(exception)
            }

            is CipherDisappearedException -> {
                resolve(exception)
            }

            is AccountException -> {
                resolve(exception)
            }
        }
    }

    private suspend fun resolve(exception: PasswordException) {
        // The numeric code is checked first, and errorCode is consulted only when code matches
        // none of these branches.
        when (exception.content.code) {
            CodeEnum.ACCOUNT_NOT_REGISTERED,
            CodeEnum.CURRENT_SUBSCRIPTION_NOT_FOUND,
            -> {
                logoutUseCase.now()
            }

            CodeEnum.CIPHERS_LAST_MODIFIED_AT_INVALID,
            CodeEnum.CIPHER_LAST_MODIFIED_AT_CONFLICT,
            -> {
                refreshCiphersUseCase()
            }

            CodeEnum.TAG_LAST_MODIFIED_AT_CONFLICT -> {
                refreshTagsUseCase()
            }

            CodeEnum.SHARED_TAG_PERMISSION_DENIED -> {
                refreshAccountUseCase()
            }

            else -> {
                // For example, an unlisted code with errorCode KEY_NOT_EXISTS clears local data,
                // while an unlisted code with any other errorCode is reported.
                when (exception.content.errorCode) {
                    C2PassErrorContentErrorCode.KEY_NOT_EXISTS -> {
                        clearLocalDataAndNavigate()
                    }

                    else -> reportExceptionUseCase(exception)
                }
            }
        }
    }

    /**
     * Both refreshes run concurrently, and coroutineScope returns only after both finish. If
     * either one throws, the other is cancelled and the failure propagates to the caller.
     */
    private suspend fun resolve(exception: TagsNotExistException) =
        coroutineScope {
            awaitAll(
                async { refreshCiphersUseCase() },
                async { refreshTagsUseCase() }
            )
        }

    private suspend fun resolve(exception: HttpException) {
        val code = exception.code()
        // A missing response or error body becomes an empty string, so a 403 without a body
        // matches neither phrase in handleHttpForbiddenException and is reported.
        val message = exception.response()?.errorBody()?.string().orEmpty()
        when {
            // A 401 logs out whatever the body says.
            code == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                logoutUseCase.now()
            }

            code == HttpURLConnection.HTTP_FORBIDDEN -> handleHttpForbiddenException(
                message,
                exception
            )

            else -> {
                reportExceptionUseCase(exception)
            }
        }
    }

    private suspend fun handleHttpForbiddenException(
        message: String,
        exception: HttpException
    ) {
        when {
            // The matches are case-sensitive substring checks against the raw body text, so any
            // change in the server wording sends the error to reporting instead of logout.
            message.contains("invalid Signature match") -> {
                logoutUseCase.now()
            }

            message.contains("public key is in blacklist") -> {
                logoutUseCase.now()
            }

            else -> {
                reportExceptionUseCase(exception)
            }
        }
    }

    private suspend fun resolve(exception: KeyNotFoundException) {
        clearLocalDataAndNavigate()
    }

    /**
     * The calls run in sequence, so the account refresh completes, or throws and skips clearing,
     * before local data is cleared.
     */
    private suspend fun resolve(exception: KeyEventException) {
        refreshAccountUseCase()
        clearLocalDataAndNavigate()
    }

    private suspend fun resolve(exception: PreSharedKeyNotFoundException) {
        // Only ReVerifyToContinue triggers clearing. The other two types take no action here.
        when (exception.type) {
            PreSharedKeyNotFoundType.ReVerifyToContinue -> {
                clearLocalDataAndNavigate()
            }

            PreSharedKeyNotFoundType.GroupInactivated -> {
                // do nothing
            }

            PreSharedKeyNotFoundType.UpdateAccountForSharedTag -> {
                // do nothing
            }
        }
    }

    private suspend fun resolve(exception: CipherDisappearedException) =
        refreshCiphersUseCase()

    private suspend fun resolve(exception: AccountException) =
        logoutUseCase.now()

    private suspend fun clearLocalDataAndNavigate() {
        // The event returned by the lock-and-clear step is published only after that step
        // completes, so navigation never precedes clearing.
        val event = lockAndClearUseCase(true)
        appStateEventUseCase(event)
    }
}
