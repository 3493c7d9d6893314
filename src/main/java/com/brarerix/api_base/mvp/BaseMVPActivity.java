/*
 * Base activity for MVP screens. onCreate builds the presenter from the subclass's second type
 * argument by reflection and attaches this activity to it. It then sets a shared root layout (a
 * top bar plus a frame that receives the subclass layout) and calls the subclass hooks in a fixed
 * order: getBundle, status bar, layout, orientation, content, top bar, initView, initData,
 * initListener. As the BaseView, the activity derives per-request tags from one base tag, which
 * onDestroy hands to RetrofitManager.cancel along with detaching the presenter. The picture,
 * attachment and result helpers keep one pending listener of each kind in fields, so a second call
 * before the first result replaces the earlier listener.
 */
package com.brarerix.api_base.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.base.BaseGlideEngine;
import com.brarerix.api_base.common.ModuleSelect;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.listener.BaseOnActivityResultListener;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.network.RetrofitManager;
import com.brarerix.api_base.network.loading.LoadingDialogLoader;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类, MVP模式
 * 此处 `V`继承`BaseView`, `T`继承`BasePresenterImpl`是为了避免在相关调用处频繁的进行强转
 * 通过泛型的确定, 来确保绑定的View与Presenter之间的关系正确向
 */
public abstract class BaseMVPActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView  {

    /**
     * Refilled from the solution_version_name string array on every standardStatus call, and read
     * only there.
     */
    private String[] versionList;

    /**
     * Bound in initTopBar, so getTopBarView returns null until onCreate reaches that step. It
     * stays null if onCreate returned early after validateAppStatus.
     */
    private TopBarView mTopBarView;

    /**
     * Created by getInstance from the second type argument. It is null when the direct superclass
     * is not parameterized or instantiation fails, which is why every use checks it.
     */
    public T mPresenter;

    /**
     * 请求数据TAG, 通过其实现发送请求与对应的取消逻辑
     */
    private final String netTag = toString();

    /**
     * Incremented before each getNetTag result and never reset, so the first tag ends in 1, the
     * second in 2, and so on.
     */
    private int netRequestCount = 0;

    /**
     * Pending callback for selectAttachment, called from onActivityResult under request code 99.
     * It remains set after being called.
     */
    private BaseOnCommonListener<List<BaseFileModel>> mOnFileSelectListener;

    /**
     * Pending callback for selectAttachmentForWebView, called under request code 999 with the
     * chosen Uri, or with null when the result is not RESULT_OK.
     */
    private BaseOnCommonListener<Uri> mOnFileSelectWebViewListener;

    /**
     * Listener for the next mLauncher result. The launcher callback clears it only after
     * delivering a RESULT_OK result; a canceled result leaves it in place until the next start
     * call overwrites it.
     */
    private BaseOnActivityResultListener mOnActivityResultListener;

    /**
     * 轻量级的调用其他Activity的方法, 并不过多的涉及数据的获取, 在回调中获取数据
     * 结果为RESULT_OK时回调监听, 回调后清除监听
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The launcher is registered in a field initializer, that is, during construction,
                // which satisfies the AndroidX rule that registration happen before the activity
                // starts. A null result or any code other than RESULT_OK falls through without
                // calling or clearing the listener.
                if(mOnActivityResultListener != null) {
                    if (result != null) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            mOnActivityResultListener.onResult(result.getData());

                            // After delivery the listener is gone, so each later launch must
                            // supply its own listener.
                            mOnActivityResultListener = null;
                        }
                    }
                }
            });

    /**
     * @desc 标题文字
     */
    protected abstract String setTopBarTitle();

