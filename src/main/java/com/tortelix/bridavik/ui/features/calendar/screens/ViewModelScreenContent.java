/*
 * Adapts four content bodies to the two-argument e_2 interface, which takes an x1.l_2 and a boxed
 * int. The bodies are a check-in day face, a statistics item, a server health prediction card and
 * a home time settings section. Each instance holds one target object and two ints. invoke casts
 * the target to the type its selector needs and forwards it with both ints, the incoming l_2 and
 * the unboxed second argument.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsCardsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ServerHealthPredictionCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.HomeTimeSettingsSectionKt;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinDayFace;
import com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel;

import fe.e_2;

public final class ViewModelScreenContent implements e_2 {
    public final Object target;
    // Selects which content body this instance forwards to.
    public final int switching_field;

    /**
     * General constructor with parameters ordered (target, first, second, selector), usable for
     * any case.
     */
    public ViewModelScreenContent(Object obj, int i, int i2, int i3) {
        this.switching_field = i3;
        this.target = obj;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                CheckinDayFace checkinDayFace = (CheckinDayFace) this.target;
                x1.l_2 composer = (x1.l_2) obj;
                int changed = ((Integer) obj2).intValue();
                return CheckinRecordDetailScreenKt.dayFaceContent(checkinDayFace, this.first, this.second, composer, changed);
            case 1:
                String str = (String) this.target;
                x1.l_2 composer2 = (x1.l_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                // The statistics case is the only one that passes first before the target, which
                // is a String here.
                return StatisticsCardsKt.statisticItemContent(this.first, str, this.second, composer2, changed2);
            case 2:
                ServerHealthPredictionViewModel serverHealthPredictionViewModel = (ServerHealthPredictionViewModel) this.target;
                x1.l_2 composer3 = (x1.l_2) obj;
                int changed3 = ((Integer) obj2).intValue();
                return ServerHealthPredictionCardKt.predictionCardContent(serverHealthPredictionViewModel, this.first, this.second, composer3, changed3);
            // Selector 3 and every value above 2 reach this branch, so the target must be a
            // HomeTimeVisibilityViewModel.
            default:
                HomeTimeVisibilityViewModel homeTimeVisibilityViewModel = (HomeTimeVisibilityViewModel) this.target;
                x1.l_2 composer4 = (x1.l_2) obj;
                int changed4 = ((Integer) obj2).intValue();
                return HomeTimeSettingsSectionKt.homeTimeSectionContent(homeTimeVisibilityViewModel, this.first, this.second, composer4, changed4);
        }
    }

    /**
     * Statistics shortcut that always fixes selector 1 and takes the ints before the String,
     * unlike the general constructor.
     */
    public ViewModelScreenContent(int i, int i2, String str) {
        this.switching_field = 1;
        this.first = i;
        this.target = str;
        this.second = i2;
    }

    /**
     * First captured int. It is forwarded as the second handler argument in cases 0, 2 and 3, but
     * as the first in case 1.
     */
    public final int first;
    /**
     * Second captured int, forwarded in every case directly before the invocation's own two
     * arguments.
     */
    public final int second;
}
