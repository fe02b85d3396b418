/*
 * Lets a MainActivity action run as a Runnable: run calls runPendingAction with the stored
 * activity when classId is 0, and runDeferredAction for any other classId.
 */
package com.tortelix.bridavik;

/**
 * Runnable that forwards to one of two MainActivity actions, chosen by classId.
 */
public final class MainActivityRunnable implements Runnable {
    public final int classId;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int classId) {
        this.classId = classId;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                MainActivity.runPendingAction(this.activity);
                return;
            default:
                MainActivity.runDeferredAction(this.activity);
                return;
        }
    }
}
