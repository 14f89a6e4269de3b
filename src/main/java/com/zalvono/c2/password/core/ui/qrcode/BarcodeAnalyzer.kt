/*
 * Passes CameraX analysis frames, with their rotation, to an ML Kit scanner set to accept every
 * barcode format. The decoded values go to a callback, and the frame is released when the
 * asynchronous scan task finishes.
 */
package com.zalvono.c2.password.core.ui.qrcode

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(private val onSuccess: (result: String) -> Unit) : ImageAnalysis.Analyzer {
    private val scanner: BarcodeScanner
    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
        .build()

    init {
        scanner = BarcodeScanning.getClient(options)
    }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image

        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    if (!barcodes.isNullOrEmpty()) {
                        // Drops barcodes that have no raw value and joins the rest with commas, so
                        // "A" and "B" give "A,B"; if every value is null, the callback gets "".
                        val result = barcodes
                            .mapNotNull {
                                it.rawValue
                            }
                            .joinToString(",")
                        onSuccess(result)
                    }
                }
                .addOnCompleteListener {
                    // Runs on success and on failure, so the frame is closed either way; CameraX
                    // holds back further frames until it is.
                    imageProxy.close()
                }
        }
    }
}
