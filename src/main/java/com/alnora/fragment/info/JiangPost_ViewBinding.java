/*
 * Binds the prompt image, the prompt text and the post RecyclerView in JiangPost to the views with
 * the matching ids, and nulls all three fields on unbind.
 */
package com.alnora.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class JiangPost_ViewBinding implements Unbinder {
  private JiangPost target;

  @UiThread
  public JiangPost_ViewBinding(JiangPost target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another view type,
    // so binding fails early rather than leaving a null field.
    target.commentPromptImg = Utils.findRequiredViewAsType(source, R.id.comment_prompt_img, "field 'commentPromptImg'", ImageView.class);
    target.commentPromptTxt = Utils.findRequiredViewAsType(source, R.id.comment_prompt_txt, "field 'commentPromptTxt'", TextView.class);
    target.infoPostRecycler = Utils.findRequiredViewAsType(source, R.id.info_post_recycler, "field 'infoPostRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangPost target = this.target;
    // The target is nulled after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentPromptImg = null;
    target.commentPromptTxt = null;
    target.infoPostRecycler = null;
  }
}
