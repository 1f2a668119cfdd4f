/*
 * A surface a capture session draws to: CameraX's DeferrableSurface.
 */
package androidx.camera.core.impl

typealias L_2 = DeferrableSurface
