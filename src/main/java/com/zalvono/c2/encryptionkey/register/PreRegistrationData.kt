/*
 * Holds the verification texts, salt and key iteration count shared by registration data.
 */
package com.zalvono.c2.encryptionkey.register

open class PreRegistrationData(
    val accountVerificationText: String,
    val recoveryVerificationText: String,
    val salt: String,
    val keyIterations: Long
) {
    companion object
}
