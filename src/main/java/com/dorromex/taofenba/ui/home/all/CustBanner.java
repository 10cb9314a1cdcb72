/*
 * Subclass of the library Banner that adds nothing. Its three constructors forward to Banner, so
 * it can be created in code or inflated from XML with attributes and a style.
 */
package com.dorromex.taofenba.ui.home.all;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * 首页、课程页顶部的轮播图
 */
public class CustBanner extends Banner {

    public CustBanner(Context context) {
        super(context);
    }

    public CustBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
