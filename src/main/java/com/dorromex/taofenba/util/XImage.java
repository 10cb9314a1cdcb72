/*
 * Loads network images into ImageViews with Glide. It shows the default picture while loading and
 * on error, and skips the fade-in.
 */
package com.dorromex.taofenba.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorromex.taofenba.R;

/**
 * 图片加载
 */
public class XImage {

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.image_default)
                .error(R.drawable.image_default).dontAnimate().into(view);
    }

    /** 头像：没有地址时显示默认头像 */
    public static void loadHead(ImageView view, String url) {
        // A null or empty url sets the default picture straight away, with no Glide request at
        // all.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.image_default);
            return;
        }
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.image_default)
                .error(R.drawable.image_default).dontAnimate().into(view);
    }
}
