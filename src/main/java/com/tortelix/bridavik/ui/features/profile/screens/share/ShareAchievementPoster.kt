/*
 * Renders a fixed-layout achievement poster that fills whatever space it is given.
 * ShareAchievementPoster swaps in a density derived from the available width, so every child can
 * be placed with absolute offsets on a 390 by 676 design grid. A graphics layer then stretches the
 * result vertically to the real height. Values flow from ShareAchievementUiModel into the profile
 * row, the streak hero, the health card and five stat cards, each number passing through
 * formatShareDays first. The three callbacks are wired only to the back arrow, the top-bar share
 * text and the footer home button, while CardSurface, Lotus, QiFlame and goldStyle supply the
 * shared card backdrop, drawn icons and gold text.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.tortelix.bridavik.R

/**
 * Width of the design grid. Every offset and size below is written in these units, and the poster
 * maps the value onto the real width at runtime.
 */
val ShareDesignWidth = 390f

/**
 * Height of the design grid. It is stretched to the real height separately from the width mapping,
 * so the grid keeps its proportions horizontally but not vertically.
 */
val ShareDesignHeight = 676f

private val White = Color(0xFFF4F5FF)

private val Gold = Color(0xFFF9D480)

private val Blue = Color(0xFF98C6FF)

/**
 * Shared by the avatar ring and, through goldStyle, by every gold number and headline. Because no
 * start or end is given, the gradient spans the full height of whatever it paints.
 */
private val GoldBrush = Brush.verticalGradient(
    colors = listOf(
        Color(0xFFFFFFE6),
        Gold,
        Color(0xFFD6A044)
    )
)

/**
 * Does not keep its content's aspect ratio: the width is matched exactly and the height is
 * stretched or squashed to match too. The modifier sizes the outer area. The contentModifier is
 * applied inside the scale layer and clip, so it sees the design-size poster box.
 */
