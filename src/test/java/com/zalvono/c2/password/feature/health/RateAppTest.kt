/*
 * Creating ten items through the use case brings up the rate prompt by itself, and the test
 * dismisses it with NOT NOW. The More hub's rate row then opens the dialog again, and Rate must
 * start an activity for the store page of this app's package.
 */
package com.zalvono.c2.password.feature.health

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The rate prompt comes by itself with the 10th item ("not now"), and from More, where Rate opens the app's store page. */
class RateAppTest : HealthHost() {
    @Test
    fun tenthItemAndMoreOfferRatingThatOpensTheStorePage() = launched {
        toVault()
        val create = GlobalContext.get().get<CreateCipherUseCase>()
        repeat(10) { n ->
            val login = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Item $n"))
            assertTrue(runBlocking { create(login) } is C2Result.Success)
        }
        // Tapping NOT NOW proves the prompt appeared and also clears it before navigating.
        tap("NOT NOW")
        toMore()
        tapTag("more_item_rate_app")
        await("CANCEL")
        tap("Rate")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The expected link is built from the package name, so it holds for any application id.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
    }
}
