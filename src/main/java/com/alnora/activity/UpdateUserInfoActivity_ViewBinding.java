/*
 * Connects UpdateUserInfoActivity's annotated fields to views found by id under a source view, and
 * wires four of those views to widgetClick. Utils.findRequiredView and findRequiredViewAsType each
 * receive text naming the field, which is used when a view is missing or has the wrong type. The
 * clickable views are also kept in fields so that unbind can detach their listeners. unbind clears
 * the target and every bound field, and a second call throws.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here means the bindings are already
   * cleared.
   */
  private UpdateUserInfoActivity target;

  /**
   * The sex row, kept so that unbind can remove its click listener; the next three fields do the
   * same for the birthday row and the two avatar views.
   */
  private View view2131297501;

  private View view2131297494;

  private View view2131296704;

  private View view2131296705;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.topNavTitleView = Utils.findRequiredViewAsType(source, R.id.update_user_title, "field 'topNavTitleView'", DetailTopNavTitleView.class);
    target.niknameTxt = Utils.findRequiredViewAsType(source, R.id.nikname_txt, "field 'niknameTxt'", EditText.class);
    target.userInfoNikname = Utils.findRequiredViewAsType(source, R.id.user_info_nikname, "field 'userInfoNikname'", ImageView.class);
    target.niknameLayout = Utils.findRequiredViewAsType(source, R.id.nikname_layout, "field 'niknameLayout'", RelativeLayout.class);
    // Lookup and cast are separate steps because the same view also gets the click listener below.
    view = Utils.findRequiredView(source, R.id.user_info_sex_layout, "field 'userInfoSexLayout' and method 'widgetClick'");
    target.userInfoSexLayout = Utils.castView(view, R.id.user_info_sex_layout, "field 'userInfoSexLayout'", RelativeLayout.class);
    view2131297501 = view;
    // Each click goes to widgetClick with the clicked view, and widgetClick then switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_birthday_layout, "field 'userInfoBirthdayLayout' and method 'widgetClick'");
    target.userInfoBirthdayLayout = Utils.castView(view, R.id.user_info_birthday_layout, "field 'userInfoBirthdayLayout'", RelativeLayout.class);
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.userSignTxt = Utils.findRequiredViewAsType(source, R.id.update_user_sign_txt, "field 'userSignTxt'", EditText.class);
    target.browseHistoryLayout = Utils.findRequiredViewAsType(source, R.id.browse_history_layout, "field 'browseHistoryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.head_img_icon_view, "field 'headImageIconView' and method 'widgetClick'");
    target.headImageIconView = Utils.castView(view, R.id.head_img_icon_view, "field 'headImageIconView'", ImageView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_pic_view, "field 'headImagePicView' and method 'widgetClick'");
    target.headImagePicView = Utils.castView(view, R.id.head_img_pic_view, "field 'headImagePicView'", ImageView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.userSexTxt = Utils.findRequiredViewAsType(source, R.id.user_sex_txt, "field 'userSexTxt'", TextView.class);
    target.userBirthDay = Utils.findRequiredViewAsType(source, R.id.user_birthday_txt, "field 'userBirthDay'", TextView.class);
    target.userIdTxt = Utils.findRequiredViewAsType(source, R.id.update_user_id_txt, "field 'userIdTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNavTitleView = null;
    target.niknameTxt = null;
    target.userInfoNikname = null;
    target.niknameLayout = null;
    target.userInfoSexLayout = null;
    target.userInfoBirthdayLayout = null;
    target.userSignTxt = null;
    target.browseHistoryLayout = null;
    target.headImageIconView = null;
    target.headImagePicView = null;
    target.userSexTxt = null;
    target.userBirthDay = null;
    target.userIdTxt = null;

    // Listeners are removed from the kept views because each listener still refers to the
    // activity.
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
