/*
 * Cools the image by running white balance and then saturation, both set from one intensity value.
 */
package com.tortelix.bridavik.ui.components.camera

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/**
 * 冷调写实滤镜：降低色温 + 轻微降饱和
 */
class CoolRealisticFilterGroup : GPUImageFilterGroup(
    listOf(
        GPUImageWhiteBalanceFilter(),
        GPUImageSaturationFilter()
    )
) {

    private val whiteBalance = filters[0] as GPUImageWhiteBalanceFilter
    private val saturation = filters[1] as GPUImageSaturationFilter

    /**
     * For example, 0.5 gives a temperature of 4600, a tint of -15 and a saturation of 0.85. Values
     * outside 0 to 1 are clamped, so 2 acts like 1.
     */
    fun updateIntensity(value: Float) {
        val clamped = value.coerceIn(0f, 1f)
        whiteBalance.setTemperature(5200f - 1200f * clamped) // 5200K ~ 4000K
        whiteBalance.setTint(0f - 30f * clamped)      // 轻微偏青
        saturation.setSaturation(1f - 0.30f * clamped)
    }
}
