/*
 * Groups reflection questions, in list order, under one id and title.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

data class ReflectionQuestionnaire(
    val id: String,
    val title: String,
    val questions: List<ReflectionQuestion>
)
