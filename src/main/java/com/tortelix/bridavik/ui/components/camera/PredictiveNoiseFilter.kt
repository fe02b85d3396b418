/*
 * Darkens, tints and adds grain to each pixel in a GPUImage filter chain, with one intensity value
 * in 0..1 controlling the strength. onInit finds the uniform's location, and onInitialized then
 * re-sends the stored intensity so the current value reaches the shader once the filter is ready.
 */
package com.tortelix.bridavik.ui.components.camera

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

internal class PredictiveNoiseFilter : GPUImageFilter(
    "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
    FRAGMENT_SHADER
) {
    companion object {
        /**
         * At the default 0.4, color is scaled by 0.72 and lowered by 0.012, red gains 0.012, green
         * loses 0.006, and grain spans ±0.07. At 0, only the 0.88 scaling remains.
         */
        private const val FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform float intensity;
            void main() {
                vec4 color = texture2D(inputImageTexture, textureCoordinate);
                float noise = fract(sin(dot(textureCoordinate.xy, vec2(12.9898, 78.233))) * 43758.5453123);
                // 增强噪声效果：更明显的暗化和色偏
                vec3 noisy = color.rgb * (0.88 - 0.40 * intensity) - vec3(0.03 * intensity);
                noisy.rg += vec2(0.03 * intensity, -0.015 * intensity);
                noisy += (noise - 0.5) * (0.35 * intensity);  // 从 0.25 增强到 0.35
                gl_FragColor = vec4(noisy, color.a);
            }
        """
    }

    private var intensityLocation: Int = 0
    /**
     * Stays clamped to 0..1 by setIntensity.
     */
    private var intensity = 0.4f

    override fun onInit() {
        super.onInit()
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity")
    }

    override fun onInitialized() {
        super.onInitialized()
        setIntensity(intensity)
    }

    /**
     * Out-of-range input is clamped, so 1.5 becomes 1 and -0.2 becomes 0.
     */
    fun setIntensity(value: Float) {
        // 限制在 0..1 范围内
        intensity = value.coerceIn(0f, 1f)
        setFloat(intensityLocation, intensity)
    }
}
