/*
 * Ties BasePresent to Register2ContractView, giving step two's presenter and screen one shared
 * contract.
 */
package com.qualeza.fast.component_account.register.step_two

import com.qualeza.fast.module_lib.base.BasePresent

import app.modules.core.account.contract.register.Register2ContractView

/**
 * <p>
 * 注册第二步 契约
 */

interface Register2Contract {

    abstract class Present : BasePresent<Register2ContractView>()
}
