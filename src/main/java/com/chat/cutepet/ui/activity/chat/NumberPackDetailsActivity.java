/*
 * Shows the details of one number pack: a header image, a title built from the nickname, the room
 * number, the order name and the list of viewers. initWidget reads the pack entity, orderNo and
 * numberId from the launching intent and sets up the viewer list. Each onResume asks the presenter
 * to load the details when either id is present. The presenter answers through
 * onGetNumberDetailsSuccess, which fills the header and then shows either the list or an
 * empty-state panel. Of the two click targets, only back does anything.
 */
package com.chat.cutepet.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.NumberPackDetailsContract;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.presenter.NumberPackDetailsPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.adapter.NumberPacketViewAdapter;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

/**
 * 号码包详情
 */
public class NumberPackDetailsActivity extends BaseActivity<NumberPackDetailsContract.INumberPackDetailsPresenter> implements NumberPackDetailsContract.INumberPackDetailsView {

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.numberTitle)
    TextView numberTitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.top_tip)
    TextView topTip;
    @BindView(R.id.view_list_title)
    TextView views;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.bottom_tip)
    TextView bottomTip;
    @BindView(R.id.lay_amount)
    LinearLayout layAmount;
    @BindView(R.id.spell)
    ImageView spell;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.number_empty)
    LinearLayout layoutEmpty;
    /**
     * The entity passed in the intent; here it only decides, through isOwner, whether groupId is
     * read.
     */
    private NumberPacketDetailsEntity mNumberPackDetailsEntity;
    private String orderNo, numberId;
    /**
     * Intent extra keys that callers use when they launch this screen.
     */
    public static final String NUMBERDETAILS = "numberDetails";
    public static final String ORDERNO = "orderNo";
    public static final String NUMBERID = "numberId";
    public static final String GROUPID = "groupId";
    private String groupId;
    private NumberPacketViewAdapter adapter;

    @Override
    public IBasePresenter initPresenter() {
        return new NumberPackDetailsPresenter(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The request runs again on every resume, so the viewer list is refreshed whenever the
        // user returns. If both ids are empty, no request is made and the views keep their layout
        // defaults. The ids are assigned only in initWidget.
        if (!TextUtils.isEmpty(numberId) || !TextUtils.isEmpty(orderNo)) {
            getPresenter().getNumberPacketDetails(numberId, orderNo);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setDarkMode(this);
        // An alpha of 0 leaves the status bar fully transparent, and layTitle is offset so that it
        // is not drawn underneath it.
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        numberTitle.setText("号码包详情");

        mNumberPackDetailsEntity = (NumberPacketDetailsEntity) getIntent().getSerializableExtra(NUMBERDETAILS);
        orderNo = getIntent().getStringExtra(ORDERNO);
        numberId = getIntent().getStringExtra(NUMBERID);
        // groupId stays null unless an entity was passed and that entity reports isOwner.
        if (mNumberPackDetailsEntity != null) {
            if (mNumberPackDetailsEntity.isOwner()) {
                groupId = getIntent().getStringExtra(GROUPID);
            }
        }
        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NumberPacketViewAdapter();
        userList.setAdapter(adapter);
    }

    @Override
    public void onGetNumberDetailsSuccess(NumberPacketDetailsEntity numberPack) {
        // A null result is ignored, so the screen keeps whatever it showed before.
        if (numberPack != null) {
            ImageLoaderUtil.loadImageUser(this, numberPack.getHeadImg(), header);
            title.setText(numberPack.nickName + "的号码包");
            content.setText("房间号：" + numberPack.roomNo);
            amount.setText(numberPack.orderName);
            views.setText("观看人员记录(" + numberPack.viewNum + ")");
            // With no records, the empty panel and the top tip are shown, and the list title is
            // removed from the layout with GONE.
            if (numberPack.records.isEmpty()) {
                layoutEmpty.setVisibility(View.VISIBLE);
                topTip.setVisibility(View.VISIBLE);
                views.setVisibility(View.GONE);
                LinearLayout layout = layoutEmpty;
                layout.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_goods));
                // The panel's image and text are looked up by id and null-checked, so a panel
                // layout that lacks either one still works.
                ImageView img = layout.findViewById(R.id.img);
                TextView tip = layout.findViewById(R.id.tip);
                if (img != null)
                    ImageLoaderUtil.loadImageRes(this, R.mipmap.ic_empty_users, img);
                if (tip != null) {
                    tip.setTextColor(ContextCompat.getColor(this, R.color.text_tip_empty));
                    tip.setText(R.string.empty_watch_user_record);
                }
            } else {
                List<NumberPacketDetailsEntity.RecordsBean> recordsBeans = numberPack.records;
                adapter.setNewData(recordsBeans);
                // INVISIBLE hides the top tip but keeps its space in the layout, unlike the GONE
                // used for the empty panel.
                topTip.setVisibility(View.INVISIBLE);
                views.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.back, R.id.menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The menu click is received but does nothing.
            case R.id.menu:
                break;
        }
    }


    @Override
    public int getResId() {
        return R.layout.activity_number_packet_details;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return true;
    }
}
