/*
 * Holds one quiz question: an id, its text and its answer options.
 */
package com.tortelix.bridavik.ui.features.auth.screens

data class QuizQuestion(
    val id: String,
    val question: String,
    val options: List<String>
)
