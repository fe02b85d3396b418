/*
 * Builds a fixed catalogue of activity defaults as static data, once, when the class initialises.
 * It holds a score for each skill-tier string, an avatar drawable for each person name, an ordered
 * list of categories, and the list of activity buttons, which point into both maps by string key.
 * Each button carries a press handler: either a method reference to one of the public accessors
 * here or an ActivityButtonAction made from an index. Each accessor forwards to a private method
 * that only returns Unit.INSTANCE. Callers reach the data through INSTANCE's getters or the public
 * static fields, which hold the same objects.
 */
package com.tortelix.bridavik.ui.features.activity.config;

import com.tortelix.bridavik.R;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig.ActivityButton;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig.ActivityCategory;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig.ActivityCategoryId;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

/**
 * Singleton-shaped holder: the private constructor and INSTANCE allow exactly one object, but all
 * state is static, so the instance getters at the end only give instance-call access to the static
 * fields.
 */
public final class ActivityConfigDefaults {
  public static final int $stable = 0;
  /**
   * Created before the static block runs, because static initialisers execute in textual order.
   * The constructor reads no fields, so this order does no harm. The JVM also finishes
   * initialising the class before any outside code can use INSTANCE, so getters called through it
   * never see a null field.
   */
  public static final ActivityConfigDefaults INSTANCE = new ActivityConfigDefaults();
  /**
   * Scores each skill-tier string from 5 down to 1, in the order written. Every tier string given
   * to a button below is one of these five keys, so a lookup by a button's tier finds a score. Any
   * other string gets null from Map.get, not zero, so callers that unbox the result must handle
   * that. Example: a button with tier 天阶斗技 maps to 5, and one with 杂技 maps to 1.
   */
  public static final Map<String, Integer> skillLevelScoreMap;

  /**
   * Maps a person name to a drawable resource id; after the repeated key collapses, four keys
   * remain. Each person string passed to a button below is one of those four, so an avatar lookup
   * by a built-in button's person always finds an id.
   */
  public static final Map<String, Integer> peopleAvatarMap;

  /**
   * Twelve categories, each ActivityCategoryId appearing once with a display label. Labels mix
   * spaced words with underscored forms such as check_up, so code that matches on label text must
   * use them exactly as written; matching on the id avoids that.
   */
  public static final List<ActivityCategory> categories;

  /**
   * Thirty-four buttons, written in runs that follow the order of categories: four DAILY_LESSON
   * through seven DOPAMINE_REWIRING and six WISDOM to two OPTIONAL, so every category has at least
   * one button. Nine press handlers are ActivityButtonAction objects with indices 0 to 8, each
   * index once. The other twenty-five are method references to the public accessors below. Each
   * button's person and tier strings are keys of peopleAvatarMap and skillLevelScoreMap, so a new
   * button should reuse those exact strings.
   */
  public static final List<ActivityButton> baseActivities;

