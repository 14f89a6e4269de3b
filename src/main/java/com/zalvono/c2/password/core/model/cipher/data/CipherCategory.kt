/*
 * Lists the seven categories that a piece of cipher data can belong to.
 */
package com.zalvono.c2.password.core.model.cipher.data

/**
 * Category of cipher data.
 */
enum class CipherCategory {
    Login,
    Identity,
    BankAccount,
    CreditCard,
    EmailAccount,
    SecureNotes,
    WirelessRouter
}
