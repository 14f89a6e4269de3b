// Stand-in for com.zalvono.sylibx.pushutil.common.PushUtil (part of the app maker's push library, which
// no file holds and no registry serves): written from SnsService's call only. Starts Firebase Messaging
// (the real package) and hands the current registration token on, as FcmService.onNewToken only fires
// when a token is issued or replaced.
package com.zalvono.sylibx.pushutil.common

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.zalvono.sylibx.pushutil.common.internal.PushCallbackUtil

object PushUtil {

    private const val TAG = "PushUtil"

    fun startPushService(context: Context) {
        val appContext = context.applicationContext
        runCatching {
            // Firebase reads its options from the app's string resources (google_app_id, ...).
            if (FirebaseApp.getApps(appContext).isEmpty()) {
                FirebaseApp.initializeApp(appContext)
            }
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    PushCallbackUtil.onReceiveRegisterToken(appContext, task.result!!)
                } else {
                    PushCallbackUtil.onErrorMessage(TAG, "Fetching the FCM token failed: ${task.exception}")
                }
            }
        }.onFailure {
            PushCallbackUtil.onErrorMessage(TAG, "Push service could not start: $it")
        }
    }
}
