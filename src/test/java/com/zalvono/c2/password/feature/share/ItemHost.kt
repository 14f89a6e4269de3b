/*
 * Extends the cipher item host with share helpers. It adds a Koin accessor, a raw GET on the vault
 * service that returns parsed JSON, and a wrapper that shares an item through ShareCipherUseCase.
 */
package com.zalvono.c2.password.feature.share

import com.priridor.c2.password.core.domain.cipher.share.ShareCipherUseCase
import com.zalvono.c2.password.data.password.cipher.model.share.LinkExpiration
import com.zalvono.c2.password.data.password.cipher.model.share.SecurityOptions
import com.zalvono.c2.password.data.password.cipher.model.share.ShareOptions
import com.zalvono.c2.password.data.password.cipher.model.share.SharingType
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** The share jobs' part of the item host: a link made, the server read back. */
// Robolectric's own screen width (320dp), not the item host's 360dp: on a wider screen Robolectric gives a dialog that
// sizes to its content the full width, so the share dialog's AnimatedVisibility measures 320 and 360 in turn and never settles.
@Config(qualifiers = "w320dp-h470dp")
abstract class ItemHost : com.zalvono.c2.password.feature.cipher.ItemHost() {
    /**
     * A getter, so each use reads the Koin context that is current at that moment rather than one
     * captured at construction.
     */
    protected val koin get() = GlobalContext.get()

    /** A JSON answer of the vault service, read with the app's signed client as another client would. */
    protected fun server(path: String) = koin.get<OkHttpClient>()
        .newCall(Request.Builder().url("https://password.us.cloud.example$path").build()).execute().use { JSONObject(it.body!!.string()) }

    // An "anyone" link to item [id], viewed once (as Free forces), made through the app's share use case.
    protected fun shared(id: String, expiry: LinkExpiration = LinkExpiration.ThreeHours) = runBlocking {
        // Anyone sharing takes no recipients, so the list is empty; OTP verification is off and
        // the link can be viewed once.
        koin.get<ShareCipherUseCase>()(local(id), ShareOptions(expiry, SharingType.Anyone, emptyList(), SecurityOptions(otpVerify = false, viewOnce = true)))
    }
}
