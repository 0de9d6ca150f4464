/*
 * Loads images into ImageViews or targets through Glide with shared placeholder and error
 * drawables. Server-relative paths are turned into full URLs by prefixing imageDomain from
 * LocalConfig's cached app configuration, which several methods do only when the path lacks "http"
 * and the round and group avatar methods always do. Methods that check for an empty path set a
 * fallback resource directly and skip Glide. The last two methods clear Glide's disk and memory
 * caches.
 */
package com.chat.cutepet.utils.img;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.cutepet.utils.GlideRoundTransform;
import com.chat.cutepet.utils.config.LocalConfig;

/**
 * 图片加载工具类(Glide)
 */
public class ImageLoaderUtil {

    /**
     * These resource ids are public and mutable, so reassigning one changes the drawable used by
     * every later load.
     */
    public static int placeholderImg = R.mipmap.img_error;
    /** 错误图片 */
    public static int errorImg = R.mipmap.img_error;
    /** 群头像错误图片 */
    public static int errorImgGroup = R.mipmap.ic_header_group;
    public static int errorImgUser = R.mipmap.ic_single_message;


    //实现单图片加载
    public static void loadImage(Context context, String path, ImageView imageView) {
        // An empty or null path shows errorImg at once without starting a Glide request.
        if(TextUtils.isEmpty(path)){
            imageView.setImageResource(errorImg);
            return;
        }
        Glide.with(context)
                .load(path)
                .placeholder(placeholderImg)
                .error(errorImg)
                .centerCrop()
                .into(imageView);
    }


    /**
     * Loads a drawable resource id with the same placeholder, error and centerCrop as loadImage.
     */
    public static void loadImageRes(Context context, int res, ImageView imageView) {
        Glide.with(context)
                .load(res)
                .placeholder(placeholderImg)
                .error(errorImg)
                .centerCrop()
                .into(imageView);
    }


    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        if(TextUtils.isEmpty(path)){
            imageView.setImageResource(errorImg);
            return;
        }
        String url = path;
        // Paths containing "http" are loaded as they are; others get imageDomain in front, e.g.
        // "/img/p.png" becomes imageDomain + "/img/p.png".
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = LocalConfig.getInstance().getAppConfig().imageDomain + url;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholderImg)
                .error(errorImg)
                .centerCrop()
                .into(imageView);
    }
    /**
     * The caller's defaultImg is shown for an empty path and while loading, but a failed load
     * shows errorImg.
     */
    public static void loadLocalCircleImage(Context context, String path, ImageView imageView,int defaultImg) {
        if(TextUtils.isEmpty(path)){
            imageView.setImageResource(defaultImg);
            return;
        }
        String url = path;
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = LocalConfig.getInstance().getAppConfig().imageDomain + url;
        }
        Glide.with(context)
                .load(url)
                .placeholder(defaultImg)
                .error(errorImg)
                .circleCrop()
                .into(imageView);
    }


    public static void loadImageCircle(Context context, String path, ImageView imageView) {
        // No empty-path check or domain prefix here; the path is handed to Glide as given.
        Glide.with(context)
                .load(path)
                .circleCrop()
                .placeholder(placeholderImg)
                .error(errorImg)
                .into(imageView);
    }

    public static void loadImageRound(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(errorImgGroup);
            return;
        }
        // The domain is prefixed without the "http" check, so path must be server-relative; the
        // group drawable serves as placeholder, error and empty-path image.
        Glide.with(context)
                .load(LocalConfig.getInstance().getAppConfig().imageDomain + path)
                .transform(new GlideRoundTransform(context, 5))
                .placeholder(errorImgGroup)
                .error(errorImgGroup)
                .into(imageView);
    }

    //加载群头像
    public static void loadImageGroup(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(errorImgGroup);
            return;
        }
        // Same prefix rule as loadImageRound, cropped to a circle with the group drawable as
        // fallback.
        Glide.with(context)
                .load(LocalConfig.getInstance().getAppConfig().imageDomain + path)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(errorImgGroup)
                .error(errorImgGroup)
                .into(imageView);
    }

    public static void loadImageUser(Context context, String path, ImageView imageView) {

        // Uses the single-user drawable for an empty path, while loading and on failure; full URLs
        // are kept as they are.
        if(TextUtils.isEmpty(path)){
            imageView.setImageResource(errorImgUser);
            return;
        }
        String url = path;
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = LocalConfig.getInstance().getAppConfig().imageDomain + url;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(errorImgUser)
                .error(errorImgUser)
                .into(imageView);
    }
    public static void loadImageUserCustomer(Context context, String path, ImageView imageView,Drawable img) {
        // An empty path shows the fixed shopping-user resource, not the img drawable, which is
        // used only as placeholder and error for a real load.
        if(TextUtils.isEmpty(path)){
            imageView.setImageResource(R.mipmap.ic_header_user_shopping);
            return;
        }
        String url = path;
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = LocalConfig.getInstance().getAppConfig().imageDomain + url;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(img)
                .error(img)
                .into(imageView);
    }



    //根据指定宽高 加载图片
    public static void loadImageSize(Context context, String path, int width, int height, ImageView imageView) {
        // override asks Glide to load at the given width and height instead of the view's size.
        Glide.with(context)
                .load(path)
                .override(width, height)
                .placeholder(placeholderImg)
                .error(errorImg)
                .into(imageView);
    }

    //加载图片不使用内存缓存
    public static void loadImageCache(Context context, String path, ImageView imageView) {
        // Skips only the memory cache; Glide's disk cache still applies.
        Glide.with(context)
                .load(path)
                .placeholder(placeholderImg)
                .error(errorImg)
                .skipMemoryCache(true) // 不使用内存缓存
                .into(imageView);
    }

    //居中裁剪加载
    public static void loadImageCrop(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(placeholderImg)
                .error(errorImg)
                .skipMemoryCache(true) // 不使用内存缓存
                .into(imageView);
    }

    //动态图
    public static void loadImageDynamicGif(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(path)
                .placeholder(placeholderImg)
                .error(errorImg)
                .skipMemoryCache(true) // 不使用内存缓存
                .into(imageView);
    }

    public static void loadImageStaticGif(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(path)
                .placeholder(placeholderImg)
                .error(errorImg)
                .skipMemoryCache(true) // 不使用内存缓存
                .into(imageView);
    }

    public static void loadImageListener(Context context, String path,
                                  ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context)
                .load(path)
                .listener(listener)
                .placeholder(placeholderImg)
                .error(errorImg)
                .skipMemoryCache(true) // 不使用内存缓存
                .into(imageView);
    }

    public static void loadImageContent(Context context, String path, SimpleTarget<Drawable> target) {

        // Delivers the drawable to target instead of a view, so the caller decides what to do with
        // it.
        Glide.with(context)
                .load(path)
                .placeholder(placeholderImg)
                .error(errorImg)
                .skipMemoryCache(true) // 不使用内存缓存
                .into(target);
    }


    //清除磁盘缓存
    public static void clearDiskCache(Context context) {
        // Glide requires this call off the main thread.
        Glide.get(context).clearDiskCache();
    }

    //清除内存缓存
    public static void clearMemory(Context context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

}
