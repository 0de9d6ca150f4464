package com.chat.cutepet.entity;

/**
 * desc   : 上传图片返回
 */
public class UploadImageEntity {

    /**
     * id : 24
     * path : /root/free-pet-club/files/20210608/6.jpg
     * fileName : 6.jpg
     */

    public int id;
    public String path;
    public String fileName;
    /**
     * Absent from the sample. path is a server file path.
     */
    public String showUrl;
}
