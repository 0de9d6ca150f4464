/*
 * Runs the screen for creating a new goods listing or editing an existing one, and collects every
 * form value into one GoodsReleaseInfo that the presenter submits. A non-zero goods id in the
 * intent switches to edit mode: details are fetched and replace that object, while new mode builds
 * it with defaults at once. Two image grids keep the literal string "add" as the last tile, which
 * opens the album. On release the form is checked, local files are split from server paths, main
 * images are uploaded, then content images. Each presenter callback starts the next step, and the
 * last one calls release or update.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.bumptech.glide.Glide;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.GoodsReleaseContract;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.GoodsConfigEntity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.GoodsReleaseInfo;
import com.chat.cutepet.entity.LastAreasInfo;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.presenter.GoodsReleasePresenter;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.adapter.GoodsSpecsAdapter;
import com.chat.cutepet.ui.adapter.ImageAdapter;
import com.chat.cutepet.ui.widget.AreasPickerDialog;
import com.chat.cutepet.ui.widget.CountryPickerDialog;
import com.chat.cutepet.ui.widget.ScrollEditText;
import com.chat.cutepet.ui.widget.StateButton;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.KeyboardUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

public class GoodsReleaseActivity extends BaseActivity<GoodsReleasePresenter> implements GoodsReleaseContract.IGoodsReleaseView {


    /**
     * Intent extra key for the goods id; a missing or zero value means a new listing.
     */
    public static final String GOODSID = "GoodsId";
    /**
     * Request codes that let onActivityResult tell the category picker apart from the two image
     * pickers.
     */
    private final int REQUEST_CLASSIFY_CHOOSE = 16;
    private final int REQUEST_GOODS_CHOOSE = 17;
    private final int REQUEST_CONTENT_CHOOSE = 18;
    @BindView(R.id.goods_name)
    EditText goodsName;
    @BindView(R.id.goods_des)
    ScrollEditText goodsDes;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.classify)
    TextView classify;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.stock)
    EditText stock;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.specs_list)
    RecyclerView specsList;
    @BindView(R.id.agreement)
    CheckBox agreement;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.free_shipping)
    RadioButton freeShipping;
    @BindView(R.id.self_mention)
    RadioButton selfMention;
    @BindView(R.id.cost)
    EditText cost;
    @BindView(R.id.batch)
    TextView batch;
    @BindView(R.id.lay_price_select)
    LinearLayout layPriceSelect;
    @BindView(R.id.freight)
    EditText freight;
    @BindView(R.id.release)
    StateButton release;
    @BindView(R.id.content_image_list)
    RecyclerView imageContentList;
    @BindView(R.id.oversea)
    SwitchCompat oversea;
    @BindView(R.id.lay_freight)
    LinearLayout layFreight;
    @BindView(R.id.lay_oversea)
    RelativeLayout layOversea;

    /**
     * Both adapters hold path strings, either local files or server-relative paths, with "add" as
     * the last item while the grid holds fewer than ten images.
     */
    private ImageAdapter adapter, contentAdapter;
    /**
     * Local file paths from the main grid waiting for upload; rebuilt on every release tap.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Server paths returned by the main-image upload, appended to goodsImgList in
     * onUpdateGoodsImageSuccess.
     */
    private List<String> uploadImages = new ArrayList<>();
    /**
     * Spec rows edited in place by position through the adapter's text listener; copied into
     * goodsReleaseInfo.specList on release.
     */
    private List<GoodsReleaseInfo.SpecListBean> specsEntities = new ArrayList<>();
    private List<String> contentImages = new ArrayList<>();
    private List<String> uploadContentImages = new ArrayList<>();
    private GoodsSpecsAdapter specsAdapter;
    /**
     * Passed on unchanged to ReleaseSuccessActivity.
     */
    private boolean isReturn;

    /**
     * Request body filled in by the listeners below; in edit mode it stays null until
     * onGetGoodsDetailsSuccess assigns the server entity.
     */
    private GoodsReleaseInfo goodsReleaseInfo;
    private int goodsId;
    private KeyboardUtil keyboardUtil;
    /**
     * Set just before the oversea switch is changed from code, so that its listener keeps the
     * address text.
     */
    private boolean isSetCheck = false;

    @Override
    public GoodsReleasePresenter initPresenter() {
        return new GoodsReleasePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_goods_release;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Read here and forwarded only by onReleaseGoodsSuccess.
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The first six characters are the lead-in and the bracketed title is eight, so offsets 6
        // to 14 make only the title clickable and coloured.
        builder.append("已阅读并同意《商品交易协议》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intentByAbout = new Intent(GoodsReleaseActivity.this, WebViewActivity.class);
                // Agreement page URL: the configured h5 domain plus a fixed path and a type query.
                intentByAbout.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/news" + "?type=" + "goodsTrade");
                intentByAbout.putExtra(WebViewActivity.TITLE, "商品交易协议");
                startActivity(intentByAbout);
            }
        }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only gets taps when the view uses LinkMovementMethod.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(builder);

        // Returning true for Enter key events consumes them, so the name field gets no line break;
        // IME actions with a null event are not consumed.
        goodsName.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        goodsDes.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Above 500 characters, the character before the cursor is deleted and the text is set
            // again with the cursor restored.
            @Override
            public void afterTextChanged(Editable s) {
                editStart = goodsDes.getSelectionStart();
                editEnd = goodsDes.getSelectionEnd();
                if (temp.length() > 500) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    goodsDes.setText(s);
                    goodsDes.setSelection(tempSelection);
                }
                // The counter shows the current character count.
                num.setText(s.length() + "/200");
            }
        });

        // Five columns per row for the main images.
        imageList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ImageAdapter();
        imageList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only the trailing "add" tile opens the album; any other tap previews the images.
            if (position == adapter.getItemCount() - 1 && TextUtils.equals(adapter.getData().get(position), "add")) {
                // When Utils.IsPermissionStorage() returns true, a notice dialog is shown first
                // and the album opens from its click callback.
                if (Utils.IsPermissionStorage()) {
                    TipDialog dialog = new TipDialog(this);
                    // The item count passed here includes the "add" tile, which openAlbum's limit
                    // takes into account.
                    dialog.setOnDialogClickListener(() -> openAlbum(adapter.getItemCount(), REQUEST_GOODS_CHOOSE));
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于获取相册图片发送图片消息", "", "知道了");
                } else {
                    openAlbum(adapter.getItemCount(), REQUEST_GOODS_CHOOSE);
                }
            } else {
                // The "add" tile is left out of the preview list; it is last, so the positions of
                // the real images still match.
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (!adapter.getData().get(i).equals("add")) {
                        urls.add(adapter.getData().get(i));
                    }
                }
                PhotoViewer.INSTANCE
                        .setData(urls)
                        .setCurrentPage(position)
                        .setImgContainer(imageList)
                        .setShowImageViewInterface((imageView, url) -> {
                            // Paths that are not local files are treated as server-relative and
                            // prefixed with the configured image domain.
                            if (!Utils.fileIsExists(url)) {
                                url = LocalConfig.getInstance().getAppConfig().imageDomain + url;
                            }
                            Glide.with(this)
                                    .load(url)
                                    .placeholder(ImageLoaderUtil.placeholderImg)
                                    .error(ImageLoaderUtil.errorImg)
                                    .centerInside()
                                    .into(imageView);
                        })
                        .start(this);
            }
        });
        // Child click deletes an image. If the grid was full with no "add" tile, one is appended
        // first; appending at the end keeps the position valid.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (!adapter.getData().get(adapter.getItemCount() - 1).equals("add")) {
                adapter.addData("add");
            }
            // Only server paths are listed in goodsImgList, so only those are removed from it;
            // this needs goodsReleaseInfo to be set.
            if (!Utils.fileIsExists(adapter.getData().get(position))) {
                goodsReleaseInfo.goodsImgList.remove(adapter.getData().get(position));
            }
            adapter.remove(position);
        });

        imageContentList.setLayoutManager(new GridLayoutManager(this, 5));
        contentAdapter = new ImageAdapter();
        imageContentList.setAdapter(contentAdapter);
        // Same tap handling as the main grid, for the content images.
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == contentAdapter.getItemCount() - 1 && TextUtils.equals(contentAdapter.getData().get(position), "add")) {
                if (Utils.IsPermissionStorage()) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> openAlbum(contentAdapter.getItemCount(), REQUEST_CONTENT_CHOOSE));
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于获取相册图片发送图片消息", "", "知道了");
                } else {
                    openAlbum(contentAdapter.getItemCount(), REQUEST_CONTENT_CHOOSE);
                }
            } else {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < contentAdapter.getData().size(); i++) {
                    if (!contentAdapter.getData().get(i).equals("add")) {
                        urls.add(contentAdapter.getData().get(i));
                    }
                }
                PhotoViewer.INSTANCE
                        .setData(urls)
                        .setCurrentPage(position)
                        .setImgContainer(imageContentList)
                        .setShowImageViewInterface((imageView, url) -> {
                            if (!Utils.fileIsExists(url)) {
                                url = LocalConfig.getInstance().getAppConfig().imageDomain + url;
                            }
                            Glide.with(this)
                                    .load(url)
                                    .placeholder(ImageLoaderUtil.placeholderImg)
                                    .error(ImageLoaderUtil.errorImg)
                                    .centerInside()
                                    .into(imageView);
                        })
                        .start(this);
            }
        });
        // Same delete handling as the main grid, but removal is from introduceImgList.
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!TextUtils.equals(contentAdapter.getData().get(contentAdapter.getItemCount() - 1), "add")) {
                contentAdapter.addData("add");
            }
            if (!Utils.fileIsExists(contentAdapter.getData().get(position))) {
                goodsReleaseInfo.introduceImgList.remove(contentAdapter.getData().get(position));
            }
            contentAdapter.remove(position);
        });


        specsList.setLayoutManager(new LinearLayoutManager(this));
        specsAdapter = new GoodsSpecsAdapter();
        specsList.setAdapter(specsAdapter);
        // After a row is deleted, single-row mode and the batch button are recomputed; batch shows
        // only with more than one spec.
        specsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            specsAdapter.remove(position);
            specsAdapter.isOnlyOne(specsAdapter.getData().size() == 1);
            batch.setVisibility(specsAdapter.getData().size() > 1 ? View.VISIBLE : View.GONE);
        });
        // Writes each edited field into the spec object at that row, keyed by which input changed.
        specsAdapter.setOnTextChangedListener((position, type, s) -> {
            switch (type) {
                case SPECS:
                    specsEntities.get(position).specName = s;
                    break;
                case PRICE:
                    specsEntities.get(position).sellPrice = s;
                    break;
                case STOCK:
                    specsEntities.get(position).storeNum = s;
                    break;
                case COST:
                    specsEntities.get(position).originalPrice = s;
                    break;
            }
        });

        // Normalises the freight amount to a money format; each edit of s fires this watcher
        // again.
        freight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().trim();
                // Empty text returns early, so clearing the field from the radio buttons leaves
                // their choice and values alone.
                if (TextUtils.isEmpty(digits)) {
                    return;
                }
                // Typing a freight amount drops any free-shipping or self-pickup choice.
                radioGroup.clearCheck();
                freight.setHint("邮费");
                // A leading dot gets a zero in front: ".5" becomes "0.5".
                if (digits.startsWith(".")) {
                    s.insert(0, "0");
                }
                // index comes from the trimmed text before the edits above.
                int index = digits.indexOf(".");
                // Removes a leading zero from whole numbers: "05" becomes "5", while "0.5" is kept
                // because its dot index is above zero.
                if (digits.length() > 1 && digits.startsWith("0") && index <= 0) {
                    s.delete(0, 1);
                }
                if (index > 0) {
                    // More than two decimals: for "1.234" the index is 1, three decimals remain,
                    // and delete(4, 5) leaves "1.23".
                    if (digits.length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                } else {
                    // Whole numbers are kept to eight digits: "123456789" loses its last digit.
                    if (digits.length() > 8) {
                        s.delete(digits.length() - 1, digits.length());
                    }
                }
                // Read from the field after the edits so the normalised value is stored.
                goodsReleaseInfo.logisticsPrice = freight.getText().toString();
                goodsReleaseInfo.deliveryType = "noFree";
            }
        });
        // Free shipping clears the freight field (the watcher skips empty text) and stores a zero
        // price.
        freeShipping.setOnClickListener(view -> {
            freight.setHint("包邮");
            freight.setText("");
            freight.clearFocus();
            goodsReleaseInfo.logisticsPrice = "0";
            goodsReleaseInfo.deliveryType = "free";
        });
        // Self pickup works like free shipping but stores the "self" delivery type.
        selfMention.setOnClickListener(view -> {
            freight.setHint("自提");
            freight.setText("");
            freight.clearFocus();
            goodsReleaseInfo.logisticsPrice = "0";
            goodsReleaseInfo.deliveryType = "self";
        });
        // Overseas mode hides the freight row and forces free shipping; switching back shows the
        // row again but keeps the free values until the user picks again.
        oversea.setOnCheckedChangeListener((buttonView, isChecked) -> {
            goodsReleaseInfo.isOversea = isChecked;
            if (isChecked) {
                layFreight.setVisibility(View.GONE);
                tvFreight.setVisibility(View.VISIBLE);
                goodsReleaseInfo.logisticsPrice = "0";
                goodsReleaseInfo.deliveryType = "free";
            } else {
                layFreight.setVisibility(View.VISIBLE);
                tvFreight.setVisibility(View.GONE);
            }
            // Any change the user makes clears the shipping address, so release asks for it again
            // from the picker that matches the mode.
            if (isSetCheck) {
                isSetCheck = false;
            } else {
                // 发货地改为空
                address.setText("");
            }

        });
        // The config reply decides whether the overseas row is shown.
        getPresenter().getGoodsConfig();

        goodsId = getIntent().getIntExtra(GOODSID, 0);
        // Edit mode: the form and goodsReleaseInfo are filled when the details arrive.
        if (goodsId != 0) {
            getPresenter().getGoodsDetails(goodsId);
            release.setText("保存");
        } else {
            // New mode: free shipping by default, the last saved area pre-filled, one empty spec
            // row and an "add" tile in each grid.
            goodsReleaseInfo = new GoodsReleaseInfo();
            goodsReleaseInfo.logisticsPrice = "0";
            goodsReleaseInfo.deliveryType = "free";
            LastAreasInfo lastAreas = LocalConfig.getInstance().getLastAreas();
            if (lastAreas != null) {
                goodsReleaseInfo.provinceId = lastAreas.provinceId;
                goodsReleaseInfo.cityId = lastAreas.cityId;
                goodsReleaseInfo.areaId = lastAreas.areaId;
                address.setText(lastAreas.address);
            }

            adapter.addData("add");
            contentAdapter.addData("add");
            specsEntities.add(new GoodsReleaseInfo.SpecListBean());
            specsAdapter.addData(specsEntities);
            specsAdapter.isOnlyOne(specsAdapter.getData().size() == 1);
            release.setText("发布");
        }

        // Runs in both modes, after the spec list has been set up.
        initPriceSelect();
    }

    /**
     * The limit is 11 minus the item count, and that count includes the "add" tile, so the grid
     * tops out at ten: 3 images plus the tile gives 4, so 7 more may be picked.
     */
    private void openAlbum(int imageSize, int REQUEST_CHOOSE) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(11 - imageSize)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isSelectZoomAnim(true)
                .isPageStrategy(true)
                .forResult(REQUEST_CHOOSE);
    }

    /**
     * Sets up the batch price panel: a custom keyboard moves between price, stock and cost, and
     * confirming copies their values into every spec row.
     */
    private void initPriceSelect() {
        // The keyboard is bound to whichever activity MApplication reports as topmost.
        keyboardUtil = new KeyboardUtil(MApplication.getTopActivity());
        // Price and stock are required; cost may be empty. A missing field gets the keyboard back
        // with a toast.
        keyboardUtil.setOnOkClick(() -> {
            if (TextUtils.isEmpty(price.getText().toString())) {
                keyboardUtil.attachTo(price);
                toast("请输入价格");
                return;
            }
            if (TextUtils.isEmpty(stock.getText().toString())) {
                keyboardUtil.attachTo(stock);
                toast("请输入库存");
                return;
            }
            for (int i = 0; i < specsEntities.size(); i++) {
                specsEntities.get(i).sellPrice = price.getText().toString();
                specsEntities.get(i).storeNum = stock.getText().toString();
                specsEntities.get(i).originalPrice = cost.getText().toString();
            }
            specsAdapter.notifyDataSetChanged();
            layPriceSelect.setVisibility(View.GONE);
        });
        keyboardUtil.setOnCancelClick(() -> layPriceSelect.setVisibility(View.GONE));
        keyboardUtil.attachTo(price);
        // Returning false lets the EditText still handle the touch after the keyboard is attached.
        price.setOnTouchListener((v, event) -> {
            keyboardUtil.attachTo(price);
            return false;
        });
        // Same money normalisation as the freight field, but nothing is written to
        // goodsReleaseInfo.
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().trim();
                if (TextUtils.isEmpty(digits)) {
                    return;
                }
                if (digits.startsWith(".")) {
                    s.insert(0, "0");
                }
                int index = digits.indexOf(".");
                if (digits.length() > 1 && digits.startsWith("0") && index <= 0) {
                    s.delete(0, 1);
                }
                if (index > 0) {
                    if (digits.length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                } else {
                    if (digits.length() > 8) {
                        s.delete(digits.length() - 1, digits.length());
                    }
                }
            }
        });
        stock.setOnTouchListener((v, event) -> {
            keyboardUtil.attachTo(stock);
            return false;
        });
        cost.setOnTouchListener((v, event) -> {
            keyboardUtil.attachTo(cost);
            return false;
        });
        // Same normalisation again for the batch cost field.
        cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().trim();
                if (TextUtils.isEmpty(digits)) {
                    return;
                }
                if (digits.startsWith(".")) {
                    s.insert(0, "0");
                }
                int index = digits.indexOf(".");
                if (digits.length() > 1 && digits.startsWith("0") && index <= 0) {
                    s.delete(0, 1);
                }
                if (index > 0) {
                    if (digits.length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                } else {
                    if (digits.length() > 8) {
                        s.delete(digits.length() - 1, digits.length());
                    }
                }
            }
        });
    }

    /**
     * Handles every click on the form.
     */
    @OnClick({R.id.lay_address, R.id.lay_classify, R.id.release, R.id.cancel, R.id.sure, R.id.batch, R.id.add_specs, 2131231462})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_address:
                // Overseas mode fetches the country list and shows it in onGetOverseaAreaSuccess;
                // otherwise the domestic area picker opens at the current ids.
                if(oversea.isChecked()){
                    getPresenter().getOverseaArea();
                }else{
                    new AreasPickerDialog(this)
                            .show(goodsReleaseInfo.provinceId, goodsReleaseInfo.cityId,goodsReleaseInfo.areaId,
                                    (province, city, area) -> {
                                        // The chosen area is saved as JSON in LocalConfig, which
                                        // pre-fills the next new listing, and its codes go into
                                        // the request.
                                        LastAreasInfo lastAreasInfo = new LastAreasInfo();
                                        lastAreasInfo.provinceId = province.code;
                                        lastAreasInfo.cityId = city.code;
                                        lastAreasInfo.areaId = area.code;
                                        lastAreasInfo.address = province.name + " " + city.name + " " + area.name;
                                        LocalConfig.getInstance().setLastAreas(new Gson().toJson(lastAreasInfo));
                                        goodsReleaseInfo.provinceId = province.code;
                                        goodsReleaseInfo.cityId = city.code;
                                        goodsReleaseInfo.areaId = area.code;
                                        address.setText(lastAreasInfo.address);
                                    });
                }
                break;
            case R.id.lay_classify:
                // The category reply is handled in onActivityResult.
                startActivityForResult(new Intent(this, GoodsClassifyActivity.class), REQUEST_CLASSIFY_CHOOSE);
                break;
            case R.id.batch:
                layPriceSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                // Cancel clears the batch inputs; spec rows keep their values.
                price.setText("");
                stock.setText("");
                cost.setText("");
                layPriceSelect.setVisibility(View.GONE);
                break;
            case R.id.add_specs:
                // At most ten spec rows.
                if (specsEntities.size() >= 10) {
                    toast("商品规格不能超过10个");
                    return;
                }
                specsEntities.add(new GoodsReleaseInfo.SpecListBean());
                specsAdapter.isOnlyOne(specsEntities.size() == 1);
                // setNewData refreshes the adapter from the shared list after the append.
                specsAdapter.setNewData(specsEntities);
                batch.setVisibility(specsEntities.size() > 1 ? View.VISIBLE : View.GONE);
                break;
            // Same check and copy as the keyboard's OK action.
            case R.id.sure: {
                if (TextUtils.isEmpty(price.getText().toString())) {
                    keyboardUtil.attachTo(price);
                    toast("请输入价格");
                    return;
                }
                if (TextUtils.isEmpty(stock.getText().toString())) {
                    keyboardUtil.attachTo(stock);
                    toast("请输入库存");
                    return;
                }
                for (int i = 0; i < specsEntities.size(); i++) {
                    specsEntities.get(i).sellPrice = price.getText().toString();
                    specsEntities.get(i).storeNum = stock.getText().toString();
                    specsEntities.get(i).originalPrice = cost.getText().toString();
                }
                specsAdapter.notifyDataSetChanged();
                layPriceSelect.setVisibility(View.GONE);
            }
            break;
            case R.id.release: {
                // Checks in order: agreement, at least one image (a size of one or less means only
                // the "add" tile), name, address, then specs.
                if (!agreement.isChecked()) {
                    toast("请阅读并同意《商品交易协议》");
                    return;
                }
                if (adapter.getData().size() <= 1) {
                    toast("请选择商品图片");
                    return;
                }
                if (TextUtils.isEmpty(goodsName.getText().toString())) {
                    toast("请输入商品名称");
                    return;
                }
                goodsReleaseInfo.goodsName = goodsName.getText().toString();

                if (TextUtils.isEmpty(address.getText().toString())) {
                    toast("请选择发货地");
                    return;
                }

                boolean isSpecsOk = true;
                for (int i = 0; i < specsEntities.size(); i++) {
                    // Spec names are required only when there is more than one row; price and
                    // stock are required on every row.
                    if (specsEntities.size() > 1 && TextUtils.isEmpty(specsEntities.get(i).specName)) {
                        isSpecsOk = false;
                        break;
                    }
                    if (TextUtils.isEmpty(specsEntities.get(i).sellPrice)) {
                        isSpecsOk = false;
                        break;
                    }
                    if (TextUtils.isEmpty(specsEntities.get(i).storeNum)) {
                        isSpecsOk = false;
                        break;
                    }
                }
                if (!isSpecsOk) {
                    toast("请完善商品信息");
                    return;
                }
                // specList is rebuilt from the rows each time, so repeated taps do not duplicate
                // entries.
                if (goodsReleaseInfo.specList == null) {
                    goodsReleaseInfo.specList = new ArrayList<>();
                } else {
                    goodsReleaseInfo.specList.clear();
                }
                goodsReleaseInfo.specList.addAll(specsEntities);
                goodsReleaseInfo.content = goodsDes.getText().toString();

                // Cleared so a retry after a failed upload does not repeat paths.
                uploadImages.clear();
                images.clear();
                if (goodsReleaseInfo.goodsImgList == null) {
                    goodsReleaseInfo.goodsImgList = new ArrayList<>();
                } else {
                    goodsReleaseInfo.goodsImgList.clear();
                }
                // Existing local files are queued for upload; everything else, server paths and
                // the "add" tile, stays in goodsImgList until the tile is removed before submit.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (Utils.fileIsExists(adapter.getData().get(i)) && !adapter.getData().get(i).equals("add")) {
                        images.add(adapter.getData().get(i));
                    } else {
                        goodsReleaseInfo.goodsImgList.add(adapter.getData().get(i));
                    }
                }

                uploadContentImages.clear();
                contentImages.clear();
                if (goodsReleaseInfo.introduceImgList == null) {
                    goodsReleaseInfo.introduceImgList = new ArrayList<>();
                } else {
                    goodsReleaseInfo.introduceImgList.clear();
                }
                for (int i = 0; i < contentAdapter.getData().size(); i++) {
                    if (Utils.fileIsExists(contentAdapter.getData().get(i)) && !contentAdapter.getData().get(i).equals("add")) {
                        contentImages.add(contentAdapter.getData().get(i));
                    } else {
                        goodsReleaseInfo.introduceImgList.add(contentAdapter.getData().get(i));
                    }
                }
                // Main images upload first, and their callback starts the content upload; with
                // nothing to upload the tiles are removed and the form is submitted, as an update
                // when a goods id is present.
                if (images.size() > 0) {
                    getPresenter().uploadGoodsImage(images);
                } else if (contentImages.size() > 0) {
                    getPresenter().uploadGoodsContentImage(contentImages);
                } else {
                    goodsReleaseInfo.goodsImgList.remove("add");
                    goodsReleaseInfo.introduceImgList.remove("add");
                    if (goodsId != 0) {
                        getPresenter().doUpdateGoods(goodsReleaseInfo);
                    } else {
                        getPresenter().doReleaseGoods(goodsReleaseInfo);
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are, in order of preference, the compressed file, the cropped file or the
        // original path.
        if (requestCode == REQUEST_GOODS_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectedData = PictureSelector.obtainSelectorList(data);
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < selectedData.size(); i++) {
                String path;
                if (selectedData.get(i).isCompressed()) {
                    path = selectedData.get(i).getCompressPath();
                } else if (selectedData.get(i).isCut()) {
                    path = selectedData.get(0).getCutPath();
                } else {
                    // 原图地址
                    path = selectedData.get(i).getPath();
                }
                // Media content URIs are turned into file paths so that fileIsExists counts them
                // as local at release.
                if (path.contains("content://media")) {
                    path = Utils.getRealPathFromURI(this, Uri.parse(path));
                }
                imageUrls.add(path);
            }
            // New images go in at the front so the "add" tile stays last. Past ten items the last
            // one is dropped: 7 images, the tile and 3 new makes 11, so the tile goes.
            adapter.addData(0, imageUrls);
            if (adapter.getData().size() > 10) {
                adapter.remove(adapter.getData().size() - 1);
            }
        } else if (requestCode == REQUEST_CONTENT_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectedData = PictureSelector.obtainSelectorList(data);
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < selectedData.size(); i++) {
                String path;
                if (selectedData.get(i).isCompressed()) {
                    path = selectedData.get(i).getCompressPath();
                } else if (selectedData.get(i).isCut()) {
                    path = selectedData.get(0).getCutPath();
                } else {
                    // 原图地址
                    path = selectedData.get(i).getPath();
                }
                if (path.contains("content://media")) {
                    path = Utils.getRealPathFromURI(this, Uri.parse(path));
                }
                imageUrls.add(path);
            }
            contentAdapter.addData(0, imageUrls);
            if (contentAdapter.getData().size() > 10) {
                contentAdapter.remove(contentAdapter.getData().size() - 1);
            }
        } else if (requestCode == REQUEST_CLASSIFY_CHOOSE && resultCode == RESULT_OK) {
            // The shown label and both category ids come from the picker's result extras.
            String fistClassify = data.getStringExtra("secondCategory");
            goodsReleaseInfo.firstCategoryId = data.getStringExtra("provinceId");
            goodsReleaseInfo.secondCategoryId = data.getStringExtra("secondCategoryId");
            classify.setText(fistClassify);
        }
    }

    /**
     * A new listing goes to the success screen with the returned goods, and this screen closes.
     */
    @Override
    public void onReleaseGoodsSuccess(GoodsEntity data) {
        Intent intent = new Intent(this, ReleaseSuccessActivity.class);
        intent.putExtra("GoodInfo", data);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    @Override
    public void onUpdateGoodsSuccess() {
        toast("保存成功");
        finish();
    }

    /**
     * The server entity becomes the request body. Its image lists get an "add" tile while under
     * ten items and feed the grids; the tile is removed before submit.
     */
    @Override
    public void onGetGoodsDetailsSuccess(GoodsReleaseInfo entity) {
        goodsReleaseInfo = entity;
        if (entity.goodsImgList != null) {
            if (entity.goodsImgList.size() < 10) {
                entity.goodsImgList.add("add");
            }
            adapter.addData(entity.goodsImgList);
        } else {
            adapter.addData("add");
        }
        if (entity.introduceImgList != null) {
            if (entity.introduceImgList.size() < 10) {
                entity.introduceImgList.add("add");
            }
            contentAdapter.addData(entity.introduceImgList);
        } else {
            contentAdapter.addData("add");
        }

        goodsName.setText(entity.goodsName);
        goodsDes.setText(entity.content);
        // Province, city and area names are joined without separators, and missing ones are
        // skipped.
        address.setText((TextUtils.isEmpty(entity.provinceName) ? "" : entity.provinceName) + (TextUtils.isEmpty(entity.cityName) ? "" : entity.cityName) + (TextUtils.isEmpty(entity.areaName) ? "" : entity.areaName));
        switch (entity.deliveryType) {
            case "noFree":
                // Setting the freight text runs its watcher, which clears the radio choice and
                // keeps the "noFree" type.
                freight.setText(entity.logisticsPrice);
                freight.setHint("邮费");
                break;
            case "free":
                // setChecked does not run the radio click listeners, so the delivery values stay
                // as the server sent them.
                freeShipping.setChecked(true);
                freight.setHint("包邮");
                break;
            case "self":
                selfMention.setChecked(true);
                freight.setHint("自提");
                break;
        }

        // "未设置" is shown when neither category name is present.
        if (TextUtils.isEmpty(entity.firstCategoryName) && TextUtils.isEmpty(entity.secondCategoryName)) {
            classify.setText("未设置");
        } else {
            classify.setText((TextUtils.isEmpty(entity.firstCategoryName) ? "" : entity.firstCategoryName) + (TextUtils.isEmpty(entity.secondCategoryName) ? "" : entity.secondCategoryName));
        }

        specsEntities.clear();
        if (entity.specList != null) {
            specsEntities.addAll(entity.specList);
        }
        // With no spec list, one row is built from the goods-level cost, stock and price.
        if (specsEntities == null || specsEntities.size() == 0) {
            GoodsReleaseInfo.SpecListBean specListBean = new GoodsReleaseInfo.SpecListBean();
            specListBean.originalPrice = entity.originalPrice;
            specListBean.storeNum = entity.goodsNum;
            specListBean.sellPrice = entity.goodsPrice;
            specsEntities.add(specListBean);
        }
        specsAdapter.isOnlyOne(specsEntities.size() == 1);
        specsAdapter.setNewData(specsEntities);
        batch.setVisibility(specsEntities.size() > 1 ? View.VISIBLE : View.GONE);
        // Set before setChecked so the switch listener keeps the address just filled in.
        isSetCheck = true;
        oversea.setChecked(entity.isOversea);
    }

    /**
     * Server paths of new uploads are appended after the kept server paths once the "add" tile is
     * removed.
     */
    @Override
    public void onUpdateGoodsImageSuccess(List<UploadImageEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            uploadImages.add(data.get(i).path);
        }
        if (goodsReleaseInfo.goodsImgList == null) {
            goodsReleaseInfo.goodsImgList = new ArrayList<>();
        }
        goodsReleaseInfo.goodsImgList.remove("add");
        goodsReleaseInfo.goodsImgList.addAll(uploadImages);
        // Content uploads run next if any were queued; otherwise the form is submitted now.
        if (contentImages.size() > 0) {
            getPresenter().uploadGoodsContentImage(contentImages);
        } else {
            goodsReleaseInfo.introduceImgList.remove("add");
            if (goodsId != 0) {
                getPresenter().doUpdateGoods(goodsReleaseInfo);
            } else {
                getPresenter().doReleaseGoods(goodsReleaseInfo);
            }
        }
    }

    @Override
    public void onUpdateGoodsContentImageSuccess(List<UploadImageEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            uploadContentImages.add(data.get(i).path);
        }
        if (goodsReleaseInfo.introduceImgList == null) {
            goodsReleaseInfo.introduceImgList = new ArrayList<>();
        }
        // Removing "add" from the main list again does nothing if the image callback already
        // removed it.
        goodsReleaseInfo.goodsImgList.remove("add");
        goodsReleaseInfo.introduceImgList.remove("add");
        goodsReleaseInfo.introduceImgList.addAll(uploadContentImages);
        if (goodsId != 0) {
            getPresenter().doUpdateGoods(goodsReleaseInfo);
        } else {
            getPresenter().doReleaseGoods(goodsReleaseInfo);
        }
    }

    @Override
    public void onGetAreaInfoSuccess(AddressEntity data) {

    }

    @Override
    public void onGetGoodsConfigSuccess(GoodsConfigEntity data) {
        // The overseas switch row is shown only when the config allows it.
        layOversea.setVisibility(data.isOversea ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetOverseaAreaSuccess(List<AreasEntity> list) {
        // The picker starts on the first country unless an entry's code matches the current
        // province id; if several match, the last one wins.
        CountryPickerDialog countryPickerDialog = new CountryPickerDialog(this);
        AreasEntity entity = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).code.equals(goodsReleaseInfo.provinceId)){
                entity = list.get(i);
            }
        }
        countryPickerDialog.show(list,entity, entity1 -> {
            address.setText(entity1.name);
            // An overseas address keeps only the country code, so city and area are blanked.
            goodsReleaseInfo.provinceId = entity1.code;
            goodsReleaseInfo.cityId = "";
            goodsReleaseInfo.areaId = "";
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
