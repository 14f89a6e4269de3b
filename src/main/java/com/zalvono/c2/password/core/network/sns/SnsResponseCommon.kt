/*
 * Shared view of each reply's status fields, so ensureSuccessful can check any response type.
 */
package com.zalvono.c2.password.core.network.sns

interface SnsResponseCommon {
    val success: Boolean?
    val error: SnsErrorType?
    val errorInfo: String?
    val message: String?
}
