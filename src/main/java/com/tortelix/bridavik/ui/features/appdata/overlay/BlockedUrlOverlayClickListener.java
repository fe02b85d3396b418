/*
 * Click handler that serves two overlay actions, chosen by the integer given at construction. Type
 * 0 forwards the click to BlockedUrlOverlay.onOpenButtonClicked with the overlay and a string
 * argument. Any other value moves a wrapper's window layout params to the origin, sizes them from
 * m_2, and passes the binding and wrapper on through jd.a_2.a.
 */
package com.tortelix.bridavik.ui.features.appdata.overlay;

import android.view.View;
import android.view.WindowManager;

import com.ven.assists.base.databinding.AssistsWindowLayoutWrapperBinding;

import kd.i_2;
import kd.k;

import oa.m_2;

// 适配器或监听器，usage overlays
public final class BlockedUrlOverlayClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested, so every other value takes the layout branch and needs a k target and a
     * binding argument.
     */
    public final int type;

    public final Object target;

    public final Object argument;

    public BlockedUrlOverlayClickListener(int i, Object target, Object argument) {
        this.type = i;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object second = this.argument;
        Object first = this.target;
        switch (i) {
            case 0:
                BlockedUrlOverlay.onOpenButtonClicked((BlockedUrlOverlay) first, (String) second, view);
                return;
            default:
                k assistWindowWrapper = (k) first;
                AssistsWindowLayoutWrapperBinding assistsWindowLayoutWrapperBinding = (AssistsWindowLayoutWrapperBinding) second;
                // The writes below go straight into the object held by the wrapper's g field, so
                // later readers of that field see position 0,0 and the new size.
                WindowManager.LayoutParams layoutParams = assistWindowWrapper.g;
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = m_2.f();
                layoutParams.height = m_2.e();
                jd.a_2.a(false, new i_2(assistsWindowLayoutWrapperBinding, assistWindowWrapper, null, 1));
                return;
        }
    }
}
