package com.dorromex.taofenba.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新，带默认的刷新头
 */
public class PtrLayout extends PtrFrameLayout {

    public PtrLayout(Context context) {
        this(context, null);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header is both the shown view and a UI handler, so it gets the pull and refresh
        // callbacks and can draw its states.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
        // Keeps the header visible for the whole refresh.
        setKeepHeaderWhenRefresh(true);
    }

    /**
     * The header's scroll posts itself again until it is done: each step runs on the next animation
     * frame, as the clock moves, and not at once (where it would spin while the clock stands still).
     */
    @Override
    public boolean post(Runnable action) {
        // This covers every post on this layout, not only the header's.
        postOnAnimation(action);
        return true;
    }
}
