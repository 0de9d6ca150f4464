/*
 * Shows three linked wheels for province, city and district, and reports the selected entities to
 * a listener when sure is pressed. The region tree comes from the LocalConfig cache; if the cache
 * is empty, it is fetched from the server, cached as JSON, and the wheels are built after the
 * response. The current choice lives in provinceSelect, citySelect and areaSelect. A change at one
 * level rebuilds the levels below it through initCity and then initArea, in that order, because
 * initArea reads the citySelect that initCity has just set. The codes given to show are kept so
 * they can be applied again after a late download.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.model.LoginModel;
import com.chat.cutepet.utils.config.LocalConfig;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地区选择器对话框
 *
 */
public class AreasPickerDialog extends Dialog {

    @BindView(R.id.province)
    WheelView province; // 省份的滚轮选择器
    @BindView(R.id.city)
    WheelView city; // 城市的滚轮选择器
    @BindView(R.id.area)
    WheelView area; // 区域的滚轮选择器
    private OnChoseAreasListener onChoseAreasListener; // 地区选择监听器

    private List<AreasEntity> areasEntity = new ArrayList<>(); // 地区实体列表
    private AreasEntity provinceSelect; // 选中的省份实体
    private AreasEntity citySelect; // 选中的城市实体
    /**
     * Placeholder with empty name and code, used when a level has no entries, so that level's
     * selection holds it instead of a value left over from an earlier choice.
     */
    private AreasEntity defultSelect; // 默认选中实体，在未选中或未使用时使用
    private AreasEntity areaSelect; // 选中的地区实体
    /**
     * show stores these three codes so the download callback can apply them again once the wheels
     * exist.
     */
    private String pendingCodeP; // 待应用的省份代码
    private String pendingCodeC; // 待应用的城市代码
    private String pendingCodeA; // 待应用的地区代码

