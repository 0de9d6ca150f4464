/*
 * Shows a bottom popup where the user picks one specification of a goods item and a quantity, then
 * adds it to the cart or buys it. show fills the spec labels, price, stock and quantity from the
 * goods entity and dims the host window. The label listener keeps choiceSpecs, the isCheck flags
 * on the spec list and the texts in step, and onViewClicked changes the quantity or reports the
 * choice through OnMenuClickListener. dismiss reports the current choice, undims the window and
 * unbinds the views, so show rebinds them before the next display.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.GoodsDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecsWindow extends PopupWindow {
    @BindView(R.id.goods_header)
    ImageView goodsHeader;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.stock)
    TextView stock;
    @BindView(R.id.add_shop_car)
    TextView add;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.specs_name)
    TextView specsName;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    private Context mContext;
    /**
     * After show this refers to the entity's own specList, so isCheck and chosiceNum changes made
     * here are visible to whoever holds that entity.
     */
    private List<GoodsDetailsEntity.SpecListBean> specListBeans = new ArrayList<>();
    private GoodsDetailsEntity.SpecListBean choiceSpecs;//选择的规格
    private Unbinder unbinder;
    private Window window;
    /**
     * Derived in show as the sum of every spec's storeNum, and shown as the stock while no spec is
     * selected.
     */
    private int totalStoreNum;//商品总库存
    private String totalPrice;//商品没选规格情况下的价格

    public GoodsSpecsWindow(Context context) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_goods_specs, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        // Selecting a label makes its spec the only one flagged isCheck and resets the quantity to
        // 1. Deselecting clears every flag, restores the goods-wide price and total stock, and
        // notifies the listener through unSelectClick.
        labels.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            if (isSelect) {
                choiceSpecs = specListBeans.get(position);
                specsName.setText(specListBeans.get(position).specName);
                price.setText(specListBeans.get(position).sellPrice);
                stock.setText("剩余" + specListBeans.get(position).storeNum + "件");
                num.setText("1");
                for (int i = 0; i < specListBeans.size(); i++) {
                    specListBeans.get(i).isCheck = false;
                }
                specListBeans.get(position).isCheck = true;
            } else {
                choiceSpecs = null;
                specsName.setText("请选择种类");
                price.setText(totalPrice);
                stock.setText("剩余" + totalStoreNum + "件");
                num.setText("1");
                for (int i = 0; i < specListBeans.size(); i++) {
                    specListBeans.get(i).isCheck = false;
                }
                if (onMenuClickListener != null) {
                    onMenuClickListener.unSelectClick();
                }
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background with outside touch enabled lets a tap outside the popup dismiss
        // it, and focusable lets the quantity EditText take keyboard input.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
    }

    public interface OnMenuClickListener {
        void addShopCarClick(GoodsDetailsEntity.SpecListBean specListBean, int num);

        void buyClick(GoodsDetailsEntity.SpecListBean specListBean, int num);

        void unSelectClick();

        void dismissClick(GoodsDetailsEntity.SpecListBean choiceSpecs, int num);
    }

    private OnMenuClickListener onMenuClickListener;

    /**
     * The window argument must be non-null, because its attributes are read unconditionally
     * further down. A sign of 1 hides the add-to-cart button, 2 hides the buy button, and any
     * other value shows both.
     */
    public void show(View parent, Window window, GoodsDetailsEntity goodsDetailsEntity, int sign) {//sign：1.只显示立即购买，2.只显示加入购物车
        // After a dismiss the bindings are cleared, so they are restored on the same content view
        // before any view field is used.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, getContentView());
        }
        if (goodsDetailsEntity == null) {
            dismiss();
            return;
        }
        this.window = window;
        specListBeans = goodsDetailsEntity.specList;
        // With no spec there is nothing to choose, so the popup closes with an error toast instead
        // of showing.
        if (specListBeans == null || specListBeans.size() == 0) {
            Toast.makeText(mContext, "商品数据异常", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        List<String> labelList = new ArrayList<>();
        int loc = -1;
        // Restores an earlier selection: the last spec with isCheck set becomes choiceSpecs, and
        // its label is preselected.
        for (int i = 0; i < specListBeans.size(); i++) {
            if (specListBeans.get(i).isCheck) {
                choiceSpecs = specListBeans.get(i);
                loc = i;
            }
            labelList.add(specListBeans.get(i).specName);
        }
        labels.setLabels(labelList);
        if (loc != -1) {
            labels.setSelects(loc);
        }
        add.setVisibility(sign == 1 ? View.GONE : View.VISIBLE);
        buy.setVisibility(sign == 2 ? View.GONE : View.VISIBLE);
        ImageLoaderUtil.loadLocalImage(mContext, goodsDetailsEntity.firstImg, goodsHeader);
        layBottom.setVisibility(goodsDetailsEntity.isMySelf ? View.GONE : View.VISIBLE);
        totalStoreNum = 0;
        // Each storeNum is a numeric string and must parse as an int, or parseInt throws. For
        // example, storeNum values "3" and "5" give a total of 8.
        for (int i = 0; i < specListBeans.size(); i++) {
            totalStoreNum += Integer.parseInt(specListBeans.get(i).storeNum);
        }
        totalPrice = goodsDetailsEntity.goodsPrice;
        // A restored spec shows its own price and stock, plus the quantity last saved in
        // chosiceNum.
        if (choiceSpecs != null) {
            specsName.setText(choiceSpecs.specName);
            price.setText(choiceSpecs.sellPrice);
            stock.setText("剩余" + choiceSpecs.storeNum + "件");
            num.setText(choiceSpecs.chosiceNum + "");
        } else {
            specsName.setText("请选择种类");
            price.setText(totalPrice);
            stock.setText("剩余" + totalStoreNum + "件");
            num.setText("1");
        }
        // Lowering the host window's alpha to 0.6 and dimming behind it makes the popup stand out.
        // dismiss sets both back.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.reduce, com.belletor.im.R.id.add, R.id.add_shop_car, R.id.buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Decreasing has a floor of 1: when the quantity is already 1, the click only shows a
            // toast.
            case R.id.reduce:
                if (choiceSpecs == null) {
                    Toast.makeText(MApplication.context, "请选择商品规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                int n = getNum();
                if (n == 1) {
                    Toast.makeText(MApplication.context, "商品数量不能小于1", Toast.LENGTH_SHORT).show();
                    return;
                }
                num.setText(String.valueOf(n - 1));
                // Saving the new quantity into the spec lets show restore it the next time the
                // popup opens.
                choiceSpecs.chosiceNum = Integer.parseInt(num.getText().toString());
                break;
            case com.belletor.im.R.id.add:
                if (choiceSpecs == null) {
                    Toast.makeText(MApplication.context, "请选择商品规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Increasing is capped by the spec's stock: with storeNum "5" and a quantity of 5,
                // the click only shows a toast.
                if (getNum() >= Integer.parseInt(choiceSpecs.storeNum)) {
                    Toast.makeText(MApplication.context, "库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
                num.setText(String.valueOf(getNum() + 1));
                choiceSpecs.chosiceNum = Integer.parseInt(num.getText().toString());
                break;
            // Both cart and buy need a selected spec, and without a listener the click has no
            // effect.
            case R.id.add_shop_car:
                if (choiceSpecs == null) {
                    Toast.makeText(MApplication.context, "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onMenuClickListener != null) {
                    onMenuClickListener.addShopCarClick(choiceSpecs, getNum());
                }
                break;
            case R.id.buy:
                if (choiceSpecs == null) {
                    Toast.makeText(MApplication.context, "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onMenuClickListener != null) {
                    onMenuClickListener.buyClick(choiceSpecs, getNum());
                }
                break;
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Blank quantity text counts as 1, and any other text must be a valid int.
     */
    private int getNum() {
        String text = num.getText().toString().trim();
        return text.isEmpty() ? 1 : Integer.parseInt(text);
    }

    @Override
    public void dismiss() {
        // A second dismiss finds unbinder null and returns here, so the callback, the window reset
        // and the unbind happen once per show.
        super.dismiss();
        if (unbinder == null) {
            return;
        }
        if (onMenuClickListener != null) {
            // The listener receives the last choice and quantity only when a spec is selected.
            if (choiceSpecs != null) {
                onMenuClickListener.dismissClick(choiceSpecs, getNum());
            }
        }
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0f;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }
        // Unbinding nulls the view fields, and show checks unbinder to know it must rebind.
        unbinder.unbind();
        unbinder = null;
    }
}
