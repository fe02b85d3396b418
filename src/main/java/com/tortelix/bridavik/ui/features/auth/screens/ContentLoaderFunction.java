/*
 * One function object serving two unrelated jobs, chosen by the constructor used. The
 * three-argument Context constructor sets kind 0, and invoke loads a module from an asset
 * directory with the argument as a String. The List constructor sets kind 1, and invoke adds
 * content items with the argument as a b1.x_2.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;
import android.content.res.AssetManager;

import java.util.List;

/**
 * 单参数 lambda：kind 为 0 时从资源目录加载模块，否则添加内容项。
 */
public final class ContentLoaderFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final String text;
    /**
     * Holds a Context for kind 0 or a List for kind 1; it is typed Object so both constructors can
     * share it.
     */
    public final Object context;
    /**
     * Holds an AssetManager for kind 0 or a MutableState for kind 1.
     */
    public final Object assetManager;

    public ContentLoaderFunction(String text, Context context, AssetManager assetManager) {
        this.kind = 0;
        this.text = text;
        this.context = context;
        this.assetManager = assetManager;
    }

    public ContentLoaderFunction(List items, String text, androidx.compose.runtime.MutableState state) {
        this.kind = 1;
        this.context = items;
        this.text = text;
        this.assetManager = state;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any kind other than 0 takes the default branch; a casted argument of the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AppIntroContentLoaderKt.loadModuleFromDirectory(this.text, (Context) this.context, (AssetManager) this.assetManager, (String) arg);
            default:
                return PlanSuccessScreenKt.addContentItems((List) this.context, this.text, (androidx.compose.runtime.MutableState) this.assetManager, (b1.x_2) arg);
        }
    }
}
