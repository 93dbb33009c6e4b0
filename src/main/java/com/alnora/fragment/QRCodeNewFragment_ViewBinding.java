/*
 * Wires the views of a QRCodeNewFragment layout into that fragment's fields and sends their clicks
 * to its widgetClick method. The constructor finds each view in the given source view, casts it to
 * the field's declared type and stores it on the target. Ten of the views also get a debouncing
 * click listener, and each of those views is kept in a private field of this binder. unbind may be
 * called once, after the constructor has finished: it nulls all thirty-two target fields and
 * detaches the ten listeners, dropping the links between the fragment, the views and this object.
 */
package com.alnora.fragment;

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
import com.alnora.view.FixedEditText;

public class QRCodeNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private QRCodeNewFragment target;

  /**
   * Each view field here is kept only so unbind can remove the click listener set on it: one each
   * for the six qrCodeLeft views, qrNewPromptImg, qrCodeSelectSize, qrCodeSelectErr and
   * qrCodeGenerate.
   */
  private View view2131297055;

  private View view2131297058;

  private View view2131297057;

  private View view2131297054;

  private View view2131297059;

  private View view2131297056;

  private View view2131297086;

  private View view2131297066;

  private View view2131297064;

  private View view2131297051;

  @UiThread
  public QRCodeNewFragment_ViewBinding(final QRCodeNewFragment target, View source) {
    this.target = target;

    // The same view object is first cast into the target field and then kept in a binder field for
    // unbind, so one local variable serves each lookup that needs a listener.
    View view;
    // The description string appears only in the error text when the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.qr_code_left_content, "field 'qrCodeLeftContent' and method 'widgetClick'");
    target.qrCodeLeftContent = Utils.castView(view, R.id.qr_code_left_content, "field 'qrCodeLeftContent'", TextView.class);
    view2131297055 = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // callback, so a fast double tap calls widgetClick once. All ten listeners call the same
    // widgetClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_phone, "field 'qrCodeLeftPhone' and method 'widgetClick'");
    target.qrCodeLeftPhone = Utils.castView(view, R.id.qr_code_left_phone, "field 'qrCodeLeftPhone'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_img, "field 'qrCodeLeftImg' and method 'widgetClick'");
    target.qrCodeLeftImg = Utils.castView(view, R.id.qr_code_left_img, "field 'qrCodeLeftImg'", TextView.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_card, "field 'qrCodeLeftCard' and method 'widgetClick'");
    target.qrCodeLeftCard = Utils.castView(view, R.id.qr_code_left_card, "field 'qrCodeLeftCard'", TextView.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_url, "field 'qrCodeLeftUrl' and method 'widgetClick'");
    target.qrCodeLeftUrl = Utils.castView(view, R.id.qr_code_left_url, "field 'qrCodeLeftUrl'", TextView.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_left_email, "field 'qrCodeLeftEmail' and method 'widgetClick'");
    target.qrCodeLeftEmail = Utils.castView(view, R.id.qr_code_left_email, "field 'qrCodeLeftEmail'", TextView.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so unbind only has to clear their
    // target fields.
    target.qrNewContentEdit = Utils.findRequiredViewAsType(source, R.id.qr_new_content_edit, "field 'qrNewContentEdit'", EditText.class);
    target.qrNewContentLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_content_layout, "field 'qrNewContentLayout'", RelativeLayout.class);
    target.qrNewPhoneEdit = Utils.findRequiredViewAsType(source, R.id.qr_new_phone_edit, "field 'qrNewPhoneEdit'", EditText.class);
    target.qrNewPhoneLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_phone_layout, "field 'qrNewPhoneLayout'", RelativeLayout.class);
    target.qrNewImgView = Utils.findRequiredViewAsType(source, R.id.qr_new_img_view, "field 'qrNewImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qr_new_prompt_img, "field 'qrNewPromptImg' and method 'widgetClick'");
    // qrNewPromptImg is cast to RelativeLayout, so the layout must use a RelativeLayout at this id
    // even though the view takes clicks.
    target.qrNewPromptImg = Utils.castView(view, R.id.qr_new_prompt_img, "field 'qrNewPromptImg'", RelativeLayout.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.qrNewImgLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_img_layout, "field 'qrNewImgLayout'", RelativeLayout.class);
    // The URL field is cast to FixedEditText, so a plain EditText at this id would make castView
    // throw.
    target.qrNewUrlEdit = Utils.findRequiredViewAsType(source, R.id.qr_new_url_edit, "field 'qrNewUrlEdit'", FixedEditText.class);
    target.qrNewUrlLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_url_layout, "field 'qrNewUrlLayout'", RelativeLayout.class);
    target.qrNewEmailEdit = Utils.findRequiredViewAsType(source, R.id.qr_new_email_edit, "field 'qrNewEmailEdit'", EditText.class);
    target.qrNewEmailLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_email_layout, "field 'qrNewEmailLayout'", RelativeLayout.class);
    target.qrNewCardName = Utils.findRequiredViewAsType(source, R.id.qr_new_card_name, "field 'qrNewCardName'", EditText.class);
    target.qrNewCardPost = Utils.findRequiredViewAsType(source, R.id.qr_new_card_post, "field 'qrNewCardPost'", EditText.class);
    target.qrNewCardPhone = Utils.findRequiredViewAsType(source, R.id.qr_new_card_phone, "field 'qrNewCardPhone'", EditText.class);
    target.qrNewCardLocation = Utils.findRequiredViewAsType(source, R.id.qr_new_card_location, "field 'qrNewCardLocation'", EditText.class);
    target.qrNewCardEmail = Utils.findRequiredViewAsType(source, R.id.qr_new_card_email, "field 'qrNewCardEmail'", EditText.class);
    target.qrNewCardTissue = Utils.findRequiredViewAsType(source, R.id.qr_new_card_tissue, "field 'qrNewCardTissue'", EditText.class);
    target.qrNewCardPage = Utils.findRequiredViewAsType(source, R.id.qr_new_card_page, "field 'qrNewCardPage'", EditText.class);
    target.qrNewCardRemark = Utils.findRequiredViewAsType(source, R.id.qr_new_card_remark, "field 'qrNewCardRemark'", EditText.class);
    target.qrNewCardLayout = Utils.findRequiredViewAsType(source, R.id.qr_new_card_layout, "field 'qrNewCardLayout'", LinearLayout.class);
    target.qrCodeSelectSizeTv = Utils.findRequiredViewAsType(source, R.id.qr_code_select_size_tv, "field 'qrCodeSelectSizeTv'", TextView.class);
    // The click is attached to qrCodeSelectSize, not to qrCodeSelectSizeTv bound just above.
    view = Utils.findRequiredView(source, R.id.qr_code_select_size, "field 'qrCodeSelectSize' and method 'widgetClick'");
    target.qrCodeSelectSize = Utils.castView(view, R.id.qr_code_select_size, "field 'qrCodeSelectSize'", RelativeLayout.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.qrCodeSelectErrTv = Utils.findRequiredViewAsType(source, R.id.qr_code_select_err_tv, "field 'qrCodeSelectErrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qr_code_select_err, "field 'qrCodeSelectErr' and method 'widgetClick'");
    target.qrCodeSelectErr = Utils.castView(view, R.id.qr_code_select_err, "field 'qrCodeSelectErr'", RelativeLayout.class);
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_generate, "field 'qrCodeGenerate' and method 'widgetClick'");
    // qrCodeGenerate is the only Button bound here. Like the other clickable views, its click goes
    // through widgetClick.
    target.qrCodeGenerate = Utils.castView(view, R.id.qr_code_generate, "field 'qrCodeGenerate'", Button.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", LinearLayout.class);
  }

  /**
   * Clears target first, so a second call fails fast with IllegalStateException instead of
   * dereferencing view fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment at hand for the field resets after this.target is cleared.
    QRCodeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding these views after its view
    // hierarchy is gone.
    target.qrCodeLeftContent = null;
    target.qrCodeLeftPhone = null;
    target.qrCodeLeftImg = null;
    target.qrCodeLeftCard = null;
    target.qrCodeLeftUrl = null;
    target.qrCodeLeftEmail = null;
    target.qrNewContentEdit = null;
    target.qrNewContentLayout = null;
    target.qrNewPhoneEdit = null;
    target.qrNewPhoneLayout = null;
    target.qrNewImgView = null;
    target.qrNewPromptImg = null;
    target.qrNewImgLayout = null;
    target.qrNewUrlEdit = null;
    target.qrNewUrlLayout = null;
    target.qrNewEmailEdit = null;
    target.qrNewEmailLayout = null;
    target.qrNewCardName = null;
    target.qrNewCardPost = null;
    target.qrNewCardPhone = null;
    target.qrNewCardLocation = null;
    target.qrNewCardEmail = null;
    target.qrNewCardTissue = null;
    target.qrNewCardPage = null;
    target.qrNewCardRemark = null;
    target.qrNewCardLayout = null;
    target.qrCodeSelectSizeTv = null;
    target.qrCodeSelectSize = null;
    target.qrCodeSelectErrTv = null;
    target.qrCodeSelectErr = null;
    target.qrCodeGenerate = null;
    target.qrCodeLayout = null;

    // Each listener is removed before its field is nulled. The anonymous listener holds the
    // fragment, so leaving it attached would keep the fragment reachable from the view.
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
  }
}
