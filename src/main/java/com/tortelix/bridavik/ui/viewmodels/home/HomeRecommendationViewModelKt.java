package com.tortelix.bridavik.ui.viewmodels.home;

public final class HomeRecommendationViewModelKt {

    /**
     * 判断该意图是否记录普通推荐的分析事件。
     *
     * @param intent 当前用户意图。
     * @return 意图既不是 OpenPeriod 也不是 OpenProtectionMoment 时为真。
     */
    static final boolean recordsOrdinaryAnalytics(HomePrimaryIntent intent) {
        // Any other intent type, including new subtypes, records ordinary analytics by default.
        return !(intent instanceof HomePrimaryIntent.OpenPeriod)
                && !(intent instanceof HomePrimaryIntent.OpenProtectionMoment);
    }
}
