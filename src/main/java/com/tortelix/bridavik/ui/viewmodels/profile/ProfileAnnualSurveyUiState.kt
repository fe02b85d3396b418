package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyDocument
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyEditDraft

/**
 * 个人首页——年度问卷 UI 状态。
 */
data class ProfileAnnualSurveyUiState(
  val isLoading: Boolean = false,
  val isSaving: Boolean = false,
  val document: ProfileAnnualSurveyDocument? = null,
  val updatedAtText: String? = null,
  val isEmpty: Boolean = false,
  val errorMessage: String? = null,
  val toastMessage: String? = null,
  val isEditing: Boolean = false,
  val editDraft: ProfileAnnualSurveyEditDraft = ProfileAnnualSurveyEditDraft(),
)
