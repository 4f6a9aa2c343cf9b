/*
 * Abstract presenter type whose view is a PersonalView, extended by PersonalPresent.
 */
package com.qualeza.fast.component_personal.frame

import app.personal.home.PersonalView
import com.qualeza.fast.module_lib.base.BasePresent

interface PersonalContract {
	abstract class Present : BasePresent<PersonalView>()
}