    /**
     * The presenter is attached before getBundle, so getBundle can already use mPresenter. The
     * base layout must be set before initContentView and initTopBar look up its views.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app is judged force-killed, the activity is already finishing and no presenter,
        // layout or hook is set up. mPresenter stays null, which onDestroy tolerates.
        if(validateAppStatus()){
            return;
        }

        // Index 1 selects T, the presenter type, out of the subclass's <V, T> arguments.
        mPresenter = (T) getInstance(this, 1);
        if(mPresenter != null) {
            // The cast to V is unchecked; it relies on the subclass implementing its own view
            // interface V.
            mPresenter.attachView((V) this);
        }

        //获取Bundle参数
        getBundle();

        //状态栏设置
        setStatusBar();

        //设置根布局
        setContentView(R.layout.base_activity_base_layout);

        //横竖屏设置
        initOrientation();

        //加载子类布局
        initContentView();

        //TopBar需要在initView之前初始化, 防止在initView()中使用TopBar为null
        initTopBar();

        initView();

        initData();

        initListener();

    }

    //app保护
    private boolean validateAppStatus(){
        // STATUS_FORCE_KILLED is the status this check treats as needing a restart from the splash
        // screen. The current activity is then finished instead of built.
        if(BaseApplication.getInstance().mAppStatus == BaseApplication.STATUS_FORCE_KILLED){

            LogUtils.dTag("异常回收检测",getClass().getName());

            protectApp();

            // true tells onCreate to stop right after super.onCreate.
            return true;
        }
        return false;
    }

    //app保护代码
    private void protectApp() {
        // Restarts at the splash activity chosen by ModuleSelect in a fresh task (CLEAR_TASK with
        // NEW_TASK drops the existing back stack), then finishes this activity. Exceptions are
        // only printed.
        try{
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The deep link is copied from the launching intent before the start, so it survives
            // the restart.
            appendDeepLinkToIntent(intent, getIntent());
            // This overload routes through mLauncher with a null listener, so no result from the
            // splash screen is handled.
            startActivity(intent, ModuleSelect.selectSplashActivity());
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Takes the link from the source intent's data Uri, falling back to its deep_link_uri string
     * extra. It writes the link to the target both as data and as that extra, so the next activity
     * finds it either way. Nothing is copied when neither is present or the extra is empty.
     */
    private void appendDeepLinkToIntent(Intent target, Intent source) {
        if (target == null || source == null) {
            return;
        }
        android.net.Uri uri = source.getData();
        if (uri == null) {
            String deepLinkUri = source.getStringExtra("deep_link_uri");
            if (!android.text.TextUtils.isEmpty(deepLinkUri)) {
                uri = android.net.Uri.parse(deepLinkUri);
            }
        }
        if (uri == null) {
            return;
        }
        target.setData(uri);
        target.putExtra("deep_link_uri", uri.toString());
    }

    /**
     * Inflates the subclass layout with a null parent, so layout_* attributes on its root are
     * ignored and the frame's default layout params apply when it is added.
     */
    private void initContentView() {
        FrameLayout activityContentView = findViewById(R.id.activity_base_content);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        activityContentView.addView(contentView);
    }

