/*
 * Guides the user to the two blockers on a dark screen. BlockerGuideScreen lays out two
 * BlockerGuideCard blocks, each with a title, a description and an action slot, plus a tinted
 * warning card, all in one scrolling column. The buttons only call onOpenAiBlocker or
 * onOpenAppData, which leaves navigation to the caller. The Tech colors are shared by the whole
 * screen, and the fixed labels and warning content come from the singletons object.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colors of the blocker guide's dark "tech" look. */
val TechBackground = Color(0xFF0B1220)
/**
 * Background of each guide card, a step lighter than TechBackground.
 */
val TechCard = Color(0xFF16213A)
/**
 * Fill of the website blocker's primary button, which uses TechBackground as its text color.
 */
val TechAccent = Color(0xFF38BDF8)
/**
 * Color of the card titles.
 */
val TechTextWhite = Color(0xFFE6EDF7)
/**
 * Color of the card descriptions.
 */
val TechTextGray = Color(0xFF94A3B8)
/**
 * Drawn at 12% alpha as the fill of the permission warning card.
 */
val TechWarning = Color(0xFFFFB74D)

/**
 * Explains the two blockers and opens them: the website blocker ([onOpenAiBlocker]) and the
 * phone-addiction app blocker ([onOpenAppData]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlockerGuideScreen(
    onBack: () -> Unit,
    onOpenAiBlocker: () -> Unit,
    onOpenAppData: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val singletons = `ComposableSingletons$BlockerGuideScreenKt`
    // The top bar also uses TechBackground, so it blends into the screen.
    Scaffold(
        modifier = modifier,
        containerColor = TechBackground,
        topBar = {
            TopAppBar(
                title = singletons.title,
                navigationIcon = { IconButton(onClick = onBack, content = singletons.backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = TechBackground),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The column's inner 16 dp padding comes after verticalScroll, so it scrolls along
            // with these cards rather than framing the viewport.
            BlockerGuideCard(
                title = "屏蔽色情网站",
                description = "开启 AI 屏蔽器后，浏览器和应用中的色情网站会被拦截。",
            ) {
                Button(
                    onClick = onOpenAiBlocker,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = TechAccent, contentColor = TechBackground),
                    content = singletons.aiBlockerLabel,
                )
            }
            BlockerGuideCard(
                title = "限制手机使用",
                description = "查看各应用的使用时长，为容易沉迷的应用设置拦截。",
            ) {
                // The second blocker gets an outlined button, so only the website blocker's action
                // uses the filled accent style.
                OutlinedButton(onClick = onOpenAppData, modifier = Modifier.fillMaxWidth(), content = singletons.phoneAddictionLabel)
            }
            // This card has no action; all of its content comes from the singletons object.
            Card(
                colors = CardDefaults.cardColors(containerColor = TechWarning.copy(alpha = 0.12f)),
                shape = RoundedCornerShape(12.dp),
                content = singletons.permissionWarningContent,
            )
        }
    }
}

@Composable
private fun BlockerGuideCard(title: String, description: String, action: @Composable () -> Unit) {
    // The background is drawn before the padding, so the rounded fill covers the 16 dp inset
    // around the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TechCard, RoundedCornerShape(16.dp))
            .padding(16.dp),
    ) {
        Text(title, color = TechTextWhite, fontSize = 18.sp)
        Spacer(Modifier.height(6.dp))
        Text(description, color = TechTextGray, fontSize = 14.sp, lineHeight = 20.sp)
        Spacer(Modifier.height(12.dp))
        // The caller's action goes last, 12 dp below the description.
        action()
    }
}
