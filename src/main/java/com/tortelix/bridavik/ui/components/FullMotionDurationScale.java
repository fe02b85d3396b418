package com.tortelix.bridavik.ui.components;

/**
 * Single shared instance whose scale factor is always 1.0, so durations read through it stay
 * unscaled.
 */
public final class FullMotionDurationScale implements j2.t_2 {

    public static final int $stable = 0;

    public static final FullMotionDurationScale INSTANCE = new FullMotionDurationScale();

    private static final float scaleFactor = 1.0f;

    private FullMotionDurationScale() {
    }

    /**
     * Context operations go to shared helpers; only the key and the scale factor are specific to
     * this class.
     */
    @Override
    public <R> R fold(R initial, kotlin.jvm.functions.Function2 operation) {
        return (R) nd.g_2.g(this, initial, operation);
    }

    @Override
    public <E extends vd.g_2> E get(vd.h_2 key) {
        return (E) nd.g_2.h(this, key);
    }

    @Override
    public vd.h_2 getKey() {
        return j2.c_2.p;
    }

    @Override
    public float getScaleFactor() {
        return scaleFactor;
    }

    @Override
    public vd.i_2 minusKey(vd.h_2 key) {
        return nd.g_2.r(this, key);
    }

    @Override
    public vd.i_2 plus(vd.i_2 context) {
        return nd.g_2.s(this, context);
    }

}
