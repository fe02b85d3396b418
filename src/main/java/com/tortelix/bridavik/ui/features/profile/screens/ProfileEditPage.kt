/*
 * Shows the user's profile read-only and switches to an editable form on request, with every piece
 * of state held in ProfileEditViewModel flows. uiState drives the loading, error, rate-limit and
 * busy displays. formState holds the field values, and pendingAvatarUri holds an image the user
 * has picked but not yet uploaded. Each edit goes straight to a view-model update method, and
 * saving is a single saveProfile call whose outcome comes back through uiState and one-off toast
 * events. Both system back and the top-bar back leave edit mode first; the screen is popped only
 * when not editing.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileUiEvent
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileUiState
import com.tortelix.bridavik.ui.components.BackTopAppBar
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToLoginMethods

/**
 * 个人资料页：先只读显示，点“编辑”进入编辑模式；保存交给 view model（校验、限频、头像上传）。
 * 编辑中返回只退出编辑模式并恢复表单，不离开页面。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileEditScreen(
    navController: NavController,
    viewModel: ProfileEditViewModel = hiltViewModel()
) {
    // uiState and the form are separate flows, so field values stay in place while uiState moves
    // through loading, saving, error or rate limiting.
    val uiState by viewModel.uiState.collectAsState()
    val form by viewModel.formState.collectAsState()
    val isEditing by viewModel.isEditing.collectAsState()
    val cooldownSeconds by viewModel.cooldownSeconds.collectAsState()
    val pendingAvatarUri by viewModel.pendingAvatarUri.collectAsState()
    val context = LocalContext.current
    // GetContent hands back null when the user leaves the picker without choosing, so only a real
    // uri reaches selectAvatar.
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(viewModel::selectAvatar)
    }
    // busy covers both the profile update and the avatar upload; it disables save and the avatar
    // picker and shows the linear progress bar.
    val busy = uiState is ProfileUiState.Updating || uiState is ProfileUiState.UploadingAvatar

    // Keyed on the view model, so the collection starts once and keeps running across
    // recompositions; each ShowToast event produces exactly one short toast.
    LaunchedEffect(viewModel) {
        viewModel.uiEvents.collect { event ->
            when (event) {
                is ProfileUiEvent.ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    // System back is intercepted only while editing; outside edit mode it falls through to normal
    // navigation.
    BackHandler(enabled = isEditing) { viewModel.exitEditMode() }

    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { Text("个人资料") },
                onBack = { if (isEditing) viewModel.exitEditMode() else navController.popBackStack() },
                actions = {
                    if (isEditing) {
                        // Save stays disabled during a save or upload and while the cooldown
                        // counts down, so cooldownSeconds must be back at 0 before another save
                        // can start.
                        TextButton(onClick = viewModel::saveProfile, enabled = !busy && cooldownSeconds == 0) {
                            Text("保存")
                        }
                    } else if (uiState !is ProfileUiState.Loading) {
                        // These buttons are hidden while the profile loads, so neither login
                        // methods nor edit mode can be opened before a profile is shown.
                        TextButton(onClick = { navController.navigateToLoginMethods() }) { Text("登录方式") }
                        TextButton(onClick = viewModel::enterEditMode) { Text("编辑") }
                    }
                }
            )
        }
    ) { padding ->
        if (uiState is ProfileUiState.Loading) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // Returning here skips the whole form while loading; the top bar still shows, but
            // without action buttons.
            return@Scaffold
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            if (busy) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            // Only Error and RateLimited add a message line above the avatar; every other state
            // shows none.
            when (val state = uiState) {
                is ProfileUiState.Error -> Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(state.message, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                    // Without a loaded profile there is nothing to go back to, so the button reloads.
                    if (form.userId > 0) {
                        TextButton(onClick = viewModel::clearError) { Text("知道了") }
                    } else {
                        TextButton(onClick = { viewModel.loadUserProfile(forceRefresh = true) }) { Text("重试") }
                    }
                }
                is ProfileUiState.RateLimited ->
                    Text("操作过于频繁，请 $cooldownSeconds 秒后再试", color = MaterialTheme.colorScheme.error)
                else -> Unit
            }

            // A picked image is previewed before it is uploaded; otherwise the stored avatar is
            // used, and a blank avatar value is passed as null.
            AsyncImage(
                model = pendingAvatarUri ?: form.avatar.ifBlank { null },
                contentDescription = "头像",
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterHorizontally)
                    .clickable(enabled = isEditing && !busy) { avatarPicker.launch("image/*") }
            )
            if (isEditing) {
                Text(
                    if (pendingAvatarUri != null) "已选择新头像，保存后上传" else "点击头像更换",
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }

            // The user id is shown in both modes and has no edit field.
            Text("用户ID：${form.userIdDisplayText}", style = MaterialTheme.typography.bodySmall)
            if (isEditing) {
                OutlinedTextField(
                    value = form.nickName,
                    onValueChange = viewModel::updateNickName,
                    label = { Text("昵称 *") },
                    supportingText = { Text("必填，公开展示") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = form.biography,
                    onValueChange = viewModel::updateBiography,
                    label = { Text("简介") },
                    modifier = Modifier.fillMaxWidth()
                )
                // Input is stripped to digits and cut to three characters before it reaches the
                // view model; for example "2a5" becomes "25" and "1234" becomes "123".
                OutlinedTextField(
                    value = form.age,
                    onValueChange = { value -> viewModel.updateAge(value.filter { it.isDigit() }.take(3)) },
                    label = { Text("年龄") },
                    supportingText = { Text("仅本人可见") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    trailingIcon = {
                        if (form.age.isNotEmpty()) {
                            // The clear icon appears only when age is non-empty and calls the
                            // separate clearAge method.
                            IconButton(onClick = viewModel::clearAge) {
                                Icon(Icons.Filled.Clear, contentDescription = "清除年龄")
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("性别")
                    // An empty gender string means none is chosen, so neither chip shows as
                    // selected.
                    listOf("男", "女").forEach { gender ->
                        // Tapping the selected gender again clears it.
                        FilterChip(
                            selected = form.gender == gender,
                            onClick = { viewModel.updateGender(if (form.gender == gender) "" else gender) },
                            label = { Text(gender) }
                        )
                    }
                }
                OutlinedTextField(
                    value = form.location,
                    onValueChange = viewModel::updateLocation,
                    label = { Text("地区") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // The read-only view prints the raw form values, so an empty field appears as its
                // label with nothing after it.
                Text("昵称：${form.nickName}")
                Text("简介：${form.biography}")
                Text("年龄：${form.age}")
                Text("性别：${form.gender}")
                Text("地区：${form.location}")
            }
        }
    }
}
