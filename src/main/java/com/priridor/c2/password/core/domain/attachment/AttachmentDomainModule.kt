/*
 * Koin builds a new DownloadAttachmentUseCase on each lookup, resolving its three dependencies.
 */
package com.priridor.c2.password.core.domain.attachment

import org.koin.dsl.module

val attachmentDomainModule = module {
    factory {
        DownloadAttachmentUseCase(get(), get(), get())
    }
}
