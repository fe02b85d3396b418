/*
 * Shows an onboarding walkthrough made of modules, each holding a list of pages, loaded on the IO
 * dispatcher and shown one module at a time in a horizontal pager. The module index and a starting
 * page index are saveable state, and the pager is rebuilt whenever the module changes, so moving
 * between modules works by changing that state. Back (button or system gesture), Next and Skip
 * step through pages, then across module boundaries, and report overall 1-based slide numbers to
 * the callbacks. hasPreviousAppIntroSlide decides when a back step counts as a previous-slide
 * event, and recordPreviousAppIntroSlideIfNeeded calls onPrevious only then.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.tortelix.bridavik.backgroundGradientBottom
import com.tortelix.bridavik.backgroundGradientMiddle
import com.tortelix.bridavik.backgroundGradientTop
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.auth.components.StarfieldBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * App Introduction Screen
 * Displays the intro modules page by page and lets users step back through them.
 *
 * @param onComplete Called when the intro is completed or skipped
 * @param onBack Called when going back from the first slide
 * @param onSlideViewed Called with the overall 1-based slide index when a slide is shown
 * @param onPrevious Called with the overall slide index when stepping back from a later slide
 * @param onSkip Called with the overall slide index when Skip is tapped
 * @param onFinish Called when the last slide of the last module is confirmed
 */
