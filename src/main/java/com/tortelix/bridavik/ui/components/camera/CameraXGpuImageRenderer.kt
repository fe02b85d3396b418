/*
 * Setup has to happen in a fixed order. onSurfaceCreated makes the OES texture and its
 * SurfaceTexture. onSurfaceChanged then builds an offscreen framebuffer the size of the view and
 * only after that hands the SurfaceTexture out through the ready callback. onDrawFrame draws plain
 * black until both exist. The preset filter is built lazily in onDrawFrame and dropped whenever
 * the preset changes or the GL surface is recreated, so setter changes show on the next frame.
 * release deletes every GL object that this class created.
 */
package com.tortelix.bridavik.ui.components.camera

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.util.Size
import jp.co.cyberagent.android.gpuimage.GLTextureView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.Rotation
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Renders CameraX frames for [CameraXGpuImageTextureView]: the camera writes into a SurfaceTexture
 * on an external OES texture, [OesTo2DFilter] copies each frame into a 2D texture, and the
 * preset's GPUImage filter draws that texture to the view, turned by the camera rotation and
 * mirrored when asked. All calls but the two callback setters run on the GL thread.
 */
class CameraXGpuImageRenderer : GLTextureView.Renderer {

    /**
     * Called from the SurfaceTexture's frame listener, so each new camera frame asks the view for
     * one draw.
     */
    interface RenderRequestCallback {
        fun requestRender()
    }

    /**
     * Called only after onSurfaceChanged has sized the SurfaceTexture to the view, so the camera
     * can target a buffer of the right size.
     */
    interface SurfaceTextureReadyCallback {
        fun onSurfaceTextureReady(surfaceTexture: SurfaceTexture, size: Size)
    }

