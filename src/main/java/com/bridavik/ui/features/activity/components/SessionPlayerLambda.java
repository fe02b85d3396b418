/*
 * Stores an id, an item, a flag, an action object and two ints for one of four Composer-taking
 * functions, chosen by kind when invoked with a Composer and an Integer. Kinds 0 to 2 treat item
 * as an AudioFile, StoryFile or VideoFile and action as a Function0. Any other kind treats item as
 * a String and action as a Modifier. Every target receives the fields in the same order: id, item,
 * enabled, action, spacing, padding.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.data.models.AudioFile;
import com.tortelix.bridavik.data.models.StoryFile;
import com.tortelix.bridavik.data.models.VideoFile;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.VideoSessionListScreenKt;
import com.tortelix.bridavik.ui.features.appdata.permissions.MiuiPermissionGuideDialogKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SessionPlayerLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * A Function0 for kinds 0 to 2 and a Modifier otherwise.
     */
    public final Object action;
    /**
     * An AudioFile, StoryFile or VideoFile for kinds 0 to 2, and a String for the default branch.
     */
    public final Object item;
    public final int spacing;
    public final int padding;
    public final int id;

    /**
     * Single constructor with kind left free, so the caller must pair kind with matching item and
     * action types or invoke throws ClassCastException.
     */
    public SessionPlayerLambda(int id, Object item, boolean enabled, Object action, int spacing, int padding, int kind) {
        this.kind = kind;
        this.id = id;
        this.item = item;
        this.enabled = enabled;
        this.action = action;
        this.spacing = spacing;
        this.padding = padding;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return AudioSessionListScreenKt.recomposeSessionItem(this.id, (AudioFile) this.item, this.enabled, (Function0) this.action, this.spacing, this.padding, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return StorySessionListScreenKt.invokeStorySessionItem(this.id, (StoryFile) this.item, this.enabled, (Function0) this.action, this.spacing, this.padding, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return VideoSessionListScreenKt.drawVideoSessionItem(this.id, (VideoFile) this.item, this.enabled, (Function0) this.action, this.spacing, this.padding, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MiuiPermissionGuideDialogKt.renderMiuiPermissionStepItem(this.id, (String) this.item, this.enabled, (Modifier) this.action, this.spacing, this.padding, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
