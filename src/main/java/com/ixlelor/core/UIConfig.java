/*
 * Fluent set of UI options covering title colour and activity transition animations, with built-in
 * defaults until overridden.
 */
package com.ixlelor.core;

import android.graphics.Color;

import com.qualeza.fast.R;

/**
 * 接入方可定制的界面配置：标题颜色与页面动画
 */
public class UIConfig {
    /**
     * Default title colour is white.
     */
    private int titleColor = Color.WHITE;
    /**
     * Animation resource ids for opening and closing pages, in the order start enter, start exit,
     * finish enter, finish exit.
     */
    private int startEnterAnim = R.anim.ixlelor_start_enter;
    private int startExitAnim = R.anim.ixlelor_start_exit;
    private int finishEnterAnim = R.anim.ixlelor_finish_enter;
    private int finishExitAnim = R.anim.ixlelor_finish_exit;

    public int getTitleColor() {
        return titleColor;
    }

    public UIConfig setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public int getStartEnterAnim() {
        return startEnterAnim;
    }

    public int getStartExitAnim() {
        return startExitAnim;
    }

    public int getFinishEnterAnim() {
        return finishEnterAnim;
    }

    public int getFinishExitAnim() {
        return finishExitAnim;
    }

    /**
     * All four animations are replaced together; there is no setter for a single one.
     */
    public UIConfig setAnimations(int startEnter, int startExit, int finishEnter, int finishExit) {
        this.startEnterAnim = startEnter;
        this.startExitAnim = startExit;
        this.finishEnterAnim = finishEnter;
        this.finishExitAnim = finishExit;
        return this;
    }
}
