package com.zalvono.c2.password.core.ui.autofill

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.autofill.AutofillManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

public class C2AutofillHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    lifecycleOwner: LifecycleOwner,
) : AutofillHandler {

    private val autofillManager = context.getSystemService(AutofillManager::class.java)

    /**
     * A way to notify the handler to update it's state.
     *
     * For example, when we changed the autofill state by `enableAutofill()`, we have to update the
     * cached state of `isAutofillEnabled` immediately even when the observer hasn't gotten the
     * callback.
     */
    private val localStateNotifier = MutableSharedFlow<Unit>()

    /**
     * combine emits only after both sources have produced a value, so state is re-read on a
     * lifecycle return to STARTED or RESUMED (such as coming back from system settings) or on a
     * local notify.
     */
    override val isAutofillEnabled: StateFlow<Boolean> = combine(
        lifecycleOwner.lifecycle.currentStateFlow
            .filter { it == Lifecycle.State.STARTED || it == Lifecycle.State.RESUMED },
        localStateNotifier.onStart { emit(Unit) },
    ) { _, _ ->
        getAutofillState()
    }
        .stateIn(scope, SharingStarted.Eagerly, getAutofillState())

    private fun getAutofillState(): Boolean {
        // Any exception, including a null system service, reports autofill as disabled.
        return runCatching {
            autofillManager!!.hasEnabledAutofillServices()
        }
            .getOrDefault(false)
    }

    /**
     * To achieve the actual update state, we call `localStateNotifier.emit()` after the input block
     * is executed.
     */
    private fun runWithStateNotified(block: () -> Unit) {
        // The block and the notify run later on scope, so callers return before the state is
        // refreshed.
        scope.launch {
            block()
            localStateNotifier.emit(Unit)
        }
    }

    override fun enableAutofill() {
        runWithStateNotified {
            val intent = Intent(
                "android.settings.REQUEST_SET_AUTOFILL_SERVICE",
                Uri.parse("package:" + context.packageName),
            )
            context.startActivity(intent)
        }
    }

    override fun disableAutofill() {
        runWithStateNotified { autofillManager?.disableAutofillServices() }
    }

    /**
     * disableAutofill and enableAutofill launch their own coroutines, so this toggle sends a
     * second refresh after them.
     */
    override fun toggleAutofill() {
        scope.launch {
            if (getAutofillState()) {
                disableAutofill()
                // Short pause after disabling before the state is refreshed.
                delay(100)
            } else {
                enableAutofill()
            }
            localStateNotifier.emit(Unit)
        }
    }
}
