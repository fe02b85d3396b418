/*
 * Packs one of three sets of captured values into a single Kotlin one-argument function and, when
 * invoked, forwards them with the call's argument to a matching top-level function. The
 * constructor that ran fixes kind, and kind picks the target in invoke. The first, second and
 * third fields hold differently typed values for each kind and are cast back in invoke, so the
 * constructor used and the branch taken must agree.
 */
package com.tortelix.bridavik.ui.components.camera;

import ui.animation.x_2;

import com.tortelix.bridavik.domain.im2.model.Im2Announcement;
import com.tortelix.bridavik.ui.features.forum.screens.ForumHomeScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2AnnouncementScreenKt;

import java.util.List;

import androidx.compose.runtime.MutableState;

public final class AnnouncementFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;

    public AnnouncementFunction(Im2Announcement announcement, List items, boolean flag, kotlin.jvm.functions.Function0 callback) {
        // Kind 2 is served by the default branch of invoke, which casts first to Im2Announcement
        // and third to Function0.
        this.kind = 2;
        this.first = announcement;
        this.second = items;
        this.flag = flag;
        this.third = callback;
    }

    public AnnouncementFunction(List items, boolean flag, Long selectedId, kotlin.jvm.functions.Function1 callback) {
        this.kind = 1;
        this.first = items;
        this.flag = flag;
        // For kind 1 the selected id goes into second and the items into first, which is the
        // reverse of kind 2, where the announcement is first and the items are second.
        this.second = selectedId;
        this.third = callback;
    }

    public AnnouncementFunction(boolean flag, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.kind = 0;
        this.flag = flag;
        this.first = firstState;
        this.second = secondState;
        this.third = thirdState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MutableState mutableState = (MutableState) this.first;
                // The argument must be a CameraXGpuImageTextureView, or the cast throws
                // ClassCastException before applyViewState runs.
                return PredictiveUglyCameraPreviewKt.applyViewState(this.flag, mutableState, (MutableState) this.second, (MutableState) this.third, (CameraXGpuImageTextureView) obj);
            case 1:
                return ForumHomeScreenKt.sectionTabItems((List) this.first, this.flag, (Long) this.second, (kotlin.jvm.functions.Function1) this.third, (x_2) obj);
            default:
                return Im2AnnouncementScreenKt.announcementListContent((Im2Announcement) this.first, (List) this.second, this.flag, (kotlin.jvm.functions.Function0) this.third, (x_2) obj);
        }
    }
}
