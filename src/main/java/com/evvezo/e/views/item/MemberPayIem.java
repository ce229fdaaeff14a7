/*
 * Builds a payment-option row from a layout holding a method label, a description and two icons.
 * Each constructor inflates the layout and looks up its children first. Only the two-argument
 * constructor, the one used when inflating from XML, then fills them from the attributes
 * payMethod, payDesc, payIoc and treasureIoc. setTreaureIoc swaps the second icon later.
 */
package com.evvezo.e.views.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvezo.e.R;

public class MemberPayIem extends RelativeLayout {

    private int payIoc;
    private int treasureIoc;
    private String payMethod;
    private String payDesc;
    private Drawable drawable;

    private TextView tv_pay_method;
    private TextView tv_pay_desc;
    private ImageView iv_pay;
    private ImageView iv_treasure;

    public MemberPayIem(Context context) {
        super(context);
        initView(context);
    }

    public MemberPayIem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        payMethod = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.evvezo.e", "payMethod");
        payDesc = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.evvezo.e", "payDesc");
        // The default is the field's own value, 0 here, so a missing icon attribute leaves the id
        // at 0, which getDrawable cannot resolve; both icon attributes must be set.
        payIoc = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/com.evvezo.e", "payIoc", payIoc);
        treasureIoc = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/com.evvezo.e", "treasureIoc", treasureIoc);
        tv_pay_method.setText(payMethod);
        tv_pay_desc.setText(payDesc);
        drawable = getResources().getDrawable(payIoc);
        iv_pay.setImageDrawable(drawable);
        drawable = getResources().getDrawable(treasureIoc);
        iv_treasure.setImageDrawable(drawable);
    }

    public MemberPayIem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Must run before any view field is used, since it is what assigns them; inflating with this
     * as root attaches the row's children directly to this layout.
     */
    public void initView(Context context) {
        View.inflate(context, R.layout.item_member_pay, this);
        tv_pay_method = (TextView) findViewById(R.id.tv_pay_method);
        tv_pay_desc = (TextView) findViewById(R.id.tv_pay_desc);
        iv_pay = (ImageView) findViewById(R.id.iv_pay);
        iv_treasure = (ImageView) findViewById(R.id.iv_treasure);
    }

    /**
     * Replaces only the second icon; the first stays as set from XML.
     */
    public void setTreaureIoc(int id) {
        drawable = getResources().getDrawable(id);
        iv_treasure.setImageDrawable(drawable);
    }

}
