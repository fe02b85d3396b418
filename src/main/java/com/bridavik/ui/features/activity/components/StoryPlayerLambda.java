/*
 * Keeps a label, a position, a StoryViewModel, a navigation manager and two ints for one of three
 * Composer-taking functions with identical parameter lists, picked by kind when invoked with a
 * Composer and an Integer. The six-argument constructor fixes kind to 0, and the seven-argument
 * one takes kind from the caller.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryPlayerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class StoryPlayerLambda implements Function2 {
    public final int kind;
    public final ActivityNavigationManager manager;
    public final int position;
    public final String label;
    public final int start;
    public final int end;
    public final StoryViewModel model;

    /**
     * Fixes kind to 0. Parameter order differs from field order: label comes last here, although
     * invoke passes it first.
     */
    public StoryPlayerLambda(int position, int start, int end, ActivityNavigationManager activityNavigationManager, StoryViewModel storyViewModel, String label) {
        this.kind = 0;
        this.label = label;
        this.position = position;
        this.model = storyViewModel;
        this.manager = activityNavigationManager;
        this.start = start;
        this.end = end;
    }

    /**
     * Kind 0 works here too; 1 selects BiographyPlayerScreenKt, and any other value selects
     * SuccessStoryPlayerScreenKt.
     */
    public StoryPlayerLambda(String label, ActivityNavigationManager activityNavigationManager, int position, StoryViewModel storyViewModel, int start, int end, int kind) {
        this.kind = kind;
        this.label = label;
        this.manager = activityNavigationManager;
        this.position = position;
        this.model = storyViewModel;
        this.start = start;
        this.end = end;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Every branch passes label, position, model, manager, start and end in that order; only
        // the target differs.
        switch (this.kind) {
            case 0:
                return StorySessionListScreenKt.invokeStorySessionListScreen(this.label, this.position, this.model, this.manager, this.start, this.end, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return BiographyPlayerScreenKt.biographyPlayerScreenWithLambda(this.label, this.position, this.model, this.manager, this.start, this.end, (Composer) composer, ((Integer) changed).intValue());
            default:
                return SuccessStoryPlayerScreenKt.updateSuccessStoryPlayerScreen(this.label, this.position, this.model, this.manager, this.start, this.end, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
