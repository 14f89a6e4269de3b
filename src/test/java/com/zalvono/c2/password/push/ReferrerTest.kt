/*
 * Checks install attribution under Robolectric. The application's Koin graph yields
 * GetUtmMetadataUseCase. The shadow package manager gains a Play Store package whose referrer
 * service binds to an in-test IGetInstallReferrerService, and a fresh ReferrerService built from
 * that graph queries it. The test polls until the stored source changes, then checks campaign and
 * medium from a single read.
 */
package com.zalvono.c2.password.push

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.priridor.c2.password.core.domain.account.GetUtmMetadataUseCase
import com.zalvono.c2.password.PasswordApplication
import com.zalvono.c2.password.data.referrer.util.ReferrerService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Install attribution from the Play Store's install referrer reaches the UTM metadata. */
@RunWith(RobolectricTestRunner::class)
class ReferrerTest {

    /**
     * Stops the global Koin context that the application started. Koin refuses a second start
     * while one is running, and the next test's application would attempt one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theInstallReferrerBecomesUtmMetadata() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<PasswordApplication>()
        val koin = GlobalContext.get()
        val utm = koin.get<GetUtmMetadataUseCase>()
        // The app started its ReferrerService on a device without the Play Store: nothing stored, plain "android".
        assertEquals("android", utm(clear = false).utmSource)

        // The host: a Play Store whose referrer service answers with the link the app was installed from.
        val playStore = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = playStore.packageName; versionCode = 80837300 })
        shadowOf(app.packageManager).addServiceIfNotPresent(playStore)
        // The intent filter for the bind action lets a bind by that action resolve to this
        // component.
        shadowOf(app.packageManager).addIntentFilterForService(playStore, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Binding to this component now connects in-process to the object below. Its c() answers
        // every request with the same referrer string.
        shadowOf(app).setComponentNameAndServiceForBindService(playStore, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", "utm_source=ads&utm_campaign=spring&utm_medium=cpc") }
        })
        ReferrerService(app, koin.get())
        // clear = false keeps the poll from consuming the stored referrer. The wait ends once the
        // source reads "android__ads", which is the plain source, then "__", then the referrer's
        // utm_source.
        await("referrer stored") { runBlocking { utm(clear = false).utmSource } == "android__ads" }
        val metadata = utm()
        assertEquals("spring", metadata.utmCampaign)
        assertEquals("cpc", metadata.utmMedium)
        // Read once: the referrer is cleared after use.
        assertEquals("android", utm().utmSource)
    }
}
