/*
 * Shows red-packet statistics for the user and switches between received and sent packets.
 * initWidget wires the list, the refresh and load-more callbacks, and asks the presenter for page
 * 1 of records plus the summary count. The presenter answers through onGetUserRedsSuccess and
 * onGetUserRedCountSuccess. userRedType and page are shared state: every request reads them, and
 * tab clicks and refresh reset them. A response is therefore interpreted using whatever values are
 * current when it arrives.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.RedStatisticsContract;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.entity.UserRedCountEntity;
import com.chat.cutepet.entity.UserRedRecordEntity;
import com.chat.cutepet.presenter.RedStatisticsPresenter;
import com.chat.cutepet.ui.activity.chat.RedPacketDetailsActivity;
import com.chat.cutepet.ui.adapter.RedStatisticsAdapter;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class RedStatisticsActivity extends BaseActivity<RedStatisticsPresenter> implements RedStatisticsContract.IRedStatisticsView {
  @BindView(R.id.header)
  ImageView header;
  @BindView(butterknife.R.id.title)
  TextView title;
  @BindView(R.id.amount)
  TextView amount;
  @BindView(R.id.num)
  TextView num;
  @BindView(R.id.receive)
  TextView tvReceive;
  @BindView(R.id.send)
  TextView tvSend;
  @BindView(R.id.record_list)
  RecyclerView recordList;
  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;

  private RedStatisticsAdapter adapter;

  /**
   * Either "received" or "send". The same string goes to the presenter and the adapter, and is
   * tested in onGetUserRedCountSuccess.
   */
  private String userRedType = "received";
  /**
   * One-based page number. A response for page 1 replaces the list, and any higher page appends.
   */
  private int page = 1;

  @Override
  public RedStatisticsPresenter initPresenter() {
    return new RedStatisticsPresenter(this);
  }

  @Override
  public int getResId() {
    return R.layout.activity_red_statistics;
  }

  @Override
  public void initWidget() {
    super.initWidget();

    recordList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new RedStatisticsAdapter();
    recordList.setAdapter(adapter);

    // Set before the first load so the adapter starts with the same type as the initial requests.
    adapter.setUserRedType(userRedType);

    adapter.setOnItemClickListener((adapter, view, position) -> {
      // 关闭红包详情界面
      MApplication.finishActivity(RedPacketDetailsActivity.class);

      // 进入到红包详情界面
      Intent intent = new Intent(this, RedPacketDetailsActivity.class);
      // this.adapter is needed here because the lambda's own first parameter is also named adapter
      // and shadows the field.
      intent.putExtra("redId", this.adapter.getData().get(position).id);
      startActivity(intent);
    });

    // Advances page before requesting, e.g. from 2 to 3. onGetUserRedsSuccess then appends because
    // page is no longer 1.
    refresh.setOnLoadMoreListener(refreshLayout -> {
      page++;
      getPresenter().getUserReds(page, userRedType);
    });
    // Resets to page 1 and reloads both the list and the summary header.
    refresh.setOnRefreshListener(refreshLayout -> {
      page = 1;
      getPresenter().getUserReds(page, userRedType);
      getPresenter().getUserRedCount(userRedType);
    });

    getPresenter().getUserReds(page, userRedType);
    getPresenter().getUserRedCount(userRedType);

    // Attached after the requests are issued, so the adapter has it ready to show whenever its
    // data list is empty.
    setEmpty();
  }

  private void setEmpty() {
    // Inflated with a null parent, so layout params are set explicitly to make it fill the list.
    View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
    emptyView.setLayoutParams(new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT));
    ImageView img = emptyView.findViewById(R.id.img);
    img.setBackgroundResource(R.mipmap.bg_empty_change);
    TextView tip = emptyView.findViewById(R.id.tip);
    tip.setText("暂无明细");

    adapter.setEmptyView(emptyView);
  }

  /**
   * Both tabs run the same steps with the styling swapped: highlight the tapped tab, store the
   * type, reset to page 1, and request records and summary again.
   */
  @OnClick({R.id.receive, R.id.send})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.receive:
        tvReceive.setTextColor(getResources().getColor(R.color.text_black));
        tvReceive.setBackgroundResource(R.drawable.round_white);
        tvSend.setTextColor(getResources().getColor(R.color.text_gray));
        tvSend.setBackgroundResource(R.color.transparent);

        userRedType = "received";
        adapter.setUserRedType("received");
        page = 1;
        getPresenter().getUserReds(page, userRedType);
        getPresenter().getUserRedCount(userRedType);
        break;
      case R.id.send:
        tvReceive.setTextColor(getResources().getColor(R.color.text_gray));
        tvReceive.setBackgroundResource(R.color.transparent);
        tvSend.setTextColor(getResources().getColor(R.color.text_black));
        tvSend.setBackgroundResource(R.drawable.round_white);

        userRedType = "send";
        adapter.setUserRedType("send");
        page = 1;
        getPresenter().getUserReds(page, userRedType);
        getPresenter().getUserRedCount(userRedType);
        break;
    }
  }

  @Override
  public void onGetUserRedCountSuccess(UserRedCountEntity userRedCountEntity) {
    ImageLoaderUtil.loadImageUser(this, userRedCountEntity.headImg, header);
    // The wording comes from the current userRedType, not from the response. If the tab is
    // switched before a response arrives, the response is labelled with the new tab.
    title.setText(userRedCountEntity.nickName + (userRedType.equals("received") ? "共收到" : "共发出"));
    amount.setText(userRedCountEntity.redTotalPrice + "豆");
    num.setText((userRedType.equals("received") ? "收到红包总数" : "发出红包总数") + userRedCountEntity.redNum + "个");
  }

  @Override
  public void onGetUserRedsSuccess(UserRedRecordEntity userRedRecordEntity) {
    // Replaces each record's nickName with the user's local mark for that owner when the mark is
    // non-empty. Records without a matching mark keep the name from the response. The mark list is
    // fetched again for every record.
    for (int i = 0; i < userRedRecordEntity.records.size(); i++) {
      List<UserMark> list = LocalConfig.getInstance().getUserMark();
      if (list != null && list.size() > 0) {
        for (UserMark userMark : list) {
          if (userMark.userId == userRedRecordEntity.records.get(i).redOwnerId) {
            if (!TextUtils.isEmpty(userMark.mark)) {
              userRedRecordEntity.records.get(i).nickName = userMark.mark;
            }
          }
        }
      }
    }

    // Page 1 ends a refresh and replaces the data. Later pages end a load-more and append.
    if (page == 1) {
      refresh.finishRefresh();
      adapter.setNewData(userRedRecordEntity.records);
    } else {
      refresh.finishLoadMore();
      adapter.addData(userRedRecordEntity.records);
    }

    // pages is the total page count in the response. For example, page 3 of 3 disables further
    // load-more, while page 2 of 3 enables it again.
    if (page >= userRedRecordEntity.pages) {
      refresh.setNoMoreData(true);
    } else {
      refresh.setNoMoreData(false);
    }
  }
}
