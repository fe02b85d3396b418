/*
 * Hilt base class for the VPN service. It lazily creates a single ServiceComponentManager, and in
 * onCreate() it injects the QuittrVpnService subclass through the generated injector before the
 * platform onCreate runs.
 */
package com.tortelix.bridavik.service.vpn;

import android.net.VpnService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QuittrVpnService extends VpnService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so repeated inject() calls on the same instance do nothing.
     */
    private boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Overridable hook that componentManager() calls once, to build the manager.
     */
    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // manager exists, and the recheck inside the lock keeps two threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((QuittrVpnService_GeneratedInjector) generatedComponent()).injectQuittrVpnService((QuittrVpnService) UnsafeCasts.unsafeCast(this));
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injection runs before super.onCreate(), so a subclass that calls super first has its
        // injected fields set once that call returns.
        inject();
        super.onCreate();
    }
}
