// Stand-in for com.zalvono.sylibx.pushutil.common.PushDebugLogger (part of the app maker's push library,
// which no file holds and no registry serves): written from FcmService's calls only. Writes to logcat.
package com.zalvono.sylibx.pushutil.common

import android.util.Log

object PushDebugLogger {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
