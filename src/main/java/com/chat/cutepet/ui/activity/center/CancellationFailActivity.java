/*
 * Shows the follow-up links for a failed cancellation, based on a CancellationEntity passed in the
 * intent under CANCEL. initWidget shows the group link only when groupFlag is set and the goods
 * link only when goodsFlag is set. A click on goods opens MyReleaseActivity and a click on group
 * opens GroupChatActivity.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.CancellationEntity;
import com.chat.cutepet.ui.activity.chat.GroupChatActivity;

public class CancellationFailActivity extends BaseActivity {

    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.goods)
    TextView goods;
    /**
     * The starting screen must put the serializable CancellationEntity under this key, or
     * initWidget takes the error path.
     */
    public final static String CANCEL="cancel";
    @Override
    public int getResId() {
        return R.layout.activity_cancellation_fail;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        CancellationEntity entity= (CancellationEntity) getIntent().getSerializableExtra(CANCEL);
        // With no entity, the toast is the only reaction: both links keep whatever visibility the
        // layout gives them.
        if (entity==null){
            toast("数据异常");
            return;
        }
        group.setVisibility(entity.groupFlag?View.VISIBLE:View.GONE);
        goods.setVisibility(entity.goodsFlag?View.VISIBLE:View.GONE);
    }

    @OnClick({R.id.goods, R.id.group})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the target screen, and any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.goods:
                startActivity(new Intent(this, MyReleaseActivity.class));
                break;
            case R.id.group:
                startActivity(new Intent(this, GroupChatActivity.class));
                break;
        }
    }
}
