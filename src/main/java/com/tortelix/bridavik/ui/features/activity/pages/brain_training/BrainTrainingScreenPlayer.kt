/*
 * Shows a full-screen countdown drill: a hint is shown for about 7 seconds, then a 60-second timer
 * with a progress bar and a cycling text, ending by navigating to the completion page. State lives
 * in remembered Compose variables, and two LaunchedEffects drive it: the first ends the hint, and
 * that change restarts the second, which runs the countdown. isFinished is shared between the
 * countdown loop and the finish button so that the completion navigation runs once. The background
 * gradient is animated separately by an infinite transition. Two small composables at the end
 * build icon and text content for buttons.
 */
package com.tortelix.bridavik.ui.features.activity.pages.brain_training

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import java.util.Locale
import kotlinx.coroutines.delay

@Composable
fun BrainTrainingScreenPlayer(
    activityId: String = "brain_trainning",
    navigationManager: ActivityNavigationManager
): Unit {
    // Gates both the layout branch and the start of the countdown effect; it only changes from
    // true to false, set by the first effect.
    var showInitialHint by remember { mutableStateOf(true) }
    // Seconds of hint left, lowered once per second; it is never displayed, only used to end the
    // hint.
    var initialHintTimeLeft by remember { mutableIntStateOf(7) }
    // Remaining training seconds; the 60 here must match the 60 used in the progress formula
    // below.
    var timeLeft by remember { mutableIntStateOf(60) }
    // Fraction from 0 to 1, set by the countdown loop rather than animated, so the bar steps once
    // per second.
    var progress by remember { mutableFloatStateOf(0.0f) }
    // Set by whichever of the button or the finished countdown comes first, and checked by the
    // other, so completion navigation is not repeated.
    var isFinished by remember { mutableStateOf(false) }
    val infiniteTransition = rememberInfiniteTransition(label = "background_color")
    // Runs linearly from 0 to 1 in 15 s and then back, so one full colour cycle takes 30 s; both
    // gradient stops follow this one value.
    val animatedProgress by infiniteTransition.animateFloat(
        initialValue = 0.0f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 15000, easing = LinearEasing), RepeatMode.Reverse),
        label = "background_color_animation"
    )
    // The start and end stops interpolate with the same fraction, so the gradient shifts as one
    // piece; at 0.5 each stop lies halfway between its two colours.
    val startColor = lerp(
        Color(0xFFE91E63),
        Color(0xFF2196F3),
        animatedProgress
    )
    val endColor = lerp(
        Color(0xFFF06292),
        Color(0xFF64B5F6),
        animatedProgress
    )
    // The list is rebuilt on every recomposition, but only the remember initializer below reads
    // it, so later rebuilds have no effect.
    val motivationalTexts = listOf(
        "\u6211\u4e00\u5b9a\u80fd\u6212\u9664\u8272\u60c5\u5185\u5bb9",
        "\u6211\u80fd\u638c\u63a7\u81ea\u5df1\u7684\u60f3\u6cd5",
        "\u6bcf\u4e00\u523b\u90fd\u662f\u65b0\u7684\u5f00\u59cb",
        "\u6211\u9009\u62e9\u575a\u5f3a\u800c\u4e0d\u662f\u8f6f\u5f31",
        "\u6211\u7684\u5934\u8111\u5f3a\u5927\u800c\u4e13\u6ce8",
        "\u6211\u6b63\u5728\u4e00\u6b65\u4e00\u6b65\u6210\u4e3a\u6700\u597d\u7684\u81ea\u5df1",
        "\u6211\u6709\u80fd\u529b\u6539\u53d8\u6211\u7684\u4e60\u60ef",
        "\u6211\u503c\u5f97\u62e5\u6709\u5065\u5eb7\u7684\u751f\u6d3b",
        "\u6211\u7684\u672a\u6765\u5149\u660e\u800c\u5145\u6ee1\u5e0c\u671b",
        "\u6211\u62d2\u7edd\u8bf1\u60d1\uff0c\u62e5\u62b1\u6e05\u9192",
        "\u6211\u7684\u610f\u5fd7\u6bd4\u51b2\u52a8\u66f4\u5f3a",
        "\u6211\u628a\u7cbe\u529b\u6295\u5165\u5230\u771f\u6b63\u91cd\u8981\u7684\u4e8b",
        "\u6bcf\u4e00\u6b21\u62b5\u6297\u8272\u60c5\u90fd\u5728\u8ba9\u6211\u66f4\u5f3a\u5927",
        "\u6211\u9009\u62e9\u81ea\u5f8b\uff0c\u8d62\u5f97\u5c0a\u91cd",
        "\u6211\u7684\u8eab\u4f53\u548c\u5fc3\u7075\u90fd\u5c5e\u4e8e\u6211",
        "\u6211\u7684\u672a\u6765\u7531\u6211\u81ea\u5df1\u6765\u5b9a\u4e49",
        "\u6211\u4eca\u5929\u6ca1\u770b\u8272\u60c5\uff0c\u4eca\u5929\u6211\u53c8\u8d62\u4e86\u4e00\u6b21",
        "\u6211\u7684\u76ee\u6807\u6bd4\u77ed\u6682\u7684\u5feb\u611f\u66f4\u73cd\u8d35",
        "\u6bcf\u4e00\u5929\u6211\u90fd\u5728\u6210\u957f",
        "\u6211\u7528\u884c\u52a8\u8bc1\u660e\u81ea\u5df1\u7684\u51b3\u5fc3",
        "\u6211\u7684\u5185\u5fc3\u5145\u6ee1\u5e73\u9759\u4e0e\u529b\u91cf",
        "\u6211\u9009\u62e9\u6210\u957f\uff0c\u800c\u975e\u6c89\u6ca6",
        "\u6211\u80fd\u611f\u53d7\u5230\u597d\u7684\u53d8\u5316\u6b63\u5728\u53d1\u751f",
        "\u6211\u7684\u751f\u6d3b\u56e0\u6212\u8272\u800c\u66f4\u7f8e\u597d",
        "\u6211\u4e3a\u81ea\u5df1\u7684\u8fdb\u6b65\u611f\u5230\u9a84\u50b2",
        "\u6211\u5c31\u662f\u81ea\u5df1\u7684\u82f1\u96c4"
    )
    // Three random texts are picked once per composition lifetime
    var motivationalTextsState by remember { mutableStateOf(motivationalTexts.shuffled().take(3)) }
    // Index into the three picked strings; the modulo in the loop keeps it below
    // motivationalTextsState.size.
    var currentTextIndex by remember { mutableIntStateOf(0) }
    // Countdown of the initial hint before the training starts
    LaunchedEffect(Unit) {
        while (initialHintTimeLeft > 0) {
            delay(1000L)
            initialHintTimeLeft -= 1
        }
        showInitialHint = false
    }
    // Keyed on showInitialHint: the first launch returns at once, and when the hint ends the
    // effect is restarted and runs the countdown.
    LaunchedEffect(showInitialHint) {
        if (showInitialHint) {
            return@LaunchedEffect
        }
        // Each pass waits a second before updating; if the button sets isFinished, the loop stops
        // after its current delay.
        while (timeLeft > 0 && !(isFinished)) {
            delay(1000L)
            timeLeft -= 1
            // For example, timeLeft 45 gives (60 - 45) / 60 = 0.25, and timeLeft 0 gives 1.0.
            progress = (60 - timeLeft) / 60.0f
            // True at 54, 48, … 6 and 0, so the text advances every 6 seconds, ten times in all;
            // with three strings the index runs 0, 1, 2, 0, …
            if (timeLeft % 6 == 0) {
                currentTextIndex = (currentTextIndex + 1) % motivationalTextsState.size
            }
        }
        // This navigates only when the countdown ran out and the button has not already finished
        // the training.
        if (timeLeft <= 0 && !(isFinished)) {
            isFinished = true
            navigationManager.navigateToBrainTrainingComplete(activityId)
        }
    }
    // animatedProgress is read during composition, so this body recomposes on every animation
    // frame; the remembered state keeps its values across those passes.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(startColor, endColor)))
            .systemBarsPadding()
    ) {
        // Navigating back does not set isFinished.
        IconButton(
            onClick = { navigationManager.navigateBack() },
            modifier = Modifier.align(Alignment.TopStart).padding(16.dp)
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = Color.White
            )
        }
        // The hint and the timer layout are mutually exclusive, so the timer, bar and button only
        // appear once the hint has ended.
        if (showInitialHint) {
            Box(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "1\u5206\u949f\u5185\uff0c\u773c\u775b\u76ef\u4f4f\u63a5\u4e0b\u6765\u5faa\u73af\u51fa\u73b0\u7684\u6587\u5b57\u4e0d\u8981\u79fb\u5f00",
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = Color.White,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 48.sp
                )
            }
        } else {
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(40.dp))
                    // For example, 60 shows "01:00" and 59 shows "00:59"; Locale.ROOT keeps the
                    // digit formatting independent of the device locale.
                    Text(
                        text = String.format(Locale.ROOT, "%02d:%02d", timeLeft / 60, timeLeft % 60),
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The lambda form reads progress when the indicator draws.
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.fillMaxWidth().height(8.dp),
                        color = Color.White,
                        trackColor = Color.White.copy(alpha = 0.3f)
                    )
                }
                // weight(1f) gives this column the space left between the top and bottom columns,
                // which keeps the cycling text vertically centred.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1.0f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = motivationalTextsState[currentTextIndex],
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = Color.White,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 40.sp
                    )
                    Spacer(modifier = Modifier.height(100.dp))
                    Text(
                        text = "\u76ef\u7740\u4e0a\u9762\u7684\u6587\u5b57\u4e0d\u8981\u79fb\u5f00\uff0c\u575a\u630160\u79d2",
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // isFinished is set before navigating so that the loop, once its delay ends,
                    // neither keeps counting nor navigates a second time.
                    Button(
                        onClick = {
                            isFinished = true
                            navigationManager.navigateToBrainTrainingComplete(activityId)
                        },
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        shape = RoundedCornerShape(28),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            contentColor = startColor
                        )
                    ) {
                        Text(
                            text = "\u5b8c\u6210\u8bad\u7ec3",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}

/**
 * A white back-arrow icon with 28 dp padding and a string content description for accessibility
 * services.
 */
@Composable
fun playerBackButtonContent() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = Color.White,
        modifier = Modifier.padding(28.dp)
    )
}

/**
 * The RowScope receiver means this can only be called inside a row-scoped slot, such as a Button's
 * content lambda.
 */
@Composable
fun RowScope.doneButtonContent() {
    Text("完成", fontSize = 18.sp, fontWeight = FontWeight.Medium)
}
