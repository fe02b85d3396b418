/*
 * Packs three untyped arguments and a case number into a Runnable, so a caller can post varied
 * work to an executor or thread. run() switches on the number, casts each argument to the types
 * that case expects, and forwards the work to capture-session, observer, font-loading, job, HTTP
 * callback or preview-surface code. The fields are final, so one instance does the same work on
 * every run. The caller must pair each case number with arguments of matching types, because a
 * mismatch shows up only as a ClassCastException when run() executes.
 */
package androidx.media3.exoplayer;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import builder.CaptureRequestBuilder;
import builder.PreviewState;

import callback.ResultCallback;

import camera.CameraConfig;
import camera.CameraContext;

import capture.CaptureRequest;
import capture.ResultListener;

import collect.CaptureRequestList;
import collect.CaptureRequestUtil;
import collect.RequestSequence;

import com.tortelix.bridavik.ui.components.camera.CameraPreviewKt;

import completer.Completer;

import control.CaptureController;

import app.dispatch.CueTimeline;
import app.dispatch.DispatchTask;
import app.dispatch.ServiceRequest;
import app.dispatch.SurfaceRequest;

import dispatch.CallbackDispatcher;
import dispatch.ConfigKey;

import executor.ExecutorWrapper;
import executor.LoadCallback;

import font.FontCallbackAdapter;
import font.FontProvider;
import font.FontProviderState;
import font.FontRequestHolder;
import font.FontResult;

import future.ResultFuture;

import holder.JobRecord;
import holder.ListenerHolder;

import http.Call;
import http.CallCallback;
import http.Response;

import jobs.JobExecutor;
import jobs.JobInfo;
import jobs.JobListener;

import linked.LinkedEntry;
import linked.LinkedEntryMap;

import logging.FlowStateKt;

import lookup.FontSizes;

import material.ArticleIconHolder;

import observer.Listener;
import observer.SurfaceTransform;
import observer.ValueHolder;

import output.ResultHolder;

import preview.ListenerRegistry;
import preview.PreviewTarget;
import preview.SurfaceViewHolder;
import preview.SurfaceViewImpl;

import result.CallbackHolder;
import result.ResultCallbackHandler;

import session.CaptureSessionHelper;
import session.SessionHolder;

import state.RequestState;

import app.builder.PreviewView;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

