/*
 * Routes a click on a NightReminderOverlay button by the type set at construction. Type 0 calls
 * onReturnClick, and any other value calls onContinueClick; both receive the overlay and the
 * clicked view.
 */
package com.tortelix.bridavik.ui.features.appdata.overlay;

import android.view.View;

// 适配器或监听器，usage overlays
public final class NightReminderOverlayClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the return action; every other value falls to continue.
     */
    public final int type;

    public final NightReminderOverlay overlay;

    public NightReminderOverlayClickListener(NightReminderOverlay nightReminderOverlay, int type) {
        this.type = type;
        this.overlay = nightReminderOverlay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NightReminderOverlay.onReturnClick(this.overlay, view);
                return;
            default:
                NightReminderOverlay.onContinueClick(this.overlay, view);
                return;
        }
    }
}
