/*
 * Holds the flag that BiometricEffect watches: authenticate raises it, and the effect's callbacks
 * or a resume lower it through reset.
 */
package com.zalvono.c2.composable.effect

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class BiometricState(private val context: Context) {
	var isPromptOpen by mutableStateOf(false)

	fun canAuthenticate(): Boolean {
		val biometricManager = BiometricManager.from(context)
		val authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK
		val result = biometricManager.canAuthenticate(authenticators)
		// Any status other than success, such as no hardware or nothing enrolled, yields false.
		return result == BiometricManager.BIOMETRIC_SUCCESS
	}

	fun authenticate() {
		isPromptOpen = true
	}

	internal fun reset() {
		isPromptOpen = false
	}
}
