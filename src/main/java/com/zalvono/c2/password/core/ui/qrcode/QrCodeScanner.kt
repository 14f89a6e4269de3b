/*
 * Shows a full-screen dialog with a back-camera preview, a dimmed overlay with a square scan
 * window, a title hint and a close button. QrCodeScanner binds a CameraX Preview and ImageAnalysis
 * to the current lifecycle owner. Frames go to BarcodeAnalyzer on the main executor, and each code
 * it reports is passed to onDismissRequest; dismissing the dialog or tapping the button passes
 * null instead. BarcodeMask and HintText size their squares with the same formula, so the hint's
 * placeholder lines up with the cleared window.
 */
package com.zalvono.c2.password.core.ui.qrcode

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zalvono.c2.composable.layout.C2Dialog
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

/**
 * onDismissRequest receives a scanned string or null and may be called more than once; the caller
 * decides whether to close the dialog.
 */
@Composable
fun QrCodeScanner(
    onDismissRequest: (String?) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one future across recompositions, so the factory and the dispose block use
    // the same provider.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }

    // Keyed on Unit, so this runs once when the scanner leaves composition. Without it the use
    // cases stay bound until lifecycleOwner itself is destroyed.
    DisposableEffect(Unit) {
        onDispose {
            // get() waits for the provider if it is not ready yet.
            cameraProviderFuture.get().unbindAll()
        }
    }

    C2Dialog(
        onDismissRequest = {
            onDismissRequest(null)
        }
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The factory runs once, when the view is first created, so the camera is bound a
            // single time rather than on every recomposition.
            AndroidView(
                factory = { context ->
                    // PreviewView
                    val previewView = PreviewView(context)

                    // Preview
                    val preview = Preview.Builder().build()
                    val cameraSelector = CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build()
                    preview.setSurfaceProvider(previewView.surfaceProvider)

                    // ImageAnalysis (QR Code)
                    val imageAnalyzer = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                    imageAnalyzer.setAnalyzer(
                        ContextCompat.getMainExecutor(context),
                        BarcodeAnalyzer { qrCode ->
                            // Handle the QR code result
                            onDismissRequest(qrCode)
                        }
                    )

                    // Use the provider
                    runCatching {
                        // Any exception from binding, for instance when no back-facing camera
                        // exists, is discarded and the preview stays empty.
                        cameraProviderFuture.get().bindToLifecycle(
                            lifecycleOwner,
                            cameraSelector,
                            preview,
                            imageAnalyzer
                        )
                    }

                    previewView
                }, modifier = Modifier.fillMaxSize()
            )

            // Children of the Box draw in order: the mask over the preview, then the hint, then
            // the button last so it sits on top and receives touches.
            BarcodeMask()
            HintText()
            DismissButton(onDismissRequest = { onDismissRequest(null) })
        }
    }
}

@Composable
private fun DismissButton(onDismissRequest: () -> Unit) {
    // The full-size Box places the button in its default top-start corner, 16 dp in from the
    // edges.
    Box(modifier = Modifier.fillMaxSize()) {
        C2IconButton(
            modifier = Modifier
                .padding(16.dp),
            icon = getP(R.drawable.icn_clear),
            tint = C2Theme.colors.lC4_0d7_KjU,
            resourceId = "dismiss",
            onClick = onDismissRequest
        )
    }
}

@Composable
private fun HintText() {
    val config = LocalConfiguration.current
    // Uses the same formula as BarcodeMask; with a 360 dp smallest width and 24 dp padding the
    // placeholder is a 312 dp square.
    val maskSize = config.smallestScreenWidthDp.dp - C2Theme.paddings.m9_D9Ej5fM * 2

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The whole column is centered, so the placeholder sits at the screen center only when the
        // parts above and below it are about equal in height.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                getS(R.string.title__scan_qr_code),
                color = C2Theme.colors.lC4_0d7_KjU,
                style = C2Theme.typography.lF5,
            )
            Height(C2Theme.paddings.m7_D9Ej5fM)

            // Placeholder matching the size of the scan mask
            Box(modifier = Modifier.size(maskSize))

            Height(C2Theme.paddings.m7_D9Ej5fM)
            // The empty Text takes roughly one line of height, balancing the title above so the
            // placeholder lands near the mask.
            Text("")
        }
    }
}

