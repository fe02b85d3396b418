package com.tortelix.bridavik.ui.features.forum.screens

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.tortelix.bridavik.ui.features.forum.ForumPostUi
import com.tortelix.bridavik.ui.features.forum.components.ForumPostCard
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel

/** The posts the user has favourited, newest first, page by page. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForumMyFavoritesScreen(
    onNavigateBack: () -> Unit,
    onNavigateToPostDetail: (Long) -> Unit,
    viewModel: ForumMyFavoritesViewModel = hiltViewModel(),
) {
    val posts by viewModel.posts.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val hasMorePages by viewModel.hasMorePages.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { myFavoritesLabel() },
                navigationIcon = { IconButton(onClick = onNavigateBack) { favoritesBackButtonLabel() } },
            )
        },
    ) { innerPadding ->
        ForumPostList(
            posts = posts,
            isLoading = isLoading,
            hasMorePages = hasMorePages,
            onPostClick = onNavigateToPostDetail,
            onUserClick = {},
            onLikeClick = {},
            onLoadMore = { viewModel.loadMore() },
            modifier = Modifier.padding(innerPadding),
            emptyText = "还没有收藏的帖子",
        )
    }
}
