/*
 * Turns a home-page ad entry into navigation and splits query-style strings into maps. `route`
 * first switches on `jumpType`. For "inside" it switches on `pageUrl` and then does one of three
 * things: starts a native screen with extras taken from `param`, opens `WebViewActivity` on a URL
 * built from the configured `h5Domain`, or posts an EventBus event. For "outside" it opens the
 * ad's own `jumpUrl` in the web view. Any `jumpType` or `pageUrl` value not listed does nothing.
 * `getUrlParams` shares no state with `route`.
 */
package com.chat.cutepet.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.ui.activity.market.ClassifyActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsReleaseActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;
import com.chat.cutepet.ui.activity.market.ShopDetailsActivity;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RouteUtils {

    /**
     * Java string switches throw NullPointerException on a null selector, so `jumpType` and, for
     * "inside", `pageUrl` must be non-null.
     */
    public static void route(Context context, HomeEntity.HomeAdBean homeAdBean) {
        switch (homeAdBean.jumpType) {
            case "inside":
                switch (homeAdBean.pageUrl) {
                    case "goodsDetail":
                        Intent intent = new Intent(context, GoodsDetailsActivity.class);
                        // `parseInt` throws NumberFormatException unless `param.id` is a numeric
                        // string, whereas the category case below passes `id` on as a raw string.
                        intent.putExtra("goodsId", Integer.parseInt(homeAdBean.param.id));
                        context.startActivity(intent);
                        break;
                    case "goodsCategoryList":
                        Intent intent1 = new Intent(context, ClassifyActivity.class);
                        intent1.putExtra("classifyId", homeAdBean.param.id);
                        context.startActivity(intent1);
                        break;
                    case "storeDetail":
                        Intent intent2 = new Intent(context, ShopDetailsActivity.class);
                        // Same numeric requirement as the goods id, here on `param.userId`.
                        intent2.putExtra("userId", Integer.parseInt(homeAdBean.param.userId));
                        context.startActivity(intent2);
                        break;
                    case "media": {
                        // The id goes in as a path segment, e.g. id "7" gives h5Domain +
                        // "/h5/app/media/7", while the help-detail case below passes it as an
                        // `id=` query value.
                        String url = LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/media/" + homeAdBean.param.id;
                        Intent intent3 = new Intent(context, WebViewActivity.class);
                        intent3.putExtra(WebViewActivity.H5URL, url);
                        intent3.putExtra(WebViewActivity.TITLE, "活动");
                        context.startActivity(intent3);
                        break;
                    }
                    case "helperDetail": {
                        String url = LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helperDetail?id=" + homeAdBean.param.id;
                        Intent intent3 = new Intent(context, WebViewActivity.class);
                        intent3.putExtra(WebViewActivity.H5URL, url);
                        intent3.putExtra(WebViewActivity.TITLE, "帮助中心");
                        context.startActivity(intent3);
                        break;
                    }
                    case "helpCenter": {
                        String url = LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helper";
                        Intent intent3 = new Intent(context, WebViewActivity.class);
                        intent3.putExtra(WebViewActivity.H5URL, url);
                        intent3.putExtra(WebViewActivity.TITLE, "帮助中心");
                        context.startActivity(intent3);
                        break;
                    }
                    case "myInfo":  //个人中心
                        // No activity is started here; what happens depends on whichever
                        // subscriber receives MainPageEvent(3) on the default bus.
                        EventBus.getDefault().post(new MainPageEvent(3));

                        break;
                    case "saveGoods": //我要发布
                        context.startActivity(new Intent(context, GoodsReleaseActivity.class));
                        break;
                    case "goodsList": {  //商品列表
                        Intent intent4 = new Intent(context, GoodsSearchActivity.class);
                        // Both category ids are forwarded as they are stored on `param`, without
                        // parsing.
                        intent4.putExtra("firstId", homeAdBean.param.firstCategoryId);
                        intent4.putExtra("secondId", homeAdBean.param.secondCategoryId);
                        context.startActivity(intent4);
                        break;
                    }
                    case "myBalance":
                        context.startActivity(new Intent(context, WalletActivity.class));
                        break;
                }
                // This break keeps the "inside" branch from falling through into "outside" and
                // opening a second screen.
                break;
            case "outside":
                Intent intent5 = new Intent(context, WebViewActivity.class);
                // The web view gets the ad's raw `jumpUrl` and uses the ad `name` as its title,
                // with no domain prefix.
                intent5.putExtra(WebViewActivity.H5URL, homeAdBean.jumpUrl);
                intent5.putExtra(WebViewActivity.TITLE, homeAdBean.name);
                context.startActivity(intent5);
                break;
        }
    }

    /**
     * 将url参数转换成map
     *
     * @param param aa=11&bb=22&cc=33
     */
    public static Map<String, Object> getUrlParams(String param) {
        // A fresh map is returned on every call, empty for null or "" input.
        Map<String, Object> map = new HashMap<>(0);
        if (TextUtils.isEmpty(param)) {
            return map;
        }
        String[] params = param.split("&");
        for (int i = 0; i < params.length; i++) {
            // Only pieces that split into exactly two parts are kept. For example,
            // "aa=11&bb&cc=1=2&dd=" yields just {aa=11}, since "dd=" splits to one part once
            // trailing empties are dropped. A repeated key keeps its last value, and values are
            // not URL-decoded.
            String[] p = params[i].split("=");
            if (p.length == 2) {
                map.put(p[0], p[1]);
            }
        }
        return map;
    }

}
