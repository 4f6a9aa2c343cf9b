/*
 * Overlays a full-size panel on a page that shows either a centred progress spinner or a tappable
 * retry text, and hides itself to reveal the content beneath. The constructor builds the panel and
 * attaches it to the page's container. After that, showLoading, showError and showContent only
 * switch the visibility of these same views. A retry action set through retry runs when the error
 * text is tapped, and release drops that action.
 */
package com.app.library.common.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualeza.fast.R;
import com.qualeza.fast.module_lib.state.MultiMode;

/**
 * Lays a loading or error view over the page content, below the toolbar when the page has one.
 */
public class StateLayoutHelper implements MultiMode {
    private FrameLayout stateView;
    private ProgressBar loadingView;
    private TextView errorView;
    private Runnable retryAction;

    public StateLayoutHelper(Activity activity, boolean hasToolbar) {
        this((View) activity.findViewById(android.R.id.content), hasToolbar);
    }

    public StateLayoutHelper(View rootView, boolean hasToolbar) {
        // A FrameLayout root receives the panel directly; any other root hands it to its own
        // parent, which may be null.
        ViewGroup parent = rootView instanceof FrameLayout ? (ViewGroup) rootView : (ViewGroup) rootView.getParent();
        stateView = new FrameLayout(rootView.getContext());
        stateView.setBackgroundResource(R.color.color_background);
        loadingView = new ProgressBar(rootView.getContext());
        errorView = new TextView(rootView.getContext());
        errorView.setText(R.string.state_error_retry);
        errorView.setOnClickListener(v -> {
            if (retryAction != null) {
                // Switching to loading before running the action keeps the spinner visible while
                // the retry is in progress.
                showLoading();
                retryAction.run();
            }
        });
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        stateView.addView(loadingView, center);
        // The copy gives the error text its own LayoutParams instance instead of sharing the
        // spinner's.
        stateView.addView(errorView, new FrameLayout.LayoutParams(center));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (hasToolbar) {
            // Converts 56 dp to pixels so the panel starts below the toolbar; at density 3.0 the
            // margin is 168 px.
            params.topMargin = (int) (56 * rootView.getResources().getDisplayMetrics().density);
        }
        // With no parent the panel is never attached, so the show methods change nothing on
        // screen.
        if (parent != null) {
            // Added as the last child, so it is drawn above the existing page content.
            parent.addView(stateView, params);
        }
        // The panel starts hidden, leaving the real content visible until a show method is called.
        showContent();
    }

    @Override
    public void showLoading() {
        stateView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        stateView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        stateView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void retry(Runnable action) {
        retryAction = action;
    }

    @Override
    public void release() {
        retryAction = null;
    }
}
