/*
 * Drives the app's autofill service through Android's autofill framework, with Robolectric in
 * place of the system. loginForm builds a real activity with an email field and a password field,
 * stamps a component of the package com.example on its assist structure, and fill or submit hands
 * that form to the service as a fill or save request. Binder proxies catch the service's answer
 * and complete a future, and until keeps idling the main looper and the compose clock so posted
 * work runs while a test waits. Tests call saveLogin and open what the service answers through the
 * Dataset and Intent helpers.
 */
package com.zalvono.c2.password.autofill

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.content.Intent
import android.os.CancellationSignal
import android.os.Looper
import android.service.autofill.Dataset
import android.service.autofill.FillCallback
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.service.autofill.ISaveCallback
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import android.text.InputType
import android.view.inputmethod.InlineSuggestionsRequest
import android.widget.EditText
import android.widget.LinearLayout
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.AutosaveActivity
import com.zalvono.c2.password.PasswordApplication
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender

/**
 * The host's part for the autofill jobs (48–50): Android's autofill framework. It hands the app's service the login form
 * of the app com.example (the parser names it example.com) as a fill or save request, and opens what the service answers.
 */
abstract class AutofillHost : SignInHost() {
    /**
     * The test application is the app's own class, so its Koin container and services are live.
     */
    protected val context: PasswordApplication = ApplicationProvider.getApplicationContext()
    /**
     * Built on first use and reused for every fill and save request in the same test.
     */
    private val service by lazy { Robolectric.setupService(C2AutofillService::class.java) }

    // A login in the own vault, saved as the app saves one; returns its id.
    protected fun saveLogin(name: String, url: String, username: String, password: String, totp: String = ""): String {
        val data = LoginCipherData(name, username = username, password = password, totp = totp,
            urls = listOf(LinkedUrl(url, LinkedUrlMatchRule.TLD_PLUS_ONE)))
        // The login goes through the same use case as the app, into the vault "my-vault", and is
        // matched by its last two domain labels.
        val result = runBlocking { GlobalContext.get().get<CreateCipherUseCase>()(Cipher.empty(CipherType.Login, "my-vault").copy(data = data)) }
        // A failed save is not a Success, so the cast throws and the test fails at this point.
        return (result as C2Result.Success).data
    }

    private fun loginForm(username: String, password: String): FillContext {
        // A real, set-up activity gives the fields autofill ids and a window for the assist
        // structure to read.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The hint marks this field as the username field, the same shape ViewNodeParserTest finds
        // as one.
        val user = EditText(activity).apply { hint = "Email"; setText(username) }
        activity.setContentView(LinearLayout(activity).apply {
            addView(user)
            addView(EditText(activity).apply {
                // The password variation of the input type is what marks the second field as the
                // password field.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                setText(password)
            })
        })
        // The hidden constructor builds the structure from the activity's windows; the component's
        // package com.example is what the parser turns into the domain example.com.
        val structure = AssistStructure::class.java
            .getConstructor(Activity::class.java, Boolean::class.java, Int::class.java)
            .newInstance(activity, true, 0)
            .apply { setActivityComponent(ComponentName("com.example", "com.example.Login")) }
        // The focused field is the username field, and request id 1 matches the id of the
        // FillRequest built in fill().
        return FillContext(1, structure, user.autofillId)
    }

    // The framework's callbacks wrap its binder interfaces; a proxy of each plays the system side.
    private fun <T> binder(type: Class<T>, answer: (String, Array<Any?>) -> Unit): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args ?: emptyArray()); null
        })

    // Waits while the main looper and the compose clock run: the service and the screens post to the main thread.
    protected fun until(done: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    // An activity of the app closes itself (the host does not destroy it after finish()).
    protected fun <A : Activity> ActivityScenario<A>.awaitClosed() {
        var closed = false
        // onActivity runs on the main thread, so the flag is read again on each poll until the
        // activity reports it is finishing.
        until { onActivity { closed = it.isFinishing }; closed }
    }

    /**
     * Once the future is done, get with a zero timeout returns at once: the value, or an
     * ExecutionException that wraps the AssertionError a failure callback stored.
     */
    private fun <T> CompletableFuture<T>.await(): T = until(::isDone).let { get(0, TimeUnit.SECONDS) }

    // inline: the keyboard's request for inline suggestions, which the framework hands on with the fill request.
    protected fun fill(inline: InlineSuggestionsRequest? = null): FillResponse {
        val result = CompletableFuture<FillResponse>()
        // The form is sent empty, as before the user types; the optional inline request travels
        // with it.
        service.onFillRequest(FillRequest(1, listOf(loginForm("", "")), emptyList(), null, 0, inline, null), CancellationSignal(),
            FillCallback(binder(IFillCallback::class.java) { name, args ->
                if (name == "onSuccess") result.complete(args[0] as FillResponse)
                // In the fill callback the failure message comes after the request id, hence
                // args[1]; the save callback below has it first.
                if (name == "onFailure") result.completeExceptionally(AssertionError(args[1]))
            }, 1))
        // Blocks while idling the looper; a service that never answers fails in until after 30
        // seconds.
        return result.await()
    }

    // The intent each dataset's authentication opens, and the action it carries.
    protected fun Dataset.intent(): Intent = shadowOf((authentication as RoboIntentSender).pendingIntent).savedIntent
    /**
     * Both !! fail the test when the extra is missing or its JSON decodes to null.
     */
    protected fun Intent.action(): AutofillAction =
        moshiSingleton.adapter(AutofillAction::class.java).fromJson(getStringExtra(AutofillAction.getKey())!!)!!

    // What a dataset fills in: the username, then the password.
    protected fun Dataset.texts() = fieldValues!!.map { it?.textValue?.toString() }

    // The user submits the form; the service starts autosave, whose intent is returned.
    protected fun submit(username: String, password: String): Intent {
        val saved = CompletableFuture<Unit>()
        // SaveCallback has no public constructor taking the binder interface, so the declared one
        // is made accessible.
        val callback = SaveCallback::class.java.getDeclaredConstructor(ISaveCallback::class.java).apply { isAccessible = true }
        // Unlike fill(), the form carries what the user typed, since a save request reports
        // submitted values.
        service.onSaveRequest(SaveRequest(arrayListOf(loginForm(username, password)), null, arrayListOf()),
            callback.newInstance(binder(ISaveCallback::class.java) { name, args ->
                if (name == "onSuccess") saved.complete(Unit)
                if (name == "onFailure") saved.completeExceptionally(AssertionError(args[0]))
            }))
        // Only after onSuccess is the autosave activity sure to have been started.
        saved.await()
        // Started activities are drained from the shadow application until the autosave one;
        // others before it are dropped, and if none comes the sequence ends on null and first()
        // throws.
        return generateSequence { shadowOf(context).nextStartedActivity }
            .first { it.component?.className == AutosaveActivity::class.java.name }
    }
}