    // 构造方法
    public AreasPickerDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    // 对话框创建时调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_areas_picker);
        ButterKnife.bind(this);
        initWidget();
    }

    // 初始化控件
    private void initWidget() {
        // 如果之前没有存储地区缓存，进行地区实体信息的获取
        defultSelect = new AreasEntity();
        // A new placeholder is built on every initWidget call, including the call from the
        // download callback.
        defultSelect.name = "";
        defultSelect.code = "";
        List<AreasEntity> areas = LocalConfig.getInstance().getAreasEntity();
        // When the cache is missing or empty, the wheels get no adapters or listeners until the
        // network reply arrives.
        if (areas == null || areas.size() == 0) {
            //获取省市县数据
            getAreas();
        } else {
            //从缓存中取出地区列表
            areasEntity.addAll(areas);
            // 省份滚轮选择器设置
            province.setCyclic(false);
            province.setAdapter(new ArrayWheelAdapter<>(areasEntity));
            // A new province resets the city wheel to its first entry, then the area wheel to that
            // city's first entry.
            province.setOnItemSelectedListener(index -> {
                // 选中的省份实体
                provinceSelect = areasEntity.get(index);
                // 初始化城市
                initCity();
                // 初始化地区
                initArea();
            });
            // With an empty list, the placeholder takes the province's place so that initCity can
            // read its children.
            provinceSelect = areasEntity.size() > 0 ? areasEntity.get(0) : defultSelect;
            province.setCurrentItem(0);

            // 城市滚轮选择器设置
            city.setCyclic(false);
            city.setOnItemSelectedListener(index -> {
                // The wheel index is used directly to index the current province's children.
                if (provinceSelect.children != null) {
                    // 选中的城市实体
                    citySelect = provinceSelect.children.get(index);
                    // 初始化地区
                    initArea();
                } else {
                    citySelect = defultSelect;
                }
            });
            // This must run after provinceSelect is set and before initArea, which depends on the
            // citySelect chosen here.
            initCity();

            // 地区滚轮选择器设置
            area.setCyclic(false);
            area.setOnItemSelectedListener(index -> {
                if (citySelect.children != null) {
                    // 选中的地区实体
                    areaSelect = citySelect.children.get(index);
                } else {
                    areaSelect = defultSelect;
                }
            });
            initArea();
        }
    }

    // 获取地区信息
    private void getAreas() {
        LoginModel model = HttpProxy.getInstance().getRetrofit().create(LoginModel.class);
        // The request runs on the io scheduler and delivers results on the main thread, so onNext
        // and onError can change the wheels and show toasts.
        model.getAreas()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<List<AreasEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "网络请求失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onNext(HttpDataEntity<List<AreasEntity>> entity) {
                        // Only status 0 is used; a non-zero status or onError shows a toast and
                        // closes the dialog.
                        if (entity.status == 0) {
                            // The list is stored as JSON, and initWidget then reads the region
                            // list back from LocalConfig to build the wheels.
                            LocalConfig.getInstance().setAreasEntity(new Gson().toJson(entity.data));
                            initWidget();
                            // The earlier setAddress call in show ran before any list was loaded
                            // and matched nothing, so the stored codes are applied here.
                            setAddress(pendingCodeP, pendingCodeC, pendingCodeA);
                        } else {
                            Toast.makeText(getContext(), entity.message, Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }

                });
    }

    // 初始化城市
    private void initCity() {
        // A null or empty child list gives the wheel an empty adapter. Either way, the wheel goes
        // back to index 0.
        if (provinceSelect.children != null && provinceSelect.children.size() > 0) {
            city.setAdapter(new ArrayWheelAdapter<>(provinceSelect.children));
        } else {
            city.setAdapter(new ArrayWheelAdapter<>(new ArrayList<>()));
        }
        citySelect = provinceSelect.children != null && provinceSelect.children.size() > 0 ? provinceSelect.children.get(0) : defultSelect;
        city.setCurrentItem(0);
    }

    // 初始化地区
    private void initArea() {
        // Same rule as initCity, one level down: the area wheel follows citySelect's children, or
        // falls back to the placeholder.
        if (citySelect.children != null && citySelect.children.size() > 0) {
            area.setAdapter(new ArrayWheelAdapter<>(citySelect.children));
        } else {
            area.setAdapter(new ArrayWheelAdapter<>(new ArrayList<>()));
        }
        areaSelect = citySelect.children != null && citySelect.children.size() > 0 ? citySelect.children.get(0) : defultSelect;
        area.setCurrentItem(0);
    }

    // 设置地址
    private void setAddress(String code_p, String code_c, String code_a) {
        // Each level is found by a linear scan comparing codes with TextUtils.equals, so a null
        // code matches only an entry whose own code is null. If nothing matches, the current
        // selection stays. Example: if code_p matches index 3, the province wheel moves to 3 and
        // the city resets to 0. If code_c then matches child 2, the city moves to 2 and the area
        // is rebuilt and searched for code_a.
        for (int i = 0; i < areasEntity.size(); i++) {
            if (TextUtils.equals(areasEntity.get(i).code, code_p)) {
                // 设置选中的省份实体并初始化滚轮选择器
                province.setCurrentItem(i);
                provinceSelect = areasEntity.get(i);
                if (provinceSelect.children != null) {
                    // 初始化城市和地区
                    initCity();
                    // Building the area here first means that when no city code matches, the area
                    // wheel still lists the districts of the first city.
                    initArea();
                    for (int j = 0; j < provinceSelect.children.size(); j++) {
                        if (TextUtils.equals(provinceSelect.children.get(j).code, code_c)) {
                            // 设置选中的城市实体并初始化滚轮选择器
                            city.setCurrentItem(j);
                            citySelect = provinceSelect.children.get(j);
                            // 初始化地区
                            initArea();
                            if (citySelect.children != null) {
                                for (int k = 0; k < citySelect.children.size(); k++) {
                                    if (TextUtils.equals(citySelect.children.get(k).code, code_a)) {
                                        // 设置选中的地区实体并初始化滚轮选择器
                                        area.setCurrentItem(k);
                                        areaSelect = citySelect.children.get(k);
                                    }
                                }
                            } else {
                                areaSelect = defultSelect;
                            }
                        }
                    }
                } else {
                    citySelect = defultSelect;
                }
            }
        }
    }

    /**
     * The first super.show() triggers onCreate, so the wheels are built before setAddress runs.
     * The window is then pinned to the bottom. The listener is only assigned after these steps.
     */
    public void show(String code_p, String code_c, String code_a, OnChoseAreasListener listener) {
        pendingCodeP = code_p;
        pendingCodeC = code_c;
        pendingCodeA = code_a;
        super.show();
        setAddress(code_p, code_c, code_a);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // A value of -1 is MATCH_PARENT, so the window fills the screen in both directions.
        wl.width = -1;
        wl.height = -1;
        getWindow().setAttributes(wl);
        onChoseAreasListener = listener;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                if (onChoseAreasListener != null) {
                    // The three selection fields are passed as they currently stand. The dialog
                    // closes whether or not a listener is set.
                    onChoseAreasListener.onChoseAreas(provinceSelect, citySelect, areaSelect);
                }
                dismiss();
                break;
        }
    }

    // 选定地区的监听事件
    public interface OnChoseAreasListener {
        void onChoseAreas(AreasEntity provinceSelect, AreasEntity citySelect, AreasEntity areaSelect);
    }
}
