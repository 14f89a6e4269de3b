/*
 * Handles an autofill authentication request and answers it with a dataset for one stored cipher.
 * The request arrives as intent extras: a JSON-encoded AutofillAction and a FillContext, both
 * decoded lazily. If the action is Fill, the vault is unlocked and the cipher is loaded, the
 * activity answers at once. Otherwise it shows a Compose flow for sign-in and picking a cipher.
 * That flow either cancels or reaches fillCipher, which builds the result intent, may copy a TOTP
 * code, logs the autofill and finishes. getIntent builds the matching PendingIntent.
 */
package com.zalvono.c2.password

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.service.autofill.FillContext
import android.view.autofill.AutofillManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.zalvono.c2.password.app.AppScreen
import com.zalvono.c2.password.auth.AuthScreen
import com.zalvono.c2.password.autofill.AutofillScreen
import com.zalvono.c2.password.autofill.GoLoginBroScreen
import com.zalvono.c2.password.core.autofill.ViewNodeParser
import com.zalvono.c2.password.core.autofill.response.getDataset
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.core.model.cipher.loginData
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.common.cipher.TotpGenerator
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.lock.usecase.MarkActiveUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.priridor.c2.password.core.domain.activitylog.LogCipherActivityUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.random.Random
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class AutofillActivity : AppCompatActivity() {

    private val clipboardHandler: ClipboardHandler by inject()
    private val preferencesRepository: PreferencesRepository by inject()

    /**
     * Both non-null assertions throw if the extra is absent or decodes to null, so the launching
     * intent must carry the key that getIntent writes.
     */
    private val action by lazy {
        moshiSingleton.adapter(AutofillAction::class.java)
            .fromJson(intent.getStringExtra(AutofillAction.getKey())!!)!!
    }

    /**
     * parser wraps this context's structure, and both are only built when fillCipher first needs
     * them.
     */
    private val fillContext: FillContext by lazy {
        intent.getParcelableExtra(AUTOFILL_CONTEXT)!!
    }

    private val parser: ViewNodeParser by lazy {
        ViewNodeParser(fillContext.structure)
    }

    /**
     * Null for every action other than Fill.
     */
    private val cipherId: String?
        get() = (action as? AutofillAction.Fill)?.cipherId

    private val lockRepository: LockRepository by inject()
    private val cipherRepository: CipherRepository by inject()

    /**
     * Blocks the calling thread until the lock flow emits. Both parts must hold: unlocked but with
     * an id missing from the loaded map gives false, and the UI is shown.
     */
    private val canFillDirectly: Boolean
        get() = runBlocking { lockRepository.isUnlocked.first() } && // vault is open
            cipherId in cipherRepository.ciphers.value.keys // cipher exists

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // && short-circuits, so the blocking lock check runs only for Fill actions.
        if (action is AutofillAction.Fill && canFillDirectly) {
            // fill directly if possible
            fillCipher((action as AutofillAction.Fill).cipherId)
            // Returning here skips setContent, so no UI is drawn before finish.
            return
        }

        // vault locked or cipher unavailable: show the UI
        enableEdgeToEdge()

        setContent {
            PasswordApp {
                // Both the sign-in and key-setup branches offer only a screen whose close button
                // cancels. Only the unlocked content can pick a cipher.
                AppScreen(
                    login = { GoLoginBroScreen(onClose = ::cancel) },
                    content = {
                        AuthScreen(
                            encryptionKeySetup = { GoLoginBroScreen(onClose = ::cancel) },
                            content = {
                                AutofillScreen(action) { cipherId ->
                                    when (cipherId) {
                                        // A null selection means no cipher was chosen, so the
                                        // request is answered as cancelled.
                                        null -> cancel()
                                        else -> fillCipher(cipherId)
                                    }
                                }
                            },
                        )
                    },
                )
            }
        }
    }

    private fun fillCipher(cipherId: String) {
        // An id missing from the current map returns early without setting any result or
        // finishing.
        val cipher = cipherRepository.ciphers.value[cipherId] ?: return

        val datasets = getDataset(cipher, parser)

        val response = Intent()
        response.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, datasets)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // This extra only exists from API 31, hence the version guard.
            response.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT_EPHEMERAL_DATASET, true)
        }

        val preferences = runBlocking { preferencesRepository.preferences.first() }
        // A code is copied only when the preference is on and a secret is stored. A null result
        // from generateFrom skips the copy.
        val copyTotp = preferences.autoCopyTotp && cipher.loginData.totp.isNotBlank()
        if (copyTotp) {
            TotpGenerator.generateFrom(cipher.loginData.totp)
                ?.let { code -> clipboardHandler.copy(code) }
        }

        // Resolved through Koin only at this point, after the dataset is ready.
        val logCipherActivityUseCase: LogCipherActivityUseCase by inject()
        logCipherActivityUseCase.autofilled(cipher)

        // The result must be set before finish so the autofill framework receives the datasets.
        setResult(RESULT_OK, response)
        finish()
    }

    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Marks the session active on every touch or key event. Resolution failures are swallowed,
        // and then nothing is invoked.
        val koin = getKoin()
        // Ignore a missing MarkActiveUseCase definition
        runCatching { koin.scopeRegistry.rootScope.get<MarkActiveUseCase>() }
            .getOrNull()
            ?.invoke()
    }

    companion object {

        private const val AUTOFILL_CONTEXT = "autofill_context"

        /**
         * A random request code keeps FLAG_CANCEL_CURRENT from cancelling PendingIntents made for
         * earlier requests unless the codes happen to match. FLAG_IMMUTABLE stops the receiver
         * from altering the extras.
         */
        fun getIntent(context: Context, action: AutofillAction, fillContext: FillContext) =
            Intent(context, AutofillActivity::class.java).apply {
                putExtra(AutofillAction.getKey(), moshiSingleton.adapter(AutofillAction::class.java).toJson(action))
                putExtra(AUTOFILL_CONTEXT, fillContext)
            }.let { intent ->
                PendingIntent.getActivity(
                    context,
                    Random.nextInt(),
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            }
    }
}
