// Stand-in for androidx.camera.core.ExperimentalGetImage (CameraX is not served by any registry here):
// the opt-in marker that guards ImageProxy.image.
package androidx.camera.core

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalGetImage
