/*
 * Full-screen popup that shows one number packet's sender, title, room number, viewer count and
 * viewer list, and offers a details link or an open button depending on the packet's status. The
 * constructor inflates pop_numberpacket, binds the views, attaches the list adapter and sets the
 * window options. show() then stores the entity and the host window, fills the texts, picks the
 * button and status visuals from packageStatus, dims the host window and displays the popup.
 * Clicks on close, details and open arrive in onViewClicked, and details and open report to the
 * OnOpenNumberClickListener. dismiss() undims the host window and unbinds the views, so it needs
 * show() to have run first.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.ui.adapter.NumberPacketPopViewAdapter;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import cn.cqlihaotech.anzhuoshe.R;

import java.util.List;

public class NumberPacketPopWindow extends PopupWindow {

    /**
     * Used to inflate the layout and to load the avatar and drawables.
     */
    private Context context;

    /**
     * Set in initView and cleared on the first dismiss(); the null check there keeps a repeated
     * dismiss from unbinding twice.
     */
    private Unbinder unbinder;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(com.belletor.im.R.id.content)
    TextView content;
    @BindView(com.belletor.im.R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.room)
    TextView room;
    @BindView(R.id.open)
    ImageView open;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.details_full_tip)
    TextView detailsFullTip;
    @BindView(R.id.view_num)
    TextView viewNum;
    @BindView(R.id.view_list_title)
    TextView viewListTitle;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.pop_center)
    LinearLayout popCenter;

    private OnOpenNumberClickListener onOpenNumberClickListener;

    /**
     * Host window that show() dims and dismiss() restores; null until show() runs.
     */
    private Window window;
    /**
     * Written by show() and by setNumberPacketDetailsEntity, and read by onViewClicked when the
     * details or open button is pressed.
     */
    private NumberPacketDetailsEntity numberPacketDetailsEntity;
    private GroupDetailsEntity groupDetailsEntity;
    private String orderNo;

    private NumberPacketPopViewAdapter adapter;

    /**
     * Views are inflated and bound here, so they exist before show() fills them.
     */
    public NumberPacketPopWindow(Context context) {
        super(context);
        this.context = context;
        initView();
        initWindowConfig();
    }

    private void initView() {
        // Inflated without a parent; the popup's size comes from setWidth and setHeight in
        // initWindowConfig instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_numberpacket, null);
        setContentView(rootView);
        // Must follow the inflation so that the @BindView fields resolve against rootView.
        unbinder = ButterKnife.bind(this, rootView);

        userList = rootView.findViewById(R.id.user_list);
        userList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NumberPacketPopViewAdapter();
        userList.setAdapter(adapter);
    }

    private void initWindowConfig() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Translucent black scrim behind the content: ARGB 0xcc000000, alpha 204/255, about 80%.
        setBackgroundDrawable(new ColorDrawable(0xcc000000));
        setOutsideTouchable(true);
        setTouchable(true);
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
    }

    /**
     * Precondition: numberPacketDetailsEntity and its records list are non-null, and window is the
     * host window to dim. groupDetailsEntity may be null; in the JXZ case that yields the open
     * button.
     */
    public void show(View parent, Window window, NumberPacketDetailsEntity numberPacketDetailsEntity, GroupDetailsEntity groupDetailsEntity, String orderNo) {
        this.window = window;
        this.numberPacketDetailsEntity = numberPacketDetailsEntity;
        this.groupDetailsEntity = groupDetailsEntity;
        this.orderNo = orderNo;
        ImageLoaderUtil.loadImageUser(context, numberPacketDetailsEntity.headImg, header);
        nickname.setText(numberPacketDetailsEntity.nickName);
        content.setText(numberPacketDetailsEntity.orderName);
        room.setText("房间号：" + numberPacketDetailsEntity.roomNo);

        // An empty records list leaves the adapter's current rows in place.
        if (!this.numberPacketDetailsEntity.records.isEmpty()) {
            refreshData(this.numberPacketDetailsEntity.records);
        }

        // Example: viewNum 3 and packageNum 5 give "3/5" plus a unit suffix, and the list title
        // repeats the same pair.
        viewNum.setText(this.numberPacketDetailsEntity.viewNum + "/" + this.numberPacketDetailsEntity.packageNum + "人");
        viewListTitle.setText("观看人员记录(" + this.numberPacketDetailsEntity.viewNum + "/" + this.numberPacketDetailsEntity.packageNum + ")");

        //JXZ --- 进行中 未观看 YKW ----已看完 YGQ--- 已过期
        switch (numberPacketDetailsEntity.packageStatus) {
            // JXZ shows the details link instead of the open button when the group is known and
            // either the user's type in it is not "myJoin" or they own the packet. Example:
            // userType "myJoin" with isOwner false gives the open button, and so does a null
            // groupDetailsEntity.
            case "JXZ":
                String uid = LocalConfig.getInstance().getUserInfo().id;
                if (groupDetailsEntity != null
                        && (!groupDetailsEntity.userType.equals("myJoin") || this.numberPacketDetailsEntity.isOwner)) {
                    details.setText("查看此号码包详情>>");
                    details.setVisibility(View.VISIBLE);
                    open.setVisibility(View.GONE);
                } else {
                    details.setVisibility(View.GONE);
                    open.setVisibility(View.VISIBLE);
                }

                // Set after the visibility choice, so the enter image is in place whenever open is
                // visible.
                open.setImageDrawable(context.getDrawable(R.mipmap.ic_number_enter_btn));
                break;
            // YGQ shows the details text, the expired button image and a grey status tag; the
            // visibility of open is left as the layout set it.
            case "YGQ":
                details.setText("抱歉，此号码包已过期");
                open.setImageDrawable(context.getDrawable(R.mipmap.ic_number_expired_btn));
                details.setVisibility(View.VISIBLE);
                statusTv.setBackground(context.getDrawable(R.drawable.bg_gray_tag));
                statusTv.setText("过期");
                statusTv.setTextColor(content.getResources().getColor(R.color.text_color));
                break;
            case "YKW":
                open.setImageDrawable(context.getDrawable(R.mipmap.ic_number_no_enter_btn));
                // isViewed selects the full state: red tag, full tip shown, details hidden.
                if (numberPacketDetailsEntity.isViewed) {
                    statusTv.setBackground(context.getDrawable(R.drawable.bg_red_tag));
                    statusTv.setText("已满");
                    detailsFullTip.setVisibility(View.VISIBLE);
                    detailsFullTip.setText("观看人数已满，无法查看房间号");
                    details.setVisibility(View.GONE);
                } else {
                    //专属号码包
                    if (numberPacketDetailsEntity.getRecords() != null && numberPacketDetailsEntity.getRecords().size() > 0) {
                        // Shows the details text once any record belongs to another user. The
                        // current id string goes through Integer.parseInt, so a non-numeric id
                        // throws NumberFormatException. Example: records for users 7 and 9 with
                        // current id "7": the record for 9 triggers it, and the loop breaks.
                        for (NumberPacketDetailsEntity.RecordsBean item : numberPacketDetailsEntity.getRecords()) {
                            if (item.getUserId() != Integer.parseInt(LocalConfig.getInstance().getUserInfo().id)) {
                                details.setText("专属号码包不可进入");
                                details.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }


                break;
        }

        // Dims the host window with alpha 0.6 plus FLAG_DIM_BEHIND; dismiss() undoes both.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        // Centred on parent's window, and with MATCH_PARENT in both directions it covers the
        // screen.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Does nothing when adapter is null, which is only the case before initView has run.
     */
    public void refreshData(List<NumberPacketDetailsEntity.RecordsBean> users) {
        if (adapter != null) {
            adapter.setNewData(users);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // window comes from show(), so calling dismiss() before show() has no window to restore.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        // Unbinding nulls every @BindView field, so show() must not be called again on this
        // instance after dismiss().
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.close, R.id.details, R.id.open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.details:
                if (onOpenNumberClickListener != null) {
                    // The listener is called before dismiss(), while the entity and views are
                    // still in place.
                    onOpenNumberClickListener.detailClick(numberPacketDetailsEntity);
                }
                dismiss();
                break;
            case R.id.open:
                // open acts only when a listener is set, the status is JXZ and viewNum is
                // non-negative.
                if (onOpenNumberClickListener != null) {
                    open.setVisibility(View.VISIBLE);
                    //JXZ --- 进行中 未观看 YKW ----已看完 YGQ--- 已过期
                    if (TextUtils.equals(numberPacketDetailsEntity.packageStatus, "JXZ")) {
                        if (numberPacketDetailsEntity.viewNum >= 0) {
                            userList.setVisibility(View.VISIBLE);
                            // Example: viewNum 5 with packageNum 5 gives the red full tag and the
                            // tip. viewNum 3 gives the green valid tag, hides the centre panel and
                            // the open button, and reveals the room number.
                            if (numberPacketDetailsEntity.viewNum >= numberPacketDetailsEntity.packageNum) {
                                statusTv.setBackground(context.getDrawable(R.drawable.bg_red_tag));
                                statusTv.setText("已满");
                                detailsFullTip.setVisibility(View.VISIBLE);
                            } else {
                                statusTv.setBackground(context.getDrawable(R.drawable.bg_green_tag));
                                statusTv.setText("有效");
                                detailsFullTip.setVisibility(View.GONE);
                                popCenter.setVisibility(View.GONE);
                                room.setVisibility(View.VISIBLE);
                                open.setVisibility(View.GONE);
                            }
                            // Reached in both the full and the not-full case, after the visuals
                            // have been updated.
                            onOpenNumberClickListener.openClick(numberPacketDetailsEntity);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Replaces the entity that later clicks read and refreshes the list, but leaves the texts and
     * status visuals set by show() unchanged; records must be non-null.
     */
    public void setNumberPacketDetailsEntity(NumberPacketDetailsEntity numberPacketDetailsEntity) {
        this.numberPacketDetailsEntity = numberPacketDetailsEntity;
        if (!numberPacketDetailsEntity.records.isEmpty()) {
            refreshData(numberPacketDetailsEntity.records);
        }
    }

    public void setOnOpenNumberClickListener(OnOpenNumberClickListener onOpenNumberClickListener) {
        this.onOpenNumberClickListener = onOpenNumberClickListener;
    }

    /**
     * Callbacks for the open button and the details link; each receives the entity held at click
     * time.
     */
    public interface OnOpenNumberClickListener {
        void openClick(NumberPacketDetailsEntity numberPacketDetailsEntity);

        void detailClick(NumberPacketDetailsEntity numberPacketDetailsEntity);
    }


}
