/*
 * Runtime-visible marker put on functions that attach random UUID ids.
 */
package com.zalvono.c2.encryptionkey.model.keyset

@Retention(AnnotationRetention.RUNTIME)
annotation class DummyKeySetId
