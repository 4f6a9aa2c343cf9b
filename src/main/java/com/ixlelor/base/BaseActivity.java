/*
 * Base screen for the SDK's activities. onCreate inflates a frame holding a title bar and a
 * content container. Each setContentView variant places the subclass's layout inside that
 * container and then installs the frame as the window content. Title-bar calls are forwarded to
 * the frame and do nothing once onDestroy has cleared it. Instances register in ActivityStack on
 * create and leave it on finish or destroy. A loading overlay is built lazily and attached or
 * detached on the main thread, and start calls divert web links to the built-in web view and apply
 * the SDK's transitions.
 */
package com.ixlelor.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.base.baseActivity.BaseViewContain;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.report.ErrorReporter;
import com.qualeza.fast.R;
import com.ixlelor.tools.ActivityUtil;
import com.ixlelor.tools.ApmUtils;
import com.ixlelor.tools.DialogUtils;
import com.ixlelor.tools.ViewFadeHelper;
import com.ixlelor.view.CircleProgressView;
import com.ixlelor.web.view.WebViewSDKActivity;

@SuppressWarnings({"UnusedDeclaration", "unused"})
public class BaseActivity extends FragmentActivity {

    // Holds the runtime subclass's simple name, so each screen gets its own value rather than
    // "BaseActivity".
    public final String tag = this.getClass().getSimpleName();
    // The frame inflated in onCreate, holding the title bar and the content container; onDestroy
    // can set it to null, which is why most forwarding methods check it first.
    private BaseViewContain titleContainer;
    private RelativeLayout contentContainer;
    // Assigned only by setContentView(int) and setContentLayout; setBackgroundColor and
    // setBackgroundResource act on it.
    private View contentView;
    // Read by onKeyDown while the loading overlay is attached: false makes BACK get swallowed
    // instead of hiding the overlay. Each showLoadingView call overwrites it.
    public boolean backPressEnabled = true;
    // The loading overlay and its spinner are inflated on the first showLoadingView call and
    // reused afterwards.
    private RelativeLayout loadingContainer;
    private CircleProgressView loadingView;
    // Threshold checked in onCreate against the stack size, which already counts the new activity.
    public final static int MIN_STACK_SIZE = 2;

    // True when onCreate received a saved-state bundle, meaning the activity is being recreated
    // rather than freshly launched.
    public boolean restoredFromState = false;

    // Static accessors used by the loading runnables; the setters return the value they stored.
    public static RelativeLayout setLoadingContainer(BaseActivity activity, RelativeLayout loadingContainer) {
        return activity.loadingContainer = loadingContainer;
    }

    public static RelativeLayout getLoadingContainer(BaseActivity activity) {
        return activity.loadingContainer;
    }

    public static CircleProgressView getLoadingView(BaseActivity activity) {
        return activity.loadingView;
    }

    public static CircleProgressView setLoadingView(BaseActivity activity, CircleProgressView loadingView) {
        return activity.loadingView = loadingView;
    }

    // Compares the current thread's looper with the main one; a thread without a looper gets null
    // and so counts as not main.
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public RelativeLayout getTitleView() {
        if (titleContainer != null) {
            return titleContainer.getTitleView();
        }
        return null;
    }

    public ViewGroup getBaseView() {
        return titleContainer;
    }

    // Calls View.setBackgroundColor, so the argument is a colour value, not a resource id.
    public void setBackgroundColor(int resId) {
        contentView.setBackgroundColor(resId);
    }

    public void setBackgroundResource(int resId) {
        contentView.setBackgroundResource(resId);
    }

    public void showLoading() {
        showLoadingView(false, true);
    }

    // The overlay counts as attached only when it exists and its parent is the frame itself; show
    // adds it only when not attached and hide removes it only when attached.
    public boolean isLoadingAttached() {
        return titleContainer != null && loadingContainer != null && loadingContainer.getParent() == titleContainer;
    }

    @Override
    public void finish() {
        // Leaves the stack before finishing; the SDK's finish transition is requested right after
        // super.finish().
        ActivityStack.remove(this);
        super.finish();
        FqlPaySDK.applyFinishAnimation(this);
    }

