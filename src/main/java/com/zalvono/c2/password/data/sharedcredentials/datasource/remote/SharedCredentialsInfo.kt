/*
 * Common from/to view that lets both JSON shapes be flattened the same way.
 */
package com.zalvono.c2.password.data.sharedcredentials.datasource.remote

internal sealed interface SharedCredentialsInfo {
    val from: List<String>
    val to: List<String>
}
