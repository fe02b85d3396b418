package com.tortelix.bridavik.ui.features.leaderBoard;

import app.dispatch2.a0_2;
import app.dispatch2.w1_2;
import fe.f_2;
import x1.l_2;

import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;

// Dispatches to one of several lambda bodies by case index.
public final class LeaderboardSectionDispatcher implements f_2 {
    public final int value;
    public final int caseIndex;
    public LeaderboardSectionDispatcher(int value, int caseIndex) {
        this.value = value;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // value goes first to every body. Case 2 expects arg1 to be an a0_2 while the other cases
        // expect a w1_2, and the wrong kind throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return LeaderboardSectionsKt.loadMoreButtonContent(value, (w1_2)arg1, (l_2)arg2, (Integer)arg3);
            case 1:
                return FeedbackCenterScreenKt.countLabelContent(value, (w1_2)arg1, (l_2)arg2, (Integer)arg3);
            default:
                return ProfileEditScreenKt.countLabelContent(value, (a0_2)arg1, (l_2)arg2, (Integer)arg3);
        }
    }
}
