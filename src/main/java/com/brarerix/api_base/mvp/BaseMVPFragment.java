/*
 * Base fragment for MVP screens. onCreate builds the presenter from the subclass's second type
 * argument, attaches this fragment and then calls initBundle. onCreateView registers the result
 * launcher, inflates getLayoutId and runs initView, initData and initListener; isInit is true from
 * just after initView until onDestroyView. Tags from getNetTag share the netTag prefix that
 * onDestroyView passes to RetrofitManager.cancel, while the presenter is detached only in
 * onDestroy, so it outlives view recreation.
 */
package com.brarerix.api_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brarerix.api_base.R;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.listener.BaseOnActivityResultListener;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.network.RetrofitManager;
import com.brarerix.api_base.utils.MMKVUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment的基类, MVP模式
 */
public abstract class BaseMVPFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {

    /**
     * Becomes true right after initView and false again in onDestroyView, so it is already true
     * during initData and initListener.
     */
    protected boolean isInit = false;
    private String[] versionList;

    /**
     * 请求数据TAG, 通过其实现发送请求与对应的取消逻辑
     */
    private final String netTag = toString();

    /**
     * Counts getNetTag calls for this fragment instance; the first tag ends in 1.
     */
    private int netRequestCount = 0;

    public T mPresenter;

    /**
     * 轻量级的调用其他Activity的方法, 并不过多的涉及数据的获取, 在回调中获取数据
     * 结果为RESULT_OK时回调监听, 回调后清除监听
     */
    private ActivityResultLauncher<Intent> mLauncher;

    /**
     * Pending listener for mLauncher. It is kept until a RESULT_OK result arrives or the next
     * start call replaces it.
     */
    private BaseOnActivityResultListener mOnActivityResultListener;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Index 1 picks T from <V, T>. The result is null if the direct superclass is not
        // parameterized, hence the checks here and in onDestroy.
        mPresenter = (T) getInstance(this, 1);
        if(mPresenter != null) {
            mPresenter.attachView((V) this);
        }

        // Runs after the presenter exists, so overrides can hand arguments to it.
        initBundle();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigns a newly registered launcher on each onCreateView, replacing the previous one.
        // Its callback delivers only RESULT_OK data and then clears the listener.
        mLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if(mOnActivityResultListener != null) {
                        if (result != null) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                mOnActivityResultListener.onResult(result.getData());

                                mOnActivityResultListener = null;
                            }
                        }
                    }
                });

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        initView(view);

        isInit = true;

        initData(savedInstanceState);

        initListener();

        return view;

    }

    /**
     * Reads the same MMKV keys as the activity version. For status 0, 2 or 3 the result is
     * COMPANY_APP_TYPE != 2; for any other status every path returns false, whatever the version
     * or customerName.
     */
    public boolean standardStatus(String customerName) {
        versionList = getResources().getStringArray(R.array.solution_version_name);
        int standardStatus = (int) MMKVUtils.getData("standard_status", -1);
        Integer solutionVersion = (Integer) MMKVUtils.getData("solution_version" , 0);
        if (standardStatus != 3 && standardStatus != 2 && standardStatus != 0){
            if (solutionVersion == 0){
                if (!TextUtils.isEmpty(customerName)) {
                    for (int i = 0; i < versionList.length; i++) {
                        if (customerName.equals(versionList[i])) {
                            return false;
                        }
                    }
                }
                return false;
            }else{
                return false;
            }
        }
        return PushConstant.COMPANY_APP_TYPE != 2;
    }

    /**
     * 获取View的Layout
     * @return @LayoutRes
     */
    @LayoutRes
    protected abstract int getLayoutId() ;

    /**
     * Receives the freshly inflated root before onCreateView returns, while getView() is still
     * null, so lookups must go through this view.
     */
    protected abstract void initView(@NonNull View view);

    /**
     * 初始化数据
     */
    protected abstract void initData(@Nullable Bundle bundle);

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * Requests and EventBus registration end with the view, even though the fragment and its
     * presenter may live on for a later view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //页面复用
        isInit = false;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //当前Fragment中发起的所有请求都被取消
        RetrofitManager.getInstance().cancel(netTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Falls back to getActivity() when the context is null. Both come from the host, so once the
     * fragment is detached both are null.
     */
    @Override
    public Context getContext() {
        Context context = super.getContext();
        return context == null ? getActivity() : context;
    }

    /**
     * 使用反射实例化泛型类
     * 为了精简代码提高效率, 由于一般不会存在分支调用, 故类型转换并未做过多的异常验证
     *
     * @param o     外部类的实例
     * @param index 类型标识
     * @return 当前Fragment泛型类的实例对象
     */
    @SuppressWarnings("unchecked")
    public <T> T  getInstance(Object o, int index) {
        // Same lookup as the activity's getInstance: index 1 of the direct superclass's type
        // arguments, created through its no-arg constructor. It returns null when that superclass
        // is not parameterized or the class cannot be instantiated.
        T t = null;
        try {
            Type type = o.getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Class<T> tClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[index];
                try {
                    t = tClass.newInstance();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
            }
        } catch (IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return t;
    }

    @Override
    public String getNetTag() {
        // For example, three calls return netTag followed by 1, 2 and 3.
        return netTag + (++netRequestCount);
    }

    /**
     * 加载Bundle获取数据
     */
    public void initBundle(){
        //子类若需要, 则重写此方法

    }

    /**
     * 关闭键盘
     */
    public void closeKeyboard() {
        // Uses the decor view's token, so the keyboard is hidden whichever view has focus. Flags 0
        // hide it even when it was shown explicitly.
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //传入0表示隐藏键盘
        View view = getActivity().getWindow().peekDecorView();
        if(view != null){
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void startActivity(Class clazz) {
        // Relies on getContext, so the fragment must be attached.
        startActivity(new Intent(getContext(), clazz));
    }

    public void startActivity(Intent intent, Class clazz) {
        // setClass replaces any component already on the intent, and the start carries no result
        // handling, unlike the activity overload with the same signature.
        intent.setClass(getContext(), clazz);
        startActivity(intent);
    }

    public void startActivityForResult(Class clazz,
                          BaseOnActivityResultListener listener) {
        // Uses a fresh empty Intent, so no extras are passed.
        startActivityForResult(new Intent(), clazz, listener);
    }

    /**
     * https://developer.android.com/training/basics/intents/result
     * @param intent            intent
     * @param clazz             需要启动的目标Activity
     * @param listener          监听
     */
    public void startActivityForResult(Intent intent, Class clazz, BaseOnActivityResultListener listener) {
        // Overwrites any listener still waiting.
        mOnActivityResultListener = listener;

        intent.setClass(getContext(), clazz);
        // Covers a launch made before onCreateView has registered a launcher.
        if(mLauncher == null){
            initLauncher();
        }
        // A launch exception is printed and swallowed, and the listener set above stays pending.
        try{
            mLauncher.launch(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Registers the same RESULT_OK-only callback as onCreateView when no launcher exists yet.
     */
    private void initLauncher(){
        if(mLauncher == null) {
        mLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if(mOnActivityResultListener != null) {
                        if (result != null) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                mOnActivityResultListener.onResult(result.getData());

                                mOnActivityResultListener = null;
                            }
                        }
                    }
                });
        }
    }

    /**
     * EventBus获取数据, 子类如果使用EventBus则需重写此方法
     *
     * @param eventBusMode 数据模型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusMode<T> eventBusMode) {

    }
}