  static {
    // The static block assigns the four fields in declaration order, but no initialiser reads
    // another field, so reordering them would change no value. Kotlin's mapOf keeps the order of
    // the pairs when the map is iterated, so iteration runs from the highest-scored tier to the
    // lowest.
    skillLevelScoreMap = MapsKt.mapOf(
        new Pair<>("天阶斗技",5),
        new Pair<>("地阶斗技",4),
        new Pair<>("玄阶斗技",3),
        new Pair<>("黄阶斗技",2),
        new Pair<>("杂技",1));
    // "小师妹" is listed twice; the later entry wins
    peopleAvatarMap = MapsKt.mapOf(
        new Pair<>("师傅", R.drawable.avatar_shifu),
        new Pair<>("小师妹", R.drawable.avatar_xiaoshimei),
        new Pair<>("大师兄", R.drawable.avatar_dashixiong),
        new Pair<>("大师姐", R.drawable.avatar_dashijie),
        new Pair<>("小师妹", R.drawable.avatar_xiaoshimei));
    // listOf keeps the order written, so anything that walks categories in list order meets them
    // in this sequence, and the buttons below are grouped in that same sequence. The existing mask
    // comment applies to every button: the masks used are 4096, 20480, 20736 and 28672, and each
    // must stay matched to its own argument list when arguments are edited.
    categories = CollectionsKt.listOf(
        new ActivityCategory(ActivityCategoryId.DAILY_LESSON, "Daily lesson"),
        new ActivityCategory(ActivityCategoryId.CHECK_UP, "check_up"),
        new ActivityCategory(ActivityCategoryId.EarlyRise, "early_rise"),
        new ActivityCategory(ActivityCategoryId.DOPAMINE_REWIRING, "Dopamine rewiring"),
        new ActivityCategory(ActivityCategoryId.FRONTALITY, "Frontality"),
        new ActivityCategory(ActivityCategoryId.WISDOM, "Wisdom"),
        new ActivityCategory(ActivityCategoryId.SHOW_ON_TODAY_SCREEN, "Show on today screen"),
        new ActivityCategory(ActivityCategoryId.TONIGHT, "Tonight"),
        new ActivityCategory(ActivityCategoryId.SHOW_ON_NOW_SCREEN, "Show on now screen"),
        new ActivityCategory(ActivityCategoryId.AFTER_SETBACK, "After setback"),
        new ActivityCategory(ActivityCategoryId.AFTER_CHECK_UP, "After check_up"),
        new ActivityCategory(ActivityCategoryId.OPTIONAL, "Optional"));
    // The trailing int is the defaults mask of the Kotlin default-arguments constructor
    baseActivities = CollectionsKt.listOf(
        new ActivityButton("Speaker_video", "导师引领你的道路", 
            R.drawable.icon_speaking, 
            "领导人的演讲和祝福",
            ActivityConfigDefaults::selectHandlerB,
            ActivityCategoryId.DAILY_LESSON, 
            false, 
            false, 
            2, 
            true, 
            "师傅", 
            "地阶斗技", 
            null, 
            true, 
            true, 
            4096,
            null),
        
        new ActivityButton("Fightful_video", "动力源泉", 
            R.drawable.come_on, 
            "励志运动视频，类似于[动力火炬]",
            ActivityConfigDefaults::makeHandlerH,
            ActivityCategoryId.DAILY_LESSON, 
            false, 
            false, 
            2, 
            true, 
            "师傅", 
            "天阶斗技", 
            null, 
            true, 
            true, 
            4096,
            null),
            new ActivityButton("scientific_self_discipline",
                "科学自律",
                R.drawable.jobs,
                "用科学方法理解自律、习惯和大脑奖励机制",
                ActivityConfigDefaults::provideHandlerE,
                ActivityCategoryId.DAILY_LESSON,
                false,
                false,
                3,
                true,
                "师傅",
                "地阶斗技",
                null,
                false,
                false,
                28672,
                null),
        
        new ActivityButton("white_bone_contemplation",
                "臭皮囊·白骨观",
                R.drawable.skull_holding_flower,
                "通过白骨观训练降低冲动投射，回到清醒判断",
                ActivityConfigDefaults::playHandlerI,
                ActivityCategoryId.DAILY_LESSON,
                false,
                false,
                4,
                true,
                "大师姐",
                "地阶斗技",
                null,
                false,
                false,
                28672,
                null),

        new ActivityButton("check_up",
                "每日打卡",
                R.drawable.astronaut,
                "check_up：打卡：黄阶：大师姐",
                ActivityConfigDefaults::chooseHandlerC,
                ActivityCategoryId.CHECK_UP,
                false,
                false,
                14,
                true,
                "小师妹",
                "天阶斗技",
                null,
                false,
                false,
                28672,
                null),

        new ActivityButton("early_rise",
                "早起打卡",
                R.drawable.clock,
                "early_rise：早起床 (天阶)：小师妹",
                ActivityConfigDefaults::sendHandlerP,
                ActivityCategoryId.EarlyRise,
                false,
                false,
                2,
                true,
                "小师妹",
                "天阶斗技",
                null,
                false,
                false,
                28672,
                null),

        new ActivityButton("brain_trainning",
                "自我肯定",
                R.drawable.getup,
                "盯住文字，重复文字",
                ActivityConfigDefaults::clearHandlerX,
                ActivityCategoryId.DOPAMINE_REWIRING,
                false,
                false,
                1,
                true,
                "师傅",
                "玄阶斗技",
                null,
                true,
                false,
                20480,
                null),

        new ActivityButton("Emotional_trainning",
                "控制情绪",
                R.drawable.breath,
                "Emotional_trainning：放萌宠和快乐的家庭视频 （地阶）：小师妹",
                ActivityConfigDefaults::fetchHandlerB,
                ActivityCategoryId.DOPAMINE_REWIRING,
                false,
                false,
                2,
                true,
                "小师妹",
                "地阶斗技",
                null,
                true,
                false,
                20480,
                null),

        new ActivityButton("visualize",
                "视觉化",
                R.drawable.visualize,
                "visualize：运动和滑雪等第一视角的视频 " +
                        " （黄阶）：小师妹",
                new ActivityButtonAction(0),
                ActivityCategoryId.DOPAMINE_REWIRING,
                false,
                false,
                3,
                false,
                "小师妹",
                "黄阶斗技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("army_video",
                "army_video：军队阅兵的视频 （天阶）：大师兄",
                R.drawable.army_training,
                "播放军队阅兵视频，军事化训练是重塑大脑的重要手段",
                new ActivityButtonAction(1),
                ActivityCategoryId.DOPAMINE_REWIRING,
                false,
                false,
                4,
                false,
                "大师兄",
                "天阶斗技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("positive_audio",
                "多巴胺音频",
                R.drawable.music,
                "Dopamine audio：喜马拉雅上的多巴胺音乐(地阶)    " +
                        "小师妹",
                ActivityConfigDefaults::trackHandlerM,
                ActivityCategoryId.DOPAMINE_REWIRING,
                false,
                false,
                4,
                true,
                "小师妹",
                "地阶斗技",
                null,
                true,
                false,
                20480,
                null),

        new ActivityButton("Healthy_activity",
                "健康活动",
                R.drawable.music,
                "真实的锻炼，把手机上的能接触擦边视频的软件卸载了",
                ActivityConfigDefaults::updateHandlerT,
                ActivityCategoryId.DOPAMINE_REWIRING,
                false,
                false,
                4,
                false,
                "小师妹",
                "杂技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("Scareful_video",
                "醒脑恐怖片",
                R.drawable.scare_full,
                "恐怖片视频合集，让你瞬间清醒",
                new ActivityButtonAction(2),
                ActivityCategoryId.DOPAMINE_REWIRING,
                false,
                false,
                2,
                false,
                "大师兄",
                "天阶斗技",
                null,
                true,
                true,
                4096,
                null),
        new ActivityButton("Solo_meditation",
                "冥想",
                R.drawable.somo_meditation,
                "Solo_meditation：冥想   （地阶）大师姐",
                new ActivityButtonAction(3),
                ActivityCategoryId.FRONTALITY,
                false,
                false,
                5,
                true,
                "大师姐",
                "地阶斗技",
                null,
                true,
                false,
                20480,
                null),

        new ActivityButton("thought_control",
                "思维训练",
                R.drawable.thought_control,
                "thought_control：思维控制，不要想某个图片或者物体  （地阶） 大师姐",
                new ActivityButtonAction(4),
                ActivityCategoryId.FRONTALITY,
                false,
                false,
                6,
                true,
                "大师姐",
                "地阶斗技",
                null,
                true,
                false,
                20480,
                null),

        new ActivityButton("Deep_breathing",
                "深呼吸",
                R.drawable.meditation,
                "Deep_breathing：深呼吸训练  （黄阶） 大师姐",
                new ActivityButtonAction(5),
                ActivityCategoryId.FRONTALITY,
                false,
                false,
                7,
                false,
                "大师姐",
                "黄阶斗技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("Gain_wisdom",
                "净心禅音",
                R.drawable.learning,
                "Gain_wisdom：获得智慧，多巴胺的科学的分泌规律，戒色的科学视频 （天阶）：师傅",
                new ActivityButtonAction(6),
                ActivityCategoryId.WISDOM,
                false,
                false,
                8,
                false,
                "师傅",
                "天阶斗技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("Harmful_video",
                "刮骨疗毒",
                R.drawable.people,
                "用动漫视频的方式讲解色情成瘾的危害",
                new ActivityButtonAction(7),
                ActivityCategoryId.WISDOM,
                false,
                false,
                2,
                false,
                "师傅",
                "地阶斗技",
                null,
                true,
                true,
                4096,
                null),

        new ActivityButton("choose_your_path",
                "选择你的人生",
                R.drawable.smart_people,
                "choose_your_path：选择你的人生道路  （天阶）大师兄",
                new ActivityButtonAction(8),
                ActivityCategoryId.WISDOM,
                false,
                false,
                9,
                true,
                "大师兄",
                "天阶斗技",
                null,
                true,
                false,
                20480,
                null),

        new ActivityButton("Success_story",
                "学习分享",
                R.drawable.blank_blog,
                "Success_story：其他人戒色成功的故事，第一人称口述戒色感想为主  （天阶） 大师兄",
                ActivityConfigDefaults::markHandlerN,
                ActivityCategoryId.WISDOM,
                false,
                false,
                0,
                false,
                "大师兄",
                "天阶斗技",
                null,
                false,
                false,
                20736,
                null),

        new ActivityButton("biography",
                "人物传记",
                R.drawable.blank_blog,
                "biography：人物传记故事  (地阶)  大师兄",
                ActivityConfigDefaults::resetHandlerW,
                ActivityCategoryId.WISDOM,
                false,
                false,
                0,
                false,
                "大师兄",
                "地阶斗技",
                null,
                false,
                false,
                20736,
                null),

        new ActivityButton("Mindful_rewiring",
                "重塑正念",
                R.drawable.yoga_mat,
                "正念重塑，让你学会更好的思考，为师将正念注入你的体内",
                ActivityConfigDefaults::startHandlerG,
                ActivityCategoryId.WISDOM,
                false,
                false,
                10,
                false,
                "师傅",
                "地阶斗技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("About_you",
                "关于你，",
                R.drawable.about_you,
                "About_you： 心理调查问卷  （地阶）：小师妹",
                ActivityConfigDefaults::loadHandlerD,
                ActivityCategoryId.SHOW_ON_TODAY_SCREEN,
                false,
                false,
                12,
                false,
                "小师妹",
                "地阶斗技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("choose_shimei_loves",
                "选择小师妹喜欢的男生",
                R.drawable.about_you,
                "choose_shimei_loves:   选择小师妹喜欢的男生（玄阶）： 小师妹",
                ActivityConfigDefaults::notifyHandlerS,
                ActivityCategoryId.SHOW_ON_TODAY_SCREEN,
                false,
                false,
                12,
                false,
                "小师妹",
                "玄阶斗技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("sleep_stories",
                "睡眠故事",
                R.drawable.sleep_stories,
                "sleep stories：睡眠故事 （玄阶）：大师姐",
                ActivityConfigDefaults::refreshHandlerU,
                ActivityCategoryId.TONIGHT,
                false,
                false,
                15,
                false,
                "小师妹",
                "玄阶斗技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("sleep_sounds",
                "睡眠音乐",
                R.drawable.sleep_sounds,
                "sleep sounds：睡眠音乐  （玄阶）：大师姐",
                ActivityConfigDefaults::pickHandlerA,
                ActivityCategoryId.TONIGHT,
                false,
                false,
                16,
                true,
                "小师妹",
                "玄阶斗技",
                null,
                true,
                false,
                20480,
                null),

        new ActivityButton("hypnosis",
                "催眠术",
                R.drawable.hypnojuice,
                "hypnosis：催眠术  （玄阶）：大师姐",
                ActivityConfigDefaults::obtainHandlerC,
                ActivityCategoryId.TONIGHT,
                false,
                false,
                16,
                true,
                "小师妹",
                "玄阶斗技",
                null,
                true,
                false,
                20480,
                null),

        new ActivityButton("Read_my_victory_letter",
                "戒色承诺",
                R.drawable.road_to_victory,
                "Read_my_victory_letter：读我的胜利宣言  （玄阶）：小师妹",
                ActivityConfigDefaults::dispatchHandlerR,
                ActivityCategoryId.SHOW_ON_NOW_SCREEN,
                false,
                false,
                1,
                true,
                "小师妹",
                "天阶斗技",
                null,
                false,
                false,
                28672,
                null),

        new ActivityButton("Activate_goal",
                "激活目标",
                R.drawable.activate_goal,
                "Activate_goal：激活目标 (天阶)：师傅",
                ActivityConfigDefaults::finishHandlerZ,
                ActivityCategoryId.SHOW_ON_NOW_SCREEN,
                false,
                false,
                2,
                true,
                "师傅",
                "天阶斗技",
                null,
                false,
                false,
                28672,
                null),

        new ActivityButton("deep_reflection",
                "破戒恢复",
                R.drawable.reflection,
                "deep reflection：破戒恢复  （天阶）：大师姐",
                ActivityConfigDefaults::closeHandlerY,
                ActivityCategoryId.AFTER_SETBACK,
                false,
                false,
                14,
                true,
                "大师姐",
                "天阶斗技",
                null,
                true,
                false,
                20480,
                null),

        new ActivityButton("life_tree",
                "净之气",
                R.drawable.all_life,
                "life_tree ：净之气  （黄阶） ",
                ActivityConfigDefaults::viewHandlerK,
                ActivityCategoryId.AFTER_CHECK_UP,
                false,
                false,
                13,
                false,
                "师傅",
                "黄阶斗技",
                null,
                false,
                false,
                20480,
                null),

        new ActivityButton("write_About_your_day",
                "记录美好的一天",
                R.drawable.write_about_your_day,
                "write_About_your_day：记录完美的一天 （黄阶）： 小师妹",
                ActivityConfigDefaults::runHandlerH,
                ActivityCategoryId.AFTER_CHECK_UP,
                false,
                false,
                14,
                true,
                "小师妹",
                "黄阶斗技",
                null,
                false,
                false,
                28672,
                null),

        new ActivityButton("Kegel_exercise",
                "凯格尔练习",
                R.drawable.kegel,
                "Kegel_exercise：凯格尔训练 （地阶）：大师兄",
                ActivityConfigDefaults::openHandlerF,
                ActivityCategoryId.OPTIONAL,
                false,
                false,
                11,
                false,
                "大师兄",
                "地阶斗技",
                null,
                false,
                false,
                20480,
                null),


            new ActivityButton("human_life_story",
                    "人生故事会",
                    R.drawable.kegel,
                    "human_life_story：天涯神贴，穿透人性 （杂技） +1点   ：大师兄",
                    ActivityConfigDefaults::supplyHandlerD,
                    ActivityCategoryId.OPTIONAL,
                    false,
                    false,
                    11,
                    false,
                    "大师兄",
                    "杂技",
                    null,
                    false,
                    false,
                    20480,
                    null)
    );
  }

