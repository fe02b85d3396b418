/*
 * Shows a front-camera preview through GPUImage filters, picking either the newer preview
 * composable or a legacy CameraX implementation. In the legacy path, a provider future fills a
 * state holder, and an AndroidView inflates a GPUImageView and keeps its filter matched to the
 * preset and ratio. Once both the provider and the view exist, an effect binds an ImageAnalysis
 * use case. On a single background thread, each frame is converted to NV21, rotated, pushed into
 * the view and then closed. Other effects pause and resume GL rendering with the lifecycle, and
 * release the camera and the thread when the composable leaves.
 */
package com.tortelix.bridavik.ui.components.camera

import android.content.Context
import android.graphics.ImageFormat
import android.opengl.GLSurfaceView
import android.util.Log
import android.util.Size
import android.view.LayoutInflater

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.tortelix.bridavik.R
import com.tortelix.bridavik.utils.camera.YuvToNv21

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.util.Rotation

import kotlin.jvm.internal.Ref

import java.util.concurrent.Executors

private const val TAG_LEGACY = "PredictiveUglyLegacy"

/**
 * 旧版相机预览实现（用于回退）。
 */
@Composable
private fun PredictiveUglyCameraPreviewLegacy(
    visible: Boolean,
    ratio: Float,
    modifier: Modifier = Modifier,
    preset: UglyPreviewPreset = UglyPreviewPreset.REALISTIC_BAD
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The main-thread executor only runs the provider future's listener, so the state write below
    // happens on the main thread.
    val cameraExecutor = remember { ContextCompat.getMainExecutor(context) }

    // 图像分析使用独立单线程 executor。
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }

    // Remembering the future keeps one instance across recompositions, so the LaunchedEffect keyed
    // on it starts only once.
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }
    // 统一保存引用，便于在销毁时安全解绑并关闭线程池。
    val cameraProvider = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val gpuImageView = remember { mutableStateOf<GPUImageView?>(null) }
    // These holders let the update lambda and the effects read the latest arguments without being
    // recreated for each new value.
    val currentVisible = rememberUpdatedState(visible)
    val currentPreset = rememberUpdatedState(preset)
    val currentRatio = rememberUpdatedState(ratio)

    LaunchedEffect(cameraProviderFuture) {
        // Writing the provider into state recomposes and restarts the binding effect with a
        // non-null provider. If get() throws, the provider stays null and the camera is never
        // bound.
        cameraProviderFuture.addListener({
            try {
                cameraProvider.value = cameraProviderFuture.get()
            } catch (throwable: Exception) {
                Log.e(TAG_LEGACY, "camera provider acquire failed", throwable)
            }
        }, cameraExecutor)
    }

    AndroidView(
        modifier = modifier,
        factory = { ctx: Context ->
            // 从布局中加载 GPUImageView
            val view = LayoutInflater.from(ctx).inflate(R.layout.camera_gpu_image_preview, null, false) as GPUImageView
            view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY)
            view.setScaleType(GPUImage.ScaleType.CENTER_CROP)
            if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                view.onResume()
            }
            view
        },
        update = { view: GPUImageView ->
            gpuImageView.value = view
            val filter = view.filter
            if (filter == null || !isSamePresetFilter(filter, currentPreset.value)) {
                // The filter is rebuilt only when the preset's filter shape does not match, so a
                // ratio change alone reuses the existing filter and only reapplies intensity.
                view.filter = currentPreset.value.createFilter()
            }
            view.filter?.let { currentFilter ->
                currentPreset.value.applyIntensity(currentFilter, currentRatio.value)
            }
        }
    )

    // Visibility is a key, so toggling it disposes the previous binding before this body decides
    // whether to bind or unbind.
    DisposableEffect(cameraProvider.value, gpuImageView.value, lifecycleOwner, visible) {
        val provider = cameraProvider.value ?: return@DisposableEffect onDispose { }
        val view = gpuImageView.value ?: return@DisposableEffect onDispose { }
        // Visibility is read only when this effect starts, and the effect restarts when visibility,
        // the provider, view or owner changes. When hidden, the camera is unbound and no analyzer is
        // set.
        if (!currentVisible.value) {
            provider.unbindAll()
            return@DisposableEffect onDispose { }
        }

        // Keep-only-latest with a queue depth of 1 drops frames while the analyzer is busy instead
        // of queuing them.
        val analysisUseCase = ImageAnalysis.Builder()
            .setTargetResolution(Size(640, 480))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setImageQueueDepth(1)
            .build()

        // A fresh counter is created each time the effect starts, so the count covers only the
        // current binding.
        val frameCount = Ref.IntRef()
        val previewCallback = ImageAnalysis.Analyzer { imageProxy ->
            analyzeImageProxy(frameCount = frameCount, gpuImageView = view, imageProxy = imageProxy)
        }
        analysisUseCase.setAnalyzer(analysisExecutor, previewCallback)

        try {
            // Unbinding everything first leaves this analysis use case as the only one bound. A
            // bind failure is logged, and the dispose block still runs.
            provider.unbindAll()
            provider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_FRONT_CAMERA,
                analysisUseCase
            )
        } catch (throwable: Exception) {
            Log.e(TAG_LEGACY, "bind camera failed", throwable)
        }

        onDispose {
            try {
                // Disposal unbinds only this use case, so a newer binding made by a restarted
                // effect is not touched.
                provider.unbind(analysisUseCase)
            } catch (ignored: Exception) {
            }
        }
    }

    // The observer is re-registered whenever the view instance changes, so it always pauses and
    // resumes the current view.
    DisposableEffect(lifecycleOwner, gpuImageView.value) {
        val view = gpuImageView.value ?: return@DisposableEffect onDispose { }
        // GL 渲染随宿主生命周期暂停与恢复。
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> view.onResume()
                Lifecycle.Event.ON_PAUSE -> view.onPause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // With a Unit key, this dispose runs only when the composable leaves composition. The camera
    // is unbound before the analyzer thread is shut down.
    DisposableEffect(Unit) {
        // 在页面离开组合树时兜底释放，避免后台仍占用摄像头。
        onDispose {
            try {
                cameraProvider.value?.unbindAll()
            } catch (ignored: Exception) {
            }
            analysisExecutor.shutdown()
        }
    }
}

