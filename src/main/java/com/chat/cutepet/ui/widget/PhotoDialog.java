/*
 * Full-screen viewer for a chat session's images. It shows the tapped image at once in an overlay
 * while a background query loads every image message up to sendTime. After the load, setData
 * builds the pager over all the image URLs, opens it at the tapped message and hides the overlay
 * and progress bar. A long press on a page offers saving the bitmap or a server-side collect
 * request. imageData and messageInfos are filled on the io thread and then read on the main
 * thread, and they stay index-aligned: one URL per message.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import cn.cqlihaotech.anzhuoshe.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.model.ChatModel;
import com.chat.cutepet.ui.adapter.MyPagerAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.ZxingCodeUtils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 图片查看器
 */
public class PhotoDialog extends DialogFragment {


    /**
     * Argument keys read in onCreateView. A missing long argument reads as 0.
     */
    public static final String MESSAGEID = "messageId";
    public static final String SESSIONID = "sessionId";
    public static final String FIRSTIMAGE = "firstImage";
    public static final String SENDTIME = "sendTime";

    private ImageView container;
    private ProgressBar progress;

    private TextView textView;
    private OnOffViewPager viewPager;

    /**
     * Pager index of the message whose uuid matches messageId, or -1 when none matches.
     */
    private int currentPosition = -1;

    private List<MessageInfo> messageInfos = new ArrayList<>();
    private List<String> imageData = new ArrayList<>();

    private String messageId;
    private long sessionId;
    private long sendTime;
    private String firstImage;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final Bundle bundle = getArguments();
        if (bundle != null) {
            this.messageId = bundle.getString(MESSAGEID);
            this.sessionId = bundle.getLong(SESSIONID, 0);
            this.firstImage = bundle.getString(FIRSTIMAGE);
            this.sendTime = bundle.getLong(SENDTIME, 0);
            // Seeds the list with the tapped image. loadAllData clears it before rebuilding the
            // full list.
            imageData.add(firstImage);
        }

