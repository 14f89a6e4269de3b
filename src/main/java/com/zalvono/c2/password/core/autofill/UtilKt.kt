package com.zalvono.c2.password.core.autofill

import android.app.assist.AssistStructure
import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest

/**
 * Downloads an image from the given URL using Coil and returns it as a Bitmap.
 * @receiver The context (Context).
 */
suspend fun Context.downloadImageWithCoil(url: String): Bitmap? {
    val request = ImageRequest.Builder(this)
        .data(url)
        .build()

    // A new loader is built on every call, so nothing is cached between downloads.
    val imageLoader = ImageLoader(this)
    // Suspends until the request finishes; a failure gives an error result instead of throwing,
    // and its drawable is null without an error image.
    val drawable = imageLoader.execute(request).drawable
    return drawable?.toBitmap()
}

/**
 * Gets the package name of the app that initiated the autofill request.
 * @return The package name as a string (String).
 * @receiver The AssistStructure object.
 */
fun AssistStructure.getPackageName(): String = activityComponent.packageName