@Composable
fun AppIntroScreen(
    onComplete: () -> Unit,
    onBack: () -> Unit,
    onSlideViewed: (Int) -> Unit = {},
    onPrevious: (Int) -> Unit = {},
    onSkip: (Int) -> Unit = {},
    onFinish: () -> Unit = {},
) {
    val context = LocalContext.current
    // produceState starts with an empty list, so the "No intro content found" branch is also what
    // shows while loading is still running; it is keyed on context, so a new context restarts the
    // load.
    val introModules by produceState(emptyList<IntroModule>(), context) {
        value = withContext(Dispatchers.IO) {
            loadIntroModulesFromAssets(context)
        }
    }
    // Saved across configuration changes; clamped below once the modules arrive, since a saved
    // value may not fit the loaded list.
    var currentModuleIndex by rememberSaveable { mutableIntStateOf(0) }
    // Only a starting page for the pager: it is written when switching modules, while swipes
    // inside a module live in the pager state.
    var currentPageIndex by rememberSaveable { mutableIntStateOf(0) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.backgroundGradientTop,
                        MaterialTheme.backgroundGradientMiddle,
                        MaterialTheme.backgroundGradientBottom,
                    ),
                ),
            )
            .systemBarsPadding(),
    ) {
        // Starfield behind the intro content
        StarfieldBackground()

        if (introModules.isEmpty()) {
            // With nothing to show, system back leaves the screen directly.
            BackHandler { onBack() }
            Text(
                text = "No intro content found",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.quittrColors.textSecondary,
                style = MaterialTheme.typography.bodyLarge,
            )
        } else {
            // Writing the clamped value back keeps the saved state in range; this and the next
            // lines assume each module has at least one page, since coerceIn(0, -1) throws.
            currentModuleIndex = currentModuleIndex.coerceIn(0, introModules.lastIndex)
            val currentModule = introModules[currentModuleIndex]
            val initialPage = currentPageIndex.coerceIn(0, currentModule.pages.lastIndex)

            // Recreate the pager whenever the module or its starting page changes
            key(currentModuleIndex, initialPage, currentModule.pages.size) {
                // The page-count lambda reads the current module, and the surrounding key gives
                // each module and start page a fresh state instead of reusing the old pager's
                // position.
                val pagerState = rememberPagerState(initialPage = initialPage) { currentModule.pages.size }
                val coroutineScope = rememberCoroutineScope()

                // 1-based index of the slide across all modules
                val currentSlideIndex = pagerState.currentPage +
                    introModules.take(currentModuleIndex).sumOf { it.pages.size } + 1

                // Keyed on the pager's current page, so it fires once each time a new page settles
                // as current, and again after a module switch recreates this block.
                LaunchedEffect(currentModuleIndex, pagerState.currentPage) {
                    onSlideViewed(currentSlideIndex)
                }

                // Records onPrevious before moving, so the reported number is the slide being
                // left. It scrolls within the module if possible, otherwise jumps to the previous
                // module's last page, and on the very first slide falls back to onBack.
                val goPrevious: () -> Unit = {
                    recordPreviousAppIntroSlideIfNeeded(
                        currentModuleIndex,
                        pagerState.currentPage,
                        currentSlideIndex,
                        onPrevious,
                    )
                    if (pagerState.currentPage > 0) {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        }
                    } else if (currentModuleIndex > 0) {
                        // Read before decrementing the index, so it refers to the module being
                        // entered.
                        val previousModule = introModules[currentModuleIndex - 1]
                        currentModuleIndex = currentModuleIndex - 1
                        // Together with the index change this alters the key, so a new pager opens
                        // on the last page; e.g. leaving module 1 page 0 when module 0 has 3 pages
                        // lands on page 2, overall slide 3.
                        currentPageIndex = previousModule.pages.lastIndex
                    } else {
                        onBack()
                    }
                }

                // Routes the system back gesture through the same logic as the Back button, so
                // both report onPrevious the same way.
                BackHandler { goPrevious() }

                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Shares goPrevious with the system back handler above.
                        TextButton(onClick = goPrevious) {
                            Text("Back")
                        }
                        TextButton(
                            onClick = {
                                onSkip(currentSlideIndex)
                                onComplete()
                            },
                        ) {
                            // Skip reports the current slide number and then completes; onFinish
                            // is not called on this path.
                            Text("Skip")
                        }
                    }

                    // weight(1f) lets the pager take whatever height the top row, dots, button and
                    // spacer leave.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(horizontal = 20.dp),
                    ) { pageIndex ->
                        val page = currentModule.pages[pageIndex]
                        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                            // Starts at 1 (square) until the image reports its real size;
                            // remembered per imageUrl so a different image resets it.
                            var imageAspectRatio by remember(page.imageUrl) { mutableFloatStateOf(1f) }

                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(vertical = 8.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // Page image
                                item(key = "${page.fileName}-image") {
                                    // Crossfade softens the swap from empty to loaded image.
                                    val request = ImageRequest.Builder(context)
                                        .data(page.imageUrl)
                                        .crossfade(true)
                                        .build()
                                    // On success the drawable's intrinsic size sets the aspect
                                    // ratio; the positive-size check skips drawables that report
                                    // no intrinsic size (negative values), which would otherwise
                                    // give a zero or negative ratio.
                                    val painter = rememberAsyncImagePainter(
                                        model = request,
                                        onSuccess = { state ->
                                            val drawable = state.result.drawable
                                            val intrinsicWidth = drawable.intrinsicWidth
                                            val intrinsicHeight = drawable.intrinsicHeight
                                            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                                                imageAspectRatio = intrinsicWidth.toFloat() / intrinsicHeight
                                            }
                                        },
                                    )
                                    // Caps the image at 70% of the page height so title and
                                    // description still fit, e.g. 800dp tall gives a 560dp cap.
                                    val maxImageHeight = maxHeight * 0.7f
                                    val imageHeight = if (imageAspectRatio > 0f) {
                                        // Height follows the width, e.g. 360dp wide at ratio 1.5
                                        // gives 240dp, under the cap; a tall image at ratio 0.5
                                        // gives 720dp and is cut to the cap.
                                        maxWidth / imageAspectRatio
                                    } else {
                                        maxImageHeight
                                    }
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(imageHeight.coerceAtMost(maxImageHeight))
                                            .padding(horizontal = 32.dp, vertical = 16.dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // Fit keeps the whole image visible inside the padded box
                                        // without cropping.
                                        Image(
                                            painter = painter,
                                            contentDescription = page.title,
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.Fit,
                                        )
                                    }
                                }

                                // Title
                                if (page.title.isNotBlank()) {
                                    // Keys combine the page's fileName with a suffix, so items
                                    // stay distinct within each page's list.
                                    item(key = "${page.fileName}-title") {
                                        Spacer(modifier = Modifier.height(16.dp))
                                        Text(
                                            text = page.title,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 24.dp),
                                            color = MaterialTheme.quittrColors.textPrimary,
                                            textAlign = TextAlign.Center,
                                            style = MaterialTheme.typography.headlineMedium.copy(
                                                fontWeight = FontWeight.Bold,
                                            ),
                                        )
                                    }
                                }

                                // Description
                                if (page.description.isNotBlank()) {
                                    // Blank descriptions are skipped entirely, including their
                                    // spacer.
                                    item(key = "${page.fileName}-description") {
                                        Spacer(modifier = Modifier.height(8.dp))
                                        Text(
                                            text = page.description,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 24.dp),
                                            textAlign = TextAlign.Center,
                                            style = MaterialTheme.typography.bodyLarge.copy(
                                                color = MaterialTheme.quittrColors.textSecondary,
                                                fontSize = 16.sp,
                                                lineHeight = 24.sp,
                                            ),
                                        )
                                    }
                                }

                                // Always present, so even a page with only an image keeps some
                                // room below it.
                                item(key = "${page.fileName}-bottom-spacer") {
                                    Spacer(modifier = Modifier.height(24.dp))
                                }
                            }
                        }
                    }

                    Row(
                        modifier = Modifier.padding(bottom = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Dots cover only the current module's pages, not the whole intro, and
                        // reset when the module changes.
                        repeat(currentModule.pages.size) { index ->
                            val selected = pagerState.currentPage == index
                            // Animates between 8dp and 24dp, so the selected dot grows into a pill
                            // as the page changes.
                            val dotWidth by animateDpAsState(
                                targetValue = if (selected) 24.dp else 8.dp,
                                label = "dot_width",
                            )
                            val dotColor = if (selected) {
                                MaterialTheme.quittrColors.accent
                            } else {
                                MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.35f)
                            }
                            Box(
                                modifier = Modifier
                                    .height(8.dp)
                                    .width(dotWidth)
                                    .background(dotColor, CircleShape),
                            )
                        }
                    }

                    // Recomputed from the pager state on every recomposition, so Next always acts
                    // on the page actually shown.
                    val isLastPage = pagerState.currentPage == currentModule.pages.lastIndex
                    val isLastModule = currentModuleIndex == introModules.lastIndex

                    // Next scrolls to the following page, or opens the next module at its first
                    // page, or on the final slide of the final module finishes.
                    Button(
                        onClick = {
                            if (!isLastPage) {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            } else if (!isLastModule) {
                                // Changing the module index alters the key, which discards this
                                // pager and builds one at page 0 for the new module.
                                currentModuleIndex = currentModuleIndex + 1
                                currentPageIndex = 0
                            } else {
                                // onFinish runs before onComplete, so a finish event is reported
                                // before the screen is left.
                                onFinish()
                                onComplete()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .padding(horizontal = 24.dp),
                        shape = RoundedCornerShape(28.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.quittrColors.accent,
                            contentColor = MaterialTheme.quittrColors.onAccent,
                        ),
                    ) {
                        Text("Next")
                    }

                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}

/**
 * True for every slide except the first page of the first module, e.g. (0, 0) is false while (0,
 * 1) and (1, 0) are true.
 */
fun hasPreviousAppIntroSlide(moduleIndex: Int, pageIndex: Int): Boolean =
    moduleIndex > 0 || pageIndex > 0

private fun recordPreviousAppIntroSlideIfNeeded(
    moduleIndex: Int,
    pageIndex: Int,
    slideIndex: Int,
    onPrevious: (Int) -> Unit,
) {
    // From the very first slide goPrevious calls onBack instead, so no previous-slide event is
    // sent there.
    if (hasPreviousAppIntroSlide(moduleIndex, pageIndex)) {
        onPrevious(slideIndex)
    }
}
