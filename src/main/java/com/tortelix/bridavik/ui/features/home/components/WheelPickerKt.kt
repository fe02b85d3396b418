/*
 * Shows a looping two-digit number wheel that cycles through 24 values when wrap is true and 60
 * otherwise. It does this by giving a LazyColumn 10000 virtual rows and folding each virtual index
 * onto a real value with a modulo. The row two below the first visible one is the selection. A
 * derived state reads that row from the scroll position and reports changes through
 * onSelectionChanged, while an effect keyed on selectedIndex scrolls the list so that value sits
 * in the row. Each row is scaled, faded and tilted by its distance from the centre, and tapping a
 * row scrolls it there.
 */
package com.tortelix.bridavik.ui.features.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

// 无限时间滚轮（WheelPicker）。在虚拟索引里无限循环显示（00~23/00~59，由 wrap 参数决定）
@Composable
fun InfiniteTimeWheelPicker(
    selectedIndex: Int,
    onSelectionChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    rowHeight: Float = 50f,
    wrap: Boolean = true
) {
    val density = LocalDensity.current
    // Scroll offsets arrive in pixels, so the row height is converted once to compare against
    // them.
    val rowHeightPx = with(density) { rowHeight.dp.toPx() }
    // INFINITE_SCROLL_COUNT 无限滚动可用总数
    val INFINITE_SCROLL_COUNT = 10000
    // centerOffset 真实值 0 在虚拟列表中的位置
    val centerOffset = 5000
    // INITIAL_OFFSET 首次显示时第一个可见项的位置偏移（选中项位于第三行）
    val INITIAL_OFFSET = 4998
    // 小时 24 项，分钟 60 项
    val count = if (wrap) 24 else 60
    // Starting at selectedIndex + 4998 puts virtual index selectedIndex + 5000 in the third row,
    // which folds back to selectedIndex; for 7 the first row is 5005 and the centre row 5007 shows
    // 07.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = (selectedIndex + INITIAL_OFFSET).coerceAtLeast(0)
    )
    // Needed because scrollToItem suspends and the tap handler is not a coroutine.
    val coroutineScope = rememberCoroutineScope()
    // 根据滚动位置计算中心行（第三行）对应的真实值
    val currentSelection by remember {
        derivedStateOf {
            // The third visible row is the selection row, matching the indicator drawn two rows
            // down.
            val centerVirtualIndex = listState.firstVisibleItemIndex + 2
            // A scroll past half a row counts as the next row; with 100px rows an offset of 60px
            // rounds to 1. The modulo below then maps the virtual index to a real value.
            val offsetItems = (listState.firstVisibleItemScrollOffset / rowHeightPx).roundToInt()
            (count * 1000 + (offsetItems + centerVirtualIndex - centerOffset)) % count
        }
    }

    // 仅在中心值与外部选中值不同时回调
    LaunchedEffect(currentSelection) {
        // Skipping equal values keeps the callback from echoing a value the caller already holds,
        // such as right after the selectedIndex effect has scrolled.
        if (currentSelection != selectedIndex) {
            onSelectionChanged(currentSelection)
        }
    }

    // 当外部传入的 selectedIndex 改变时，滚动到对应位置
    LaunchedEffect(selectedIndex) {
        // The target is the copy of the value next to virtual index 5000, and the check compares
        // virtual indices, so a centre showing the same value in another cycle still scrolls back
        // to this copy.
        val targetVirtual = centerOffset + selectedIndex
        if (listState.firstVisibleItemIndex + 2 != targetVirtual) {
            // Scrolling to target − 2 places the target in the third row; coerceAtLeast(0) keeps
            // the index non-negative.
            listState.scrollToItem((targetVirtual - 2).coerceAtLeast(0))
        }
    }

    // The indicator sits two rows down to mark the third row. The list is the last child, so it
    // draws on top of the indicator; the fade is raised above the list.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // 上下边缘渐隐
        Box(
            modifier = Modifier
                .zIndex(1f)
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.surface,
                            Color.Transparent,
                            Color.Transparent,
                            Color.Transparent,
                            MaterialTheme.colorScheme.surface
                        )
                    )
                )
        )

        // 中心行的选中指示器
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight.dp)
                .offset { IntOffset(0, (rowHeight * 2).dp.roundToPx()) }
                .background(
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                    RoundedCornerShape(8.dp)
                )
        ) {
            // Primary-coloured bar on the indicator's top edge; the next Box mirrors it on the
            // bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
                    .align(Alignment.TopCenter)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
                    )
                    .align(Alignment.BottomCenter)
            )
        }

        // 滚动列表
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // Adding count * 1000 keeps the modulo operand positive for every virtual index
            // 0..9999, since Kotlin's % keeps the sign of the left side; with 24 values, index
            // 4998 gives 23998 % 24 = 22.
            items(INFINITE_SCROLL_COUNT) { virtualIndex ->
                // 将虚拟索引映射为真实值
                val realIndex = (count * 1000 + (virtualIndex - centerOffset)) % count
                // Locale.ROOT keeps ASCII digits whatever the device locale, and %02d pads 7 to
                // "07".
                val text = String.format(Locale.ROOT, "%02d", realIndex)
                // 当前项与中心行的距离（以行为单位），归一化到 0~1
                val visibleOffset = virtualIndex - (listState.firstVisibleItemIndex + 2) -
                        listState.firstVisibleItemScrollOffset / rowHeightPx
                // Rows two or more away all get distance 1; the fractional scroll offset makes the
                // value change smoothly while dragging.
                val distance = (abs(visibleOffset) / 2f).coerceIn(0f, 1f)

                // 根据中心距离计算视觉缩放、透明度与旋转
                val scale = 1f - 0.3f * distance
                // One row off centre gives distance 0.5: scale 0.85, alpha 0.65, rotateX 22.5 and
                // 21sp text. The centre row gets 1, 1, 0 and 24sp. Distance 1 gives 0.7, 0.3, 45
                // and 18sp.
                val alpha = 1f - 0.7f * distance
                val rotateX = 45f * distance
                // 几乎透明时不生成
                if (alpha > 0.1f) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(rowHeight.dp)
                            .scale(scale)
                            .alpha(alpha)
                            .graphicsLayer {
                                rotationX = rotateX
                                // Camera distance is tied to the screen density factor.
                                cameraDistance = density.density * 8
                            }
                            .clickable {
                                coroutineScope.launch {
                                    // Bringing the tapped row to index − 2 centres it, which
                                    // changes currentSelection and so fires onSelectionChanged.
                                    listState.scrollToItem((virtualIndex - 2).coerceAtLeast(0))
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Rows with distance below 0.1 are bold in the primary colour; all others
                        // use onSurfaceVariant.
                        Text(
                            text = text,
                            fontSize = ((1 - distance) * 6 + 18).sp,
                            fontWeight = if (distance < 0.1f) FontWeight.Bold else FontWeight.Normal,
                            color = if (distance < 0.1f) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Same picker under another name; every argument is passed through unchanged.
 */
@Composable
fun WheelPicker(
    selectedIndex: Int,
    onSelectionChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    rowHeight: Float = 50f,
    wrap: Boolean = true
) {
    InfiniteTimeWheelPicker(
        selectedIndex = selectedIndex,
        onSelectionChanged = onSelectionChanged,
        modifier = modifier,
        rowHeight = rowHeight,
        wrap = wrap
    )
}
