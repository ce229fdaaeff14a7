/*
 * Supplies each grid screen's title strings and drawable ids as parallel arrays, plus the home
 * banner list. Titles are resolved through ResourceUtil on each call, so they follow the current
 * locale and need BaseApplication's context to be set. Every image array is newly allocated per
 * call, so a caller may change it without affecting other callers. Each titles method has a
 * matching image method of equal length: 6 for home, health records and wiki, 7 for community, 3
 * for me and 2 for training.
 */
package com.evvezo.e.utils;

import com.evvezo.e.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 各页面宫格的标题与图片资源。标题数组与图片数组一一对应，顺序即点击位置。
 */
public class SourceArrayUtil {

    /**
     * 首页轮播图片，长度决定指示点个数
     */
    public static final int[] mainPager = {R.drawable.index_banner, R.drawable.index_banner01,
            R.drawable.index_banner03, R.drawable.index_banner04};

    /**
     * Resolves each id in argument order, so index i of the result matches the i-th id given.
     */
    private static String[] getStrings(int... ids) {
        String[] titles = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            titles[i] = ResourceUtil.getStringResourceById(ids[i]);
        }
        return titles;
    }

    /**
     * 首页
     */
    public static String[] getFragmentMainTitles() {
        return getStrings(R.string.main_general_consultation, R.string.main_chinese_medicine_consultation,
                R.string.main_medical_service, R.string.main_health_self_testing,
                R.string.main_health_encyclopedia, R.string.main_health_mall);
    }

    /**
     * Order must stay in step with getFragmentMainTitles: index i is the icon for title i.
     */
    public static int[] getFragmenMainImgSourceID() {
        return new int[]{R.drawable.index01, R.drawable.index02, R.drawable.index03,
                R.drawable.index04, R.drawable.index05, R.drawable.index06};
    }

    /**
     * 首页/百科轮播图
     */
    public static List<Integer> getTestColorArray() {
        // Boxes mainPager into a new list on each call, so the list has one entry per banner, four
        // in all, in the same order.
        List<Integer> list = new ArrayList<Integer>();
        for (int id : mainPager) {
            list.add(id);
        }
        return list;
    }

    /**
     * 健康管理
     */
    public static String[] getFragmentRecordTitles() {
        return getStrings(R.string.record_trend_chart, R.string.record_historical_archives,
                R.string.record_upload_case, R.string.record_personal_file,
                R.string.record_family_archives, R.string.record_home_detection);
    }

    public static int[] getFragmenRecordImgSourceID() {
        return new int[]{R.drawable.archives_first02, R.drawable.archives_first03, R.drawable.archives_first04,
                R.drawable.archives_first05, R.drawable.archives_first06, R.drawable.archives_first07};
    }

    /**
     * 健康百科
     */
    public static String[] getFragmentWikiTitles() {
        return getStrings(R.string.wiki_health_wellness, R.string.wiki_nutrition, R.string.wiki_drug,
                R.string.wiki_symptom, R.string.wiki_book, R.string.wiki_health_common_sense);
    }

    public static int[] getFragmentWikiImgSourceID() {
        return new int[]{R.drawable.wikipedia01, R.drawable.wikipedia03, R.drawable.wikipedia04,
                R.drawable.wikipedia05, R.drawable.wikipedia06, R.drawable.wikipedia07};
    }

    /**
     * 社区分类，位置+1即分类ID
     */
    public static String[] getFragmentCommunityTitles() {
        // Index 0 is category 1, and the last of the seven titles is category 7.
        return getStrings(R.string.info_title_handpick, R.string.info_title_child_rearing,
                R.string.info_title_emotion, R.string.info_title_disease, R.string.info_title_health_care,
                R.string.info_title_bisexual, R.string.info_title_medical_tech);
    }

    public static int[] getFragmentCommunityImgSourceID() {
        // Returns the same seven drawables as getMoreCommunityImg, in a fresh array on each call.
        return getMoreCommunityImg();
    }

    public static int[] getMoreCommunityImg() {
        return new int[]{R.drawable.community_index01, R.drawable.community_index02, R.drawable.community_index03,
                R.drawable.community_index04, R.drawable.community_index05, R.drawable.community_index06,
                R.drawable.community_index07};
    }

    /**
     * 我的
     */
    public static String[] getFragmentMeTitles() {
        return getStrings(R.string.me_information, R.string.me_collection, R.string.member_center);
    }

    public static int[] getFragmenMeImgSourceID() {
        // Three icons that match the three titles of getFragmentMeTitles by index.
        return new int[]{R.drawable.my_information, R.drawable.my_collection, R.drawable.my_members};
    }

    /**
     * 训练
     */
    public static String[] getFragmentTrainingTitles() {
        return getStrings(R.string.training_dredge, R.string.training_stay_tuned);
    }

    public static int[] getFragmenTrainingImgSourceID() {
        // Two icons that match getFragmentTrainingTitles by index.
        return new int[]{R.drawable.index07, R.drawable.index08};
    }
}
