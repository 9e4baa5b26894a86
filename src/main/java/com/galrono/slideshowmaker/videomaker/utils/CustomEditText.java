/*
 * Behaves exactly like AppCompatEditText; with only the attribute constructor, it is built from
 * layout XML.
 */
package com.galrono.slideshowmaker.videomaker.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search field of the device-music screen.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
