package com.zalvono.c2.password.core.model.exception

/**
 * For account-related exceptions.
 */
class AccountException(val type: AccountErrorType) : Exception()
