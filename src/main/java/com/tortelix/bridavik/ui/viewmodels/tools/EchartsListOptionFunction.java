/*
 * Passes a list captured at construction, together with an EchartsUnit, to g0 for index 0 or to h
 * for any other index.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

import com.tortelix.bridavik.dsl.EchartsUnit;

import java.util.List;

import fe.c_2;

public final class EchartsListOptionFunction implements c_2 {
    public final int index;
    /**
     * Stored as passed in, so changes the caller later makes to this list are seen at invoke time.
     */
    public final List list;

    public EchartsListOptionFunction(List list, int index) {
        this.index = index;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return EchartsBasicChartOptionsKt.g0(this.list, (EchartsUnit) obj);
            default:
                return EchartsBasicChartOptionsKt.h(this.list, (EchartsUnit) obj);
        }
    }
}
