/*
 * Drives the order payment screen. start builds three selectable repayment lists, and
 * fetchOrderPayInfo fills them from the order's pay info and preselects the first entry of each.
 * dispatchPay then routes the chosen pay type to a web page, a staged payment, FqlPay or a
 * server-issued charge. The selections live in presenter fields that the three click listeners
 * write and the pay calls read: payNum, lekaPeriod, wefFqNum and the matching indexes. Every
 * result is reported back through mView.
 */
package com.qualeza.fast.component_order.pay

import androidx.collection.ArrayMap
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.res.AppStrings
import app.order.api.OrderApiProvider
import app.order.leka.LekaItemAdapter
import app.pay.AlipayHelper
import app.pay.FqlPay
import com.qualeza.fast.component_order.entity.pay.ChargeRsp
import com.qualeza.fast.component_order.entity.pay.OrderPayRsp
import com.qualeza.fast.component_order.entity.pay.WeChatPayReq
import com.qualeza.fast.component_order.entity.pay.WebPayRsp
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayPresent : PayContract.Present() {

    /**
     * Set by fetchOrderPayInfo; dispatchPay with type 4 does nothing until it is set, so pay info
     * must be loaded before that type is chosen.
     */
    var orderPayRsp: OrderPayRsp? = null

    /**
     * A successful response carries no body and only switches the view to its empty state; this
     * request passes false as the final flag, where the others pass true.
     */
    override fun payByStage(orderId: Int) {
        mRequest.requestWithCallback(
            OrderApiProvider.getApi().paySneakerOrder(orderId),
            object : SuccessCallback<Void> {
                override fun onSuccess(status: String?, data: Void?) {
                    mView.showEmpty()
                }
            },
            object : ErrorCallback {
                override fun onError(code: Int, msg: String) {
                    mView.showError(msg)
                }
            }, false
        )
    }

    /**
     * pay_num comes from payNum, which holds the first china_ums entry after fetchOrderPayInfo or
     * the row last tapped in the flow list; it keeps its initial value if neither has happened.
     */
    override fun chargeOrder(mode: Int, orderId: Int, payWay: Int) {
        val params = ArrayMap<String, String>()
        params["pay_way"] = payWay.toString()
        params["pay_num"] = payNum
        // Mode 0 charges through the product endpoint and any other mode uses the shoe endpoint;
        // payByWebUrl and fetchOrderPayInfo split on mode the same way.
        val charge = if (mode == 0) {
            OrderApiProvider.getApi().chargeProductOrder(orderId, params)
        } else {
            OrderApiProvider.getApi().chargeShoeOrder(orderId, params)
        }
        mRequest.requestRaw(charge, object : SuccessCallback<ChargeRsp> {
            override fun onSuccess(status: String?, data: ChargeRsp) {
                // No error callback is given, so a refused charge arrives as success false and
                // shows data.message, or an empty text when that is null.
                if (data.success) {
                    when (data.pay_sdk) {
                        "chinaums" -> {
                            // The chinaums charge is passed on as text together with the chosen
                            // payWay, and the view shows loading while that payment runs.
                            AlipayHelper.pay(mContext, payWay, data.charge.toString())
                            mView.showLoading()
                            return
                        }
                        "wechat_native" -> {
                            // For wechat_native, the charge is parsed as JSON into WeChatPayReq
                            // and copied field by field into the SDK's PayReq, with paySign going
                            // to sign.
                            val reqBean =
                                Gson().fromJson(data.charge, WeChatPayReq::class.java)
                            val req = PayReq()
                            req.appId = reqBean.appid
                            req.partnerId = reqBean.partnerid
                            req.prepayId = reqBean.prepayid
                            req.packageValue = reqBean.packageValue
                            req.nonceStr = reqBean.nonceStr
                            req.timeStamp = reqBean.timeStamp
                            req.sign = reqBean.paySign
                            val wxApi = WXAPIFactory.createWXAPI(
                                mContext, req.appId
                            )
                            // The request is only sent when WeChat is installed
                            wxApi.takeIf { it.isWXAppInstalled }
                                ?.apply {
                                    this.sendReq(req)
                                    mView.showLoading()
                                }
                                ?: let {
                                    mView.showError(mContext.getString(AppStrings.pay_not_installed_wechat))
                                }
                            return
                        }
                        else -> {
                            // Any other pay_sdk value only shows the charge text as a message,
                            // without showing loading.
                            mView.showMessage(data.charge.toString())
                        }
                    }
                } else {
                    mView.showError(data.message ?: "")
                }
            }
        }, true)
    }

    /**
     * Asks the server for a payment page and opens it in the in-app web route; greenChannel lets
     * this navigation skip ARouter interceptors.
     */
    override fun payByWeb(orderId: Int) {
        mRequest.requestWithCallback(
            OrderApiProvider.getApi().payProductByJd(orderId),
            object : SuccessCallback<WebPayRsp> {
                override fun onSuccess(status: String?, data: WebPayRsp) {
                    ARouter.getInstance()
                        .build("/app/web")
                        .withString("url", data.url)
                        .greenChannel()
                        .navigation()
                    mView.showLoading()
                }
            },
            object : ErrorCallback {
                override fun onError(code: Int, msg: String) {
                    mView.showError(msg)
                }
            }, true
        )
    }

    // Pay types 4 to 7 have their own flows; any other type creates a charge
    override fun dispatchPay(mode: Int, orderId: Int, payType: Int) {
        when (payType) {
            7 -> payByWeb(orderId)
            6 -> payByStage(orderId)
            // Type 4 needs lekaPeriod, a lateinit set only when fql_repayments has at least one
            // item or one is tapped; otherwise type 4 does nothing.
            4 -> if (orderPayRsp != null && this::lekaPeriod.isInitialized) FqlPay.payOrder(
                mContext, orderPayRsp!!.order_number, lekaPeriod
            ) {
                // The lambda handed to FqlPay.payOrder shows loading and then the empty state when
                // FqlPay invokes it.
                mView.showLoading()
                mView.showEmpty()
            }
            // Unlike type 7, type 5 picks its page endpoint by mode.
            5 -> payByWebUrl(mode, orderId)
            else -> chargeOrder(mode, orderId, payType)
        }
    }

    override fun payByWebUrl(mode: Int, orderId: Int) {
        val webPay = if (mode == 0) {
            OrderApiProvider.getApi().getProductWebPay(orderId)
        } else {
            OrderApiProvider.getApi().getShoeWebPay(orderId)
        }
        mRequest.requestWithCallback(webPay, object : SuccessCallback<WebPayRsp> {
            override fun onSuccess(status: String?, data: WebPayRsp) {
                ARouter.getInstance()
                    .build("/app/web")
                    .withString("url", data.url)
                    .greenChannel()
                    .navigation()
                mView.showLoading()
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, msg: String) {
                mView.showError(msg)
            }
        }, true)
    }

    override fun fetchOrderPayInfo(mode: Int, orderId: Int) {
        val payInfo = if (mode == 0) {
            OrderApiProvider.getApi().getZhifaPaymentInfo(orderId)
        } else {
            OrderApiProvider.getApi().getShoePaymentInfo(orderId)
        }
        // On success, the response is stored for dispatchPay type 4 and shown, and then each of
        // the three lists is filled.
        mRequest.requestMultiMode(payInfo, object : SuccessCallback<OrderPayRsp> {
            override fun onSuccess(status: String?, data: OrderPayRsp) {
                orderPayRsp = data
                mView.showPayInfo(data)
                // Inside apply, data still means the OrderPayRsp parameter, because a local name
                // wins over the adapter's own data property.
                flowAdapter.apply {
                    // Example: with entries whose fq_num values are "3" and "6", the first entry
                    // is checked and payNum becomes "3" before setNewData, so the list opens with
                    // it selected; a null or empty list leaves payNum unchanged.
                    data.china_ums_repayments?.takeIf { it.isNotEmpty() }?.let {
                        it[0].isCheck = true
                        payNum = it[0].fq_num
                    }
                    setNewData(data.china_ums_repayments)
                }
                lekaAdapter.apply {
                    data.fql_repayments?.takeIf { it.isNotEmpty() }?.let {
                        it[0].isCheck = true
                        // Apart from LekaSelectListener, this is the only place that initialises
                        // lekaPeriod, which dispatchPay needs for type 4.
                        lekaPeriod = it[0].fq_num
                    }
                    setNewData(data.fql_repayments)
                }
                wefAdapter.apply {
                    data.wei_hua_repayments?.takeIf { it.isNotEmpty() }?.let {
                        it[0].isCheck = true
                        wefFqNum = it[0].fq_num
                    }
                    setNewData(data.wei_hua_repayments)
                }
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, msg: String) {
                mView.showError(msg)
            }
        }, true)
    }

    /**
     * Must run before fetchOrderPayInfo succeeds, because its handler uses all three lateinit
     * adapters.
     */
    override fun start() {
        initFlowAdapter()
        initLekaAdapter()
        initWefAdapter()
    }

    lateinit var flowAdapter: LekaItemAdapter
    /**
     * Position of the checked row in flowAdapter; 0 matches the first entry that fetchOrderPayInfo
     * checks, and FlowSelectListener unchecks this row before moving it.
     */
    var flowIndex: Int = 0
    var payNum: String = ""
    fun initFlowAdapter() {
        flowAdapter = LekaItemAdapter().apply {
            setOnItemClickListener(FlowSelectListener(this, this@PayPresent))
        }
        mView.onAdapterChanged(flowAdapter)
    }

    lateinit var lekaAdapter: LekaItemAdapter
    /**
     * Plays the same role as flowIndex for lekaAdapter and is updated by LekaSelectListener.
     */
    var lekaIndex: Int = 0
    /**
     * Checked with isInitialized in dispatchPay before pay type 4 reads it.
     */
    lateinit var lekaPeriod: String

    fun initLekaAdapter() {
        lekaAdapter = LekaItemAdapter().apply {
            setOnItemClickListener(LekaSelectListener(this, this@PayPresent))
        }
        mView.onAdapterAttached(lekaAdapter)
    }

    lateinit var wefAdapter: LekaItemAdapter
    /**
     * Unlike payNum, this stays null until a wei_hua entry is preselected or tapped.
     */
    var wefFqNum: String? = null
    var wefIndex: Int = 0

    fun initWefAdapter() {
        wefAdapter = LekaItemAdapter().apply {
            setOnItemClickListener(WefSelectListener(this, this@PayPresent))
        }
        mView.onAdapterBound(wefAdapter)
    }
}