  /**
   * Private so that INSTANCE stays the only instance. It does no work, so running it before the
   * static block fills the fields affects nothing.
   */
  private ActivityConfigDefaults() {}

  /**
   * Each public accessor forwards to a private baseActivityHandlerN, and all of those return
   * Unit.INSTANCE. The pairing between public and private names is therefore arbitrary and can be changed
   * without changing any result.
   */
  public static Unit resolveHandlerA() {
    return baseActivityHandler15();
  }

  /**
   * Press handler of the Emotional_trainning button. Renaming or removing it breaks the method
   * reference in baseActivities at compile time, while its private target can be changed freely.
   */
  public static Unit fetchHandlerB() {
    return baseActivityHandler7();
  }

  /**
   * Press handler of the hypnosis button in the TONIGHT group.
   */
  public static Unit obtainHandlerC() {
    return baseActivityHandler26();
  }

  /**
   * Press handler of human_life_story, the last button in the list, and the route to the
   * highest-numbered private method.
   */
  public static Unit supplyHandlerD() {
    return baseActivityHandler33();
  }

  /**
   * Press handler of scientific_self_discipline, the third DAILY_LESSON button.
   */
  public static Unit provideHandlerE() {
    return baseActivityHandler2();
  }

  public static Unit createHandlerF() {
    return baseActivityHandler18();
  }

