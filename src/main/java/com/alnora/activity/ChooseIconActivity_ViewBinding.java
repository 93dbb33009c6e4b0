/*
 * Binds ChooseIconActivity's title view and recycler view by id from a root view, by default the
 * window's decor view, and sets both to null on unbind. A missing view or a wrong type raises an
 * error that names the field. A second unbind throws IllegalStateException because target is
 * cleared on the first.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class ChooseIconActivity_ViewBinding implements Unbinder {
    private ChooseIconActivity target;

    @UiThread
    public ChooseIconActivity_ViewBinding(ChooseIconActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseIconActivity_ViewBinding(ChooseIconActivity target, View source) {
        this.target = target;

        target.chooseTitleView = Utils.findRequiredViewAsType(source, R.id.choose_title_view, "field 'chooseTitleView'", DetailTopNavTitleView.class);
        target.chooseRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_recycler_view, "field 'chooseRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseIconActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseTitleView = null;
        target.chooseRecyclerView = null;
    }
}
