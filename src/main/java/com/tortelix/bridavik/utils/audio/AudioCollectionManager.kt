/*
 * Fetches audio collections by name through the injected repository and maps button IDs and
 * collection names to repository keys and display titles. Every fetch goes through
 * getAudioFilesByCollection, so hasAudioFiles, preloadCollection and preloadCollections each make
 * one repository request per collection and differ only in how they read the NetworkResult. The
 * name and title helpers are pure string functions with no shared state.
 */
package com.tortelix.bridavik.utils.audio

import android.util.Log
import com.tortelix.bridavik.data.models.AudioFile
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.AudioRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 音频集合管理器
 * 从后端获取音频集合内容
 */
@Singleton
class AudioCollectionManager @Inject constructor(
    private val audioRepository: AudioRepository
) {

    companion object {
        private const val TAG = "AudioCollectionManager"
        /**
         * 集合名称常量
         */

        const val POSITIVE_AUDIO = "positive_audio" // 多巴胺音频
        const val GAIN_WISDOM = "Gain_wisdom" // 获得智慧
        const val SOLO_MEDITATION = "Solo_meditation" // 独自冥想

        /**
         * These two keys contain a space rather than an underscore, and they are sent to the
         * repository in that form.
         */
        const val SLEEP_STORIES = "sleep stories" // 睡眠故事
        const val SLEEP_SOUNDS = "sleep sounds" // 睡眠音乐
        const val CHOOSE_YOUR_PATH = "choose_your_path" // 选择路径

        const val BRAIN_TRAINING = "brain_trainning" // 大脑训练
        const val SUCCESS_STORY = "Success_story" // 成功故事
        const val DEEP_BREATHING = "Deep_breathing" // 深呼吸
    }

    /**
     * 获取音频集合中的所有内容
     */
    suspend fun getAudioFilesByCollection(collectionName: String): NetworkResult<List<AudioFile>> {
        return audioRepository.getAllAudioFilesByCollectionName(collectionName)
    }

    /**
     * 根据按钮ID获取对应的集合名称
     */
    fun getCollectionNameFromButtonId(buttonId: String): String {
        // Only "sleep_sounds" is rewritten, to "sleep sounds". Every other listed ID already
        // equals its constant, and unknown IDs pass through unchanged, so the input is returned
        // as-is in all other cases.
        return when (buttonId) {
            "positive_audio" -> POSITIVE_AUDIO
            "Gain_wisdom" -> GAIN_WISDOM
            "Solo_meditation" -> SOLO_MEDITATION
            "sleep stories" -> SLEEP_STORIES
            "sleep_sounds" -> SLEEP_SOUNDS
            "choose_your_path" -> CHOOSE_YOUR_PATH
            "brain_trainning" -> BRAIN_TRAINING
            "Success_story" -> SUCCESS_STORY
            "Deep_breathing" -> DEEP_BREATHING
            else -> buttonId // 如果没有匹配，直接使用按钮ID
        }
    }

    /**
     * 获取集合的显示标题
     */
    fun getDisplayTitle(collectionName: String): String {
        // Names not listed here are title-cased word by word after underscores become spaces, so
        // "deep_focus_music" gives "Deep Focus Music". Consecutive underscores keep their extra
        // spaces, because the empty words are joined back in.
        return when (collectionName) {
            POSITIVE_AUDIO -> "多巴胺音频"
            GAIN_WISDOM -> "获得智慧"
            SOLO_MEDITATION -> "独自冥想"
            SLEEP_STORIES -> "睡眠故事"
            SLEEP_SOUNDS -> "睡眠音乐"
            CHOOSE_YOUR_PATH -> "选择路径"
            BRAIN_TRAINING -> "大脑训练"
            SUCCESS_STORY -> "成功故事"
            DEEP_BREATHING -> "深呼吸"
            else -> collectionName.replace("_", " ").split(" ").joinToString(" ") { word ->
                word.replaceFirstChar { if (it.isLowerCase()) it.uppercase() else it.toString() }
            }
        }
    }

    /**
     * 检查集合中是否有音频文件
     */
    suspend fun hasAudioFiles(collectionName: String): Boolean {
        val result = getAudioFilesByCollection(collectionName)
        // A failed request, any other non-Success result and an empty list all give false.
        return result is NetworkResult.Success && result.data.isNotEmpty()
    }

    /**
     * 预加载指定集合的音频数据
     */
    suspend fun preloadCollection(collectionName: String): Boolean {
        val result = getAudioFilesByCollection(collectionName)
        // The fetched list is discarded. Only Error results are logged, and any other non-Success
        // result returns false without a log entry.
        return when {
            result is NetworkResult.Success -> {
                true
            }
            result is NetworkResult.Error -> {
                Log.w(TAG, "预加载集合 '$collectionName' 失败: ${result.error.message}")
                false
            }
            else -> false
        }
    }

    /**
     * 批量预加载多个集合的音频数据
     */
    suspend fun preloadCollections(collectionNames: Array<String>): Int {
        var successCount = 0

        // Collections are fetched one after another in array order, and an empty array returns 0.
        collectionNames.forEach { collectionName ->
            if (preloadCollection(collectionName)) {
                successCount++
            }
        }

        return successCount
    }
}
