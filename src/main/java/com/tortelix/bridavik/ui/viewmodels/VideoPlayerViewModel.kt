/*
 * Drives one ExoPlayer for video playback and shows its status to the UI as a StateFlow of
 * VideoPlaybackState. A call to playVideo records the file and its collection. It refreshes an
 * expired protected address through the repository, resolves a stream URL and gives the player a
 * progressive source read through the cache. Player callbacks then update the state, and once the
 * player is ready a coroutine polls position and duration every 500 ms. When playback fails, one
 * automatic refresh of the protected URL is tried before an error is shown, and release, also run
 * from onCleared, frees the player and ends the polling.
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
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.tortelix.bridavik.data.models.VideoFile
import com.tortelix.bridavik.repository.VideoRepository
import com.tortelix.bridavik.repository.media.MediaProtectedUrlPolicy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val videoRepository: VideoRepository,
    private val cache: Cache
) : ViewModel() {

    /**
     * Built once in init and set to null by release, so every use goes through a safe call and
     * does nothing after release.
     */
    private var _exoPlayer: ExoPlayer? = null
    val exoPlayer: ExoPlayer?
        get() = _exoPlayer

    /**
     * Each update replaces the whole value with a copy, so one update keeps the fields that other
     * callbacks set.
     */
    private val _playbackState = MutableStateFlow(VideoPlaybackState())
    val playbackState: StateFlow<VideoPlaybackState> = _playbackState.asStateFlow()
    /**
     * Keeps only one polling coroutine running; it is set when polling starts and cleared only in
     * release.
     */
    private var isUpdatingProgress = false

    var currentVideoFile by mutableStateOf<VideoFile?>(null)
        private set
    private var currentCollectionName: String? = null
    private var playJob: Job? = null
    /**
     * Limits automatic URL refreshes to one per playVideo call made by a caller; playVideo with
     * isAutomaticRefresh true leaves it set, and stop or release clears it.
     */
    private var protectedUrlRefreshAttempted = false

    init {
        initializePlayer()
    }

    private fun initializePlayer() {
        val player = ExoPlayer.Builder(context).build()
        
        // 添加播放器状态监听
        player.addListener(object : Player.Listener {
            // Only the ready, buffering and ended states change the UI state; idle is ignored.
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        _playbackState.value = _playbackState.value.copy(
                            isBuffering = false,
                            duration = player.duration
                        )
                        // The first time the player becomes ready, polling starts; later ready
                        // events don't start a second loop.
                        if (!isUpdatingProgress) {
                            startProgressUpdate()
                        }
                    }
                    Player.STATE_BUFFERING -> {
                        _playbackState.value = _playbackState.value.copy(
                            isBuffering = true
                        )
                    }
                    // Moves the shown position to the full duration, so the progress bar ends full
                    // even if the last poll came a little earlier.
                    Player.STATE_ENDED -> {
                        _playbackState.value = _playbackState.value.copy(
                            isPlaying = false,
                            currentPosition = player.duration
                        )
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                _playbackState.value = _playbackState.value.copy(isPlaying = isPlaying)
            }

            override fun onPlayerError(error: PlaybackException) {
                Log.e("VideoPlayerViewModel", "播放错误: ${error.message}", error)
                // If a refresh-and-replay has started, no error is shown and buffering stays on
                // until the retry finishes.
                if (tryRefreshProtectedUrlAndReplay(error)) return
                _playbackState.value = _playbackState.value.copy(
                    isBuffering = false,
                    error = error.message ?: "播放出错"
                )
            }
        })

        _exoPlayer = player
    }

    /** 若受保护地址已过期，刷新后再返回实际播放用的 [VideoFile]。 */
    private suspend fun refreshBeforePlaybackIfExpired(file: VideoFile, collectionName: String?): VideoFile {
        // Without a non-blank collection name there is nothing to refresh against, so the file is
        // used as given.
        val name = collectionName?.takeIf { it.isNotBlank() } ?: return file
        if (!MediaProtectedUrlPolicy.isExpired(file.protectedUrlExpiresAt)) return file
        // A null result from the repository means the refresh failed; playback then tries the old
        // address anyway.
        return videoRepository.refreshVideoFileById(name, file.id) ?: file
    }

    private fun startProgressUpdate() {
        if (isUpdatingProgress) return
        isUpdatingProgress = true
        
        viewModelScope.launch {
            // Polling stops once release clears the flag or the player; the loop also ends when
            // viewModelScope is cancelled.
            while (isUpdatingProgress && _exoPlayer != null) {
                _exoPlayer?.let { player ->
                    _playbackState.value = _playbackState.value.copy(
                        currentPosition = player.currentPosition,
                        duration = player.duration
                    )
                }
                kotlinx.coroutines.delay(500) // 每500ms更新一次
            }
        }
    }

    /**
     * Returns true when it has taken over error handling by starting a refresh. It returns false
     * when the caller should show the error: no current file or collection, a refresh already
     * tried, or a policy that rejects the failure.
     */
    private fun tryRefreshProtectedUrlAndReplay(error: PlaybackException): Boolean {
        val file = currentVideoFile
        val collection = currentCollectionName?.takeIf { it.isNotBlank() }
        val shouldRefresh =
            file != null &&
                collection != null &&
                !protectedUrlRefreshAttempted &&
                MediaProtectedUrlPolicy.shouldRefreshAfterFailure(file.protectedUrlExpiresAt, error)
        // Repeats the null checks so the compiler can treat file and collection as non-null below.
        if (!shouldRefresh || file == null || collection == null) return false

        // Set before the coroutine starts, so a second error that comes in while the refresh runs
        // can't start another one.
        protectedUrlRefreshAttempted = true
        _playbackState.value =
            _playbackState.value.copy(
                isBuffering = true,
                error = null
            )
        playJob?.cancel()
        playJob = viewModelScope.launch {
            val refreshed = videoRepository.refreshVideoFileById(collection, file.id)
            if (refreshed == null) {
                _playbackState.value =
                    _playbackState.value.copy(
                        isBuffering = false,
                        error = "视频鉴权地址已失效，请稍后重试"
                    )
                return@launch
            }
            // Passing isAutomaticRefresh as true keeps the attempted flag set, so a failure of the
            // replayed address shows an error and does not loop.
            playVideo(refreshed, collection, isAutomaticRefresh = true)
        }
        return true
    }

    /**
     * 播放视频
     */
    fun playVideo(videoFile: VideoFile, collectionName: String? = null, isAutomaticRefresh: Boolean = false) {
        currentVideoFile = videoFile
        currentCollectionName = collectionName
        // Only a call from the caller resets the flag; an automatic replay must keep it so that no
        // more than one refresh happens.
        if (!isAutomaticRefresh) protectedUrlRefreshAttempted = false
        _playbackState.value = _playbackState.value.copy(isBuffering = true, error = null)

        playJob?.cancel()
        playJob = viewModelScope.launch {
            try {
                // Swaps in the refreshed file before the URL is resolved, so currentVideoFile
                // always holds the address that is really playing.
                val fileToPlay = refreshBeforePlaybackIfExpired(videoFile, collectionName)
                currentVideoFile = fileToPlay
                val videoUrl = videoRepository.resolveVideoStreamUrl(fileToPlay)
                if (videoUrl.isNullOrBlank()) {
                    _playbackState.value = _playbackState.value.copy(
                        isBuffering = false,
                        error = "视频地址为空"
                    )
                    return@launch
                }

                // 经缓存读取，缓存出错时直接走网络
                val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                // FLAG_IGNORE_CACHE_ON_ERROR makes a failed cache read fall back to the HTTP
                // upstream rather than failing playback.
                val cacheDataSourceFactory = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(httpDataSourceFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUrl))

                _exoPlayer?.let { player ->
                    player.setMediaSource(mediaSource)
                    player.prepare()
                    // Playback starts as soon as the player has buffered enough; the ready state
                    // then starts the polling.
                    player.playWhenReady = true
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("VideoPlayerViewModel", "播放视频时出错", e)
                _playbackState.value = _playbackState.value.copy(
                    isBuffering = false,
                    error = "播放失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 暂停/播放切换
     */
    fun togglePlayPause() {
        _exoPlayer?.let { player ->
            if (player.isPlaying) {
                player.playWhenReady = false
            } else {
                // After the end, play would do nothing without a seek, so it starts again from 0.
                if (player.playbackState == Player.STATE_ENDED) {
                    player.seekTo(0)
                }
                player.playWhenReady = true
            }
        } ?: run {
            Log.w("VideoPlayerViewModel", "播放器未初始化")
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        _exoPlayer?.stop()
        // Lets the next playback try a URL refresh again.
        protectedUrlRefreshAttempted = false
        _playbackState.value = _playbackState.value.copy(
            isPlaying = false,
            currentPosition = 0L
        )
    }

    /**
     * 快退
     * @param seconds 快退秒数，默认10秒
     */
    fun seekBackward(seconds: Int = 10) {
        _exoPlayer?.let { player ->
            val currentPosition = player.currentPosition
            // For example, at 4000 ms going back 10 s gives -6000, clamped to 0.
            val newPosition = (currentPosition - seconds * 1000).coerceAtLeast(0)
            player.seekTo(newPosition)
        }
    }

    /**
     * 快进
     * @param seconds 快进秒数，默认10秒
     */
    fun seekForward(seconds: Int = 10) {
        _exoPlayer?.let { player ->
            val currentPosition = player.currentPosition
            val duration = player.duration
            // For example, at 95000 ms of a 100000 ms video, going forward 10 s gives 105000,
            // clamped to 100000.
            val newPosition = (currentPosition + seconds * 1000)
                .let { if (duration == C.TIME_UNSET) it else it.coerceAtMost(duration) }
            player.seekTo(newPosition)
        }
    }

    /**
     * 跳转到指定位置
     */
    fun seekTo(positionMs: Long) {
        _exoPlayer?.seekTo(positionMs)
    }

    /**
     * 释放播放器资源
     */
    fun release() {
        // Clearing the flag first lets the polling loop exit on its next pass, even before the
        // player field becomes null.
        isUpdatingProgress = false
        _exoPlayer?.release()
        _exoPlayer = null
        protectedUrlRefreshAttempted = false
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the player when the ViewModel is destroyed, so the player is not kept after its
        // owner is gone.
        release()
    }

    companion object {
        private const val TAG = "VideoPlayerViewModel"
    }
}
