/*
 * The health encyclopedia hub. An auto-scrolling image pager sits above a grid of categories.
 * onCreate binds the views, sets the title, builds the grid from parallel arrays of images and
 * titles, and then starts the pager. Tapping a grid cell opens the activity for that category,
 * chosen by the cell's position.
 */
package com.evvezo.e.activities.wiki;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.wiki.book.ActivityWikiBookOne;
import com.evvezo.e.activities.wiki.drugs.ActivityWikiDrugsOne;
import com.evvezo.e.activities.wiki.illness.ActivityWikiIllnessOne;
import com.evvezo.e.activities.wiki.knowledge.ActivityWikiKnowledgeOne;
import com.evvezo.e.activities.wiki.nutrition.ActivityWikiNutritionOne;
import com.evvezo.e.activities.wiki.symptom.ActivityWikiSymptomOne;
import com.evvezo.e.adapter.GridViewAdapter;
import com.evvezo.e.adapter.pager.ImagePagerAdapter;
import com.evvezo.e.anim.AutoScrollViewPager;
import com.evvezo.e.model.ImgBean;
import com.evvezo.e.utils.SourceArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康百科
 */
public class ActivityWikii extends BaseActivity {

    @Bind(R.id.gd_template)
    GridView gridView;
    @Bind(R.id.avp_template)
    AutoScrollViewPager mViewPager;
    /**
     * One entry per title, each pairing an image id with the title at the same index.
     */
    private List<ImgBean> list;
    private GridViewAdapter gridAdapter;
    private List<Integer> imageList;
    private String[] titles;
    private int[] imageSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_viewpager_gridview);
        ButterKnife.bind(this);
        initView();
        initDatas();
        initViewpager();
    }

    private void initView() {
        initActionBar();
        topTitle.setText(R.string.main_health_encyclopedia);
    }

    private void initDatas() {
        imageSource = SourceArrayUtil.getFragmentWikiImgSourceID();
        titles = SourceArrayUtil.getFragmentWikiTitles();
        list = new ArrayList<>();
        // The loop runs over titles, so imageSource must have at least as many entries as titles.
        // The i-th image is paired with the i-th title.
        for (int i = 0, len = titles.length; i < len; i++) {
            ImgBean bean = new ImgBean();
            bean.setImgSourceID(imageSource[i]);
            bean.setTitle(titles[i]);
            list.add(bean);
        }
        // The grid is set up only after list is fully built, because the adapter is created from
        // it.
        initGridView();
    }

    private void initViewpager() {
        imageList = initViewPagerDatas();
        // The adapter is set to loop without end, and the pager advances every 2000 ms starting
        // from the first page.
        mViewPager.setAdapter(new ImagePagerAdapter(this, imageList).setInfiniteLoop(true));
        mViewPager.setInterval(2000);
        mViewPager.startAutoScroll();
        mViewPager.setCurrentItem(0);
    }

    private List<Integer> initViewPagerDatas() {
        if (imageList == null)
            imageList = new ArrayList<>();
        // The returned list replaces whatever imageList held before.
        imageList = SourceArrayUtil.getTestColorArray();
        return imageList;
    }

    private void initGridView() {
        // Each cell uses the item_grid_content layout and shows one ImgBean.
        gridAdapter = new GridViewAdapter(list, R.layout.item_grid_content);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the titles array: 0 illness, 1 nutrition, 2 drugs,
                // 3 symptom, 4 book, 5 knowledge. Any other position opens nothing.
                switch (position) {
                    case 0:
                        startAnotherActivity(ActivityWikiIllnessOne.class);
                        break;
                    case 1:
                        startAnotherActivity(ActivityWikiNutritionOne.class);
                        break;
                    case 2:
                        startAnotherActivity(ActivityWikiDrugsOne.class);
                        break;
                    case 3:
                        startAnotherActivity(ActivityWikiSymptomOne.class);
                        break;
                    case 4:
                        startAnotherActivity(ActivityWikiBookOne.class);
                        break;
                    case 5:
                        startAnotherActivity(ActivityWikiKnowledgeOne.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
