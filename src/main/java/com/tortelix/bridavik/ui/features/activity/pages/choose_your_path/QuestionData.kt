/*
 * Plain value holder for one question, whose picture options may each be null and must be checked.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path

import com.tortelix.bridavik.data.models.PictureFile

data class QuestionData(
    val questionNumber: Int,
    val question: String,
    val positiveOption: PictureFile?,
    val negativeOption: PictureFile?
)
