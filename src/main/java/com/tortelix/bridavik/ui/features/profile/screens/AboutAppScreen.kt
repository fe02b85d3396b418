/*
 * Shows the about page: the app name, the installed version read from the package manager, and two
 * rows that open the terms and the privacy policy. Each row calls a NavController extension that
 * navigates to the in-app web page route, built from a page title and an address. The screen only
 * forwards back presses to onBackClick and never pops the back stack itself.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun aboutAppTitle() {
    Text(
        text = "关于净心",
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 18.sp,
        fontWeight = FontWeight.W500
    )
}

@Composable
internal fun backButton() {
    // Uses a framework drawable rather than an app resource, tinted with onSurface so it matches
    // the title colour.
    Icon(
        painter = painterResource(android.R.drawable.ic_menu_revert),
        contentDescription = "返回",
        tint = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * 关于页：应用名与版本号，服务条款与隐私政策（在应用内网页中打开）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutAppScreen(onBackClick: () -> Unit, navController: NavController) {
    val context = LocalContext.current
    // Keyed on context, so the lookup runs once and not on every recomposition; runCatching plus
    // the elvis turn a failed lookup or a null versionName into an empty string, so the label
    // below then reads just "版本 " with nothing after it.
    val versionName = remember(context) {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { aboutAppTitle() },
                navigationIcon = { IconButton(onClick = onBackClick) { backButton() } }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("净心", fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Text("版本 $versionName", color = MaterialTheme.colorScheme.onSurfaceVariant)
            HorizontalDivider()
            // The rows only call extensions on the navController passed in, so opening a page
            // pushes a web view above this screen and back returns here.
            AboutLinkRow("服务条款") { navController.onTermsOfServiceClick() }
            AboutLinkRow("隐私政策") { navController.onPrivacyPolicyClick() }
        }
    }
}

@Composable
private fun AboutLinkRow(label: String, onClick: () -> Unit) {
    // clickable comes before padding and after fillMaxWidth, so the tap target spans the full
    // width including the 12dp vertical padding.
    Text(
        label,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        color = MaterialTheme.colorScheme.primary
    )
}

/** Opens the terms of service in the in-app web page. */
fun NavController.onTermsOfServiceClick() {
    // navigate pushes the route onto the back stack; the title string becomes the web page's title
    // as passed to getRoute.
    navigate(NavigationRoutes.WebView.getRoute("服务条款", "https://app.example/api/v1/terms-of-service"))
}

/** Opens the privacy policy in the in-app web page. */
fun NavController.onPrivacyPolicyClick() {
    navigate(NavigationRoutes.WebView.getRoute("隐私政策", "https://app.example/api/v1/privacy-policy"))
}
