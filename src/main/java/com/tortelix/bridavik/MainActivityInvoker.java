/*
 * Adapts MainActivity rendering to a runtime2.Function2: invoke casts its arguments to Composer
 * and Integer, then passes them with the stored activity and flag to renderContent when classId is
 * 0, or to renderInnerContent otherwise.
 */
package com.tortelix.bridavik;

import runtime2.Function2;

import runtime3.Composer;

/**
 * Two-argument callback that forwards to one of MainActivity's content renderers, chosen by classId.
 */
public final class MainActivityInvoker implements Function2 {
    public final int classId;
    public final MainActivity activity;
    public final boolean flag;

    public MainActivityInvoker(MainActivity mainActivity, boolean flag, int classId) {
        this.classId = classId;
        this.activity = mainActivity;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                // A changed argument that is not an Integer throws ClassCastException, and a null
                // one throws NullPointerException when it is unboxed.
                return MainActivity.renderContent(this.activity, this.flag, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MainActivity.renderInnerContent(this.activity, this.flag, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
