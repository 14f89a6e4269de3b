/*
 * Base for one versioned data migration: a subclass gives its version, reports through isRequired
 * whether work is needed, does it in migrate and tidies up in cleanup.
 */
package com.zalvono.c2.password.core.migration.model

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException

abstract class Migration {

    abstract val version: Int

    abstract suspend fun isRequired(): Boolean

    /**
     * These are declared as checked exceptions so that Java callers must handle IO and key store
     * failures.
     */
    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        CertificateException::class
    )
    abstract suspend fun migrate()

    /**
     * Perform cleanup action.
     */
    abstract fun cleanup()
}
