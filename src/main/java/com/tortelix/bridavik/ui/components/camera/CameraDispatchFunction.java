/*
 * Routes a single-argument call to one of thirty top-level functions, chosen by an integer kind
 * passed at construction, so one class serves as many distinct one-argument functions. These
 * include list keys, title formatters, slide offsets, click handlers and builders. Only kind is
 * captured. invoke casts the argument to the type the chosen function takes and returns that
 * function's result unchanged. Kinds 0 through 28 each match one branch, and every other value,
 * negatives included, falls to the default branch that builds the permission guide list.
 */
package com.tortelix.bridavik.ui.components.camera;

import android.content.Context;

import ui.animation.x_2;

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem;
import com.tortelix.bridavik.repository.dopamine.MonthOverviewLoadSource;
import com.bridavik.ui.features.activity.components.AudioSessionListScreenKt;
import com.bridavik.ui.features.activity.components.StorySessionListScreenKt;
import com.bridavik.ui.features.activity.components.VideoActivityIntroCopy;
import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionRules;
import com.tortelix.bridavik.ui.features.activity.config.ActivitySuccessHandler;
import com.tortelix.bridavik.ui.features.activity.config.SelectorBuilder;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiReportComponentsKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiVisualsKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivitySectionsKt;
import com.tortelix.bridavik.ui.features.appdata.overlay.BlockedUrlOverlay;
import com.tortelix.bridavik.ui.features.appdata.permissions.MiuiPermissionGuideDialogKt;

import l8.n0_2;

public final class CameraDispatchFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Kind is the only state, and the branch it selects never changes after construction.
     */
    public final int kind;

    /**
     * No range check is made, so a kind outside 0 to 28 is not rejected. It reaches the default
     * branch, which casts its argument to x_2.
     */
    public CameraDispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj without checking it first, so a value of the wrong type for the
        // kind throws ClassCastException at the cast, before the target function is called.
        switch (this.kind) {
            case 0:
                // Kind 0 takes a Context and returns whatever createPreviewView builds from it.
                return CameraPreviewKt.createPreviewView((Context) obj);
            case 1:
                return AudioSessionListScreenKt.formatSessionTitle((String) obj);
            case 2:
                return StorySessionListScreenKt.formatDisplayTitleChars((String) obj);
            case 3:
                // Kinds 3, 4 and 5 all take an Integer but call different functions. Kinds 4 and
                // 14, and kinds 5 and 15, call functions of the same name in different screen
                // files, so swapping those numbers changes which screen's function runs.
                return VideoActivityIntroCopy.videoLabel((Integer) obj);
            case 4:
                return VideoActivityPlayerScreenKt.passThroughIndex((Integer) obj);
            case 5:
                return VideoActivityPlayerScreenKt.passThroughInt((Integer) obj);
            case 6:
                // Kind 6 takes an ActivityConfig.ActivityButton rather than a String or an
                // Integer.
                return ActivityConfig.mergeStateOf((ActivityConfig.ActivityButton) obj);
            case 7:
                // Kinds 7 and 8 both receive a SelectorBuilder. The kind number alone decides
                // whether buildSectionSelector or buildDefaultSectionSelector is applied to it.
                return ActivitySectionRules.buildSectionSelector((SelectorBuilder) obj);
            case 8:
                return ActivitySectionRules.buildDefaultSectionSelector((SelectorBuilder) obj);
            case 9:
                return ActivitySuccessHandler.configureNavOptions((n0_2) obj);
            case 10:
                // Kinds 10, 12 and 13 all take a CustomCheckinItem and differ only in the function
                // called, while kind 11 takes a RelapseQuestionnaireOption instead.
                return DopamineCheckinScreenKt.itemKeyOf((CustomCheckinItem) obj);
            case 11:
                return DopamineCheckinScreenKt.optionKey((RelapseQuestionnaireOption) obj);
            case 12:
                return DopamineCheckinScreenKt.itemContentType((CustomCheckinItem) obj);
            case 13:
                return DopamineCheckinScreenKt.itemKey((CustomCheckinItem) obj);
            case 14:
                return EmotionalTrainningPlayerScreenKt.passThroughIndex((Integer) obj);
            case 15:
                return EmotionalTrainningPlayerScreenKt.passThroughInt((Integer) obj);
            case 16:
                return ScientificSelfDisciplineVideoScreenKt.lessonTitle((Integer) obj);
            case 17:
                return WhiteBoneContemplationVideoScreenKt.sectionTitle((Integer) obj);
            case 18:
                return DeepReflectionAiReportComponentsKt.itemOffset((Integer) obj);
            case 19:
                // Kinds 19 and 20 receive the same drawing-scope type and call the content and
                // overlay drawing functions respectively.
                return DeepReflectionAiVisualsKt.drawCanvasContent((s2.e_2) obj);
            case 20:
                return DeepReflectionAiVisualsKt.drawCanvasOverlay((s2.e_2) obj);
            case 21:
                // Kinds 21, 22 and 23 each map an Integer through a different slide-offset
                // function of the completion screen.
                return Deep_reflectionCompleteScreenKt.negativeSlideOffset((Integer) obj);
            case 22:
                return Deep_reflectionCompleteScreenKt.positiveSlideOffset((Integer) obj);
            case 23:
                return Deep_reflectionCompleteScreenKt.lateSlideOffset((Integer) obj);
            case 24:
                // Kind 24 takes a MonthOverviewLoadSource. Kinds 25 and 26 both take a String but
                // dispatch to functions in different files.
                return ActivityScreenKt.onMonthOverviewLoad((MonthOverviewLoadSource) obj);
            case 25:
                return ActivityScreenKt.onActivityClick((String) obj);
            case 26:
                return ActivitySectionsKt.onSectionClick((String) obj);
            case 27:
                // Kinds 27 and 28 both take a String id and look it up in BlockedUrlOverlay
                // through two different lookup functions.
                return BlockedUrlOverlay.findNodeById((String) obj);
            case 28:
                return BlockedUrlOverlay.findNodeByLookupId((String) obj);
            default:
                // The default branch covers kind 29 and every value not matched above.
                return MiuiPermissionGuideDialogKt.buildPermissionGuideList((x_2) obj);
        }
    }
}
