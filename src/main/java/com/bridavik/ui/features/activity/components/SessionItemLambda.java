/*
 * Holds a flag, a count and one item object for one of four Composer-taking functions that also
 * take a scope, and forwards them when invoked with that scope, a Composer and an Integer. Kinds 0
 * and 1 and the default expect a CardScope and an AudioFile, StoryFile or VideoFile item. Kind 2
 * expects a LazyItemScope and a List. The second constructor fixes kind 2 for the list case.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.data.models.AudioFile;
import com.tortelix.bridavik.data.models.StoryFile;
import com.tortelix.bridavik.data.models.VideoFile;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.VideoSessionListScreenKt;

import app.dispatch2.CardScope;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import java.util.List;

public final class SessionItemLambda implements Function3 {
    public final int kind;
    public final int count;
    public final boolean enabled;
    /**
     * Its type must match kind: AudioFile for 0, StoryFile for 1, List for 2 and VideoFile for any
     * other value.
     */
    public final Object items;

    /**
     * kind is stored as given; passing 2 here is allowed, and then items must be a List.
     */
    public SessionItemLambda(boolean enabled, int count, Object items, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.count = count;
        this.items = items;
    }

    public SessionItemLambda(int count, List items, boolean enabled) {
        this.kind = 2;
        this.count = count;
        this.items = items;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return AudioSessionListScreenKt.renderSessionCard(this.enabled, this.count, (AudioFile) this.items, (CardScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return StorySessionListScreenKt.renderStoryCard(this.enabled, this.count, (StoryFile) this.items, (CardScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Only this branch puts count before items and enabled last.
                return DopamineCheckinScreenKt.humanSectionHeader(this.count, (List) this.items, this.enabled, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return VideoSessionListScreenKt.drawVideoSessionCard(this.enabled, this.count, (VideoFile) this.items, (CardScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
