/*
 * Shows a live front-camera preview inside Compose through a CameraXGpuImageTextureView that
 * renders frames with the chosen preset and intensity. The camera provider is fetched
 * asynchronously into state, and the AndroidView stores its view in state too. Once both exist, an
 * effect binds a Preview use case to the lifecycle owner, but only while mirrorPreview is true. A
 * lifecycle observer forwards resume and pause to the view. A final effect unbinds the camera and
 * releases the view when the composable leaves.
 */
package com.tortelix.bridavik.ui.components.camera

import android.content.Context
import android.util.Log
import androidx.camera.core.Preview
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

// 摄像头预览：画面交给 CameraXGpuImageTextureView，按预设与强度渲染，仅用于显示。
private const val TAG = "PredictiveUglyPreview"

@Composable
fun PredictiveUglyCameraPreview(
    mirrorPreview: Boolean,
    intensity: Float,
    modifier: Modifier = Modifier,
    showFrame: Boolean = false,
    preset: UglyPreviewPreset = UglyPreviewPreset.REALISTIC_BAD
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so recomposition reuses one executor and one provider future instead of
    // requesting them again.
    val mainExecutor = remember {
        androidx.core.content.ContextCompat.getMainExecutor(context)
    }
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }
    val cameraProvider = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val cameraXGpuView = remember { mutableStateOf<CameraXGpuImageTextureView?>(null) }
    // These wrappers let the AndroidView update lambda and the effects read the newest argument
    // values without being re-created.
    val latestMirrorPreview = rememberUpdatedState(mirrorPreview)
    val latestIntensity = rememberUpdatedState(intensity)
    val latestPreset = rememberUpdatedState(preset)

    // If get() throws, the provider state stays null, so the binding effect below never binds a
    // camera.
    fun onProviderReady() {
        try {
            cameraProvider.value = cameraProviderFuture.get()
        } catch (err: Exception) {
            Log.e(TAG, "camera provider acquire failed", err)
        }
    }

    // Keyed on the remembered future, so the listener is attached once, and it runs on the main
    // executor so the state write happens on the main thread.
    LaunchedEffect(cameraProviderFuture) {
        cameraProviderFuture.addListener(::onProviderReady, mainExecutor)
    }

    AndroidView(
        factory = { ctx: Context ->
            CameraXGpuImageTextureView(ctx).also { view ->
                if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    // A view created while the owner is already resumed gets onResume here
                    // directly.
                    view.onResume()
                }
            }
        },
        modifier = modifier,
        update = { view ->
            cameraXGpuView.value = view
            view.setPreset(latestPreset.value)
            view.setIntensity(latestIntensity.value)
            view.setMirrorPreviewEnabled(showFrame)
        }
    )

    // The mirrorPreview check below is read when this effect starts, and a change to
    // mirrorPreview re-runs it.
    DisposableEffect(cameraProvider.value, cameraXGpuView.value, lifecycleOwner, mirrorPreview) {
        val provider = cameraProvider.value
        val gpuView = cameraXGpuView.value
        // Binding waits until both provider and view exist, and either one missing leaves a no-op
        // dispose.
        if (provider != null && gpuView != null) {
            // 未启用时只解绑，不再绑定预览
            if (!latestMirrorPreview.value) {
                provider.unbindAll()
                return@DisposableEffect onDispose { }
            }
            try {
                val useCase = Preview.Builder()
                    .build()
                    .apply {
                        setSurfaceProvider(gpuView.surfaceProvider)
                    }

                // Unbinding first leaves this Preview as the only bound use case.
                provider.unbindAll()
                // Binding to lifecycleOwner lets CameraX start and stop the camera with that
                // owner's lifecycle.
                provider.bindToLifecycle(lifecycleOwner, androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA, useCase)
            } catch (err: Exception) {
                Log.e(TAG, "bind camera failed", err)
            }
            // Runs when the provider, view, owner or mirrorPreview changes, and when the composable leaves.
            onDispose {
                try {
                    provider.unbindAll()
                } catch (err: Exception) {
                    Log.e(TAG, "unbind failed", err)
                }
            }
        } else {
            onDispose { }
        }
    }

    DisposableEffect(lifecycleOwner, cameraXGpuView.value) {
        val view = cameraXGpuView.value
        if (view == null) {
            return@DisposableEffect onDispose { }
        }
        // The observer captures this exact view, so the effect is keyed on the view and
        // re-registers when it changes.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> view.onResume()
                Lifecycle.Event.ON_PAUSE -> view.onPause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Keyed on Unit, so the dispose runs only when the composable leaves, and it reads state at
    // that moment to reach the last provider and view.
    DisposableEffect(Unit) {
        onDispose {
            try {
                cameraProvider.value?.unbindAll()
                cameraXGpuView.value?.release()
            } catch (err: Exception) {
                Log.e(TAG, "cleanup failed", err)
            }
        }
    }
}
