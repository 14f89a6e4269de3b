// Stand-in for com.zalvono.sylibx.applog.core.SyLog (the app maker's logging library, which no
// registry serves): written from C2Log's calls only. Each line goes to logcat and, once init ran and
// logging is enabled, to a daily file under the app's files dir, so logs can be read back later.
package com.zalvono.sylibx.applog.core

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SyLog {
    private var tag: String = "SyLog"
    private var logDir: File? = null
    @Volatile private var enabled = false

    fun init(context: Context, tag: String) {
        this.tag = tag
        logDir = File(context.filesDir, "applog").apply { mkdirs() }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun i(obj: Any?) = write(Log.INFO, obj.toString(), null)

    fun i(msg: String?) = write(Log.INFO, msg.toString(), null)

    fun i(msg: String?, vararg args: Any?) = write(Log.INFO, format(msg, args), null)

    fun i(msg: String?, throwable: Throwable?) = write(Log.INFO, msg.toString(), throwable)

    fun e(obj: Any?) = write(Log.ERROR, obj.toString(), null)

    fun e(msg: String?) = write(Log.ERROR, msg.toString(), null)

    fun e(msg: String?, vararg args: Any?) = write(Log.ERROR, format(msg, args), null)

    fun e(msg: String?, throwable: Throwable?) = write(Log.ERROR, msg.toString(), throwable)

    @Synchronized
    fun deleteAllLogFiles() {
        logFiles().forEach { it.delete() }
    }

    /**
     * Deletes the oldest files until the rest take at most maxBytes.
     */
    @Synchronized
    fun cleanUpLogFiles(maxBytes: Long) {
        var total = logFiles().sumOf { it.length() }
        for (file in logFiles().sortedBy { it.lastModified() }) {
            if (total <= maxBytes) break
            total -= file.length()
            file.delete()
        }
    }

    private fun logFiles(): List<File> = logDir?.listFiles()?.filter { it.isFile }.orEmpty()

    // A format that does not fit its arguments still logs the message and the arguments.
    private fun format(msg: String?, args: Array<out Any?>): String =
        runCatching { String.format(Locale.US, msg.toString(), *args) }
            .getOrElse { "$msg ${args.contentToString()}" }

    @Synchronized
    private fun write(priority: Int, msg: String, throwable: Throwable?) {
        if (!enabled) return
        val text = if (throwable == null) msg else "$msg\n${Log.getStackTraceString(throwable)}"
        Log.println(priority, tag, text)
        val dir = logDir ?: return
        val now = Date()
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(now)
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
        val level = if (priority == Log.ERROR) "E" else "I"
        // A full disk or a removed folder must not break the caller, so write errors are dropped.
        runCatching { File(dir, "$tag-$day.log").appendText("$time $level $text\n") }
    }
}
