package com.tortelix.bridavik.repository.streak;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@InstallIn({SingletonComponent.class})
public abstract class CurrentStreakShadowDataSourceModule {
    public static final int $stable = 0;

    @Singleton
    public abstract CurrentStreakLocalFactsSource bindCurrentStreakLocalFactsSource(RoomCurrentStreakLocalFactsSource roomCurrentStreakLocalFactsSource);

    @Singleton
    public abstract CurrentStreakLocalSource bindCurrentStreakLocalSource(StreakClockCurrentStreakLocalSource streakClockCurrentStreakLocalSource);

    @Singleton
    public abstract CurrentStreakShadowDiagnostics bindCurrentStreakShadowDiagnostics(LogCurrentStreakShadowDiagnostics logCurrentStreakShadowDiagnostics);

    @Singleton
    public abstract CurrentStreakShadowRemote bindCurrentStreakShadowRemote(RetrofitCurrentStreakShadowRemote retrofitCurrentStreakShadowRemote);
}