// Runs one of several captured tasks, selected by caseId.
public final class q0_2 implements Runnable {
    /**
     * Chooses the branch in run(): values 0 to 16 have their own case, and every other value,
     * negative ones included, falls to the default branch that delivers a capture result.
     */
    public final int caseId;
    /**
     * The three arguments are kept as Object and cast only inside run(), so their meaning depends
     * wholly on caseId; case 4 is the only one that tests an argument for null.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The case number comes last, after the three arguments in the order run() reads them as
     * firstArg, secondArg and thirdArg.
     */
    public q0_2(Object first, Object second, Object third, int id) {
        this.caseId = id;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                r0_2 captureSessionHolder = (r0_2) this.firstArg;
                CaptureRequestList requestList = (CaptureRequestList) this.secondArg;
                CaptureRequest captureRequest = (CaptureRequest) this.thirdArg;
                CaptureController captureController = captureSessionHolder.c;
                RequestSequence requestList2 = requestList.getRequests();
                RequestState captureRequest2 = captureController.requestState;
                // The two getClass() calls only throw a NullPointerException here if the context
                // or the request state is null, before any state is written.
                captureController.cameraContext.getClass();
                captureRequest2.getClass();
                // The summary is stored even when the list is empty, while the first and last
                // requests below change only for a non-empty list, so an empty list keeps whatever
                // first and last requests were set earlier.
                CaptureRequestUtil summarize = CaptureRequestUtil.summarize(requestList2);
                captureRequest2.requestUtil = summarize;
                
                CameraContext context = captureController.cameraContext;
                
                if (!requestList2.isEmpty()) {
                    captureRequest2.firstRequest = (CaptureRequest) requestList2.get(0);
                    captureRequest2.lastRequest = captureRequest;
                }
                
                // The request is built only once, on the first run that finds it null, and later
                // runs keep it. If the list was empty on that first run, it is built from whatever
                // firstRequest held before.
                if (((CaptureRequest) captureRequest2.request) == null) {
                    CaptureRequest firstReq = (CaptureRequest) captureRequest2.firstRequest;
                    captureRequest2.request = RequestState.create(context, summarize, firstReq, (CameraConfig) captureRequest2.config);
                }
                captureRequest2.update(((d0_2) context).J());
                return;
            case 1:
                ListenerHolder listenerHolder = (ListenerHolder) this.firstArg;
                Pair pairObj = (Pair) this.secondArg;
                ResultCallback resultCallback = (ResultCallback) this.thirdArg;
                ((CaptureController) ((z0_2) listenerHolder.target).i).onCaptureCompleted((Integer) pairObj.first, (CaptureRequest) pairObj.second, resultCallback);
                return;
            case 2:
                ListenerHolder listenerHolder2 = (ListenerHolder) this.firstArg;
                Pair pairObj2 = (Pair) this.secondArg;
                Exception exc = (Exception) this.thirdArg;
                ((CaptureController) ((z0_2) listenerHolder2.target).i).onCaptureFailed((Integer) pairObj2.first, (CaptureRequest) pairObj2.second, exc);
                return;
            case 3:
                ExecutorWrapper executorWrapper = (ExecutorWrapper) this.firstArg;
                CaptureRequestBuilder builder = (CaptureRequestBuilder) this.secondArg;
                Completer completer = (Completer) this.thirdArg;
                // The builder and completer are wrapped in a DispatchTask with the number 16 and
                // handed to the executor, so the work does not run on this thread.
                executorWrapper.execute(new DispatchTask(16, builder, completer));
                return;
            case 4:
                ListenerHolder listenerHolder3 = (ListenerHolder) this.firstArg;
                ValueHolder valueHolder = (ValueHolder) this.secondArg;
                ValueHolder valueHolder2 = (ValueHolder) this.thirdArg;
                androidx.lifecycle.b0_2 liveData = (androidx.lifecycle.d0_2) listenerHolder3.liveData;
                // A null valueHolder skips the call on the live data; valueHolder2 is handled
                // below either way.
                if (valueHolder != null) {
                    liveData.f(valueHolder);
                }
                // Registers valueHolder2 as an always-active observer unless it is already registered.
                androidx.lifecycle.b0_2.a("observeForever");
                androidx.lifecycle.a0_2 wrapper = new androidx.lifecycle.a0_2(liveData, valueHolder2);
                LinkedEntryMap observers = liveData.b;
                // Lookup is by the observer itself, so registering the same valueHolder2 twice
                // finds the first entry and leaves the list and its size unchanged.
                LinkedEntry existing = observers.find(valueHolder2);
                Object previous;
                if (existing != null) {
                    previous = existing.value;
                } else {
                    LinkedEntry added = new LinkedEntry(valueHolder2, wrapper);
                    // A new entry is appended at the tail; on an empty list it becomes both head
                    // and tail, and otherwise it is linked after the old tail in both directions.
                    observers.size++;
                    LinkedEntry tail = observers.tail;
                    if (tail == null) {
                        observers.head = added;
                        observers.tail = added;
                    } else {
                        tail.next = added;
                        added.previous = tail;
                        observers.tail = added;
                    }
                    previous = null;
                }
                // The call on the new wrapper runs only for a first registration; for a duplicate,
                // the freshly built wrapper is dropped.
                if ((androidx.lifecycle.a0_2) previous == null) {
                    wrapper.a(true);
                }
                return;
            case 5:
                CameraPreviewKt.bindCameraProvider((PreviewState) this.firstArg, (androidx.lifecycle.w_2) this.secondArg, (PreviewTarget) this.thirdArg);
                return;
            case 6:
                FontRequestHolder callbackAdapter = (FontRequestHolder) this.firstArg;
                LoadCallback loadCallback = (LoadCallback) this.secondArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.thirdArg;
                try {
                    // A null fetch result is thrown inside the try, so it takes the same failure
                    // path as any error from fetching or loading.
                    FontResult res = FontSizes.fetch(callbackAdapter.request);
                    if (res == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontProviderState providerState = (FontProviderState) res.provider;
                    // The executor is stored on the provider state, under that state's lock,
                    // before load() is called.
                    synchronized (providerState.lock) {
                        providerState.executor = threadPoolExecutor;
                    }
                    ((FontProvider) res.provider).load(new FontCallbackAdapter(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable ex) {
                    // On any failure the callback gets the error and the pool is shut down; on
                    // success the pool keeps running and is not shut down here.
                    loadCallback.onFailure(ex);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 7:
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.firstArg;
                Runnable mainRunnable = (Runnable) this.secondArg;
                Runnable bgRunnable = (Runnable) this.thirdArg;
                // Exactly one of the two runnables runs, chosen by the dispatcher's onMainThread
                // flag at the moment this task runs, not when it was built.
                if (dispatcher.onMainThread) {
                    mainRunnable.run();
                    return;
                } else {
                    bgRunnable.run();
                    return;
                }
            case 8:
                CallbackDispatcher dispatcher2 = (CallbackDispatcher) this.firstArg;
                ServiceRequest req = (ServiceRequest) this.secondArg;
                Completer comp = (Completer) this.thirdArg;
                try {
                    dispatcher2.delegate.dispatch(req);
                    // The completer gets null on success. Only RuntimeException is caught and
                    // passed through completeExceptionally, so an Error escapes run() and the
                    // completer is left not completed.
                    comp.complete(null);
                    return;
                } catch (RuntimeException ex) {
                    comp.completeExceptionally(ex);
                    return;
                }
            case 9:
                CueTimeline timeline = (CueTimeline) this.firstArg;
                ConfigKey configKey = (ConfigKey) this.secondArg;
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) this.thirdArg;
                timeline.handle(configKey, entry);
                return;
            case 10:
                JobExecutor jobExecutor = (JobExecutor) this.firstArg;
                ResultFuture resultFuture = (ResultFuture) this.secondArg;
                JobInfo jobInfo = (JobInfo) this.thirdArg;
                // Starts as true, so a future that is interrupted or fails leaves shouldKeep true
                // and the job is reported for rescheduling; get() blocks this thread until the
                // future finishes.
                boolean shouldKeep = true;
                try {
                    shouldKeep = ((Boolean) resultFuture.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                }
                synchronized (jobExecutor.lock) {
                    JobRecord record = ArticleIconHolder.toRecord(jobInfo.jobRecord);
                    String recordIdentifier = record.id;
                    // The job is removed only if the executor still maps this id to this same
                    // JobInfo, so a newer job registered under the same id in the meantime stays
                    // in place.
                    if (jobExecutor.findJob(recordIdentifier) == jobInfo) {
                        jobExecutor.remove(recordIdentifier);
                    }
                    androidx.work.u_2 logger = androidx.work.u_2.d();
                    String tag = JobExecutor.TAG;
                    Class<JobExecutor> clazz = JobExecutor.class;
                    // For a record id job-7 and a false result, this logs "JobExecutor job-7
                    // executed; reschedule = false".
                    logger.a(tag, clazz.getSimpleName() + " " + recordIdentifier + " executed; reschedule = " + shouldKeep);
                    // Every listener is told of the result while the executor's lock is still
                    // held.
                    Iterator<JobListener> iter = jobExecutor.listeners.iterator();
                    while (iter.hasNext()) {
                        iter.next().onExecuted(record, shouldKeep);
                    }
                    return;
                }
            case 11:
                ListenerHolder listenerHolder4 = (ListenerHolder) this.firstArg;
                CallCallback callCallback = (CallCallback) this.secondArg;
                Response response = (Response) this.thirdArg;
                Call call = (Call) listenerHolder4.target;
                // Cancellation is checked when this task runs, so a call cancelled after the
                // response arrived still reports failure with an IOException and does not deliver
                // that response.
                if (call.impl.isCanceled()) {
                    callCallback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callCallback.onResponse(call, response);
                    return;
                }
            case 12:
                ListenerHolder listenerHolder5 = (ListenerHolder) this.firstArg;
                CallCallback callCallback2 = (CallCallback) this.secondArg;
                Throwable throwable = (Throwable) this.thirdArg;
                callCallback2.onFailure((Call) listenerHolder5.target, throwable);
                return;
            case 13:
                SurfaceViewHolder surfaceViewHolder = (SurfaceViewHolder) this.firstArg;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.secondArg;
                SurfaceTransform surfaceTransform = (SurfaceTransform) this.thirdArg;
                SurfaceViewImpl surfaceViewImpl = surfaceViewHolder.view;
                surfaceViewImpl.preparePreviewSurface();
                // When the flag is set, it is cleared, the request is invalidated and told that no
                // surface will be provided, and the request, transform and size are not stored.
                if (surfaceViewImpl.surfaceCompleter) {
                    surfaceViewImpl.surfaceCompleter = false;
                    surfaceRequest.invalidate();
                    Completer completer2 = surfaceRequest.willNotProvideSurfaceCompleter;
                    completer2.complete(null);
                    return;
                }
                surfaceViewImpl.surfaceRequest = surfaceRequest;
                surfaceViewImpl.transformation = surfaceTransform;
                Size size = surfaceRequest.size;
                surfaceViewImpl.surfaceSize = size;
                surfaceViewImpl.isReadyForCallback = false;
                // Without a usable size, the SurfaceView's holder is given the requested size (for
                // example 1280 by 720) and the method returns to wait for a new surface; when a
                // size is present, nothing more happens here.
                if (!surfaceViewImpl.hasSize()) {
                    FlowStateKt.log("SurfaceViewImpl", "Wait for new Surface creation.");
                    SurfaceView surfaceView = surfaceViewImpl.holder.surfaceView;
                    int width = size.getWidth();
                    int height = size.getHeight();
                    SurfaceHolder holder = surfaceView.getHolder();
                    holder.setFixedSize(width, height);
                    return;
                }
                return;
            case 14:
                PreviewView previewView = (PreviewView) this.firstArg;
                Executor executor = (Executor) this.secondArg;
                Listener listener = (Listener) this.thirdArg;
                ListenerRegistry registry = previewView.listenerRegistry;
                ((HashSet) registry.listeners).add(listener);
                ((ArrayMap) registry.executors).put(listener, executor);
                return;
            case 15:
                CallbackHolder callbackHolder = (CallbackHolder) this.firstArg;
                ResultCallbackHandler handler = (ResultCallbackHandler) this.secondArg;
                Exception ex = (Exception) this.thirdArg;
                // Reports the exception to the handler together with the holder's request and id.
                handler.onFailure(callbackHolder.request, callbackHolder.id, ex);
                return;
            case 16:
                SessionHolder sessionHolder = (SessionHolder) this.firstArg;
                CameraCaptureSession session = (CameraCaptureSession) this.secondArg;
                Surface surface = (Surface) this.thirdArg;
                // Configures the capture session for the given surface, using the holder's camera
                // device.
                CaptureSessionHelper.configure(sessionHolder.cameraDevice, session, surface);
                return;
            default:
                ResultHolder captureHolder = (ResultHolder) this.firstArg;
                ResultListener resultListener = (ResultListener) this.secondArg;
                ResultCallback callback = (ResultCallback) this.thirdArg;
                // Passes the holder's frame and request, with the callback, to the listener's
                // capture-result method.
                resultListener.onCaptureResult(captureHolder.frame, (CaptureRequest) captureHolder.request, callback);
                return;
        }
    }
}
