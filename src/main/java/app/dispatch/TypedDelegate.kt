/*
 * Adapts one target object to many callback interfaces at once. Each method casts target to the
 * type it needs and forwards the call, so one class can stand in for many small listeners,
 * resolvers and transforms. The opcode selects behavior only in onImageAvailable,
 * registerListener, invoke and onFutureSet; the other methods ignore it. For example, DispatchTask
 * builds one with opcode 24 around frame counters and sends it as an analytics event, which invoke
 * later applies to a PlaybackStatsListener.
 */
package app.dispatch

import analytics.EventTime
import analytics.PlaybackStatsListener
import android.graphics.RectF
import android.view.Display
import android.view.View
import androidx.media3.common.Metadata
import capture.ImageAvailableListener
import capture.ImageSource
import com.alipay.sdk.app.H5PayActivity
import com.tortelix.bridavik.ui.components.camera.CameraSurfaceHandler
import compose.WriteObserver
import concurrent.ObservableFuture
import extractor.SampleLocator
import extractor.StreamInfo
import functions.ObserverFunction
import functions.ValueHandler
import futureadapter.Completer
import futureadapter.FutureResolver
import futures.AsyncTransform
import futures.FutureUtils
import geometry.TransformGeometry
import http.CallListener
import http.HttpCall
import http.ListenerFactory
import insets.InsetsListener
import insets.WindowInsetsValue
import listutil.ListOps
import logging.CameraLog
import media.CueList
import media.MediaInfo
import media.PlaybackSettings
import media.PlayerListener
import media.TrackSelectionSettings
import preview.TextureViewPreview
import processing.OutputFutureHolder
import processing.OutputSpec
import processing.OutputTransform
import processing.SurfaceOutput
import result.ResultCallback
import session.CaptureSession
import session.SessionStateHolder
import snapshot.SnapshotRegistry
import state.StateValue
import tasks.SessionTask
import threading.ExecutorProvider
import tracing.TraceHooks
import videorelease.FrameReleaseHelper

/**
 * target has no static type, so if the opcode or interface used does not match the object passed,
 * the call fails with a ClassCastException only when the method runs.
 */
