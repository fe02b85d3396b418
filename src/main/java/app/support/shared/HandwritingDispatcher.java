/*
 * Routes stylus handwriting gestures and their previews to Intrinsics.instance when an input
 * callback is present. A performed gesture's integer result is handed to the consumer, on the
 * executor if one is given, otherwise on the calling thread.
 */
package app.support.shared;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import app.text.layout.ViewModelStoreOwner;

import core.TextFieldStateHolder;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

import kotlin.jvm.functions.Function1;

import selection.SelectionState;

public final class HandwritingDispatcher {

    public static final HandwritingDispatcher instance = new HandwritingDispatcher();

    public final void dispatchGesture(
            ViewModelStoreOwner imeCallback,
            TextFieldStateHolder textFieldState,
            HandwritingGesture gesture,
            SelectionState textFieldSelectionState,
            Executor executor,
            IntConsumer consumer,
            Function1 callback
    ) {
        // 3 is the result reported when imeCallback is null and the gesture is never performed.
        int result = 3;
        if (imeCallback != null) {
            result = Intrinsics.instance.performHandwritingGesture(imeCallback, gesture, textFieldState, textFieldSelectionState, callback);
        }

        // With no consumer the result is dropped, though the gesture has already run.
        if (consumer == null) return;

        // The lambda below cannot capture result because it is reassigned, so an effectively final
        // copy is taken.
        int finalResult = result;

        if (executor != null) {
            executor.execute(() -> consumer.accept(finalResult));
        } else {
            consumer.accept(finalResult);
        }
    }

    public final boolean performPreview(
            ViewModelStoreOwner imeCallback,
            TextFieldStateHolder textFieldState,
            PreviewableHandwritingGesture gesture,
            CancellationSignal signal
    ) {
        if (imeCallback != null) {
            return Intrinsics.instance.previewHandwritingGesture(imeCallback, gesture, textFieldState, signal);
        }
        return false;
    }
}
