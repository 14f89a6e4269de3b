/*
 * Calls ReportExceptionUseCase with a plain exception and with an HTTP error, then counts what
 * reaches the backend's core error reports. The plain exception adds nothing. The 503
 * HttpException adds exactly one report, which must carry the signed-in user's id under synouid
 * and the status as the string "503".
 */
package com.zalvono.c2.password.push

import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.exception.ReportExceptionUseCase
import com.zalvono.c2.password.PasswordApplication
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import stubs.server.StubServer

/** A server error is reported to the core service under the user's id; other errors are not. */
@RunWith(RobolectricTestRunner::class)
class ErrorReportTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anHttpErrorIsReportedToCoreAndOtherErrorsAreNot() = runBlocking {
        signIn(ApplicationProvider.getApplicationContext<PasswordApplication>(), "error-report-tests@example.com")
        val koin = GlobalContext.get()
        val reports = StubServer.shared.backend.core.errorReports
        val report = koin.get<ReportExceptionUseCase>()
        // The count is taken after sign-in, so earlier reports are excluded.
        val before = reports.size
        report(IllegalStateException("not a server error"))
        assertEquals(before, reports.size)
        // Response.error builds a failed retrofit response with code 503 and body "down", and
        // HttpException wraps it.
        report(HttpException(Response.error<Any>(503, "down".toResponseBody())))
        // drop(before).single() fails unless exactly one new report arrived.
        val sent = reports.drop(before).single()
        assertEquals(koin.get<AccountRepository>().account.first()!!.passwordUser.id, sent["synouid"])
        assertEquals("503", sent["status"])
    }
}
