/*
 * Fills the five view fields of RecyclerViewAdapter.MyHolder from the row view, and empties them
 * again on unbind.
 */
package com.alnora.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class RecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private RecyclerViewAdapter.MyHolder target;

  @UiThread
  public RecyclerViewAdapter$MyHolder_ViewBinding(RecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.txtView = Utils.findRequiredViewAsType(source, R.id.box_item_txt, "field 'txtView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.box_item_img, "field 'imageView'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.box_item_lay, "field 'layout'", LinearLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.box_item_layout_id, "field 'constraintLayout'", ConstraintLayout.class);
    target.clearImage = Utils.findRequiredViewAsType(source, R.id.box_item_clear_img, "field 'clearImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewAdapter.MyHolder target = this.target;
    // The target is nulled before the fields, so a second unbind call throws instead of clearing
    // twice. Clearing the fields drops the holder's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtView = null;
    target.imageView = null;
    target.layout = null;
    target.constraintLayout = null;
    target.clearImage = null;
  }
}