@Composable
fun ShareAchievementPoster(
    model: ShareAchievementUiModel,
    onBack: () -> Unit,
    onShare: () -> Unit,
    onNavigateHome: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Factor that turns one design unit into real dp across the width. For example, a 411 dp
        // wide area gives 411 / 390 ≈ 1.054.
        val scale = maxWidth.value / ShareDesignWidth
        // Leftover vertical factor once the width scale is already in the density. For an 820 dp
        // tall area, 820 / 676 ≈ 1.213, and dividing by 1.054 gives ≈ 1.151. The 676-unit box is
        // first 676 × 1.054 ≈ 712 dp tall, and 712 × 1.151 ≈ 820 dp.
        val heightScale = maxHeight.value / ShareDesignHeight / scale
        // Lay the poster out in design units: the density follows the width, the layer stretches the height.
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.density * scale, 1f),
            LocalTextStyle provides TextStyle.Default
        ) {
            // requiredSize ignores the incoming constraints, so the box is always exactly the
            // design grid in the scaled density. The parent centres it, and the layer's default
            // centre pivot keeps it centred after stretching. Children use the Box default
            // top-start alignment, so each offset below is an absolute design coordinate.
            Box(
                modifier = Modifier
                    .requiredSize(ShareDesignWidth.dp, ShareDesignHeight.dp)
                    .graphicsLayer {
                        // Only the Y axis is scaled here because the X axis is already handled by
                        // the density. This is a draw-time transform, so layout and touch
                        // positions are computed in design units.
                        scaleY = heightScale
                    }
                    .clipToBounds()
                    .then(contentModifier)
            ) {
                // Shifted up by 18 units and made 18 units taller than the grid, so its bottom
                // edge still lands on the poster's bottom edge (−18 + 694 = 676).
                Image(
                    painter = painterResource(id = R.drawable.share_poster_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(0.dp, (-18).dp)
                        .size(ShareDesignWidth.dp, 694.dp),
                    contentScale = ContentScale.None
                )

                // Declared after the background so it draws on top. Each later sibling draws over
                // the earlier ones.
                PosterTopBar(onBack = onBack, onShare = onShare)

                ProfileRow(
                    model = model,
                    modifier = Modifier
                        .offset(25.dp, 44.dp)
                        .size(width = 345.dp, height = 65.dp)
                )

                Hero(
                    model = model,
                    modifier = Modifier
                        .offset(0.dp, 117.dp)
                        .fillMaxWidth()
                        .height(145.dp)
                )

                QiCard(
                    model = model,
                    modifier = Modifier
                        .offset(14.dp, 361.dp)
                        .size(width = 362.dp, height = 59.dp)
                )

                // Two equal cards share 362 units minus one 7-unit gap, so each is (362 − 7) / 2 =
                // 177.5 units wide.
                Row(
                    modifier = Modifier
                        .offset(14.dp, 425.dp)
                        .size(width = 362.dp, height = 46.dp),
                    horizontalArrangement = Arrangement.spacedBy(7.dp)
                ) {
                    StatCard(
                        title = "历史最长",
                        value = model.bestStreakDays.formatShareDays(),
                        unit = "天",
                        icon = Icons.Outlined.CalendarMonth,
                        modifier = Modifier.weight(1f)
                    )
                    StatCard(
                        title = "累计干净打卡",
                        value = model.totalCheckinDays.formatShareDays(),
                        unit = "天",
                        icon = Icons.Outlined.TaskAlt,
                        modifier = Modifier.weight(1f)
                    )
                }

                // Three cards share 362 − 2 × 6 = 350 units by weights 1 : 1.04 : 1.02, giving
                // about 114.4, 119.0 and 116.7 units. The slightly wider middle card leaves room
                // for its prefix.
                Row(
                    modifier = Modifier
                        .offset(14.dp, 476.dp)
                        .size(width = 362.dp, height = 46.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    StatCard(
                        title = "加入净心",
                        value = model.joinedDays.formatShareDays(),
                        unit = "天",
                        icon = Icons.Outlined.PersonAdd,
                        modifier = Modifier.weight(1f),
                        emphasized = true
                    )
                    // When rank is null, both the unit and the prefix become empty. StatCard then
                    // skips those Text nodes, so only the formatted value shows.
                    StatCard(
                        title = "持戒榜排名",
                        value = model.rank.formatShareDays(),
                        unit = if (model.rank == null) "" else "名",
                        icon = Icons.Outlined.EmojiEvents,
                        modifier = Modifier.weight(1.04f),
                        emphasized = true,
                        prefix = if (model.rank == null) "" else "第 "
                    )
                    StatCard(
                        title = "累计无色天数",
                        value = model.totalCleanDays.formatShareDays(),
                        unit = "天",
                        icon = null,
                        modifier = Modifier.weight(1.02f),
                        emphasized = true
                    )
                }

                BecomingBanner(
                    modifier = Modifier
                        .offset(45.dp, 530.dp)
                        .size(width = 300.dp, height = 75.dp)
                )

                Footer(
                    onNavigateHome = onNavigateHome,
                    modifier = Modifier
                        .offset(23.dp, 630.dp)
                        .size(width = 352.dp, height = 34.dp)
                )
            }
        }
    }
}

/**
 * Stacks three independent pieces in a 36-unit strip: a left-aligned back chevron, a centred logo
 * and a right-aligned share text.
 */
@Composable
private fun PosterTopBar(
    onBack: () -> Unit,
    onShare: () -> Unit
) {
    Box(
        modifier = Modifier
            .offset(0.dp, 5.dp)
            .fillMaxWidth()
            .height(36.dp)
    ) {
        // Back arrow
        Canvas(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 14.dp)
                .size(32.dp)
                .clickable(onClickLabel = "返回", onClick = onBack)
        ) {
            // Canvas size is the 32-unit box. The three points form a left-pointing chevron
            // spanning from 28% to 72% of the height, with its tip at 24% of the width.
            val w = size.width
            val h = size.height
            val arrow = Path()
            arrow.moveTo(w * 0.44f, h * 0.28f)
            arrow.lineTo(w * 0.24f, h * 0.5f)
            arrow.lineTo(w * 0.44f, h * 0.72f)
            drawPath(
                arrow,
                White,
                style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
        }
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Lotus(modifier = Modifier.size(38.dp, 32.dp))
            Text(
                "净心",
                color = White,
                fontSize = 25.sp,
                fontFamily = FontFamily.Serif,
                letterSpacing = 2.sp
            )
        }
        // The second padding comes after clickable, so it sits inside the clickable region. This
        // adds 10 units above and below the small text to the tap target without moving the end
        // margin.
        Text(
            text = "分享我的成长战绩",
            color = White,
            fontSize = 11.sp,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 14.dp)
                .clickable(onClick = onShare)
                .padding(vertical = 10.dp)
        )
    }
}

