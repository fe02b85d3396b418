package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
    // A platform drawable, not an app resource, so its artwork can vary by Android version; the
    // tint recolours it to match the theme.
    Icon(
        painter = painterResource(android.R.drawable.ic_menu_revert),
        contentDescription = "返回",
        tint = MaterialTheme.colorScheme.onSurface
    )
}
