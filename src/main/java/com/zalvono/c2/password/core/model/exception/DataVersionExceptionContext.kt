/*
 * Tells DataVersionException whether the unsupported version came from normal or sharing data.
 */
package com.zalvono.c2.password.core.model.exception

enum class DataVersionExceptionContext{
    Normal,
    Sharing,
}
