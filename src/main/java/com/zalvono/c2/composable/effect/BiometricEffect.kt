/*
 * Shows a biometric prompt whenever a BiometricState flag is raised, and reports the outcome. A
 * caller gets the state from rememberBiometricState and calls authenticate to set the flag. This
 * composable then launches the prompt from an effect, and every callback path and each resume
 * clear the flag again.
 */
package com.zalvono.c2.composable.effect

import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.zalvono.c2.composable.util.getActivity

/**
 * Launch biometric(fingerprint) prompt.
 */
@Composable
fun BiometricEffect(
	state: BiometricState,
	title: String,
	subtitle: String? = null,
	description: String? = null,
	negativeButtonText: String,
	confirmationRequired: Boolean = false,
	onSuccess: () -> Unit,
	onError: () -> Unit = {},
) {
	// Resuming clears the flag, so a request still pending when the screen was paused is dropped
	// rather than relaunched.
	LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
		state.reset()
	}

	val callback = object : BiometricPrompt.AuthenticationCallback() {
		override fun onAuthenticationSucceeded(
			result: BiometricPrompt.AuthenticationResult
		) {
			state.reset()
			onSuccess()
		}

		// Only this path calls onError; onAuthenticationError, which fires for example on cancel
		// or the negative button, just clears the flag.
		override fun onAuthenticationFailed() {
			state.reset()
			onError()
		}

		override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
			state.reset()
		}
	}

	// The prompt is launched once from an effect while the flag is true, so every callback clears
	// it to stop repeat launches.
	if (state.isPromptOpen) {
		// If the context does not unwrap to a FragmentActivity, no prompt launches and the flag
		// stays true until a resume clears it.
		val activity = LocalContext.current.getActivity() as? FragmentActivity
		if (activity != null) {
			LaunchedEffect(activity) {
			val prompt = BiometricPrompt(
				activity,
				ContextCompat.getMainExecutor(activity),
				callback
			)

			val promptInfo = BiometricPrompt.PromptInfo.Builder()
				.setTitle(title)
				.apply {
					setConfirmationRequired(confirmationRequired)
					setNegativeButtonText(negativeButtonText)
					if (subtitle != null) {
						setSubtitle(subtitle)
					}
					if (description != null) {
						setDescription(description)
					}
				}
				.build()

			prompt.authenticate(promptInfo)
			}
		}
	}
}

@Composable
fun rememberBiometricState(): BiometricState {
	val context = LocalContext.current
	return remember { BiometricState(context) }
}
