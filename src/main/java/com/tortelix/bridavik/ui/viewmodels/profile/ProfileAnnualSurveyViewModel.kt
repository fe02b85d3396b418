/*
 * Holds the annual-survey profile screen's state in one StateFlow, which the UI observes while it
 * calls the methods below to change it. load shows any cached record first and then refreshes from
 * the network; every record received goes through applyRecord, which parses its survey text into a
 * document. Editing runs through a draft: beginCreating or beginEditing creates it, updateAnswer
 * and toggleMultiSelect change it, and saveEditing composes it into raw text, checks it, sends it
 * through the repository and applies the record that comes back. Error and toast messages stay in
 * the state until clearError or consumeToast removes them.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyEditDraft
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyParser
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyQuestionId
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyRecord
import com.tortelix.bridavik.network.error.NetworkError
import com.tortelix.bridavik.network.error.NetworkErrorType
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.user.ProfileAnnualSurveyRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileAnnualSurveyViewModel @Inject constructor(
    private val repository: ProfileAnnualSurveyRepository
) : ViewModel() {

    companion object {
        const val SYNC_FAILURE_MESSAGE = "同步失败，请稍后再试"
        const val EMPTY_DRAFT_MESSAGE = "请至少填写一项个人角色档案"
        const val SAVE_FAILURE_MESSAGE = "保存失败，请稍后再试"
        const val SAVE_SUCCESS_MESSAGE = "个人角色档案已更新"
        const val RATE_LIMIT_MESSAGE = "保存太频繁，请稍后再试"
    }

    private val _uiState = MutableStateFlow(ProfileAnnualSurveyUiState())
    val uiState: StateFlow<ProfileAnnualSurveyUiState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // isEmpty is reset so that an earlier empty result is not shown while the refresh
            // runs.
            _uiState.update { it.copy(isLoading = true, isEmpty = false) }
            // A cached record fills the screen before the network answers; with no cache the state
            // is left unchanged.
            repository.loadCachedAnnualSurvey()?.let(::applyRecord)
            when (val result = repository.refreshAnnualSurvey()) {
                is NetworkResult.Success -> {
                    val record = result.data
                    // A successful response without data means no survey is stored, so the
                    // document is cleared and the empty state is shown.
                    if (record == null) {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                document = null,
                                updatedAtText = null,
                                isEmpty = true,
                                errorMessage = null
                            )
                        }
                    } else {
                        applyRecord(record)
                        _uiState.update {
                            it.copy(isLoading = false, isEmpty = false)
                        }
                    }
                }

                is NetworkResult.Error -> {
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            isEmpty = state.document == null && state.isEmpty,
                            errorMessage = SYNC_FAILURE_MESSAGE
                        )
                    }
                }

                is NetworkResult.Loading -> Unit
            }
        }
    }

    /**
     * Starts from a blank draft and discards any answers already in the state.
     */
    fun beginCreating() {
        _uiState.update {
            it.copy(
                isEditing = true,
                editDraft = ProfileAnnualSurveyEditDraft(),
                errorMessage = null,
                toastMessage = null
            )
        }
    }

    /**
     * Seeds the draft from the document currently shown, so the edit starts from the saved
     * answers.
     */
    fun beginEditing() {
        _uiState.update { state ->
            state.copy(
                isEditing = true,
                editDraft = ProfileAnnualSurveyEditDraft.fromDocument(state.document),
                errorMessage = null,
                toastMessage = null
            )
        }
    }

    /**
     * The draft stays in the state, and the next beginCreating or beginEditing replaces it.
     */
    fun cancelEditing() {
        _uiState.update { it.copy(isEditing = false, isSaving = false) }
    }

    fun updateAnswer(questionId: ProfileAnnualSurveyQuestionId, answer: String) {
        _uiState.update { state ->
            state.copy(
                editDraft = state.editDraft.updateAnswer(
                    questionId,
                    answer
                )
            )
        }
    }

    fun toggleMultiSelect(questionId: ProfileAnnualSurveyQuestionId, option: String) {
        _uiState.update { state ->
            state.copy(
                editDraft = state.editDraft.toggleMultiSelect(
                    questionId,
                    option
                )
            )
        }
    }

    fun saveEditing() {
        viewModelScope.launch {
            // The draft is read from the state as it is when the coroutine runs.
            val rawSurvey = composeEditingSurvey()
            // Null or blank text is rejected here, before any network call is made.
            if (rawSurvey.isNullOrBlank()) {
                _uiState.update {
                    it.copy(errorMessage = EMPTY_DRAFT_MESSAGE)
                }
                return@launch
            }
            // Text is limited to 10,000 characters; text of 10,001 characters sets an error and
            // the repository is never called.
            if (rawSurvey.length > 10_000) {
                _uiState.update {
                    it.copy(errorMessage = "个人角色档案内容过长")
                }
                return@launch
            }
            // Clears earlier messages so that only the result of this save is shown.
            _uiState.update {
                it.copy(isSaving = true, errorMessage = null, toastMessage = null)
            }
            when (val result = repository.saveAnnualSurvey(rawSurvey)) {
                is NetworkResult.Success -> {
                    // isEditing is still true here, so applyRecord keeps the draft as it is and
                    // does not rebuild it from the saved document.
                    applyRecord(result.data)
                    _uiState.update {
                        it.copy(
                            isSaving = false,
                            isEditing = false,
                            isEmpty = false,
                            toastMessage = SAVE_SUCCESS_MESSAGE
                        )
                    }
                }

                is NetworkResult.Error -> {
                    // Editing mode and the draft are kept, so the user can save again without
                    // losing input.
                    _uiState.update {
                        it.copy(
                            isSaving = false,
                            errorMessage = result.error.toSaveErrorMessage()
                        )
                    }
                }

                is NetworkResult.Loading -> Unit
            }
        }
    }

    /**
     * Reads the current state value synchronously and returns null when the draft composes to
     * nothing.
     */
    fun composeEditingSurvey(): String? = _uiState.value.editDraft.composeRawSurvey()

    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    fun consumeToast() {
        _uiState.update { it.copy(toastMessage = null) }
    }

    // 私有方法
    private fun applyRecord(record: ProfileAnnualSurveyRecord) {
        // The document and the draft built from it both come from the record's raw survey text.
        val document = ProfileAnnualSurveyParser.parse(record.survey)
        _uiState.update { state ->
            state.copy(
                document = document,
                updatedAtText = record.updatedAt?.toUpdatedAtText(),
                isEmpty = false,
                // Keep the in-progress draft while editing; otherwise rebuild it from the new document
                editDraft = if (state.isEditing) {
                    state.editDraft
                } else {
                    ProfileAnnualSurveyEditDraft.fromDocument(document)
                }
            )
        }
    }

    /**
     * Adds a fixed prefix to the first seven characters of the string, and a shorter string is
     * kept whole.
     */
    private fun String.toUpdatedAtText(): String = "最近更新：${take(7)}"

    /**
     * Only TOO_MANY_REQUESTS gets the rate-limit message; every other error type gets the generic
     * save failure.
     */
    private fun NetworkError.toSaveErrorMessage(): String {
        return if (type == NetworkErrorType.TOO_MANY_REQUESTS) {
            RATE_LIMIT_MESSAGE
        } else {
            SAVE_FAILURE_MESSAGE
        }
    }
}
