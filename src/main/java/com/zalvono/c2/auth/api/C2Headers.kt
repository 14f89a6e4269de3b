package com.zalvono.c2.auth.api

/**
 * The headers for C2 authentication.
 */
object C2Headers {
    /**
     * The authorization header carrying the access token.
     */
    const val AUTHORIZATION = "X-C2-Authorization"

    /**
     * The Digest header
     */
    const val DIGEST = "X-C2-Digest"

    /**
     * The Date header
     */
    const val DATE = "X-C2-Date"

    /**
     * The X-C2-Signature header
     */
    const val SIGNATURE = "X-C2-Signature"

    /**
     * The X-C2-Sign-Headers header
     */
    const val SIGN_HEADERS = "X-C2-Sign-Headers"

    /**
     * The X-C2-Time-Var header
     */
    const val TIME_VAR = "X-C2-Time-Var"

    /**
     * The X-C2-Public-Key
     */
    const val PUBLIC_KEY = "X-C2-Public-Key"

    /**
     * The X-C2-Host-Name
     */
    const val HOST_NAME = "X-C2-Host-Name"

    /**
     * The X-C2-Device-Name
     */
    const val DEVICE_NAME = "X-C2-Device-Name"
}
