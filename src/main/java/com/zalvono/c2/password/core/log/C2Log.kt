/*
 * Wraps SyLog in a singleton that drops every logging and file call until init succeeds. init runs
 * the SyLog setup inside runCatching, so a throwing setup leaves the flag false and returns a
 * failed Result instead of crashing.
 */
package com.zalvono.c2.password.core.log

import android.content.Context
import com.zalvono.sylibx.applog.core.SyLog

object C2Log {
    /**
     * Set only after both SyLog calls return without throwing, and nothing here resets it to
     * false.
     */
    private var isInitialized: Boolean = false

    fun init(context: Context, tag: String): Result<Unit> {
        return kotlin.runCatching {
            SyLog.init(context, tag)
            SyLog.setEnabled(true)
            isInitialized = true
        }
    }

    private fun execute(block: () -> Unit) {
        if (!isInitialized) return
        block()
    }

    fun i(obj: Any?) = execute { SyLog.i(obj) }

    fun i(msg: String?) = execute { SyLog.i(msg) }

    fun i(msg: String?, vararg args: Any?) = execute { SyLog.i(msg, *args) }

    fun i(msg: String?, throwable: Throwable?) = execute { SyLog.i(msg, throwable) }

    fun e(obj: Any?) = execute { SyLog.e(obj) }

    fun e(msg: String?) = execute { SyLog.e(msg) }

    fun e(msg: String?, throwable: Throwable?) = execute { SyLog.e(msg, throwable) }

    fun e(msg: String?, vararg args: Any?) = execute { SyLog.e(msg, *args) }

    fun clear() = execute { SyLog.deleteAllLogFiles() }

    fun prune() = execute { SyLog.cleanUpLogFiles(10L * 1024L * 1024L) }
}
