/*
 * Maps a fixed integer index to one of thirty static functions and applies it to the EchartsUnit
 * given to invoke, returning that function's result. Indexes 0 to 24 call into
 * EchartsBasicChartOptionsKt, while 25 to 28 and every other value call into
 * EchartsStackedChartOptionsKt. One class therefore serves as many callbacks that differ only by
 * the number they were built with.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

import com.tortelix.bridavik.dsl.EchartsUnit;

import fe.c_2;

public final class EchartsOptionDispatcher implements c_2 {
    /**
     * Set once in the constructor and never changed, so each instance always routes to the same
     * function.
     */
    public final int index;

    public EchartsOptionDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        // Casting before the switch means a non-EchartsUnit argument fails with ClassCastException
        // for every index, even the default one.
        EchartsUnit echartsUnit = (EchartsUnit) obj;
        switch (index) {
            case 0:
                return EchartsBasicChartOptionsKt.s(echartsUnit);
            case 1:
                return EchartsBasicChartOptionsKt.H(echartsUnit);
            case 2:
                return EchartsBasicChartOptionsKt.i(echartsUnit);
            case 3:
                return EchartsBasicChartOptionsKt.I(echartsUnit);
            case 4:
                return EchartsBasicChartOptionsKt.l(echartsUnit);
            case 5:
                return EchartsBasicChartOptionsKt.k(echartsUnit);
            case 6:
                return EchartsBasicChartOptionsKt.y(echartsUnit);
            case 7:
                return EchartsBasicChartOptionsKt.N(echartsUnit);
            case 8:
                return EchartsBasicChartOptionsKt.A(echartsUnit);
            case 9:
                return EchartsBasicChartOptionsKt.Y(echartsUnit);
            case 10:
                return EchartsBasicChartOptionsKt.R(echartsUnit);
            case 11:
                return EchartsBasicChartOptionsKt.e0(echartsUnit);
            case 12:
                return EchartsBasicChartOptionsKt.b0(echartsUnit);
            case 13:
                return EchartsBasicChartOptionsKt.b(echartsUnit);
            case 14:
                return EchartsBasicChartOptionsKt.j(echartsUnit);
            case 15:
                return EchartsBasicChartOptionsKt.t(echartsUnit);
            case 16:
                return EchartsBasicChartOptionsKt.J(echartsUnit);
            case 17:
                return EchartsBasicChartOptionsKt.e(echartsUnit);
            case 18:
                return EchartsBasicChartOptionsKt.L(echartsUnit);
            case 19:
                return EchartsBasicChartOptionsKt.D(echartsUnit);
            case 20:
                return EchartsBasicChartOptionsKt.S(echartsUnit);
            case 21:
                return EchartsBasicChartOptionsKt.P(echartsUnit);
            case 22:
                return EchartsBasicChartOptionsKt.x(echartsUnit);
            case 23:
                return EchartsBasicChartOptionsKt.c0(echartsUnit);
            case 24:
                return EchartsBasicChartOptionsKt.O(echartsUnit);
            // From here the calls move from the basic options class to the stacked one. Index 25
            // reaches EchartsStackedChartOptionsKt.s, not the EchartsBasicChartOptionsKt.s used by
            // index 0.
            case 25:
                return EchartsStackedChartOptionsKt.s(echartsUnit);
            case 26:
                return EchartsStackedChartOptionsKt.j(echartsUnit);
            case 27:
                return EchartsStackedChartOptionsKt.b(echartsUnit);
            case 28:
                return EchartsStackedChartOptionsKt.f(echartsUnit);
            // Reached by 29 and by any value outside 0 to 28, including negatives, so an
            // unexpected index yields v's result rather than an error.
            default:
                return EchartsStackedChartOptionsKt.v(echartsUnit);
        }
    }
}