  public static Unit buildHandlerG() {
    return baseActivityHandler14();
  }

  /**
   * Press handler of Fightful_video; like all accessors, calling it only yields Unit.INSTANCE.
   */
  public static Unit makeHandlerH() {
    return baseActivityHandler1();
  }

  /**
   * Press handler of the sleep_sounds button; hypnosis, in the same TONIGHT group, uses
   * obtainHandlerC instead.
   */
  public static Unit pickHandlerA() {
    return baseActivityHandler25();
  }

  /**
   * Press handler of Speaker_video, the first button in baseActivities. It reaches
   * baseActivityHandler0.
   */
  public static Unit selectHandlerB() {
    return baseActivityHandler0();
  }

  /**
   * Press handler of the single CHECK_UP button, check_up.
   */
  public static Unit chooseHandlerC() {
    return baseActivityHandler4();
  }

  /**
   * Press handler of About_you, the first of the two SHOW_ON_TODAY_SCREEN buttons.
   */
  public static Unit loadHandlerD() {
    return baseActivityHandler22();
  }

  public static Unit readHandlerE() {
    return baseActivityHandler8();
  }

  /**
   * Press handler of Kegel_exercise. Its OPTIONAL neighbour human_life_story uses supplyHandlerD,
   * so the two keep separate handlers despite sharing an icon.
   */
  public static Unit openHandlerF() {
    return baseActivityHandler32();
  }

