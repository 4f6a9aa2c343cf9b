/*
 * Base activity that builds its view binding and presenter through factories given the subclass
 * instance, then runs a fixed setup order in onCreate: set the binding's root as content, inject
 * route fields and create the immersion bar, color the status bar, wire the toolbar, optionally
 * add a state layout, create the presenter, run the subclass's initData and start the presenter.
 * Later steps read public fields set by earlier ones, so the order matters. Any presenter is
 * cancelled in onDestroy.
 */
package app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import app.resources3.NavigationIconRes;
import app.resources3.TitleAndToolbarIds;
import com.app.library.common.util.BindingFactory;
import com.app.library.common.util.ImmersionHelper;
import com.app.library.common.util.PresenterFactory;
import com.app.library.common.util.helper.KeyboardUtil;
import com.app.library.common.widget.StateLayoutHelper;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity<VB extends ViewBinding, T extends Task> extends AppCompatActivity {
    public VB binding;

    public Toolbar toolbar;

    /**
     * Set by initToolbar from whether the layout has a toolbar view, and read by initStateLayout,
     * which therefore has to run after it.
     */
    public boolean hasToolbar;

    public ImmersionBar immersionBar;

    /**
     * Stays null when the presenter factory resolves no class; onCreate and onDestroy check for
     * null before start and cancel.
     */
    public T presenter;

    public StateLayoutHelper stateLayoutHelper;

    public abstract void initData();

    public T getPresent() {
        return presenter;
    }

    public VB getMViewBinding() {
        return binding;
    }

    /**
     * Subclasses return true to get a StateLayoutHelper built in onCreate.
     */
    public boolean isStateLayoutEnabled() {
        return false;
    }

    public final void initStateLayout() {
        if (this.isStateLayoutEnabled()) {
            this.stateLayoutHelper = new StateLayoutHelper(this, this.hasToolbar);
        }
    }

    /**
     * Goes through onBackPressed, so a toolbar back tap also hides the soft keyboard.
     */
    private void onNavigationClick(View v) {
        this.onBackPressed();
    }

    /**
     * The factory is given this activity and resolves a presenter class from it; without one the
     * method returns and presenter stays null.
     */
    public final void initPresenter() {
        PresenterFactory factory = new PresenterFactory();
        Class clazz = factory.resolveClass(this);
        if (clazz == null) {
            return;
        }
        factory.register(clazz, this.getClass().getName());
        this.presenter = (T) factory.createPresenter(clazz);
        // The presenter gets this activity before initData and start run, so both can rely on it
        // being attached.
        presenter.deliver(this);
    }

    /**
     * When the layout has no view with the toolbar id, hasToolbar becomes false and the support
     * action bar is left untouched.
     */
    public final void initToolbar() {
        this.toolbar = this.findViewById(TitleAndToolbarIds.toolbarId);
        this.hasToolbar = this.toolbar != null;
        if (this.hasToolbar) {
            this.setSupportActionBar(toolbar);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                // The action bar's own title is hidden; visible titles go through setTitleText
                // into a separate title view.
                actionBar.setDisplayShowTitleEnabled(false);
                this.toolbar.setNavigationIcon(NavigationIconRes.resourceId);
                this.toolbar.setNavigationOnClickListener(this::onNavigationClick);
            }
        }
    }

    /**
     * Like initPresenter, this leaves binding null when the factory resolves no class for this
     * activity.
     */
    public final void initBinding() {
        BindingFactory factory = new BindingFactory();
        Class tClass = factory.resolveClass(this);
        if (tClass == null) {
            return;
        }
        factory.register(tClass, this.getClass().getName());
        this.binding = (VB) factory.createBinding(tClass, this.getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initBinding();
        this.setContentView(this.binding.getRoot());
        // initView creates immersionBar, which setStatusBarColor on the next line passes on, so
        // initView must come first.
        this.initView();
        this.setStatusBarColor(android.R.color.white);
        this.initToolbar();
        this.initStateLayout();
        this.initPresenter();
        // initData runs after the presenter is attached but before start, so subclass setup is
        // done when the presenter starts.
        this.initData();
        if (this.presenter != null) {
            this.presenter.start();
        }
    }

    public void setStatusBarColor(int resId) {
        ImmersionHelper.setStatusBarColor(this.immersionBar, resId);
    }

    /**
     * Does nothing when the current layout has no view with the title id.
     */
    public void setTitleText(String text) {
        TextView titleView = this.findViewById(TitleAndToolbarIds.titleId);
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void initImmersion() {
        ImmersionHelper.init(this.immersionBar);
    }

    public void fitStatusBarView(View view) {
        ImmersionHelper.fitStatusBarView(this.immersionBar, view);
    }

    public final void initView() {
        // ARouter fills this activity's route-injected fields from the intent that launched it.
        ARouter.getInstance().inject(this);
        this.immersionBar = ImmersionBar.with(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the back press has been handled by the superclass.
        KeyboardUtil.hide(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.cancel();
        }
    }
}
