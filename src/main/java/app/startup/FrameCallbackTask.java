/*
 * Choreographer frame callback whose behaviour is fixed by its constructor. Mode 0 uses the stored
 * Context to schedule a delayed task on the main looper. Mode 1 simply runs the stored Runnable
 * when the frame arrives.
 */
package app.startup;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.appcompat.app.m_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final int mode;
    public final Object target;

    /**
     * Mode 0 must hold a Context, because doFrame casts target according to mode.
     */
    public FrameCallbackTask(ProfileInstallerInitializer initializer, Context context) {
        this.mode = 0;
        this.target = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.target;
                // From API 28 the handler comes from AsyncHandlers; on older versions it is a
                // plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Post with a randomized delay of 5000 ms plus up to 1000 ms
                int randomDelay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new m_2(context, 2), randomDelay + 5000);
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }

    public FrameCallbackTask(Runnable runnable) {
        this.mode = 1;
        this.target = runnable;
    }
}
