/*
 * Pairs a stored series object with an EchartsUnit and passes both to h for index 0, or to u
 * otherwise.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

import com.tortelix.bridavik.dsl.EchartsUnit;

import fe.c_2;

public final class EchartsSeriesOptionFunction implements c_2 {
    public final int index;
    public final Object series;

    public EchartsSeriesOptionFunction(Object obj, int index) {
        this.index = index;
        this.series = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // The series is cast only at invoke time, so a wrongly typed series passes the
                // constructor and throws ClassCastException here.
                return EchartsStackedChartOptionsKt.h((StackedAreaSeries) this.series, (EchartsUnit) obj);
            default:
                return EchartsStackedChartOptionsKt.u((GradientAreaSeries) this.series, (EchartsUnit) obj);
        }
    }
}
