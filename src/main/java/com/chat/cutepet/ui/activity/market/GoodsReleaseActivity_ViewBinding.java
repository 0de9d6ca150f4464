/*
 * Connects the goods release form's layout to GoodsReleaseActivity. The constructor finds each
 * required view under a root view, stores the form inputs (text fields, radio buttons, checkbox,
 * switch and lists) in the activity's fields, and gives eight views debounced listeners that all
 * call the activity's onViewClicked(View). Each clickable view is also kept in a view7f… field
 * here, so unbind(), which may run only once, can detach those listeners and null the activity's
 * fields.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.ScrollEditText;
import com.chat.cutepet.ui.widget.StateButton;

public class GoodsReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), which uses the null value to refuse a second call.
     */
    private GoodsReleaseActivity target;

    /**
     * These keep one reference per view given a listener, including views the activity has no
     * field for, so unbind() can remove every listener it added.
     */
    private View view7f08044e;
    private View view7f0800ef;
    private View view7f0802e6;
    private View view7f08026c;
    private View view7f08028c;
    private View view7f080099;
    private View view7f08010a;
    private View view7f080502;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * first or the lookups throw.
     */
    public GoodsReleaseActivity_ViewBinding(GoodsReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All ids here come from the imported R. A missing id, or a view of the wrong type, throws
     * IllegalStateException with the quoted description, and any fields assigned before the
     * failure remain set.
     */
    public GoodsReleaseActivity_ViewBinding(final GoodsReleaseActivity target, View source) {
        this.target = target;

        View view;
        // release is both an activity field and a tap target. The untyped view keeps the listener,
        // and the StateButton cast is what the activity receives.
        view = Utils.findRequiredView(source, R.id.release, "field 'release' and method 'onViewClicked'");
        target.release = Utils.castView(view, R.id.release, "field 'release'", StateButton.class);
        view7f08044e = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap on release calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
        target.specsList = Utils.findRequiredViewAsType(source, R.id.specs_list, "field 'specsList'", RecyclerView.class);
        target.imageContentList = Utils.findRequiredViewAsType(source, R.id.content_image_list, "field 'imageContentList'", RecyclerView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", EditText.class);
        // goodsDes is bound as ScrollEditText, so the layout must declare that widget type for
        // this id or castView throws.
        target.goodsDes = Utils.findRequiredViewAsType(source, R.id.goods_des, "field 'goodsDes'", ScrollEditText.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.classify = Utils.findRequiredViewAsType(source, R.id.classify, "field 'classify'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", EditText.class);
        // The radio group and both of its buttons are bound separately, so the activity can read
        // the checked state from either the group or the buttons.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.freeShipping = Utils.findRequiredViewAsType(source, R.id.free_shipping, "field 'freeShipping'", RadioButton.class);
        target.selfMention = Utils.findRequiredViewAsType(source, R.id.self_mention, "field 'selfMention'", RadioButton.class);
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
        // batch is a TextView that is also clickable, so it goes through the same find, cast and
        // listener steps as release.
        view = Utils.findRequiredView(source, R.id.batch, "field 'batch' and method 'onViewClicked'");
        target.batch = Utils.castView(view, R.id.batch, "field 'batch'", TextView.class);
        view7f0800ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
        target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", EditText.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", EditText.class);
        // The whole lay_price_select row is the tap target for onViewClicked, not just a child
        // inside it.
        view = Utils.findRequiredView(source, R.id.lay_price_select, "field 'layPriceSelect' and method 'onViewClicked'");
        target.layPriceSelect = Utils.castView(view, R.id.lay_price_select, "field 'layPriceSelect'", LinearLayout.class);
        view7f0802e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvFreight, layFreight, oversea and layOversea are held only as fields with no listener.
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.layFreight = Utils.findRequiredViewAsType(source, R.id.lay_freight, "field 'layFreight'", LinearLayout.class);
        target.oversea = Utils.findRequiredViewAsType(source, R.id.oversea, "field 'oversea'", SwitchCompat.class);
        target.layOversea = Utils.findRequiredViewAsType(source, R.id.lay_oversea, "field 'layOversea'", RelativeLayout.class);
        // From here the clickable views (lay_address, lay_classify, add_specs, cancel, sure) have
        // no activity field, and the view7f… field is their only reference.
        view = Utils.findRequiredView(source, R.id.lay_address, "method 'onViewClicked'");
        view7f08026c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_classify, "method 'onViewClicked'");
        view7f08028c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_specs, "method 'onViewClicked'");
        view7f080099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        view7f08010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // sure is the last lookup. If any earlier one threw, this listener is never attached.
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        view7f080502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied into a local before the field is cleared, so the nulling below
        // still reaches it.
        GoodsReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field releases the activity's hold on the form's views; later access
        // to them from the activity throws NullPointerException.
        target.release = null;
        target.imageList = null;
        target.specsList = null;
        target.imageContentList = null;
        target.goodsName = null;
        target.goodsDes = null;
        target.num = null;
        target.address = null;
        target.classify = null;
        target.freight = null;
        target.radioGroup = null;
        target.freeShipping = null;
        target.selfMention = null;
        target.agreement = null;
        target.batch = null;
        target.price = null;
        target.stock = null;
        target.cost = null;
        target.layPriceSelect = null;
        target.tvFreight = null;
        target.layFreight = null;
        target.oversea = null;
        target.layOversea = null;

        // Each listener is detached before its field is cleared, so no view keeps the anonymous
        // listener that captures the activity.
        view7f08044e.setOnClickListener(null);
        view7f08044e = null;
        view7f0800ef.setOnClickListener(null);
        view7f0800ef = null;
        view7f0802e6.setOnClickListener(null);
        view7f0802e6 = null;
        view7f08026c.setOnClickListener(null);
        view7f08026c = null;
        view7f08028c.setOnClickListener(null);
        view7f08028c = null;
        view7f080099.setOnClickListener(null);
        view7f080099 = null;
        view7f08010a.setOnClickListener(null);
        view7f08010a = null;
        view7f080502.setOnClickListener(null);
        view7f080502 = null;
    }
}
