/*
 * Lets the user compose a red packet for the conversation passed in the intent, in one of three
 * modes: a random split of a total, a fixed amount per packet, or an exclusive packet for chosen
 * recipients. initWidget reads the session, member count and exclusive flag, asks the presenter
 * for the send limits, and attaches text watchers. Those watchers normalise the amount text,
 * refresh the shared total label and fill tip labels when limits are broken. The click handler
 * switches panels through redType. On send it refuses while the current mode has any non-empty
 * tip, then either creates a paid order, which onCreateRedPacketSuccess carries through
 * PaymentManager, or sends without a password. After a paid exclusive send, the recipient ids and
 * name are saved under a per-user, per-conversation key so the "lately" row can restore them.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SendRedPacketContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.SendRedPacketPresenter;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.PaymentManager;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Note 发送红包
 */
public class SendRedPacketActivity extends BaseActivity<SendRedPacketPresenter> implements SendRedPacketContract.ISendRedPacketView {
    /**
     * Request code that onActivityResult matches to accept only the recipient chooser's result.
     */
    private static final int REQUEST_CHOICE_USER = 0x01;
    @BindView(R.id.lay_lately)
    LinearLayout layLately;
    @BindView(R.id.lately)
    TextView lately;
    @BindView(R.id.lay_random_content)
    LinearLayout layRandomContent;
    @BindView(R.id.random_group_user)
    TextView randomGroupUser;
    @BindView(R.id.random_amount)
    EditText randomAmount;
    @BindView(R.id.random_amount_tip)
    TextView randomAmountTip;
    @BindView(R.id.random_num)
    EditText randomNum;
    @BindView(R.id.random_num_tip)
    TextView randomNumTip;
    @BindView(R.id.random_content)
    EditText randomContent;
    @BindView(R.id.lay_ordinary_content)
    LinearLayout layOrdinaryContent;
    @BindView(R.id.ordinary_group_user)
    TextView ordinaryGroupUser;
    @BindView(R.id.ordinary_amount)
    EditText ordinaryAmount;
    @BindView(R.id.ordinary_amount_left)
    TextView ordinaryAmountLeft;
    @BindView(R.id.ordinary_amount_tip)
    TextView ordinaryAmountTip;
    @BindView(R.id.ordinary_num)
    EditText ordinaryNum;
    @BindView(R.id.ordinary_num_tip)
    TextView ordinaryNumTip;
    @BindView(R.id.ordinary_content)
    EditText ordinaryContent;
    @BindView(R.id.lay_exclusive_content)
    LinearLayout layExclusiveContent;
    @BindView(R.id.exclusive_user)
    TextView exclusiveUser;
    @BindView(R.id.exclusive_amount)
    EditText exclusiveAmount;
    @BindView(R.id.exclusive_name)
    TextView exclusiveName;
    @BindView(R.id.exclusive_amount_tip)
    TextView exclusiveAmountTip;
    @BindView(R.id.exclusive_content)
    EditText exclusiveContent;
    @BindView(R.id.lay_guide)
    LinearLayout layGuide;
    @BindView(R.id.divider_ordinary)
    View dividerOrdinary;
    @BindView(R.id.divider_exclusive)
    View dividerExclusive;
    /**
     * Single total label shared by all three panels; every amount watcher and mode switch
     * overwrites it, and it is also handed to PaymentManager.
     */
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.divider_random)
    View dividerRandom;

    private UserEntity userEntity;
    /**
     * Send limits from the server. The field is null until onGetRedSettingSuccess runs; while it
     * is null the watchers still update the total but set no tips.
     */
    private RedSettingEntity redSettingEntity;
    private SessionInfo sessionInfo;
    /**
     * One of "random", "fixed" or "exclusive". It picks the visible panel and decides which fields
     * and tips the send branch reads.
     */
    private String redType = "random";
    /**
     * Recipient user ids for exclusive mode. The chooser result and the lately row replace the
     * list, while initWidget and onGetGroupMembersSuccess append to it.
     */
    private ArrayList<String> checkUser = new ArrayList<>();
    /**
     * Display name of the chosen recipients; it is shown in exclusiveName, used as the content
     * hint, and used as the default greeting for exclusive sends.
     */
    private String checkName = "";

    public static final String MEMBERNUM = "memberNum";
    public static final String ISEXCLUSIVE = "isExclusive";
    private int memberNum;
    private boolean isExclusive = false;
    /**
     * Key prefix for the saved recipients, so each user and conversation pair keeps its own
     * "checkUser" and "checkName" entries.
     */
    private String configSp = "";

    @Override
    public int getResId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public SendRedPacketPresenter initPresenter() {
        return new SendRedPacketPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A snapshot of the user taken once. Its isFreePwd flag later decides the send path, while
        // isSetPayPwd is reread from LocalConfig on each send.
        userEntity = LocalConfig.getInstance().getUserInfo();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        memberNum = getIntent().getIntExtra(MEMBERNUM, 0);
        isExclusive = getIntent().getBooleanExtra(ISEXCLUSIVE, false);
        String name = getIntent().getStringExtra("name");
        String userid = getIntent().getStringExtra("userid");
        // Without a session the method stops here, so no watchers are attached and no limits are
        // requested.
        if (sessionInfo == null) {
            toast("数据异常");
            return;
        }
        // Plain string concatenation: for a user id "12" and a toId of 34, the prefix becomes
        // "1234".
        configSp = LocalConfig.getLocalConfig().getUserInfo().id + sessionInfo.toId;
        randomGroupUser.setText("本群共" + memberNum + "人");
        ordinaryGroupUser.setText("本群共" + memberNum + "人");
        randomAmount.setFocusable(true);
        randomAmount.requestFocus();
        // The limits arrive asynchronously in onGetRedSettingSuccess, which replays the visible
        // fields so their tips get checked.
        getPresenter().getRedSetting(sessionInfo.toId);

        randomAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // sum is a snapshot taken before this pass edits s. Changing the Editable inside
                // afterTextChanged calls this watcher again with the new text, so each pass fixes
                // one thing and the nested pass sees the result.
                String sum = s.toString().trim();
                if (TextUtils.isEmpty(sum)) {
                    return;
                }
                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (sum.startsWith(".")) {
                    s.insert(0, "0");
                }
                // index comes from the snapshot. For ".5" it is 0, so decimal trimming is skipped
                // in this pass, but the nested pass sees "0.5" with index 1.
                int index = sum.indexOf(".");
                if (index > 0) {
                    // Keeps at most two decimals. For "1.234", index is 1 and 5 - 1 - 1 = 3 > 2,
                    // so the character at position 4 is removed, giving "1.23".
                    if (sum.length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                } else {
                    // With no decimal point, typing an 11th digit removes the last character,
                    // which keeps whole numbers to 10 digits.
                    if (sum.length() > 10)
                        s.delete(sum.length() - 1, sum.length());
                }
                // Drops a leading zero from whole numbers, so "05" becomes "5". The index <= 0
                // test spares "0.5", and a lone "0" is kept because its length is 1.
                if (sum.length() > 1 && sum.startsWith("0") && index <= 0)
                    s.delete(0, 1);

                // The text is read again after the edits above, so it is the normalised value.
                String account = s.toString().trim();
                if (TextUtils.isEmpty(account) || account.equals(".")) {
                    amount.setText("0.00");
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    // In random mode the entered number is the whole total, so the label shows it
                    // unchanged. Java also accepts a trailing dot here, so "3." shows "3.00".
                    amount.setText(decimalFormat.format(Double.parseDouble(account)));
                }

                // Until limits are loaded, the amount tip stays as it is.
                if (redSettingEntity == null) return;
                double t = 0.0;
                try {
                    t = Double.parseDouble(account);
                } catch (Exception e) {
                }

                // The upper cap is the largest total that maxRedNum packets at maxRedPrice each
                // can hold; for example, 100 packets at 200 gives a cap of 20000.
                if (t > (redSettingEntity.maxRedNum * redSettingEntity.maxRedPrice)) {
                    randomAmountTip.setText("单次支付总额不可超过" + (redSettingEntity.maxRedNum * redSettingEntity.maxRedPrice) + "元");
                } else if (t < redSettingEntity.minRedPrice) {
                    randomAmountTip.setText("单次支付总额不低于" + redSettingEntity.minRedPrice + "元");
                } else {
                    randomAmountTip.setText("");
                }
                // A new total changes the average per packet, so the count tip is rechecked as
                // well.
                checkRandomNum();
            }
        });

        randomNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the count also clears its tip, and the count is not rechecked.
                String num = s.toString().trim();
                if (TextUtils.isEmpty(num)) {
                    randomNumTip.setText("");
                    return;
                }
                // Removes a leading zero. A lone "0" becomes empty, and the nested pass then
                // clears the tip.
                if (num.startsWith("0")) {
                    s.delete(0, 1);
                }

                checkRandomNum();

            }
        });

        // Fixed mode: the field holds the amount for one packet, not the total.
        ordinaryAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same normalisation as the random amount: leading dot, two decimals, ten whole
                // digits, no leading zero.
                String sum = s.toString().trim();
                if (TextUtils.isEmpty(sum)) {
                    return;
                }
                if (sum.startsWith(".")) {
                    s.insert(0, "0");
                }
                int index = sum.indexOf(".");
                if (index > 0) {
                    if (sum.length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                } else {
                    if (sum.length() > 10)
                        s.delete(sum.length() - 1, sum.length());
                }
                if (sum.length() > 1 && sum.startsWith("0") && index <= 0)
                    s.delete(0, 1);

                // Total = amount per packet × count. If the count is empty or unparsable, num
                // stays 1.0, so for example 2.50 with 4 packets shows "10.00" and with no count
                // shows "2.50".
                String account = s.toString().trim();
                double sum_account = 0.0;
                double num = 1.0;
                try {
                    sum_account = Double.parseDouble(account);
                    num = Double.parseDouble(ordinaryNum.getText().toString());
                } catch (Exception e) {
                }

                // An empty or unparsable amount leaves sum_account at 0, and the label shows 0.00.
                if (sum_account != 0)
                    amount.setText(new DecimalFormat("0.00").format(sum_account * num) + "");
                else
                    amount.setText(new DecimalFormat("0.00").format(0) + "");

                if (redSettingEntity == null) return;
                // The limits here apply to one packet, so they are compared with the amount as
                // typed, not with the total.
                if (sum_account > redSettingEntity.maxRedPrice) {
                    ordinaryAmountTip.setText("单个红包金额不可超过" + redSettingEntity.maxRedPrice + "豆");
                } else if (sum_account < redSettingEntity.minRedPrice) {
                    ordinaryAmountTip.setText("单个红包金额不低于" + redSettingEntity.minRedPrice + "豆");
                } else {
                    ordinaryAmountTip.setText("");
                }
            }
        });

        ordinaryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty count clears its tip but does not return. The total is still refreshed
                // below, using a count of 1.
                if (TextUtils.isEmpty(s.toString())) {
                    ordinaryNumTip.setText("");
                }
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }

                // Removes a leading zero such as "07" to "7". A lone "0" stays, which makes the
                // total 0.00.
                if (s.length() > 1 && s.toString().startsWith("0")) {
                    s.delete(0, 1);
                }
                double sum_account = 0.0;
                double num = 1.0;
                try {
                    sum_account = Double.parseDouble(ordinaryAmount.getText().toString());
                    // If the amount field is empty, sum_account stays 0 and the total shows 0.00.
                } catch (Exception e) {
                }
                try {
                    // The count is parsed as a double only to compute the total and compare
                    // against maxRedNum.
                    num = Double.parseDouble(s.toString());
                } catch (Exception e) {
                }

                if (sum_account != 0)
                    amount.setText(new DecimalFormat("0.00").format(sum_account * num) + "");
                else
                    amount.setText(new DecimalFormat("0.00").format(0) + "");

                if (redSettingEntity == null) return;
                // Only an upper bound is checked for the count; no lower bound applies in this
                // watcher.
                if (num > redSettingEntity.maxRedNum) {
                    ordinaryNumTip.setText("红包个数不超过" + redSettingEntity.maxRedNum + "个");
                } else {
                    ordinaryNumTip.setText("");
                }
            }
        });


        // Exclusive mode: one packet, so the amount typed is also the total.
        exclusiveAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same normalisation as the other two amount fields.
                String sum = s.toString().trim();
                if (TextUtils.isEmpty(sum)) {
                    return;
                }
                if (sum.startsWith(".")) {
                    s.insert(0, "0");
                }
                int index = sum.indexOf(".");
                if (index > 0) {
                    if (sum.length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                } else {
                    if (sum.length() > 10)
                        s.delete(sum.length() - 1, sum.length());
                }
                if (sum.length() > 1 && sum.startsWith("0") && index <= 0)
                    s.delete(0, 1);

                String account = s.toString().trim();
                double sum_account = 0.0;
                try {
                    sum_account = Double.parseDouble(account);
                } catch (Exception e) {
                }
                if (sum_account != 0)
                    amount.setText(new DecimalFormat("0.00").format(sum_account * 1) + "");
                else
                    amount.setText(new DecimalFormat("0.00").format(0) + "");

                // Limits for a single packet apply directly to this amount.
                if (redSettingEntity == null) return;
                if (sum_account > redSettingEntity.maxRedPrice) {
                    exclusiveAmountTip.setText("单个红包金额不可超过" + redSettingEntity.maxRedPrice + "豆");
                } else if (sum_account < redSettingEntity.minRedPrice) {
                    exclusiveAmountTip.setText("单个红包金额不低于" + redSettingEntity.minRedPrice + "豆");
                } else {
                    exclusiveAmountTip.setText("");
                }
            }
        });

        // Shows the "lately" shortcut only when a recipient name was saved for this user and
        // conversation.
        checkName = LocalConfig.get().get(configSp + "checkName", "");
        if (!TextUtils.isEmpty(checkName)) {
            layLately.setVisibility(View.VISIBLE);
            lately.setText(checkName);
        } else {
            layLately.setVisibility(View.GONE);
        }

        if (isExclusive) {
            // The guide is shown once per install. The "guide" flag has no per-session prefix, so
            // after one showing it stays hidden everywhere.
            if (!LocalConfig.get().get("guide", false)) {
                layGuide.setVisibility(View.VISIBLE);
                LocalConfig.get().put("guide", true);
            }
            // Opening in exclusive mode mirrors the lay_exclusive click: other panels are hidden,
            // the exclusive fields are cleared, and the total is reset.
            if (redType.equals("exclusive")) return;
            layRandomContent.setVisibility(View.GONE);
            dividerRandom.setVisibility(View.GONE);
            layOrdinaryContent.setVisibility(View.GONE);
            dividerOrdinary.setVisibility(View.GONE);
            layExclusiveContent.setVisibility(View.VISIBLE);
            dividerExclusive.setVisibility(View.VISIBLE);
            exclusiveAmount.setText("");
            exclusiveAmountTip.setText("");
            exclusiveUser.setText("");
            exclusiveContent.setText("");
            amount.setText("0.00");
            redType = "exclusive";
            // When the intent names a recipient, that single userid is preselected, and its name
            // fills the label and hint.
            if (!TextUtils.isEmpty(name)) {
                checkUser.add(userid);
                checkName = name;
                exclusiveName.setText(name);
                exclusiveUser.setText(checkUser.size() + "人可领取");
                exclusiveContent.setHint("👉" + checkName);
            }
        }
    }

    /**
     * One handler for the send button, the three mode tabs, the recipient picker, the lately row
     * and the guide overlay.
     */
    @OnClick({R.id.send, R.id.lay_random, R.id.lay_ordinary, R.id.exclusive_name, R.id.lay_exclusive, R.id.lay_lately, R.id.lay_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                // Ignores a rapid second tap, so a double tap cannot create two orders or open two
                // screens.
                if (DoubleClickUtils.isDouble())
                    return;
                // Without a pay password the user is sent to FindPayPwdActivity with isSetPayPwd
                // set, and nothing is sent.
                if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
                    Intent ti = new Intent(this, FindPayPwdActivity.class);
                    ti.putExtra("isSetPayPwd", true);
                    startActivity(ti);
                    return;
                }
                // Default greeting, used when the mode's message field is blank after trimming.
                String description = "恭喜发财，大吉大利";
                // money is the total to charge and amoumt is the per-packet amount (the total in
                // random mode). Both are sent formatted to two decimals; for example, fixed 2.50 ×
                // 4 sends "10.00", "2.50" and "4".
                double money = 0;
                double amoumt = 0;
                // The count defaults to 1 when the count field is blank, which is always the case
                // for exclusive packets.
                int num = 1;
                // The server type sent to the presenter. Exclusive packets go out as "fixed",
                // while redType keeps "exclusive" locally for the save-after-payment step.
                String payType = redType;
                ArrayList<String> checkList = new ArrayList<>();
                switch (redType) {
                    case "random":
                        if (TextUtils.isEmpty(randomAmount.getText().toString())) {
                            toast("请输入红包金额");
                            return;
                        }
                        // The tip labels act as validation flags: any non-empty tip for this mode
                        // blocks the send.
                        if (!TextUtils.isEmpty(randomAmountTip.getText().toString()) || !TextUtils.isEmpty(randomNumTip.getText().toString())) {
                            toast("请输入正确的金额或红包个数");
                            return;
                        }
                        if (!TextUtils.isEmpty(randomNum.getText().toString())) {
                            // The count watcher strips leading zeros and keeps the field numeric
                            // before this parse.
                            num = Integer.parseInt(randomNum.getText().toString());
                        }
                        // A random packet's total and per-packet value are both the entered total;
                        // the server splits it among num packets.
                        money = Double.parseDouble(randomAmount.getText().toString()) * 1;
                        amoumt = Double.parseDouble(randomAmount.getText().toString());

                        if (!TextUtils.isEmpty(randomContent.getText().toString().trim())) {
                            description = randomContent.getText().toString();
                        }
                        payType = "random";
                        checkList.clear();
                        break;
                    case "fixed":
                        if (TextUtils.isEmpty(ordinaryAmount.getText().toString())) {
                            toast("请输入红包金额");
                            return;
                        }
                        if (!TextUtils.isEmpty(ordinaryAmountTip.getText().toString()) || !TextUtils.isEmpty(ordinaryNumTip.getText().toString())) {
                            toast("请输入正确的金额或红包个数");
                            return;
                        }
                        if (!TextUtils.isEmpty(ordinaryNum.getText().toString())) {
                            num = Integer.parseInt(ordinaryNum.getText().toString());
                        }
                        // Fixed mode charges the per-packet amount times the count.
                        money = Double.parseDouble(ordinaryAmount.getText().toString()) * num;
                        amoumt = Double.parseDouble(ordinaryAmount.getText().toString());
                        if (!TextUtils.isEmpty(ordinaryContent.getText().toString().trim())) {
                            description = ordinaryContent.getText().toString();
                        }
                        payType = "fixed";
                        checkList.clear();
                        break;
                    case "exclusive":
                        if (TextUtils.isEmpty(exclusiveAmount.getText().toString())) {
                            toast("请输入红包金额");
                            return;
                        }
                        if (!TextUtils.isEmpty(exclusiveAmountTip.getText().toString())) {
                            toast("请输入正确的金额");
                            return;
                        }
                        // An exclusive packet needs at least one recipient id.
                        if (checkUser == null || checkUser.size() == 0) {
                            toast("请选择领取人");
                            return;
                        }
                        money = Double.parseDouble(exclusiveAmount.getText().toString()) * 1;
                        amoumt = Double.parseDouble(exclusiveAmount.getText().toString());
                        if (!TextUtils.isEmpty(exclusiveContent.getText().toString().trim())) {
                            description = exclusiveContent.getText().toString();
                        } else {
                            // A blank greeting becomes the pointing emoji plus the recipient name,
                            // the same text as the field's hint.
                            description = "👉" + checkName;
                        }
                        // Recipient ids are sent only for exclusive packets; the other modes send
                        // an empty list.
                        checkList.addAll(checkUser);
                        payType = "fixed";
                        break;
                }
                // Users without password-free payment get an order created first, and payment
                // continues in onCreateRedPacketSuccess. Password-free users send directly, and
                // toId is passed once more as the last argument. Any session that is not a group
                // is sent as "personal".
                if (!userEntity.isFreePwd)
                    getPresenter().doCreateRedPacket((sessionInfo.sessionType != SessionInfo.GROUP ? "personal" : "group"), sessionInfo.toId, payType, new DecimalFormat("0.00").format(money), new DecimalFormat("0.00").format(amoumt), num + "", description, checkList);
                else
                    getPresenter().doSendRedPacketFree((sessionInfo.sessionType != SessionInfo.GROUP ? "personal" : "group"), sessionInfo.toId, payType, new DecimalFormat("0.00").format(money), new DecimalFormat("0.00").format(amoumt), num + "", description, checkList, sessionInfo.toId + "");
                break;
            case R.id.lay_random:
                // Tapping the active tab does nothing. Switching clears that panel's fields and
                // tips; the empty text makes the amount watcher return early, so the total is
                // reset explicitly afterwards.
                if (redType.equals("random")) return;
                layRandomContent.setVisibility(View.VISIBLE);
                dividerRandom.setVisibility(View.VISIBLE);
                layOrdinaryContent.setVisibility(View.GONE);
                dividerOrdinary.setVisibility(View.GONE);
                layExclusiveContent.setVisibility(View.GONE);
                dividerExclusive.setVisibility(View.GONE);
                randomAmount.setText("");
                randomAmountTip.setText("");
                randomNumTip.setText("");
                randomNum.setText("");
                randomContent.setText("");
                amount.setText("0.00");
                redType = "random";
                break;
            case R.id.lay_ordinary:
                // Clearing ordinaryNum runs its watcher even on empty text, but with the amount
                // already cleared the total it writes is 0.00.
                if (redType.equals("fixed")) return;
                layRandomContent.setVisibility(View.GONE);
                dividerRandom.setVisibility(View.GONE);
                layOrdinaryContent.setVisibility(View.VISIBLE);
                dividerOrdinary.setVisibility(View.VISIBLE);
                layExclusiveContent.setVisibility(View.GONE);
                dividerExclusive.setVisibility(View.GONE);
                ordinaryAmount.setText("");
                ordinaryAmountTip.setText("");
                ordinaryNumTip.setText("");
                ordinaryNum.setText("");
                ordinaryContent.setText("");
                amount.setText("0.00");
                redType = "fixed";
                break;
            case R.id.lay_exclusive:
                // The one-time guide check runs before the mode check, so the first tap on this
                // tab shows the guide even when exclusive mode is already active.
                if (!LocalConfig.get().get("guide", false)) {
                    layGuide.setVisibility(View.VISIBLE);
                    LocalConfig.get().put("guide", true);
                }
                if (redType.equals("exclusive")) return;
                layRandomContent.setVisibility(View.GONE);
                dividerRandom.setVisibility(View.GONE);
                layOrdinaryContent.setVisibility(View.GONE);
                dividerOrdinary.setVisibility(View.GONE);
                layExclusiveContent.setVisibility(View.VISIBLE);
                dividerExclusive.setVisibility(View.VISIBLE);
                // checkUser and checkName are not cleared here, and the recipient name label is
                // not reset; only the count label is emptied.
                exclusiveAmount.setText("");
                exclusiveAmountTip.setText("");
                exclusiveUser.setText("");
                exclusiveContent.setText("");
                amount.setText("0.00");
                redType = "exclusive";
                break;
            case R.id.exclusive_name:
                if (DoubleClickUtils.isDouble())
                    return;
                // The current selection is passed so the chooser can start from it; the choice
                // comes back through onActivityResult.
                Intent intent = new Intent(this, ChoiceRecipientActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                intent.putStringArrayListExtra("checkUser", checkUser);
                startActivityForResult(intent, REQUEST_CHOICE_USER);
                break;
            case R.id.lay_lately:
                // Reloads the saved recipient ids by splitting the stored string on commas. The
                // row is only visible when a saved name exists. It fills the exclusive fields
                // without switching panels.
                String sp = LocalConfig.get().get(configSp + "checkUser", "");
                String[] userArr = sp.split(",");
                checkUser = new ArrayList<String>(Arrays.asList(userArr));
                checkName = LocalConfig.get().get(configSp + "checkName", "");
                exclusiveName.setText(checkName);
                exclusiveUser.setText(checkUser.size() + "人可领取");
                exclusiveContent.setHint("👉" + checkName);
                break;
            case R.id.lay_guide:
                // Tapping the overlay hides it; the shown flag was already stored when it
                // appeared.
                layGuide.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onCreateRedPacketSuccess(RedPacketEntity redPacketEntity) {
        // Payment uses the total and order number returned by the server, not the local figures.
        // The total label view and the "redOrder" type go to PaymentManager as well.
        PaymentManager paymentManager = new PaymentManager(SendRedPacketActivity.this, redPacketEntity.redTotalPrice, redPacketEntity.orderNo, getWindow(), amount, false, "redOrder");
        paymentManager.setPayClickListener(new PaymentManager.PayClickListener() {
            @Override
            public void paySuccess() {
                // Only paid exclusive sends save their recipients and name, which the lately row
                // later reads under the same configSp keys.
                if (TextUtils.equals(redType, "exclusive")) {
                    LocalConfig.get().put(configSp + "checkUser", Utils.listToString(checkUser));
                    LocalConfig.get().put(configSp + "checkName", checkName);
                }
                finish();
            }

            @Override
            public void payFails(String msg) {
                // A failed payment only shows the message; the activity stays open so the user can
                // retry.
                SendRedPacketActivity.this.toast(msg);
            }
        });
        // Group sessions pass the conversation id when loading payment options; other sessions use
        // the overload with no argument.
        if (sessionInfo.sessionType == SessionInfo.GROUP)
            paymentManager.getPayList(sessionInfo.toId + "");
        else
            paymentManager.getPayList();
    }

    @Override
    public void onSendRedPacketFreeSuccess(RedPacketEntity redPacketEntity) {
        // The password-free path closes at once and does not save recipients for the lately row.
        finish();
    }

    @Override
    public void onGetRedSettingSuccess(RedSettingEntity redSettingEntity) {
        // Only the fields of the visible panel are replayed, because the other panels are cleared
        // whenever they are shown.
        this.redSettingEntity = redSettingEntity;
        // Text typed in the shown panel before the limits arrived is rechecked here.
        EditText[] fields = redType.equals("random") ? new EditText[]{randomAmount} : redType.equals("fixed") ? new EditText[]{ordinaryAmount, ordinaryNum} : new EditText[]{exclusiveAmount};
        for (EditText field : fields) {
            // Setting a field to its own text makes its watcher run again, now with limits, so
            // tips reflect them.
            field.setText(field.getText());
            // setText moves the cursor to the start, so it is put back at the end for further
            // typing.
            field.setSelection(field.length());
        }
    }

    /**
     * Checks the random count against the amount and the server limits, and sets or clears the
     * count tip.
     */
    private void checkRandomNum() {
        // Reads both fields itself, so the amount watcher and the count watcher can both call it.
        String num = randomNum.getText().toString().trim();
        if (redSettingEntity == null) return;
        double t = 0.0;
        double n = 0.0;
        // If the amount fails to parse, the count is never parsed, so n stays 0. With n at 0,
        // whether from a failed parse or an empty count, the tip is left unchanged.
        try {
            t = Double.parseDouble(randomAmount.getText().toString());
            n = Double.parseDouble(num);
        } catch (Exception e) {
        }
        if (n > 0) {
            if (n > redSettingEntity.maxRedNum) {
                randomNumTip.setText("每次最多可发" + redSettingEntity.maxRedNum + "个红包");
            } else {
                // The average per packet is checked against the single-packet limits; for example,
                // a total of 10 over 4 packets gives 2.5.
                double price = t / n;
                if (price > redSettingEntity.maxRedPrice)
                    randomNumTip.setText("单个红包金额不可超过" + redSettingEntity.maxRedPrice + "豆");
                else if (price < redSettingEntity.minRedPrice)
                    randomNumTip.setText("单个红包金额不可低于" + redSettingEntity.minRedPrice + "豆");
                else
                    randomNumTip.setText("");
            }
        }
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeans) {
        // Each member's id is appended without clearing the list or removing duplicates, and the
        // count label shows the new size.
        for (int i = 0; i < membersBeans.size(); i++) {
            checkUser.add(membersBeans.get(i).userId);
        }
        exclusiveUser.setText(checkUser.size() + "人可领取");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or any other request code, leaves the current selection unchanged.
        if (requestCode == REQUEST_CHOICE_USER && resultCode == RESULT_OK) {
            // The chooser's "checkUser" list replaces the selection, and its "Content" extra
            // becomes the display name, label and hint.
            checkUser = (ArrayList<String>) data.getSerializableExtra("checkUser");
            checkName = data.getStringExtra("Content");
            exclusiveName.setText(checkName);
            exclusiveUser.setText(checkUser.size() + "人可领取");
            exclusiveContent.setHint("👉" + checkName);
        }
    }
}
