/*
 * Backs the screen for editing an existing forum reply. It reads the post and reply ids from saved
 * state and loads the reply by paging through the post's reply list. It exposes the editable text
 * and the loading, submitting, validation, result and rejection-banner state as StateFlows.
 * Loading starts in init; the UI then passes edits through updateContent and calls submit, which
 * sends the trimmed text to the repository and publishes a ReplySubmitResult. originalContent is
 * set by the load and by each successful submit, and hasUnsavedChanges compares against it.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.forum.toForumReplies
import com.tortelix.bridavik.data.forum.model.ForumReply
import com.tortelix.bridavik.data.forum.model.ReviewState
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.forum.ForumReplyRepository
import com.tortelix.bridavik.ui.features.forum.EditRejectBanner
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class ForumEditReplyViewModel @Inject constructor(
    private val forumReplyRepository: ForumReplyRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Both ids default to 0 when absent from saved state; loadReply treats 0 in either one as
     * nothing to load, so content stays empty.
     */
    val replyId: Long = savedStateHandle["replyId"] ?: 0L
    val postId: Long = savedStateHandle["postId"] ?: 0L

    private val _content = MutableStateFlow("")
    val content: StateFlow<String> = _content.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    private val _submitResult = MutableStateFlow<ReplySubmitResult?>(null)
    val submitResult: StateFlow<ReplySubmitResult?> = _submitResult.asStateFlow()

    private val _validationError = MutableStateFlow<String?>(null)
    val validationError: StateFlow<String?> = _validationError.asStateFlow()

    private val _rejectBanner = MutableStateFlow<EditRejectBanner?>(null)
    val rejectBanner: StateFlow<EditRejectBanner?> = _rejectBanner.asStateFlow()

    private var originalContent: String = ""

    /** 防并发 submit */
    private val submitMutex = Mutex()

    init {
        loadReply()
    }

    private fun loadReply() {
        if (postId == 0L || replyId == 0L) return
        viewModelScope.launch {
            _isLoading.value = true
            // A null result, from a failed request or a reply not found, leaves content,
            // originalContent and the banner untouched, and isLoading is still reset below.
            val reply = fetchReplyAcrossPages(postId, replyId)
            reply?.let {
                _content.value = it.content
                originalContent = it.content
                // Only a Rejected reply shows the banner, which carries its reject reason and uses
                // updatedAt as the last review time.
                if (it.status == ReviewState.Rejected) {
                    _rejectBanner.value = EditRejectBanner(
                        reason = it.rejectReason,
                        lastReviewedAt = it.updatedAt
                    )
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * 按 cursor 翻页拉取回复列表，匹配 [replyId]。
     * 上限 [MAX_LOOKUP_PAGES] 页；hasMore 非 true 或 cursor 为空时终止。
     */
    private suspend fun fetchReplyAcrossPages(postId: Long, replyId: Long): ForumReply? {
        var cursor: String = FIRST_CURSOR
        var page = 0
        while (page < MAX_LOOKUP_PAGES) {
            val result = forumReplyRepository.getReplies(
                postId = postId,
                cursor = cursor,
                pageSize = REPLY_LOOKUP_PAGE_SIZE
            )
            // Any page that is not a success ends the search at once with null, without a retry,
            // even if later pages might hold the reply.
            if (result !is NetworkResult.Success) return null
            val dto = result.data
            val target = dto.replies.toForumReplies().firstOrNull { it.id == replyId }
            if (target != null) return target
            val hasMore = dto.hasMore ?: false
            val nextCursor = dto.nextCursor
            // A null hasMore counts as false. Example: with 50 replies per page, a reply at
            // position 120 is matched on the third request, while one past position 250 is never
            // reached and gives null.
            if (!hasMore || nextCursor.isNullOrBlank()) return null
            cursor = nextCursor
            page++
        }
        return null
    }

    fun updateContent(text: String) {
        // Over-long input is rejected whole rather than cut: if a paste would make 2001
        // characters, the previous text stays.
        if (text.length <= MAX_CONTENT_LENGTH) {
            _content.value = text
        }
    }

    /**
     * Compares the untrimmed current text with originalContent, which a successful submit sets to
     * the trimmed text.
     */
    val hasUnsavedChanges: Boolean
        get() = _content.value != originalContent

    fun submit() {
        viewModelScope.launch {
            // The mutex runs submit calls one at a time, and return@launch inside withLock still
            // releases it.
            submitMutex.withLock {
                if (_isSubmitting.value) return@launch
                val text = _content.value.trim()
                // Whitespace-only text fails validation and is never sent to the repository.
                if (text.isBlank()) {
                    _validationError.value = "内容不能为空"
                    return@launch
                }
                _validationError.value = null
                _isSubmitting.value = true

                val result = forumReplyRepository.updateReply(replyId, text)
                when (result) {
                    is NetworkResult.Success -> {
                        // Moving the baseline to the sent text clears hasUnsavedChanges when the
                        // edit had no surrounding whitespace.
                        originalContent = text
                        _submitResult.value = ReplySubmitResult.Success(
                            replyId = replyId,
                            postId = postId,
                            result.data.nextPollAfterMs
                        )
                    }
                    is NetworkResult.Error -> {
                        _submitResult.value = ReplySubmitResult.Error(result.error.userMessage)
                    }
                    is NetworkResult.Loading -> { /* 不会发生 */ }
                }
                _isSubmitting.value = false
            }
        }
    }

    companion object {
        private const val MAX_CONTENT_LENGTH = 2000

        /** 单次查找最多翻 5 页（250 条回复） */
        private const val MAX_LOOKUP_PAGES = 5
        /**
         * Together with MAX_LOOKUP_PAGES, this limits one lookup to 5 requests of 50 replies each.
         */
        private const val REPLY_LOOKUP_PAGE_SIZE = 50
        private const val FIRST_CURSOR = ""   // 首页用空串
    }
}
