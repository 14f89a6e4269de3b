package com.zalvono.c2.password.core.model.exception

/**
 * Carried by AccountException to say which account condition stopped the request.
 */
enum class AccountErrorType {

    /** c2 User Not Subscribed */
    C2UserNotSubscribed,

    /** c2 User Not Licensed */
    C2UserNotLicensed,

    /** MSP Guest Not Subscribed */
    MspGuestNotSubscribed,

    MspGuestEKSkipped,
}
