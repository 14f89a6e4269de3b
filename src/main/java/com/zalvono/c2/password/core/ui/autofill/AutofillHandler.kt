package com.zalvono.c2.password.core.ui.autofill

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for managing autofill functionality.
 * Provides methods to control autofill state and a flow to observe its status.
 */
interface AutofillHandler {
    /**
     * StateFlow always holds a value, so collectors receive the current state at once.
     */
    val isAutofillEnabled: StateFlow<Boolean>
    fun toggleAutofill()
    fun enableAutofill()
    fun disableAutofill()
}
