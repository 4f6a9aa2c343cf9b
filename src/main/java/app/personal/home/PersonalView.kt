/*
 * Contract through which a loaded PersonalRsp reaches the page; PersonalFragment implements it.
 */
package app.personal.home

import com.qualeza.fast.component_personal.entity.frame.PersonalRsp

interface PersonalView {
    fun showPersonal(bean: PersonalRsp)
}
