/*
 * Checks that on the Free plan the activity log stays on the device. After signing in and
 * confirming the Free price type, the test adds an old log and starts one send with a three-second
 * timeout. The local log list and the server's upload count must both be unchanged afterwards.
 */
package com.zalvono.c2.password.push

import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.activitylog.SendActivityLogsUseCase
import com.zalvono.c2.password.PasswordApplication
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.core.network.password.ActivityLogTypeEnum
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.activitylog.model.ActivityLog
import com.zalvono.c2.password.data.activitylog.repository.ActivityLogRepository
import com.zalvono.c2.password.data.activitylog.usecase.AddActivityLogUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The audit log is uploaded for Business plans only; the billing stand-in answers Free. */
@RunWith(RobolectricTestRunner::class)
class ActivityLogTest {

    /**
     * Stopping Koin after each test lets the next one start a fresh global context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFreePlanKeepsItsActivityLogLocal() = runBlocking {
        signIn(ApplicationProvider.getApplicationContext<PasswordApplication>(), "activity-log-tests@example.com")
        val koin = GlobalContext.get()
        assertEquals(PriceType.Free, koin.get<AccountRepository>().account.first()!!.passwordUser.subscription.priceType)
        // A log old enough to be due for sending.
        val old = ActivityLog("vault-1", "cipher-1", ActivityLogTypeEnum.CIPHER_PASSWORD_COPIED, System.currentTimeMillis() / 1000 - 3600)
        koin.get<AddActivityLogUseCase>()(old)
        // The upload count is taken before the send, so uploads from earlier work do not affect
        // the comparison.
        val uploaded = StubServer.shared.backend.password.activityLogs.size
        // One tick of the once-a-minute sender.
        assertNull(withTimeoutOrNull(3000) { koin.get<SendActivityLogsUseCase>()() })
        // The log is still held locally and equals the one added.
        assertEquals(listOf(old), koin.get<ActivityLogRepository>().activityLogs.first())
        // No new upload reached the server's activity logs.
        assertEquals(uploaded, StubServer.shared.backend.password.activityLogs.size)
    }
}
