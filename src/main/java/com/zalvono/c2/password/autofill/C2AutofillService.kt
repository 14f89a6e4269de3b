/*
 * Serves Android autofill fill and save requests by parsing the newest view structure with
 * ViewNodeParser. The user counts as logged in when a Session resolves from the Koin root scope.
 * When logged in, a fill request turns the ciphers suggested for the parsed domain into a fill
 * response: a legacy one below Android 11, otherwise one that may include inline suggestions. When
 * not logged in, it builds a legacy response from an empty cipher list with autosave turned off. A
 * save request opens AutosaveActivity with the parsed domain, username and password.
 */
package com.zalvono.c2.password.autofill

import android.os.Build
import android.os.CancellationSignal
import android.service.autofill.AutofillService
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest

import com.priridor.c2.password.core.domain.cipher.rank.GetSuggestedAutofillCiphersUseCase
import com.zalvono.c2.password.AutofillActivity
import com.zalvono.c2.password.AutosaveActivity
import com.zalvono.c2.password.core.autofill.ViewNodeParser
import com.zalvono.c2.password.core.autofill.response.getFillResponse
import com.zalvono.c2.password.core.autofill.response.getLegacyFillResponse
import com.zalvono.c2.password.core.common.getTldPlusOne
import com.zalvono.c2.password.core.log.C2Log
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.autofill.AutosavePayload
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class C2AutofillService : AutofillService() {
    internal val c2Log: C2Log by inject()

    /**
     * Resolved on each access and used both as the intent context and as the response-building
     * context.
     */
    private val context get() = applicationContext

    private val preferencesRepository: PreferencesRepository by inject()
    private val getSuggestedAutofillCiphersUseCase: GetSuggestedAutofillCiphersUseCase by inject()

    override fun onSaveRequest(request: SaveRequest, callback: SaveCallback) {
        c2Log.i("AutofillService: onSaveRequest()")

        // Moves the work off the binder thread; the callback is answered from this coroutine.
        CoroutineScope(Dispatchers.Default).launch {
            // A session in the root scope means the user is logged in
            runCatching { getKoin().scopeRegistry.rootScope.get<Session>() }
                .getOrNull() ?: return@launch callback.onFailure("Not logged in")

            // A parse failure becomes a reported failure instead of an uncaught exception in the
            // coroutine.
            val viewNodeParser = try {
                // The last fill context holds the most recent screen state.
                ViewNodeParser(request.fillContexts.last().structure)
            } catch (e: Exception) {
                return@launch callback.onFailure("Failed to parse view node on autosave")
            }

            startActivity(
                AutosaveActivity.getIntent(
                    context,
                    payload = AutosavePayload(
                        domain = viewNodeParser.domain.getTldPlusOne(),
                        username = viewNodeParser.username,
                        password = viewNodeParser.password
                    )
                )
            )
            c2Log.i("AutofillService: onSaveRequest() success")
            // Success is reported once the activity is started, before the user has chosen to save
            // anything.
            callback.onSuccess()
        }
    }

    override fun onFillRequest(
        request: FillRequest,
        cancellationSignal: CancellationSignal,
        callback: FillCallback
    ) {
        c2Log.i("AutofillService: onFillRequest()")
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // A null response from handleFillRequest is passed through, which tells the system
                // there is nothing to offer.
                callback.onSuccess(handleFillRequest(request))
                c2Log.i("AutofillService: onFillRequest() success")
            } catch (e: Exception) {
                // The message may be null; the exception is still logged in full.
                callback.onFailure(e.message)
                c2Log.e("AutofillService: onFillRequest() failed", e)
            }
        }
    }

    /**
     * runCatching turns a failed Session lookup into null, so any lookup error is treated as
     * logged out.
     */
    internal suspend fun handleFillRequest(request: FillRequest): FillResponse? =
        if (runCatching { getKoin().scopeRegistry.rootScope.get<Session>() }.getOrNull() != null) {
            fillLoggedIn(request)
        } else {
            fillNotLoggedIn(request)
        }

    private suspend fun fillNotLoggedIn(request: FillRequest): FillResponse {
        val fillContext = request.fillContexts.last()
        // With no ciphers to offer, only the intent builder for AutofillActivity gives the
        // response something to open.
        return emptyList<AutofillCipher>().getLegacyFillResponse(
            context = context,
            parser = ViewNodeParser(fillContext.structure),
            buildIntent = { autofillInfo -> AutofillActivity.getIntent(context, autofillInfo, fillContext) },
            allowAutosave = false
        )
    }

    private suspend fun fillLoggedIn(request: FillRequest): FillResponse? {
        val fillContext = request.fillContexts.last()
        val viewNodeParser = ViewNodeParser(fillContext.structure)
        // Screens the parser cannot fill get no response at all.
        if (!viewNodeParser.canFill) return null

        // Matching is keyed on the parsed domain as it stands, not reduced the way the save path
        // reduces it.
        val matchedCiphers = getSuggestedAutofillCiphersUseCase(url = viewNodeParser.domain)
        c2Log.i("AutofillService: ${matchedCiphers.size} ciphers matched for domain ${viewNodeParser.domain}")

        // Below Android 11, use the legacy fill response without inline suggestions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return matchedCiphers.getLegacyFillResponse(
                context = context,
                parser = viewNodeParser,
                buildIntent = { autofillInfo -> AutofillActivity.getIntent(context, autofillInfo, fillContext) },
                allowAutosave = true
            )
        }

        // Reads the inline-autofill preference once; when it is off, the request becomes null and
        // no inline suggestions are asked for.
        val inlineRequest = request.inlineSuggestionsRequest.takeIf {
            preferencesRepository.preferences.first().inlineAutofill
        }
        // Same builder inputs as the legacy path, plus the inline request that may be null.
        return matchedCiphers.getFillResponse(
            context = context,
            parser = viewNodeParser,
            inlineSuggestionsRequest = inlineRequest,
            buildIntent = { autofillInfo -> AutofillActivity.getIntent(context, autofillInfo, fillContext) },
            allowAutosave = true
        )
    }
}
