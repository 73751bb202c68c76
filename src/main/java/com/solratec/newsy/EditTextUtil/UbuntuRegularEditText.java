/*
 * An AppCompatEditText that applies the typeface from FontUtil.getTypeface in each of its three
 * constructors, so the font is set whether the view is built in code or inflated from XML, with or
 * without a default style.
 */
package com.solratec.newsy.EditTextUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.solratec.newsy.font.FontUtil;

public class UbuntuRegularEditText extends AppCompatEditText {
    public UbuntuRegularEditText(Context context) {
        super(context);
        this.setFont(context);
    }

    public UbuntuRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFont(context);
    }

    public UbuntuRegularEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setFont(context);
    }

    private void setFont(final Context context) {
        this.setTypeface(FontUtil.getTypeface(context));
    }
}
