// Stand-in for com.zalvono.sylibx.pushutil.common.PushCallbackHelper (part of the app maker's push
// library, which no file holds and no registry serves): written from SnsService's calls only. Holds the
// app's callback, to which PushCallbackUtil hands the tokens and messages that FcmService receives.
package com.zalvono.sylibx.pushutil.common

import android.content.Context

object PushCallbackHelper {

    interface Callback {
        fun onReceiveRegisterToken(context: Context, token: String)
        fun onReceiveMessage(message: String)
    }

    @Volatile
    internal var callback: Callback? = null
        private set

    fun init(callback: Callback) {
        this.callback = callback
    }
}
