/*
 * One reflection question and its answer choices; hint text and scale flag have defaults.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

data class ReflectionQuestion(
    val id: String,
    val question: String,
    val options: List<String>,
    val textPlaceholder: String = "补充说明（可选，最多200字）",
    val isOrderedScale: Boolean = false
)
