/*
 * Lets the user pick a mute duration in seconds and returns it to the caller. Four preset rows
 * each show only their own marker image, clear the custom text and set forbiddenTime. The other
 * row opens ForbiddenPickerDialog, whose callback shows only imgOther, computes the total from
 * days, hours and minutes and labels it. The choice is returned only when sure is pressed, as an
 * int extra under TIME with RESULT_OK.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.ui.widget.ForbiddenPickerDialog;

public class SettingForbiddenActivity extends BaseActivity {

    /**
     * Result extra key; its value is a duration in seconds.
     */
    public final static String TIME = "time";

    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_there)
    ImageView imgThere;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.img_other)
    ImageView imgOther;
    @BindView(R.id.tv_other)
    TextView tvOther;

    /**
     * Starts at 600 seconds, matching the lay_one preset, so pressing sure without choosing
     * anything returns 600.
     */
    private int forbiddenTime = 60*10;

    @Override
    public int getResId() {
        return R.layout.activity_setting_forbidden;
    }

    @OnClick({R.id.lay_one, R.id.lay_other, R.id.lay_two, R.id.lay_four, R.id.lay_there, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_one:
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.INVISIBLE);
                imgThere.setVisibility(View.INVISIBLE);
                imgFour.setVisibility(View.INVISIBLE);
                imgOther.setVisibility(View.INVISIBLE);
                tvOther.setText("");
                // Preset values in seconds: lay_one 600, lay_two 3600, lay_there 43200, lay_four
                // 86400.
                forbiddenTime = 60*10;
                break;
            case R.id.lay_other:

                // Opening the dialog changes nothing by itself; the markers, text and
                // forbiddenTime change only when its callback runs.
                ForbiddenPickerDialog seletcTimeDialog = new ForbiddenPickerDialog(this);
                seletcTimeDialog.show((day,hour, minute) -> {

                    imgOne.setVisibility(View.INVISIBLE);
                    imgTwo.setVisibility(View.INVISIBLE);
                    imgThere.setVisibility(View.INVISIBLE);
                    imgFour.setVisibility(View.INVISIBLE);
                    imgOther.setVisibility(View.VISIBLE);
                    // Example: day 1, hour 2, minute 5 gives 86400 + 7200 + 300 = 93900 seconds.
                    forbiddenTime = hour * 3600 + minute * 60 + day*3600*24;
                    // Leading zero units are dropped, so 0 days 0 hours 30 minutes shows "30分".
                    // Hours always appear when days do, so 1 day 0 hours 5 minutes shows "1天0时5分".
                    // Minutes always appear.
                    String text = "";
                    if (day != 0) {
                        text += day + "天";
                    }

                    if (hour != 0 || day !=0) {
                        text += hour + "时";
                    }
                    text += minute + "分";
                    tvOther.setText(text);
                });

                break;
            case R.id.lay_two:
                imgOne.setVisibility(View.INVISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThere.setVisibility(View.INVISIBLE);
                imgFour.setVisibility(View.INVISIBLE);
                imgOther.setVisibility(View.INVISIBLE);
                tvOther.setText("");
                forbiddenTime = 60 * 60 * 1;

                break;
            case R.id.lay_there:
                imgOne.setVisibility(View.INVISIBLE);
                imgTwo.setVisibility(View.INVISIBLE);
                imgThere.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.INVISIBLE);
                imgOther.setVisibility(View.INVISIBLE);
                tvOther.setText("");
                forbiddenTime = 60 * 60 * 12;

                break;
            case R.id.lay_four:
                imgOne.setVisibility(View.INVISIBLE);
                imgTwo.setVisibility(View.INVISIBLE);
                imgThere.setVisibility(View.INVISIBLE);
                imgFour.setVisibility(View.VISIBLE);
                imgOther.setVisibility(View.INVISIBLE);
                tvOther.setText("");
                forbiddenTime = 60 * 60 * 24;

                break;
            case R.id.sure:
                // Leaving by any other route sets no result, so the caller gets RESULT_CANCELED
                // and no TIME extra.
                Intent intent = new Intent();
                intent.putExtra(TIME, forbiddenTime);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
