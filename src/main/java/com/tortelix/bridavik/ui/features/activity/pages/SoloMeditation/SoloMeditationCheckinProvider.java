/*
 * Captures five objects and a kind, and on invoke() spreads them by position into one of two
 * calls. Kind 0 calls the player's retry-or-cancel playback action, and any other kind calls the
 * check-in records entry action. The fields carry no fixed meaning; the branch decides each one's
 * type. The order passed to the constructor must therefore match the parameter order of the chosen
 * target.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation;

import com.tortelix.bridavik.data.models.AudioFile;
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel;

import java.time.YearMonth;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SoloMeditationCheckinProvider implements Function0 {

    public final Object first;
    public final Object fifth;
    public final Object fourth;
    public final Object second;
    public final Object third;
    // Selects which body invoke() runs.
    public final int kind;

    /**
     * Each field is assigned from its parameter with no checks, so nulls are stored as they are.
     */
    public SoloMeditationCheckinProvider(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 expects a NextDecisionExecutionSpec, a Function0, an AudioFile, an
        // AudioPlayerViewModel and a String, in that order. Every other kind expects two view
        // models, a YearMonth and two MutableStates. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                return SoloMeditationPlayerScreenKt.retryOrCancelPlayback(
                        (NextDecisionExecutionSpec) first,
                        (Function0) second,
                        (AudioFile) third,
                        (AudioPlayerViewModel) fourth,
                        (String) fifth
                );

            default:
                return CheckinRecordsScreenKt.checkinRecordsEntry(
                        (CheckinRecordsViewModel) first,
                        (DopamineCalendarViewModel) second,
                        (YearMonth) third,
                        (MutableState) fourth,
                        (MutableState) fifth
                );
        }
    }
}