  /**
   * Press handler of Mindful_rewiring, the last WISDOM button.
   */
  public static Unit startHandlerG() {
    return baseActivityHandler21();
  }

  /**
   * Press handler of write_About_your_day in the AFTER_CHECK_UP group.
   */
  public static Unit runHandlerH() {
    return baseActivityHandler31();
  }

  /**
   * Press handler of white_bone_contemplation.
   */
  public static Unit playHandlerI() {
    return baseActivityHandler3();
  }

  public static Unit showHandlerJ() {
    return baseActivityHandler12();
  }

  /**
   * Press handler of life_tree, the first AFTER_CHECK_UP button.
   */
  public static Unit viewHandlerK() {
    return baseActivityHandler30();
  }

  public static Unit listHandlerL() {
    return baseActivityHandler16();
  }

  /**
   * Press handler of positive_audio in the DOPAMINE_REWIRING group.
   */
  public static Unit trackHandlerM() {
    return baseActivityHandler10();
  }

  /**
   * Press handler of Success_story, one of the two buttons built with mask 20736.
   */
  public static Unit markHandlerN() {
    return baseActivityHandler19();
  }

  public static Unit saveHandlerO() {
    return baseActivityHandler13();
  }

  /**
   * Press handler of early_rise, the only button in the EarlyRise category.
   */
  public static Unit sendHandlerP() {
    return baseActivityHandler5();
  }