    /**
     * Sets the title from the subclass and makes the left icon finish the activity. Subclasses can
     * adjust the bar later through getTopBarView.
     */
    private void initTopBar() {
        mTopBarView = findViewById(R.id.activity_base_layout_topBar);

        mTopBarView.title(setTopBarTitle()).leftIcon(view -> finish());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Casts the base layout's activity_base_layout view to LinearLayout without a check, and
     * colors that view rather than the subclass content.
     */
    protected void setBackground(@ColorInt int color) {
        ((LinearLayout) findViewById(R.id.activity_base_layout)).setBackgroundColor(color);
    }

    /**
     * <item name="android:windowIsTranslucent">true</item>使用透明主题或者dialog主题时会引发Only fullscreen activities can request orientation
     * 故重新方法bug修复
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The request is dropped only on API level O exactly and only for translucent or floating
        // windows. Every other request goes to the framework.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads the window style attributes through the internal R.styleable.Window array and asks the
     * hidden static ActivityInfo.isTranslucentOrFloating about them, both by reflection. Any
     * exception yields false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            @SuppressLint("PrivateApi")
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray typedArray = obtainStyledAttributes(styleableRes);
            @SuppressLint("DiscouragedPrivateApi")
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The method is static, hence the null receiver.
            isTranslucentOrFloating = (boolean) m.invoke(null, typedArray);
            typedArray.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
    /**
     * Lays content out behind a transparent status bar: LAYOUT_STABLE plus LAYOUT_FULLSCREEN let
     * the view extend under the bar, and StatusUtils then sets the status text color with true. It
     * runs before setContentView because it only touches window flags.
     */
    private void setStatusBar(){
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        StatusUtils.changeStatusTextColor(this, true);
    }

    /**
     * 横竖屏设置 子类重写有默认实现
     */
    protected void initOrientation() {
        //8.0--ORIENTATION_UNDEFINED -1
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isTranslucentOrFloating()){
            // For translucent or floating windows on API O and later, the declared orientation is
            // reset to unspecified instead of portrait being requested.
            fixOrientation();
        } else {
            // Otherwise portrait is forced only when no orientation is set, so an orientation
            // declared in the manifest or set earlier wins.
            if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
    /**
     * 8.0 bug fix
     */
    private void fixOrientation(){
        // Writes screenOrientation on the activity's private mActivityInfo through reflection, so
        // the framework sees no fixed orientation for this window. Errors are printed and ignored.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取Bundle对象
     * 子类若需要, 则重写此方法
     */
    public void getBundle() {

    }

    /**
     * 获取TopBarView
     * @return TopBarView
     */
    public TopBarView getTopBarView() {
        return mTopBarView;
    }

    /**
     * 获取View的Layout
     * @return @LayoutRes
     */
    @LayoutRes
    protected abstract int getLayoutId() ;

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * @return 每次调用生成新的请求TAG
     */
    @Override
    public String getNetTag() {
        // Example: if netTag is X, the first three calls return X1, X2 and X3.
        return netTag + (++netRequestCount);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 使用反射实例化泛型类
     * 为了精简代码提高效率, 由于一般不会存在分支调用, 故类型转换并未做过多的异常验证
     *
     * @param o     外部类的实例
     * @param index 类型标识
     * @return 当前Activity泛型类的实例对象
     */
    @SuppressWarnings("unchecked")
    public <T> T getInstance(Object o, int index) {
        // Takes the generic superclass of o's runtime class, reads its index-th type argument as a
        // Class and calls its no-arg constructor. For example, for a subclass declared extends
        // BaseMVPActivity<MyView, MyPresenter>, index 1 yields a new MyPresenter. It returns null
        // when the direct superclass is not parameterized or when a caught exception occurs, such
        // as a type argument that is not a plain Class. The method's own T shadows the class's
        // presenter type, so the caller's cast decides the result type.
        T t = null;
        try {
            Type type = o.getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Class<T> tClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[index];
                t = tClass.newInstance();
            }
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 防止修改字体大小导致界面错乱
     */
    @Override
    public Resources getResources() {
        // Runs on every call. A default Configuration carries font scale 1, so pushing it into the
        // Resources undoes the user's font-size setting before any size is resolved.
        final Resources resources = super.getResources();
        final Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 单选图片
     * @param isEnableCrop 是否需要裁剪
     * @param listener 选择回调
     */
    protected void selectSinglePicture(boolean isEnableCrop, BaseOnCommonListener<BaseFileModel> listener) {
        // Opens the gallery in single mode with camera and compression on, and reports only the
        // first picked image. An empty result calls nothing, while a cancel calls the listener
        // with null, so listeners must handle null.
        getSelectionModel(true, 1, PictureConfig.SINGLE, isEnableCrop, true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        if (BaseUtils.isEmptyList(list)) {
                            return;
                        }
                        BaseFileModel baseFileModel = new BaseFileModel();
                        baseFileModel.setAbsolutePath(BaseUtils.getImgPath(list.get(0)));
                        listener.onCommon(baseFileModel);
                    }

                    @Override
                    public void onCancel() {
                        //取消
                        listener.onCommon(null);
                    }
                });
    }

    /**
     * 选择图片
     *
     * @param maxSelectNum 最大可选数量
     * @param isEnableCrop 是否需要裁剪
     * @param listener     选择回调, 结果同时通过EventBus发送
     */
    public void selectPictures(int maxSelectNum, boolean isEnableCrop, BaseOnCommonListener<List<BaseFileModel>> listener) {
        // Converts each LocalMedia to a BaseFileModel holding its path. For a non-empty result it
        // also posts the raw LocalMedia list on EventBus as SELECT_PICTURE, which reaches any
        // getEventBusData subscriber. The listener, if given, receives the converted list, which
        // is empty when nothing was picked. A cancel does nothing.
        getSelectionModel(true, maxSelectNum, PictureConfig.MULTIPLE, isEnableCrop, true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                List<BaseFileModel> baseFileModelList = new ArrayList<>();
                if (!BaseUtils.isEmptyList(list)) {
                    for (LocalMedia localMedia : list) {
                        BaseFileModel baseFileModel = new BaseFileModel();
                        baseFileModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                        baseFileModelList.add(baseFileModel);
                    }

                    EventBusMode mode = new EventBusMode("SELECT_PICTURE");
                    mode.setMode(list);
                    EventBus.getDefault().post(mode);
                }

                if (listener != null) {
                    listener.onCommon(baseFileModelList);
                }
            }

            @Override
            public void onCancel() {
                //取消
            }
        });
    }

    /**
     * 选择图片并返回数据
     *
     * @param maxSelectNum 最大可选数量
     * @param isEnableCrop 是否需要裁剪
     * @param listener     选择回调, 结果同时通过EventBus发送
     */
    public void selectPicturesT(int maxSelectNum, boolean isEnableCrop, BaseOnCommonListener<List<LocalMedia>> listener) {
        // Same flow as selectPictures, except that the listener receives the LocalMedia list
        // exactly as the picker delivered it, including when it is empty.
        getSelectionModel(true, maxSelectNum, PictureConfig.MULTIPLE, isEnableCrop, true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        List<BaseFileModel> baseFileModelList = new ArrayList<>();
                        if (!BaseUtils.isEmptyList(list)) {
                            for (LocalMedia localMedia : list) {
                                BaseFileModel baseFileModel = new BaseFileModel();
                                baseFileModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                                baseFileModelList.add(baseFileModel);
                            }

                            EventBusMode mode = new EventBusMode("SELECT_PICTURE");
                            mode.setMode(list);
                            EventBus.getDefault().post(mode);
                        }

                        if (listener != null) {
                            listener.onCommon(list);
                        }
                    }

                    @Override
                    public void onCancel() {
                        //取消
                    }
                });
    }

