/*
 * Drives a single ExoPlayer for one audio file at a time and publishes its state to the UI.
 * playAudio bumps a generation counter, cancels the prior job and resets state. It then starts a
 * coroutine that refreshes an expired protected URL, checks the result against a frozen execution
 * spec, resolves a stream URL and hands a media source to the player. The player listener feeds
 * playing, loading, duration and errors into playbackState, and starts a 500 ms position polling
 * loop. A playback error may trigger one URL refresh and replay, and stop and release bump the
 * generation so late coroutines drop their results.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.content.Context
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.ExoPlayer

import com.tortelix.bridavik.data.models.AudioFile
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.repository.AudioRepository
import com.tortelix.bridavik.repository.matchesFrozenAudio
import com.tortelix.bridavik.repository.media.MediaProtectedUrlPolicy

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import androidx.media3.datasource.DefaultHttpDataSource

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import androidx.media3.datasource.cache.CacheDataSource

import androidx.media3.datasource.cache.SimpleCache

/**
 * 音频播放器 ViewModel
 * 管理音频播放状态和逻辑
 */
@HiltViewModel
class AudioPlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val audioRepository: AudioRepository,
    private val cache: SimpleCache
) : ViewModel() {

    /**
     * Null only after release; playAudio rebuilds it through initializePlayer when it finds it
     * null.
     */
    private var _exoPlayer: ExoPlayer? = null
    
    /**
     * Every update copies the current value, so fields not named keep their last value; only
     * playAudio replaces it with a fresh PlaybackState.
     */
    private val _playbackState = MutableStateFlow(PlaybackState())
    val playbackState: StateFlow<PlaybackState> = _playbackState.asStateFlow()

    /**
     * Set before the URL refresh and replaced by the refreshed file once it arrives, so
     * tryRefreshProtectedUrlAndReplay reads the latest id.
     */
    var currentAudioFile by mutableStateOf<AudioFile?>(null)
        private set
    /**
     * Guards startProgressUpdate so only one polling loop runs; only release sets it false, which
     * ends the loop on its next pass.
     */
    private var isUpdatingProgress = false
    // 播放世代计数器，防止快速切换时旧协程干扰新播放
    private var playbackGeneration = 0L
    /**
     * The coroutine started by playAudio; cancelled by the next playAudio, by stop and by release.
     */
    private var playbackJob: Job? = null
    /**
     * Allows one refresh-and-replay per playback. A fresh playAudio, stop and release reset it,
     * but a call with fromRefresh keeps it, so a replay that fails again shows the error instead
     * of looping.
     */
    private var protectedUrlRefreshAttempted = false

    /** 缓存当前播放的集合名，用于刷新回调 */
    private var currentCollectionName: String? = null
    /** 当前播放所对应的冻结执行意图 */
    private var frozenExecution: NextDecisionExecutionSpec? = null

    val exoPlayer: ExoPlayer?
        get() = _exoPlayer

    init {
        initializePlayer()
    }

    private fun initializePlayer() {
        val player = ExoPlayer.Builder(context).build()
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                _playbackState.value = _playbackState.value.copy(isPlaying = isPlaying)
            }

            // Buffering sets loading. Ready clears loading, records duration and starts polling.
            // Ended marks not playing and pins position to duration. Other states, such as idle,
            // leave the state untouched.
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> {
                        _playbackState.value = _playbackState.value.copy(isBuffering = true)
                    }
                    Player.STATE_READY -> {
                        _playbackState.value = _playbackState.value.copy(
                            isBuffering = false,
                            duration = player.duration
                        )
                        // 启动进度更新
                        if (!isUpdatingProgress) {
                            startProgressUpdate()
                        }
                    }
                    Player.STATE_ENDED -> {
                        _playbackState.value = _playbackState.value.copy(
                            isPlaying = false,
                            currentPosition = player.duration
                        )
                    }
                }
            }

            // Logs first, then returns early when a refresh was launched, so no error message
            // shows while a replay is pending.
            override fun onPlayerError(error: PlaybackException) {
                Log.e(TAG, "播放错误: ${error.message}", error)
                if (tryRefreshProtectedUrlAndReplay(error)) {
                    return
                }
                _playbackState.value = _playbackState.value.copy(
                    isBuffering = false,
                    error = error.message ?: "播放出错"
                )
            }
        }
        player.addListener(listener)
        _exoPlayer = player
    }

    /**
     * Returns the file unchanged when no collection name is known or its protected URL has not
     * expired, since the repository refresh needs the collection. With a frozen spec a failed
     * refresh throws, and playAudio's catch turns that into an error message; without one the old
     * file is used.
     */
    private suspend fun refreshBeforePlaybackIfExpired(
        audioFile: AudioFile,
        collectionName: String?,
        expectedSpec: NextDecisionExecutionSpec?
    ): AudioFile {
        if (collectionName.isNullOrBlank() || !MediaProtectedUrlPolicy.isExpired(audioFile.protectedUrlExpiresAt)) {
            return audioFile
        }

        val refreshed = audioRepository.refreshAudioFileById(
            collectionName,
            audioFile.id,
            expectedSpec
        )
        if (refreshed == null && expectedSpec != null) {
            throw IllegalStateException("冻结音频的访问地址或版本不可用")
        }
        return refreshed ?: audioFile
    }

    companion object {
        private const val TAG = "AudioPlayerViewModel"
    }

    /**
     * Releases the player when the ViewModel is cleared, so its resources and listener do not
     * outlive it.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * 播放音频
     */
    fun playAudio(
        audioFile: AudioFile,
        collectionName: String? = null,
        fromRefresh: Boolean = false,
        execution: NextDecisionExecutionSpec? = null
    ) {
        // 递增播放世代，取消前一次播放的协程
        val currentGeneration = ++playbackGeneration
        // Cancelling alone may come too late if a suspended refresh has already returned; the
        // generation check after it catches that case.
        playbackJob?.cancel()

        // 如果播放器为 null，重新初始化
        if (_exoPlayer == null) {
            initializePlayer()
        }
        // Stops the earlier media before the new one loads, so it does not keep playing during the
        // refresh.
        _exoPlayer?.stop()

        frozenExecution = execution
        currentAudioFile = audioFile
        currentCollectionName = collectionName
        if (!fromRefresh) {
            protectedUrlRefreshAttempted = false
        }
        // A fresh state clears the old error, position and duration, and shows loading until the
        // listener reports ready.
        _playbackState.value = PlaybackState(isBuffering = true)

        playbackJob = viewModelScope.launch {
            try {
                val readyAudio = refreshBeforePlaybackIfExpired(audioFile, collectionName, execution)
                // A playAudio, stop or release since this launch means a newer request owns the
                // player, so this one quits silently.
                if (currentGeneration != playbackGeneration) return@launch
                // With an execution spec, the possibly refreshed file must still match it; a
                // mismatch ends in an error rather than playing different audio.
                if (execution != null && !matchesFrozenAudio(readyAudio, execution)) {
                    throw IllegalArgumentException("冻结音频资源已变化")
                }
                currentAudioFile = readyAudio

                val importer = audioRepository.resolveAudioStreamUrl(readyAudio)
                val audioUrl = importer

                // A null or blank URL sets an error and never touches the player.
                if (!audioUrl.isNullOrBlank()) {
                    val httpFactory = DefaultHttpDataSource.Factory().apply {
                        setAllowCrossProtocolRedirects(true)
                    }
                    val cacheFactory = CacheDataSource.Factory().apply {
                        setCache(this@AudioPlayerViewModel.cache)
                        setUpstreamDataSourceFactory(httpFactory)
                        setFlags(2)
                    }
                    val mediaItem = MediaItem.fromUri(audioUrl)
                    // The media item is wrapped through cacheFactory, which holds the injected
                    // cache and httpFactory, and playback starts as soon as the player is
                    // prepared.
                    val mediaSource = ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(mediaItem)

                    _exoPlayer?.let { p ->
                        p.setMediaSource(mediaSource)
                        p.prepare()
                        p.playWhenReady = true
                    }
                } else {
                    _playbackState.value = _playbackState.value.copy(
                        isBuffering = false,
                        error = "音频地址为空"
                    )
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Rethrown so that cancellation by a newer request is not reported as a playback
                // failure.
                throw e
            } catch (e: Exception) {
                // Errors from superseded requests are dropped so they cannot overwrite the current
                // item's state.
                if (currentGeneration != playbackGeneration) return@launch
                Log.e(TAG, "播放音频时出错", e)
                _playbackState.value = _playbackState.value.copy(
                    isBuffering = false,
                    error = "播放失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 切换播放/暂停
     */
    fun togglePlayPause() {
        val player = _exoPlayer
        if (player == null) {
            Log.w(TAG, "播放器未初始化")
            return
        }
        if (player.isPlaying) {
            player.playWhenReady = false
        } else {
            // Under a frozen execution the toggle does not replay a finished item; without one, an
            // ended item restarts from zero.
            if (player.playbackState == Player.STATE_ENDED && frozenExecution != null) {
                return
            }
            if (player.playbackState == Player.STATE_ENDED) {
                player.seekTo(0L)
            }
            player.playWhenReady = true
        }
    }

    /**
     * 跳转到指定位置
     */
    fun seekTo(positionMs: Long) {
        _exoPlayer?.let { player ->
            player.seekTo(positionMs)
        }
    }

    /**
     * 快进
     */
    fun seekForward(seconds: Int = 10) {
        // Clamps to duration: at 55,000 ms of a 60,000 ms track, 10 seconds forward gives 65,000,
        // so it seeks to 60,000.
        _exoPlayer?.let { player ->
            val newPositionMs = player.currentPosition + seconds * 1000
            val duration = player.duration
            val finalPositionMs = if (duration != C.TIME_UNSET && newPositionMs > duration) duration else newPositionMs
            player.seekTo(finalPositionMs)
        }
    }

    /**
     * 后退
     */
    fun seekBackward(seconds: Int = 10) {
        // Clamps at zero: at 4,000 ms, 10 seconds back gives -6,000, so it seeks to 0.
        _exoPlayer?.let { player ->
            val newPositionMs = player.currentPosition - seconds * 1000
            val finalPositionMs = if (newPositionMs < 0) 0L else newPositionMs
            player.seekTo(finalPositionMs)
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        // 递增世代，使旧回调主动失效
        playbackGeneration++
        playbackJob?.cancel()
        _exoPlayer?.stop()
        protectedUrlRefreshAttempted = false
        // The copy keeps duration and any error message; only the playing, buffering flags and
        // position are reset.
        _playbackState.value = _playbackState.value.copy(isPlaying = false, isBuffering = false, currentPosition = 0)
    }

    /**
     * 释放播放器资源：取消播放协程、停止进度更新、释放底层播放器并置空引用。
     */
    fun release() {
        // 递增世代
        playbackGeneration++
        playbackJob?.cancel()
        // Clearing this ends the polling loop, which also stops once the player is null.
        isUpdatingProgress = false
        _exoPlayer?.release()
        _exoPlayer = null
        protectedUrlRefreshAttempted = false
    }

    /**
     * 播放失败后尝试刷新受保护的音频地址并重新播放。
     * 返回 true 表示已发起刷新。
     */
    private fun tryRefreshProtectedUrlAndReplay(
        error: PlaybackException
    ): Boolean {
        val executionSpec = frozenExecution
        // 一旦本步骤已有实际开播进度，不再用“重开本步骤”覆盖播放器状态。
        if (executionSpec != null && (_exoPlayer?.currentPosition ?: 0L) > 0L) {
            return false
        }
        // Captured now so the refresh coroutine can tell whether a newer request started while it
        // waited.
        val generation = playbackGeneration
        val audioFile = currentAudioFile
        val collectionName = currentCollectionName?.takeIf { it.isNotBlank() }
        // Needs the current file, a non-blank collection, no earlier attempt in this playback, and
        // the policy's approval for this expiry and error.
        if (audioFile != null && collectionName != null && !protectedUrlRefreshAttempted &&
            MediaProtectedUrlPolicy.shouldRefreshAfterFailure(audioFile.protectedUrlExpiresAt, error)
        ) {
            protectedUrlRefreshAttempted = true
            _playbackState.value = _playbackState.value.copy(isBuffering = true, error = null)
            viewModelScope.launch {
                val refreshed = audioRepository.refreshAudioFileById(collectionName, audioFile.id, executionSpec)
                // 在异步刷新回来时检查当前音频是否仍然有效
                if (generation != playbackGeneration) return@launch
                if (refreshed == null) {
                    _playbackState.value = _playbackState.value.copy(
                        isBuffering = false,
                        error = "音频鉴权地址已失效，请稍后重试"
                    )
                } else {
                    // Replays with fromRefresh so the attempted flag stays set, limiting the cycle
                    // to one refresh.
                    playAudio(refreshed, collectionName, fromRefresh = true, execution = executionSpec)
                }
            }
            return true
        }
        return false
    }

    /**
     * 开始进度更新
     */
    private fun startProgressUpdate() {
        if (isUpdatingProgress) return
        isUpdatingProgress = true
        viewModelScope.launch {
            // Reads position and duration every 500 ms while the player exists; release ends the
            // loop.
            while (isUpdatingProgress && _exoPlayer != null) {
                _exoPlayer?.let { player ->
                    _playbackState.value = _playbackState.value.copy(
                        currentPosition = player.currentPosition,
                        duration = player.duration
                    )
                }
                kotlinx.coroutines.delay(500) // 每0.5秒更新一次
            }
        }
    }

}
