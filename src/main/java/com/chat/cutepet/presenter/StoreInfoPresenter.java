/*
 * Uploads store images as one batch and saves store info. An upload compresses the selected paths
 * one after another through ImageCompressUtil callbacks, collects the files in a shared list, then
 * sends them all in one multipart request to GoodsReleaseModel under the "shop" category. A
 * boolean carried through the recursion decides whether the license callback or the other-image
 * callback gets the result. The collected files go to deleteLubanTempFiles after the request ends,
 * on success or failure. Saving store info is a single request through StoreInfoModel.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.StoreInfoContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.VIPShopInfoEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GoodsReleaseModel;
import com.chat.cutepet.model.StoreInfoModel;
import com.chat.cutepet.utils.img.ImageCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreInfoPresenter extends HttpPresenter<StoreInfoContract.IStoreInfoView> implements StoreInfoContract.IStoreInfoPresenter {

    public StoreInfoPresenter(StoreInfoContract.IStoreInfoView istoreInfoView) {
        super(istoreInfoView);
    }

    @Override
    public void uploadLicenseImage(final List<String> list) {
        // A null or empty list stops here with a toast. Otherwise compression starts at index 0
        // with an empty file list and isOther false.
        if (list != null && !list.isEmpty()) {
            compressNextImage(list, 0, new ArrayList<File>(), false);
        } else {
            getBaseView().showToast("图片不能为空");
        }
    }

    @Override
    public void uploadOtherImage(final List<String> list) {
        if (list != null && !list.isEmpty()) {
            // Same path as the license upload, but isOther true routes the result to
            // onUpdateOtherImageSuccess.
            compressNextImage(list, 0, new ArrayList<File>(), true);
        } else {
            getBaseView().showToast("图片不能为空");
        }
    }

    /**
     * Recurses once per image from inside the compression callback, so each image starts only
     * after the previous one is done, and files is the one list shared by every step. With three
     * paths, the calls run with index 0, 1 and 2, and the call with index 3 does the upload.
     */
    private void compressNextImage(final List<String> list, final int index, final List<File> files, final boolean isOther) {
        // Reached once every path has been handled, compressed or not.
        if (index >= list.size()) {
            List<MultipartBody.Part> wxPartImage = new ArrayList<>();
            for (final File file : files) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // Every part uses the same form field name "fileNames" with the file's own name,
                // so the server gets them as one repeated field in list order.
                wxPartImage.add(MultipartBody.Part.createFormData("fileNames",
                        file.getName(), requestFile));
            }
            getRetrofit().create(GoodsReleaseModel.class)
                    .uploadImages("shop", wxPartImage)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<List<UploadImageEntity>, HttpDataEntity<List<UploadImageEntity>>>(this, "正在上传图片...") {
                        @Override
                        public void onSuccess(List<UploadImageEntity> entities) {
                            super.onSuccess(entities);
                            if (isOther) {
                                getView().onUpdateOtherImageSuccess(entities);
                            } else {
                                getView().onUpdateLicenseImageSuccess(entities);
                            }
                            // Temp files are deleted after the view has been told of the result.
                            ImageCompressUtil.deleteLubanTempFiles(files);
                        }

                        @Override
                        public boolean onFailure(String errorMsg, int errorCode) {
                            getBaseView().showToast("图片上传失败");
                            ImageCompressUtil.deleteLubanTempFiles(files);
                            return super.onFailure(errorMsg, errorCode);
                        }
                    });
        } else {
            final String tempImg = list.get(index);
            ImageCompressUtil.compressAvatar(getContext().getApplicationContext(), tempImg, new ImageCompressUtil.CompressCallback() {
                @Override
                public void onSuccess(File compressedFile) {
                    // The file is added before recursing, so file order matches path order.
                    files.add(compressedFile);
                    compressNextImage(list, index + 1, files, isOther);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // When compression fails the original path is uploaded uncompressed, so one
                    // bad image does not stop the batch.
                    File f = new File(tempImg);
                    files.add(f);
                    compressNextImage(list, index + 1, files, isOther);
                }
            });
        }
    }

    @Override
    public void saveShopInfo(VIPShopInfoEntity entity) {
        getRetrofit().create(StoreInfoModel.class)
                .saveStoreInfo(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onSaveShopInfoSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
