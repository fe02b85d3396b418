/*
 * Gathers 30 unrelated single-argument mappings behind one Kotlin Function1 chosen by index. The
 * first 17 take an i_2 for navigation-argument helpers, while the rest map objects such as
 * UsageStats, ApplicationInfo, BillingTier, relapse events, dates, checkpoints and chart units.
 * Each invoke casts the incoming object to the type its target needs and returns the target's
 * result unchanged, so a given instance applies the same mapping on every call.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import android.app.usage.UsageStats;
import android.content.pm.ApplicationInfo;

import com.tortelix.bridavik.dsl.EchartsUnit;
import com.tortelix.bridavik.network.api.BillingTier;
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedCheckpoint;
import com.tortelix.bridavik.ui.viewmodels.app.InstalledAppInventory;
import com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinContextPatterns;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewMapper;
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportRelapseEvent;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewPresentationKt;
import com.tortelix.bridavik.ui.viewmodels.tools.EchartsBasicChartOptionsKt;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;
import l8.i_2;

public final class RouteSelectorFunction1Mapper implements Function1 {
    /**
     * Chooses both the target method and the cast, so it must match the type of whatever object
     * the function is applied to.
     */
    public final int index;

    public RouteSelectorFunction1Mapper(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return PrimaryVideoActivityRoutes.primaryVideoFourthArgument((i_2) obj);
            case 1:
                return PrimaryVideoActivityRoutes.primaryVideoFifthArgument((i_2) obj);
            case 2:
                return PrimaryVideoActivityRoutes.primaryVideoSixthArgument((i_2) obj);
            case 3:
                return RelapseRecoveryActionNavigation.stringArgumentAlt((i_2) obj);
            case 4:
                return RelapseRecoveryActionNavigation.stringArgument((i_2) obj);
            case 5:
                return RelapseRecoveryActionNavigation.sharedTypeArgument((i_2) obj);
            case 6:
                return RelapseRecoveryActionNavigation.sharedTypeArgumentAlt((i_2) obj);
            case 7:
                return SharedComponentNavigation.collectionNameArgument((i_2) obj);
            case 8:
                return SharedComponentNavigation.selectedIndexArgument((i_2) obj);
            case 9:
                return VideoActivityNavigation.whiteBoneContemplationVideoPlayNumberArgument((i_2) obj);
            case 10:
                return VideoActivityNavigation.whiteBoneContemplationVideoCollectionArgument((i_2) obj);
            case 11:
                return VideoActivityNavigation.fightfulVideoPlayNumberArgument((i_2) obj);
            case 12:
                return VideoActivityNavigation.fightfulVideoCollectionArgument((i_2) obj);
            case 13:
                return VideoActivityNavigation.scarefulVideoPlayNumberArgument((i_2) obj);
            case 14:
                return VideoActivityNavigation.scarefulVideoCollectionArgument((i_2) obj);
            case 15:
                return VideoActivityNavigation.scientificSelfDisciplineVideoPlayNumberArgument((i_2) obj);
            case 16:
                return VideoActivityNavigation.scientificSelfDisciplineVideoCollectionArgument((i_2) obj);
            // From here on, the argument type changes from case to case; applying an index to the
            // wrong kind of object throws ClassCastException at the cast, before the target runs.
            case 17:
                return InstalledAppInventory.hasForegroundTime((UsageStats) obj);
            case 18:
                return InstalledAppInventory.getPackageName((ApplicationInfo) obj);
            // Indexes 19 and 20 both accept a BillingTier, and 21 and 22 both accept a
            // ReportRelapseEvent, so within each pair the wrong index still passes the cast.
            case 19:
                return BillingViewModel.isActiveTier((BillingTier) obj);
            case 20:
                return BillingViewModel.isTestPriceTier((BillingTier) obj);
            case 21:
                return CheckinContextPatterns.pairPreStates((ReportRelapseEvent) obj);
            case 22:
                return CheckinContextPatterns.pairPreStateWithTriggers((ReportRelapseEvent) obj);
            case 23:
                return CheckinReviewMapper.nextDay((LocalDate) obj);
            // Indexes 24 and 25 both read a LongTermDecodedCheckpoint and differ only in which key
            // helper they call, so swapping them changes the key without any type error.
            case 24:
                return LongTermWeeklyReviewPresentationKt.windowEndDateKey((LongTermDecodedCheckpoint) obj);
            case 25:
                return LongTermWeeklyReviewPresentationKt.revisionKey((LongTermDecodedCheckpoint) obj);
            // Cases 26 to 29 all take an EchartsUnit, so a mistaken index among them still runs
            // but returns a different chart setting.
            case 26:
                return EchartsBasicChartOptionsKt.appUsageAreaOpacity((EchartsUnit) obj);
            case 27:
                return EchartsBasicChartOptionsKt.usageTargetColor((EchartsUnit) obj);
            case 28:
                return EchartsBasicChartOptionsKt.radarSplitAreaColor((EchartsUnit) obj);
            // Index 29, and every index outside 0 to 28, calls moodTitleFont.
            default:
                return EchartsBasicChartOptionsKt.moodTitleFont((EchartsUnit) obj);
        }
    }
}
