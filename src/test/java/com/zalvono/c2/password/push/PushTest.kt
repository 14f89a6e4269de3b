/*
 * Exercises device pairing and an account-deleted push under Robolectric. fcmService builds the
 * messaging service class by name, so the test can call onNewToken and onMessageReceived the way
 * the push service would. After sign-in, the first token is given before MainActivity launches,
 * and the test waits for the SNS backend to hold a pairing with it. The test then replaces the
 * token and sends an account.deleted message for the signed-in account. The app must drop its
 * account, and the pairing with the second token must disappear.
 */
package com.zalvono.c2.password.push

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalvono.c2.password.MainActivity
import com.zalvono.c2.password.PasswordApplication
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The device pairs with the SNS site, and a pushed server event makes the app react. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = ApplicationProvider.getApplicationContext<PasswordApplication>()

    @After
    fun tearDown() = stopKoin()

    // The push service (the host) creates the app's messaging service as the manifest names it.
    private fun fcmService(): FirebaseMessagingService {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.zalvono.sylibx.pushutil.global.internal.FcmService") as Class<FirebaseMessagingService>
        // Each call builds and creates a new service instance.
        return Robolectric.buildService(type).create().get()
    }

    @Test
    fun devicePairsWithSnsAndAnAccountDeletedPushLogsOut() {
        signIn(app, "push-tests@example.com")
        val koin = GlobalContext.get()
        val sns = StubServer.shared.backend.sns
        // The token is handed over before launch; the pairing check below runs only once
        // MainActivity is up.
        fcmService().onNewToken("fcm-token-1")
        // The package's launch intent opens the app as a launcher tap would;
        // FLAG_ACTIVITY_NEW_TASK is needed to start it from the application context.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // use closes the scenario when the block ends, including after a failed wait.
        ActivityScenario.launch<MainActivity>(launch).use {
            // AuthViewModel pairs the device with the SNS site that the password server names.
            await("pairing") { sns.pairings.values.any { it["registration_id"] == "fcm-token-1" } }
            // A replaced token is sent to the SNS site as an update of the same pairing.
            fcmService().onNewToken("fcm-token-2")
            await("token update") { sns.pairings.values.any { it["registration_id"] == "fcm-token-2" } }
            // The account id fills both account fields of the message, so the push targets this
            // account.
            val accountId = runBlocking { koin.get<AccountRepository>().account.first()!!.passwordUser.id }
            val msg = """{"raw_data":"","extra_data":{"account_id":"$accountId","client_id":"another-device","content":"",
                "main_account_id":"$accountId","region":"us","type":"account.deleted"}}"""
            // The message JSON travels in the data map under the key msg.
            fcmService().onMessageReceived(RemoteMessage.Builder("sns@fcm").addData("msg", msg).build())
            // SnsMessageUseCase logs out: the account is gone and the device is unpaired.
            await("logout") { runBlocking { koin.get<AccountRepository>().account.first() } == null }
            await("unpair") { sns.pairings.values.none { it["registration_id"] == "fcm-token-2" } }
        }
    }
}
