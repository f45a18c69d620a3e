/*
 * A RelativeLayout that claims every touch event for itself, so its children never receive
 * touches.
 */
package com.evmezo.app.genericUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptorRelativeLayout extends RelativeLayout {

    public InterceptorRelativeLayout(Context context) {
        super(context);
    }

    public InterceptorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true for every event, including ACTION_DOWN, sends the whole gesture to this
     * layout's onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

}
