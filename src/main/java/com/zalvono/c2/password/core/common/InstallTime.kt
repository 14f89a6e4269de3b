/*
 * Returns the time the app package was first installed, in epoch milliseconds, as reported by the
 * package manager.
 */
package com.zalvono.c2.password.core.common

import android.content.Context

val Context.firstInstallTime: Long
    get() = this.packageManager
            .getPackageInfo(this.packageName, /* flags */ 0)
            .firstInstallTime
