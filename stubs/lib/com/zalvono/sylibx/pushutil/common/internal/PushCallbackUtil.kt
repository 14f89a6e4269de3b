// Stand-in for com.zalvono.sylibx.pushutil.common.internal.PushCallbackUtil (part of the app maker's
// push library, which no file holds and no registry serves): written from FcmService's calls only.
// Hands tokens and messages on to the callback registered with PushCallbackHelper; errors are logged.
package com.zalvono.sylibx.pushutil.common.internal

import android.content.Context
import android.util.Log
import com.zalvono.sylibx.pushutil.common.PushCallbackHelper
import com.zalvono.sylibx.pushutil.common.PushDebugLogger

object PushCallbackUtil {

    private const val TAG = "PushCallbackUtil"

    fun onReceiveRegisterToken(context: Context, token: String) {
        val callback = PushCallbackHelper.callback
            ?: return PushDebugLogger.log(TAG, "no callback registered, token dropped")
        callback.onReceiveRegisterToken(context, token)
    }

    fun onReceiveMessage(message: String) {
        val callback = PushCallbackHelper.callback
            ?: return PushDebugLogger.log(TAG, "no callback registered, message dropped")
        callback.onReceiveMessage(message)
    }

    fun onErrorMessage(tag: String, message: String) {
        Log.e(tag, message)
    }
}
