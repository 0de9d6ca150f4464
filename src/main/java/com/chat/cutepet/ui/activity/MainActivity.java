package com.chat.cutepet.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.DeviceInfo;
import com.chat.cutepet.event.CheckUpdateEvent;
import com.chat.cutepet.event.LoginOutEvent;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.event.MessageSocrllEvent;
import com.chat.cutepet.event.ReceiveSessionEvent;
import com.chat.cutepet.event.UnReadeEvent;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.im.MessageProcessor;
import com.chat.cutepet.service.CheckUpdateService;
import com.chat.cutepet.service.ClearTimeService;
import com.chat.cutepet.ui.adapter.BaseViewPagerAdapter;
import com.chat.cutepet.ui.fragment.ContactsFragment;
import com.chat.cutepet.ui.fragment.HomeFragment;
import com.chat.cutepet.ui.fragment.MessageFragment;
import com.chat.cutepet.ui.fragment.MineFragment;
import com.chat.cutepet.ui.widget.BottomNavigationViewPager;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.ui.widget.UpdateDialog;
import com.chat.cutepet.utils.DeviceInfoModel;
import com.chat.cutepet.utils.MLog;
import com.chat.cutepet.utils.NotificationPermissionUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.jaeger.library.StatusBarUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen. It shows four bottom tabs on a view pager, starts the update and clear-time
 * services and starts the IM client.
 */
public class MainActivity extends BaseActivity {
    public static final String POSITION = "position";

    @BindView(R.id.img_nav_home)
    ImageView imgNavHome;
    @BindView(R.id.tv_nav_home)
    TextView tvNavHome;
    @BindView(R.id.img_nav_message)
    ImageView imgNavMessage;
    @BindView(R.id.tv_nav_message)
    TextView tvNavMessage;
    @BindView(R.id.nav_message_unread)
    TextView navMessageUnread;
    @BindView(R.id.img_nav_contacts)
    ImageView imgNavContacts;
    @BindView(R.id.tv_nav_contacts)
    TextView tvNavContacts;
    @BindView(R.id.img_nav_mine)
    ImageView imgNavMine;
    @BindView(R.id.tv_nav_mine)
    TextView tvNavMine;
    @BindView(R.id.viewPager)
    BottomNavigationViewPager viewPager;
    private int messageNum = 0;

    @Override
    public int getResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        StatusBarUtil.setTranslucentForImageView(this, 0, null);

        // The POSITION extra picks the first tab, default 0. Only 0 to 3 match a tab.
        position = getIntent().getIntExtra(POSITION, 0);

        startService(new Intent(this, CheckUpdateService.class));
        startService(new Intent(this, ClearTimeService.class));
        //im 初始化
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.deviceId = DeviceInfoModel.getUUID();
        deviceInfo.token = LocalConfig.getInstance().getToken();
        deviceInfo.version = Utils.getAppVersionCode(this);

        // When no "imAddress" is stored, the default host:port string is used. The log line and
        // init each read the setting separately.
        MLog.e("---------", "user im port == " + LocalConfig.get().get("imAddress", "203.0.113.10:8083"));
        IMSClientBootstrap.getInstance().init(deviceInfo, LocalConfig.get().get("imAddress", "203.0.113.10:8083"), 1);

        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        // Insertion order fixes the tab indices used by currentItem and onViewClicked: home 0,
        // message 1, contacts 2, mine 3.
        baseViewPagerAdapter.addFragment(new HomeFragment());
        baseViewPagerAdapter.addFragment(new MessageFragment());
        baseViewPagerAdapter.addFragment(new ContactsFragment());
        baseViewPagerAdapter.addFragment(new MineFragment());

        viewPager.setAdapter(baseViewPagerAdapter);

        currentItem(position);

