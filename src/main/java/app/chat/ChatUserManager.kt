/*
 * Ties the app's user data to the Hyphenate chat SDK through one shared instance. registerUser
 * asks the backend to register the account and, on a positive status, logs into chat with the
 * prefixed id. restoreLogin repeats this at start-up when the SDK has no session but stored flags
 * say the user is logged in. initEaseIm installs findUser as EaseUI's user provider, which
 * resolves names and avatars from the contacts list filled by setContacts, from currentUser, or
 * from the stored profile of the signed-in account.
 */
package app.chat

import network.request.HttpRequestManager
import app.http.error.RetrofitApi
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.qualeza.fast.module_res.entity.common.thirdParty.EaseContactBean
import com.qualeza.fast.module_res.entity.user.UserRsp
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.domain.EaseAvatarOptions
import com.hyphenate.easeui.domain.EaseUser
import com.orhanobut.hawk.Hawk
import com.blankj.ALog
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST

class ChatUserManager {
    lateinit var mRequest: HttpRequestManager
    private var currentUser: EaseUser? = null
    val contacts: MutableList<EaseContactBean> = mutableListOf()

    companion object {
        // The getter creates the instance on first read, so get() never sees null, and the
        // synchronized get() makes that creation run under the companion's lock.
        private var instance: ChatUserManager? = null
            get() {
                if (field == null) field = ChatUserManager()
                return field
            }

        @Synchronized
        fun get(): ChatUserManager {
            return instance!!
        }

        @JvmName("obtain")
        fun getInstance(): ChatUserManager = get()
    }

    private class loginCallback : EMCallBack {
        override fun onSuccess() {
            ALog.d("EaseMob", "login success!")
            try {
                // After a successful login, conversations and groups are loaded into memory; any
                // exception is only printed and the login still counts as done.
                EMClient.getInstance().chatManager().loadAllConversations()
                EMClient.getInstance().groupManager().loadAllGroups()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onProgress(progress: Int, status: String) {}
        override fun onError(code: Int, message: String) {
            ALog.d("EaseMob", "login fail:$message\ncode = $code")
        }
    }

    private class logoutCallback : EMCallBack {
        override fun onSuccess() {
            ALog.d("EaseMob", "logout success!")
        }

        override fun onProgress(progress: Int, status: String) {}
        override fun onError(code: Int, message: String) {
            ALog.d("EaseMob", "logout failed!")
        }
    }

    interface RegisterApi {
        @POST("api/my/registe_aasemob")
        fun register(): Observable<BaseResponse<Void?>>
    }

    /**
     * Builds the request manager from the context held by EMClient the first time a request is
     * made, so registerUser needs no outside setup.
     */
    private fun ensureRequest() {
        if (!::mRequest.isInitialized) {
            val context = EMClient.getInstance().context
            mRequest = HttpRequestManager(context)
        }
    }

    private fun loginChat(userId: String) {
        EMClient.getInstance().login(userId, userId, loginCallback())
    }

    fun findUser(userId: String): EaseUser? {
        // Starts from currentUser when its username matches, and that is what is returned if no
        // contact matches later.
        var easeUser: EaseUser? = currentUser?.takeIf { it.username == userId }
        if (userId != EMClient.getInstance().currentUser) {
            for (userEntity in contacts) {
                // An empty id stops the search at once, leaving the currentUser match or null.
                if (userId.isEmpty()) break
                // Chat ids carry a fixed prefix in front of the contact id, so contact 42 matches
                // the prefix followed by 42 and gets that contact's nickname and avatar.
                if ("qualeza" + userEntity.id == userId) {
                    easeUser = EaseUser(userId)
                    easeUser!!.setNickname(userEntity.nick_name)
                    easeUser.setAvatar(userEntity.avator_url)
                    break
                }
            }
        } else {
            // The signed-in account is built from the profile stored under user_data rather than
            // from the contacts list.
            val userMine = Hawk.get<UserRsp>("user_data")
            easeUser = EaseUser(userId)
            easeUser!!.setNickname(userMine.nick_name)
            easeUser!!.setAvatar(userMine.avator_url)
        }
        return easeUser
    }

    fun setCurrentUser(user: EaseUser?) {
        currentUser = user
    }

    fun setContacts(beanList: List<EaseContactBean>) {
        contacts.clear()
        contacts.addAll(beanList)
    }

    fun init() {
        initEaseIm()
    }

    fun isLoggedIn(): Boolean {
        return EMClient.getInstance().isLoggedInBefore()
    }

    fun restoreLogin() {
        if (!isLoggedIn()) {
            // The login flag defaults to false and a missing profile falls back to an empty
            // UserRsp before its id is used.
            val loggedIn: Boolean = Hawk.get("login", false)
            if (loggedIn) {
                val userRsp = Hawk.get("user_data", UserRsp())
                registerUser(userRsp.id)
            }
        }
    }

    fun registerUser(userId: String) {
        ensureRequest()
        mRequest
            .requestRaw(RetrofitApi.getInstance().retrofit.create(RegisterApi::class.java)
                .register(), SuccessCallback<BaseResponse<Void?>> { _, response ->
                if (response.status) {
                    // The chat id is the backend id with the same prefix findUser looks for.
                    loginChat("qualeza$userId")
                }
            }, false)
    }

    fun logout() {
        EMClient.getInstance().logout(true, logoutCallback())
    }

    fun logoutAndClear() {
        // logout completes asynchronously through its callback, while contacts and currentUser are
        // dropped right away.
        logout()
        contacts.clear()
        currentUser = null
    }

    fun getUnreadMessageCount(): Int {
        return EMClient.getInstance().chatManager().unreadMessageCount
    }

    fun getUnreadMessageCounts(): Int = getUnreadMessageCount()

    /**
     * After this, EaseUI asks findUser for every user it shows, so names and avatars appear only
     * for ids found in contacts, in currentUser or for the signed-in account.
     */
    fun initEaseIm() {
        val options = EaseAvatarOptions()
        options.setAvatarShape(1)
        EaseIM.getInstance().avatarOptions = (options)
        // 设置用户信息
        EaseIM.getInstance().setUserProvider { s -> findUser(s) }
    }
}
