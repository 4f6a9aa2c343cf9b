/*
 * Fragment counterpart of the base activity: onCreateView builds the view binding from a factory
 * and sets up the immersion bar and optional state layout, then onViewCreated creates the
 * presenter, runs the subclass's initData and starts it. Context and activity are held only
 * between onAttach and onDetach, and binding only until onDestroyView. The presenter is cancelled
 * both before a new one is made in onViewCreated and in onDestroy.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.resources3.TitleAndToolbarIds;
import com.app.library.common.util.BindingFactory;
import com.app.library.common.util.PresenterFactory;
import com.app.library.common.widget.StateLayoutHelper;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFragment<VB extends ViewBinding, T extends Task> extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so null before attach and after detach; the same
     * holds for activity.
     */
    public Context context;

    public FragmentActivity activity;

    /**
     * Root of the current binding, assigned in onCreateView before initStateLayout reads it.
     */
    public View rootView;

    public ImmersionBar immersionBar;

    public T presenter;

    public VB binding;

    public StateLayoutHelper stateLayoutHelper;

    public abstract void initData();

    public VB getMViewBinding() {
        return binding;
    }

    public Context getMContext() {
        return context;
    }

    public FragmentActivity getMActivity() {
        return activity;
    }

    public T getMPresenter() {
        return presenter;
    }

    public boolean isStateLayoutEnabled() {
        return false;
    }

    /**
     * Unlike the activity version, it looks for the toolbar inside this fragment's own root view,
     * so it must run after rootView is set.
     */
    public final void initStateLayout() {
        if (this.isStateLayoutEnabled()) {
            boolean hasToolbar = this.rootView.findViewById(TitleAndToolbarIds.toolbarId) != null;
            this.stateLayoutHelper = new StateLayoutHelper(this.rootView, hasToolbar);
        }
    }

    /**
     * Leaves presenter null when the factory resolves no class for this fragment.
     */
    public final void initPresenter() {
        PresenterFactory factory = new PresenterFactory();
        Class clazz = factory.resolveClass(this);
        if (clazz == null) {
            return;
        }
        factory.register(clazz, this.getClass().getName());
        this.presenter = (T) factory.createPresenter(clazz);
        presenter.deliver(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.initBinding();
        this.rootView = this.binding.getRoot();
        this.initView();
        this.initStateLayout();
        return this.rootView;
    }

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.presenter != null) {
            this.presenter.cancel();
        }
        this.initPresenter();
        this.initData();
        if (this.presenter != null) {
            this.presenter.start();
        }
    }

    public final void initView() {
        this.immersionBar = ImmersionBar.with(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view be collected; the next onCreateView builds
        // a new one.
        this.binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        this.activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar bound to this fragment, then cancels any presenter.
        ImmersionBar.destroy(this);
        if (this.presenter != null) {
            this.presenter.cancel();
        }
    }
}
