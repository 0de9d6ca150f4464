/*
 * Binds each product specification row to four editable fields (spec name, sell price, stock,
 * original price) and reports every edit to one OnTextChangedListener as the row's adapter
 * position, the field's EditType and the full text. The price and cost fields also reshape what is
 * typed into a money format as the user types. Rows are recycled, so each field's watcher is
 * swapped through replaceTextWatcher instead of added. The onlyOne flag, changed with isOnlyOne,
 * decides whether the delete button and spec name block are shown.
 */
package com.chat.cutepet.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsReleaseInfo;

/**
 * 商品规格 适配器
 */
public class GoodsSpecsAdapter extends BaseQuickAdapter<GoodsReleaseInfo.SpecListBean, BaseViewHolder> {

    /**
     * Starts true, so no row shows its delete button or spec name block until isOnlyOne(false) is
     * called.
     */
    private boolean onlyOne = true;
    /**
     * Single receiver for every field of every row; edits go unreported while it is null.
     */
    private OnTextChangedListener onTextChangedListener;

    /**
     * Tells the listener which field changed: SPECS is specName, PRICE is sellPrice, STOCK is
     * storeNum, COST is originalPrice.
     */
    public enum EditType {
        SPECS, PRICE, STOCK, COST
    }


    public GoodsSpecsAdapter() {
        super(R.layout.item_specs);
    }

    public void isOnlyOne(boolean one) {
        onlyOne = one;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsReleaseInfo.SpecListBean item) {
        EditText specs = helper.getView(R.id.specs);
        if (!TextUtils.isEmpty(item.specName)) {
            specs.setText(item.specName);
        } else {
            specs.setText("");
        }
        // Returning true marks key events carrying the Enter key code as handled; editor actions
        // that come without a key event return false.
        specs.setOnEditorActionListener((textView, i, keyEvent) -> {
            return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
        replaceTextWatcher(specs, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(helper.getAdapterPosition(), EditType.SPECS, s.toString());
                }
            }
        });

        EditText price = helper.getView(R.id.price);
        if (!TextUtils.isEmpty(item.sellPrice)) {
            price.setText(item.sellPrice);
        } else {
            price.setText("");
        }
        replaceTextWatcher(price, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks run on this trimmed copy while edits go to s. Each edit to s runs this
                // watcher again, so the listener also hears each corrected text.
                String temp = s.toString().trim();
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(helper.getAdapterPosition(), EditType.PRICE, s.toString());
                }
                if (TextUtils.isEmpty(temp)) {
                    return;
                }
                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (temp.startsWith(".")) {
                    s.insert(0, "0");
                }

                int posDot = temp.indexOf(".");
                // When there is no dot (posDot is -1) or the dot is first, a leading zero followed
                // by more characters is dropped, so "05" becomes "5".
                if (temp.length() > 1 && temp.startsWith("0") && posDot <= 0) {
                    s.delete(0, 1);// 第一位为0时
                }

                // Two decimals at most: for "5.678" posDot is 1 and three digits follow, so index
                // 4 is deleted, giving "5.67". Without a dot the text is held to eight characters
                // by removing the last one.
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else {
                    if (temp.length() > 8) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
            }
        });

        EditText stock = helper.getView(R.id.stock);
        if (!TextUtils.isEmpty(item.storeNum)) {
            stock.setText(item.storeNum);
        } else {
            stock.setText("");
        }
        replaceTextWatcher(stock, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(helper.getAdapterPosition(), EditType.STOCK, s.toString());
                }
            }
        });

        EditText cost = helper.getView(R.id.cost);
        if (!TextUtils.isEmpty(item.originalPrice)) {
            cost.setText(item.originalPrice);
        } else {
            cost.setText("");
        }
        replaceTextWatcher(cost, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same reshaping as the price field: zero before a leading dot, no leading zero in
                // a whole number, two decimals, eight characters without a dot.
                String temp = s.toString().trim();
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(helper.getAdapterPosition(), EditType.COST, s.toString());
                }
                if (TextUtils.isEmpty(temp)) {
                    return;
                }
                if (temp.startsWith(".")) {
                    s.insert(0, "0");
                }

                int posDot = temp.indexOf(".");
                if (temp.length() > 1 && temp.startsWith("0") && posDot <= 0) {
                    s.delete(0, 1);// 第一位为0时
                }

                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else {
                    if (temp.length() > 8) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
            }
        });

        // setGone shows a view when its flag is true, so the divider appears on every row but the
        // first.
        helper.setGone(R.id.divider, helper.getAdapterPosition() != 0);
        helper.setGone(R.id.delete, !onlyOne);
        helper.setGone(R.id.lay_specs, !onlyOne);
        helper.addOnClickListener(R.id.delete);
    }

    /**
     * Keeps one watcher from this helper per field: the last one is stored as a tag under the
     * R.id.specs key, removed, and replaced. Tags belong to each view, so all four fields can
     * share the key. Without the swap, each rebind of a recycled row would add a watcher and one
     * keystroke would be reported once per past binding.
     */
    private static void replaceTextWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag(R.id.specs);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.specs, watcher);
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(int position, EditType editType, String text);
    }
}
