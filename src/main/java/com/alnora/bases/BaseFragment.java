/*
 * Base fragment. onAttach stores the host activity. onCreateView inflates the subclass layout,
 * binds fields, then calls initView, getData and setListener in that order before returning the
 * view. The unbinder is kept until onDestroy, and the start and toast helpers use the stored host
 * activity.
 */
package com.alnora.bases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定控件，然后依次调用 initView、getData、setListener
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so the start and toast helpers need the fragment to be attached first.
     */
    private AppCompatActivity holdingActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity. Any other host throws
        // ClassCastException here.
        holdingActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so that onDestroy can clear the bound fields later.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        getData();
        setListener();
        return view;
    }

    /**
     * 在 onDestroy 解绑：子类在 super.onDestroyView() 之后仍会用到绑定的控件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran, so the check skips unbinding a fragment
        // that never had a view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** 布局id */
    protected abstract int getLayoutId();

    /** 初始化控件 */
    protected abstract void initView(View view);

    /** 获取数据 */
    protected abstract void getData();

    /** 设置监听 */
    protected abstract void setListener();

    /** 控件点击 */
    protected abstract void widgetClick(View v);

    /** 所在的Activity */
    public AppCompatActivity getHoldingActivity() {
        return holdingActivity;
    }

    public void toActivity(Class<?> c) {
        // Same behavior as $startActivity below. Both start the given class from the host
        // activity.
        startActivity(new Intent(holdingActivity, c));
    }

    public void $startActivity(Class<?> c) {
        startActivity(new Intent(holdingActivity, c));
    }

    public void showShortToast(String msg) {
        Toast.makeText(holdingActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
