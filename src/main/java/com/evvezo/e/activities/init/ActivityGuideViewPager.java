/*
 * Shows an intro ViewPager built from GuideAdapter, with dot indicators and a start button, and
 * leaves for the login screen at the end. Swipes reach onPageSelected, which moves the selected
 * dot and decides whether the start button shows or the tutorial ends. Taps on dots are sent to
 * onClick, which reads the dot's tag and moves both the pager and the dot.
 * CrossfadePageTransformer fades titles and slides images while pages scroll.
 */
package com.evvezo.e.activities.init;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseFragmentActivity;
import com.evvezo.e.adapter.GuideAdapter;

public class ActivityGuideViewPager extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.start)
    Button startButton;


    private GuideAdapter guideAdapter;
    /**
     * A dot that is disabled marks the selected page; every other dot stays enabled.
     */
    private ImageView[] dots;
    /**
     * Index of the single dot that is currently disabled.
     */
    private int currentIndex;

    public static final int NUM_PAGES = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
        initDots();
    }

    private void initView() {
        guideAdapter = new GuideAdapter(getSupportFragmentManager());
        viewPager.setAdapter(guideAdapter);
        viewPager.setOnPageChangeListener(this);
        // true asks the pager to draw pages in reverse order while the transformer runs.
        viewPager.setPageTransformer(true, new CrossfadePageTransformer());

        startButton.setOnClickListener(this);
    }

    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        // Reads the first three children of the container; each must be an ImageView, or the cast
        // or the following calls fail.
        dots = new ImageView[3];

        // 循环取得小圆点图片
        for (int i = 0; i < dots.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        currentIndex = 0;
        dots[currentIndex].setEnabled(false);// 设置为选中状态
    }

    /**
     * 设置当前view
     *
     * @param position
     */
    private void setCurView(int position) {
        // Taps that come with an out-of-range index are ignored.
        if (position < 0 || position >= dots.length) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * 设置当前indicator
     *
     * @param positon
     */
    private void setCurDot(int positon) {
        // Returning on the same index matters: swapping a dot with itself would disable it and
        // then enable it again, leaving no dot selected.
        if (positon < 0 || positon >= dots.length || currentIndex == positon) {
            return;
        }
        dots[positon].setEnabled(false);
        dots[currentIndex].setEnabled(true);

        currentIndex = positon;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            endTutorial();
            return;
        }

        // Any click that is not the start button is treated as a dot, whose integer tag was set in
        // initDots.
        int position = Integer.parseInt(v.getTag().toString());
        setCurView(position);
        setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        setCurDot(arg0);

        // With NUM_PAGES 4: index 3 ends the tutorial, index 2 shows the start button, and indices
        // 0 and 1 hide it.
        if (arg0 == NUM_PAGES - 1) {
            endTutorial();
        } else if (arg0 == NUM_PAGES - 2) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    private void endTutorial() {
        startAnotherActivity(ActivityLogin.class);
        finish();
        // Called after finish so the fade is used for the change to the login screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    /**
     * position is the page's offset in page widths: 0 is centred, -1 is one page to the left and 1
     * is one page to the right.
     */
    public class CrossfadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();

            View title01 = page.findViewById(R.id.title01);
            View title02 = page.findViewById(R.id.title02);
            View title03 = page.findViewById(R.id.title03);

            View img01 = page.findViewById(R.id.img01);
            View img02 = page.findViewById(R.id.img02);
            View img03 = page.findViewById(R.id.img03);


            // Shifting by -position × width cancels the pager's own slide, so the page stays in
            // place; for example position 0.5 with width 1000 gives -500.
            if (0 < position && position < 1) {
                ViewHelper.setTranslationX(page, pageWidth * -position);
            }
            if (-1 < position && position < 0) {
                ViewHelper.setTranslationX(page, pageWidth * -position);
            }

            // Nothing changes for pages fully off screen or exactly centred, so those keep
            // whatever values the last partial frame left.
            if (position <= -1.0f || position >= 1.0f) {
            } else if (position == 0.0f) {
            } else {
                // Titles fade with distance: position ±0.25 gives alpha 0.75.
                if (title01 != null) {
                    ViewHelper.setAlpha(title01, 1.0f - Math.abs(position));
                }
                if (title02 != null) {
                    ViewHelper.setAlpha(title02, 1.0f - Math.abs(position));
                }
                if (title03 != null) {
                    ViewHelper.setAlpha(title03, 1.0f - Math.abs(position));
                }

                // Images move by position × width inside the held page, so they appear to slide
                // with the pager while the titles fade in place.
                if (img01 != null) {
                    ViewHelper.setTranslationX(img01, pageWidth * position);
                }
                if (img02 != null) {
                    ViewHelper.setTranslationX(img02, pageWidth * position);
                }
                if (img03 != null) {
                    ViewHelper.setTranslationX(img03, pageWidth * position);
                }
            }
        }


    }
}
