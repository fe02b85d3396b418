/*
 * Backs a screen that composes a new forum post or edits an existing one, keeping each draft field
 * in its own state flow seeded from saved-state arguments. Init loads the active sections and,
 * when a post id was passed, the post itself, which overwrites the draft and records its original
 * values. submit() runs under a mutex through validation, a phone-binding gate for new posts only,
 * image upload and then the create or update call, publishing the outcome in submitResult. One-off
 * phone-binding prompts go through a buffered channel, while field errors go to validationError.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.forum.dto.SectionDto
import com.tortelix.bridavik.data.forum.model.ForumSection
import com.tortelix.bridavik.data.forum.model.ReviewState
import com.tortelix.bridavik.data.forum.toForumPost
import com.tortelix.bridavik.data.forum.toForumSections
import com.tortelix.bridavik.domain.auth.PhoneBindingGate
import com.tortelix.bridavik.domain.auth.PhoneBindingGateResult
import com.tortelix.bridavik.domain.auth.isPhoneBindingRequiredMessage
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.forum.ForumImageRepository
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import com.tortelix.bridavik.ui.features.forum.EditRejectBanner
import com.tortelix.bridavik.ui.features.forum.ForumSectionUi
import com.tortelix.bridavik.ui.features.forum.toSectionUi
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class ForumCreatePostViewModel @Inject constructor(
    private val forumPostRepository: ForumPostRepository,
    private val forumImageRepository: ForumImageRepository,
    private val requirePhoneBinding: PhoneBindingGate,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _sections = MutableStateFlow<List<ForumSectionUi>>(emptyList())
    val sections: StateFlow<List<ForumSectionUi>> = _sections.asStateFlow()

    /**
     * The section id arrives as a string; a missing or non-numeric value leaves no preselection,
     * which loadSections may then fill in.
     */
    private val _selectedSectionId = MutableStateFlow(savedStateHandle.get<String>("sectionId")?.toLongOrNull())
    val selectedSectionId: StateFlow<Long?> = _selectedSectionId.asStateFlow()

    private val _title = MutableStateFlow(savedStateHandle.get<String>("prefillTitle").orEmpty())
    val title: StateFlow<String> = _title.asStateFlow()

    private val _content = MutableStateFlow(savedStateHandle.get<String>("prefillContent").orEmpty())
    val content: StateFlow<String> = _content.asStateFlow()

    /**
     * Prefilled image URIs are parsed once here, and their keys also seed originalImageKeys below.
     */
    private val _selectedImages = MutableStateFlow(
        parsePrefilledImageUris(savedStateHandle.get<String>("prefillImageUris")),
    )
    val selectedImages: StateFlow<List<ForumDraftImage>> = _selectedImages.asStateFlow()
    private val _isUploadingImages = MutableStateFlow(false)
    val isUploadingImages: StateFlow<Boolean> = _isUploadingImages.asStateFlow()

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    private val _submitResult = MutableStateFlow<SubmitResult?>(null)
    val submitResult: StateFlow<SubmitResult?> = _submitResult.asStateFlow()

    private val _validationError = MutableStateFlow<String?>(null)
    val validationError: StateFlow<String?> = _validationError.asStateFlow()

    sealed class UiEvent {
        data object RequirePhoneBinding : UiEvent()
    }

    /**
     * receiveAsFlow hands each event to a single collector, and the buffer lets sends queue while
     * no collector is active.
     */
    private val _uiEvent = kotlinx.coroutines.channels.Channel<UiEvent>(
        capacity = kotlinx.coroutines.channels.Channel.BUFFERED,
    )
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    private val _rejectBanner = MutableStateFlow<EditRejectBanner?>(null)
    val rejectBanner: StateFlow<EditRejectBanner?> = _rejectBanner.asStateFlow()

    /**
     * Unlike sectionId, the post id is read directly as a Long; its presence alone switches the
     * view model into edit mode.
     */
    val editPostId: Long? = savedStateHandle.get<Long>("postId")
    val isEditMode: Boolean = editPostId != null

    /**
     * Stays empty until loadExistingPost succeeds, so before then hasUnsavedChanges in edit mode
     * compares against empty strings.
     */
    private var originalTitle: String = ""
    private var originalContent: String = ""
    private var originalImageKeys: List<String> = _selectedImages.value.map { it.key }

    private val submitMutex = Mutex()
    /**
     * Generated once per view model instance, so every create attempt made from this screen sends
     * the same id.
     */
    private val clientRequestId: String = UUID.randomUUID().toString()

    /**
     * In edit mode the draft is compared with the loaded post, and image order matters because the
     * key lists are compared as lists. For a new post, any non-blank text or any image counts as a
     * change.
     */
    val hasUnsavedChanges: Boolean
        get() {
            return if (isEditMode) {
                _title.value != originalTitle ||
                    _content.value != originalContent ||
                    _selectedImages.value.map { it.key } != originalImageKeys
            } else {
                _title.value.isNotBlank() ||
                    _content.value.isNotBlank() ||
                    _selectedImages.value.isNotEmpty()
            }
        }

    init {
        loadSections()
        if (isEditMode) {
            loadExistingPost()
        }
    }

    private fun loadExistingPost() {
        // Every field, including the selected section, is overwritten with the server copy. On
        // error or loading the draft is left exactly as it was.
        val postId = editPostId ?: return
        viewModelScope.launch {
            when (val result = forumPostRepository.getPostDetail(postId)) {
                is NetworkResult.Success -> {
                    val post = result.data.toForumPost()
                    _title.value = post.title
                    _content.value = post.content
                    _selectedSectionId.value = post.sectionId
                    _selectedImages.value = post.imageUrls.map { url ->
                        ForumDraftImage(remoteUrl = url)
                    }
                    originalTitle = post.title
                    originalContent = post.content
                    // Originals are captured from the same values just written, so
                    // hasUnsavedChanges reads false right after loading.
                    originalImageKeys = _selectedImages.value.map { it.key }
                    if (post.status == ReviewState.Rejected) {
                        _rejectBanner.value = EditRejectBanner(
                            reason = post.rejectReason,
                            lastReviewedAt = post.updatedAt,
                        )
                    }
                }
                is NetworkResult.Error, is NetworkResult.Loading -> {}
            }
        }
    }

    private fun loadSections() {
        viewModelScope.launch {
            when (val result = forumPostRepository.getSections()) {
                is NetworkResult.Success -> {
                    // Inactive sections are dropped and the rest ordered by sortOrder, so sections
                    // with sortOrder 2 and 1 end up with the 1 first and it becomes the default.
                    val activeSections = result.data
                        .filter(SectionDto::isActive)
                        .sortedBy { it.sortOrder }
                    val domainSections = activeSections
                        .toForumSections()
                        .map(ForumSection::toSectionUi)
                    _sections.value = domainSections
                    // A default is applied only when nothing is selected, so an id from arguments
                    // or from the loaded post is kept.
                    if (_selectedSectionId.value == null && domainSections.isNotEmpty()) {
                        _selectedSectionId.value = domainSections.first().id
                    }
                }

                is NetworkResult.Error, is NetworkResult.Loading -> {}
            }
        }
    }

    fun selectSection(sectionId: Long) {
        _selectedSectionId.value = sectionId
    }

    fun updateTitle(value: String) {
        // Input longer than the limit is rejected whole rather than truncated; a 201-character
        // paste leaves the previous title unchanged.
        if (value.length <= 200) {
            _title.value = value
        }
    }

    fun updateContent(value: String) {
        if (value.length <= 5000) {
            _content.value = value
        }
    }

    fun removeImage(image: ForumDraftImage) {
        // Removal is by key, so every entry sharing that key is dropped.
        _selectedImages.value = _selectedImages.value.filterNot { it.key == image.key }
    }

    /**
     * Returns true only for Allowed. NeedsBinding emits a prompt event, and a failed check shows
     * its message as a validation error.
     */
    private suspend fun ensurePhoneBinding(): Boolean {
        return when (val result = requirePhoneBinding()) {
            PhoneBindingGateResult.Allowed -> true
            PhoneBindingGateResult.NeedsBinding -> {
                _uiEvent.send(UiEvent.RequirePhoneBinding)
                false
            }
            is PhoneBindingGateResult.CheckFailed -> {
                _validationError.value = result.message
                false
            }
        }
    }

    /**
     * Called only for create failures. A message recognised as phone-binding-required becomes a
     * prompt instead of an error result, and trySend is used because this function does not
     * suspend.
     */
    private fun handleSubmitFailure(message: String) {
        if (isPhoneBindingRequiredMessage(message)) {
            _uiEvent.trySend(UiEvent.RequirePhoneBinding)
            return
        }
        _submitResult.value = SubmitResult.Error(message)
    }

    fun submit() {
        viewModelScope.launch {
            // The mutex serialises taps, and the check below ignores further submits once one has
            // already succeeded.
            submitMutex.withLock {
                if (_isSubmitting.value || _submitResult.value is SubmitResult.Success) {
                    return@launch
                }
                val sectionId = validateDraft() ?: return@launch
                val trimmedTitle = _title.value.trim()
                val trimmedContent = _content.value.trim()

                // Only new posts pass through the phone-binding gate; edits go straight to upload.
                if (!isEditMode && !ensurePhoneBinding()) {
                    return@launch
                }

                _isSubmitting.value = true
                // A null result means an upload failed and has already set the error, so only the
                // submitting flag needs resetting here.
                val imageUrls = uploadSelectedImages() ?: run {
                    _isSubmitting.value = false
                    return@launch
                }

                if (isEditMode) {
                    submitUpdate(
                        title = trimmedTitle,
                        content = trimmedContent,
                        images = imageUrls,
                    )
                } else {
                    submitCreate(
                        sectionId = sectionId,
                        title = trimmedTitle,
                        content = trimmedContent,
                        images = imageUrls,
                    )
                }
                // Reached after either call returns, whatever its outcome, clearing the flag that
                // was set before the upload.
                _isSubmitting.value = false
            }
        }
    }

    private suspend fun submitCreate(
        sectionId: Long,
        title: String,
        content: String,
        images: List<String>,
    ) {
        when (val result = forumPostRepository.createPost(
            sectionId = sectionId,
            title = title,
            content = content,
            imageUrls = images,
            clientRequestId = clientRequestId,
        )) {
            is NetworkResult.Success -> {
                val response = result.data
                _submitResult.value = SubmitResult.Success(
                    postId = response.postId,
                    nextPollAfterMs = response.nextPollAfterMs,
                    isEdit = false,
                )
            }
            is NetworkResult.Error -> handleSubmitFailure(result.error.userMessage)
            is NetworkResult.Loading -> {}
        }
    }

    private suspend fun submitUpdate(
        title: String,
        content: String,
        images: List<String>,
    ) {
        val postId = editPostId ?: return
        // Update errors are stored as plain error results, without the phone-binding check used
        // for create.
        when (val result = forumPostRepository.updatePost(
            postId = postId,
            title = title,
            content = content,
            imageUrls = images,
        )) {
            is NetworkResult.Success -> {
                val response = result.data
                _submitResult.value = SubmitResult.Success(
                    postId = postId,
                    nextPollAfterMs = response.nextPollAfterMs,
                    isEdit = true,
                )
            }
            is NetworkResult.Error -> {
                _submitResult.value = SubmitResult.Error(result.error.userMessage)
            }
            is NetworkResult.Loading -> {}
        }
    }

    private suspend fun uploadSelectedImages(): List<String>? {
        val pendingImages = _selectedImages.value
        if (pendingImages.isEmpty()) {
            return emptyList()
        }
        // The finally block clears the uploading flag even when the upload is cancelled or throws.
        _isUploadingImages.value = true
        return try {
            uploadDraftImages(pendingImages)
        } finally {
            _isUploadingImages.value = false
        }
    }

    /**
     * Builds URLs in draft order. Images with no local URI reuse their remote URL, or add nothing
     * if they have neither. The first upload error stops the loop with null, and any other
     * non-success result adds nothing for that image.
     */
    private suspend fun uploadDraftImages(images: List<ForumDraftImage>): List<String>? {
        val uploaded = mutableListOf<String>()
        for (image in images) {
            val localUri = image.localUri
            if (localUri == null) {
                image.remoteUrl?.let(uploaded::add)
                continue
            }
            when (val result = forumImageRepository.uploadPostImage(localUri)) {
                is NetworkResult.Success -> uploaded.add(result.data)
                is NetworkResult.Error -> {
                    _submitResult.value = SubmitResult.Error(result.error.userMessage)
                    return null
                }
                else -> {}
            }
        }
        return uploaded
    }

    private fun validateDraft(): Long? {
        val sectionId = _selectedSectionId.value
        // Only the section and the content are checked, section first, so at most one message
        // shows; the title may be empty.
        val validationMessage = when {
            sectionId == null -> "请选择板块"
            _content.value.isBlank() -> "内容不能为空"
            else -> null
        }
        // Also clears any earlier message when the draft passes.
        _validationError.value = validationMessage
        return if (validationMessage == null) sectionId else null
    }

}
