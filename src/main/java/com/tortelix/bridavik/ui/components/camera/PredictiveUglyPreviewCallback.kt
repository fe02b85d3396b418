/*
 * Serves as a CameraX ImageAnalysis.Analyzer that passes each frame's ImageProxy to
 * analyzeImageProxy, together with the shared Ref.IntRef holder and the GPUImageView.
 */
package com.tortelix.bridavik.ui.components.camera

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import jp.co.cyberagent.android.gpuimage.GPUImageView
import kotlin.jvm.internal.Ref

class PredictiveUglyPreviewCallback(
    @JvmField val holder: Ref.IntRef,
    @JvmField val imageView: GPUImageView
) : ImageAnalysis.Analyzer {
    override fun analyze(scope: ImageProxy) {
        analyzeImageProxy(holder, imageView, scope)
    }
}
