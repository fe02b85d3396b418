/*
 * Lets three composables, playbackControlsContent, appInfoSectionContent and messageBubbleContent,
 * run as a Function2 of Composer and Integer. The constructors record the variant and the captured
 * values in shared fields, and invoke() casts those fields back to the chosen call's types; flag,
 * action and changed go to every call. The first constructor always builds variant 1, the second
 * takes the variant from its caller.
 */
package com.bridavik.ui.features.activity.components;

import android.content.Context;

import com.tortelix.bridavik.domain.im2.model.Im2Message;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailSectionsKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.im2.components.MessageUiStatus;
import com.tortelix.bridavik.ui.viewmodels.VideoPlaybackState;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class MultiScreenContentLambda implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final Object detail;
    /**
     * action keeps its Function0 type in every variant, so unlike the Object slots it needs no
     * cast.
     */
    public final Function0 action;
    public final Object firstExtra;
    public final Object secondExtra;
    public final Object thirdExtra;
    public final int changed;

    /**
     * Builds variant 1: the Long goes to subject, title to detail, subtitle to firstExtra, and the
     * view model and Context to the second and third extras.
     */
    public MultiScreenContentLambda(boolean flag, Long value, String title, String subtitle, AppInfoViewModel viewModel, Context context, Function0 action, int changed) {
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
     * Used for variant 0 and the message-bubble default; it types firstExtra as Function0 while
     * case 1 reads firstExtra as a String, so variant 1 is built through the first constructor.
     */
    public MultiScreenContentLambda(Object subject, boolean flag, Object detail, Function0 action, Function0 firstExtra, Object secondExtra, Object thirdExtra, int changed, int variant) {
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
        switch (this.variant) {
            case 0:
                VideoPlaybackState videoPlaybackState = (VideoPlaybackState) this.subject;
                Function1 onChange = (Function1) this.detail;
                Function0 firstCallback = (Function0) this.firstExtra;
                Function0 secondCallback = (Function0) this.secondExtra;
                Function0 thirdCallback = (Function0) this.thirdExtra;
                return VideoActivityPlayerScreenKt.playbackControlsContent(videoPlaybackState, this.flag, onChange, this.action, firstCallback, secondCallback, thirdCallback, this.changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                Long value = (Long) this.subject;
                String title = (String) this.detail;
                String subtitle = (String) this.firstExtra;
                AppInfoViewModel appInfoViewModel = (AppInfoViewModel) this.secondExtra;
                Context context = (Context) this.thirdExtra;
                return AppDetailSectionsKt.appInfoSectionContent(this.flag, value, title, subtitle, appInfoViewModel, context, this.action, this.changed, (Composer) p1, ((Integer) p2).intValue());
            // Any variant other than 0 and 1 calls messageBubbleContent; detail must then hold a
            // MessageUiStatus and secondExtra a String, so the second constructor's Object
            // parameters must carry those types.
            default:
                Im2Message im2Message = (Im2Message) this.subject;
                MessageUiStatus messageUiStatus = (MessageUiStatus) this.detail;
                Function0 callback = (Function0) this.firstExtra;
                String text = (String) this.secondExtra;
                Modifier modifier = (Modifier) this.thirdExtra;
                return Im2MessageBubbleKt.messageBubbleContent(im2Message, this.flag, messageUiStatus, this.action, callback, text, modifier, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
