/*
 * Connects PermissionsSettings to its title bar view and lets that link be undone once. The
 * one-argument constructor searches the activity's decor view, and unbind clears both the field
 * and the stored target.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class PermissionsSettings_ViewBinding implements Unbinder {
    private PermissionsSettings target;

    @UiThread
    public PermissionsSettings_ViewBinding(PermissionsSettings target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionsSettings_ViewBinding(PermissionsSettings target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field when the id is absent or the view is not a
        // DetailTopNavTitleView.
        target.permissSettingsTitle = Utils.findRequiredViewAsType(source, R.id.permiss_settings_title, "field 'permissSettingsTitle'", DetailTopNavTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionsSettings target = this.target;
        // A second unbind fails here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.permissSettingsTitle = null;
    }
}
