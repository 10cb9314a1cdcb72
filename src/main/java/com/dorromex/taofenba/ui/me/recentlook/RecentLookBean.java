package com.dorromex.taofenba.ui.me.recentlook;

import com.dorromex.taofenba.ui.me.collect.CollectBean;

/**
 * 最近浏览的课程
 */
public class RecentLookBean extends CollectBean {
}