    /**
     * Shared builder for the three pickers. It allows images only, uses the Glide engine, and
     * skips compression below the minimum size 1 << 10 = 1024, compressing at quality 100. It
     * starts a draggable crop box at 1:1. Callers decide camera, count, mode, crop and
     * compression.
     */
    public PictureSelectionModel getSelectionModel(boolean isCamera, int maxSelectNum, int selectionMode, boolean isEnableCrop, boolean isCompress){
        return PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(BaseGlideEngine.createGlideEngine())
                .minimumCompressSize(1 << 10)
                .compressQuality(100)
                .withAspectRatio(1,1)// 先默认按照1：1的比例
                .hideBottomControls(false)// 底部导航，true隐藏，false显示
                .freeStyleCropEnabled(true) // 裁剪框是否可以拖拽
                .showCropFrame(true) // 是否显示裁剪边框
                .showCropGrid(true) // 是否显示裁剪矩阵网格
                .isPreviewEggs(true) // 预览图片时，是否增强左右滑动图片体验
                .isUseCustomCamera(true)// 使用自定义相机
                .isCamera(isCamera)//是否显示相机
                .maxSelectNum(maxSelectNum)
                .selectionMode(selectionMode)
                .isEnableCrop(isEnableCrop)
                .isCompress(isCompress)
                ;
    }

    /**
     * 选择附件
     * @param baseOnCommonListener 回调
     */
    public void selectAttachment(BaseOnCommonListener<List<BaseFileModel>> baseOnCommonListener) {
        // Stores the listener, then starts SelectFile with request code 99. The result returns
        // through onActivityResult, which must use the same code.
        mOnFileSelectListener = baseOnCommonListener;

        SelectFile.selectFile(this, 99);
    }

    /**
     * 选择附件 for WebView
     * @param baseOnCommonListener 回调
     */
    public void selectAttachmentForWebView(BaseOnCommonListener<Uri> baseOnCommonListener) {
        // Request code 999 is the one onActivityResult treats as a WebView selection.
        mOnFileSelectWebViewListener = baseOnCommonListener;

        SelectFile.selectFile(this, 999);
    }

