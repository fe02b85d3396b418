/*
 * Runs at most one achievement image save at a time and exposes its progress and outcome as a
 * state flow. save sets isSaving, then in the view-model scope writes to the gallery or a chosen
 * document and stores GALLERY, DOCUMENT or FAILED; consumeResult later clears that result.
 */
package com.tortelix.bridavik.ui.viewmodels.home

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.media.HomeAchievementImageSaver
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 首页成就图片保存 ViewModel。
 *
 * Home achievement image save ViewModel.
 *
 * 该 ViewModel 负责去重保存请求并映射保存结果。
 *
 * This ViewModel deduplicates save requests and maps save outcomes.
 *
 * @property saver 成就图片保存仓库 / gallery and document save repository
 */
@HiltViewModel
class HomeAchievementImageSaveViewModel @Inject constructor(
    private val saver: HomeAchievementImageSaver
) : ViewModel() {
    private val mutableState = MutableStateFlow(HomeAchievementImageSaveState())

    /** 当前保存状态 / current image-save state */
    val state: StateFlow<HomeAchievementImageSaveState> = mutableState.asStateFlow()

    /** 清除上一次保存结果 / clears the previous save result */
    fun consumeResult() {
        // Skipped mid-save, since resetting would clear isSaving and allow a second concurrent
        // save.
        if (!mutableState.value.isSaving) {
            mutableState.value = HomeAchievementImageSaveState()
        }
    }

    /**
     * 保存图片到系统相册或用户选择的文件。
     *
     * Saves the image to the system gallery or a user-selected file.
     */
    fun save(artwork: HomeAchievementImageToSave, uri: Uri?) {
        // Drops repeated taps: any call while a save is in flight returns without effect.
        if (mutableState.value.isSaving) return
        // Set before launching so an immediate second call already sees it.
        mutableState.value = HomeAchievementImageSaveState(isSaving = true)
        viewModelScope.launch {
            val result = try {
                // A null URI saves to the gallery under the artwork's file name; otherwise the
                // image goes to that document URI.
                if (uri == null) {
                    saver.saveToGallery(
                        artwork.imageUrl,
                        artwork.fileName
                    )
                    HomeAchievementImageSaveResult.GALLERY
                } else {
                    saver.saveToDocument(
                        artwork.imageUrl,
                        uri
                    )
                    HomeAchievementImageSaveResult.DOCUMENT
                }
            } catch (cause: CancellationException) {
                mutableState.value = HomeAchievementImageSaveState()
                throw cause
            } catch (cause: Exception) {
                // Logs only the exception class and its cause's class, not their messages.
                Log.w(
                    "HomeArtworkSave",
                    "Image save failed: ${cause.javaClass.simpleName}, cause=${cause.cause?.javaClass?.simpleName}"
                )
                HomeAchievementImageSaveResult.FAILED
            }
            mutableState.value = HomeAchievementImageSaveState(
                isSaving = false,
                result = result
            )
        }
    }
}