        View v = inflater.inflate(R.layout.dialog_photo, null);
        initView(v);
        return v;
    }

    private void initView(View v) {
        viewPager = (OnOffViewPager) v.findViewById(R.id.viewPager);
        textView = (TextView) v.findViewById(R.id.text);
        this.container = (ImageView) v.findViewById(R.id.container);
        progress = (ProgressBar) v.findViewById(R.id.progress);

        // The overlay shows the first image until setData hides it. If the load fails with no
        // images collected, the overlay stays on screen.
        ImageLoaderUtil.loadLocalImage(getActivity(), firstImage, this.container);
        //屏蔽首个前面的点击事件
        this.container.setOnTouchListener((view, motionEvent) -> true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Shows a one-based counter, for example page 2 of 7 reads "3/7".
                textView.setText((i + 1) + "/" + imageData.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        loadAllData();

    }


    private void setData() {
        MyPagerAdapter adapter = new MyPagerAdapter(getActivity(), imageData);
        viewPager.setAdapter(adapter);
        adapter.setCallBack(new MyPagerAdapter.onCallBack() {
            @Override
            public void onItemClick() {
                close();
            }

            @Override
            public void onItemLongClick(int position) {
                // position indexes messageInfos directly. This relies on the load adding exactly
                // one URL per message, in order.
                SaveImgDialog dialog = new SaveImgDialog(getActivity(), messageInfos.get(position));
                dialog.setOnMenuClickListener(new SaveImgDialog.OnMenuClickListener() {
                    @Override
                    public void saveClick() {
                        Glide.with(getActivity()).asBitmap().load(messageInfos.get(position).image.imageUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                ZxingCodeUtils.saveBitmapToFile(resource, getActivity());

                            }
                        });
                    }

                    @Override
                    public void collectionClick() {
                        String id = "";
                        int type = 0;

                        // Picks the target id and type for collect: a type-0 message uses fromId
                        // with type 2. Otherwise, when the current user is not the sender the
                        // result is toId with type 1, and when the user sent it, fromId with type
                        // 2.
                        if (messageInfos.get(position).type == 0) {
                            id = messageInfos.get(position).fromId + "";
                            type = 2;
                        } else {
                            if (!LocalConfig.getInstance().getUserInfo().id
                                    .equals(messageInfos.get(position).fromId + "")) {
                                id = messageInfos.get(position).toId + "";
                                type = 1;
                            } else {
                                id = messageInfos.get(position).fromId + "";
                                type = 2;
                            }
                        }

                        // The part of the URL from the image-process query onward is cut off. The
                        // loader already stripped it, so this yields the same URL.
                        saveCollection(messageInfos.get(position).uuid, 2, messageInfos.get(position).image.imageUrl
                                .split("\\?x-oss-process=image")[0], type, id);
                    }
                });
                dialog.show();
            }
        });


        // With no matching uuid, currentPosition is -1, and Math.max makes the counter read "1/N".
        // For a match at index 3 of 5 it reads "4/5".
        textView.setText((Math.max(currentPosition, 0) + 1) + "/" + imageData.size());
        // ViewPager clamps a negative index to the first page, so -1 opens page 0. false jumps
        // there without scrolling.
        viewPager.setCurrentItem(currentPosition, false);
        adapter.notifyDataSetChanged();
        progress.setVisibility(View.GONE);
        this.container.setVisibility(View.GONE);

    }


    /**
     * 加载全部聊天图片
     */
    private void loadAllData() {
        // Runs the database query on the io thread and delivers the result on the main thread,
        // where the views are touched.
        Observable.<Integer>create(subscriber -> {
            subscriber.onStart();
            try {
                imageData.clear();
                messageInfos = LiteOrmDBUtil.getImageMessageInfo(sessionId, sendTime);
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageInfos.get(i).image == null) {
                        // Messages whose image field is empty have it parsed from the JSON
                        // content.
                        messageInfos.get(i).image = new Gson().fromJson(messageInfos.get(i).content,
                                MessageInfo.ImageBean.class);
                    }
                    // Strips the image-process query so the pager and the collect request use the
                    // bare URL.
                    messageInfos.get(i).image.imageUrl = messageInfos.get(i).image.imageUrl
                            .split("\\?x-oss-process=image")[0];
                    imageData.add(messageInfos.get(i).image.imageUrl);

                    if (TextUtils.equals(messageInfos.get(i).uuid, messageId)) {
                        currentPosition = i;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Entries processed before the exception stay in imageData, so onError may still
                // build a pager over a partial list.
                subscriber.onError(e);
                return;
            }

            // The value is unused by onNext. setData reads currentPosition directly.
            subscriber.onNext(currentPosition);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progress.setVisibility(View.GONE);
                        // With no images collected, the pager is never built and only the progress
                        // bar is hidden.
                        if (!imageData.isEmpty()) {
                            setData();
                        }
                    }

                    @Override
                    public void onNext(Integer integer) {
                        setData();

                    }
                });

    }



    /**
     * 收藏消息
     */
    private void saveCollection(String fileId, int fileType, String source, int type, String targetId) {
        HttpProxy.getInstance().getRetrofit()
                .create(ChatModel.class)
                .saveCollection(fileId, fileType, source, type, targetId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<Object>>() {
                    @Override
                    public void onNext(HttpDataEntity<Object> listHttpDataEntity) {
                        // A null response and a transport error both show the failure text. A
                        // non-zero status shows the server's message, and status 0 shows success.
                        if (listHttpDataEntity == null) {
                            // Toasts use the application context rather than the fragment's
                            // activity, so they need no attached activity.
                            Toast.makeText(MApplication.context, "收藏失败", Toast.LENGTH_SHORT).show();
                        } else {
                            if (listHttpDataEntity.status != 0) {
                                Toast.makeText(MApplication.context, listHttpDataEntity.message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MApplication.context, "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MApplication.context, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void close() {
        try {
            // Any exception from dismiss, for example when the fragment's state no longer allows
            // it, is ignored.
            dismiss();
        } catch (Exception e) {

        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.PhotoDialog);
    }


    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        // Runs after the dialog exists, so getDialog is assumed non-null here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.FragmentDialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Stretches the window to full screen. This is done in onStart, after the dialog
                // window exists.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
