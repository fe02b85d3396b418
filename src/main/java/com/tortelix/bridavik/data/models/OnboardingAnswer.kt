package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

/**
 * One structured answer of the onboarding quiz: the question's key and the options chosen, in
 * the order they were chosen.
 */
data class OnboardingAnswer(
    @SerializedName("question_key")
    val questionKey: String,
    val answers: List<String>
)
