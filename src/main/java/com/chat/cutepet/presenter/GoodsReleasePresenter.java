/*
 * Handles creating and editing goods listings, and also supplies the detail, config and area data
 * that form needs. Each request builds a GoodsReleaseModel service through Retrofit, runs on the
 * IO scheduler and hands the unwrapped data to one view callback on the Android main thread. Image
 * uploads run in two stages: a recursive callback chain compresses the pictures one at a time into
 * a shared file list, then a single multipart request sends them all. A boolean carried through
 * that chain picks which view callback gets the uploaded-image list. Both outcomes of the upload
 * pass the collected files to ImageCompressUtil.deleteLubanTempFiles.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GoodsReleaseContract;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.GoodsConfigEntity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.GoodsReleaseInfo;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GoodsReleaseModel;
import com.chat.cutepet.utils.img.ImageCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品发布P层
 */
public class GoodsReleasePresenter extends HttpPresenter<GoodsReleaseContract.IGoodsReleaseView> implements GoodsReleaseContract.IGoodsReleasePresenter {

    public GoodsReleasePresenter(GoodsReleaseContract.IGoodsReleaseView view) {
        super(view);
    }




    /**
     * Posts the whole release form. On success the GoodsEntity the server returns goes to
     * onReleaseGoodsSuccess. On failure only the base HttpSubscriber handling runs, so the view
     * gets no dedicated failure callback.
     */
    @Override
    public void doReleaseGoods(GoodsReleaseInfo goodsReleaseInfo) {
        // subscribeOn(io) keeps the network call off the main thread, observeOn(mainThread) lets
        // the callbacks touch the view, and unsubscribeOn(io) keeps teardown off the main thread;
        // every request in this class uses the same chain.
        getRetrofit()
                .create(GoodsReleaseModel.class)
                .doReleaseGoods(goodsReleaseInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsEntity, HttpDataEntity<GoodsEntity>>(this) {

                    @Override
                    public void onSuccess(GoodsEntity goods) {
                        // The base success handling runs before the view is told, in every
                        // callback here.
                        super.onSuccess(goods);
                        getView().onReleaseGoodsSuccess(goods);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Only delegates, so the boolean handed back is whatever the base handling
                        // decides.
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Loads an existing listing as a GoodsReleaseInfo, the same type that doUpdateGoods sends, so
     * a loaded listing can be edited and resubmitted.
     */
    @Override
    public void getGoodsDetails(int goodsId) {
        getRetrofit()
                .create(GoodsReleaseModel.class)
                .doGetGoodsDetails(goodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsReleaseInfo, HttpDataEntity<GoodsReleaseInfo>>(this) {

                    @Override
                    public void onSuccess(GoodsReleaseInfo goodsReleaseInfo) {
                        super.onSuccess(goodsReleaseInfo);
                        getView().onGetGoodsDetailsSuccess(goodsReleaseInfo);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * The server answers with a GoodsEntity, but it is dropped: onUpdateGoodsSuccess takes no
     * arguments.
     */
    @Override
    public void doUpdateGoods(GoodsReleaseInfo goodsReleaseInfo) {
        getRetrofit()
                .create(GoodsReleaseModel.class)
                .doUpdateGoods(goodsReleaseInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsEntity, HttpDataEntity<GoodsEntity>>(this) {

                    @Override
                    public void onSuccess(GoodsEntity goods) {
                        super.onSuccess(goods);
                        getView().onUpdateGoodsSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * A null or empty list shows a toast and sends nothing. Otherwise the chain starts at index 0
     * with a new empty file list and isGoodsContent false, so the result reaches
     * onUpdateGoodsImageSuccess.
     */
    @Override
    public void uploadGoodsImage(List<String> imgPaths) {
        if (imgPaths == null || imgPaths.isEmpty()) {
            getBaseView().showToast("图片不能为空");
            return;
        }
        //先进行图片压缩 然后在进行上传
        compressNextImage(imgPaths, 0, new ArrayList<File>(), false);
    }
    /**
     * Same guard and start as uploadGoodsImage, but with isGoodsContent true, so the result
     * reaches onUpdateGoodsContentImageSuccess.
     */
    @Override
    public void uploadGoodsContentImage(List<String> imgPaths) {
        if (imgPaths == null || imgPaths.isEmpty()) {
            getBaseView().showToast("图片不能为空");
            return;
        }
        //先进行图片压缩 然后在进行上传
        compressNextImage(imgPaths, 0, new ArrayList<File>(), true);
    }

    /**
     * 递归进行图片压缩，全部压缩完成后上传
     */
    private void compressNextImage(List<String> imgPaths, int index, List<File> uploadFileList,boolean isGoodsContent) {
        // Base case: every path has been handled. Each step appends exactly one file before
        // recursing, so uploadFileList matches imgPaths in count and order. Example with 3 paths:
        // the calls with index 0, 1 and 2 each compress one image, and the call with index 3
        // uploads.
        if (index >= imgPaths.size()) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (File file : uploadFileList) {
                // Every file is sent as application/octet-stream under the same form field
                // "fileNames", so the request carries that field once per image, in list order.
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileNames", file.getName(), requestFile);
                parts.add(body);
            }

            // All parts go in one request with "goods" as the first argument; the extra
            // HttpSubscriber argument is the loading text for this upload.
            getRetrofit()
                    .create(GoodsReleaseModel.class)
                    .uploadImages("goods", parts)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<List<UploadImageEntity>, HttpDataEntity<List<UploadImageEntity>>>(this, "正在上传图片...") {

                        @Override
                        public void onSuccess(List<UploadImageEntity> uploadImageEntityList) {
                            super.onSuccess(uploadImageEntityList);
                            // isGoodsContent, fixed at the start of the chain, decides which view
                            // callback gets the list.
                            if (isGoodsContent) {
                                getView().onUpdateGoodsContentImageSuccess(uploadImageEntityList);
                            }else{
                                getView().onUpdateGoodsImageSuccess(uploadImageEntityList);

                            }
                            //删除压缩图片
                            ImageCompressUtil.deleteLubanTempFiles(uploadFileList);
                        }

                        // Temp files are also deleted after a failed upload. The toast is shown
                        // before the base failure handling.
                        @Override
                        public boolean onFailure(String msg, int code) {
                            //删除压缩图片
                            ImageCompressUtil.deleteLubanTempFiles(uploadFileList);
                            getBaseView().showToast("图片上传失败");
                            return super.onFailure(msg, code);
                        }
                    });
            // Without this return, the code would go on to imgPaths.get(index) with index equal to
            // size and throw IndexOutOfBoundsException.
            return;
        }

        // The next step starts only from inside the compression callback, so images are processed
        // strictly one after another and uploadFileList is only appended to in sequence.
        String imgPath = imgPaths.get(index);
        //先压缩
        ImageCompressUtil.compressAvatar(getContext().getApplicationContext(), imgPath, new ImageCompressUtil.CompressCallback() {
            @Override
            public void onSuccess(File file) {
                // The compressed file takes this image's place in the list, then the chain moves
                // to index + 1.
                uploadFileList.add(file);
                int nextIndex = index + 1;
                compressNextImage(imgPaths, nextIndex, uploadFileList, isGoodsContent);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                //如果失败，则使用原图进行上传
                File originalFile = new File(imgPath);
                uploadFileList.add(originalFile);
                int nextIndex = index + 1;
                compressNextImage(imgPaths, nextIndex, uploadFileList, isGoodsContent);
            }
        });
    }

    /**
     * Resolves an area code to an AddressEntity and forwards it to onGetAreaInfoSuccess.
     */
    @Override
    public void getAreaInfo(String areaCode) {
        getRetrofit()
                .create(GoodsReleaseModel.class)
                .getAreaCode(areaCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddressEntity, HttpDataEntity<AddressEntity>>(this) {

                    @Override
                    public void onSuccess(AddressEntity addressEntity) {
                        super.onSuccess(addressEntity);
                        getView().onGetAreaInfoSuccess(addressEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
    /**
     * Takes no arguments; the config entity goes to the view unchanged.
     */
    @Override
    public void getGoodsConfig() {
        getRetrofit()
                .create(GoodsReleaseModel.class)
                .getGoodsConfig()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsConfigEntity, HttpDataEntity<GoodsConfigEntity>>(this) {

                    @Override
                    public void onSuccess(GoodsConfigEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetGoodsConfigSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
    /**
     * Fetches the overseas area list and forwards it whole to onGetOverseaAreaSuccess.
     */
    @Override
    public void getOverseaArea() {
        getRetrofit()
                .create(GoodsReleaseModel.class)
                .getOverseaArea()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AreasEntity>, HttpDataEntity<List<AreasEntity>>>(this) {

                    @Override
                    public void onSuccess(List<AreasEntity> entityList) {
                        super.onSuccess(entityList);
                        getView().onGetOverseaAreaSuccess(entityList);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