    private var renderRequestCallback: RenderRequestCallback? = null
    private var surfaceTextureReadyCallback: SurfaceTextureReadyCallback? = null
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Zero means "not created". deleteFrameBuffer and release test for it before deleting.
     */
    private var oesTextureId = 0
    private var frameBufferId = 0
    private var frameTextureId = 0
    private var width = 0
    private var height = 0
    private val oesFilter = OesTo2DFilter()
    private var preset = UglyPreviewPreset.REALISTIC_BAD
    /**
     * Null means the next onDrawFrame must build a filter from preset.
     */
    private var filter: GPUImageFilter? = null
    private var intensity = 0.4f
    private var mirrorPreview = false
    private var rotationDegrees = 0
    private val textureMatrix = FloatArray(16)
    /**
     * The four corners of the full clip-space quad, in the order bottom-left, bottom-right,
     * top-left, top-right. The next line gives the texture coordinate for each corner in the same
     * order.
     */
    private val cubeBuffer = floatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
    private val oesTextureBuffer = floatBuffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))

    fun setRenderRequestCallback(callback: RenderRequestCallback) {
        renderRequestCallback = callback
    }

    fun setSurfaceTextureReadyCallback(callback: SurfaceTextureReadyCallback) {
        surfaceTextureReadyCallback = callback
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        oesTextureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // A recreated surface gets a fresh SurfaceTexture on the new OES texture, so the previous
        // one is released first.
        surfaceTexture?.release()
        surfaceTexture = SurfaceTexture(oesTextureId).apply {
            setOnFrameAvailableListener { renderRequestCallback?.requestRender() }
        }
        oesFilter.init()
        // Dropped here so the next onDrawFrame builds the filter again on this surface.
        filter?.destroy()
        filter = null
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        this.width = width
        this.height = height
        GLES20.glViewport(0, 0, width, height)
        // Any earlier framebuffer and texture are deleted before new ones of the new size are
        // made.
        deleteFrameBuffer()
        val ids = IntArray(1)
        GLES20.glGenFramebuffers(1, ids, 0)
        frameBufferId = ids[0]
        GLES20.glGenTextures(1, ids, 0)
        frameTextureId = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextureId)
        // Passing null data allocates RGBA storage of width by height without uploading any
        // pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTextureId, 0)
        // Both are unbound so that later drawing targets the screen by default.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        filter?.onOutputSizeChanged(width, height)
        // Without a SurfaceTexture, because onSurfaceCreated has not run, the ready callback is
        // not sent.
        val texture = surfaceTexture ?: return
        // The camera's buffers then match the view: a 1080 by 1920 view gets 1080 by 1920 frames.
        texture.setDefaultBufferSize(width, height)
        surfaceTextureReadyCallback?.onSurfaceTextureReady(texture, Size(width, height))
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val texture = surfaceTexture ?: return
        // Before onSurfaceChanged there is no framebuffer, so the frame stays black.
        if (frameBufferId == 0) return
        // updateTexImage latches the newest camera frame into the OES texture. The transform
        // matrix is read after it because the matrix belongs to that frame.
        texture.updateTexImage()
        texture.getTransformMatrix(textureMatrix)
        oesFilter.setMatrix(textureMatrix)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        GLES20.glViewport(0, 0, width, height)
        // First pass: the OES camera frame is copied through the transform matrix into
        // frameTextureId.
        oesFilter.draw(oesTextureId, cubeBuffer, oesTextureBuffer)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        // Built on the GL thread with the current output size whenever setPreset or
        // onSurfaceCreated has cleared the filter.
        val current = filter ?: preset.createFilter().also { created ->
            created.ifNeedInit()
            created.onOutputSizeChanged(width, height)
            filter = created
        }
        // Applied on every frame so that a new setIntensity value shows without rebuilding the
        // filter.
        preset.applyIntensity(current, intensity)
        // Recomputed on every frame from the latest rotation and mirror flags. Mirroring is the
        // horizontal-flip argument, and the vertical flip is always passed as true.
        val coordinates = TextureRotationUtil.getRotation(rotation(), mirrorPreview, true)
        // Second pass: the chosen filter draws the 2D copy onto the screen with the rotated
        // coordinates.
        current.onDraw(frameTextureId, cubeBuffer, floatBuffer(coordinates))
    }

    fun setPreset(preset: UglyPreviewPreset) {
        // Choosing the same preset again while a filter exists does nothing. Any other call drops
        // the filter so the next frame builds the new preset.
        if (this.preset == preset && filter != null) return
        this.preset = preset
        filter?.destroy()
        filter = null
    }

    fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    fun setMirrorPreviewEnabled(enabled: Boolean) {
        mirrorPreview = enabled
    }

    fun setCameraRotationDegrees(degrees: Int) {
        rotationDegrees = degrees
    }

    /**
     * Frees the filters first, then the framebuffer and textures, then the SurfaceTexture. After
     * this, drawing stays black until a new surface is created.
     */
    fun release() {
        filter?.destroy()
        filter = null
        oesFilter.destroy()
        deleteFrameBuffer()
        if (oesTextureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(oesTextureId), 0)
            oesTextureId = 0
        }
        surfaceTexture?.release()
        surfaceTexture = null
    }

    /**
     * Only exactly 90, 180 and 270 rotate the image. Any other value, such as -90 or 360, draws it
     * unrotated.
     */
    private fun rotation(): Rotation = when (rotationDegrees) {
        90 -> Rotation.ROTATION_90
        180 -> Rotation.ROTATION_180
        270 -> Rotation.ROTATION_270
        else -> Rotation.NORMAL
    }

    private fun deleteFrameBuffer() {
        if (frameTextureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(frameTextureId), 0)
            frameTextureId = 0
        }
        if (frameBufferId != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(frameBufferId), 0)
            frameBufferId = 0
        }
    }

    /**
     * Four bytes per float in native order, as GL expects, and position is reset to 0 so reads
     * start at the first value. For example, 8 floats take 32 bytes.
     */
    private fun floatBuffer(values: FloatArray): FloatBuffer =
        ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(values)
            position(0)
        }
}
