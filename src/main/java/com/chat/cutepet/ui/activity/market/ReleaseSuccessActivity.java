/*
 * Confirms that a goods item was released, showing its image, name and price from the GoodsEntity
 * passed as an extra. Without that extra the page closes at once. Back simply finishes. Details
 * opens GoodsDetailsActivity for goodsEntity.id. Return_market may post a MainPageEvent on
 * EventBus before finishing, depending on the isReturn flag.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import org.greenrobot.eventbus.EventBus;

public class ReleaseSuccessActivity extends BaseActivity {

    public static final String GOODINFO = "GoodInfo";
    public static final String ISRETURN = "isReturn";

    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.return_market)
    TextView returnMarket;

    private GoodsEntity goodsEntity;
    private boolean isReturn;

    @Override
    public int getResId() {
        return R.layout.activity_release_success;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing or non-GoodsEntity extra is handled below by closing the page before any view
        // is filled.
        goodsEntity = (GoodsEntity) getIntent().getSerializableExtra(GOODINFO);
        isReturn = getIntent().getBooleanExtra(ISRETURN, false);
        if (goodsEntity == null) {
            finish();
            return;
        }
        ImageLoaderUtil.loadLocalImage(this, goodsEntity.firstImg, goodsImg);
        goodsName.setText(goodsEntity.goodsName);
        // The price is shown with a 元 suffix, for example a goodsPrice of 30 shows as "30元".
        price.setText(goodsEntity.goodsPrice + "元");
    }

    @OnClick({R.id.back, R.id.details, R.id.return_market})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.details: {
                if (DoubleClickUtils.isDouble()) return;
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", goodsEntity.id);
                startActivity(intent);
                break;
            }
            case R.id.return_market:
                // When isReturn is true the page only finishes; otherwise MainPageEvent(0) is
                // posted first for any subscriber.
                if (!isReturn) {//不是从市场有的按钮进来
                    EventBus.getDefault().post(new MainPageEvent(0));
                }
                finish();
                break;
        }
    }
}
