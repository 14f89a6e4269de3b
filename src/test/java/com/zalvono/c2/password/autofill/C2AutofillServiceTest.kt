package com.zalvono.c2.password.autofill

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.os.CancellationSignal
import android.os.Looper
import android.service.autofill.FillCallback
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.service.autofill.ISaveCallback
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import android.service.autofill.Dataset
import android.view.autofill.AutofillManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.priridor.c2.password.core.domain.cipher.autofill.WatchAutofillCiphersUseCase
import com.priridor.c2.password.core.domain.encryptionkey.CreateEncryptionKeyUseCase
import com.priridor.c2.password.core.domain.encryptionkey.FinishKeySetupUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import org.junit.Rule
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.priridor.c2.password.core.domain.account.LoginUseCase
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.AutofillActivity
import com.zalvono.c2.password.AutosaveActivity
import com.zalvono.c2.password.PasswordApplication
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.core.model.autofill.AutosavePayload
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import stubs.host.AndroidKeyStoreStandIn
import stubs.host.Browser
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class C2AutofillServiceTest {

    private val app = ApplicationProvider.getApplicationContext<PasswordApplication>()
    @get:Rule
    val compose = createEmptyComposeRule()

    private val service = Robolectric.setupService(C2AutofillService::class.java)

    // The app's start initializes WorkManager once per JVM; the next test's start needs it cleared.
    @After
    fun tearDown() { stopKoin(); WorkManagerImpl.setDelegate(null) }

    // The login form of the app com.example (the parser names it example.com), as Android hands it over.
    private fun loginForm(): FillContext {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val username = EditText(activity).apply { hint = "Email"; setText("alice@example.com") }
        activity.setContentView(LinearLayout(activity).apply {
            addView(username)
            addView(EditText(activity).apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                setText("n3w-s3cret")
            })
        })
        val structure = AssistStructure::class.java
            .getConstructor(Activity::class.java, Boolean::class.java, Int::class.java)
            .newInstance(activity, true, 0)
            .apply { setActivityComponent(ComponentName("com.example", "com.example.Login")) }
        return FillContext(1, structure, username.autofillId)
    }

    // The framework's callbacks wrap its binder interfaces; a proxy of each plays the system side.
    private fun <T> binder(type: Class<T>, answer: (String, Array<Any?>) -> Unit): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args ?: emptyArray()); null
        })

    private fun fill(): FillResponse? {
        val result = CompletableFuture<FillResponse?>()
        val request = FillRequest(1, listOf(loginForm()), emptyList(), null, 0, null, null)
        service.onFillRequest(request, CancellationSignal(), FillCallback(binder(IFillCallback::class.java) { name, args ->
            if (name == "onSuccess") result.complete(args[0] as FillResponse?)
            if (name == "onFailure") result.completeExceptionally(AssertionError(args[1]))
        }, 1))
        return result.await()
    }

    // The service works off the main thread but may post to it (image loading); the main looper keeps running.
    private fun <T> CompletableFuture<T>.await(): T {
        repeat(600) {
            if (isDone) return get()
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100)
        }
        return get(0, TimeUnit.SECONDS)
    }

    // The action each dataset's authentication opens in AutofillActivity.
    private fun FillResponse.actions() = datasets!!.map { dataset ->
        val intent = shadowOf((dataset.authentication as RoboIntentSender).pendingIntent).savedIntent
        assertEquals(AutofillActivity::class.java.name, intent.component!!.className)
        moshiSingleton.adapter(AutofillAction::class.java).fromJson(intent.getStringExtra(AutofillAction.getKey())!!)
    }

    @Test
    fun withoutASessionTheFillPromptOffersOnlySearchAndAddThroughTheApp() {
        val response = fill()!!
        assertEquals(listOf(AutofillAction.Search("example.com"), AutofillAction.Create("example.com")), response.actions())
    }
}
