/*
 * Keeps the diary screen's state in a StateFlow and passes user actions to DiaryRepository,
 * reading the current user id from UserManager first for every action except delete. The shown
 * list comes from one long-running collection job. That job loads everything at start or on a
 * blank query, and runs a search otherwise. Starting either kind cancels the other, so only one
 * flow writes diaries. Add, update, delete and revisit do not touch the list themselves, so their
 * effect shows only if the collected flow emits again. Failures are stored in errorMessage until
 * clearError resets it.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.database.entities.DiaryEntry
import com.tortelix.bridavik.database.entities.DiaryType
import com.tortelix.bridavik.repository.DiaryRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class DiaryViewModel @Inject constructor(
    private val repository: DiaryRepository,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Every update copies the current value, so fields not named in copy keep what they had.
     */
    private val _uiState = MutableStateFlow(DiaryUiState())
    val uiState: StateFlow<DiaryUiState> = _uiState.asStateFlow()

    /**
     * Holds whichever list collection is running; both load and search cancel it first, so results
     * for an older query cannot overwrite a newer one.
     */
    private var listJob: Job? = null

    init {
        loadDiaries()
    }

    private fun loadDiaries() {
        listJob?.cancel()
        listJob = viewModelScope.launch {
            try {
                // first() takes a single snapshot of the user id, so a later change of user does
                // not restart this collection; an empty id makes the job do nothing.
                val userId = userManager.getUserIdFlow().first()
                if (userId.isNotEmpty()) {
                    _uiState.value = _uiState.value.copy(isLoading = true)
                    // collect suspends for as long as the flow lives and rewrites the list on each
                    // emission; the first emission clears isLoading.
                    repository.getAllDiaries(userId).collect { diaries ->
                        _uiState.value = _uiState.value.copy(
                            diaries = diaries,
                            isLoading = false,
                            errorMessage = null
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the job via listJob is not reported as an error;
                // without it every new query would set errorMessage.
                throw e
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = e.message
                )
            }
        }
    }

    private fun searchDiaries(query: String) {
        listJob?.cancel()
        listJob = viewModelScope.launch {
            try {
                val userId = userManager.getUserIdFlow().first()
                if (userId.isNotEmpty()) {
                    // Unlike loadDiaries this does not set isLoading, so the previous list stays
                    // visible until the search emits.
                    repository.searchDiaries(userId, query).collect { diaries ->
                        _uiState.value = _uiState.value.copy(
                            diaries = diaries,
                            isLoading = false,
                            errorMessage = null
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = e.message
                )
            }
        }
    }

    fun updateSearchQuery(query: String) {
        // The query is stored before branching; for example "  " reloads the full list while "a"
        // starts a search.
        _uiState.value = _uiState.value.copy(searchQuery = query)
        if (query.isBlank()) {
            loadDiaries()
        } else {
            searchDiaries(query)
        }
    }

    fun addDiary(title: String, content: String, type: DiaryType = DiaryType.REFLECTION) {
        viewModelScope.launch {
            try {
                val userId = userManager.getUserIdFlow().first()
                // Nothing is saved when both title and content are blank; title "" with content
                // "x" is saved under the default title.
                if (userId.isNotEmpty() && (title.isNotBlank() || content.isNotBlank())) {
                    val finalTitle = if (title.isBlank()) "无标题" else title
                    repository.insertDiary(userId, finalTitle, content, type)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(errorMessage = e.message)
            }
        }
    }

    fun updateDiary(id: Long, title: String, content: String) {
        viewModelScope.launch {
            try {
                val userId = userManager.getUserIdFlow().first()
                if (userId.isNotEmpty()) {
                    repository.updateDiary(userId, id, title, content)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(errorMessage = e.message)
            }
        }
    }

    fun deleteDiary(diary: DiaryEntry) {
        viewModelScope.launch {
            try {
                // Deletes using the entity as given, without looking up the user id.
                repository.deleteDiary(diary)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(errorMessage = e.message)
            }
        }
    }

    /**
     * onResult gets null when no user id is set or the lookup throws; a null from the repository
     * is passed on unchanged.
     */
    fun getDiaryById(id: Long, onResult: (DiaryEntry?) -> Unit) {
        viewModelScope.launch {
            try {
                val userId = userManager.getUserIdFlow().first()
                if (userId.isNotEmpty()) {
                    val diary = repository.getDiaryById(userId, id)
                    onResult(diary)
                } else {
                    onResult(null)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(errorMessage = e.message)
                onResult(null)
            }
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    /**
     * Only the repository is called; the list reflects the change only through the collected flow.
     */
    fun markDiaryAsRevisited(id: Long) {
        viewModelScope.launch {
            try {
                val userId = userManager.getUserIdFlow().first()
                if (userId.isNotEmpty()) {
                    repository.markDiaryAsRevisited(userId, id)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(errorMessage = e.message)
            }
        }
    }
}
