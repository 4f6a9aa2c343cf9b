/*
 * Opens the screen for a tapped resource, choosing it by the resource's type string after
 * lowercasing. Most types build an ARouter path with extras taken from the bean and navigate
 * through greenChannel, which skips route interceptors. Two types append the stored user's id to
 * the bean's URL, and one opens a share dialog instead of routing. A null bean, a missing or empty
 * type, or an unknown type does nothing.
 */
package app.route

import android.content.Context
import app.share.ShareDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.module_res.entity.frame.ResourceBean
import com.qualeza.fast.module_res.entity.user.UserRsp
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.R
import java.util.Locale

/**
 * 资源导航器
 */
object ResourceNavigator {

    /**
     * 根据资源类型路由跳转。
     */
    @JvmStatic
    fun navigate(context: Context, bean: ResourceBean?) {
        // The early returns make a null bean, a null type or an empty type a silent no-op.
        if (bean == null) return
        val type = bean.resourceable_type ?: return
        if (type.isEmpty()) {
            return
        }
        // After lowercasing, "URL" and "url" take the same branch; a type that matches no branch
        // falls through with no action.
        when (type.lowercase(Locale.getDefault())) {
            "url" -> {
                // An empty url stops here, while the title is passed as given.
                if (bean.url.isEmpty()) return
                ARouter.getInstance().build("/app/web").withString("title", bean.title)
                    .withString("url", bean.url).greenChannel().navigation()
            }

            "category" -> ARouter.getInstance().build("/shop/category/detail")
                .withString("category_id", bean.resourceable_id)
                .withString("category_name", bean.resourceable_name).greenChannel()
                .navigation()

            "webview" -> ARouter.getInstance().build("/app/web")
                .withString("url", bean.resourceable_id).greenChannel()
                .navigation()

            "policychanged" -> ARouter.getInstance().build("/app/web")
                .withString("title", "隐私权政策")
                .withString(
                    "url",
                    context.getString(R.string.privacy_policy_url)
                )
                .greenChannel().navigation()

            "productcategory" -> ARouter.getInstance().build("/shop/category/detail")
                .withString("category_id", bean.resourceable_id)
                .withString("category_name", bean.resourceable_name).greenChannel()
                .navigation()

            "redbagactivity" -> {
                // Hawk.get returns a fresh UserRsp when nothing is stored under "user_data", so
                // the id is then whatever that new object holds.
                val user = Hawk.get("user_data", UserRsp())
                // The parameters start with "?", so bean.url is expected to carry no query yet.
                // For example, base url "base", user id 5 and resourceable_id 9 give
                // "base?user_id=5&id=9".
                val url = bean.url + "?user_id=" + user.id + "&id=" + bean.resourceable_id
                // Unlike most branches, this navigation and the next one skip greenChannel, so
                // route interceptors still run.
                ARouter.getInstance().build("/app/web")
                    .withString("title", bean.title)
                    .withString("url", url)
                    .navigation()
            }

            "le_hua_ka" -> {
                val userRsp = Hawk.get("user_data", UserRsp())
                // Here the id is joined with "&", so bean.url must already hold a query string,
                // and the user id is sent under the token key.
                val url = bean.url + "&token=" + userRsp.id
                ARouter.getInstance().build("/app/web")
                    .withString("title", bean.title)
                    .withString("url", url)
                    .navigation()
            }

            "shareactivity" -> ShareDialog(context).apply {
                // Title, content, url and image come straight from the bean, and the dialog is
                // shown on the given context.
                setShareInfo(bean.title, bean.content, bean.url, bean.image)
                show()
            }

            "coupon" -> ARouter.getInstance().build("/shop/category/detail").withInt(
                "category_type",
                2
            ).withString("category_coupon_id", bean.resourceable_id).greenChannel()
                .navigation()

            "mall_product_series" -> {
                //系列
                if (bean.resourceable_id.isEmpty()) {
                    // An empty resourceable_id opens the category index and returns before the
                    // detail route.
                    ARouter.getInstance().build("/shop/category/index").greenChannel().navigation()
                    return
                }
                // This series branch sends resourceable_name as both the name and the series, and
                // does not read resourceable_id.
                ARouter.getInstance().build("/shop/category/detail").withString(
                    "category_name",
                    bean.resourceable_name
                ).withString("category_series", bean.resourceable_name).greenChannel()
                    .navigation()
            }

            "mall_product_category" -> {
                //分类
                if (bean.resourceable_id.isEmpty()) {
                    ARouter.getInstance().build("/shop/category/index").greenChannel().navigation()
                    return
                }
                ARouter.getInstance().build("/shop/category/detail").withString(
                    "category_id",
                    bean.resourceable_id
                ).withString("category_name", bean.resourceable_name).greenChannel()
                    .navigation()
            }

            "mall_discount_activity" -> {
                //商品活动
                ARouter.getInstance().build("/shop/category/detail").withString(
                    "category_discountId",
                    bean.resourceable_id
                ).withString("category_name", bean.resourceable_name).greenChannel()
                    .navigation()
            }

            "product", "mallproduct" -> {
                // Both product type strings open the same detail screen, with resourceable_id sent
                // as sku_id.
                ARouter.getInstance().build("/shop/get/detail").withString(
                    "sku_id",
                    bean.resourceable_id
                ).greenChannel().navigation()
            }

        }
    }
}
