/*
 * Builds a comment input bar that switches between the soft keyboard and a panel of extra actions
 * below it, with a horizontal strip of chosen picture paths. The constructor inflates the layout,
 * binds the views, reads one styled attribute and wires every listener in initView. Callers pass
 * the keyboard height to setKeyInputMargin, which lifts the bar by that margin and records heights
 * over 100 so the panel can take the same height. The ismore flag is shared by the toggle button,
 * setKeyInputMargin and the hide methods, and decides whether the panel or the keyboard should
 * show. After construction, the methods here change the picture list in place, so the adapter
 * keeps the same list object.
 */
package com.alnora.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.alnora.R;
import com.alnora.adapter.KeyInputPicAdapter;

import java.util.ArrayList;
import java.util.List;

public class InputKeyMore extends LinearLayout {
    @BindView(R.id.key_pic_recycler)
    RecyclerView keyPicRecycler;
    @BindView(R.id.comment_key_more_img)
    ImageView commentKeyMoreImg;
    @BindView(R.id.comment_key_more_layout)
    RelativeLayout commentKeyMoreLayout;
    @BindView(R.id.comment_input_edt)
    EditText commentInputEdt;
    @BindView(R.id.comment_content_send)
    TextView commentContentSend;
    @BindView(R.id.key_photo_img)
    ImageView keyPhotoImg;
    @BindView(R.id.key_photo_layout)
    RelativeLayout keyPhotoLayout;
    @BindView(R.id.key_pic_img)
    ImageView keyPicImg;
    @BindView(R.id.key_pic_layout)
    RelativeLayout keyPicLayout;
    @BindView(R.id.comment_key_layout)
    RelativeLayout commentKeyLayout;
    @BindView(R.id.key_pic_recycler_layout)
    RelativeLayout keyPicRecyclerLayout;
    @BindView(R.id.key_input_layout)
    LinearLayout keyInputLayout;
    @BindView(R.id.comment_input_content_layout)
    LinearLayout commentInputContentLayout;
    @BindView(R.id.comment_input_down_Layout)
    RelativeLayout commentInputDownLayout;

    private Context context;
    /**
     * True while the extra-actions panel is chosen over the keyboard; the toggle button flips it,
     * and hideLayout and setHideLayout reset it to false.
     */
    private boolean ismore = false;
    /**
     * Read once from the XML attribute: true shows the inline edit box and send button, false
     * shows a tappable row instead.
     */
    private boolean isShowContent = true;
    KeyInputPicAdapter adapter;
    List<String> picList;
    LinearLayoutManager linearLayoutManager;
    private MoreItemClick moreItemClick;
    /**
     * Last height above 100 passed to setKeyInputMargin, and 0 until then; it sizes the panel when
     * the panel opens.
     */
    public int keyHeight;
    /**
     * Focus target for the keyboard toggle when the inline edit box is hidden; may stay null.
     */
    EditText editText;

    public InputKeyMore(Context context) {
        this(context, null);
    }

