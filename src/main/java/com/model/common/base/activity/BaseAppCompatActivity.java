/*
 * Base activity that runs one fixed setup sequence in onCreate and hands the screen-specific parts
 * to subclasses through hooks. The sequence covers intent extras, optional EventBus registration
 * and an immersive status bar. It then sets a ViewBinding root as the content, wires an optional
 * custom title bar, runs view setup and listeners, and lays a loading overlay over the content.
 * The activity adds itself to BaseAppManager on create and removes itself on finish and on
 * destroy. Clicks routed through onClick are debounced before reaching onWidgetClick, and every
 * go* method funnels into one intent builder.
 */
package com.model.common.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.model.common.R;
import com.model.common.utils.view.LoadingView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAppCompatActivity<VB extends ViewBinding>
        extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Sentinel request code: _goActivity uses startActivityForResult only for codes greater than
     * this, so -1 or any lower value starts a plain activity.
     */
    public static final int NON_CODE = -1;

    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0;
    protected Context mContext = null;

    protected ImmersionBar mImmersionBar;
    /**
     * Time of the last click passed on to onWidgetClick; starting at 0 lets the first click pass
     * the one-second check.
     */
    private long lastTime = 0;
    /**
     * View of the last accepted click; it stays null until then, which the short-circuit in
     * onClick relies on.
     */
    private View currentView = null;

    protected VB binding;
    protected LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are delivered before the binding exists, so getBundleExtras overrides can store
        // values but cannot touch views yet.
        Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {
            getBundleExtras(mExtras);
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
            Log.e("eventBus","register");
        }
        mContext = this;
        BaseAppManager.getInstance().addActivity(this);

        // Screen size in pixels and density are only set here, once per instance.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenDensity = dm.density;
        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;
        // 初始化沉浸式
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        // The binding's root becomes the content view, so the title bar lookups below only find
        // views after this step.
        binding = getViewBinding();
        setContentView(binding.getRoot());

        if (hasTitleBar()) {
            setCustomTitle(getTitle());
            onTitleBarBackClick();
        }

        // These subclass hooks run before initLayoutFrame, so loadingView is still null while they
        // execute.
        initViewsAndEvents();
        addListener();
        initLayoutFrame();
    }

    //初始化加载状态缺省页
    private void initLayoutFrame() {
        // Adding the overlay to android.R.id.content after the binding root places it above the
        // content; the null check prevents a second overlay from being added.
        if (loadingView == null) {
            FrameLayout layout = getWindow()
                    .getDecorView()
                    .findViewById(android.R.id.content);
            loadingView = new LoadingView(this);
            layout.addView(loadingView);
        }
        // The overlay starts hidden.
        showLoading(false, "");
    }

    /**
     * Shows the overlay with the given error text or hides it; this needs loadingView, which
     * exists only once onCreate has reached initLayoutFrame.
     */
    public void showLoading(boolean isShow, String error) {
        if (isShow) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setLoadingState(error);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the default bar settings, then, where dark status bar text is supported, re-inits
     * with dark text and keyboard handling turned on.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .init();
        }
    }

    /**
     * 是否启用沉浸式，默认启用
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 布局中是否包含自定义标题栏
     */
    @SuppressWarnings("ConstantConditions")
    protected boolean hasTitleBar() {
        // Searches the current content, so this returns false when called before setContentView.
        return findViewById(R.id.title_bar) != null;
    }

    protected void setCustomTitle(CharSequence title) {
        if (hasTitleBar()) {
            TextView tv = findViewById(R.id.title_name);
            if (tv != null) {
                tv.setText(title);
                // Clears the activity's own title once the custom TextView holds it.
                setTitle("");
            }
        }
    }

    protected void onTitleBarBackClick() {
        if (hasTitleBar()) {
            ImageButton button = findViewById(R.id.actionbar_back);
            if (button != null) {
                button.setOnClickListener(v -> finish());
            }
        }
    }

    protected void onWidgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        // A click passes if more than 1000 ms have elapsed since the last accepted one, or if it
        // comes from a view with a different id; for example, two taps on the same button 400 ms
        // apart call onWidgetClick once.
        if (time - lastTime > 1000 || v.getId() != currentView.getId()) {
            lastTime = time;
            currentView = v;
            onWidgetClick(v);
        }
    }

    protected void go(Class<? extends Activity> target) {
        _goActivity(target, null, NON_CODE, false);
    }


    protected void go(Class<? extends Activity> target, Bundle data) {
        _goActivity(target, data, NON_CODE, false);
    }

    protected void goAndFinish(Class<? extends Activity> target) {
        _goActivity(target, null, NON_CODE, true);
    }


    protected void goAndFinish(Class<? extends Activity> target, Bundle data) {
        _goActivity(target, data, NON_CODE, true);
    }

    protected void goForResult(Class<? extends Activity> target, int requestCode) {
        _goActivity(target, null, requestCode, false);
    }

    protected void goForResult(Class<? extends Activity> target, Bundle data, int requestCode) {
        _goActivity(target, data, requestCode, false);
    }

    protected void goForResultAndFinish(Class<? extends Activity> target, int requestCode) {
        _goActivity(target, null, requestCode, true);
    }


    protected void goForResultAndFinish(Class<? extends Activity> target, Bundle data, int requestCode) {
        _goActivity(target, data, requestCode, true);
    }

    private void _goActivity(Class<? extends Activity> target,
                             Bundle data,
                             int requestCode,
                             boolean finish) {
        if (target == null) {
            throw new IllegalArgumentException(
                    "you must pass a target activity where to go.");
        }
        Intent i = new Intent(this, target);
        // With SINGLE_TOP, a target already at the top of the task receives the intent instead of
        // a new instance being created.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (data != null) {
            i.putExtras(data);
        }
        // A requestCode of 0 or above, such as goForResult(target, 5), uses
        // startActivityForResult; NON_CODE falls through to startActivity.
        if (requestCode > NON_CODE) {
            startActivityForResult(i, requestCode);
        } else {
            startActivity(i);
        }
        // The current activity finishes only after the new one has been started.
        if (finish) {
            finish();
        }
    }

    /**
     * 添加布局
     *
     * @param layoutResId id
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    @Override
    public void finish() {
        super.finish();
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // Removed here and again in onDestroy, so the manager also drops activities destroyed
        // without a finish() call.
        BaseAppManager.getInstance().removeActivity(this);
    }


    @Override
    protected void onDestroy() {
        // Must match the registration check in onCreate, so an override has to return the same
        // value both times.
        if (this.isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
            Log.e("eventBus","unregister");
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        BaseAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 获取Intent传入的数据
     */
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Override to set up your own custom EventBus.
     *
     * @return boolean Override this and return true to bind your Activity with EventBus or return false for not.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /*
      实现ViewBinding
     */
    protected abstract VB getViewBinding();

    /**
     * 监听事件
     */
    protected void addListener() {
    }

    /**
     * 封装view
     */
    protected abstract void initViewsAndEvents();
}
