/*
 * Koin module that registers the cipher view model and the attachment download worker, both built
 * by constructor injection.
 */
package com.zalvono.c2.password.feature.cipher

import com.zalvono.c2.password.core.notification.di.notifierModule
import com.zalvono.c2.password.feature.cipher.attachment.DownloadAttachmentWorker
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.androidx.workmanager.dsl.workerOf
import org.koin.dsl.module

val cipherModule = module {
    // Loading this module also loads the notifier definitions, so dependencies they provide can be
    // resolved.
    includes(notifierModule)

    viewModelOf(::CipherViewModel)
    workerOf(::DownloadAttachmentWorker)
}