    /**
     * A plain start with no result handling.
     */
    public void startActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Despite the name, this goes through mLauncher with a null listener, so any result listener
     * still pending is dropped.
     */
    public void startActivity(Intent intent, Class clazz) {
        startActivityForResult(intent, clazz, null);
    }

    /**
     * Uses a fresh empty Intent, so no extras are passed.
     */
    public void startActivityForResult(Class clazz
            , BaseOnActivityResultListener listener) {
        startActivityForResult(new Intent(), clazz, listener);
    }

    /**
     * https://developer.android.com/training/basics/intents/result
     * @param intent            intent
     * @param clazz             需要启动的目标Activity
     * @param listener          监听
     */
    public void startActivityForResult(Intent intent
            , Class clazz
            , BaseOnActivityResultListener listener) {
        // Overwrites any listener still waiting; only one result listener is kept.
        mOnActivityResultListener = listener;

        // setClass fixes the explicit target, replacing any component already on the intent.
        intent.setClass(BaseMVPActivity.this, clazz);
        mLauncher.launch(intent);
    }

    /**
     * Launches the intent as given, so the caller supplies the target or an implicit action.
     */
    public void startActivityForResult(Intent intent, BaseOnActivityResultListener listener) {
        mOnActivityResultListener = listener;

        mLauncher.launch(intent);
    }

    /**
     * EventBus获取数据, 子类如果使用EventBus则需重写此方法
     *
     * @param eventBusMode 数据模型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusMode<T> eventBusMode) {

    }

    /**
     * Handles the two SelectFile codes. On RESULT_OK, code 99 wraps the attachment parsed by
     * SelectFile in a list (empty if parsing returned null), and code 999 passes the raw data Uri.
     * For any other result only 999 reports null, so a canceled selection under 99 gets no
     * callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 99:
                    List<BaseFileModel> baseFileModelList = new ArrayList<>();
                    BaseFileModel baseFileModel = SelectFile.onActivityResultAttachment(BaseMVPActivity.this, requestCode, data);
                    if (baseFileModel != null) {
                        baseFileModelList.add(baseFileModel);
                    }

                    if (mOnFileSelectListener != null) {
                        mOnFileSelectListener.onCommon(baseFileModelList);
                    }
                    break;
                case 999://用於WebView
                    if (mOnFileSelectWebViewListener != null) {
                        mOnFileSelectWebViewListener.onCommon(data == null ? null : data.getData());
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case 999://用於WebView
                    if (mOnFileSelectWebViewListener != null) {
                        mOnFileSelectWebViewListener.onCommon(null);
                    }
                    break;
            }
        }
    }

    /**
     * Teardown also runs when onCreate stopped early, which is why the presenter is null-checked.
     * Unregistering EventBus only has an effect for subclasses that registered themselves, since
     * this class never registers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //当前Activity中发起的所有请求都被取消
        RetrofitManager.getInstance().cancel(netTag);

        //防止页面销毁loadingDialog还在
        LoadingDialogLoader.stopLoading();

        //消除Presenter中View的引用
        if(mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 关闭键盘
     */
    public void closeKeyboard() {
        // Hides the keyboard only when an input method is active and a focused view has a window
        // token. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (im.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * Reads standard_status (default -1) and solution_version (default 0) from MMKV. If the status
     * is 0, 2 or 3, the answer is COMPANY_APP_TYPE != 2. Otherwise a nonzero version gives false.
     * With version 0 the result is false only when customerName equals an entry of
     * solution_version_name, and true when it matches none or is empty. Example: status -1,
     * version 0 and a name absent from the array give true.
     */
    public boolean standardStatus(String customerName) {
        versionList = getResources().getStringArray(R.array.solution_version_name);
        int standardStatus = (int) MMKVUtils.getData("standard_status", -1);
        Integer solutionVersion = (Integer) MMKVUtils.getData("solution_version" , 0);
        if (standardStatus != 3 && standardStatus != 2 && standardStatus != 0){
            if (solutionVersion == 0){
                if (!TextUtils.isEmpty(customerName)){
                    for (int i = 0; i < versionList.length; i++) {
                        if (customerName.equals(versionList[i])) {
                            return false;
                        }
                    }
                    return true;
                }else{
                    return true;
                }
            }else{
                return false;
            }
        }
        return PushConstant.COMPANY_APP_TYPE != 2;
    }
}
