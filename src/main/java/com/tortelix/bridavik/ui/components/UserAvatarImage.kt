/*
 * Shows the user's avatar inside a Box by collecting the view model's profile flow into Compose
 * state and picking one of three renderings from it. Until the first profile arrives, an empty box
 * tinted with the theme's secondary text colour is drawn. A profile with a non-blank avatar string
 * is loaded with Coil, falling back to the placeholder drawable on error. A profile without such a
 * string shows the placeholder directly, and the circular variant only adds a circle clip before
 * delegating.
 */
package com.tortelix.bridavik.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.tortelix.bridavik.R
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.datastore.UserProfile
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel

/**
 * 用户头像组件：显示初始占位图，后台加载用户数据并更新头像
 *
 * 头像源：userProfile.avatar
 * @param modifier 修饰符
 * @param contentScale 图片缩放方式
 * @param placeholderRes 占位图资源，默认 R.drawable.bridavik
 * @param viewModel 用户数据 ViewModel
 */
@Composable
fun UserAvatarImage(
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes placeholderRes: Int = R.drawable.bridavik,
    viewModel: UserProfileViewModel = hiltViewModel()
) {
    // The context is needed to build the Coil ImageRequest below.
    val context = LocalContext.current

    // 获取用户数据
    val userProfile by produceState<UserProfile?>(initialValue = null) {
        // The collection runs in produceState's coroutine for as long as this composable stays in
        // the composition, so every later profile emission recomposes the avatar; an emitted null
        // returns it to the tinted box.
        viewModel.userProfile.collect { profile ->
            value = profile
        }
    }

    // 头像源：仅使用 userProfile.avatar
    val avatarSource: String? = userProfile?.avatar?.takeIf { it.isNotBlank() }

    // 渲染头像组件
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (userProfile != null && avatarSource != null) {
            // The memory cache key is the avatar string itself, so the same source reuses the
            // cached image. While loading, the transparent placeholder leaves the area empty, and
            // a failed load shows placeholderRes.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(avatarSource)
                    .crossfade(false)
                    .memoryCacheKey(MemoryCache.Key(avatarSource))
                    .build(),
                contentDescription = "用户头像",
                modifier = Modifier.fillMaxSize(),
                placeholder = ColorPainter(Color.Transparent),
                error = painterResource(placeholderRes),
                contentScale = contentScale
            )
        } else if (userProfile == null) {
            // Loading state: the profile has not been emitted yet, so only a faint 15% alpha fill
            // occupies the space.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = MaterialTheme.quittrColors.textSecondary.copy(alpha = 0.15f),
                        shape = RectangleShape
                    )
            )
        } else {
            // The profile exists but has no usable avatar string.
            Image(
                painter = painterResource(placeholderRes),
                contentDescription = "默认头像",
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale
            )
        }
    }
}

/**
 * 圆形用户头像组件：显示初始占位图，后台加载用户数据并更新头像
 *
 * 头像源：userProfile.avatar
 * @param modifier 修饰符
 * @param contentScale 图片缩放方式
 * @param placeholderRes 占位图资源，默认 R.drawable.bridavik
 * @param viewModel 用户数据 ViewModel
 */
@Composable
fun CircularUserAvatarImage(
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes placeholderRes: Int = R.drawable.bridavik,
    viewModel: UserProfileViewModel = hiltViewModel()
) {
    // The clip is appended after the caller's modifier, so any size or padding the caller sets
    // applies first and the circle is cut from the area that remains.
    UserAvatarImage(
        modifier = modifier.clip(CircleShape),
        contentScale = contentScale,
        placeholderRes = placeholderRes,
        viewModel = viewModel
    )
}
