/*
 * Binds FollowTalkInfoAdapter.MyViewHolder the Butter Knife way. The constructor finds the row's
 * three required views and assigns them to the holder's fields, and unbind sets those fields back
 * to null.
 */
package com.alnora.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class FollowTalkInfoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FollowTalkInfoAdapter.MyViewHolder target;

  @UiThread
  public FollowTalkInfoAdapter$MyViewHolder_ViewBinding(FollowTalkInfoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.txtView = Utils.findRequiredViewAsType(source, R.id.share_action_tv, "field 'txtView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.share_action_img, "field 'imageView'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.share_action_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTalkInfoAdapter.MyViewHolder target = this.target;
    // Unbinding can happen only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtView = null;
    target.imageView = null;
    target.layout = null;
  }
}
