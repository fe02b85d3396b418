package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import com.tortelix.bridavik.ui.features.calendar.screens.checkinRecordsStateValue

// Shared lambda body; the selector picks which state reader runs.
class ReflectionStateSupplier(
    val state: x1.g2_2<*>,
    val selector: Int
) : () -> Any? {
    /**
     * Any selector besides 0, 1 and 2 takes the filter branch, which throws ClassCastException
     * unless state.value is a List.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> `ComposableSingletons$DeepReflectionAiSurveyContentKt`.aiSurveySingletonValue(state)
        1 -> aiSurveyStateValue(state)
        2 -> checkinRecordsStateValue(state)
        // keeps only the entries whose nested name is "composable"
        else -> (state.value as List<*>).filter { (it as l8.j).b.a == "composable" }
    }
}
