/*
 * Drives the app's ClipboardHandler through Koin and checks two things: a copy writes a sensitive
 * clip, and it schedules one delayed clear as unique work, which WorkManager later runs through
 * the Koin worker factory. The test owns the WorkManager clock through the now field, so advancing
 * now is what makes the 30 s delay pass. The test then pumps the main looper until the work
 * finishes or ten seconds of real time elapse.
 */
package com.zalvono.c2.password.core.ui

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import com.zalvono.c2.password.data.preferences.di.preferencesModule
import com.zalvono.c2.password.di.clipboardModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// A plain Application: the test starts only the Koin modules it needs.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClipboardHandlerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val clipboard = context.getSystemService(ClipboardManager::class.java)!!

    /**
     * The clock lambda reads this field on every call, so changing it later moves WorkManager's
     * notion of time.
     */
    private var now = System.currentTimeMillis()

    // As the app starts it: Koin's worker factory builds the clear-clipboard worker with the
    // preferences of the signed-in session. WorkManager gets a clock the test moves past the delay,
    // and the process name Robolectric leaves out of applicationInfo, so it runs work in-process.
    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            modules(
                module { single { Session(AuthUser("user", null), Domain.GLOBAL_TEST) } },
                preferencesModule, clipboardModule,
            )
        }
        // Done after startKoin, because KoinWorkerFactory resolves workers from the global Koin
        // context when the work runs.
        WorkManager.initialize(
            context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setClock { now }
                .setDefaultProcessName(context.packageName).build(),
        )
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun copiesTheValueAndSchedulesOneClearThatKoinBuildsAndRuns() {
        val handler = GlobalContext.get().get<ClipboardHandler>()
        val workManager = WorkManager.getInstance(context)

        // Empty text does nothing: no clip reaches the clipboard and no clear is queued.
        handler.copy("")
        assertNull(clipboard.primaryClip)
        assertTrue(clearWork(workManager).isEmpty())

        handler.copy("first")
        handler.copy("s3cret")
        val clip = clipboard.primaryClip!!
        assertEquals("s3cret", clip.getItemAt(0).text.toString())
        assertTrue(clip.description.extras.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE))
        // The second copy replaces the first clear, so one clear waits 30 s after the last copy.
        val pending = clearWork(workManager).filter { it.state == WorkInfo.State.ENQUEUED }
        assertEquals(1, pending.size)
        assertEquals(30_000L, pending.single().initialDelayMillis)

        // Once the delay passes the worker runs; the clear-clipboard setting is off by default,
        // so the value stays.
        now += 31_000
        // The real-time bound means a worker that never finishes fails the final assertion instead
        // of hanging the test.
        val deadline = System.nanoTime() + 10_000_000_000
        while (clearWork(workManager).none { it.state.isFinished } && System.nanoTime() < deadline) {
            // Idling the main looper runs the tasks posted to it. The short sleep gives
            // WorkManager's background threads time to record the new work state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        // The clear enqueued earlier is picked by its id, so only the surviving clear is checked
        // even if the replaced one is still listed.
        assertEquals(WorkInfo.State.SUCCEEDED, clearWork(workManager).single { it.id == pending.single().id }.state)
        assertEquals("s3cret", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Every copy enqueues under this one unique name, which is how a later copy replaces the
     * earlier clear.
     */
    private fun clearWork(workManager: WorkManager) =
        workManager.getWorkInfosForUniqueWork("c2_password_clear_clipboard").get()
}
