/*
 * Two nulls match and one null does not; otherwise only authUser and domain are compared.
 */
package com.zalvono.c2.password.core.migration.model

fun AccountLegacy?.hasSameCredentialsAs(other: AccountLegacy?): Boolean =
    if (this == null && other == null) true
    else if (this == null || other == null) false
    else this.authUser == other.authUser && this.domain == other.domain