        // A limit of 4 covers all three neighbours of any tab, so switching tabs never recreates a
        // fragment.
        viewPager.setOffscreenPageLimit(4);


    }

    @OnClick({R.id.rl_nav_home, R.id.rl_nav_message, R.id.rl_nav_contacts, R.id.rl_nav_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_nav_home:
                currentItem(0);
                break;
            case R.id.rl_nav_message:
                // 判断是否连击
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现数组向左移位操作
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                //为数组最后一位赋值
                if (mHits[0] >= (mHits[mHits.length - 1] - 1000) && position == 1) {
                    //连击消息标签时通知消息列表滚动
                    EventBus.getDefault().post(new MessageSocrllEvent(navMessageUnread.getVisibility() == View.VISIBLE));
                }
                // Any scroll event is posted before the tab switch.
                currentItem(1);
                break;
            case R.id.rl_nav_contacts:
                currentItem(2);
                break;
            case R.id.rl_nav_mine:
                currentItem(3);

                break;
        }
    }

    /**
     * Holds the times of the last two taps on the message tab. Its length sets how many taps count
     * as a multi-tap.
     */
    private long[] mHits = new long[2];

    private int position = 0;

    /**
     * The parameter shadows the field position, which this method leaves unchanged. A value
     * outside 0 to 3 highlights no tab.
     */
    private void currentItem(int position) {

        tvNavHome.setTextColor(getResources().getColor(position == 0 ? R.color.text_blue_mall_select : R.color.text_blue_mall_unselect));
        imgNavHome.setBackgroundResource(position == 0 ? R.mipmap.ic_market_select : R.mipmap.ic_market_unselect);

        tvNavMessage.setTextColor(getResources().getColor(position == 1 ? R.color.text_blue_mall_select : R.color.text_blue_mall_unselect));
        imgNavMessage.setBackgroundResource(position == 1 ? R.mipmap.ic_message_select : R.mipmap.ic_message_unselect);

        tvNavContacts.setTextColor(getResources().getColor(position == 2 ? R.color.text_blue_mall_select : R.color.text_blue_mall_unselect));
        imgNavContacts.setBackgroundResource(position == 2 ? R.mipmap.ic_contact_select : R.mipmap.ic_contact_unselect);

        tvNavMine.setTextColor(getResources().getColor(position == 3 ? R.color.text_blue_mall_select : R.color.text_blue_mall_unselect));
        imgNavMine.setBackgroundResource(position == 3 ? R.mipmap.ic_mine_select : R.mipmap.ic_mine_unselect);

        // The screen stays on only while the contacts tab is shown. The flag is cleared on every
        // other tab and in onDestroy.
        if (position == 2) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        viewPager.setCurrentItem(position);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ReceiveSessionEvent event) {

        // Sessions marked undisturb never count toward the badge.
        if (event.sessionInfo.undisturb) {
            return;
        }
        messageNum++;
        // Counts above 99 show as "99+", for example 100 shows "99+".
        navMessageUnread.setText(messageNum > 99 ? "99+" : "" + messageNum);
        if (messageNum <= 0) {
            navMessageUnread.setVisibility(View.GONE);
        } else {
            navMessageUnread.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UnReadeEvent(UnReadeEvent event) {
        // isSetting replaces the count, otherwise event.num is subtracted. The count can go below
        // zero: at -2, one new session makes it -1 and the badge stays hidden.
        if (event.isSetting) {//设置
            messageNum = event.num;
        } else {
            messageNum -= event.num;
        }


        if (messageNum <= 0) {
            navMessageUnread.setVisibility(View.GONE);
        } else {
            navMessageUnread.setText(messageNum > 99 ? "99+" : "" + messageNum);
            navMessageUnread.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckUpdateEvent(CheckUpdateEvent event) {
        // The update dialog only shows while this activity is on top.
        if (!isActivityTop()) {
            return;
        }
        if (event.status == 1) {
            long checkTimeLong = LocalConfig.get().get("checkTime", 0L);
            // The dialog shows when the update is forced, when checkTime was never stored (0), or
            // when at least 6 hours have passed since checkTime.
            if (event.updateEntity.isForceUpdate || checkTimeLong == 0 || Utils.hoursBetween(new Date(System.currentTimeMillis()), new Date(checkTimeLong)) >= 6) {
                new UpdateDialog(this).show(event.updateEntity);
            }
        }
    }

    private boolean isActivityTop() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the top of the first running task. Since Android 5.0 this list holds only the
        // caller's own tasks.
        ComponentName topActivity = am.getRunningTasks(1).get(0).topActivity;
        String currentActivityName = topActivity.getClassName();
        return currentActivityName.equals(MainActivity.class.getName());
    }


    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageEvent(MainPageEvent event) {
        currentItem(event.position);
    }

    /**
     * Shares its name with the MainPageEvent handler. EventBus tells the two apart by parameter
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageEvent(LoginOutEvent event) {

        // Already on the main thread through ThreadMode.MAIN, so this runs immediately.
        runOnUiThread(() -> {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setOnDialogClickListener(() -> {
                // 关闭
                MessageProcessor.getInstance().destroy();

                IMSClientBootstrap.getInstance().close();

                // Login state is cleared only after the IM client is shut down. All activities are
                // then finished before the login screen starts.
                LocalConfig.getInstance().setLogin(false);
                LocalConfig.getInstance().setUserInfo("");
                LocalConfig.getInstance().setToken("");

                MApplication.finishActivity();

                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK is set because the activities were just finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });

            tipDialog.show("提示", event.message, "", "确定");

        });


    }


    //按返回键时回到桌面，应用转入后台运行
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back sends the user to the home screen instead of finishing, so this activity stays
        // alive in the background.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the dialog returns each time the app comes back while
        // notifications are off.
        if (!NotificationPermissionUtil.checkNotificationPermission(this)) {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
                @Override
                public void onSureClick() {
                    checkNotify();
                    tipDialog.dismiss();
                }
            });
            tipDialog.show("权限获取提示", "即将跳转通知设置系统页面，请打开应用通知权限，用于获取系统消息推送", "", "知道了");
        }

    }


}
