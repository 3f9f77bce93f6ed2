/*
 * Passes the three standard view constructors straight through to CoordinatorLayout and adds no
 * behaviour of its own. The three forms let the layout be built from code, inflated from XML, or
 * inflated with a default style attribute.
 */
package com.zentaro.child.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The book screen's CoordinatorLayout, which holds the collapsing header and the chapter list.
 */
public class BookCoordinatorLayout extends CoordinatorLayout {

    public BookCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public BookCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
