/*
 * Drives a two-sided ID card capture. The camera preview feeds frames into a one-slot queue, and a
 * background DecodeThread rotates each frame and asks IDCardQualityAssessment whether the card
 * inside the guide region is usable; failures return to the UI thread as throttled hints and
 * pulsing animations. The preview starts only once the surface exists, the license check has
 * passed and the detector model has loaded, whichever of these comes last. A usable front is
 * encoded and kept while a dialog asks the user to flip the card; a usable back uploads both
 * sides, and the server's answer either ends the activity with RESULT_OK or shows a failure dialog
 * that restarts scanning. IDCardHandler on the main looper carries decode-thread results to the UI
 * in the order they are sent, and each call to finish reports a summary event.
 */
package com.megvii.idcard.demo.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlelor.base.Logger;
import com.ixlelor.face.idcard.IDCardBean;
import com.ixlelor.face.idcard.UploadIDCardBean;
import com.ixlelor.face.idcard.LicenseCheckThread;
import com.ixlelor.face.idcard.IDCardLauncher;
import com.ixlelor.face.idcard.BitmapUtil;
import com.qualeza.fast.R;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.NetworkRequests;
import com.ixlelor.net.CheckCallback;
import com.ixlelor.tools.Base64Util;
import com.ixlelor.tools.SettingsLauncher;
import com.ixlelor.view.CommonDialog;
import com.megvii.idcard.demo.utils.CommonUtils;
import com.megvii.idcard.demo.utils.ICamera;
import com.megvii.idcard.demo.utils.ModelUtil;
import com.megvii.idcard.demo.utils.RotateUtil;
import com.megvii.idcard.demo.utils.StatusBarCompat;
import com.megvii.idcard.demo.view.IDCardGuide;
import com.megvii.idcard.demo.view.IDCardGuideH;
import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the preview callback to receive frames, the surface listener to learn when the
 * TextureView can host the preview, and the click listener for the back buttons and tap-to-focus.
 */
public class LxIDCardDetectActivity extends Activity implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener, View.OnClickListener {

    public final String TAG = this.getClass().getSimpleName();

    public TextureView mTextureView;

    public RelativeLayout mRlMegviiGoBack;
    public RelativeLayout mRlMegviiGoBackH;
    public IDCardGuide mIdcardGuide;
    public IDCardGuideH mIdcardGuideH;
    public ICamera mICamera;
    public TextView mTvMegviiTips;
    public TextView mTvMegviiTipsH;
    public TextView mTvPbDesc;
    public TextView mTvTipText;
    public LinearLayout mLlPbContainer;
    public RelativeLayout mTitleBar;
    public RelativeLayout mTitleBarH;
    public ImageView mIbAnimalBreathView;
    public ImageView mIbAnimalOneView;
    public TextView mToastTitle;
    public ImageView mToastTip;
    public RelativeLayout mLayoutToast;
    public ImageView mIvIconSuccess;
    public ImageView mIvChinaIconLightView;
    public ImageView mIvPeopleIconLightView;
    public RelativeLayout mRlRootView;

    /**
     * License check that must report success before the detector is initialised; it is kept so
     * initSDK can avoid starting a second one while it runs, and so onDestroy can cancel it.
     */
    public LicenseCheckThread mWarrantyThread;
    /**
     * Holds at most one pending preview frame, because bindView gives it a capacity of 1;
     * onPreviewFrame offers into it and DecodeThread takes from it.
     */
    public BlockingQueue<byte[]> mFrameDataQueue;
    /**
     * Set to null by releaseDecoderCarefully and recreated by startPreview, because a Thread that
     * has ended cannot be started again.
     */
    public DecodeThread mDecoder = null;
    /**
     * Built on the first license success and reused by later initSDK calls; released in onDestroy.
     */
    public IDCardQualityAssessment mQualityAssessment = null;
    public IDCardHandler mIDCardHandler;

    /**
     * Detection region in rotated-frame pixels, set by initIdCardRect and passed to every
     * getQuality call.
     */
    public Rect mRoi;
    /**
     * Guide rectangle in screen pixels, used to place the animation, tip, toast and progress views
     * around the guide.
     */
    public RectF mRectScreen;
    public int mImageWidth;
    public int mImageHeight;
    /**
     * Set when a preview starts and cleared once the front is captured; while false,
     * onPreviewFrame queues nothing and DecodeThread skips what it takes.
     */
    public boolean isCanDetected = false;
    public byte[] mImgData = null;
    /**
     * Side passed to the quality check, chosen from mCardType in refreshSide.
     */
    public IDCardAttr.IDCardSide mSide;
    /**
     * 1 while the front is scanned; the flip dialog sets 2 for the back, and a server failure sets
     * it back to 1.
     */
    public int mCardType = 1;
    public ObjectAnimator mTipAlphaAnimation;
    public ObjectAnimator mCardAlphaAnimation;
    public ObjectAnimator mChinaIconAlphaAnimation;
    public ObjectAnimator mPeopleIconAlphaAnimation;
    public ObjectAnimator mToastAnimation;
    public Dialog mDialog;

    /**
     * isVertical is also read by the decode thread. The next three flags gate startPreview, so the
     * camera opens only when the surface exists and the SDK is ready, and never while a preview is
     * already running.
     */
    public volatile boolean isVertical = false;
    public volatile boolean isSurfaceAvailable = false;
    public volatile boolean isInitSDKSuccess = false;
    public volatile boolean isAlreadyStartPreview = false;

    public String mOrderId = null;
    /**
     * Quality-70 base64 JPEGs of each side, sent in the upload; with mCardType 1, a non-null front
     * marks a card waiting for the flip.
     */
    public String mFrontImg = null;
    public String mBackImg = null;

