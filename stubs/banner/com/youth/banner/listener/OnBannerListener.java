/*
 * Replacement for youth Banner 1.x (com.youth.banner, not served): the listener told of a tap on a page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