@Composable
private fun ProfileRow(
    model: ShareAchievementUiModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The ring is drawn first, and the 1.5-unit padding before the clip leaves a gap between
        // the ring and the clipped avatar content.
        Box(
            modifier = Modifier
                .size(64.dp)
                .border(1.dp, GoldBrush, CircleShape)
                .padding(1.5.dp)
                .clip(CircleShape)
                .background(Color(0xFF23354C)),
            contentAlignment = Alignment.Center
        ) {
            // With no URL, the drawn lotus takes the avatar's place on the dark circle.
            if (model.avatarUrl != null) {
                AsyncImage(
                    model = model.avatarUrl,
                    contentDescription = "用户头像",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                Lotus(modifier = Modifier.size(38.dp))
            }
        }
        Spacer(modifier = Modifier.width(13.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A weight without fill lets a short nickname keep its natural width but forces a
                // long one to shrink and ellipsize. This keeps the member badge visible instead of
                // pushing it out of the row.
                Text(
                    text = model.nickname,
                    modifier = Modifier.weight(1f, fill = false),
                    color = White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A null label drops both the spacer and the badge, so the nickname row then holds
                // only the name.
                model.memberLabel?.let {
                    Spacer(modifier = Modifier.width(8.dp))
                    Row(
                        modifier = Modifier
                            .border(0.6.dp, Gold, CircleShape)
                            .background(Color(0x663F300E), CircleShape)
                            .padding(horizontal = 7.dp, vertical = 1.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            Icons.Outlined.WorkspacePremium,
                            null,
                            modifier = Modifier.size(15.dp),
                            tint = Gold
                        )
                        Text(text = it, color = Gold, fontSize = 11.sp)
                    }
                }
            }
            Spacer(modifier = Modifier.height(6.dp))
            // Capped at two lines so the text fits inside the 65-unit row height under the
            // one-line name.
            Text(
                text = model.motto,
                color = Color(0xFFD0D4E5),
                fontSize = 11.sp,
                lineHeight = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Stacks a heading, the large streak number with its unit, and a tagline flanked by two thin blue
 * rules.
 */
@Composable
private fun Hero(
    model: ShareAchievementUiModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "已坚持",
            color = White,
            fontSize = 23.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Serif,
            letterSpacing = 2.sp
        )
        Row(
            modifier = Modifier.height(85.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The size depends on the digit count of the raw number, not the formatted text. A
            // null streak counts as length 1, giving 91 sp. A value such as 12345 has 5 characters
            // and drops to 65 sp. The upward offset pulls the number above the row's bottom edge,
            // where the unit text sits.
            Text(
                text = model.streakDays.formatShareDays(),
                modifier = Modifier.offset(0.dp, (-16).dp),
                style = goldStyle(if ((model.streakDays?.toString()?.length ?: 1) > 4) 65 else 91)
            )
            Text(
                "天",
                modifier = Modifier.padding(bottom = 23.dp),
                color = White,
                fontSize = 29.sp,
                fontFamily = FontFamily.Serif
            )
        }
        // The negative offset pulls the tagline up into space already claimed by the 85-unit
        // number row. This changes drawing position only, not the column's measured height.
        Row(
            modifier = Modifier.offset(0.dp, (-8).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .width(24.dp)
                    .height(0.6.dp)
                    .background(Blue)
            )
            Text(
                "连续无色 · 自律进阶中",
                modifier = Modifier.padding(horizontal = 9.dp),
                color = White,
                fontSize = 12.sp,
                fontFamily = FontFamily.Serif,
                letterSpacing = 1.5.sp
            )
            Box(
                modifier = Modifier
                    .width(24.dp)
                    .height(0.6.dp)
                    .background(Blue)
            )
        }
    }
}

@Composable
private fun QiCard(
    model: ShareAchievementUiModel,
    modifier: Modifier = Modifier
) {
    // Every child is placed by explicit offset inside the 362 × 59 card. The flame sits on the
    // left, the title and info mark follow it, the value is anchored to the top-right corner, and
    // the progress track runs under the title.
    CardSurface(modifier = modifier) {
        QiFlame(modifier = Modifier.offset(10.dp, 6.dp).size(39.dp, 43.dp))
        Text(
            "净之气",
            color = White,
            fontSize = 16.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Serif,
            modifier = Modifier.offset(57.dp, 7.dp)
        )
        Text(
            "ⓘ",
            color = Color(0xFFB0C5E5),
            fontSize = 13.sp,
            modifier = Modifier.offset(109.dp, 9.dp)
        )
        // TopEnd alignment comes from CardSurface's BoxScope. The end padding keeps the number 36
        // units in from the card's right edge.
        Text(
            text = model.healthValue.formatShareDays(),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 36.dp)
                .offset(0.dp, (-2).dp),
            style = goldStyle(size = 35)
        )
        // Health progress track
        Box(
            modifier = Modifier
                .offset(55.dp, 37.dp)
                .size(292.dp, 12.dp)
                .clip(CircleShape)
                .background(Color(0xFF0A224A))
                .border(0.7.dp, Blue, CircleShape)
        ) {
            // The fill is drawn only for a positive progress value, so zero shows an empty track
            // with no sliver of rounded fill. Otherwise the fill takes that fraction of the
            // 292-unit track; for example, 0.5 gives 146 units.
            if (model.healthProgress > 0f) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(model.healthProgress)
                        .fillMaxHeight(1f)
                        .clip(CircleShape)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFFD6FFFF),
                                    Color(0xFF00D8FF),
                                    Color(0xFF007CF0),
                                    Color(0xFFADFAFF)
                                )
                            )
                        )
                        .border(0.5.dp, Color(0xFFDDFFFF), CircleShape)
                )
            }
        }
    }
}

