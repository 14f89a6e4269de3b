/*
 * Holds build metadata; identifier joins build type and version, e.g. "release-1.2".
 */
package com.zalvono.c2.password.core.model

data class BuildInfo(
    val version: String,
    val buildType: String,
    val buildYear: String,
    val isDevBuild: Boolean,
    val versionCode: Long,
) {
    val identifier: String
        get() = "$buildType-$version"
}
