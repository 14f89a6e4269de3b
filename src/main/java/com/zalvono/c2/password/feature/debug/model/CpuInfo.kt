/*
 * Records the processor count that the runtime reports at the moment an instance is built with
 * defaults.
 */
package com.zalvono.c2.password.feature.debug.model

data class CpuInfo(
    val cores: Int = Runtime.getRuntime().availableProcessors(),
)
