/*
 * Connects the fields of a ContactServiceActivity to views in its layout and sends clicks on the
 * submit button to widgetClick. The constructor finds each view by id, checks its type and stores
 * it on the activity, keeping the submit button here for later. unbind clears those fields,
 * detaches the button's listener and can run only once.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class ContactServiceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is caught.
   */
  private ContactServiceActivity target;

  /**
   * Submit button, kept only so unbind can remove its listener.
   */
  private View view2131297033;

  @UiThread
  public ContactServiceActivity_ViewBinding(ContactServiceActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactServiceActivity_ViewBinding(final ContactServiceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with a message naming the field.
    target.problemTopTitle = Utils.findRequiredViewAsType(source, R.id.problem_top_title, "field 'problemTopTitle'", DetailTopNavTitleView.class);
    target.problemDescription = Utils.findRequiredViewAsType(source, R.id.problem_description, "field 'problemDescription'", EditText.class);
    target.problemImgTips = Utils.findRequiredViewAsType(source, R.id.problem_img_tips, "field 'problemImgTips'", TextView.class);
    target.problemImgNum = Utils.findRequiredViewAsType(source, R.id.problem_img_num, "field 'problemImgNum'", TextView.class);
    target.problemImgRecycler = Utils.findRequiredViewAsType(source, R.id.problem_img_recycler, "field 'problemImgRecycler'", RecyclerView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", EditText.class);
    // The view is found before the cast, so the same view both fills problemSubmit and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.problem_submit, "field 'problemSubmit' and method 'widgetClick'");
    target.problemSubmit = Utils.castView(view, R.id.problem_submit, "field 'problemSubmit'", Button.class);
    view2131297033 = view;
    // Debounced, so rapid taps on submit reach widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactServiceActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemTopTitle = null;
    target.problemDescription = null;
    target.problemImgTips = null;
    target.problemImgNum = null;
    target.problemImgRecycler = null;
    target.contactPhone = null;
    target.problemSubmit = null;

    // The listener refers to the activity, so it is removed before the reference is dropped.
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
  }
}