    public void hideLoading() {
        // Posted to the main handler when called from another thread, since views may only be
        // changed on the main thread.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (isLoadingAttached()) {
                    // The spinner is hidden first, then the container is faded over 300 ms and
                    // detached from the frame.
                    getLoadingView(BaseActivity.this).setVisibility(View.GONE);
                    ViewFadeHelper.fadeOut(getLoadingContainer(BaseActivity.this), 300);
                    getViewContain(BaseActivity.this).removeView(getLoadingContainer(BaseActivity.this));
                }

            }
        };

        if (isMainThread()) {
            run.run();
        } else {
            FqlPaySDK.getMainHandler().post(run);
        }

    }

    // Because overridePendingTransition(0, 0) is the later transition request after finish(), it
    // takes effect and the screen closes with no animation.
    public void closeActivity() {
        finish();
        overridePendingTransition(0, 0);
    }


    public void showShortToast(String msg) {
        DialogUtils.showToast(getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String msg) {
        DialogUtils.showToast(getApplicationContext(), msg, Toast.LENGTH_LONG);
    }

    public boolean isInForeground() {
        return ActivityUtil.isForeground(this);
    }

    public void setTitleBarStyle(int style) {
        if (titleContainer != null) {
            titleContainer.setTitleStyle(style);
        }

    }

    public void setTitleBarState(int color, boolean isLayout) {
        if (titleContainer != null) {
            titleContainer.setTitleBarColor(color, isLayout);
        }
    }

    // Returns 0 when the frame has been cleared.
    public int getStatusBarHeight() {
        if (titleContainer != null) {
            return titleContainer.getStatusBarHeight();
        }
        return 0;
    }

    public void setTitleSupportStatusBar(View statusBarView) {
        if (titleContainer != null) {
            titleContainer.setTitleSupportStatusBar(statusBarView);
        }
    }


    public void setStatusBarDoNotHaveTitle(View view) {
        if (titleContainer != null) {
            titleContainer.setStatusBarDoNotHaveTitle(view);
        }
    }


    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the stack size is read below, so the count includes this activity.
        ActivityStack.add(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        restoredFromState = savedInstanceState != null;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; titleContainer becomes the window content only later, in
        // setContentViewWithTitle.
        View view = inflater.inflate(R.layout.ixlelor_base_activity_layout, null, false);
        titleContainer = (BaseViewContain) view.findViewById(R.id.mBaseView);

        titleContainer.init();
        contentContainer = (RelativeLayout) titleContainer.findViewById(R.id.mViewContain);
        // Example: the first screen on the stack gives size 1, so the style is left alone; the
        // second gives size 2, so style 0 is applied.
        if (ActivityStack.size() >= MIN_STACK_SIZE) {
            setTitleBarStyle(0);
        }

        // A value of -1 skips tinting the title bar and hands the status bar to
        // ApmUtils.applyStatusBar instead.
        final int color = FqlPaySDK.getTitleColor();
        if (color != -1) {
            setTitleBarState(color, false);
        } else {
            ApmUtils.applyStatusBar(this, true);
        }

        // The close button calls ActivityStack.finishAll rather than finishing only this screen.
        setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.finishAll();
            }
        });

        // A true close_history extra makes ActivityStack.clearHistory run with this activity.
        boolean closeHis = getBooleanExtra("close_history", false);
        if (closeHis) {
            ActivityStack.clearHistory(this);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // A null intent is dropped silently.
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        // VIEW intents are filtered unless they carry is_filtrate=false, and a missing extra
        // counts as true. Example: ACTION_VIEW with https data and no extra opens in
        // WebViewSDKActivity, while the same intent with is_filtrate=false is started normally.
        if (Intent.ACTION_VIEW.equals(action) &&
                (!intent.hasExtra("is_filtrate") || intent.getBooleanExtra("is_filtrate", false))) {
            final Uri data = intent.getData();

            if (data != null) {
                final String scheme = data.getScheme();

                // The prefix test runs on the lower-cased scheme, so http, https and upper-case
                // spellings all match.
                if (scheme != null && scheme.toLowerCase().startsWith("http")) {
                    openWebViewUrl(data.toString());
                    return;
                }
            }
        }

        // Request code -1 means no result is delivered; routing plain starts through
        // startActivityForResult gives them the SDK's start transition too.
        startActivityForResult(intent, -1);
    }

    public void startActivityWithAnim(Intent intent) {
        // The later overridePendingTransition(0, 0) call replaces the start transition with none.
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Every start, including plain startActivity and openWebView, passes through here and
        // requests the SDK's start transition.
        FqlPaySDK.applyStartAnimation(this);
    }

    public void openWebView(String url, int requestCode, Bundle bundle) {
        // Null, empty or all-whitespace URLs are ignored.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            return;
        }
        // Trims the URL, then deletes every CR, LF and tab anywhere in it; for example "
        // ab\r\ncd\t" becomes "abcd".
        url = url.trim().replaceAll("(\r\n|\r|\t|\n|\n\r)", "");
        Intent intent = new Intent(this, WebViewSDKActivity.class);
        intent.putExtra("url", url);
        if (bundle != null) {
            // The bundle is merged after "url", so a "url" key in the bundle overwrites the
            // cleaned value.
            intent.putExtras(bundle);
        }
        launchForResult(intent, requestCode);
        // The URL is recorded with UrlTracker only after the launch call has returned.
        UrlTracker.getInstance().record(url);
    }

    public void openWebViewForResult(String url, int requestCode) {
        openWebView(url, requestCode, null);
    }

    public void openWebViewUrl(String url) {
        // Uses the fixed request code 255, so a result from the web view arrives in
        // onActivityResult under that code.
        openWebView(url, 255, null);
    }

    @Override
    public void setContentView(View view) {
        // A view passed in here leaves contentView unchanged.
        setContentViewWithTitle(view, true);
    }

    @Override
    public void onDestroy() {
        // Cleanup errors are reported with code 90000002 and swallowed, so super.onDestroy() still
        // runs.
        try {
            ActivityStack.remove(this);
            // The SDK's last screen has gone: the pay ends and the app's callback gets its result.
            if (ActivityStack.size() == 0) {
                FqlPaySDK.endPay();
            }

            // The frame is emptied and dropped only when it still has children; after that, every
            // null-checked title method does nothing.
            if (titleContainer != null && titleContainer.getChildCount() != 0) {
                titleContainer.removeAllViews();
                titleContainer = null;
            }

        } catch (Exception e) {
            ErrorReporter.report(90000002, e, 0);
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutId) {
        // Inflating against contentContainer without attaching gives the view RelativeLayout
        // params from its XML, which setContentViewWithTitle casts.
        contentView = LayoutInflater.from(this).inflate(layoutId, contentContainer, false);
        setContentViewWithTitle(contentView, true);
    }

    public void setContentLayout(int layoutId, boolean needTitle) {
        contentView = LayoutInflater.from(this).inflate(layoutId, contentContainer, false);
        setContentViewWithTitle(contentView, needTitle);
    }


    public void setContentViewWithTitle(View view, boolean isNeedTitle) {
        // The cast expects RelativeLayout params or none at all; with none, the view fills the
        // container.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        }
        // Places the content below the title bar inside the container.
        params.addRule(RelativeLayout.BELOW, R.id.mRlBaseTitle);
        view.setLayoutParams(params);
        // isNeedTitle only decides whether the default background colour is applied; it does not
        // hide the title bar.
        if (isNeedTitle) {
            view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ixlelor_default_bg));
        }
        contentContainer.addView(view);

        // Installs the whole frame as the window content and, on every call, re-registers finish()
        // as the return button's listener.
        super.setContentView(titleContainer);
        setReturnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void setStatusBarDark(boolean isDark) {
        if (titleContainer != null) {
            titleContainer.setStatusBarDark(isDark);
        }
    }

    public void setTitleVisible(boolean isVisibility) {
        if (titleContainer != null) {
            titleContainer.setTitleVisibility(isVisibility);
        }
    }

    public void setRightText(String text, boolean isShow) {
        if (titleContainer != null) {
            titleContainer.setRightText(text, isShow);
        }
    }


    public void setTitle(String title) {
        if (titleContainer != null) {
            titleContainer.setTitle(title);
        }
    }

    public void setLeftButtonVisible(int visibility) {
        if (titleContainer != null) {
            titleContainer.setBaseActivityLeftButtonVisible(visibility);
        }
    }


    public void showTwoButtons(boolean bCanClose, String leftText, String rightText, View.OnClickListener rightClick) {
        showTwoButtonsWithFlag(bCanClose, leftText, rightText, false, rightClick);
    }

    public void showTwoButtonsWithFlag(boolean bCanClose, String leftText, String rightText, boolean bStartFromH5, View.OnClickListener rightClick) {
        if (titleContainer != null) {
            titleContainer.showTwoButtons(bCanClose, leftText, rightText, bStartFromH5, rightClick);
        }

    }

    public void showOneButton(boolean bCanClose, String rightText, View.OnClickListener rightClick) {
        if (titleContainer != null) {
            titleContainer.showOneButton(bCanClose, rightText, rightClick);
        }

    }

    // Returns false when the frame is gone and true once the URL has been handed to it.
    public boolean setTitleImage(String imgUrl) {
        if (titleContainer != null) {
            titleContainer.setTitleImage(imgUrl);
            return true;
        }
        return false;
    }

    public static BaseViewContain getViewContain(BaseActivity activity) {
        return activity.titleContainer;
    }

    // isBackPressAble feeds backPressEnabled for onKeyDown. isCanTouch=false makes the overlay
    // clickable, so it consumes touches meant for the views beneath it; showLoading passes true,
    // so touches pass through.
    public void showLoadingView(final boolean isBackPressAble, final boolean isCanTouch) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // There is nothing to attach to after onDestroy has cleared the frame.
                if (getViewContain(BaseActivity.this) == null) {
                    return;
                }
                backPressEnabled = isBackPressAble;
                // The first call inflates the overlay, using the frame as parent only for its
                // layout params, and caches both it and its spinner.
                if (getLoadingContainer(BaseActivity.this) == null) {
                    setLoadingContainer(BaseActivity.this,
                            (RelativeLayout) LayoutInflater.from(BaseActivity.this)
                                    .inflate(R.layout.ixlelor_progress_layout,
                                            getViewContain(BaseActivity.this), false));
                    setLoadingView(BaseActivity.this,
                            (CircleProgressView) getLoadingContainer(BaseActivity.this)
                                    .findViewById(R.id.mCpvLoadingView));
                }

                // Spinner colour and visibility are reset on every call, because hideLoading
                // leaves the spinner GONE.
                getLoadingView(BaseActivity.this).setPaintColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.ixlelor_white));

                getLoadingView(BaseActivity.this).setVisibility(View.VISIBLE);
                getLoadingContainer(BaseActivity.this).setClickable(!isCanTouch);
                // Skips adding an overlay that already has a parent, which addView would reject.
                if (!isLoadingAttached()) {
                    if (getViewContain(BaseActivity.this) == null) {
                        return;
                    }

                    // Added to the frame itself rather than to the content container, then faded
                    // in over 300 ms.
                    getViewContain(BaseActivity.this).addView(getLoadingContainer(BaseActivity.this));
                    ViewFadeHelper.fadeIn(getLoadingContainer(BaseActivity.this), 300);
                }
            }
        };

        if (isMainThread()) {
            run.run();
        } else {
            FqlPaySDK.getMainHandler().post(run);
        }

    }

    public void setCloseClickListener(View.OnClickListener listener) {
        if (titleContainer != null) {
            titleContainer.setOnCloseClickListener(listener);
        }
    }

    public void setReturnClickListener(View.OnClickListener listener) {
        if (titleContainer != null) {
            titleContainer.setOnReturnClickListener(listener);
        }
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        if (titleContainer != null) {
            titleContainer.setTitleClickListener(listener);
        }
    }

    // Unchecked: returns whatever Parcelable is stored under the key, typed as the caller's T;
    // returns null when the intent has no extras or no such key.
    public <T extends Parcelable> T getParcelableExtra(String key) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            return extras.getParcelable(key);
        }
        return null;
    }

    public Object getSerializableExtra(String key) {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            return extras.getSerializable(key);
        }
        return null;

    }

    public boolean getBooleanExtra(String key) {
        return getBooleanExtra(key, false);
    }

    // Like the other extra getters, this returns the default both when the intent has no extras at
    // all and when the Bundle holds no value for the key.
    public boolean getBooleanExtra(String key, boolean defaultValue) {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            return extras.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public String getStringExtra(String key) {
        // Defaults to "" rather than null.
        return getStringExtraOr(key, "");
    }

    public String getStringExtraOr(String key, String defaultValue) {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            return extras.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public int getIntExtra(String key) {
        return getIntExtraOr(key, 0);
    }

    public int getIntExtraOr(String key, int defaultValue) {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            return extras.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public RelativeLayout getContentContainer() {
        return contentContainer;
    }

    // Makes the field focusable in touch mode before requesting focus, then opens the keyboard
    // after the delay in showSoftInput.
    public void focusInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        showSoftInput();
    }

    public void showSoftInput() {
        // Runs 300 ms later on the SDK's main handler; toggleSoftInput shows the keyboard when it
        // is hidden and hides it when it is shown.
        FqlPaySDK.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }

    // The view must be attached to a window, because its token names the window whose keyboard is
    // hidden.
    public void hideSoftInput(View view) {
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private long lastBackPressTime = 0;

    // Returns true when called within 500 ms of the previous call, and every call stores its own
    // time. Example: calls at 1000 and 1400 ms give true on the second; a third at 2000 ms gives
    // false, a 600 ms gap. The first call compares against 0 and gives false.
    public boolean isDoubleClick() {
        boolean ret = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime <= 500) {
            ret = true;
        }
        lastBackPressTime = currentTime;
        return ret;
    }


    private void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    // Moves the caret to the end whenever the field gains focus; this replaces any focus listener
    // already set on the field.
    public final void bindFocusSelection(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    Selection.setSelection(editText.getText(), editText.getText().length());
                }
            }
        });
    }

    // Returns false for a null fragment or one not attached to an activity; otherwise true when
    // its activity is of the given type or a subclass of it.
    public static boolean isActivityOfType(Fragment fragment, Class<? extends Activity> type) {
        if (fragment == null) return false;
        FragmentActivity activity = fragment.getActivity();
        return activity != null && type.isAssignableFrom(activity.getClass());
    }

    /**
     * While the loading view is attached, BACK hides it (if allowed) and is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isLoadingAttached()) {
            if (backPressEnabled) {
                hideLoading();
                backPressEnabled = true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
