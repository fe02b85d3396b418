/*
 * Groups the annual survey section titles as string constants on a single INSTANCE, with a fixed
 * list giving the order in which the first four appear.
 */
package com.tortelix.bridavik.domain.profile.annualsurvey;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 年度问卷正文的分节标题。
 */
public final class ProfileAnnualSurveySections {
    public static final int $stable = 0;
    public static final ProfileAnnualSurveySections INSTANCE = new ProfileAnnualSurveySections();
    public static final String BASIC = "基础情况";
    public static final String PORN_USAGE = "色情使用情况";
    public static final String QUIT_FEELINGS = "戒除经历与感受";
    public static final String GOALS = "戒除目标与症状";
    public static final String OTHER = "其他记录";
    /**
     * Order is BASIC, PORN_USAGE, QUIT_FEELINGS, GOALS; OTHER is not part of the list.
     */
    public static final List<String> orderedTitles = CollectionsKt.listOf(new String[]{BASIC, PORN_USAGE, QUIT_FEELINGS, GOALS});
    
    private ProfileAnnualSurveySections() {
        super();
    }
    
    public final List<String> getOrderedTitles() {
        return orderedTitles;
    }
}
