/*
 * A single coroutine-context element that reports a motion duration scale of 1.0, so Compose
 * animations reading it run at their declared length. The context plumbing is delegated to the
 * interface's default implementations.
 */
package com.tortelix.bridavik.ui.components;

public final class FullMotionDurationScale implements androidx.compose.ui.MotionDurationScale {

    public static final int $stable = 0;

    public static final FullMotionDurationScale INSTANCE = new FullMotionDurationScale();

    private static final float scaleFactor = 1.0f;

    private FullMotionDurationScale() {
    }

    @Override
    public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
        return androidx.compose.ui.MotionDurationScale.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
        return androidx.compose.ui.MotionDurationScale.DefaultImpls.get(this, key);
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Key<?> getKey() {
        // Uses MotionDurationScale.Key, so adding this element to a context replaces any duration
        // scale already there.
        return androidx.compose.ui.MotionDurationScale.Key;
    }

    @Override
    public float getScaleFactor() {
        return scaleFactor;
    }

    @Override
    public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key<?> key) {
        return androidx.compose.ui.MotionDurationScale.DefaultImpls.minusKey(this, key);
    }

    @Override
    public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return androidx.compose.ui.MotionDurationScale.DefaultImpls.plus(this, context);
    }

}
