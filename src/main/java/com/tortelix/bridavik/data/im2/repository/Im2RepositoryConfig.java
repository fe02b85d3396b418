package com.tortelix.bridavik.data.im2.repository;

/**
 * 仓库层配置常量。
 */
public final class Im2RepositoryConfig {
  private Im2RepositoryConfig() {}

  /** 消息存档截断阈值 */
  public static final int KEEP_MESSAGE_COUNT = 500;

  /** 本地已读状态 debounce 间隔（ms） */
  public static final long READ_DEBOUNCE_MS = 500;

  /** 发送消息 ack 超时时间（ms） */
  public static final long SEND_ACK_TIMEOUT_MS = 5000;

  /** 推送订阅 ack 超时时间（ms）。 */
  public static final long SUBSCRIBE_ACK_TIMEOUT_MS = 10_000;

  /**
   * A shared instance despite the private constructor; all members are static constants.
   */
  public static final Im2RepositoryConfig INSTANCE = new Im2RepositoryConfig();
}
