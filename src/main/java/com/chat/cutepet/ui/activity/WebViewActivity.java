/*
 * Hosts a web page in a WebView and bridges it to native screens. initWidget reads the URL, title
 * and menu flag from the launching intent, installs the page and chrome clients, enables
 * JavaScript, exposes this activity to scripts under the name "android", and then loads the URL.
 * The web client switches the empty/error layout through the shared isError flag, records
 * currentUrl after a successful load, and passes the login token into pages on the configured
 * host. The page can retitle the screen, close it, or ask for native navigation through hrefLink.
 * The back key and the back button walk the WebView history before finishing, and the menu actions
 * all work on currentUrl.
 */
package com.chat.cutepet.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.HrefLinkEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.ui.activity.chat.ForwardActivity;
import com.chat.cutepet.ui.activity.market.ClassifyActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsReleaseActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;
import com.chat.cutepet.ui.activity.market.ShopDetailsActivity;
import com.chat.cutepet.ui.widget.WebViewPopWindow;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.network.NetworkUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_web_view;
    }


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progress;
    private String title;
    private String url;
    private boolean showMenu;
    boolean isSuccess = false;
    boolean isError = false;
    private String currentUrl;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.menu)
    ImageView menu;


    /**
     * Intent extra keys for the URL, title and menu flag; hrefLink uses the same keys when it
     * opens nested instances of this activity.
     */
    public static String H5URL = "h5Url";
    public static String TITLE = "title";
    public static String SHOWMENU = "showMenu";

    @Override
    public void initWidget() {
        super.initWidget();
        url = getIntent().getStringExtra(H5URL);
        title = getIntent().getStringExtra(TITLE);
        // The menu defaults to shown. A URL containing "hideoptionmenu" in any letter case (for
        // example "?HideOptionMenu=1") hides it. The URL extra must be present whenever the flag
        // is true, because toLowerCase is called on it.
        showMenu = getIntent().getBooleanExtra(SHOWMENU, true);
        if (showMenu) {
            showMenu = !url.toLowerCase().contains("hideoptionmenu");
        }
        tvTitle.setText(title);
        menu.setVisibility(showMenu ? View.VISIBLE : View.GONE);

        // The client is a field initializer, so it already exists when initWidget assigns it.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String tvTitle) {
                super.onReceivedTitle(view, tvTitle);
                // Empty titles and one fixed string are ignored, so the intent title stays on
                // screen in those cases.
                if (!TextUtils.isEmpty(tvTitle)&&!TextUtils.equals(tvTitle,"安桌舍")){
                    WebViewActivity.this.title=tvTitle;
                    WebViewActivity.this.tvTitle.setText(WebViewActivity.this.title);

                }

            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the token injection in onPageFinished and for scripts to reach
        // the @JavascriptInterface methods below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Only methods annotated with @JavascriptInterface are callable from the page through this
        // object.
        webView.addJavascriptInterface(this, "android");
        webView.loadUrl(url);
    }

    /**
     * Bridge calls arrive on a WebView worker thread rather than the main thread, so the view
     * update is posted with runOnUiThread. It uses the same filter as onReceivedTitle.
     */
    @JavascriptInterface
    public void setTitle(String title){
        if (!TextUtils.isEmpty(title)&&!TextUtils.equals(title,"安桌舍")){
            runOnUiThread(()->{
                this.title = title;
                tvTitle.setText(title);
                this.title=title;
                WebViewActivity.this.tvTitle.setText(WebViewActivity.this.title);
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //激活WebView为活跃状态，能正常执行网页的响应
        webView.resumeTimers();
//激活当前WebView
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //当页面被失去焦点被切换到后台不可见状态，需要执行onPause
        webView.onPause();
//暂停全局的JS定时器
        webView.pauseTimers();
    }


    /**
     * Lets the page close this screen from script.
     */
    @JavascriptInterface
    public void backIndex() {
        finish();
    }


    /**
     * Expects a JSON object whose type field picks the target screen. The other fields read depend
     * on the case, such as userId, id, firstCategoryId and secondCategoryId.
     */
    @JavascriptInterface
    public void hrefLink(String href) {
        HrefLinkEntity hrefLinkEntity = new Gson().fromJson(href, HrefLinkEntity.class);
        // Types not listed fall through and do nothing. The type must be non-null, because
        // switching on a null String throws NullPointerException.
        switch (hrefLinkEntity.type) {
            case "myInfo":
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post(new MainPageEvent(3));
                break;
            case "storeDetail":
                Intent storeDetailsIntent = new Intent(this, ShopDetailsActivity.class);
                // userId must be a decimal integer string, since Integer.parseInt throws on
                // anything else. goodsDetail has the same rule for id.
                storeDetailsIntent.putExtra("userId", Integer.parseInt(hrefLinkEntity.userId));
                startActivity(storeDetailsIntent);
                break;
            case "myBalance":
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case "goodsList":
                Intent listIntent = new Intent(this, GoodsSearchActivity.class);
                listIntent.putExtra("firstId", hrefLinkEntity.firstCategoryId);
                listIntent.putExtra("secondId", hrefLinkEntity.secondCategoryId);
                startActivity(listIntent);
                break;
            case "goodsCategoryList":
                Intent goodsCategoryListIntent = new Intent(this, ClassifyActivity.class);
                goodsCategoryListIntent.putExtra("classifyId", hrefLinkEntity.id);
                startActivity(goodsCategoryListIntent);
                break;
            case "goodsDetail":
                Intent goodsDetailIntent = new Intent(this, GoodsDetailsActivity.class);
                goodsDetailIntent.putExtra("goodsId", Integer.parseInt(hrefLinkEntity.id));
                startActivity(goodsDetailIntent);
                break;
            case "media":
                Intent mediaIntent = new Intent(this, WebViewActivity.class);
                // Opens another instance of this activity on a path under the configured h5Domain.
                // The menu flag is not passed, so it defaults to shown.
                mediaIntent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/media/" + hrefLinkEntity.id);
                mediaIntent.putExtra(WebViewActivity.TITLE, "活动");
                startActivity(mediaIntent);
                break;
            case "helperDetail":
                Intent helperIntent = new Intent(this, WebViewActivity.class);
                helperIntent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helperDetail?id=" + hrefLinkEntity.id);
                helperIntent.putExtra(WebViewActivity.TITLE, "帮助中心");
                startActivity(helperIntent);
                break;
            case "helpCenter":
                Intent helperCenterIntent = new Intent(this, WebViewActivity.class);
                helperCenterIntent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helper");
                helperCenterIntent.putExtra(WebViewActivity.TITLE, "帮助中心");
                startActivity(helperCenterIntent);
                break;
            case "saveGoods":
                startActivity(new Intent(this,GoodsReleaseActivity.class));
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first and closes the activity only when no history
        // remains. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听返回键
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // A failed load calls onReceivedError before onPageFinished, so a failed page is not
            // recorded as currentUrl. isError is cleared afterwards so the next reload or
            // navigation can succeed.
            if (!isError) {
                currentUrl = url;
                layEmpty.setVisibility(View.GONE);
                isSuccess = true;
                if (isAppPage(url)) {
                    // The token is written into a single-quoted JavaScript string passed to the
                    // page's saveAuthKey function, and only when isAppPage matches this page's
                    // host.
                    webView.loadUrl("javascript:saveAuthKey('" + LocalConfig.getInstance().getToken() + "')");
                }


            }
            isError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of images, scripts and other subresources are ignored, so only a main-page
            // failure shows the empty layout.
            if (!request.isForMainFrame()) return;
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            // Shows the error image and text when the device is online, and the no-network pair
            // when it is offline.
            if (NetworkUtils.isConnected(WebViewActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }

        // This older callback has no main-frame check, so any error it reports shows the empty
        // layout.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected(WebViewActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }
    };


    @OnClick({R.id.again, R.id.back, R.id.menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again:
                // The retry button on the empty layout reloads the current page. onPageFinished
                // hides the layout again if the reload succeeds.
                webView.reload();
                break;
            case R.id.back:
                //监听返回键
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.menu:
                // currentUrl is set only after a successful load, so the menu does nothing until
                // then.
                if (TextUtils.isEmpty(currentUrl)) return;
                WebViewPopWindow popWindow = new WebViewPopWindow(this);
                popWindow.setOnMenuClickListener(new WebViewPopWindow.OnMenuClickListener() {
                    @Override
                    public void openOutsideClick() {
                        // Opens the current URL in whatever external app handles ACTION_VIEW for
                        // it.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(currentUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                    }

                    @Override
                    public void refreshClick() {
                        webView.reload();
                    }

                    @Override
                    public void copyClick() {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("chat", currentUrl);
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(MApplication.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void shareClick() {
                        // Shares the page as an H5 chat message. Its content is the latest title
                        // set by the intent, onReceivedTitle or setTitle.
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.messageType = MessageInfo.MessageType.H5;
                        MessageInfo.H5Bean h5Bean = new MessageInfo.H5Bean();
                        h5Bean.content = title;
                        h5Bean.url = currentUrl;
                        messageInfo.h5Bean = h5Bean;

                        Intent forwardIntent = new Intent(WebViewActivity.this, ForwardActivity.class);
                        forwardIntent.putExtra("messageinfo", messageInfo);
                        forwardIntent.putExtra("type", 2);
                        startActivity(forwardIntent);
                    }
                });
                popWindow.show(view, getWindow());


                break;

        }
    }


    /**
     * Matches only http or https pages whose host equals the host of h5Domain, ignoring letter
     * case. Ports, paths and scheme differences are not compared, so an http page on the https
     * domain's host still matches. It returns false if either value is empty or the domain has no
     * host.
     */
    private boolean isAppPage(String pageUrl) {
        String domain = LocalConfig.getInstance().getAppConfig().h5Domain;
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(pageUrl)) return false;
        Uri page = Uri.parse(pageUrl);
        String scheme = page.getScheme();
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) return false;
        String baseHost = Uri.parse(domain).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(page.getHost());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching child views before destroy, then clearing the field, releases the WebView
        // together with the activity.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

}
