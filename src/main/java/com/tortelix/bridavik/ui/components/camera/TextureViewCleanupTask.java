/*
 * Runs a no-argument action chosen by kind: kind 0 calls CameraXGpuImageTextureView.doNothing(),
 * and every other kind returns without doing anything.
 */
package com.tortelix.bridavik.ui.components.camera;

import androidx.media3.common.util.b0_2;

public final class TextureViewCleanupTask implements Runnable {
    public final int kind;

    public TextureViewCleanupTask(int kind) {
        this.kind = kind;
    }

    private final void clearHandles() {
    }

    private final void releaseHandles() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraXGpuImageTextureView.doNothing();
                return;
            default:
                return;
        }
    }

    /**
     * Objects built with this constructor always get kind 1, so run takes the branch that returns
     * immediately.
     */
    public TextureViewCleanupTask(b0_2 owner, int variant) {
        this.kind = 1;
    }
}