/**
 * The emphasized cards, used in the three-across row, get tighter horizontal padding (9 instead of
 * 17), a smaller icon and a smaller gap so their content fits the narrower width.
 */
@Composable
private fun StatCard(
    title: String,
    value: String,
    unit: String,
    icon: ImageVector?,
    modifier: Modifier,
    emphasized: Boolean = false,
    prefix: String = ""
) {
    // fillMaxHeight makes the card take the full 46-unit height of its row, while the caller's
    // weight sets the width.
    CardSurface(modifier = modifier.fillMaxHeight()) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = if (emphasized) 9.dp else 17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon is replaced with the drawn lotus at 26 units.
            if (icon == null) {
                Lotus(modifier = Modifier.size(26.dp))
            } else {
                Icon(
                    icon,
                    null,
                    modifier = Modifier.size(if (emphasized) 22.dp else 24.dp),
                    tint = Blue
                )
            }
            Spacer(modifier = Modifier.width(if (emphasized) 6.dp else 10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = White,
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(verticalAlignment = Alignment.Bottom) {
                    if (prefix.isNotEmpty()) {
                        Text(
                            text = prefix,
                            modifier = Modifier.padding(bottom = 2.dp),
                            color = White,
                            fontSize = 11.sp
                        )
                    }
                    // The size depends on the formatted string. Values longer than five characters
                    // drop from 20 sp to 15 sp to stay on one line in the narrow card.
                    Text(
                        text = value,
                        maxLines = 1,
                        style = goldStyle(size = if (value.length > 5) 15 else 20)
                    )
                    // The leading space in the unit text separates it from the number. The 2-unit
                    // bottom padding on the prefix and unit lifts the small white text relative to
                    // the larger bottom-aligned gold number.
                    if (unit.isNotEmpty()) {
                        Text(
                            text = " $unit",
                            modifier = Modifier.padding(bottom = 2.dp),
                            color = White,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a cropped piece of a bitmap resource across the banner box, then centres a gold headline
 * over it.
 */
@Composable
private fun BecomingBanner(modifier: Modifier = Modifier) {
    // The source rectangle below is given in this bitmap's own pixel coordinates, independent of
    // the scaled density.
    val image = ImageBitmap.imageResource(id = R.drawable.share_banner_intact_gl)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Only the banner region of the source bitmap is drawn, stretched to the canvas
            drawImage(
                image = image,
                srcOffset = IntOffset(55, 110),
                srcSize = IntSize(1810, 550),
                dstSize = IntSize(size.width.toInt(), size.height.toInt()),
                filterQuality = FilterQuality.High
            )
        }
        // Centred by the Box and nudged down 3 units within the banner.
        Text(
            "正在成为更强的自己",
            modifier = Modifier.offset(0.dp, 3.dp),
            style = goldStyle(23)
        )
    }
}

/**
 * Places a logo tile and two text lines on the left, and a capsule home button pushed to the right
 * edge.
 */
@Composable
private fun Footer(
    onNavigateHome: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .background(Color(0xAA1D304D), RoundedCornerShape(7.dp))
                .border(0.6.dp, Blue, RoundedCornerShape(7.dp)),
            contentAlignment = Alignment.Center
        ) {
            Lotus(modifier = Modifier.size(27.dp))
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column {
            Text("净心 · 科学戒色", color = White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Text(
                "分享我的成长战绩",
                color = Color(0xFFB4BED3),
                fontSize = 9.sp
            )
        }
        // The weighted spacer absorbs all leftover width, which pins the home button to the end of
        // the 352-unit footer.
        Spacer(modifier = Modifier.weight(1f))
        // The clip comes before the background and clickable, so the gradient and the press ripple
        // stay inside the capsule. The padding after clickable keeps the horizontal insets inside
        // the tap area.
        Row(
            modifier = Modifier
                .height(32.dp)
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color(0xFF69D9FF),
                            Color(0xFF1670D7),
                            Color(0xFF4638BD)
                        )
                    )
                )
                .border(0.7.dp, Blue, CircleShape)
                .clickable(onClick = onNavigateHome)
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.Home,
                contentDescription = null,
                tint = White,
                modifier = Modifier.size(17.dp)
            )
            Spacer(modifier = Modifier.width(7.dp))
            Text("回到首页", color = White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Shared backdrop for the health card and the stat cards. Callers get a BoxScope, so children can
 * use align as well as offsets.
 */
@Composable
private fun CardSurface(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val background = Brush.verticalGradient(
        listOf(Color(0xE019253C), Color(0xA3051226), Color(0xD51C3154))
    )
    val edge = Brush.verticalGradient(
        listOf(Blue, Color(0xFF35558B), Blue)
    )
    // Clipping before the background keeps the gradient inside the rounded corners. The gradient
    // border is then drawn on top along the same 8-unit shape.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .border(
                width = 0.6.dp,
                brush = edge,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // A faint lotus watermark anchored to the bottom-right, 110 units wide and cropped to the
        // card height. It is declared before content so the caller's children draw over it.
        Image(
            painter = painterResource(id = R.drawable.ic_share_lotus_transparent),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .width(110.dp)
                .fillMaxHeight(1f),
            contentScale = ContentScale.Crop,
            alpha = 0.22f
        )
        content()
    }
}

/**
 * Draws a five-petal lotus scaled to any box, since every point is a fraction of the canvas width
 * and height.
 */
@Composable
private fun Lotus(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height
        val center = Path()
        // All five paths start from the same base point at 50% width and 90% height. The side
        // petals mirror each other around x = 0.5 (for example, 0.17 on the left matches 0.83 on
        // the right).
        center.moveTo(w * 0.5f, h * 0.9f)
        center.cubicTo(w * 0.15f, h * 0.6f, w * 0.4f, h * 0.16f, w * 0.5f, h * 0.06f)
        center.cubicTo(w * 0.6f, h * 0.16f, w * 0.85f, h * 0.6f, w * 0.5f, h * 0.9f)
        val leftInner = Path()
        leftInner.moveTo(w * 0.5f, h * 0.9f)
        leftInner.cubicTo(w * 0.23f, h * 0.91f, w * 0.13f, h * 0.56f, w * 0.17f, h * 0.25f)
        leftInner.cubicTo(w * 0.36f, h * 0.3f, w * 0.42f, h * 0.4f, w * 0.43f, h * 0.5f)
        val rightInner = Path()
        rightInner.moveTo(w * 0.5f, h * 0.9f)
        rightInner.cubicTo(w * 0.77f, h * 0.91f, w * 0.87f, h * 0.56f, w * 0.83f, h * 0.25f)
        rightInner.cubicTo(w * 0.64f, h * 0.3f, w * 0.58f, h * 0.4f, w * 0.57f, h * 0.5f)
        val leftOuter = Path()
        leftOuter.moveTo(w * 0.5f, h * 0.9f)
        leftOuter.cubicTo(w * 0.2f, h * 1.04f, w * 0.05f, h * 0.77f, w * 0.05f, h * 0.65f)
        leftOuter.lineTo(w * 0.24f, h * 0.62f)
        val rightOuter = Path()
        rightOuter.moveTo(w * 0.5f, h * 0.9f)
        rightOuter.cubicTo(w * 0.8f, h * 1.04f, w * 0.95f, h * 0.77f, w * 0.95f, h * 0.65f)
        rightOuter.lineTo(w * 0.76f, h * 0.62f)
        // Each path is stroked twice: a wide translucent blue pass first, then a 1-unit white
        // line, so the outline stays crisp over the glow.
        val petals = listOf(center, leftInner, rightInner, leftOuter, rightOuter)
        // Soft glow first, then the thin outline on top
        petals.forEach { drawPath(it, Blue.copy(alpha = 0.2f), style = Stroke(width = 5.dp.toPx())) }
        petals.forEach { drawPath(it, White, style = Stroke(width = 1.dp.toPx(), cap = StrokeCap.Round)) }
    }
}

/**
 * Draws a stylised flame with an inner core and a base arc, all proportional to the canvas size.
 */
@Composable
private fun QiFlame(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height
        val flame = Path()
        // The five curves end back at the start point (0.48, 0.9), so the outline is closed and
        // can be filled as well as stroked.
        flame.moveTo(w * 0.48f, h * 0.9f)
        flame.cubicTo(w * 0.04f, h * 0.87f, w * 0.1f, h * 0.51f, w * 0.4f, h * 0.3f)
        flame.cubicTo(w * 0.57f, h * 0.16f, w * 0.54f, h * 0.06f, w * 0.52f, h * 0.02f)
        flame.cubicTo(w * 0.85f, h * 0.23f, w * 0.71f, h * 0.43f, w * 0.56f, h * 0.54f)
        flame.cubicTo(w * 0.79f, h * 0.47f, w * 0.86f, h * 0.38f, w * 0.86f, h * 0.34f)
        flame.cubicTo(w * 0.98f, h * 0.71f, w * 0.78f, h * 0.94f, w * 0.48f, h * 0.9f)
        // The flame is layered from back to front: a 7-unit soft stroke, a gradient fill (drawPath
        // with no style fills), then a thin light outline.
        drawPath(flame, Color(0x553386FF), style = Stroke(width = 7.dp.toPx()))
        drawPath(
            flame,
            brush = Brush.linearGradient(
                listOf(Color(0xFF36F4FF), Color(0xFF0476FF), Color(0xFFBBFFFF))
            )
        )
        drawPath(flame, Color(0xFFB5F9FF), style = Stroke(width = 0.7.dp.toPx()))
        // A smaller filled shape inside the flame, drawn after the outline so it sits on top.
        val core = Path()
        core.moveTo(w * 0.42f, h * 0.85f)
        core.cubicTo(w * 0.2f, h * 0.62f, w * 0.65f, h * 0.45f, w * 0.65f, h * 0.26f)
        core.cubicTo(w * 0.75f, h * 0.52f, w * 0.4f, h * 0.67f, w * 0.42f, h * 0.85f)
        drawPath(core, Color(0xFFDFFFFF))
        // Compose measures angles clockwise from the 3 o'clock position, so a start of 20° with a
        // 140° sweep traces the lower edge of the oval under the flame's base.
        drawArc(
            color = Blue,
            startAngle = 20f,
            sweepAngle = 140f,
            useCenter = false,
            topLeft = Offset(w * 0.07f, h * 0.7f),
            size = Size(w * 0.86f, h * 0.28f),
            style = Stroke(width = 0.6.dp.toPx())
        )
    }
}

/**
 * Builds the bold italic serif gold text style at the given size in sp. The text is painted with
 * GoldBrush and a soft warm shadow offset by 1 pixel downward.
 */
private fun goldStyle(size: Int) = TextStyle(
    brush = GoldBrush,
    fontSize = size.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Italic,
    fontFamily = FontFamily.Serif,
    shadow = Shadow(
        color = Color(0xAAE8AF53),
        offset = Offset(0f, 1f),
        blurRadius = 12f
    )
)
