package com.qualeza.fast.component_account.register.step_one

import com.qualeza.fast.module_lib.base.BasePresent

import app.core.modules.account.mvp.view.RegisterView

interface RegisterContract {
    /**
     * The presenter base is typed to the view interface, so presenters call the view only through
     * RegisterView.
     */
    abstract class Present : BasePresent<RegisterView>() {//泛型为接口
    }
}
