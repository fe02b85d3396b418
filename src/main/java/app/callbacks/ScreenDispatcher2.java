/*
 * Wraps a single string and a selector into a two-argument composable function: invoke receives a
 * Composer and an Integer and renders label through the target chosen by type. Unlike the other
 * dispatchers it captures only one value, and its constructor takes the string before the
 * selector.
 */
package app.callbacks;

import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreenKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreenKt;
import com.tortelix.bridavik.ui.features.home.components.InfiniteTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.sections.PeriodActionChooserDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.features.webview.WebViewScreenKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/** Composable callback that renders {@code label} with the function selected by {@code type}. */
public final class ScreenDispatcher2 implements Function2 {
    public final int type;
    /**
     * Passed unchanged to every target; no null or empty check is made here.
     */
    public final String label;

    /**
     * The parameter order is label then type; swapping the arguments at a call site does not
     * compile, because String and int differ.
     */
    public ScreenDispatcher2(String label, int type) { this.type = type; this.label = label; }

    @Override public Object invoke(Object composer, Object extra) {
        // Cast once before the switch so that every branch shares the same Composer.
        Composer currentComposer = (Composer) composer;
        // Unboxed before dispatch, so a null extra throws NullPointerException and a non-Integer
        // throws ClassCastException, even for the default branch.
        int ext = ((Integer) extra).intValue();
        switch (type) {
            case 0: return WebViewScreenKt.topBarTitle(label, currentComposer, ext);
            case 1: return DeepReflectionAiReportComponentsKt.aiReportText(label, currentComposer, ext);
            case 2: return AppDetailScreenKt.appDetailTitle(label, currentComposer, ext);
            case 3: return DiaryScreenKt.DeleteConfirmMessage(label, currentComposer, ext);
            case 4: return GamePlayerScreenKt.renderTitleText(label, currentComposer, ext);
            case 5: return InfiniteTimePickerDialogKt.titleContent(label, currentComposer, ext);
            case 6: return PeriodActionChooserDialogKt.periodActionTitleText(label, currentComposer, ext);
            case 7: return FeedbackConversationScreenKt.renderDraftCounter(label, currentComposer, ext);
            case 8: return FeedbackConversationScreenKt.renderTopBarTitle(label, currentComposer, ext);
            case 9: return HomeContentManagementScreenKt.DisplayModeChipText(label, currentComposer, ext);
            case 10: return ProfileEditScreenKt.GenderLabel(label, currentComposer, ext);
            case 11: return ProfileAnnualSurveyEditorKt.invokeOptionLabel(label, currentComposer, ext);
            case 12: return ProfileAnnualSurveyEditorKt.invokeOptionText(label, currentComposer, ext);
            case 13: return ProfileAnnualSurveyScreenKt.errorText(label, currentComposer, ext);
            case 14: return ProfileAnnualSurveyScreenKt.toastText(label, currentComposer, ext);
            case 15: return WidgetManagementScreenKt.pinGuideTitle(label, currentComposer, ext);
            // Every selector not matched above, including 17 and higher and any negative value,
            // falls here.
            default: return WidgetManagementScreenKt.pinGuideText(label, currentComposer, ext);
        }
    }
}
