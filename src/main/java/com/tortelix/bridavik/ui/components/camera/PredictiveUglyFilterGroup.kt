/*
 * Chains white balance, saturation, contrast, vignette and PredictiveNoiseFilter in that order.
 * updateIntensity then maps one 0..1 value onto all five filters together.
 */
package com.tortelix.bridavik.ui.components.camera

import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

class PredictiveUglyFilterGroup : GPUImageFilterGroup(
    listOf(
        GPUImageWhiteBalanceFilter(),          // 白平衡
        GPUImageSaturationFilter(),         // 饱和度
        GPUImageContrastFilter(),         // 对比度
        GPUImageVignetteFilter(           // 晕影
            PointF(0.5f, 0.5f),
            floatArrayOf(0.0f, 0.0f, 0.0f),
            0.3f,
            0.85f
        ),
        PredictiveNoiseFilter() // 噪点
    )
) {
    /**
     * These casts index filters by position, so reordering the constructor list would make a cast
     * fail.
     */
    private val whiteBalance = filters[0] as GPUImageWhiteBalanceFilter
    private val saturation = filters[1] as GPUImageSaturationFilter
    private val contrast = filters[2] as GPUImageContrastFilter
    private val vignette = filters[3] as GPUImageVignetteFilter
    private val noise = filters[4] as PredictiveNoiseFilter

    fun updateIntensity(intensity: Float) {
        // Input outside 0..1 is clamped first, so -1 acts as 0 and 2 acts as 1. At 0 the settings
        // are temperature 5000, tint 0, saturation 1, contrast 1, vignette 0.35 to 0.88 and noise
        // 0.08. At 0.5 they become 4100, -25, 0.625, 1.4, 0.275 to 0.92 and 0.455. Until this is
        // called, the vignette keeps its constructor range of 0.3 to 0.85.
        val clamped = intensity.coerceIn(0f, 1f)
        whiteBalance.setTemperature(5000f - clamped * 1800f)
        whiteBalance.setTint(-clamped * 50f)
        saturation.setSaturation(1f - clamped * 0.75f)
        contrast.setContrast(1f + clamped * 0.8f)
        vignette.setVignetteStart(0.35f - clamped * 0.15f)
        vignette.setVignetteEnd(0.88f + clamped * 0.08f)
        noise.setIntensity(0.08f + clamped * 0.75f)
    }
}
