/*
 * A single-pass shader that desaturates, darkens and cools the image, then adds fine and coarse
 * noise, with every step scaled by one intensity uniform.
 */
package com.tortelix.bridavik.ui.components.camera

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * “疲惫噪点”效果：去色、压暗、偏冷，并叠加高频颗粒与低频噪点。
 */
internal class DepressedNoiseFilter :
    GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER) {

    private var intensity = 0.6f
    /**
     * Stays 0 until onInit looks up the uniform in the linked program.
     */
    private var intensityLoc = 0

    override fun onInit() {
        super.onInit()
        intensityLoc = GLES20.glGetUniformLocation(program, "intensity")
    }

    override fun onInitialized() {
        super.onInitialized()
        // setIntensity calls made before onInit passed location 0, so the stored value is sent
        // again once the real location is known.
        setIntensity(intensity)
    }

    fun setIntensity(value: Float) {
        // Clamped here and again in the shader, so 1.4 is treated as 1.0.
        intensity = value.coerceIn(0f, 1f)
        setFloat(intensityLoc, intensity)
    }

    companion object {
        /**
         * At t=0 the shader mixes 0.35 toward gray, scales by 0.88, raises to 1.10, and sets grain
         * amplitudes of 0.10 and 0.05. At t=1 these become 0.80, 0.43, 1.85, 0.38 and 0.23. The
         * noise depends only on the texture coordinate and t, so the pattern stays fixed across
         * frames for a given intensity.
         */
        private const val FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform float intensity;

            float rand(vec2 co) {
                return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453123);
            }

            void main() {
                vec4 color = texture2D(inputImageTexture, textureCoordinate);
                float t = clamp(intensity, 0.0, 1.0);

                // 1) 轻度去色（更灰更颓）
                float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));
                vec3 c = mix(color.rgb, vec3(gray), 0.35 + 0.45 * t);

                // 2) 压暗 + 中间调更“脏”（pow > 1 会压暗中间调）
                c *= (0.88 - 0.45 * t);
                c = pow(max(c, 0.0), vec3(1.10 + 0.75 * t));

                // 3) 冷色偏移：减红、加蓝绿
                c.r -= 0.05 * t;
                c.g += 0.03 * t;
                c.b += 0.06 * t;

                // 4) 双层噪点：高频颗粒 + 低频脏污
                float n1 = rand(textureCoordinate * (700.0 + 300.0 * t)) - 0.5;
                float n2 = rand(textureCoordinate * (40.0 + 30.0 * t) + vec2(0.17, 0.73)) - 0.5;
                c += n1 * (0.10 + 0.28 * t);
                c += n2 * (0.05 + 0.18 * t);

                // 5) 微弱色偏噪点（更“疲惫”）
                c.rg += vec2(0.02 * t, -0.01 * t) * (n1 + 0.5 * n2);

                gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);
            }
        """
    }
}
