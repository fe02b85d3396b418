package com.tortelix.bridavik.ui.features.emergency.screens

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.tortelix.bridavik.ui.components.camera.PredictiveUglyCameraPreviewWithFallback
import com.tortelix.bridavik.ui.components.BackTopAppBar
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder

/**
 * Second emergency step: a distorted camera mirror of the user's own face to break the urge.
 * "Still can't resist" goes on to the cooldown ([onResolved]); "I'm sober" returns home.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmergencyHelpNextScreen(
    onBack: () -> Unit,
    onResolved: () -> Unit,
    onBackToHome: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val analyticsRecorder = rememberTypedAnalyticsRecorder()
    val context = LocalContext.current
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasCameraPermission = granted
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            BackTopAppBar(
                title = { Text("一键戒色 - 下一页", fontSize = 18.sp, fontWeight = FontWeight.Medium) },
                onBack = onBack,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                "看看现在的自己，你真的想变成这样吗？",
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
            )
            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                if (hasCameraPermission) {
                    PredictiveUglyCameraPreviewWithFallback(visible = true, ratio = 0.75f, modifier = Modifier.fillMaxSize())
                } else {
                    OutlinedButton(onClick = { permissionLauncher.launch(Manifest.permission.CAMERA) }) {
                        Text("授予摄像头权限")
                    }
                }
            }
            Button(onClick = onResolved, modifier = Modifier.fillMaxWidth().height(52.dp)) {
                Text("还是忍不住", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            OutlinedButton(onClick = { EmergencyHelpTelemetry.trackHelpResolved(analyticsRecorder, "camera_reflection"); onBackToHome() }, modifier = Modifier.fillMaxWidth().height(52.dp)) {
                Text("我清醒了", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
