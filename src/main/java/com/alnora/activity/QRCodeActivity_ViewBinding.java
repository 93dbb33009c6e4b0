/*
 * Puts QRCodeActivity's views into its fields and sends clicks on 13 of those views to the
 * activity's widgetClick. The constructor looks up each required view by id. For a clickable view
 * it keeps the View reference and attaches a debouncing listener. unbind() reverses this: it nulls
 * all 36 fields that the constructor set, then detaches each of the 13 listeners. Bind and unbind
 * must each run once, in that order. A second unbind throws IllegalStateException.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.FixedEditText;

/**
 * Binds QRCodeActivity's views and routes the type, option, image, generate, read and scan clicks
 * to widgetClick. unbind() reverses this and may run only once.
 */
public class QRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so that unbind can clear its fields. Setting it to null marks the
   * bindings as cleared, and the check in unbind relies on that.
   */
  private QRCodeActivity target;

  /**
   * Each of these View fields keeps one clicked view so that unbind can remove its listener. The
   * constructor sets each field exactly once and unbind nulls it.
   */
  private View view2131296878;

  private View view2131296876;

  private View view2131296867;

  private View view2131296870;

  private View view2131296869;

  private View view2131296866;

  private View view2131296871;

  private View view2131296868;

  private View view2131296895;

  private View view2131296898;

  private View view2131296864;

  private View view2131296875;

  private View view2131296873;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Uses the window's decor view as the search root. It must therefore run after setContentView,
    // or the required lookups below fail because the ids are not yet in the view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class. It throws if
    // the layout lacks the id or the view has another type. The quoted text names the field in
    // that error message.
    target.qrCodeTitleLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_title_layout, "field 'qrCodeTitleLayout'", CalcTopTitleView.class);
    target.qrCodeNew = Utils.findRequiredViewAsType(source, R.id.qr_code_new, "field 'qrCodeNew'", RelativeLayout.class);
    target.qrCodeSelectSizeTv = Utils.findRequiredViewAsType(source, R.id.qr_code_select_size_tv, "field 'qrCodeSelectSizeTv'", TextView.class);
    // A clickable view is fetched first as a plain View and then cast. The same reference ends up
    // both in the activity field and in the view field that unbind later uses to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.qr_code_select_size, "field 'qrCodeSelectSize' and method 'widgetClick'");
    target.qrCodeSelectSize = Utils.castView(view, R.id.qr_code_select_size, "field 'qrCodeSelectSize'", RelativeLayout.class);
    view2131296878 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has re-enabled clicks. All instances share that state, so a second tap on any bound view in
    // the same frame is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. widgetClick tells the 13 sources apart by its id, so all of them
        // can share one handler.
        target.widgetClick(p0);
      }
    });
    target.qrCodeSelectErrTv = Utils.findRequiredViewAsType(source, R.id.qr_code_select_err_tv, "field 'qrCodeSelectErrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qr_code_select_err, "field 'qrCodeSelectErr' and method 'widgetClick'");
    target.qrCodeSelectErr = Utils.castView(view, R.id.qr_code_select_err, "field 'qrCodeSelectErr'", RelativeLayout.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The six left-side text views, from content through email, are each clickable and all route
    // to widgetClick. Which input layout appears is decided there, not in this binding.
    view = Utils.findRequiredView(source, R.id.qr_code_left_content, "field 'qrCodeLeftContent' and method 'widgetClick'");
    target.qrCodeLeftContent = Utils.castView(view, R.id.qr_code_left_content, "field 'qrCodeLeftContent'", TextView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_phone, "field 'qrCodeLeftPhone' and method 'widgetClick'");
    target.qrCodeLeftPhone = Utils.castView(view, R.id.qr_code_left_phone, "field 'qrCodeLeftPhone'", TextView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_img, "field 'qrCodeLeftImg' and method 'widgetClick'");
    target.qrCodeLeftImg = Utils.castView(view, R.id.qr_code_left_img, "field 'qrCodeLeftImg'", TextView.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_card, "field 'qrCodeLeftCard' and method 'widgetClick'");
    target.qrCodeLeftCard = Utils.castView(view, R.id.qr_code_left_card, "field 'qrCodeLeftCard'", TextView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_url, "field 'qrCodeLeftUrl' and method 'widgetClick'");
    target.qrCodeLeftUrl = Utils.castView(view, R.id.qr_code_left_url, "field 'qrCodeLeftUrl'", TextView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_email, "field 'qrCodeLeftEmail' and method 'widgetClick'");
    target.qrCodeLeftEmail = Utils.castView(view, R.id.qr_code_left_email, "field 'qrCodeLeftEmail'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The edit and layout fields bound without listeners are only looked up here. The activity
    // reads their text or toggles them itself.
    target.qrNewContentEdit = Utils.findRequiredViewAsType(source, R.id.qr_new_content_edit, "field 'qrNewContentEdit'", EditText.class);
    target.qrNewContentLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_content_layout, "field 'qrNewContentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.qr_new_img_view, "field 'qrNewImgView' and method 'widgetClick'");
    target.qrNewImgView = Utils.castView(view, R.id.qr_new_img_view, "field 'qrNewImgView'", ImageView.class);
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_new_prompt_img, "field 'qrNewPromptImg' and method 'widgetClick'");
    target.qrNewPromptImg = Utils.castView(view, R.id.qr_new_prompt_img, "field 'qrNewPromptImg'", RelativeLayout.class);
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.qrNewImgLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_img_layout, "field 'qrNewImgLayout'", RelativeLayout.class);
    target.qrNewUrlEdit = Utils.findRequiredViewAsType(source, R.id.qr_new_url_edit, "field 'qrNewUrlEdit'", FixedEditText.class);
    target.qrNewUrlLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_url_layout, "field 'qrNewUrlLayout'", RelativeLayout.class);
    target.qrNewPhoneEdit = Utils.findRequiredViewAsType(source, R.id.qr_new_phone_edit, "field 'qrNewPhoneEdit'", EditText.class);
    target.qrNewPhoneLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_phone_layout, "field 'qrNewPhoneLayout'", RelativeLayout.class);
    target.qrNewCardName = Utils.findRequiredViewAsType(source, R.id.qr_new_card_name, "field 'qrNewCardName'", EditText.class);
    target.qrNewCardPhone = Utils.findRequiredViewAsType(source, R.id.qr_new_card_phone, "field 'qrNewCardPhone'", EditText.class);
    target.qrNewCardEmail = Utils.findRequiredViewAsType(source, R.id.qr_new_card_email, "field 'qrNewCardEmail'", EditText.class);
    target.qrNewCardLocation = Utils.findRequiredViewAsType(source, R.id.qr_new_card_location, "field 'qrNewCardLocation'", EditText.class);
    target.qrNewCardTissue = Utils.findRequiredViewAsType(source, R.id.qr_new_card_tissue, "field 'qrNewCardTissue'", EditText.class);
    target.qrNewCardPage = Utils.findRequiredViewAsType(source, R.id.qr_new_card_page, "field 'qrNewCardPage'", EditText.class);
    target.qrNewCardPost = Utils.findRequiredViewAsType(source, R.id.qr_new_card_post, "field 'qrNewCardPost'", EditText.class);
    target.qrNewCardRemark = Utils.findRequiredViewAsType(source, R.id.qr_new_card_remark, "field 'qrNewCardRemark'", EditText.class);
    target.qrNewCardLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_card_layout, "field 'qrNewCardLayout'", LinearLayout.class);
    target.qrNewEmailEdit = Utils.findRequiredViewAsType(source, R.id.qr_new_email_edit, "field 'qrNewEmailEdit'", EditText.class);
    target.qrNewEmailLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_email_layout, "field 'qrNewEmailLayout'", RelativeLayout.class);
    // The generate button goes through the same widgetClick path as the type selectors, so the
    // activity's switch must handle its id.
    view = Utils.findRequiredView(source, R.id.qr_code_generate, "field 'qrCodeGenerate' and method 'widgetClick'");
    target.qrCodeGenerate = Utils.castView(view, R.id.qr_code_generate, "field 'qrCodeGenerate'", Button.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", LinearLayout.class);
    // Both the scan and read text views are bound as TextView and routed to widgetClick like the
    // rest.
    view = Utils.findRequiredView(source, R.id.qr_code_scanner, "field 'qrCodeScanner' and method 'widgetClick'");
    target.qrCodeScanner = Utils.castView(view, R.id.qr_code_scanner, "field 'qrCodeScanner'", TextView.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_read, "field 'qrCodeRead' and method 'widgetClick'");
    target.qrCodeRead = Utils.castView(view, R.id.qr_code_read, "field 'qrCodeRead'", TextView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The code copies target to a local and nulls the field before any clearing. A second call
    // therefore fails at the null check with "Bindings already cleared." and does not touch views
    // that were already cleared.
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so activity code that runs after unbind
    // must not use them.
    target.qrCodeTitleLayout = null;
    target.qrCodeNew = null;
    target.qrCodeSelectSizeTv = null;
    target.qrCodeSelectSize = null;
    target.qrCodeSelectErrTv = null;
    target.qrCodeSelectErr = null;
    target.qrCodeLeftContent = null;
    target.qrCodeLeftPhone = null;
    target.qrCodeLeftImg = null;
    target.qrCodeLeftCard = null;
    target.qrCodeLeftUrl = null;
    target.qrCodeLeftEmail = null;
    target.qrNewContentEdit = null;
    target.qrNewContentLayout = null;
    target.qrNewImgView = null;
    target.qrNewPromptImg = null;
    target.qrNewImgLayout = null;
    target.qrNewUrlEdit = null;
    target.qrNewUrlLayout = null;
    target.qrNewPhoneEdit = null;
    target.qrNewPhoneLayout = null;
    target.qrNewCardName = null;
    target.qrNewCardPhone = null;
    target.qrNewCardEmail = null;
    target.qrNewCardLocation = null;
    target.qrNewCardTissue = null;
    target.qrNewCardPage = null;
    target.qrNewCardPost = null;
    target.qrNewCardRemark = null;
    target.qrNewCardLayout = null;
    target.qrNewEmailEdit = null;
    target.qrNewEmailLayout = null;
    target.qrCodeGenerate = null;
    target.qrCodeLayout = null;
    target.qrCodeScanner = null;
    target.qrCodeRead = null;

    // Each listener is removed before its reference is dropped, so the views stop calling
    // widgetClick on the activity.
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
  }
}
