package com.zalvono.c2.password.core.common

import android.content.Context
import androidx.biometric.BiometricManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * True when a biometric of at least the weak class is enrolled and usable, the same check
 * BiometricState makes before a prompt. Checked once each time the flow is collected.
 */
fun Context.getBiometricAvailability(): Flow<Boolean> = flow {
    val result = BiometricManager.from(this@getBiometricAvailability)
        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
    emit(result == BiometricManager.BIOMETRIC_SUCCESS)
}
