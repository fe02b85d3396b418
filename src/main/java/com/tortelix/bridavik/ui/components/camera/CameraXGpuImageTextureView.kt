/*
 * Renders CameraX preview frames on a GL texture view through CameraXGpuImageRenderer, drawing
 * only when a render is requested. The renderer reports when its SurfaceTexture is ready; the view
 * caches that texture and gives a Surface wrapping it to the latest CameraX SurfaceRequest.
 * Preset, intensity, mirror and rotation changes run on the GL thread through queueEvent, and each
 * is followed by a render request. Frames arrive only after surfaceProvider has been set on a
 * Preview.
 */
package com.tortelix.bridavik.ui.components.camera

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Size
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.core.content.ContextCompat
import jp.co.cyberagent.android.gpuimage.GLTextureView
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 基于 GLTextureView 的相机渲染视图。
 *
 * 功能：
 * - 通过 CameraX Preview 的 SurfaceProvider 接收相机帧（SurfaceRequest）
 * - 使用 CameraXGpuImageRenderer 执行具体渲染
 */
class CameraXGpuImageTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLTextureView(context, attrs) {

    /**
     * Created lazily by the surfaceProvider getter and then reused, so every read returns the same
     * provider instance.
     */
    private var surfaceProviderField: Preview.SurfaceProvider? = null
    private val renderer = CameraXGpuImageRenderer()
    /**
     * The latest texture reported by the renderer, so a SurfaceRequest that arrives after the
     * texture exists can be served at once.
     */
    private var lastReadySurfaceTexture: SurfaceTexture? = null
    private var lastReadySize: Size? = null
    /**
     * Replaced by each new SurfaceRequest, so later texture-ready events give a new Surface only
     * to the most recent request.
     */
    private var surfaceTextureReadyListener: ((SurfaceTexture, Size) -> Unit)? = null
    /**
     * Written on the calling thread before the GL work is queued, so a second call with an equal
     * preset queues nothing.
     */
    private var lastAppliedPreset: UglyPreviewPreset? = null
    /**
     * Runs the Surface release callback and the transformation info listener.
     */
    private val mainExecutor: Executor = ContextCompat.getMainExecutor(context)
    private val isRendererSet = AtomicBoolean(false)

    init {
        // Asks for an OpenGL ES 2.0 context and is set before the renderer is attached.
        setEGLContextClientVersion(2)
        // With RENDERMODE_WHEN_DIRTY, nothing is drawn unless requestRender is called, so this
        // callback is how new frames get drawn.
        renderer.setRenderRequestCallback(object : CameraXGpuImageRenderer.RenderRequestCallback {
            override fun requestRender() {
                this@CameraXGpuImageTextureView.requestRender()
            }
        })
        renderer.setSurfaceTextureReadyCallback(object : CameraXGpuImageRenderer.SurfaceTextureReadyCallback {
            override fun onSurfaceTextureReady(surfaceTexture: SurfaceTexture, size: Size) {
                notifySurfaceTextureReady(surfaceTexture, size)
            }
        })
        setRenderer(renderer)
        renderMode = RENDERMODE_WHEN_DIRTY
        isRendererSet.set(true)
    }

    /**
     * 为 CameraX 提供 Surface：纹理已就绪时立即提供，之后每次纹理就绪时再次提供
     */
    val surfaceProvider: Preview.SurfaceProvider
        get() {
            if (surfaceProviderField == null) {
                surfaceProviderField = Preview.SurfaceProvider { request ->
                    fun provide(texture: SurfaceTexture) {
                        val surface = Surface(texture)
                        // Only this Surface wrapper is released when CameraX is done with it; the
                        // SurfaceTexture stays with the renderer.
                        request.provideSurface(surface, mainExecutor) { surface.release() }
                    }

                    attachTransformationInfoLogger(request)
                    val readyTexture = lastReadySurfaceTexture
                    // Either way the listener is set, so if the renderer later reports a new
                    // texture, the same request is provided again.
                    if (readyTexture != null) {
                        provide(readyTexture)
                        surfaceTextureReadyListener = { surfaceTexture, _ -> provide(surfaceTexture) }
                    } else {
                        surfaceTextureReadyListener = { surfaceTexture, _ -> provide(surfaceTexture) }
                    }
                }
            }
            return surfaceProviderField!!
        }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        queueEvent {
        }
    }

    fun release() {
        // Runs on the GL thread because the renderer holds GL resources.
        queueEvent { renderer.release() }
    }

    fun setMirrorPreviewEnabled(enabled: Boolean) {
        if (!isRendererSet.get()) {
            return
        }
        queueEvent {
            renderer.setMirrorPreviewEnabled(enabled)
            requestRender()
        }
    }

    fun setPreset(preset: UglyPreviewPreset) {
        if (!isRendererSet.get()) {
            return
        }
        val previous = lastAppliedPreset
        lastAppliedPreset = preset
        if (previous != preset) {
            queueEvent {
                renderer.setPreset(preset)
                requestRender()
            }
        }
    }

    fun setIntensity(intensity: Float) {
        if (!isRendererSet.get()) {
            return
        }
        queueEvent {
            renderer.setIntensity(intensity)
            requestRender()
        }
    }

    /**
     * 绑定TransformationInfo回调，将相机旋转角度同步给渲染器
     */
    private fun attachTransformationInfoLogger(surfaceRequest: SurfaceRequest) {
        // The listener runs on the main executor, so each rotation value is passed to the GL
        // thread before the renderer uses it.
        surfaceRequest.setTransformationInfoListener(mainExecutor) { info ->
            if (isRendererSet.get()) {
                val rotationDegrees = info.rotationDegrees
                queueEvent { renderer.setCameraRotationDegrees(rotationDegrees) }
            }
        }
    }

    private fun notifySurfaceTextureReady(surfaceTexture: SurfaceTexture, size: Size) {
        // Cached before the listener runs, so a request that arrives later still finds this
        // texture.
        lastReadySurfaceTexture = surfaceTexture
        lastReadySize = size
        surfaceTextureReadyListener?.invoke(surfaceTexture, size)
    }
}