@Composable
private fun BarcodeMask() {
    val config = LocalConfiguration.current
    val density = LocalDensity.current
    val paddingPx = with(density) { C2Theme.paddings.m9_D9Ej5fM.toPx() }
    val cornerRadiusPx = with(density) { 8.dp.toPx() }
    val borderWidthPx = with(density) { 8.dp.toPx() }
    // smallestScreenWidthDp is the shorter screen side in either orientation, so the square also
    // fits in landscape.
    val screenWidthSizePx = with(density) { config.smallestScreenWidthDp.dp.toPx() }

    // The translucent black background is the dim layer, and the Canvas clears a window inside it
    // with BlendMode.Clear.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center
    ) {
        // A Canvas with no size modifier is 0×0, so size.width and size.height are 0 and every
        // offset below becomes minus half a side. This centers each square on the point where the
        // Box places the Canvas.
        Canvas(modifier = Modifier) {
            // Despite its name, this is the side of the outer square. At 3× density with 24 dp
            // padding it is 1080 − 2×72 = 936 px.
            val actualPaddingPx = screenWidthSizePx - paddingPx * 2
            val rect = Rect(
                offset = Offset(
                    (size.width - actualPaddingPx) / 2,
                    (size.height - actualPaddingPx) / 2
                ),
                size = Size(actualPaddingPx, actualPaddingPx)
            )

            // Draw the white frame, then clear its inside
            drawRoundRect(
                color = Color.White,
                topLeft = rect.topLeft,
                size = rect.size,
                cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
            )

            // The inner side is borderWidthPx shorter in total, so each visible frame edge is half
            // the border width. At 3× density that is 936 − 24 = 912 px, leaving a 12 px ring.
            val clearRect = Rect(
                offset = Offset(
                    (size.width - (actualPaddingPx - borderWidthPx)) / 2,
                    (size.height - (actualPaddingPx - borderWidthPx)) / 2
                ),
                size = Size(actualPaddingPx - borderWidthPx, actualPaddingPx - borderWidthPx)
            )

            drawRoundRect(
                color = Color.Transparent,
                topLeft = clearRect.topLeft,
                size = clearRect.size,
                cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                blendMode = BlendMode.Clear
            )

            // Each cut spans 2×gap, one third of the side, and is centered on an edge. Its 8 dp
            // stroke is wider than the ring, so it erases the frame there and leaves corner
            // brackets. For 936 px that is a 312 px cut with 312 px arms on either side.
            val gap = (actualPaddingPx / 6)

            // Left
            drawLine(
                color = Color.Transparent,
                start = clearRect.centerLeft - Offset(0f, gap),
                end = clearRect.centerLeft + Offset(0f, gap),
                strokeWidth = borderWidthPx,
                blendMode = BlendMode.Clear
            )

            // Right
            drawLine(
                color = Color.Transparent,
                start = clearRect.centerRight - Offset(0f, gap),
                end = clearRect.centerRight + Offset(0f, gap),
                strokeWidth = borderWidthPx,
                blendMode = BlendMode.Clear
            )

            // Top
            drawLine(
                color = Color.Transparent,
                start = clearRect.topCenter - Offset(gap, 0f),
                end = clearRect.topCenter + Offset(gap, 0f),
                strokeWidth = borderWidthPx,
                blendMode = BlendMode.Clear
            )

            // Bottom
            drawLine(
                color = Color.Transparent,
                start = clearRect.bottomCenter - Offset(gap, 0f),
                end = clearRect.bottomCenter + Offset(gap, 0f),
                strokeWidth = borderWidthPx,
                blendMode = BlendMode.Clear
            )
        }
    }
}
