/*
 * TextView whose three constructors all apply FontUtil.getRalewaySemiBold after the superclass
 * constructor, so the font is in place however the view is created, in code or from XML with or
 * without a style.
 */
package com.solratec.newsy.TextviewUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.newsy.font.FontUtil;

public class RalewaySemiBoldTextview extends AppCompatTextView {

    public RalewaySemiBoldTextview(Context context) {
        super(context);
        setFont(context);

    }

    public RalewaySemiBoldTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);

    }

    public RalewaySemiBoldTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont(context);

    }

    /**
     * Overrides any typeface the superclass set from XML attributes.
     */
    private void setFont(Context ctx) {
        Typeface tf = FontUtil.getRalewaySemiBold(ctx);
        this.setTypeface(tf);
    }

}
