/*
 * Assigns each ButterKnife-annotated view field of InputKeyMore from the view with the matching id
 * under a source view, and clears them all again on unbind. The constructor fills every field in
 * one pass. findRequiredViewAsType throws if an id is missing or the view is of the wrong type, so
 * a layout without any of these ids fails at binding time rather than later. After unbind the
 * target's view fields are null, and the binding cannot be reused.
 */
package com.alnora.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class InputKeyMore_ViewBinding implements Unbinder {
  private InputKeyMore target;

  @UiThread
  public InputKeyMore_ViewBinding(InputKeyMore target) {
    // Uses the target itself as the search root, which suits a view whose children were inflated
    // into it.
    this(target, target);
  }

  @UiThread
  public InputKeyMore_ViewBinding(InputKeyMore target, View source) {
    this.target = target;

    // The quoted field description goes into the error message when the id is not found or the
    // view has the wrong type.
    target.keyPicRecycler = Utils.findRequiredViewAsType(source, R.id.key_pic_recycler, "field 'keyPicRecycler'", RecyclerView.class);
    target.commentKeyMoreImg = Utils.findRequiredViewAsType(source, R.id.comment_key_more_img, "field 'commentKeyMoreImg'", ImageView.class);
    target.commentKeyMoreLayout = Utils.findRequiredViewAsType(source, R.id.comment_key_more_layout, "field 'commentKeyMoreLayout'", RelativeLayout.class);
    target.commentInputEdt = Utils.findRequiredViewAsType(source, R.id.comment_input_edt, "field 'commentInputEdt'", EditText.class);
    target.commentContentSend = Utils.findRequiredViewAsType(source, R.id.comment_content_send, "field 'commentContentSend'", TextView.class);
    target.keyPhotoImg = Utils.findRequiredViewAsType(source, R.id.key_photo_img, "field 'keyPhotoImg'", ImageView.class);
    target.keyPhotoLayout = Utils.findRequiredViewAsType(source, R.id.key_photo_layout, "field 'keyPhotoLayout'", RelativeLayout.class);
    target.keyPicImg = Utils.findRequiredViewAsType(source, R.id.key_pic_img, "field 'keyPicImg'", ImageView.class);
    target.keyPicLayout = Utils.findRequiredViewAsType(source, R.id.key_pic_layout, "field 'keyPicLayout'", RelativeLayout.class);
    target.commentKeyLayout = Utils.findRequiredViewAsType(source, R.id.comment_key_layout, "field 'commentKeyLayout'", RelativeLayout.class);
    target.keyPicRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.key_pic_recycler_layout, "field 'keyPicRecyclerLayout'", RelativeLayout.class);
    target.keyInputLayout = Utils.findRequiredViewAsType(source, R.id.key_input_layout, "field 'keyInputLayout'", LinearLayout.class);
    target.commentInputContentLayout = Utils.findRequiredViewAsType(source, R.id.comment_input_content_layout, "field 'commentInputContentLayout'", LinearLayout.class);
    target.commentInputDownLayout = Utils.findRequiredViewAsType(source, R.id.comment_input_down_Layout, "field 'commentInputDownLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputKeyMore target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // view even though the target's fields are nulled next.
    this.target = null;

    target.keyPicRecycler = null;
    target.commentKeyMoreImg = null;
    target.commentKeyMoreLayout = null;
    target.commentInputEdt = null;
    target.commentContentSend = null;
    target.keyPhotoImg = null;
    target.keyPhotoLayout = null;
    target.keyPicImg = null;
    target.keyPicLayout = null;
    target.commentKeyLayout = null;
    target.keyPicRecyclerLayout = null;
    target.keyInputLayout = null;
    target.commentInputContentLayout = null;
    target.commentInputDownLayout = null;
  }
}
