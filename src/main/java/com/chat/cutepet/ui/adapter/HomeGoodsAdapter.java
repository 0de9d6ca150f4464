/*
 * Binds goods cards in a two-column list. Each image is half the screen width, less a 10dp margin,
 * and its height is set only after the bitmap has loaded. Glide fetches the bitmap from the
 * configured image domain plus the item's firstImg, and the callback then sets the height and
 * loads the image again through the shared loader. A tag on the row ties each request to its item,
 * so results that arrive after the row is rebound are dropped. Name, prices and the coupon and
 * self-delivery badges are set directly.
 */
package com.chat.cutepet.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.taobao.windvane.util.ScreenUtil;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cqlihaotech.anzhuoshe.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public HomeGoodsAdapter() {
        super(R.layout.item_goods);
    }


    /**
     * Height-to-width threshold that the loaded bitmap's ratio is compared against.
     */
    private final double STANDARD_SCALE = 1.1;
    private final float SCALE = 4.0f / 3;//图片长宽比 4:3
    /**
     * Shared by every row's load callback, so these hold the size of whichever bitmap finished
     * loading most recently.
     */
    float width = 0;
    float height = 0;

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) helper.getView(R.id.image).getLayoutParams();
        // Uses integer arithmetic: on a 1080px screen at 3x density, 10dp is 30px, so (1080 − 30)
        // / 2 = 525px.
        final float itemWidth = (ScreenUtil.getScreenWidth()-(int)(Utils.dp2px(helper.itemView.getContext(), 10)))/2;
        params.width = (int) itemWidth;
        // Marks which item this row currently shows, so the asynchronous callback can check it
        // still belongs to this item.
        helper.itemView.setTag(R.id.image, item);
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .load(LocalConfig.getInstance().getAppConfig().imageDomain + item.firstImg)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // If the row was rebound to another item before this load finished, the
                        // tag differs and the result is ignored.
                        if (helper.itemView.getTag(R.id.image) != item) {
                            return;
                        }
                        width = resource.getWidth();
                        height = resource.getHeight();
                        // Float division, for example 800 / 600 ≈ 1.33 > 1.1; both outcomes set
                        // the height to itemWidth, so the image box ends up square.
                        if (height / width > STANDARD_SCALE) {
                            params.height = (int) itemWidth;
                        } else {
                            params.height = (int) itemWidth;
                        }
                        helper.getView(R.id.image).setLayoutParams(params);
                        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, helper.getView(R.id.image));
                    }
                });
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.price, "¥" + item.goodsPrice)
                .setText(R.id.original_price, "¥" + item.originalPrice);
        TextView originalText = helper.getView(R.id.original_price);
        // Replaces the paint's flags with strike-through plus anti-aliasing for the old price.
        originalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Coupons shows only when hasCoupon is true and self only when deliveryType is "self";
        // shipping and the original price are always hidden.
        helper.setGone(R.id.coupons, item.hasCoupon);
        helper.setGone(R.id.self, item.deliveryType.equals("self"));
        helper.setGone(R.id.shipping, false);
        helper.setGone(R.id.original_price,false);
    }
}
