package com.norlanix.client.util;

import android.content.Context;

import com.meiqia.meiqiasdk.util.r;
import com.meiqia.meiqiasdk.widget.MQImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ImageLoaderAdapter implements r {
    private void initImageLoader(Context context) {

        // The singleton is configured only once, so later calls keep the first configuration. It
        // is built from the application context, so it holds no activity.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions
                    .Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration
                    .Builder(context.getApplicationContext())
                    .threadPoolSize(3)
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();
            ImageLoader.getInstance().init(config); // 将配置加入到ImageLoader中
        }
    }

    //从URL地址下载图片，或者从SD卡中读取图，显示到ImageView中
    @Override
    public void a(MQImageView view, String resource, @android.support.annotation.DrawableRes final int placeholderId, @android.support.annotation.DrawableRes int failureId, int viewWidth, int viewHeight, final r.a_2 callback) {
        initImageLoader(view.getContext());
        //如果图片地址为空，替换成空字符串
        resource = resource != null ? resource : "";
        //如果不是网络图片或文件地址，在地址前面加上"file://",否则不做处理
        String url;
        if (!resource.startsWith("http") && !resource.startsWith("file")) {
            url = "file://" + resource;
        } else {
            url = resource;
        }
        // These per-call options set the placeholder, the failure image and memory caching; they
        // are built fresh, not from the defaults above.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderId)
                .showImageOnFail(failureId)
                .cacheInMemory(true)
                .build();
        // The loader uses the view's width and height as the target size of the image.
        ImageSize imageSize = new ImageSize(viewWidth, viewHeight);
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(view), options, imageSize, new ImageLoadCompleteListener(this, callback), null);
    }

    @Override
    public void a(Context context, String imagePath, final r.b_2 callback) {
        initImageLoader(context);
        String url;
        // Uses the same prefix rule as the display method; the bitmap goes only to the callback,
        // since no view is involved.
        if (!imagePath.startsWith("http") && !imagePath.startsWith("file")) {
            url = "file://" + imagePath;
        } else {
            url = imagePath;
        }
        ImageLoader.getInstance().loadImage(url, new ImageLoadResultListener(this, callback));

    }
}
