/*
 * Turns a caught exception into an error report and sends it under the current account's user id.
 * Only PasswordException and retrofit HttpException produce a report; any other exception, or a
 * null account, ends the call without sending anything.
 */
package com.priridor.c2.password.core.domain.exception

import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.error.model.ErrorReport
import com.zalvono.c2.password.data.error.repository.ErrorReportRepository
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

class ReportExceptionUseCase(
	private val accountRepository: AccountRepository,
	private val errorReportRepository: ErrorReportRepository
) {
	suspend operator fun invoke(exception: Exception) {
		val errorReport = when (exception) {
			is PasswordException -> exception.getReport()
			is HttpException -> exception.getReport()
			else -> null
		} ?: return

		// Only the first value emitted by the account flow is read; if it is null, the report is
		// dropped.
		val account = accountRepository.account.first() ?: return
		errorReportRepository.sendReport(account.passwordUser.id, errorReport)

	}

	private fun PasswordException.getReport(): ErrorReport {
		// The error text joins the code name and the message with "@", so a null code gives text
		// such as "null@message".
		return ErrorReport(
			service = this.content.service,
			error = "${content.code?.name}@$message",
			method = request?.method,
			url = request?.url?.toUrl().toString(),
			status = code,
			traceId = content.traceId
		)
	}

	/**
	 * Uses a fixed module name and no trace id; a missing request makes url the text
	 * "null".
	 */
	private fun HttpException.getReport(): ErrorReport {
		val request = response()?.raw()?.request
		return ErrorReport(
			service = "C2Password-Android",
			error = message,
			method = request?.method,
			url = request?.url?.toUrl().toString(),
			status = code().toString(),
			traceId = null
		)
	}
}