  public static Unit emitHandlerQ() {
    return baseActivityHandler9();
  }

  /**
   * Press handler of Read_my_victory_letter, the first SHOW_ON_NOW_SCREEN button.
   */
  public static Unit dispatchHandlerR() {
    return baseActivityHandler27();
  }

  /**
   * Press handler of choose_shimei_loves, whose tier string maps to 3 in skillLevelScoreMap.
   */
  public static Unit notifyHandlerS() {
    return baseActivityHandler23();
  }

  /**
   * Press handler of Healthy_activity, whose tier 杂技 scores 1.
   */
  public static Unit updateHandlerT() {
    return baseActivityHandler11();
  }

  /**
   * Press handler of sleep_stories, the first TONIGHT button.
   */
  public static Unit refreshHandlerU() {
    return baseActivityHandler24();
  }

  public static Unit applyHandlerV() {
    return baseActivityHandler17();
  }

  /**
   * Press handler of biography, the second button built with mask 20736.
   */
  public static Unit resetHandlerW() {
    return baseActivityHandler20();
  }

  /**
   * Press handler of brain_trainning, the first DOPAMINE_REWIRING button.
   */
  public static Unit clearHandlerX() {
    return baseActivityHandler6();
  }

  /**
   * Press handler of deep_reflection, the only AFTER_SETBACK button.
   */
  public static Unit closeHandlerY() {
    return baseActivityHandler29();
  }

