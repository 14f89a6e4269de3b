/*
 * Names one alert type to ignore for one hashed cipher id.
 */
package com.zalvono.c2.password.data.password.alert.model

data class UpdateVaultIgnoreAlertParams(
    val alertType: String,
    val cipherIdHash: String
)
