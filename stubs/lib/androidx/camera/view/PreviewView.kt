// Stand-in for androidx.camera.view.PreviewView (CameraX is not served by any registry here):
// the view a Preview draws into. The stand-in camera has no picture, so it stays black.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView(context: Context) : FrameLayout(context) {
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}

    init {
        setBackgroundColor(Color.BLACK)
    }
}