class TypedDelegate(
    val target: Any?,
    val opcode: Int,
) : PreviewRequestListener, ImageAvailableListener, androidx.media3.common.util.m_2<Any?>, ListenerFactory,
    ResultCallback, FutureResolver, SampleLocator, RotationListener, InsetsListener, AsyncTransform,
    androidx.lifecycle.e0_2<Any?> {

    /**
     * DispatchTask's opcode 14 calls this constructor with opcode 24, so invoke later adds the
     * counters to a PlaybackStatsListener.
     */
    constructor(eventTime: EventTime, target: Any?, opcode: Int) : this(target, opcode)

    constructor(eventTime: EventTime, target: Any?, value: Long) : this(target, 25)

    /**
     * The handler is read from the StateValue on every call, so if the handler is replaced, later
     * results go to the new one.
     */
    override fun onResult(result: Any?) {
        ((target as StateValue).value as ValueHandler).invoke(result)
    }

    /**
     * The input is ignored, and the same completionFuture is returned for every call.
     */
    override fun apply(input: Any?): ObservableFuture<*> {
        val state = target as CaptureRequestState
        return state.completionFuture
    }

    override fun onImageAvailable(reader: ImageSource?) {
        when (opcode) {
            // The count is increased under imageReader.lock before handleImage runs.
            1 -> {
                val imageReader = target as CountingImageReader
                synchronized(imageReader.lock) {
                    imageReader.acquiredCount++
                }
                imageReader.handleImage(reader)
            }

            else -> {
                // Any other opcode drains the reader: the latest image, if one is present, is
                // closed instead of used. An IllegalStateException thrown while acquiring it is
                // caught and only traced.
                try {
                    val image = reader!!.acquireLatestImage()
                    if (image != null) {
                        TraceHooks.mark()
                        CameraLog.debug(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: $image"
                        )
                        image.close()
                    } else {
                        CaptureException("Failed to acquire latest image", null)
                        TraceHooks.mark()
                    }
                } catch (e: IllegalStateException) {
                    CaptureException("Failed to acquire latest image", e)
                    TraceHooks.mark()
                }
            }
        }
    }

    override fun adjustReleaseTime(timeUs: Long): Long {
        val info = target as StreamInfo
        // The microsecond time is turned into a sample index. At 44,100 samples per second, timeUs
        // 500,000 gives 500,000 * 44,100 / 1,000,000 = 22,050, and that index is passed to f0_2.i
        // together with the bounds 0 and totalSamples - 1.
        val sampleIndex = timeUs * info.sampleRate / 1000000L
        return androidx.media3.common.util.f0_2.i(sampleIndex, 0L, info.totalSamples - 1L)
    }

    override fun create(call: HttpCall?): CallListener {
        // Every call gets the same listener, whatever call is passed.
        return target as CallListener
    }

    override fun onOutputReady(request: PreviewRequest) {
        val outputTexture = target as CameraSurfaceHandler
        outputTexture.handlePreviewRequest(request)
    }

    override fun applyRotation(event: RotationEvent) {
        for (entry in (target as Map<*, *>).entries) {
            val spec = entry.key as OutputSpec
            // Each output's rotation is the update's rotation minus the spec's own, negated when
            // the spec is mirrored, and then brought into 0..359. An update of 90 against a
            // mirrored spec of 0 gives -90, then (-90 % 360 + 360) % 360 = 270.
            var rotationDegrees = (event as RotationUpdate).rotationDegrees - spec.rotationDegrees
            if (spec.mirroring) {
                rotationDegrees = -rotationDegrees
            }
            val normalizedRect: RectF = TransformGeometry.NORMALIZED_RECT
            val normalizedDegrees = (rotationDegrees % 360 + 360) % 360
            (entry.value as OutputTransform).setRotation(normalizedDegrees, -1)
        }
    }

    override fun f(o: Any?) {
        val holder = target as SessionStateHolder
        holder.postValue(o)
    }

    fun registerListener() {
        when (opcode) {
            14 -> {
                val observer = target as ObserverFunction
                synchronized(SnapshotRegistry.lock) {
                    // Both branches build a new list with ListOps.append and assign it under
                    // SnapshotRegistry.lock instead of changing the existing list. Opcode 14
                    // registers an apply observer; every other opcode registers a write observer.
                    SnapshotRegistry.applyObservers = ListOps.append(observer, SnapshotRegistry.applyObservers as List<*>)
                }
            }

            else -> {
                val observer = target as WriteObserver
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.writeObservers = ListOps.append(observer, SnapshotRegistry.writeObservers as List<*>
                    )
                }
                // Only write-observer registration calls advance, and it does so after the lock
                // has been released.
                SnapshotRegistry.advance()
            }
        }
    }

    fun updateRefreshRate(display: Display?) {
        val helper = target as FrameReleaseHelper
        if (display != null) {
            // The refresh period is one second in nanoseconds divided by the refresh rate, and the
            // vsync offset is 80 percent of that period. At 60 Hz this gives 16,666,666 ns and
            // then 16,666,666 * 80 / 100 = 13,333,332 ns.
            helper.refreshPeriodNs = (1E09 / display.getRefreshRate()).toLong()
            helper.vsyncOffsetNs = helper.refreshPeriodNs * 80L / 100L
        } else {
            // Without a display, both values are set to the same constant.
            androidx.media3.common.util.b_2.x("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper.refreshPeriodNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun invoke(input: Any?) {
        // Each branch passes the target to the PlayerListener or PlaybackStatsListener given as
        // input. Opcodes not listed do nothing.
        when (opcode) {
            3 -> {
                val metadata = target as MediaInfo
                val listener = input as PlayerListener
                listener.onMediaMetadataChanged(metadata)
            }

            4 -> {
                val parameters = target as TrackSelectionSettings
                val listener = input as PlayerListener
                listener.onTrackSelectionParametersChanged(parameters)
            }

            5 -> {
                val cues = target as CueList
                val listener = input as PlayerListener
                listener.onCues(cues)
            }

            6 -> {
                val component = target as androidx.media3.exoplayer.a0_2
                val listener = input as PlayerListener
                // The metadata is read from component.a.M when invoked, not when the delegate was
                // built.
                listener.onMediaMetadataChanged(component.a.M)
            }

            7 -> {
                val metadata = target as Metadata
                val listener = input as PlayerListener
                listener.onMetadata(metadata)
            }

            23 -> {
                val parameters = target as PlaybackSettings
                val listener = input as PlaybackStatsListener
                listener.playbackParameters = parameters
            }

            24 -> {
                val counters = target as androidx.media3.exoplayer.g_2
                val listener = input as PlaybackStatsListener
                // The counters are added to the listener's running totals, so repeated events
                // accumulate.
                listener.droppedFrameCount += counters.g
                listener.skippedFrameCount += counters.e
            }

            else -> {
            }
        }
        return
    }

    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsValue?): WindowInsetsValue? {
        val view = target as View
        // The target view is passed to the helper along with the arguments, and the helper's
        // result is returned as the insets.
        return H5PayActivity.a(view, v, insets)
    }

    override fun onFutureSet(completer: Completer<Any?>?): Any? {
        // Each branch stores or links the completer and returns a label string for the future.
        // Opcode 13 links the target future to the completer on the inline executor, and any
        // opcode not listed schedules a SessionTask with opcode 3 on the session's executor.
        when (opcode) {
            13 -> {
                val future = target as ObservableFuture<*>
                FutureUtils.propagate(false, future, completer, ExecutorProvider.inlineExecutor())
                return "nonCancellationPropagating[$future]"
            }

            17 -> {
                val holder = target as OutputFutureHolder
                holder.completer = completer
                return "SettableFuture hashCode: " + holder.hashCode()
            }

            18 -> {
                val output = target as SurfaceOutput
                output.closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }

            22 -> {
                val textureView = target as TextureViewPreview
                textureView.nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }

            else -> {
                val session = target as CaptureSession
                session.executor.execute(SessionTask(3, session, completer))
                return "updateSessionConfigAsync"
            }
        }
    }
}
