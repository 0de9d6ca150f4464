/*
 * Bottom sheet showing a group's avatar, name and invite QR code. The constructor fills in the
 * header and name, wires back and save, then requests the invite code for sessionInfo.toId. The
 * request runs on the io scheduler, and its result is handled on the main thread. On success the
 * code is wrapped in a CodeInfo, serialized with Gson and drawn as a 600 by 600 bitmap, which save
 * writes out later. A failed request or a non-zero status shows a toast and closes the sheet.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.CodeInfo;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.model.GroupCodeModel;
import com.chat.cutepet.utils.ZxingCodeUtils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bottom sheet with the group's invite QR code. The code is fetched for the session's group and
 * drawn as a type-0 CodeInfo, the form the scanner opens as a group join. Save stores the code
 * image.
 */
public class ShareGroupCodeDialog extends FixHeightBottomSheetDialog {
    private final ImageView header, imgCode;
    /**
     * Null until the request succeeds; save does nothing while it is null.
     */
    private Bitmap codeBitmap;

    public ShareGroupCodeDialog(Context context, SessionInfo sessionInfo) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share_group_code, null);
        setContentView(view);
        header = view.findViewById(R.id.header);
        imgCode = view.findViewById(R.id.code);
        // Started before the request, so the avatar may already be in header when the code is
        // drawn.
        ImageLoaderUtil.loadImageGroup(context, sessionInfo.header, header);
        ((TextView) view.findViewById(R.id.name)).setText(sessionInfo.name);
        view.findViewById(R.id.back).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.save).setOnClickListener(v -> {
            if (codeBitmap == null) return;
            try {
                // On success the sheet closes; if saving throws, it stays open and shows a
                // save-failed toast.
                ZxingCodeUtils.saveBitmapToFile(codeBitmap, context);
                dismiss();
            } catch (Exception e) {
                Toast.makeText(MApplication.context, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs last, after header and imgCode are assigned, because onNext reads both.
        doInviteQrcode(sessionInfo.toId);
    }

    private void doInviteQrcode(long groupId) {
        HttpProxy.getInstance().getRetrofit().create(GroupCodeModel.class)
                .doInviteQrcode(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or conversion errors end up here: a generic failure toast, then
                        // the sheet closes.
                        Toast.makeText(MApplication.context, "二维码生成失败", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onNext(HttpDataEntity<String> entity) {
                        // Status 0 marks success; any other status, or a null entity, takes the
                        // else branch.
                        if (entity != null && entity.status == 0) {
                            CodeInfo info = new CodeInfo();
                            info.type = 0;
                            info.code = entity.data;
                            // The group avatar, once loaded, goes in the middle of the code.
                            Bitmap logo = header.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) header.getDrawable()).getBitmap() : null;
                            // The QR payload is the CodeInfo JSON, holding type 0 and the returned
                            // code string.
                            codeBitmap = ZxingCodeUtils.createQRCodeBitmap(new Gson().toJson(info), 600, 600, logo);
                            imgCode.setImageBitmap(codeBitmap);
                        } else {
                            // Shows the server's message when an entity arrived and a generic
                            // failure text otherwise, then closes.
                            Toast.makeText(MApplication.context, entity != null ? entity.message : "二维码生成失败", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                });
    }
}
