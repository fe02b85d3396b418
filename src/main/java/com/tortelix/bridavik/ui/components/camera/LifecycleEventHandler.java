/*
 * Acts as a LifecycleEventObserver that forwards each lifecycle event to one of nine handlers,
 * picked by kind, using one captured target object. Kinds 0 to 5 pass the target, the owner and
 * the event to a screen's static handler. Kind 6 updates a controller's stored value and its
 * entries. Kind 7 invokes the target as a one-argument function with the event. Any other kind
 * updates a started flag on the target.
 */
package com.tortelix.bridavik.ui.components.camera;

import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.UnifiedRelapseRecoveryContentKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.games.player.LocalGameWebViewKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel;

import java.util.Iterator;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import k6.x_2;

public final class LifecycleEventHandler implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    /**
     * The target is untyped and must be of the type its kind casts to, for example a WebView for
     * kind 4 or a one-argument function for kind 7.
     */
    public LifecycleEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        boolean started;
        switch (this.kind) {
            case 0:
                PredictiveUglyCameraPreviewKt.onLifecycleEvent((CameraXGpuImageTextureView) this.target, owner, event);
                return;
            case 1:
                PredictiveUglyCameraPreviewWithFallbackKt.onLifecycleEvent((GPUImageView) this.target, owner, event);
                return;
            case 2:
                UnifiedRelapseRecoveryContentKt.onLifecycleEvent((kotlin.jvm.functions.Function0) this.target, owner, event);
                return;
            case 3:
                EmergencyHelpScreenKt.onLifecycleEvent((SosInterventionViewModel) this.target, owner, event);
                return;
            case 4:
                LocalGameWebViewKt.handleLifecycleEvent((WebView) this.target, owner, event);
                return;
            case 5:
                WebsiteBlockerScreenKt.onLifecycleEvent((WebsiteBlockerViewModel) this.target, owner, event);
                return;
            case 6:
                o8.g_2 controller = (o8.g_2) this.target;
                // The controller's q field takes event.a() first, even when c is null and no
                // entries are touched.
                controller.q = event.a();
                if (controller.c != null) {
                    // Each entry in what sd.m_2.H0 returns for f gets the same event.a() value in
                    // its h state's d field, and then has b() called on that state. The entries
                    // are therefore updated only after the controller's own q.
                    Iterator it = sd.m_2.H0(controller.f).iterator();
                    while (it.hasNext()) {
                        o8.c_2 entryState = ((l8.j) it.next()).h;
                        entryState.d = event.a();
                        entryState.b();
                    }
                    return;
                }
                return;
            case 7:
                ((kotlin.jvm.functions.Function1) this.target).invoke(event);
                return;
            default:
                x_2 observer = (x_2) this.target;
                // ON_START sets c to true, ON_STOP sets it to false, and any other event keeps the
                // current value. For example, ON_RESUME after ON_START leaves c true.
                if (event == Lifecycle.Event.ON_START) {
                    started = true;
                } else {
                    started = event != Lifecycle.Event.ON_STOP ? observer.c : false;
                }
                observer.c = started;
                return;
        }
    }
}
