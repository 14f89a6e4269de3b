/*
 * Lists three service environments, each paired with a bare host name without scheme.
 */
package com.zalvono.c2.password.core.migration.history.v0001_account

enum class AuthV0Domain(val url: String) {
    TEST("test.service.example"),
    STAGING("staging.service.example"),
    PRODUCTION("service.example");
}
