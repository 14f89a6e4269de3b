// Stand-in for androidx.camera.core.UseCase (CameraX is not served by any registry here):
// what a camera can be bound to, see ProcessCameraProvider.bindToLifecycle.
package androidx.camera.core

abstract class UseCase internal constructor()
