package com.zalvono.c2.password.data.password.cipher.model.share

import java.io.Serializable

// Serializable, as ShareOptions.saver keeps it in the saved instance state.
data class SecurityOptions(val otpVerify:Boolean, val viewOnce:Boolean) : Serializable {
    /**
     * Null flips the current OTP flag; a non-null value sets it outright.
     */
    fun withOtpToggled(to: Boolean? = null): SecurityOptions {
        return SecurityOptions(to ?: !otpVerify, viewOnce)
    }

    fun withViewOnceToggled(to: Boolean? = null): SecurityOptions {
        return SecurityOptions(otpVerify, to ?: !viewOnce)
    }
}
