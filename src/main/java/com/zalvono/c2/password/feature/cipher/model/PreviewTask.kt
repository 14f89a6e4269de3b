/*
 * Pairs a coroutine Job with a File so both are kept together.
 */
package com.zalvono.c2.password.feature.cipher.model

import java.io.File

import kotlinx.coroutines.Job

data class PreviewTask(
    val job: Job,
    val file: File
)
