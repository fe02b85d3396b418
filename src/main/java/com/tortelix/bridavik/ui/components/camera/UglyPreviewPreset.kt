/*
 * Maps each preset to a fresh GPUImage filter and to a linear formula that turns the intensity
 * into that filter's parameter. The renderer builds a filter once per preset choice and reapplies
 * the intensity on every frame, so these formulas run often and set absolute values rather than
 * adjusting current ones.
 */
package com.tortelix.bridavik.ui.components.camera

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter

/**
 * The looks the camera mirror can take. Each preset builds its own filter, and applyIntensity
 * moves that filter's strength with an intensity clamped to 0..1; a filter of another preset is
 * left as it is.
 */
enum class UglyPreviewPreset {
    REALISTIC_BAD,
    DEPRESSED,
    COOL_REALISTIC,
    HEAVY_REALISTIC,
    SKETCH,
    EMBOSS,
    PIXELATION,
    TOON,
    EDGE_DETECTION;

    /**
     * Each call returns a new, uninitialised filter. The caller must initialise it and set its
     * output size.
     */
    fun createFilter(): GPUImageFilter = when (this) {
        REALISTIC_BAD -> PredictiveUglyFilterGroup()
        DEPRESSED -> DepressedUglyFilterGroup()
        COOL_REALISTIC -> CoolRealisticFilterGroup()
        HEAVY_REALISTIC -> GPUImageFilterGroup(listOf(GPUImageContrastFilter(), GPUImageSaturationFilter()))
        SKETCH -> GPUImageSketchFilter()
        EMBOSS -> GPUImageEmbossFilter()
        PIXELATION -> GPUImagePixelationFilter()
        TOON -> GPUImageToonFilter()
        EDGE_DETECTION -> GPUImageSobelEdgeDetectionFilter()
    }

    fun applyIntensity(filter: GPUImageFilter, intensity: Float) {
        // For example, 1.4 becomes 1 and -0.2 becomes 0.
        val t = intensity.coerceIn(0f, 1f)
        when (this) {
            REALISTIC_BAD -> (filter as? PredictiveUglyFilterGroup)?.updateIntensity(t)
            DEPRESSED -> (filter as? DepressedUglyFilterGroup)?.updateIntensity(t)
            COOL_REALISTIC -> (filter as? CoolRealisticFilterGroup)?.updateIntensity(t)
            // This relies on the contrast-then-saturation order built in createFilter. Contrast
            // runs from 1 to 2.5 and saturation from 1 down to 0.1, so t = 0.4 gives 1.6 and 0.64.
            HEAVY_REALISTIC -> (filter as? GPUImageFilterGroup)?.filters?.let { filters ->
                (filters.getOrNull(0) as? GPUImageContrastFilter)?.setContrast(1f + 1.5f * t)
                (filters.getOrNull(1) as? GPUImageSaturationFilter)?.setSaturation(1f - 0.9f * t)
            }
            // The sketch filter has no setting tied to intensity.
            SKETCH -> Unit
            // Emboss strength runs from 0.5 to 4.0.
            EMBOSS -> (filter as? GPUImageEmbossFilter)?.setIntensity(0.5f + 3.5f * t)
            // Pixel size runs from 1 to 30, so t = 0.4 gives 12.6.
            PIXELATION -> (filter as? GPUImagePixelationFilter)?.setPixel(1f + 29f * t)
            // Quantization levels fall from 20 to 4, so higher intensity means fewer colour steps.
            TOON -> (filter as? GPUImageToonFilter)?.setQuantizationLevels(20f - 16f * t)
            // Edge line size runs from 0.5 to 3.0.
            EDGE_DETECTION -> (filter as? GPUImageSobelEdgeDetectionFilter)?.setLineSize(0.5f + 2.5f * t)
        }
    }
}
