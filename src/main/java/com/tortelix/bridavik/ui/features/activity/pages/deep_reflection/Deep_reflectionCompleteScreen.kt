/*
 * Draws the end page of the deep reflection activity: a gradient box with a fixed starfield behind
 * a centered, scrollable column of four blocks that animate in together once one state flag turns
 * on after 300 ms. The starfield turns a remembered list of fractional positions into dp offsets
 * using the bounds measured by BoxWithConstraints. The only state is that visibility flag. The
 * only way out is the button, which hands completion to the navigation manager.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import kotlinx.coroutines.delay

/**
 * Deep Reflection 完成界面
 *
 * ## 功能说明
 *
 * 显示 Deep Reflection 活动完成的界面，
 * 提供完成活动的操作按钮。
 *
 * ## 界面特性
 * - 渐变背景
 * - 渐入动画效果
 * - 星空背景
 * - 交互式完成按钮
 *
 * @param manager 导航管理器，用于处理活动完成
 */
@Composable
fun Deep_reflectionCompleteScreen(manager: ActivityNavigationManager) {
    // ==================== 状态管理 ====================
    
    // 控制内容淡入显示的状态
    var isVisible by remember { mutableStateOf(false) }
    
    // 启动渐入效果
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once when the screen enters composition, not on each
        // recomposition. So the background and stars show alone for 300 ms before any content
        // starts to appear.
        delay(300)
        // Changing this flag triggers recomposition. All four AnimatedVisibility blocks read the
        // same flag, so their enter animations start together and differ only in direction and
        // distance.
        isVisible = true
    }
    
    // ==================== 渐变背景 ====================
    
    val backgroundBrush = Brush.linearGradient(
        colors = listOf(
            MaterialTheme.quittrColors.accent,
            MaterialTheme.quittrColors.onAccent,
            MaterialTheme.quittrColors.accent
        )
    )
    
    // ==================== 完成界面布局 ====================
    
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundBrush)
    ) {
        // 星空背景
        StarfieldBackground()
        
        // 完成内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The + operator joins the two transitions so they run in parallel: the block grows
            // from its default starting scale while fading in.
            AnimatedVisibility(
                visible = isVisible,
                enter = scaleIn() + fadeIn()
            ) {
                Text(
                    text = ""
                )
            }
            
            // The spacers sit outside the animated blocks, so they take up height even before the
            // flag turns on, while the hidden blocks take none.
            Spacer(modifier = Modifier.height(32.dp))
            
            // 主标题
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(initialOffsetY = { -50 }) + fadeIn()
            ) {
                // The offset lambda returns pixels, not dp, so -50 starts the title 50 px above
                // its resting place and slides it down.
                Text(
                    text = "",
                    fontSize = 32.sp,
                    color = Color.White
                )
            }
            
            Spacer(modifier = Modifier.height(24.dp))
            
            // 鼓励性描述
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(initialOffsetY = { 50 }) + fadeIn()
            ) {
                // A positive 50 px starts this text below its place and slides it up, the opposite
                // of the title.
                Text(
                    text = "",
                    fontSize = 18.sp,
                    color = Color.White.copy(alpha = 0.9f)
                )
            }
            
            Spacer(modifier = Modifier.height(48.dp))

            // 完成按钮
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(initialOffsetY = { 100 }) + fadeIn()
            ) {
                // At 100 px this is the largest starting offset, so the button travels the
                // farthest of the four blocks.
                renderCompleteButton(manager)
            }
            
            // This trailing spacer adds 80 dp of extra room at the bottom of the scrollable
            // content, below the button.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

/**
 * 星空背景：按屏幕尺寸的固定比例位置绘制小圆点
 */
@Composable
private fun StarfieldBackground() {
    // remember keeps one list across recompositions. Each pair is a fraction of the width (first)
    // and of the height (second). The 24 points form four rows of six: three stars on the left and
    // three on the right, leaving x from 0.35 to 0.65 empty.
    val stars = remember {
        listOf(
            Pair(0.1f, 0.2f), Pair(0.2f, 0.15f), Pair(0.3f, 0.25f),
            Pair(0.7f, 0.18f), Pair(0.8f, 0.22f), Pair(0.9f, 0.17f),
            Pair(0.15f, 0.4f), Pair(0.25f, 0.45f), Pair(0.35f, 0.38f),
            Pair(0.65f, 0.42f), Pair(0.75f, 0.47f), Pair(0.85f, 0.41f),
            Pair(0.1f, 0.65f), Pair(0.2f, 0.68f), Pair(0.3f, 0.62f),
            Pair(0.7f, 0.67f), Pair(0.8f, 0.63f), Pair(0.9f, 0.69f),
            Pair(0.05f, 0.85f), Pair(0.15f, 0.88f), Pair(0.25f, 0.82f),
            Pair(0.75f, 0.87f), Pair(0.85f, 0.83f), Pair(0.95f, 0.89f)
        )
    }
    
    // BoxWithConstraints measures the space it is given. Passing its scope on lets the helper read
    // maxWidth and maxHeight and scale the fractions to them.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        renderStarfieldStars(stars, this)
    }
}

/**
 * 渲染星空效果的各个星星
 */
@Composable
private fun renderStarfieldStars(
    stars: List<Pair<Float, Float>>,
    boxScope: BoxWithConstraintsScope
) {
    // maxWidth.value is a plain dp number, so multiplying by the fraction and converting back
    // gives a dp offset. For example, 400 dp × 0.1 = 40 dp. Because offset comes after size and
    // before background, the 2 dp dot is drawn at the shifted top-left point.
    stars.forEach { (x: Float, y: Float) ->
        Box(
            modifier = Modifier
                .size(2.dp)
                .offset(
                    x = (boxScope.maxWidth.value * x).dp,
                    y = (boxScope.maxHeight.value * y).dp
                )
                .background(Color.White.copy(alpha = 0.7f), CircleShape)
        )
    }
}

/**
 * 渲染完成按钮
 *
 * @param manager 导航管理器，用于处理活动完成
 */
@Composable
private fun renderCompleteButton(manager: ActivityNavigationManager) {
    // Each tap calls handleActivityCompletion directly, and this screen keeps no record of it. The
    // 28 dp corner radius is half the 56 dp height, which makes both ends fully round.
    Button(
        onClick = { manager.handleActivityCompletion() },
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.quittrColors.accent,
            contentColor = MaterialTheme.quittrColors.onAccent
        )
    ) {
        // The label sets no color of its own, so it takes the button's contentColor from the
        // colors given above.
        Text(
            text = "",
            fontSize = 18.sp
        )
    }
}
