package com.tortelix.bridavik.ui.components.camera

import app.dispatch.f0_2
import app.dispatch.h1_2
import jp.co.cyberagent.android.gpuimage.GPUImageView
import kotlin.jvm.internal.x_2

class PredictiveUglyPreviewCallback(
    @JvmField val holder: x_2,
    @JvmField val imageView: GPUImageView
) : f0_2 {
    /**
     * Each call forwards the stored holder and imageView, with the given scope, to
     * analyzeImageProxy.
     */
    override fun d(scope: h1_2) {
        analyzeImageProxy(holder, imageView, scope)
    }
}
