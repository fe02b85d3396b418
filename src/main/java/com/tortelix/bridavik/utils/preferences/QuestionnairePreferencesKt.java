/*
 * Holds the string keys for questionnaire data. Readers and writers must use these same constants
 * for stored entries to match.
 */
package com.tortelix.bridavik.utils.preferences;

public final class QuestionnairePreferencesKt {
    public static final java.lang.String KEY_MOTIVATION_GOALS = "motivation_goals";
    public static final java.lang.String KEY_QUIZ_ANSWERS_LIST = "quiz_answers_list";
    public static final java.lang.String KEY_QUIZ_STRUCTURED_ANSWERS = "quiz_structured_answers";
    public static final java.lang.String KEY_DEEP_REFLECTION_ANSWERS = "deep_reflection_answers";
}