  /**
   * Press handler of Activate_goal, the second SHOW_ON_NOW_SCREEN button.
   */
  public static Unit finishHandlerZ() {
    return baseActivityHandler28();
  }

  /**
   * All 34 private methods from here on return the same Unit.INSTANCE, and each is called by exactly one
   * public accessor above.
   */
  private static final Unit baseActivityHandler0() {
    // Returning Kotlin's single Unit value lets these methods match a function type that returns
    // Unit, which is how the method references in baseActivities use their public accessors.
    // Reached by Speaker_video through selectHandlerB.
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler1() {
    // Reached by Fightful_video through makeHandlerH.
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler2() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler3() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler4() {
    // Reached by check_up through chooseHandlerC.
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler5() {
    // Reached by early_rise through sendHandlerP.
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler6() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler7() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler8() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler9() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler10() {
    // Reached by positive_audio through trackHandlerM.
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler11() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler12() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler13() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler14() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler15() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler16() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler17() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler18() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler19() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler20() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler21() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler22() {
    // Reached by About_you through loadHandlerD.
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler23() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler24() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler25() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler26() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler27() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler28() {
    // Reached by Activate_goal through finishHandlerZ.
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler29() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler30() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler31() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler32() {
    return Unit.INSTANCE;
  }

  private static final Unit baseActivityHandler33() {
    // Reached by human_life_story through supplyHandlerD.
    return Unit.INSTANCE;
  }

  /**
   * Returns the static map itself rather than building a new one, so every caller shares the
   * single map whose keys match the buttons' person strings.
   */
  public final Map<String, Integer> getPeopleAvatarMap() {
    return peopleAvatarMap;
  }

  /**
   * Pair this with a button's tier string. For a 玄阶斗技 button, such as sleep_stories, get on the
   * returned map yields 3.
   */
  public final Map<String, Integer> getSkillLevelScoreMap() {
    return skillLevelScoreMap;
  }

  /**
   * Same list object on every call, holding the twelve categories in the order built in the static
   * block.
   */
  public final List<ActivityCategory> getCategories() {
    return categories;
  }

  /**
   * Gives the thirty-four built-in buttons in category-grouped order. Because the list is the
   * shared static one, any change a caller manages to make to it is seen by every other caller.
   */
  public final List<ActivityButton> getBaseActivities() {
    return baseActivities;
  }
}
