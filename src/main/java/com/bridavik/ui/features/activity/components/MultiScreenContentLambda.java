package com.bridavik.ui.features.activity.components;

import android.content.Context;

import com.tortelix.bridavik.domain.im2.model.Im2Message;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailSectionsKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.im2.components.MessageUiStatus;
import com.tortelix.bridavik.ui.viewmodels.VideoPlaybackState;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;

import fe.a_2;
import fe.c_2;
import fe.e_2;

import j2.s_2;

import x1.l_2;

/**
 * Carries the arguments for one of three calls, picked by variant, so invoke(p1, p2) can forward
 * them along with the two values it receives. What each field holds depends on variant.
 */
public final class MultiScreenContentLambda implements e_2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final Object detail;
    public final a_2 action;
    public final Object firstExtra;
    public final Object secondExtra;
    public final Object thirdExtra;
    public final int changed;

    /**
     * Always sets variant 1. title goes to detail, subtitle to firstExtra, viewModel to
     * secondExtra and context to thirdExtra, which is the order case 1 reads them back.
     */
    public MultiScreenContentLambda(boolean flag, Long value, String title, String subtitle, AppInfoViewModel viewModel, Context context, a_2 action, int changed) {
        this.variant = 1;
        this.flag = flag;
        this.subject = value;
        this.detail = title;
        this.firstExtra = subtitle;
        this.secondExtra = viewModel;
        this.thirdExtra = context;
        this.action = action;
        this.changed = changed;
    }

    /**
     * For variants 0 and 2. Any value other than 0 or 1 reaches the default branch. For variant 1
     * use the other constructor, because case 1 casts firstExtra to String.
     */
    public MultiScreenContentLambda(Object subject, boolean flag, Object detail, a_2 action, a_2 firstExtra, Object secondExtra, Object thirdExtra, int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.flag = flag;
        this.detail = detail;
        this.action = action;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.thirdExtra = thirdExtra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch casts p1 to l_2 and unboxes p2 from Integer, so a null p2 throws
        // NullPointerException.
        switch (this.variant) {
            case 0:
                VideoPlaybackState videoPlaybackState = (VideoPlaybackState) this.subject;
                c_2 onChange = (c_2) this.detail;
                a_2 firstCallback = (a_2) this.firstExtra;
                a_2 secondCallback = (a_2) this.secondExtra;
                a_2 thirdCallback = (a_2) this.thirdExtra;
                return VideoActivityPlayerScreenKt.playbackControlsContent(videoPlaybackState, this.flag, onChange, this.action, firstCallback, secondCallback, thirdCallback, this.changed, (l_2) p1, ((Integer) p2).intValue());
            case 1:
                Long value = (Long) this.subject;
                String title = (String) this.detail;
                String subtitle = (String) this.firstExtra;
                AppInfoViewModel appInfoViewModel = (AppInfoViewModel) this.secondExtra;
                Context context = (Context) this.thirdExtra;
                return AppDetailSectionsKt.appInfoSectionContent(this.flag, value, title, subtitle, appInfoViewModel, context, this.action, this.changed, (l_2) p1, ((Integer) p2).intValue());
            default:
                Im2Message im2Message = (Im2Message) this.subject;
                MessageUiStatus messageUiStatus = (MessageUiStatus) this.detail;
                a_2 callback = (a_2) this.firstExtra;
                String text = (String) this.secondExtra;
                s_2 modifier = (s_2) this.thirdExtra;
                return Im2MessageBubbleKt.messageBubbleContent(im2Message, this.flag, messageUiStatus, this.action, callback, text, modifier, this.changed, (l_2) p1, ((Integer) p2).intValue());
        }
    }
}