/**
 * 处理单帧分析结果：转换为 NV21 后送入 GPUImage 渲染，最后关闭帧。
 */
internal fun analyzeImageProxy(
    frameCount: Ref.IntRef,
    gpuImageView: GPUImageView,
    imageProxy: ImageProxy
) {
    try {
        // The count is only incremented here and is not read anywhere in this file.
        frameCount.element += 1
        // GPUImage 输入为 NV21。其他格式需要将平面重排为连续 NV21。
        val nv21: ByteArray = if (imageProxy.format == ImageFormat.NV21) {
            // When the format is NV21, plane 0's remaining bytes are copied directly. Reading them
            // with get() advances the buffer position.
            if (imageProxy.planes.isNotEmpty()) {
                // 快路径：直接读取平面 0 作为 NV21 数据。
                val buffer = imageProxy.planes[0].buffer
                ByteArray(buffer.remaining()).also { buffer.get(it) }
            } else {
                YuvToNv21.imageProxyToNv21(imageProxy)
            }
        } else {
            YuvToNv21.imageProxyToNv21(imageProxy)
        }

        val rotation = imageProxy.imageInfo.rotationDegrees
        val gpuRotation = mapRotation(rotation)
        // For 90 or 270 this passes flipHorizontal=false and flipVertical=true, and for 0 or 180
        // the reverse. For example, rotation 90 gives setRotation(ROTATION_90, false, true).
        val flipAxis = rotation == 90 || rotation == 270
        gpuImageView.gpuImage.setRotation(
            gpuRotation,
            !flipAxis,
            flipAxis
        )
        // The width and height are the unrotated buffer dimensions. Rotation is applied by
        // GPUImage, not by the byte layout.
        gpuImageView.updatePreviewFrame(
            nv21,
            imageProxy.width,
            imageProxy.height
        )
    } catch (throwable: Exception) {
        Log.e(TAG_LEGACY, "analyze failed", throwable)
    } finally {
        // Closing in finally releases the frame even when conversion fails. CameraX delivers no
        // further frames until the current one is closed.
        imageProxy.close()
    }
}

/**
 * Returns true when the view's current filter already has the class, and for groups the child
 * count, that the preset builds. The when covers every preset value, so adding a preset requires a
 * new branch here.
 */
private fun isSamePresetFilter(
    current: GPUImageFilter,
    preset: UglyPreviewPreset
): Boolean {
    return when (preset) {
        UglyPreviewPreset.REALISTIC_BAD -> {
            current is PredictiveUglyFilterGroup &&
                current.filters.size == 5
        }

        UglyPreviewPreset.DEPRESSED -> {
            current is DepressedUglyFilterGroup &&
                current.filters.size == 5
        }

        UglyPreviewPreset.COOL_REALISTIC -> {
            current is CoolRealisticFilterGroup &&
                current.filters.size == 2
        }

        UglyPreviewPreset.HEAVY_REALISTIC -> {
            current is GPUImageFilterGroup &&
                current.filters.size == 2
        }

        UglyPreviewPreset.SKETCH -> {
            current is GPUImageSketchFilter
        }

        UglyPreviewPreset.EMBOSS -> {
            current is GPUImageEmbossFilter
        }

        UglyPreviewPreset.PIXELATION -> {
            current is GPUImagePixelationFilter
        }

        UglyPreviewPreset.TOON -> {
            current is GPUImageToonFilter
        }

        UglyPreviewPreset.EDGE_DETECTION -> {
            current is jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter
        }
    }
}

/**
 * 旋转角度映射：将 CameraX 的 rotationDegrees 映射为 GPUImage 的 Rotation，其他角度按不旋转处理。
 */
private fun mapRotation(rotation: Int): Rotation = when (rotation) {
    // Any other value, such as 45, falls through to NORMAL.
    90 -> Rotation.ROTATION_90
    180 -> Rotation.ROTATION_180
    270 -> Rotation.ROTATION_270
    else -> Rotation.NORMAL
}

/**
 * Chooses the preview once. Because the remembered flag has no key, a later change to
 * preferNewPreview does not switch implementations. The newer preview receives visible as
 * mirrorPreview and ratio as intensity.
 */
@Composable
fun PredictiveUglyCameraPreviewWithFallback(
    visible: Boolean,
    ratio: Float,
    modifier: Modifier = Modifier,
    preset: UglyPreviewPreset = UglyPreviewPreset.REALISTIC_BAD,
    preferNewPreview: Boolean = true
) {
    // 为 true 时使用旧版预览。
    val fallbackConsumed = remember { mutableStateOf(!preferNewPreview) }
    if (fallbackConsumed.value) {
        PredictiveUglyCameraPreviewLegacy(
            visible = visible,
            ratio = ratio,
            modifier = modifier,
            preset = preset
        )
    } else {
        PredictiveUglyCameraPreview(
            mirrorPreview = visible,
            intensity = ratio,
            modifier = modifier,
            preset = preset
        )
    }
}
