/*
 * Retrofit calls behind filing a complaint: fetch the list of reasons, upload an image, and submit
 * the complaint form. Each returns an RxJava Observable of an HttpDataEntity, so no request is
 * sent until something subscribes. attrs is a plain String field, so any structured value must
 * already be encoded by the caller.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ComplaintResonEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ComplaintModel {

    /**
     * 获取举报原因
     * @return
     */
    @POST("/im/user-complaints/complaitntReson")
    Observable<HttpDataEntity<List<ComplaintResonEntity>>> getComplaintReson();

    /**
     * 提交举报
     * @param type
     * @param targerType
     * @param targerId
     * @param context
     * @param mobile
     * @param attrs
     * @return
     */
    @FormUrlEncoded
    @POST("/im/user-complaints/save")
    Observable<HttpDataEntity<String>> saveComplaint(@Field("type") String type,
                                                     @Field("targerType") String targerType,
                                                     @Field("targerId") String targerId,
                                                     @Field("context") String context,
                                                     @Field("mobile") String mobile,
                                                     @Field("attrs") String attrs);

    /**
     * 上传图片
     * @param module
     * @param order
     * @return
     */
    @Multipart
    @POST("/app/alioss/fileUpload")
    Observable<HttpDataEntity<UploadImageEntity>> uploadImage(@Query("module")String module , @Part MultipartBody.Part order);
}
