/*
 * Adapts one of ten composable functions to the two-argument Function2 shape, so one class can
 * stand in for several callbacks that each take a list, a Modifier and two ints. The constructor
 * fixes the target through kind, and invoke supplies the composer and the changed value at call
 * time. Every branch passes the captured values in the same order: items, first, state, second,
 * then the composer and changed.
 */
package com.tortelix.bridavik.ui.features.auth.components;

import com.tortelix.bridavik.ui.features.calendar.sections.MeditationSectionKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryDaysSectionKt;
import com.tortelix.bridavik.ui.features.course.screens.CourseScreenKt;
import com.tortelix.bridavik.ui.features.forum.components.ForumPostImagesKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2ConversationRowKt;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class AuthSectionContentLambda implements Function2 {
    /**
     * Selects the target in invoke: each value from 0 through 8 names one function, and any other
     * value falls to the default branch.
     */
    public final int kind;
    public final List items;
    public final int state;
    public final int second;
    public final Modifier first;

    /**
     * Parameters arrive as list, modifier, two ints, then kind; the two ints land in state and
     * second in that order, which is also the order invoke passes them back out.
     */
    public AuthSectionContentLambda(List list, Modifier modifier, int i2, int i3, int kind) {
        this.kind = kind;
        this.items = list;
        this.first = modifier;
        this.state = i2;
        this.second = i3;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        Object composer = composerValue;
        Object changed = changedValue;
        switch (kind) {
            // Reached for every kind outside 0 to 8, negative values included, so an unknown kind
            // renders the last nine-grid avatar variant.
            default: {
                return Im2ConversationRowKt.renderNineGridAvatarLast(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
            }
            case 7: {
                return Im2ConversationRowKt.renderNineGridAvatarFirst(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
            }
            case 8: {
                return Im2ConversationRowKt.renderNineGridAvatarAlt(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
            }
            case 6: {
                return ForumPostImagesKt.showImageDetailRetry(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
            }
            case 5: {
                return ForumPostImagesKt.showImageDetailAlt(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
            }
            case 4: {
                return ForumPostImagesKt.showImageDetailDefault(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
            }
            case 3: {
                return CourseScreenKt.invokeLeaderboardSection(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
            }
            case 2: {
                return VictoryDaysSectionKt.renderVictoryDaysBarChart(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
            }
            case 1: {
                return MeditationSectionKt.invokeMeditationBarChart(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
            }
            // Kind 0 has no body of its own and drops out of the switch to the login-methods call
            // below.
            case 0: 
        }
        return ThirdPartyLoginRowKt.renderLoginMethods(this.items, this.first, this.state, this.second, (Composer)composer, (Integer)changed);
    }
}
