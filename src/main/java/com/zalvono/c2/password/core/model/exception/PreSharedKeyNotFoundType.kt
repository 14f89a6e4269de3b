package com.zalvono.c2.password.core.model.exception

/**
 * For sharing-related exceptions.
 */
enum class PreSharedKeyNotFoundType {

    /** Update account for shared tag. */
    UpdateAccountForSharedTag,

    /** Group is inactivated. */
    GroupInactivated,

    /** Need to reverify to continue the action. */
    ReVerifyToContinue,
}
