/*
 * Page frame for SDK screens, made of a title bar with return, close, title text or image and a
 * right button with a red dot, above the content area. After inflation, init must run to look up
 * the child views, because every other method uses those fields and would throw on null without
 * it. The remaining methods set title content and listeners, and adjust the status bar colour,
 * padding and icon contrast to suit the title bar.
 */
package com.ixlelor.base.baseActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualeza.fast.R;

/**
 * SDK页面的外框：标题栏（返回、标题、关闭、右侧按钮）和内容区
 */
public class BaseViewContain extends RelativeLayout {
    private RelativeLayout titleBar;
    private TextView returnButton;
    private TextView closeButton;
    private TextView titleText;
    private ImageView titleImage;
    private TextView rightText;
    private View rightDot;

    public BaseViewContain(Context context) {
        super(context);
    }

    public BaseViewContain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // Looks up ids in the inflated layout; any id missing from the layout leaves that field
        // null.
        titleBar = (RelativeLayout) findViewById(R.id.mRlBaseTitle);
        returnButton = (TextView) findViewById(R.id.ixlelor_title_return);
        closeButton = (TextView) findViewById(R.id.ixlelor_title_close);
        titleText = (TextView) findViewById(R.id.ixlelor_title_text);
        titleImage = (ImageView) findViewById(R.id.ixlelor_title_image);
        rightText = (TextView) findViewById(R.id.ixlelor_title_right);
        rightDot = findViewById(R.id.ixlelor_title_right_dot);
    }

    public RelativeLayout getTitleView() {
        return titleBar;
    }

    // View.GONE 隐藏标题栏，其余值显示
    public void setTitleStyle(int style) {
        // Any value other than View.GONE, INVISIBLE included, shows the title bar.
        titleBar.setVisibility(style == View.GONE ? View.GONE : View.VISIBLE);
    }

    public void setTitleBarColor(int color, boolean isLayout) {
        titleBar.setBackgroundColor(color);
        // When isLayout is false, the status bar takes the same colour, but only on Lollipop or
        // later and only when the context is an Activity.
        if (!isLayout && getContext() instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) getContext()).getWindow().setStatusBarColor(color);
        }
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; if the resource is not
        // found the height is 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void setTitleSupportStatusBar(View statusBarView) {
        // Pads the title bar's top by the status bar height so its content sits below a
        // drawn-under status bar; the other paddings are kept.
        titleBar.setPadding(titleBar.getPaddingLeft(), getStatusBarHeight(), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        if (statusBarView != null) {
            // Sets the height on the view's existing LayoutParams, so the view must already have
            // them.
            statusBarView.getLayoutParams().height = getStatusBarHeight();
        }
    }

    public void setStatusBarDoNotHaveTitle(View view) {
        if (view != null) {
            // For pages without a title bar, the given view takes the top padding instead.
            view.setPadding(view.getPaddingLeft(), getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public void setStatusBarDark(boolean isDark) {
        if (getContext() instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = ((Activity) getContext()).getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // isDark true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons, and false
            // removes it, leaving other flags untouched; this works only on Marshmallow or later
            // with an Activity context.
            flags = isDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public void setTitleVisibility(boolean visible) {
        titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String text, boolean isShow) {
        rightText.setText(text);
        rightText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        // Text and image titles are exclusive: showing one hides the other.
        titleImage.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    public void setTitleImage(String imgUrl) {
        titleText.setVisibility(View.GONE);
        titleImage.setVisibility(View.VISIBLE);
        // Glide loads the image asynchronously into the title image view.
        Glide.with(getContext()).load(imgUrl).into(titleImage);
    }

    public void setBaseActivityLeftButtonVisible(int visibility) {
        // Takes a View visibility constant directly, such as View.GONE.
        returnButton.setVisibility(visibility);
    }

    // 右侧按钮：show 控制显示，rightText 为文案，redPoint 显示小红点
    public void showTwoButtons(boolean show, String type, String text, boolean redPoint, View.OnClickListener rightClick) {
        rightText.setText(text);
        rightText.setVisibility(show ? View.VISIBLE : View.GONE);
        // The red dot shows only when the button itself is shown and redPoint is true.
        rightDot.setVisibility(show && redPoint ? View.VISIBLE : View.GONE);
        rightText.setOnClickListener(rightClick);
    }

    public void showOneButton(boolean show, String text, View.OnClickListener rightClick) {
        // Same as showTwoButtons without the red dot.
        showTwoButtons(show, "text", text, false, rightClick);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setOnReturnClickListener(View.OnClickListener listener) {
        returnButton.setOnClickListener(listener);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleText.setOnClickListener(listener);
    }
}
