/*
 * Runs one of many small deferred actions, chosen by an integer opcode, against a target and an
 * argument fixed at construction, so a single Runnable type can be posted to any executor or
 * handler. Each branch casts target and argument to the types it needs and then calls into them:
 * player and analytics updates, camera state observers, GL surface registration, image reader
 * callbacks, job cancellation and preview surface handling. The task keeps no state of its own
 * between runs, because everything it touches lives in the target and argument objects. If an
 * opcode is paired with objects of the wrong type, the mistake only shows up as a
 * ClassCastException when run executes.
 */
package app.dispatch

import activity.BackCallback
import activity.ComponentActivity
import analytics.AnalyticsEvent
import android.graphics.SurfaceTexture
import android.os.Handler
import android.util.LongSparseArray
import android.util.Size
import android.view.Surface
import audiobridge.AudioRendererBridge
import binding.PreviewBinding
import callbacks.SurfaceOutputCallback
import capture.CameraInfoSource
import capture.CameraState
import capture.CameraStateEvent
import capture.ImageAvailableListener
import capture.ManagedSurface
import capture.ObserverRegistration
import capture.StreamCallback
import common.Job
import common.JobLauncher
import common.ObserverHolder
import concurrent.ObservableFuture
import constraints.ConstraintListener
import futureadapter.Completer
import futures.CallbackListener
import futures.FunctionAdapter
import futures.FutureChain
import futures.FutureUtils
import futures.SurfaceListFuture
import jobfutures.CancelledState
import jobrunner.DelayedStop
import jobs.JobExecutor
import jobs.JobListener
import jobs.JobToken
import jobs.JobWorker
import logging.CameraLog
import media.MediaTimeline
import media.VideoDimensions
import mediasource.MediaPeriodId
import playback.ValueCallback
import preview.PreviewController
import preview.StreamState
import preview.StreamStateTransform
import preview.TextureViewPreview
import processing.GlRenderer
import processing.SurfaceOutput
import processing.SurfaceProcessor
import processing.SurfaceReleaseCallback
import sparse.SparseTarget
import streamstate.StreamStateCallback
import threading.ExecutorProvider
import v4.ValueConsumer
import video.VideoSurfaceHolder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/**
 * The opcode and the types of target and argument are tied together only by the casts inside run,
 * so whoever creates a task must pass objects that match the branch its opcode selects.
 */