    /**
     * Quality-25 base64 JPEGs of each side, handed to IDCardLauncher.setCredentials after a
     * successful upload, but only when need_js_img was true.
     */
    public String mJSFrontImg = null;
    public String mJSBackImg = null;
    /**
     * 0 means no scene is sent; any other value is sent as its decimal string, so 3 becomes "3".
     */
    public int mOcrScene = 0;
    /**
     * Set only just before the successful finish, so reportResult can record the outcome.
     */
    public boolean isDetectSuccess = false;
    public boolean isNeedJsImg = false;
    /**
     * Cleared in onPause; the posted initSDK runnable and the license callbacks check it before
     * touching the UI.
     */
    public boolean isResume = true;
    /**
     * Hint throttling state for showFailToast: toastTime is when the last hint was handled,
     * firstTime and lastTime bound the current run of one failure type, and canShowAnimal keeps
     * the stronger animation from restarting on every repeat.
     */
    public long toastTime = 0;
    public long lastTime = 0;
    public long firstTime = 0;
    public boolean isFirstToast = true;
    public boolean canShowAnimal = true;
    public boolean isTheSameError = true;
    /**
     * mBeginTime marks the preview start for the five-second quiet period in showFailToast;
     * mStartTime marks onCreate for the duration in reportResult.
     */
    public long mBeginTime;
    public long mStartTime;
    public String mBizType;
    public String mSourceId;
    public String mExtParamsStr;
    /**
     * Reset to UNKNOWN at each preview start, so the first real failure counts as a change of type
     * unless it is UNKNOWN itself.
     */
    public IDCardQualityResult.IDCardResultType lastFailType;

    /**
     * Lets the anonymous listeners and runnables below reach the activity, because inside them
     * this means the listener itself.
     */
    public LxIDCardDetectActivity getCrtActivity() {
        return this;
    }

