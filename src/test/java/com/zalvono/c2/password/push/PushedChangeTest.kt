/*
 * Checks that a cipher.created push makes the app fetch an item added elsewhere. The test creates
 * the messaging service and gives it a token before reaching the vault, then waits until the
 * backend pairs that token. Once Mail shows under All items, it clones the item on the server with
 * a clone-ciphers call under the account's session. It then routes the backend's pushes into the
 * service and pushes a cipher.created message. The list must end up showing two Mail rows.
 */
package com.zalvono.c2.password.push

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.Headers
import com.zalvono.c2.password.feature.cipher.ItemHost
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import stubs.server.Call
import stubs.server.Json
import stubs.server.StubServer
import stubs.server.obj

/** An item that another device of the same account adds reaches this app through a pushed "cipher.created". */
class PushedChangeTest : ItemHost() {
    @Test
    fun pushedCipherCreatedBringsTheServersNewItem() = launched {
        @Suppress("UNCHECKED_CAST")
        val fcm = Robolectric.buildService(Class.forName("com.zalvono.sylibx.pushutil.global.internal.FcmService")
            as Class<FirebaseMessagingService>).create().get()
        fcm.onNewToken("fcm-change-token")
        toVault()
        val backend = StubServer.shared.backend
        // The backend is read under its own lock, the same lock the clone below holds.
        compose.waitUntil(30_000) { synchronized(backend) { backend.sns.pairings.values.any { it["registration_id"] == "fcm-change-token" } } }
        val id = created(login("Mail"))
        compose.onAllNodesWithText("Category")[0].performClick()
        await("All items")
        compose.onAllNodesWithText("All items")[0].performClick()
        await("Mail")

        // The other device duplicates the item on the server, which tells the account's paired devices.
        val accountId = runBlocking { GlobalContext.get().get<AccountRepository>().account.first()!!.passwordUser.id }
        synchronized(backend) {
            // getValue throws if the server holds no item under id.
            val item = backend.password.itemsBeside(id).getValue(id)
            // The call carries the server's stored item inside a ciphers list, so the copy is made
            // on the server side, not through the app.
            val clone = Call("POST", "password.us", "/api/v1/clone-ciphers", Headers(), Json.write(obj("ciphers" to listOf(item))).toByteArray())
            // The call runs under a session of this account, the last matching one among
            // backend.sessions.
            clone.session = backend.sessions.values.last { it.account.id == accountId }
            backend.password.router.dispatch(clone)
        }
        // pushSink hands every pushed message to the service as FCM data under msg.
        backend.sns.pushSink = { _, msg -> fcm.onMessageReceived(RemoteMessage.Builder("sns@fcm").addData("msg", msg).build()) }
        val msg = """{"raw_data":"","extra_data":{"account_id":"$accountId","client_id":"another-device","content":"",
            "main_account_id":"$accountId","region":"us","type":"cipher.created"}}"""
        // The push uses the event_category stored in the first pairing; !! fails the test if it
        // has none.
        backend.sns.push(backend.sns.pairings.values.first()["event_category"]!!, msg)
        // Two Mail rows: the original and the clone made on the server.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Mail")).fetchSemanticsNodes().size == 2 }
    }
}
