package com.zalvono.c2.password.core.migration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.PasswordApplication
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.session.repository.SessionRepository
import com.zalvono.c2.password.data.session.usecase.InitSessionUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.host.AndroidKeyStoreStandIn

/**
 * An upgrade from the old app moves its sign-in preferences into the new account and session stores
 * (V0001, V0004). V0003 reads the old encrypted settings, which need an AES key of the device key store that the
 * host's key store stand-in does not make yet.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun oldPreferencesMoveToTheNewStores() = runBlocking {
        // Installed before any key-store access in this test.
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<PasswordApplication>()
        val koin = GlobalContext.get()
        // As the old app version wrote them.
        app.getSharedPreferences("${app.packageName}__c2auth_session_prefs", Context.MODE_PRIVATE).edit()
            .putString("c2_auth_token", "old-token")
            .putString("c2password_login_state", """{"email":"old@example.com","flags":{},"id":"pw-1","is_registered":true,
                "language":"en","name":"old","trial_used":false,"type":"syno"}""")
            .commit()
        // The zone and the domain select which service the migrated session points at.
        app.getSharedPreferences("c2password_settings", Context.MODE_PRIVATE).edit()
            .putString("c2zone", "EU").putString("c2domain", "PRODUCTION")
            .commit()

        koin.get<MigrationManager>().migrate()

        // The app's start then finds the migrated session, and through it the migrated account.
        assertTrue(koin.get<InitSessionUseCase>()())
        val session = (koin.get<SessionRepository>().getCurrentSession() as C2Result.Success).data!!
        assertEquals("pw-1", koin.get<AccountRepository>().account.first()!!.passwordUser.id)
        assertEquals("old-token", session.authUser.token)
        // Zone EU and domain PRODUCTION give this service URL.
        assertEquals("eu.service.example", session.domain.url)
        // The old login state is removed, so the next start does not migrate again.
        assertFalse(app.getSharedPreferences("${app.packageName}__c2auth_session_prefs", Context.MODE_PRIVATE).contains("c2password_login_state"))
    }
}
