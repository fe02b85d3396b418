package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

/**
 * A structured onboarding answer: the question's key and the options chosen, in tap order.
 */
data class OnboardingAnswer(
    @SerializedName("question_key") val questionKey: String,
    val answers: List<String>
)
