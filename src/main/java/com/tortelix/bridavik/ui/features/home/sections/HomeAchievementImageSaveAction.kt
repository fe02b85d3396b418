/*
 * Provides a private RowScope composable that emits one fixed Text label with default theme
 * styling.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveResult
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageToSave

@Composable
private fun RowScope.invokeCancelButtonContent() {
    Text(
        text = "\u53d6\u6d88",
    )
}

@Composable
private fun HomeAchievementSaveDialog(
  save: HomeAchievementImageToSave,
  saving: Boolean,
  onLocationPicked: (Uri?) -> Unit,
  onDismiss: () -> Unit,
) {
  // This is saveable so the buttons stay disabled if the activity is recreated while the picker is
  // open.
  var pendingSaveLocationPicker by rememberSaveable { mutableStateOf(false) }
  val documentPicker = rememberLauncherForActivityResult(
    ActivityResultContracts.CreateDocument("image/*"),
  ) { uri ->
    pendingSaveLocationPicker = false
    // A null Uri means the picker was cancelled, so nothing is saved and the dialog stays open.
    if (uri != null) {
      onLocationPicked(uri)
    }
  }
  // While busy, the dialog cannot be dismissed and neither button responds.
  val busy = saving || pendingSaveLocationPicker
  // From Android 10 the image goes straight to the gallery; older versions ask for a location.
  val saveToGallery = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

  AlertDialog(
    onDismissRequest = { if (!busy) onDismiss() },
    confirmButton = {
      TextButton(
        onClick = {
          if (saveToGallery) {
            // A null Uri tells the view model to write to the gallery instead of a picked
            // document.
            onLocationPicked(null)
          } else {
            pendingSaveLocationPicker = true
            documentPicker.launch(save.fileName)
          }
        },
        enabled = !busy,
      ) {
        Text(if (busy) "保存中…" else "保存图片")
      }
    },
    dismissButton = {
      TextButton(
        onClick = onDismiss,
        enabled = !busy,
      ) {
        Text("取消")
      }
    },
    title = { Text("第 ${save.days} 天成就图") },
    text = {
      Text(
        if (saveToGallery) {
          "将原图保存到手机相册。"
        } else {
          "选择保存位置，保存原图。"
        },
      )
    },
  )
}

@Composable
fun rememberHomeAchievementSaveAction(): (HomeAchievementImageToSave) -> Unit {
  val viewModel: HomeAchievementImageSaveViewModel = hiltViewModel()
  val state by viewModel.state.collectAsState()
  val context = LocalContext.current
  // The dialog shows only while this is non-null.
  var selectedUrl by rememberSaveable { mutableStateOf<String?>(null) }
  var selectedDays by rememberSaveable { mutableLongStateOf(0L) }

  LaunchedEffect(state.result) {
    val result = state.result ?: return@LaunchedEffect
    val message = when (result) {
      HomeAchievementImageSaveResult.GALLERY -> "已保存到相册"
      HomeAchievementImageSaveResult.DOCUMENT -> "图片已保存"
      HomeAchievementImageSaveResult.FAILED -> "保存失败，请稍后重试"
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    // Keep the dialog open after a failure so the user can retry.
    if (result != HomeAchievementImageSaveResult.FAILED) {
      selectedUrl = null
    }
    // Clearing the result stops the same outcome from showing its toast again, and lets a later
    // save with the same outcome fire this effect anew.
    viewModel.consumeResult()
  }

  selectedUrl?.let { url ->
    val save = HomeAchievementImageToSave(url, selectedDays)
    HomeAchievementSaveDialog(
      save = save,
      saving = state.isSaving,
      onLocationPicked = { uri -> viewModel.save(save, uri) },
      onDismiss = { selectedUrl = null },
    )
  }

  // Taps are ignored during a save so the image in the open dialog cannot change mid-save.
  return { artwork ->
    if (!state.isSaving) {
      selectedDays = artwork.days
      selectedUrl = artwork.imageUrl
    }
  }
}