class DispatchTask(
    val opcode: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Reports the job to each execution listener with false as the second argument. The executor's
     * lock is held for the whole loop so the listener list cannot change while it is being walked,
     * and the size is read once before the indexed loop starts.
     */
    private fun notifyListeners() {
        val executor = target as JobExecutor
        val job = argument as Job
        synchronized(executor.lock) {
            val listeners = executor.executionListeners
            val size = listeners.size
            for (i in 0..<size)
                (listeners[i] as JobListener).onExecuted(job, false)
        }
    }

    /**
     * Opcodes 0 through 28 each have their own branch. Any other value, such as 29 or a negative
     * number, falls into the final branch, which treats target as a TextureViewPreview and
     * argument as a SurfaceRequest.
     */
    override fun run() {
        when (opcode) {
            11 -> {
                val task = target as Runnable
                val executor = argument as androidx.room.f1_2
                try {
                    // executor.a() is in a finally block, so it is called whether or not the task
                    // throws. Opcode 6 does the same step with target and argument swapped.
                    task.run()
                } finally {
                    executor.a()
                }
            }

            19 -> {
                val holder = target as VideoSurfaceHolder
                val texture = argument as SurfaceTexture
                // The previous texture and surface are captured before being replaced so they can
                // be released after the listeners have been given the new surface.
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                // The list is a CopyOnWriteArrayList, so adding or removing listeners while this
                // loop runs does not disturb the iteration.
                for (listener in holder.listeners as CopyOnWriteArrayList<*>) {
                    (listener as androidx.media3.exoplayer.a0_2).a.f0(surface)
                }
                // The old resources are released only after every listener has received the new
                // surface. On the first call both are null and nothing is released.
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }

            17 -> {
                val holder = target as ObserverHolder
                val registration = argument as ObserverRegistration
                (holder.liveData as androidx.lifecycle.d0_2<*>).f(registration)
            }

            // Opcodes 2 and 0 differ only in the concrete reader type; both pass the reader itself
            // to the listener.
            2 -> {
                val reader = target as CountingImageReader
                val listener = argument as ImageAvailableListener
                listener.onImageAvailable(reader)
            }

            0 -> {
                val reader = target as ListeningImageReader
                val listener = argument as ImageAvailableListener
                listener.onImageAvailable(reader)
            }

            1 -> {
                // second may be null, in which case only first is released. first is always
                // released before second.
                val first = target as ReleasableStage
                val second = argument as ReleasableStage?
                first.release()
                if (second != null) {
                    second.release()
                }
            }

            14 -> {
                val listener = target as androidx.media3.exoplayer.audio.m_2
                val counters = argument as androidx.media3.exoplayer.g_2
                // Takes the counters' lock once before they are reported.
                synchronized(counters) {
                }
                val component = listener.b
                val sdkLevel = androidx.media3.common.util.f0_2.a
                val collector = component.a.q
                // The event time is built for the collector's current reading period. The event
                // carries a TypedDelegate with opcode 24, whose invoke adds the counters' g and e
                // values to a PlaybackStatsListener's dropped and skipped frame counts.
                val eventTime = collector.generateEventTime(collector.periodQueueTracker.readingPeriod as MediaPeriodId)
                val event = TypedDelegate(eventTime, counters, 24)
                collector.sendEvent(eventTime, 1020, event)
            }

            13 -> {
                val listener = target as androidx.media3.exoplayer.audio.m_2
                val videoSize = argument as VideoDimensions
                val component = listener.b
                val sdkLevel = androidx.media3.common.util.f0_2.a
                val player = component.a
                player.O0 = videoSize
                player.l.e(25, androidx.media3.exoplayer.z_2(videoSize))
            }

            10 -> {
                val bridge = target as AudioRendererBridge
                val format = argument as androidx.media3.exoplayer.audio.j0_2
                val eventDispatcher = (bridge.renderer as androidx.media3.exoplayer.audio.l0_2).r1
                val handler: Handler? = eventDispatcher.a
                // If the dispatcher has no handler, the format is dropped without being posted.
                if (handler != null) handler.post(androidx.media3.exoplayer.audio.k(eventDispatcher, format, 2))
            }

            9 -> {
                val listener = target as androidx.media3.exoplayer.audio.m_2
                val counters = argument as androidx.media3.exoplayer.g_2
                // Takes the counters' lock once before they are reported.
                synchronized(counters) {
                }
                val component = listener.b
                val sdkLevel = androidx.media3.common.util.f0_2.a
                val collector = component.a.q
                // Builds the event time the same way as opcode 14, but sends a fresh
                // AnalyticsEvent(3) instead of a delegate wrapping the counters.
                collector.sendEvent(
                    collector.generateEventTime(collector.periodQueueTracker.readingPeriod as MediaPeriodId),
                    1013,
                    AnalyticsEvent(3)
                )
            }

            3 -> {
                val handler = target as SurfaceRequestHandler
                val request = argument as SurfaceRequest
                handler.handleRequest(request)
            }

            8 -> {
                val player = target as androidx.media3.exoplayer.d0_2
                val update = argument as androidx.media3.exoplayer.g0_2
                // update.c is subtracted from player.F, and the timeline handling below runs only
                // once F reaches zero. For example, with F at 2, an update with c = 1 leaves 1 and
                // only records its flags; the next such update brings F to 0 and applies its info.
                player.F -= update.c
                val pending = player.F
                // Flags from earlier updates are kept on the player in G, H and I, so the update
                // that finally brings F to zero can still report them.
                if (update.d) {
                    player.G = update.e
                    player.H = true
                }
                if (update.f) {
                    player.I = update.g
                }
                if (pending == 0) {
                    val timeline: MediaTimeline = update.b.a
                    if (!player.Q0.a.isEmpty() && timeline.isEmpty()) {
                        player.R0 = -1
                        player.S0 = 0L
                    }
                    // The number of timelines taken from h must equal the size of player.o. That
                    // is checked first, and then each entry of player.o receives the timeline at
                    // the same index.
                    if (!timeline.isEmpty()) {
                        val timelines = (timeline as androidx.media3.exoplayer.f1_2).h.toList()
                        androidx.media3.common.util.b_2.i(timelines.size == player.o.size)
                        for (i in timelines.indices) {
                            (player.o[i] as androidx.media3.exoplayer.c0_2).b = timelines[i]
                        }
                    }
                    var changed = false
                    val positionUs: Long
                    // A position is computed only when some update set H and either the period id
                    // or the start position differs from player.Q0. Otherwise the constant below
                    // is passed and changed stays false.
                    if (player.H) {
                        changed =
                            (update.b.b != player.Q0.b || update.b.d != player.Q0.r)
                        if (changed) {
                            // For an empty timeline or an ad period, update.b.d is used as it is.
                            // Otherwise the period is looked up into player.n and its
                            // positionInWindowUs is added; a start of 2,000,000 in a period whose
                            // positionInWindowUs is 500,000 gives 2,500,000.
                            positionUs = if (timeline.isEmpty() || update.b.b.isAd()) {
                                update.b.d
                            } else {
                                val info = update.b
                                val periodId = info.b
                                val startPositionUs = info.d
                                val period = player.n
                                timeline.getPeriodByUid(periodId.periodUid, period)
                                startPositionUs + period.positionInWindowUs
                            }
                        } else {
                            positionUs = -9223372036854775807L
                        }
                    } else {
                        positionUs = -9223372036854775807L
                    }
                    player.H = false
                    player.k0(update.b, 1, player.I, changed, player.G, positionUs, -1, false)
                }
            }

            7 -> {
                val source = target as androidx.media3.common.util.u_2
                val callback = argument as ValueCallback
                callback.onValue(source.c())
            }

            // Opcodes 4 and 5 call the RotationListener overload that matches the argument's type.
            4 -> {
                val listener = target as RotationListener
                val update = argument as RotationUpdate
                listener.applyRotation(update)
            }

            5 -> {
                val listener = target as RotationListener
                val event = argument as RotationEvent
                listener.applyRotation(event)
            }

            23 -> {
                val output = target as SurfaceOutput
                // The consumer is read from the AtomicReference when the task runs, not when it
                // was created, so whichever consumer is current at run time receives the event.
                val consumer = (argument as AtomicReference<*>).get() as ValueConsumer
                consumer.accept(SurfaceOutputEvent(output))
            }

            24 -> {
                androidx.core.app.s_2.a(target as SparseTarget, argument as LongSparseArray<*>)
            }

            18 -> {
                val registration = target as ObserverRegistration
                val event = argument as CameraStateEvent
                // Events for a registration that is no longer active are ignored.
                if (registration.active.get()) {
                    val observer = registration.observer
                    val state = event.state
                    val idle = StreamState.IDLE
                    // Closing, closed, releasing and released states go to the else branch. Of the
                    // remaining states, only opening, open and pending-open start streaming; any
                    // other state leaves the observer untouched.
                    if (state != CameraState.CLOSING && state != CameraState.CLOSED && state != CameraState.RELEASING
                        && state != CameraState.RELEASED
                    ) {
                        // observer.a_6 marks that a chain is already running, so repeated
                        // open-type events do not build a second chain.
                        if ((state == CameraState.OPENING || state == CameraState.OPEN || state == CameraState.PENDING_OPEN) && !observer.a_6) {
                            val cameraInfo = observer.b as CameraInfoSource
                            observer.b(idle)
                            val callbacks = ArrayList<Any?>()
                            // The chain starts from a future built around a StreamCallback, then
                            // applies StreamStateTransform and a second transform wrapped in
                            // FunctionAdapter, all on the inline executor. The final future is
                            // stored in observer.f so a later close can cancel it.
                            val streamingFuture = FutureUtils.transformAsync(
                                FutureChain.from(androidx.room.u0_2.m(StreamCallback(observer, cameraInfo, callbacks))),
                                StreamStateTransform(observer),
                                ExecutorProvider.inlineExecutor()
                            )
                            val transform = StreamStateTransform(observer)
                            val executor = ExecutorProvider.inlineExecutor()
                            val chain = FutureUtils.transformAsync(streamingFuture, FunctionAdapter(transform, 0), executor)
                            observer.f = chain
                            val callback = StreamStateCallback(observer, cameraInfo, callbacks)
                            val listenerExecutor = ExecutorProvider.inlineExecutor()
                            chain.addListener(CallbackListener(0, chain, callback), listenerExecutor)
                            observer.a_6 = true
                        }
                    } else {
                        // On any closing-type state the stream state goes back to IDLE. A running
                        // chain is then cancelled without interruption and forgotten, so the next
                        // open-type event starts a new one.
                        observer.b(idle)
                        if (observer.a_6) {
                            observer.a_6 = false
                            val future: Future<*>? = observer.f as FutureChain?
                            if (future != null) {
                                future.cancel(false)
                                observer.f = null
                            }
                        }
                    }
                }
            }

            20 -> {
                ComponentActivity.`_access$addObserverForBackInvoker`(target as ComponentActivity, argument as BackCallback)
            }

            25 -> {
                notifyListeners()
            }

            21 -> {
                val processor = target as SurfaceProcessor
                val output = argument as SurfaceOutput
                val executor = processor.executor
                val callback = SurfaceOutputCallback(1, processor, output)
                // The close executor and listener are stored, and closeRequested is read, inside
                // one block under output.lock, so a close requested before registration is not
                // missed. requestClose itself runs after the lock is released.
                val closeRequested = synchronized(output.lock) {
                    output.closeExecutor = executor
                    output.closeListener = callback
                    output.closeRequested
                }
                if (closeRequested) {
                    output.requestClose()
                }
                val surface = output.surface
                val renderer = processor.renderer
                renderer.checkInitialized(true)
                renderer.checkGlThread()
                val surfaces = renderer.outputSurfaceMap
                // The surface is added with GlRenderer.NO_OUTPUT_SURFACE only when it is absent,
                // so an existing entry for the same surface is kept.
                if (!surfaces.containsKey(surface)) {
                    surfaces.put(surface, GlRenderer.NO_OUTPUT_SURFACE)
                }
                processor.outputSurfaces.put(output, surface)
            }

            22 -> {
                val processor = target as SurfaceProcessor
                val request = argument as SurfaceRequest
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                renderer.checkInitialized(true)
                renderer.checkGlThread()
                // A new SurfaceTexture is created on the renderer's texture name and sized to the
                // requested resolution before it is wrapped in the Surface given to the request.
                // For example, a 1920x1080 request gives a 1920 by 1080 default buffer.
                val texture = SurfaceTexture(renderer.textureName)
                val size: Size = request.resolution
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                request.provideSurface(
                    surface,
                    processor.executor,
                    SurfaceReleaseCallback(processor, texture, surface)
                )
                // The frame listener is attached only after the surface has been provided. The
                // processor itself is the listener, and callbacks arrive on processor.handler.
                texture.setOnFrameAvailableListener(processor, processor.handler)
            }

            6 -> {
                val executor = target as androidx.room.f1_2
                val task = argument as Runnable
                try {
                    task.run()
                } finally {
                    executor.a()
                }
            }

            26 -> {
                val worker = target as JobWorker
                val future = argument as ObservableFuture<*>
                // If the worker's result is already cancelled, the given future is cancelled too,
                // with interruption allowed; otherwise nothing happens.
                if (worker.resultFuture.value is CancelledState) {
                    future.cancel(true)
                }
            }

            12 -> {
                val listeners = target as List<*>
                val tracker = argument as androidx.work.impl.constraints.trackers.f_2
                // Every listener receives the same tracker.d value, in list order.
                for (listener in listeners) {
                    (listener as ConstraintListener).onConstraintChanged(tracker.d)
                }
            }

            15 -> {
                val surface = target as ManagedSurface
                val stackTrace = argument as String
                try {
                    // get() blocks until the termination future finishes. Only a normal completion
                    // decrements activeCount and logs the counts.
                    surface.terminationFuture.get()
                    surface.logCounts(
                        ManagedSurface.activeCount.decrementAndGet(),
                        ManagedSurface.totalCount.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    // Any failure from waiting on the future is logged with the stack trace string
                    // passed as the argument, then rethrown as an IllegalArgumentException that
                    // carries the closed flag and the use count.
                    CameraLog.warn(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace"
                    )
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s]" + " terminated with unexpected exception.",
                                surface,
                                surface.closed,
                                surface.useCount
                            ), e
                        )
                    }
                }
            }

            16 -> {
                val future = target as SurfaceListFuture
                val completer = argument as Completer<*>
                // A future that is already done is left alone. Otherwise the completer fails with
                // a TimeoutException before the future is cancelled.
                if (!future.isDone) {
                    completer.setException(TimeoutException("Cannot complete surfaceList within 5000"))
                    future.cancel(true)
                }
            }

            28 -> {
                val binding = target as PreviewBinding
                val request = argument as SurfaceRequest
                (binding.controller as PreviewController).implementation.onSurfaceRequested(request)
            }

            27 -> {
                val stopper = target as DelayedStop
                val token = argument as JobToken
                (stopper.launcher as JobLauncher).stopWork(token, 3)
            }

            else -> {
                val preview = target as TextureViewPreview
                val request = argument as SurfaceRequest
                val current = preview.surfaceRequest
                // The comparison is by identity: the stored request and its future are cleared
                // only when this exact request is the current one, so finishing an older request
                // leaves a newer one in place.
                if (current != null && current === request) {
                    preview.surfaceRequest = null
                    preview.surfaceFuture = null
                }
                // The pending callback is disposed whichever request this was.
                val callback = preview.pendingCallback
                if (callback != null) {
                    callback.dispose()
                    preview.pendingCallback = null
                }
            }
        }
    }
}
