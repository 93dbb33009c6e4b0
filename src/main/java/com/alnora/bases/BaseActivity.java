/*
 * Base activity. onCreate sets the subclass layout, binds ButterKnife fields, and then calls
 * initView, initData and setListener in that order. Subclasses can therefore read extras in
 * initView and use them in initData. It also offers toast and start-activity helpers.
 */
package com.alnora.bases;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Activity 基类：设置布局、绑定控件，然后依次调用 initView、initData、setListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 是否允许侧滑返回（未接入侧滑库，仅保存开关） */
    private boolean swipeBackEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, because binding searches the
        // window's views for the required ids.
        setContentView(getLayoutId());
        // 不在 onDestroy 里解绑：子类在 super.onDestroy() 之后仍会用到绑定的控件
        ButterKnife.bind(this);
        // The hooks run inside onCreate after binding, so every bound field is already set when
        // they start.
        initView();
        initData();
        setListener();
    }

    /** 布局id */
    protected abstract int getLayoutId();

    /** 初始化控件 */
    protected abstract void initView();

    /** 初始化数据 */
    protected abstract void initData();

    /** 设置监听 */
    protected abstract void setListener();

    /** 控件点击 */
    protected abstract void widgetClick(View v);

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void setSwipeBackEnable(boolean enable) {
        // Only stores the flag. No code in this class reads it.
        swipeBackEnable = enable;
    }

    public void $startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void $startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // The bundle's extras are copied into the new intent before it starts.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void $startActivityForResult(Class<?> cls, int requestCode) {
        // The result comes back to this activity's onActivityResult with the same requestCode.
        startActivityForResult(new Intent(this, cls), requestCode);
    }
}
