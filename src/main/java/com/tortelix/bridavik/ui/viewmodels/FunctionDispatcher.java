/*
 * Routes a single Function1 call to one of several static lambdas or mappers on other view models,
 * chosen by the int kind fixed at construction. The argument is cast to the type that target
 * expects, so a caller must pair each kind with a matching input or get a ClassCastException.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.database.entities.YearReason;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption;
import com.tortelix.bridavik.dsl.EchartsUnit;

import runtime2.Function1;

public final class FunctionDispatcher implements Function1 {
    public final int kind;

    public FunctionDispatcher(int i) {
        this.kind = i;
    }

    @Override // runtime2.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Mapping: 0 and 1 take a YearReason, 2 and 4 a String, 3 a RelapseQuestionnaireOption,
        // and 5 onward an EchartsUnit.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    return HomeGoalReminderViewModel$observeReasonsAndEvaluate$1$1$1.invokeSuspend$lambda$2((String) obj);
                }
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                // Kind 7 reaches lambda$7; any value of 8 or above, and any
                                // negative value, reaches lambda$9.
                                return i != 7 ? RelapseProbabilityPredictionViewModel.generateChartOptions$lambda$9((EchartsUnit) obj) : RelapseProbabilityPredictionViewModel.generateChartOptions$lambda$7((EchartsUnit) obj);
                            }
                            return RelapseProbabilityPredictionViewModel.generateChartOptions$lambda$5((EchartsUnit) obj);
                        }
                        return RelapseProbabilityPredictionViewModel.generateChartOptions$lambda$2((EchartsUnit) obj);
                    }
                    return DopamineCheckinViewModel.mapText((String) obj);
                }
                return DeepReflectionViewModel.mapOption((RelapseQuestionnaireOption) obj);
            }
            return HomeGoalReminderViewModel$observeReasonsAndEvaluate$1$1$1.invokeSuspend$lambda$1((YearReason) obj);
        }
        return HomeGoalReminderViewModel$observeReasonsAndEvaluate$1$1$1.invokeSuspend$lambda$0((YearReason) obj);
    }
}
