package com.tortelix.bridavik.ui.features.im2.session

/**
 * 会话页分页状态机的状态定义。
 */
sealed interface Im2PagerState {
    /** 初始空态。 */
    data object Idle : Im2PagerState

    /** 用本地 tail 进行首屏 bootstrap。 */
    data object BootstrappingLocal : Im2PagerState

    /** 等待远端 latest 尾部。 */
    data object BootstrappingRemoteLatest : Im2PagerState

    /** 当前视口贴底。 */
    data object ReadyLatest : Im2PagerState

    /** 用户已向上离开 latest。 */
    data object ReadyHistory : Im2PagerState

    /** 正在恢复锚点，[target] 为恢复后的目标状态。 */
    data class RestoringAnchor(
        val target: Im2PagerState,
    ) : Im2PagerState
}
