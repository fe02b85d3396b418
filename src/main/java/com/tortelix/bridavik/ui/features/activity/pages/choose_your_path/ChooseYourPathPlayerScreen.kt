/*
 * Runs one round of the choose-your-path picture activity. The pictures sampled by
 * PictureViewModel are split by their type label into positive and negative lists and paired by
 * position into questions. The number of questions is capped by the view model's playNumber. The
 * screen walks a local index through the questions: tapping the positive picture advances, while
 * tapping the negative one only raises a hint counter. A correct answer to the last question saves
 * the next round number and opens the completion page.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.tortelix.bridavik.data.models.PictureFile
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.PictureViewModel

/**
 * The questions of one "choose your path" round: each pairs a positive picture with a negative
 * one, in play order.
 */
internal fun buildPathQuestions(sampled: List<PictureFile>, count: Int): List<QuestionData> {
    // The split is an exact match on the pictureType string. A picture with any other label lands
    // in neither list and is dropped.
    val positives = sampled.filter { it.pictureType == "正向" }
    val negatives = sampled.filter { it.pictureType == "负向" }
    // Builds at most count slots, pairing the index-th positive with the index-th negative. With
    // count 3, two positives and one negative give question 1 with both pictures, question 2 with
    // the positive only, and an empty slot at index 2 that is dropped. A count of zero or less
    // yields an empty list.
    return (0 until count).mapNotNull { index ->
        val positive = positives.getOrNull(index)
        val negative = negatives.getOrNull(index)
        // A slot is dropped only when both pictures are missing, so a question may have one null
        // side. Once both lists run out they stay empty, so question numbers from index + 1 run
        // from 1 without gaps.
        if (positive == null && negative == null) null
        else QuestionData(index + 1, "这两条路，你会选择哪一条？", positive, negative)
    }
}

/**
 * Plays round [playNumber]: for each question the user taps the path they choose; picking the
 * positive one moves on, and the last answer saves the next round and completes the activity.
 */
@Composable
fun ChooseYourPathPlayerScreen(
    collectionName: String,
    navigationManager: ActivityNavigationManager,
    playNumber: Int = 1,
    pictureViewModel: PictureViewModel,
) {
    // All loaded data comes from the view model's uiState flow; index and wrongPicks are the only
    // local state.
    val uiState by pictureViewModel.uiState.collectAsState()
    // Runs when collectionName changes. It reloads only if the view model holds another collection
    // or no pictures, so returning with the same collection keeps the loaded data.
    LaunchedEffect(collectionName) {
        if (uiState.collectionName != collectionName || uiState.pictureFiles.isEmpty()) pictureViewModel.loadPictureFiles(collectionName)
    }
    // Rebuilt only when the sampled pictures or the view model's playNumber change.
    // uiState.playNumber serves as the question count here, while the playNumber parameter names
    // the round.
    val questions = remember(uiState.sampledPictureFiles, uiState.playNumber) {
        buildPathQuestions(uiState.sampledPictureFiles, uiState.playNumber)
    }
    // Both counters are keyed on the round parameter, so a new round starts at the first question
    // with no wrong picks.
    var index by remember(playNumber) { mutableIntStateOf(0) }
    var wrongPicks by remember(playNumber) { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93))))
            .statusBarsPadding()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The top back button leaves at once, without a dialog and without saving progress.
            IconButton(onClick = { navigationManager.navigateBack() }, content = backIcon)
            // The round label shows the playNumber parameter, not the value held by the view
            // model.
            Text("第 $playNumber 轮", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        }
        // getOrNull turns an index past the end, for example after the list shrinks, into the
        // empty branch instead of an exception.
        val question = questions.getOrNull(index)
        when {
            // Branch order matters: loading wins over an error, and an error shows only when there
            // are no questions, so already built questions stay playable if a later error arrives.
            uiState.isLoading || uiState.isPreparingFirstQuestion -> CircularProgressIndicator(color = Color.White)
            uiState.errorMessage != null && questions.isEmpty() -> Text(uiState.errorMessage.orEmpty(), color = Color.White)
            // Reached once loading ends with no error and no pair was built, for example when no
            // sampled picture carries either type label.
            question == null -> Text("暂无题目", color = Color.White)
            else -> {
                // Shows the position as questionNumber over the total, such as 2/5, followed by
                // the prompt.
                Text("${question.questionNumber}/${questions.size}  ${question.question}", color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center)
                // The hint stays while wrongPicks is above zero; the next correct pick clears it.
                if (wrongPicks > 0) Text("再想想，哪条路会让你离目标更近？", color = Color(0xFFFFE082))
                // The order of the two options alternates, so the good path is not always first.
                val options = if (question.questionNumber % 2 == 0) listOf(question.negativeOption to false, question.positiveOption to true)
                else listOf(question.positiveOption to true, question.negativeOption to false)
                // Each option is a full-width 16:9 tile; the boolean in each pair marks whether
                // that tile is the correct path.
                options.forEach { (picture, positive) ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clip(RoundedCornerShape(16.dp))
                            .border(2.dp, Color.White, RoundedCornerShape(16.dp))
                            .clickable {
                                // A correct pick always clears the hint counter before moving on.
                                if (positive) {
                                    wrongPicks = 0
                                    // This is the last question when index + 1 reaches the size;
                                    // with 3 questions, that happens at index 2.
                                    if (index + 1 >= questions.size) {
                                        // Advance to the next round; wrap back to the first after the last one
                                        val rounds = pictureViewModel.uiState.value.playNumber
                                        // rounds is read from the flow's value at tap time, not
                                        // from the collected snapshot. With rounds 5, round 5
                                        // saves 1 and round 3 saves 4; with rounds 0, the wrap
                                        // check fails and playNumber + 1 is saved.
                                        pictureViewModel.saveReadProgress(if (playNumber >= rounds && rounds > 0) 1 else playNumber + 1)
                                        // Progress is saved before leaving for the completion
                                        // page, and index is not advanced past the end.
                                        navigationManager.navigateToChooseYourPathComplete()
                                    } else index += 1
                                } else {
                                    // A wrong pick keeps the same question on screen; the count
                                    // only drives the hint.
                                    wrongPicks += 1
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Prefers protectedImageUrl, then cdnUrl, then imageUrl. If the picture is
                        // null or all three URLs are null, url is null.
                        val url = picture?.protectedImageUrl ?: picture?.cdnUrl ?: picture?.imageUrl
                        // The image is cropped to fill the tile. Without a URL, the tile shows a
                        // text label for its side so it can still be chosen.
                        if (url != null) AsyncImage(model = url, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                        else Text(if (positive) "坚持的路" else "放纵的路", color = Color.White)
                    }
                }
            }
        }
    }
}
