/*
 * Shows the review result for the user's submitted store information. On start it asks the
 * presenter for the shop info, and the success callback fills the status icon, title and reason
 * text based on the entity's status string. The received entity is kept so the "again" button can
 * pass it to StoreInfoActivity for editing. The "submit" button opens MyReleaseActivity instead,
 * and both buttons close this screen afterwards. Until the callback arrives the entity field is
 * null, so a tap on "again" before then passes a null extra.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.VerifyStoreInfoContract;
import com.chat.cutepet.entity.VIPShopInfoEntity;
import com.chat.cutepet.presenter.VerifyStoreInfoPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;

public class VerifyStoreInfoActivity extends BaseActivity<VerifyStoreInfoPresenter> implements VerifyStoreInfoContract.IVerifyStoreInfoView {
    /**
     * Intent extra key under which the shop entity is handed to StoreInfoActivity.
     */
    public static final String VIPSHOPINFOENTITY = "vipShopInfoEntity";
    private VIPShopInfoEntity vipShopInfoEntity;

    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.again)
    TextView again;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    public int getResId() {
        return R.layout.activity_verify_store_info;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new VerifyStoreInfoPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The result comes back through onGetShopInfoSuccess, which both stores the entity and
        // sets up the views.
        getPresenter().getShopInfo();
    }

    @OnClick({R.id.again, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again:
                Intent intent = new Intent(VerifyStoreInfoActivity.this, StoreInfoActivity.class);
                intent.putExtra(VIPSHOPINFOENTITY, vipShopInfoEntity);
                startActivity(intent);
                // Finishing here means backing out of the edit form does not return to this
                // now-outdated result screen.
                finish();
                break;
            case R.id.submit:
                startActivity(new Intent(VerifyStoreInfoActivity.this, MyReleaseActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onGetShopInfoSuccess(VIPShopInfoEntity vipShopInfoEntity) {
        this.vipShopInfoEntity = vipShopInfoEntity;
        // A null status would throw NullPointerException in this String switch. Any status other
        // than the three codes leaves the views as the layout defined them.
        switch (vipShopInfoEntity.status) {
            //refuse	审核拒绝
            //adopt	审核通过
            //wait	等待审核
            case "refuse"://审核拒绝
                // Refused: only submit is hidden, so "again" stays available and the reason sent
                // with the entity is shown as is.
                submit.setVisibility(View.GONE);
                imgStatus.setBackgroundResource(R.mipmap.ic_vip_refuse);
                status.setText("审核未通过");
                reason.setText(vipShopInfoEntity.reason);
                break;
            case "adopt"://审核通过
                // Approved: submit becomes the only action, restyled orange with white text, and
                // "again" is hidden because the message tells the user to contact customer service
                // for changes.
                submit.setVisibility(View.VISIBLE);
                again.setVisibility(View.GONE);
                imgStatus.setBackgroundResource(R.mipmap.ic_vip_adopt);
                status.setText("审核通过");
                reason.setText("恭喜你，信息已审核通过！\n如需修改店铺信息请联系客服。");
                submit.setBackgroundResource(R.drawable.circular_orange);
                submit.setTextColor(getResources().getColor(R.color.white));
                break;
            case "wait"://等待审核
                // Waiting: submit is hidden and a fixed "under review, please wait" message
                // replaces the reason.
                submit.setVisibility(View.GONE);
                imgStatus.setBackgroundResource(R.mipmap.ic_vip_wait);
                status.setText("正在审核中");
                reason.setText("正在审核中，请耐心等待。");
                break;
            default:
                break;
        }
    }
}
