/*
 * Receives Firebase Cloud Messaging callbacks and logs each one. It forwards new registration
 * tokens to PushCallbackUtil, along with the string under the "msg" data key. A message without
 * that key, or with a null or non-string value there, is reported through PushCallbackUtil's error
 * callback instead.
 */
package com.zalvono.sylibx.pushutil.global.internal

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalvono.sylibx.pushutil.common.PushDebugLogger
import com.zalvono.sylibx.pushutil.common.internal.PushCallbackUtil

internal class FcmService: FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        PushDebugLogger.log(TAG, "onNewToken -> token = $token")

        PushCallbackUtil.onReceiveRegisterToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        PushDebugLogger.log(TAG, "onMessageReceived -> remoteMessage = $remoteMessage")

        val from = remoteMessage.from
        val data = remoteMessage.data
        if(data.containsKey(PUSH_KEY__MSG)) {
            // The safe cast gives null for a null or non-string value, and the early return keeps
            // onReceiveMessage from being called.
            val message = data[PUSH_KEY__MSG] as? String
            if(message == null) {
                PushCallbackUtil.onErrorMessage(TAG, "A message from $from is null or not string.")
                return
            }
            PushDebugLogger.log(TAG, "message: $message")

            PushCallbackUtil.onReceiveMessage(message)

        } else {
            PushCallbackUtil.onErrorMessage(TAG, "A remoteMessage from $from doesn't contains the key: $PUSH_KEY__MSG")
        }

    }

    companion object {
        private val TAG = FcmService::class.java.simpleName

        private const val PUSH_KEY__MSG = "msg"
    }
}
