/*
 * Binds ContactsActivity's view fields to views found under a root view and routes clicks on the
 * two buttons to widgetClick. The one-argument constructor uses the window's decor view as that
 * root. Every lookup is required, so a missing id or a wrong view type fails during binding, and
 * the error names the field. unbind clears every field and listener and can run only once per
 * binding.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class ContactsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ContactsActivity target;

  /**
   * Backup button, kept so unbind can remove its click listener.
   */
  private View view2131296562;

  /**
   * Cloud download button, kept for the same reason.
   */
  private View view2131296565;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    target.contactsTitleLayout = Utils.findRequiredViewAsType(source, R.id.contacts_title_layout, "field 'contactsTitleLayout'", CalcTopTitleView.class);
    target.contactsThisPhoneNum = Utils.findRequiredViewAsType(source, R.id.contacts_this_phone_num, "field 'contactsThisPhoneNum'", TextView.class);
    target.contactsCloudNum = Utils.findRequiredViewAsType(source, R.id.contacts_cloud_num, "field 'contactsCloudNum'", TextView.class);
    target.contactsImg = Utils.findRequiredViewAsType(source, R.id.contacts_img, "field 'contactsImg'", ImageView.class);
    // One lookup fills the field and supplies the view for the click listener, so the message
    // mentions both the field and the method.
    view = Utils.findRequiredView(source, R.id.contacts_backup_btn, "field 'contactsBackupBtn' and method 'widgetClick'");
    target.contactsBackupBtn = Utils.castView(view, R.id.contacts_backup_btn, "field 'contactsBackupBtn'", Button.class);
    view2131296562 = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks before passing the click to
    // widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_download_cloud, "field 'contactsDownloadCloud' and method 'widgetClick'");
    target.contactsDownloadCloud = Utils.castView(view, R.id.contacts_download_cloud, "field 'contactsDownloadCloud'", Button.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.contactsBeforeTv = Utils.findRequiredViewAsType(source, R.id.contacts_before_tv, "field 'contactsBeforeTv'", TextView.class);
    target.contactPager = Utils.findRequiredViewAsType(source, R.id.contact_pager, "field 'contactPager'", LinearLayout.class);
    target.contactHistory = Utils.findRequiredViewAsType(source, R.id.contact_history, "field 'contactHistory'", LinearLayout.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
    target.historyRecyler = Utils.findRequiredViewAsType(source, R.id.contact_history_recycler, "field 'historyRecyler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsTitleLayout = null;
    target.contactsThisPhoneNum = null;
    target.contactsCloudNum = null;
    target.contactsImg = null;
    target.contactsBackupBtn = null;
    target.contactsDownloadCloud = null;
    target.contactsBeforeTv = null;
    target.contactPager = null;
    target.contactHistory = null;
    target.contactLayout = null;
    target.historyRecyler = null;

    // Removing the listeners drops their references to the activity, which they captured in the
    // constructor.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
