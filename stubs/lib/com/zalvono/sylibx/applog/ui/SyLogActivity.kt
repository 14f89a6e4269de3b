// Stand-in for the log viewer screen of com.zalvono.sylibx.applog (no registry serves it): one
// scrolling list of the lines in the daily files SyLog writes, oldest file first.
package com.zalvono.sylibx.applog.ui

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import java.io.File

class SyLogActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Logs"
        // SyLog.init writes to files/applog as <tag>-yyyyMMdd.log, so sorting by name sorts by day.
        val lines = File(filesDir, "applog").listFiles()?.filter { it.isFile }.orEmpty()
            .sortedBy { it.name }
            .flatMap { it.readLines() }
        val text = TextView(this).apply {
            typeface = Typeface.MONOSPACE
            setTextIsSelectable(true)
            setPadding(24, 24, 24, 24)
            this.text = if (lines.isEmpty()) "No logs" else lines.joinToString("\n")
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