    public InputKeyMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputKeyMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, inflate returns this view, so the binding searches the children
        // that were just added.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.comment_input_layout, this, true));
        KeyboardUtils.clickBlankArea2HideSoftInput();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputKeyMore);
        // Index 0 is the first attribute of the InputKeyMore styleable, and it defaults to true
        // when the attribute is absent.
        isShowContent = array.getBoolean(0, true);
        array.recycle();
        initView();
    }

    /**
     * Runs once from the constructor; a second call would replace picList and adapter with new
     * objects, so lists already returned by getPicList would no longer be the ones shown.
     */
    public void initView() {
        commentKeyLayout.setVisibility(GONE);
        keyPicRecyclerLayout.setVisibility(VISIBLE);
        if (ismore) {
            commentKeyMoreImg.setImageResource(R.mipmap.keyboard_chat_key);
        } else {
            commentKeyMoreImg.setImageResource(R.mipmap.keyboard_add_more);
        }
        if (isShowContent) {
            commentInputEdt.setVisibility(VISIBLE);
            commentContentSend.setVisibility(VISIBLE);
            commentInputDownLayout.setVisibility(GONE);
        } else {
            commentInputEdt.setVisibility(GONE);
            commentContentSend.setVisibility(GONE);
            commentInputDownLayout.setVisibility(VISIBLE);
            // In the no-content mode, tapping the row hides the keyboard and opens the panel at
            // the recorded keyboard height, if one above 100 is known.
            commentInputContentLayout.setOnClickListener(view -> {
                KeyboardUtils.hideSoftInput(this);
                commentKeyMoreImg.setImageResource(R.mipmap.keyboard_chat_key);
                commentKeyLayout.setVisibility(VISIBLE);
                if (keyHeight > 100) {
                    LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) commentKeyLayout.getLayoutParams();
                    params5.height = keyHeight;
                    commentKeyLayout.setLayoutParams(params5);
                }
            });
            commentInputDownLayout.setOnClickListener(view -> setHideLayout());
        }
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        keyPicRecycler.setLayoutManager(linearLayoutManager);
        picList = new ArrayList<>();
        adapter = new KeyInputPicAdapter(context, R.layout.key_input_pic_item, picList);
        keyPicRecycler.setAdapter(adapter);

        // picList was just created empty, so this branch hides the strip and overrides the VISIBLE
        // set at the top.
        if (picList.size() > 0) {
            keyPicRecyclerLayout.setVisibility(VISIBLE);
        } else {
            keyPicRecyclerLayout.setVisibility(GONE);
        }
        // A tap on an item's delete view removes that path by its adapter position, then refreshes
        // the strip or hides it once it is empty.
        adapter.setItemClick((view, position) -> {
            if (view.getId() == R.id.key_input_pic_delete) {
                picList.remove(position);
                isShowPicRecylcer();
            }
        });
        // setMoreItemClick must be called before either action is tapped, because both taps
        // forward the tapped layout to that listener.
        keyPicLayout.setOnClickListener(view -> moreItemClick.itemClick(view));
        keyPhotoLayout.setOnClickListener(view -> moreItemClick.itemClick(view));
        // Switching to panel mode hides the keyboard and sizes the panel but leaves its visibility
        // alone; the panel appears when setKeyInputMargin next gets a height of 100 or less while
        // ismore is true. Switching back shows the panel and then raises the keyboard, focusing
        // either the inline box or the external editText.
        commentKeyMoreLayout.setOnClickListener(view -> {
            ismore = !ismore;
            if (ismore) {
                KeyboardUtils.hideSoftInput(this);//隐藏软键盘
                commentKeyMoreImg.setImageResource(R.mipmap.keyboard_chat_key);
                if (keyHeight > 100) {
                    LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) commentKeyLayout.getLayoutParams();
                    params5.height = keyHeight;
                    commentKeyLayout.setLayoutParams(params5);
                }
            } else {
                commentKeyMoreImg.setImageResource(R.mipmap.keyboard_add_more);
                commentKeyLayout.setVisibility(VISIBLE);
                KeyboardUtils.showSoftInput(this);//弹起软件盘
                if (isShowContent) {
                    commentInputEdt.setFocusable(true);
                    commentInputEdt.setFocusableInTouchMode(true);
                    commentInputEdt.requestFocus();
                } else {
                    if (editText != null) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                    }
                }
            }
        });
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Full reset after sending: clears pictures and text and returns to keyboard mode. The strip's
     * visibility is not changed here.
     */
    public void hideLayout() {
        picList.clear();
        ismore = false;
        adapter.notifyDataSetChanged();
        commentInputEdt.setText("");
        commentInputEdt.clearFocus();
        KeyboardUtils.hideSoftInput(this);
        commentKeyLayout.setVisibility(GONE);
    }

    /**
     * Closes the panel and keyboard but keeps the typed text and the chosen pictures.
     */
    public void setHideLayout() {
        ismore = false;
        KeyboardUtils.hideSoftInput(this);
        commentKeyLayout.setVisibility(GONE);
    }

    /**
     * Opens the inline box for typing under a new hint and raises the keyboard. It assumes the
     * inline box is shown, which holds only when isShowContent is true.
     */
    public void setInputHint(String content) {
        commentInputEdt.setHint(content);
        commentKeyLayout.setVisibility(VISIBLE);
        KeyboardUtils.showSoftInput(this);
        commentInputEdt.setFocusable(true);
        commentInputEdt.setFocusableInTouchMode(true);
        commentInputEdt.requestFocus();
        // The caret goes to the end so typing continues after any existing text.
        commentInputEdt.setSelection(commentInputEdt.getText().length());
    }

    /**
     * An empty edit box gives "" rather than an empty Editable's string, so callers can compare
     * with isEmpty.
     */
    public String getInputValue() {
        if (!TextUtils.isEmpty(commentInputEdt.getText())) {
            return commentInputEdt.getText().toString();
        }
        return "";
    }

    /**
     * 解决RecyclerView定位不准的问题
     * 目标项滑动至屏幕顶端
     */
    public static void MoveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView recyclerView, int position) {
        // With items 2 to 5 visible, position 1 or 7 is reached with scrollToPosition, while
        // position 4 scrolls by the offset of child 4 − 2 = 2.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * context is read only in initView, so replacing it after construction has no effect on the
     * views already built.
     */
    public void setContext(Activity context) {
        this.context = context;
    }

    /*
         * 选择图片列表
         * */
    public void setPicList(List<String> picList) {
        // Copies into the existing list instead of swapping references, so the adapter keeps
        // displaying this list. Passing the object returned by getPicList empties it before the
        // copy, leaving nothing to add.
        this.picList.clear();
        for (String path : picList) {
            this.picList.add(path);
        }
        /*
         * 是否显示图片列表
         * */
        if (this.picList.size() > 0) {
            keyPicRecyclerLayout.setVisibility(VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            keyPicRecyclerLayout.setVisibility(GONE);
        }
    }

    /*
     * 添加一项数据
     * */
    public void addPicList(String path) {
        // The list is never empty after the add, so the strip shows and scrolls to the new last
        // item: after three adds that is position 2.
        this.picList.add(path);
        /*
         * 是否显示图片列表
         * */
        if (picList.size() > 0) {
            keyPicRecyclerLayout.setVisibility(VISIBLE);
            adapter.notifyDataSetChanged();
            MoveToPosition(linearLayoutManager, keyPicRecycler, picList.size() - 1);
        } else {
            keyPicRecyclerLayout.setVisibility(GONE);
        }
    }

    /*
     * 是否显示图片列表
     * */
    public void isShowPicRecylcer() {
        // Called after the delete callback changes the list; it refreshes only while items remain.
        if (picList.size() > 0) {
            keyPicRecyclerLayout.setVisibility(VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            keyPicRecyclerLayout.setVisibility(GONE);
        }
    }

    /*
     * 返回图片列表
     * */
    public List<String> getPicList() {
        // Returns the live list, not a copy, so a caller's edits change what the strip shows on
        // the next refresh.
        return this.picList;
    }

    /*
     * 返回图片列表大小
     * */
    public int getPicListSize() {
        return picList.size();
    }

    public void setKeyInputMargin(int keyHeight) {
        // Heights over 100 are stored and hide the panel while the keyboard is up. Heights of 100
        // or less open the panel only in panel mode. The margin below uses the argument, not the
        // stored field.
        if (keyHeight > 100) {
            commentKeyLayout.setVisibility(GONE);
            this.keyHeight = keyHeight;
        } else {
            if (ismore) {
                commentKeyLayout.setVisibility(VISIBLE);
            }
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyInputLayout.getLayoutParams();
        // The bottom margin always equals the argument, so the bar rides above the keyboard. For
        // example, 800 gives an 800 px gap and 0 drops it back. Set only on a change: every
        // setLayoutParams lays out again, which calls the callers' layout listeners again.
        if (params.bottomMargin != keyHeight) {
            params.setMargins(0, 0, 0, keyHeight);
            keyInputLayout.setLayoutParams(params);
        }
    }

    public void setMoreItemClick(MoreItemClick moreItemClick) {
        this.moreItemClick = moreItemClick;
    }

    /**
     * Receives the tapped layout, keyPicLayout or keyPhotoLayout, so the implementer can tell the
     * two actions apart by view id.
     */
    public interface MoreItemClick {
        void itemClick(View view);
    }
}
