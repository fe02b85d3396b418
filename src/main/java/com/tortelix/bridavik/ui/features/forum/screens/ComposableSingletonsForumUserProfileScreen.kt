/*
 * Collects the fixed parts of the forum user profile screen in one object. Four of the functions
 * have a LazyItemScope receiver, so they can only be called inside a lazy list's item block. Three
 * of them only delegate to composables declared elsewhere in this package.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * ForumUserProfileScreen 中的固定 Composable 片段:
 * - 列表 item: 底部加载, 结尾文字, 空帖子占位 (分别交给 UserProfileFooterLoading/UserProfileEndText/UserProfileEmptyPostItem)
 * - 列表 item: 高度 80dp 的 Spacer
 * - 返回箭头图标
 */
internal object ComposableSingletonsForumUserProfileScreen {
    /**
     * Delegates with no arguments, so any state shown comes from UserProfileFooterLoading itself.
     */
    @Composable
    internal fun LazyItemScope.footerLoadingItemContent() = UserProfileFooterLoading()
    /**
     * Delegates to UserProfileEndText with no arguments.
     */
    @Composable
    internal fun LazyItemScope.endTextItemContent() = UserProfileEndText()
    // 高度 80dp 的 Spacer.
    @Composable
    internal fun LazyItemScope.spacerItemContent() = Spacer(modifier = Modifier.height(80.dp))
    /**
     * Delegates to UserProfileEmptyPostItem with no arguments.
     */
    @Composable
    internal fun LazyItemScope.emptyPostItemContent() = UserProfileEmptyPostItem()
    /**
     * The only member here without a list receiver, so it can fill any slot, such as a top bar's
     * navigation icon.
     */
    @Composable
    internal fun backButtonContent() = Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}
