package com.zalvono.c2.password.data.password.cipher.model.share

data class SecurityOptions(val otpVerify:Boolean, val viewOnce:Boolean) {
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
