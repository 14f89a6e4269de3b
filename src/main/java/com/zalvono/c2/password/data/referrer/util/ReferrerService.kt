/*
 * Reads the Play install referrer when the service is built and saves its URL through
 * ReferrerRepository. The init block opens the client connection. The listener then reads the
 * referrer details and stores the URL on a background coroutine.
 */
package com.zalvono.c2.password.data.referrer.util

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.zalvono.c2.password.data.referrer.repository.ReferrerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferrerService(context: Context,
                      private val referrerRepository: ReferrerRepository) {

    private val client = InstallReferrerClient.newBuilder(context).build()
    private val listener = object : InstallReferrerStateListener {

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // Exceptions thrown while reading the details are caught and dropped.
            runCatching {
                // Any response code other than OK stores nothing.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val response: ReferrerDetails = client.installReferrer
                        val referrerUrl = response.installReferrer
                        // The update is a suspend call and the callback is not a coroutine, so it
                        // runs in a new IO scope.
                        CoroutineScope(Dispatchers.IO).launch {
                            referrerRepository.updateReferrerUrl(referrerUrl)
                        }
                    }
                }
            }
        }

        override fun onInstallReferrerServiceDisconnected() {
        }
    }

    init {
        // Property initializers run first, so client and listener already exist here.
        client.startConnection(listener)
    }
}
