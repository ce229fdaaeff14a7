/*
 * Shows one payment-option row by inflating a layout into this RelativeLayout and holding its two
 * texts and two images. The XML-attribute constructor reads the method text, description text and
 * two icon resources from custom attributes and applies them straight away. The other constructors
 * only inflate, so their rows keep the layout's own content. setTreaureIoc changes the right-hand
 * image later.
 */
package com.evvezo.e.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvezo.e.R;

public class MemberPayIem extends RelativeLayout {
    private TextView tv_pay_method;
    private TextView tv_pay_desc;
    private ImageView iv_pay;
    private ImageView iv_treasure;
    private Drawable drawable;
    private String payMethod;
    private String payDesc;
    private int payIoc;
    private int treasureIoc;

    //构造器方法，在新建对象时使用，
    public MemberPayIem(Context context) {
        super(context);
        initView(context);
    }

    public MemberPayIem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        payMethod = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.evvezo.e", "payMethod");
        payDesc = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.evvezo.e", "payDesc");
        // Missing icon attributes fall back to the field value, still 0 here, and getDrawable
        // throws for resource id 0, so both icons must be given in XML.
        payIoc = attrs.getAttributeResourceValue( "http://schemas.android.com/apk/res/com.evvezo.e" , "payIoc" , payIoc);
        treasureIoc = attrs.getAttributeResourceValue( "http://schemas.android.com/apk/res/com.evvezo.e" , "treasureIoc" , treasureIoc);

        tv_pay_method.setText(payMethod);
        tv_pay_desc.setText(payDesc);

        drawable = getResources().getDrawable(payIoc);
        iv_pay.setImageDrawable(drawable);
        drawable = getResources().getDrawable(treasureIoc);
        iv_treasure.setImageDrawable(drawable);
    }

    public MemberPayIem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Attaches the layout to this view, so the finds that follow search this row's children;
        // every constructor calls it before using the widgets.
        View.inflate(context, R.layout.item_member_pay, MemberPayIem.this);
        tv_pay_method = (TextView) findViewById(R.id.tv_pay_method);
        tv_pay_desc = (TextView) findViewById(R.id.tv_pay_desc);
        iv_pay = (ImageView) findViewById(R.id.iv_pay);
        iv_treasure = (ImageView) findViewById(R.id.iv_treasure);
    }

    /**
     * Works on a row built by any constructor, since initView has already found the image.
     */
    public void setTreaureIoc(int ioc) {
        drawable = getResources().getDrawable(ioc);
        iv_treasure.setImageDrawable(drawable);
    }

}
