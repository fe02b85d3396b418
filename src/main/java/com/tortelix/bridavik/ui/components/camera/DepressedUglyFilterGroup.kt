/*
 * Chains white balance, saturation, contrast, a centered black vignette and the custom noise
 * filter, and sets all of them from one intensity.
 */
package com.tortelix.bridavik.ui.components.camera

import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/**
 * “越看越丑”滤镜：偏冷、略灰、轻晕影、轻噪点。
 */
class DepressedUglyFilterGroup : GPUImageFilterGroup(
    listOf(
        GPUImageWhiteBalanceFilter(),
        GPUImageSaturationFilter(),
        GPUImageContrastFilter(),
        GPUImageVignetteFilter(
            PointF(0.5f, 0.5f),
            floatArrayOf(0.0f, 0.0f, 0.0f),
            0.28f,
            0.88f
        ),
        DepressedNoiseFilter()
    )
) {

    /**
     * The casts depend on the order of the constructor list, so reordering that list breaks these
     * lookups.
     */
    private val whiteBalance = filters[0] as GPUImageWhiteBalanceFilter
    private val saturation = filters[1] as GPUImageSaturationFilter
    private val contrast = filters[2] as GPUImageContrastFilter
    private val vignette = filters[3] as GPUImageVignetteFilter
    private val noise = filters[4] as DepressedNoiseFilter

    /**
     * For example, t=0.5 gives a temperature of 4000, a tint of -32.5, a saturation of 0.575, a
     * contrast of 1.575, a vignette of 0.24 to 0.94 and noise of 0.525. The vignette values
     * override the constructor's 0.28 and 0.88.
     */
    fun updateIntensity(value: Float) {
        val t = value.coerceIn(0f, 1f)

        // 冷调：降低色温，并略偏冷色
        whiteBalance.setTemperature(5200f - 2400f * t)
        whiteBalance.setTint(0f - 65f * t)

        // 去饱和：更压抑
        saturation.setSaturation(1f - 0.85f * t)

        // 提高对比，让“冷脏感”更明显
        contrast.setContrast(1.05f + 1.05f * t)

        // 晕影 + 暗角增强
        vignette.setVignetteStart(0.33f - 0.18f * t)

        vignette.setVignetteEnd(0.9f + 0.08f * t)

        // 噪点：疲惫感颗粒干扰
        noise.setIntensity(0.85f * t + 0.1f)
    }
}