    /**
     * 初始化
     */
    public void bindView() {
        // Created before anything can post to it; it runs on the main looper.
        mIDCardHandler = new IDCardHandler();
        mLlPbContainer = this.findViewById(R.id.ll_pb_container);
        mTvPbDesc = this.findViewById(R.id.tv_pb_desc);
        mRlRootView = this.findViewById(R.id.rl_idcard_cn_root_view);
        mRlMegviiGoBack = this.findViewById(R.id.rl_megvii_idcard_cn_back);
        mRlMegviiGoBackH = this.findViewById(R.id.rl_megvii_idcard_cn_back_h);
        mTextureView = this.findViewById(R.id.tv_scan_surface);
        mTitleBar = this.findViewById(R.id.in_idcard_cn_title_bar);
        mTitleBarH = this.findViewById(R.id.rl_megvii_idcard_cn_title_bar_h);
        mTvMegviiTips = this.findViewById(R.id.tv_megvii_idcard_cn_tips);
        mTvMegviiTipsH = this.findViewById(R.id.tv_megvii_idcard_cn_tips_h);
        mIvPeopleIconLightView = this.findViewById(R.id.iv_people_light_icon);
        mIvChinaIconLightView = this.findViewById(R.id.iv_china_light_icon);
        mIbAnimalBreathView = this.findViewById(R.id.ib_animal_breath_view);
        mIbAnimalOneView = this.findViewById(R.id.ib_animal_one_view);
        mToastTitle = this.findViewById(R.id.toast_tv);
        mToastTip = this.findViewById(R.id.iv_auth_toast_tip);
        mLayoutToast = this.findViewById(R.id.layout_toast);
        mTvTipText = this.findViewById(R.id.tv_tip_text);
        mIvIconSuccess = this.findViewById(R.id.iv_success);
        mIdcardGuide = this.findViewById(R.id.scan_cn_layout_guide);
        mIdcardGuideH = this.findViewById(R.id.scan_cn_layout_guide_h);
        mIdcardGuide.setOnClickListener(this);
        mIdcardGuideH.setOnClickListener(this);

        mRlMegviiGoBack.setOnClickListener(this);
        mRlMegviiGoBackH.setOnClickListener(this);
        mTextureView.setOnClickListener(this);
        mRlRootView.setOnClickListener(this);
        mTextureView.setSurfaceTextureListener(this);
        // The frame and breathing views stay hidden until initIdCardRect sizes them around the
        // guide.
        mIbAnimalOneView.setVisibility(View.INVISIBLE);
        mIbAnimalBreathView.setVisibility(View.INVISIBLE);
        // Only one guide and one title bar are visible for each orientation; the guide rectangle
        // is drawn only after initIdcardGuide fits it to the camera layout.
        if (isVertical) {
            mRlRootView.setBackgroundColor(0xFF000000);
            mIdcardGuide.setVisibility(View.VISIBLE);
            mIdcardGuideH.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.VISIBLE);
            mTitleBarH.setVisibility(View.GONE);
            mTvMegviiTips.setVisibility(View.GONE);
            mTvMegviiTipsH.setVisibility(View.GONE);
            mIdcardGuide.setDrawRect(false);
        } else {
            mRlRootView.setBackgroundColor(0xFF000000);
            mIdcardGuide.setVisibility(View.GONE);
            mIdcardGuideH.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
            mTitleBarH.setVisibility(View.VISIBLE);
            mTvMegviiTips.setVisibility(View.GONE);
            mTvMegviiTipsH.setVisibility(View.GONE);
            mIdcardGuideH.setDrawRect(false);
        }
        mICamera = new ICamera(isVertical);
        // With a capacity of 1, offer fails while a frame is still waiting, so the decoder has at
        // most one queued frame and newer frames are dropped in the meantime.
        mFrameDataQueue = new LinkedBlockingDeque<>(1);
    }

    /**
     * 开始窗口闪烁动画
     */
    public ObjectAnimator startBreatheAlphaAnimation(View view) {
        // Made visible first, because cancelCardAlphaAnimation leaves the breathing view GONE.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator breatheAlphaAnimation;
        // The tip text dims only to 0.3 alpha, so it never fully disappears, while other views
        // fade to 0. Each cycle lasts 1500 ms and repeats in reverse until the animator is
        // cancelled.
        if (view == mTvTipText) {
            breatheAlphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f, 1f);
        } else {
            breatheAlphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f);
        }

        breatheAlphaAnimation.setDuration(1500);
        breatheAlphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        breatheAlphaAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        breatheAlphaAnimation.start();

        return breatheAlphaAnimation;
    }

    /**
     * 中国国徽闪烁
     */
    public void startChinaIconAlphaAnimation() {
        mIvChinaIconLightView.setVisibility(View.VISIBLE);
        // Pulses between 0.2 and 0.8 alpha in 500 ms steps for 100 repeats, roughly 50 seconds,
        // unless cancelled sooner.
        mChinaIconAlphaAnimation = ObjectAnimator.ofFloat(mIvChinaIconLightView, "alpha", 0.2f, 0.8f, 0.2F);
        mChinaIconAlphaAnimation.setDuration(500);
        mChinaIconAlphaAnimation.setRepeatCount(100);
        mChinaIconAlphaAnimation.setInterpolator(new LinearInterpolator());
        mChinaIconAlphaAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        mChinaIconAlphaAnimation.start();
    }

    /**
     * 人像图标闪烁
     */
    public void startPeopleIconAlphaAnimation() {
        mIvPeopleIconLightView.setVisibility(View.VISIBLE);
        // Same timing as the emblem pulse, applied to the portrait icon.
        mPeopleIconAlphaAnimation = ObjectAnimator.ofFloat(mIvPeopleIconLightView, "alpha", 0.2f, 0.8f, 0.2F);
        mPeopleIconAlphaAnimation.setDuration(500);
        mPeopleIconAlphaAnimation.setRepeatCount(100);
        mPeopleIconAlphaAnimation.setInterpolator(new LinearInterpolator());
        mPeopleIconAlphaAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        mPeopleIconAlphaAnimation.start();
    }


    /**
     * 取消人像图标闪烁
     */
    public void cancelPeopleIconAlphaAnimation() {
        // Nulling the field makes a repeated cancel a no-op, and the start method creates a fresh
        // animator next time.
        if (mPeopleIconAlphaAnimation != null) {
            mPeopleIconAlphaAnimation.cancel();
            mPeopleIconAlphaAnimation = null;
        }
        mIvPeopleIconLightView.setVisibility(View.GONE);
    }

    public void cancelChinaIconAlphaAnimation() {
        if (mChinaIconAlphaAnimation != null) {
            mChinaIconAlphaAnimation.cancel();
            mChinaIconAlphaAnimation = null;
        }
        mIvChinaIconLightView.setVisibility(View.GONE);
    }

    /**
     * Also stops the tip-text pulse, because initIdCardRect starts both pulses together.
     */
    public void cancelCardAlphaAnimation() {
        if (mCardAlphaAnimation != null) {
            mCardAlphaAnimation.cancel();
            mCardAlphaAnimation = null;
        }
        if (null != mTipAlphaAnimation) {
            mTipAlphaAnimation.cancel();
            mTipAlphaAnimation = null;
        }
        mIbAnimalBreathView.setVisibility(View.GONE);
    }

    public void cancelToastTipAnimal() {
        if (mToastAnimation != null) {
            mToastAnimation.cancel();
            mToastAnimation = null;
        }
        mToastTip.setVisibility(View.GONE);
    }

    public void cancelMyToast() {
        mLayoutToast.setVisibility(View.GONE);
        cancelToastTipAnimal();
    }


    /**
     * Stops every hint animation and hides the views involved; called when a card is captured and
     * in finish.
     */
    public void removeAllAnimation() {
        cancelMyToast();
        cancelCardAlphaAnimation();
        cancelChinaIconAlphaAnimation();
        cancelPeopleIconAlphaAnimation();
    }

    /**
     * 开始动画
     */
    public void startToastTipAnimal() {
        mToastTip.setVisibility(View.VISIBLE);
        // 300 repeats of 500 ms keep the tip pulsing for about two and a half minutes unless it is
        // cancelled.
        mToastAnimation = ObjectAnimator.ofFloat(mToastTip, "alpha", 0.3f, 0.8f, 0.3F);
        mToastAnimation.setDuration(500);
        mToastAnimation.setRepeatCount(300);
        mToastAnimation.setInterpolator(new LinearInterpolator());
        mToastAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        mToastAnimation.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start of the whole session, used for the duration in reportResult.
        mStartTime = System.currentTimeMillis();
        Intent intent = getIntent();
        // When extras are missing, the defaults are landscape, no low-quality images, scene 0 and
        // null strings.
        if (intent != null) {
            isVertical = intent.getBooleanExtra("screen_vertical", false);
            isNeedJsImg = intent.getBooleanExtra("need_js_img", false);
            mOrderId = intent.getStringExtra("order_id");
            mOcrScene = intent.getIntExtra("ocr_scene_int", 0);
            mBizType = intent.getStringExtra("biz_type");
            mSourceId = intent.getStringExtra("source_id");
            mExtParamsStr = intent.getStringExtra("ext_params_str");
        }
        // The theme must be set before setContentView for the inflated views to use it.
        setTheme(R.style.idcard_cn_NoActionBarTheme);
        if (isVertical) {
            StatusBarCompat.compat(this, -1, 0xFFD9D9D9);
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            CommonUtils.setFullScreen(this);
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        setContentView(R.layout.activity_idcard_detect);
        bindView();
        // Clears any earlier low-quality images; they are set again only after a successful upload
        // with need_js_img.
        IDCardLauncher.setCredentials(null, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        dismissDialog(mDialog);
        // If a front is held for the flip, re-shows the flip dialog that onPause dismissed instead
        // of restarting the scan. If a back is held, the upload is running and nothing is
        // restarted.
        if (holdsScannedCard()) {
            if (mCardType == 1) {
                showTurnBackDialog();
            }
            return;
        }
        // Queued on the main handler, so initialisation runs after onResume returns; isResume is
        // checked again because onPause may come first.
        mIDCardHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isResume) {
                    initSDK();
                }
            }
        });
    }


    /**
     * A null dialog or one that is not showing is ignored.
     */
    public void dismissDialog(Dialog dialog) {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera and the decode thread on every pause; onResume starts them again
        // through initSDK, which reuses the detector once it is initialised.
        isResume = false;
        dismissDialog(mDialog);
        releaseCameraCarefully();
        releaseDecoderCarefully();
    }


    @Override
    public void finish() {
        dismissDialog(mDialog);
        // Animations stop before finishing, and reportResult runs after super.finish, so it reads
        // isDetectSuccess as the success path left it.
        removeAllAnimation();
        super.finish();
        reportResult();
    }


    @Override
    public void onDestroy() {
        // Cancels the license thread and drops queued handler messages and runnables, then
        // releases the camera, decoder and detector; any exception here is swallowed.
        super.onDestroy();
        try {
            if (null != mWarrantyThread) {
                mWarrantyThread.cancel();
            }
            if (null != mIDCardHandler) {
                mIDCardHandler.removeCallbacksAndMessages(null);
            }
            releaseCameraCarefully();
            releaseDecoderCarefully();
            if (null != mQualityAssessment) {
                mQualityAssessment.release();
            }
        } catch (Exception e) {

        }
    }

    /**
     * desc is ignored when hiding.
     */
    public void setProgressVisible(boolean isVisible, String desc) {
        if (isVisible) {
            mLlPbContainer.setVisibility(View.VISIBLE);
            mTvPbDesc.setText(desc);
        } else {
            mLlPbContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化检测框
     */
    public void initIdcardGuide() {
        // The same layout params object, taken from the camera, is given to the guide and to the
        // TextureView, so the preview and the guide cover the same area; in landscape both are
        // centred horizontally.
        RelativeLayout.LayoutParams layoutParam = mICamera.getLayoutParam(this);
        if (isVertical) {
            mIdcardGuide.setLayoutParams(layoutParam);
            mIdcardGuide.setDrawRect(true);
        } else {
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mIdcardGuideH.setLayoutParams(layoutParam);
            mIdcardGuideH.setDrawRect(true);
        }
        mTextureView.setLayoutParams(layoutParam);
    }

    /**
     * 判断相机是否打开成功，如果成功了开始预览
     */
    public synchronized void startPreview() {
        // A surface that returns after a stop starts no scan while a scanned card is held.
        if (holdsScannedCard()) {
            return;
        }
        // From API 23 the camera permission is checked at runtime; without it, the camera-fail
        // dialog is shown instead of opening the camera.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                setProgressVisible(false, "");
                showCameraFailDialog();
                return;
            }
        }

        // Both the surface callback and performScan call this method, and only a call that finds
        // the surface available and the SDK ready gets past these guards; isAlreadyStartPreview
        // stops a second opening.
        if (isAlreadyStartPreview || !isSurfaceAvailable) return;
        if (!isInitSDKSuccess) return;
        isAlreadyStartPreview = true;

        // A null result from openCamera gets the same dialog as a missing permission.
        if (null != mICamera.openCamera(this)) {
            setProgressVisible(false, "");
            initIdcardGuide();
            mICamera.startPreview(mTextureView.getSurfaceTexture());
            mICamera.setPreviewCallback(this);
            // Each new preview resets the detection state: no previous failure type and a fresh
            // five-second quiet period for hints.
            lastFailType = IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_UNKNOWN;
            mBeginTime = System.currentTimeMillis();
            isCanDetected = true;
            // Deferred through the TextureView's message queue, so it runs after this call returns
            // and the layout params set in initIdcardGuide can take effect before the guide
            // positions are read.
            mTextureView.post(new Runnable() {
                @Override
                public void run() {
                    initIdCardRect();
                }
            });
            // A new thread is made after each release; the isAlive check keeps a running thread
            // from being started again.
            if (null == mDecoder) {
                mDecoder = new DecodeThread();
            }
            if (!mDecoder.isAlive()) {
                mDecoder.start();
            }
        } else {
            setProgressVisible(false, "");
            showCameraFailDialog();
        }
    }

    public void initIdCardRect() {
        // Camera frames arrive in landscape, and in portrait the decode thread rotates them, so
        // the ROI uses swapped sizes. For example, with a 1920x1080 camera size, a portrait ROI is
        // computed against a width of 1080 and a height of 1920.
        int width = mICamera.cameraWidth;
        int height = mICamera.cameraHeight;
        if (isVertical) {
            width = mICamera.cameraHeight;
            height = mICamera.cameraWidth;
        }
        RectF finalRect;
        if (isVertical) {
            finalRect = mIdcardGuide.getPosition();
        } else {
            finalRect = mIdcardGuideH.getPosition();
        }
        // The guide position is multiplied by the frame width and height, so it is read as
        // fractions of the frame. For example, a left of 0.1 on a 1080-wide frame gives 108.
        mRoi = new Rect();
        mRoi.left = (int) (finalRect.left * width);
        mRoi.top = (int) (finalRect.top * height);
        mRoi.right = (int) (finalRect.right * width);
        mRoi.bottom = (int) (finalRect.bottom * height);
        // Edges move inward to even coordinates: left and top round up, and right and bottom round
        // down, so the region can only shrink. A left of 131 becomes 132, and a right of 951
        // becomes 950.
        if (!isEven(mRoi.left)) {
            mRoi.left++;
        }
        if (!isEven(mRoi.top)) {
            mRoi.top++;
        }
        if (!isEven(mRoi.right)) {
            mRoi.right--;
        }
        if (!isEven(mRoi.bottom)) {
            mRoi.bottom--;
        }
        if (isVertical) {
            mRectScreen = mIdcardGuide.getScreenPosition();
        } else {
            mRectScreen = mIdcardGuideH.getScreenPosition();
        }

        // Screen size of the guide. The animation views are made offset pixels larger and moved up
        // by half the offset, so they extend offset/2 beyond the guide on every side while centred
        // horizontally.
        int rectWidth = (int) (mRectScreen.right - mRectScreen.left);
        int rectHeight = (int) (mRectScreen.bottom - mRectScreen.top);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mIbAnimalOneView.getLayoutParams());
        int offset = (int) this.getResources().getDimension(R.dimen.idcard_check_rect_big_offset);
        params.width = rectWidth + offset;
        params.height = rectHeight + offset;
        params.topMargin = (int) mRectScreen.top - offset / 2;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIbAnimalOneView.setVisibility(View.VISIBLE);
        mIbAnimalBreathView.setVisibility(View.VISIBLE);
        mIbAnimalOneView.setLayoutParams(params);
        mIbAnimalBreathView.setLayoutParams(params);
        // The emblem and portrait glow icons share these params, so their flashes line up with the
        // frame.
        mIvChinaIconLightView.setLayoutParams(params);
        mIvPeopleIconLightView.setLayoutParams(params);

        // In portrait the hint text fills the space below the guide view; in landscape the title
        // bar is stretched to fill the space above the guide rectangle.
        if (isVertical) {
            mTvMegviiTips.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.height = mRlRootView.getHeight() - mIdcardGuide.getHeight();
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mTvMegviiTips.setLayoutParams(params3);
        } else {
            mTvMegviiTipsH.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.height = (int) mRectScreen.top;
            mTitleBarH.setLayoutParams(params3);
        }

        // The pulsing tip sits offset pixels below the guide in portrait; in landscape it fills
        // the space from the guide's bottom to the root's bottom.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isVertical) {
            params4.topMargin = (int) (mRectScreen.bottom + offset);
        } else {
            params4.height = (int) (mRlRootView.getHeight() - mRectScreen.bottom);
            params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        mTvTipText.setLayoutParams(params4);
        mTvTipText.setGravity(Gravity.CENTER);

        // The toast, the success icon and the progress box are centred on the vertical middle of
        // the enlarged frame, topMargin + height / 2. The toast subtracts a fixed padding, the
        // icon half its height, and the progress box half its current height. For example, a
        // topMargin of 200 and a height of 400 put the middle at 400.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(mLayoutToast.getLayoutParams());
        params2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params2.topMargin = params.topMargin + params.height / 2 - (int) this.getResources().getDimension(R.dimen.idcard_check_toast_text_padding_height);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLayoutToast.setLayoutParams(params2);

        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(mIvIconSuccess.getLayoutParams());
        params6.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params6.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params6.topMargin = params.topMargin + params.height / 2 - (int) this.getResources().getDimension(R.dimen.idcard_icon_success_height) / 2;
        params6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIvIconSuccess.setLayoutParams(params6);

        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params5.topMargin = params.topMargin + params.height / 2 - mLlPbContainer.getHeight() / 2;
        params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLlPbContainer.setLayoutParams(params5);

        // Both pulses start here, and cancelCardAlphaAnimation stops them together.
        mTvTipText.setText(this.getResources().getString(R.string.idcard_tip_rect_first_tip));

        mTipAlphaAnimation = startBreatheAlphaAnimation(mTvTipText);
        mCardAlphaAnimation = startBreatheAlphaAnimation(mIbAnimalBreathView);
    }

    /** The front is kept while the flip prompt waits, and the back while the upload runs. */
    private boolean holdsScannedCard() {
        // For example, after the front succeeds, mFrontImg is set and mCardType is 1, so this is
        // true; once the flip dialog sets mCardType to 2 with no back yet, it is false and
        // scanning can resume.
        return mFrontImg != null && (mCardType == 1 || mBackImg != null);
    }

    public boolean isEven(int number) {
        // An odd negative number gives -1 here, so it is also treated as odd.
        return number % 2 == 0 ? true : false;
    }

    public void showCameraFailDialog() {
        // No dialog is shown on an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mDialog = new CommonDialog.PermissionDialog(this)
                .setTitle("后置摄像头打开失败")
                .setMessage("1.请在设置中开启应用的\"相机\"权限\n"
                        + "2.请确保后置摄像头正常可用\n"
                        + "3.请检查相机有无被占用")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the settings screen cannot be opened, the activity ends instead of
                        // staying on the dialog.
                        try {
                            SettingsLauncher.openSettings(getCrtActivity());
                        } catch (Exception e) {
                            getCrtActivity().toastShort("未知异常，无法跳转设置页面！");
                            getCrtActivity().finish();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back dismisses the dialog and finishes the activity, because the dialog
                        // itself is not cancelable.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            getCrtActivity().finish();
                            return true;
                        }
                        return false;
                    }
                })
                .setCancelable(false)
                .create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The result code and report event tell the caller that the camera failed.
        setResult(90110002);
        report("IDCardIdentify_Camera_OpenFail");
    }


    /**
     * 图片检测结果
     *
     * @param resultType 结果类型
     */
    public void showFailToast(IDCardQualityResult.IDCardResultType resultType) {
        try {
            long time = System.currentTimeMillis();
            //开始检测后5秒内不提示
            if (time - mBeginTime <= 5000) {
                return;
            }
            //500毫秒最多提示一次
            if (time - toastTime < 500) {
                return;
            }
            // A repeat of the same type extends the current run: firstTime is fixed on the first
            // repeat, and lastTime moves to now, since lastTime + (time - lastTime) equals time.
            // isFirstToast is never set back to true, so every later run starts from the
            // change-of-type branch below.
            if (resultType == lastFailType) {
                isTheSameError = true;
                if (isFirstToast) {
                    firstTime = time;
                    lastTime = time;
                    isFirstToast = false;
                } else {
                    lastTime = lastTime + (time - lastTime);
                }

            } else { //不同错误提示，立即改变
                // A new type restarts the run. If a hint is still showing, this call only hides it
                // and records the type; the next call, at least 500 ms later, treats that type as
                // a repeat and shows its text.
                isTheSameError = false;
                lastTime = firstTime = time;
                if (isMyToastShown()) {
                    lastFailType = resultType;
                    cancelMyToast();
                    toastTime = time;
                    return;
                }
            }

            // For example, a run that began at firstTime 6600 and repeats at 9000 gives 2400 >
            // 2000, so the pulsing tip, the matching side icon and an autofocus start once.
            // canShowAnimal stays false until a run shorter than two seconds cancels them.
            if (lastTime - firstTime > 2 * 1000) { //同一个错误2s 后 开始动画提示
                if (canShowAnimal) {
                    canShowAnimal = false;
                    startToastTipAnimal();

                    if (resultType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NEEDFRONT) {
                        //发光人像图标闪烁
                        startPeopleIconAlphaAnimation();
                    } else if (resultType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NEEDBACK) {
                        //国徽闪烁
                        startChinaIconAlphaAnimation();
                    }

                    if (mICamera != null) {
                        mICamera.autoFocus();
                    }
                }
            } else {
                canShowAnimal = true;
                cancelToastTipAnimal();
                cancelPeopleIconAlphaAnimation();
                cancelChinaIconAlphaAnimation();
            }
            // A repeated type shows a hint that stays until it is hidden elsewhere; a new type
            // shows a hint that hides itself after one second. Empty text shows nothing and leaves
            // toastTime unchanged.
            lastFailType = resultType;
            String text = ModelUtil.errorType2HumanStr(resultType, getApplicationContext());
            if (!"".equals(text)) {
                if (isTheSameError) {
                    showMyToast(text, false);
                } else {
                    showMyToast(text, true);
                }
                toastTime = System.currentTimeMillis();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示动画
     */
    public void showIcon() {
        mIbAnimalOneView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏动画
     */
    public void dismissIcon() {
        mIbAnimalOneView.setVisibility(View.GONE);
    }

    /**
     * 判断我的自定义弹出框是否显示中
     */
    public boolean isMyToastShown() {
        if (mLayoutToast.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示我的自定义弹出框
     */
    public void showMyToast(String msg, boolean istoShort) {
        // A visible hint is never replaced here, so new text must wait until the current hint is
        // hidden.
        if (!isMyToastShown()) {
            mLayoutToast.setVisibility(View.VISIBLE);
            mToastTitle.setText(msg);
            if (istoShort) {
                // The Timer thread only waits; the hide runs on the UI thread because it changes
                // views.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        LxIDCardDetectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelMyToast();
                            }
                        });
                    }
                }, 1000);
            }
        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // One of the two triggers for startPreview; the other is performScan once the SDK is
        // ready.
        isSurfaceAvailable = true;
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Closes the camera directly; with isSurfaceAvailable false, startPreview cannot reopen it
        // until the surface returns.
        isSurfaceAvailable = false;
        mICamera.closeCamera();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // offer does not block: if the one-slot queue still holds an unprocessed frame, this frame
        // is dropped, so this callback never waits on detection.
        if (isCanDetected) {
            mFrameDataQueue.offer(data);
        }
    }

    /**
     * 初始化sdk
     */
    public void initSDK() {
        // The progress box is shown on every call; it is hidden again on failure, on a camera
        // problem, or once the preview starts.
        setProgressVisible(true, "初始化中");
        // After the first success, the license and model are not checked again and scanning
        // restarts directly.
        if (isInitSDKSuccess) {
            performScan();
            return;
        }
        //如果已经有在runing 的内存授权就不用在进行授权
        if (mWarrantyThread != null && mWarrantyThread.isRunning()) {
            return;
        }

        // The callbacks act only while the activity is resumed and alive; a result that arrives
        // after onPause is ignored, and the next onResume runs initSDK again unless a scanned card
        // is held.
        mWarrantyThread = new LicenseCheckThread(this, new LicenseCheckThread.LicenseCallback() {
            @Override
            public void onFail() {
                isInitSDKSuccess = false;
                if (getCrtActivity().isResume && !getCrtActivity().isFinishing() && !getCrtActivity().isDestroyed()) {
                    setProgressVisible(false, "");
                    showLicenseFailDialog();
                    setResult(90110004);
                    report("IDCardIdentify_SDK_AuthFail");
                    IDCardLauncher.reportMessage("IDCardIdentify_SDK_AuthFail");
                }
            }

            @Override
            public void onSuccess() {
                if (getCrtActivity().isResume && !getCrtActivity().isFinishing() && !getCrtActivity().isDestroyed()) {

                    // The detector is built once and initialised from the raw model resource; if
                    // init returns false, the failure dialog ends the flow instead of scanning.
                    if (!isInitSDKSuccess) {
                        if (null == mQualityAssessment) {
                            mQualityAssessment = new IDCardQualityAssessment.Builder()
                                    .setIsIgnoreShadow(false)
                                    .setIsIgnoreHighlight(false)
                                    .build();
                        }
                        isInitSDKSuccess = mQualityAssessment.init(getCrtActivity(), ModelUtil.readModel(getCrtActivity(), R.raw.meg_idcard));
                    }
                    if (!isInitSDKSuccess) {
                        dismissDialog(mDialog);
                        showInitFailDialog();
                        return;
                    }
                    performScan();
                }
            }
        });
        mWarrantyThread.start();
    }


    public void showInitFailDialog() {
        setProgressVisible(false, "");
        mDialog = new CommonDialog.PermissionDialog(this)
                .setMessage("检测器初始化失败")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            getCrtActivity().finish();
                            return true;
                        }
                        return false;
                    }
                })
                .setCancelable(false)
                .create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        setResult(90110005);
        report("IDCardIdentify_SDK_InitFail");
        IDCardLauncher.reportMessage("IDCardIdentify_SDK_InitFail");
    }


    @Override
    public void onClick(View v) {
        // The back buttons cancel; taps on the guide or the preview only refocus the camera.
        int i = v.getId();
        if (i == R.id.rl_megvii_idcard_cn_back || i == R.id.rl_megvii_idcard_cn_back_h) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (i == R.id.scan_cn_layout_guide || i == R.id.scan_cn_layout_guide_h || i == R.id.tv_scan_surface) {
            if (mICamera != null) {
                mICamera.autoFocus();
            }
        }
    }

    /**
     * 释放相机
     */
    public void releaseCameraCarefully() {
        // isAlreadyStartPreview is cleared in finally, so startPreview can open the camera again
        // even if closing threw.
        try {
            if (mICamera != null) {
                mICamera.closeCamera();
            }
        } catch (Exception e) {
            IDCardLauncher.logError(TAG, "releaseCameraCarefully----->", e);
        } finally {
            isAlreadyStartPreview = false;
        }
    }

    /**
     * 释放线程
     */
    public void releaseDecoderCarefully() {
        try {
            // Clears the queue, sets the finish flag and interrupts the blocked take so run exits,
            // then waits with join. Nulling the field makes startPreview build a new thread. When
            // called from the PROCESS_IMAGE message, join holds the main thread until the decode
            // thread has returned from handleSuccess.
            if (null != mFrameDataQueue) {
                mFrameDataQueue.clear();
            }
            if (null != mDecoder) {
                mDecoder.setHasSuccess(true);
                mDecoder.interrupt();
                mDecoder.join();
            }
        } catch (Exception e) {
            IDCardLauncher.logError(TAG, "releaseDecoderCarefully----->", e);
        } finally {
            mDecoder = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with whatever result was last set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart point for every scan: after SDK init, after the flip dialog and after a failure
     * dialog. The side is refreshed before the preview starts, so the decode thread checks the
     * right side.
     */
    public void performScan() {
        refreshSide();
        startPreview();
    }

    public void refreshSide() {
        // 1 selects the front; any other value selects the back.
        if (mCardType == 1) {
            mSide = IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT;
            mIbAnimalOneView.setBackgroundResource(R.mipmap.bg_people_icon);
            if (isVertical) {
                mTvMegviiTips.setText(getResources().getString(R.string.idcard_cn_tips_face));
            } else {
                mTvMegviiTipsH.setText(getResources().getString(R.string.idcard_cn_tips_face));
            }
        } else {
            mSide = IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
            mIbAnimalOneView.setBackgroundResource(R.mipmap.bg_china_icon);
            if (isVertical) {
                mTvMegviiTips.setText(getResources().getString(R.string.idcard_cn_tips_emblem));
            } else {
                mTvMegviiTipsH.setText(getResources().getString(R.string.idcard_cn_tips_emblem));
            }
        }
        // Hides the match line that setBlueLine turned on when the previous side succeeded.
        if (isVertical) {
            mIdcardGuide.setDrawMatchLine(false);
        } else {
            mIdcardGuideH.setDrawMatchLine(false);
        }
    }

    /**
     * Runs on the main looper, so the decode thread and the network failure callback can change
     * views through it; messages are handled in the order they are sent.
     */
    @SuppressLint("HandlerLeak")
    public class IDCardHandler extends Handler {

        public final int TOAST = 1;
        public final int PROCESS_IMAGE = 2;
        public final int PROCESS_IMAGE_FAIL = 3;
        public final int FRONT_TO_BACK = 4;

        public IDCardHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity ends are dropped.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case TOAST:
                    toastShort((String) msg.obj);
                    break;
                case PROCESS_IMAGE:
                    // handleSuccess sends this first: it shows the match line, stops hints, and
                    // releases the camera and decoder before the capture is processed.
                    setBlueLine();
                    removeAllAnimation();
                    releaseCameraCarefully();
                    releaseDecoderCarefully();
                    setProgressVisible(true, "正在识别");
                    break;
                case PROCESS_IMAGE_FAIL:
                    dismissDialog(mDialog);
                    // A missing or empty message falls back to a generic scan-failed text.
                    Bundle bd = msg.getData();
                    String content = "";
                    if (bd != null) {
                        content = bd.getString("content");
                    }
                    if (TextUtils.isEmpty(content)) {
                        content = "扫描失败，请重试";
                    }
                    setProgressVisible(false, "");
                    showProcessFailDialog(content);
                    break;
                case FRONT_TO_BACK:
                    // Sent after PROCESS_IMAGE, so the camera is already released when the flip
                    // dialog appears.
                    dismissDialog(mDialog);
                    setProgressVisible(false, "");
                    showTurnBackDialog();
                    isCanDetected = false;
                    break;
                default:
                    break;
            }
        }

    }

    public void setBlueLine() {
        if (isVertical) {
            mIdcardGuide.setDrawMatchLine(true);
        } else {
            mIdcardGuideH.setDrawMatchLine(true);
        }
    }

    /**
     * 解码线程，算法检测质量和进行dectect都执行在这里
     */
    public class DecodeThread extends Thread {

        /**
         * Ends the loop when true; a release sets it to true, and each assessed frame sets it to
         * that frame's validity through mDecoder.
         */
        public boolean mHasFinished = false;

        public void setHasSuccess(boolean hasFinished) {
            this.mHasFinished = hasFinished;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    /*获取摄像头数据*/
                    byte[] data = mFrameDataQueue.take();
                    // take blocks until a frame arrives; an interrupt from releaseDecoderCarefully
                    // ends the wait with InterruptedException, which the catch below ignores.
                    if (data == null) {
                        return;
                    }
                    // Checked after waking, so a frame taken during a release or shutdown is not
                    // assessed.
                    if (mHasFinished || isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (!isCanDetected) {
                        continue;
                    }
                    /*屏幕方向与相机方向不一致时，旋转图片*/
                    mImageWidth = mICamera.cameraWidth;
                    mImageHeight = mICamera.cameraHeight;
                    mImgData = RotateUtil.rotate(data, mImageWidth, mImageHeight, mICamera.getCameraAngle(getCrtActivity()));
                    if (isVertical) {//相机默认是横屏的，竖屏时需要宽高互换
                        mImageWidth = mICamera.cameraHeight;
                        mImageHeight = mICamera.cameraWidth;
                    }
                    // getQuality receives the rotated frame in the orientation's width and height,
                    // with mRoi as the region and mSide as the expected side; a null result simply
                    // waits for the next frame.
                    IDCardQualityResult result = mQualityAssessment.getQuality(mImgData, mImageWidth, mImageHeight, mSide, mRoi);

                    if (result == null) {
                        continue;
                    }

                    boolean isSuccess = result.isValid();
                    mDecoder.setHasSuccess(isSuccess);
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // Success ends the loop after handleSuccess returns, so each thread produces
                    // at most one capture.
                    if (isSuccess) {
                        handleSuccess(result);
                        break;
                    } else {
                        handleFail(result);
                    }
                }
            } catch (final Throwable e) {
                // An interrupt comes from a normal release and ends the thread silently; any other
                // error is shown as a toast, recorded with its result code, and ends the activity.
                if (!(e instanceof InterruptedException)) {
                    IDCardLauncher.logError(TAG, "decode", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastShort(e.getMessage());
                            setResult(90110008);
                            finish();
                        }
                    });
                }
            }
        }

        /**
         * Called on the decode thread; all view work is posted to the UI thread.
         */
        public void handleFail(final IDCardQualityResult result) {
            // 在UI线程 callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    IDCardQualityResult.IDCardResultType resultType = result.idCardResultType;
                    // These failure types hide the side icon and any other type shows it; the hint
                    // logic then runs for every type.
                    if (resultType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NONE ||
                            resultType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTINBOUND ||
                            resultType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTCLEAR ||
                            resultType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT ||
                            resultType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_HAVESHADOW ||
                            resultType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_CONVERT) {
                        dismissIcon();
                    } else {
                        showIcon();
                    }
                    showFailToast(resultType);
                }
            });
        }


        /**
         * Runs on the decode thread. With mCardType 1, the encoded front is stored and
         * FRONT_TO_BACK is sent without any upload; with mCardType 2, the back is stored and both
         * sides are uploaded.
         */
        public void handleSuccess(final IDCardQualityResult result) {
            // Sent before cropping and encoding, so the UI stops the scan and shows progress
            // first.
            mIDCardHandler.sendEmptyMessage(mIDCardHandler.PROCESS_IMAGE);

            // 截取身份证图片
            Bitmap bitmap = result.croppedImageOfIDCard();

            // nullity validate
            if (bitmap == null) {
                sendFailMsg("图片截取失败，请重试");
                setResult(90110007);
                report("IDCardIdentify_IMG_CutFail");
                return;
            }

            // do base64
            String base64Image = null;
            // The same crop is encoded twice, at quality 70 for the upload and at quality 25 for
            // the credentials; an exception leaves that string null.
            try {
                base64Image = Base64Util.encode(BitmapUtil.compressToJpeg(bitmap, 70));
            } catch (Exception e) {
                IDCardLauncher.logError(TAG, "process rawImg", e);
            }
            String jsImage = null;
            try {
                jsImage = Base64Util.encode(BitmapUtil.compressToJpeg(bitmap, 25));
            } catch (Exception e) {
                IDCardLauncher.logError(TAG, "process jsImage", e);
            }
            // The bitmap is recycled only after both encodings are finished.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // do network
            if (TextUtils.isEmpty(base64Image)
                    || TextUtils.isEmpty(jsImage)) {
                // A failed encoding aborts the capture with the failure dialog. Neither stored
                // side is updated, so the dialog's retry scans the same side again.
                sendFailMsg("图片编码失败，请重试");
                setResult(90110003);
                report("IDCardIdentify_IMG_EncodeFail");
                return;
            }

            // Returning here keeps the front until the flip dialog moves the scan to the back.
            if (mCardType == 1) {
                mFrontImg = base64Image;
                mJSFrontImg = jsImage;
                mIDCardHandler.sendEmptyMessage(mIDCardHandler.FRONT_TO_BACK);
                return;
            } else {
                mBackImg = base64Image;
                mJSBackImg = jsImage;
            }

            String sceneType = null;
            if (mOcrScene != 0) {
                sceneType = "" + mOcrScene;
            }
            final UploadIDCardBean bean = new UploadIDCardBean(mFrontImg, mBackImg, mOrderId, sceneType, mBizType, mSourceId);

            try {

                // Extra parameters are optional: a malformed string is logged, and the upload
                // proceeds without them.
                if (!TextUtils.isEmpty(mExtParamsStr)) {
                    bean.ext_params = new com.google.gson.JsonParser()
                            .parse(mExtParamsStr)
                            .getAsJsonObject();
                }
            } catch (Throwable e) {
                Logger.logError("idCardScan", "ext_params", e);
            }
            NetworkRequests.request(new CheckCallback<IDCardBean>() {
                @Override
                public void onSuccess(IDCardBean data) {
                    // Shows the success icon, then finishes 200 ms later with the name, citizenId,
                    // creditFront and creditBack copied from the response; a null response still
                    // finishes with an empty IDCardBean.
                    setProgressVisible(false, "");
                    mIvIconSuccess.setVisibility(View.VISIBLE);
                    mIDCardHandler.postDelayed(new Runnable() {//等200ms 显示成功图片
                        @Override
                        public void run() {
                            if (!isFinishing() && !isDestroyed()) {
                                if (isNeedJsImg) {
                                    IDCardLauncher.setCredentials(mJSFrontImg, mJSBackImg);
                                }
                                Intent intent = new Intent();
                                IDCardBean msg = new IDCardBean();
                                if (data != null) {
                                    msg.citizenId = data.citizenId;
                                    msg.creditBack = data.creditBack;
                                    msg.creditFront = data.creditFront;
                                    msg.name = data.name;
                                }
                                isDetectSuccess = true;
                                intent.putExtra("id_card_msg", msg);
                                setResult(RESULT_OK, intent);
                                report("IDCardIdentify_Server_IdentifySuccess");
                                finish();
                            }
                        }
                    }, 200);
                }

                @Override
                public void onFailed(NetworkException e) {
                    Logger.logError("idCardScan", "onFailed", e);
                    setProgressVisible(false, "");
                    // Any server failure clears both sides, so the retry in the failure dialog
                    // starts again from the front.
                    mCardType = 1;
                    mFrontImg = null;
                    mBackImg = null;
                    mJSFrontImg = null;
                    mJSBackImg = null;
                    // Two specific error codes show the server's message, the second prefixed with
                    // its code. A response whose code is not OK shows the response code with a
                    // network hint, and other failures show the error code with a generic text.
                    if (e.getErrorCode() == 16194218) {
                        sendFailMsg(e.getMessage());
                    } else if (e.getErrorCode() == 1007) {
                        sendFailMsg("[" + e.getErrorCode() + "]" + e.getMessage());
                    } else if (!e.isResponseCodeOk()) {
                        sendFailMsg("[" + e.getErrorResponseCode() + "]网络异常，请重试");
                    } else {
                        sendFailMsg("[" + e.getErrorCode() + "]扫描失败，请重试");
                    }
                    setResult(90110006);
                    report("IDCardIdentify_Server_IdentifyFail");
                }
            }, bean, IDCardBean.class);
        }

        /**
         * Called from the decode thread and from the network callback; the text travels in the
         * Bundle under "content", which handleMessage reads.
         */
        public void sendFailMsg(String content) {
            Bundle bd = new Bundle();
            bd.putString("content", content);
            Message msg = mIDCardHandler.obtainMessage();
            msg.what = mIDCardHandler.PROCESS_IMAGE_FAIL;
            msg.setData(bd);
            mIDCardHandler.sendMessage(msg);
        }

    }

    /**
     * Confirm retries the current side through performScan; back finishes the activity.
     */
    public void showProcessFailDialog(String content) {
        mDialog = new CommonDialog.PermissionDialog(getCrtActivity())
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().performScan();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            getCrtActivity().finish();
                            return true;
                        }
                        return false;
                    }
                })
                .setCancelable(false)
                .create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }


    /**
     * Retry runs initSDK again, which starts a new license check unless the previous one is still
     * running.
     */
    public void showLicenseFailDialog() {
        mDialog = new CommonDialog.PermissionDialog(getCrtActivity())
                .setMessage("授权失败，请核准手机系统时间，保持网络畅通！")
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().initSDK();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().finish();
                    }
                })
                .create();
        mDialog.show();
    }


    /**
     * The only path to the back side: confirm sets mCardType to 2 before performScan, so
     * refreshSide picks the back and holdsScannedCard turns false.
     */
    public void showTurnBackDialog() {
        mDialog = new CommonDialog.PermissionDialog(getCrtActivity())
                .setMessage("正面扫描完成，请继续扫描身份证反面")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCardType = 2;
                        getCrtActivity().performScan();
                    }
                })
                .setCancelable(false)
                .create();
        mDialog.show();

    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Summary sent on every finish: the outcome, the orientation and the milliseconds since
     * onCreate.
     */
    public void reportResult() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("result", isDetectSuccess ? "success" : "fail");
            jo.put("screenVertical", isVertical);
            jo.put("time", (System.currentTimeMillis() - mStartTime));
        } catch (Exception e) {
            IDCardLauncher.logError(TAG, "", e);
            IDCardLauncher.reportThrowable(e);
        }
        IDCardLauncher.reportJson(jo);
    }

    /**
     * Sends one named event as detail_info; a JSON error is logged and the object is sent as it
     * stands.
     */
    public void report(String detail) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("detail_info", detail);
        } catch (JSONException e) {
            IDCardLauncher.logError(TAG, "", e);
            IDCardLauncher.reportThrowable(e);
        }
        IDCardLauncher.reportJson(jo);
    }
}
