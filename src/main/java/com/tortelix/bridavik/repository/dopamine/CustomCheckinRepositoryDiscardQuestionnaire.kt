/*
 * Removes one saved questionnaire draft after validating the user and the mode.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy

/** 删除该用户在指定问卷模式下保存的草稿。 */
suspend fun com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository.discardQuestionnaire(userId: String, mode: String) {
    require(userId.isNotBlank())
    require(CalendarCheckinPolicy.isQuestionnaireMode(mode))
    // check fails if commit reports that the write did not succeed.
    check(prefs.edit().remove(draftKey(userId, mode)).commit())
}
