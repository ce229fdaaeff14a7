/*
 * Detail screen for one symptom, shown without any network call. It relabels three section
 * headings of the layout it shares with the nutrition detail screen, then reads the Symptom object
 * sent by ActivityWikiSymptomTwo. Four of its fields are passed through StringUtil.filterHtml and
 * Html.fromHtml into the text views.
 */
package com.evvezo.e.activities.wiki.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.wiki.DiseaseInfoBean;
import com.evvezo.e.model.wiki.SymptomListBean;
import com.evvezo.e.utils.StringUtil;

/**
 * @ClassName: ActivityWikiSymptomThree
 * @Description: 症状百科三级界面
 */
public class ActivityWikiSymptomThree extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_three_lisetview);
        initView();
    }

    DiseaseInfoBean bean;
    ListView lv;
    SymptomListBean.Symptom symptom;

    private void initView() {
        initActionBar();
        // The a2, a3 and a4 headings come from the shared layout and are overwritten here with
        // symptom-specific labels.
        TextView textView=(TextView)findViewById(R.id.a2);
        textView.setText("相关疾病");
        TextView textView1=(TextView)findViewById(R.id.a3);
        textView1.setText("内容");
        TextView textView2=(TextView)findViewById(R.id.a4);
        textView2.setText("诊断详情");
        description = (TextView) findViewById(R.id.tv_description);
        symptomtext = (TextView) findViewById(R.id.tv_symptomtext);
        drug = (TextView) findViewById(R.id.tv_drug);
        foodtext = (TextView) findViewById(R.id.tv_foodtext);
        Intent intent = getIntent();
        // Precondition: the intent must carry a Symptom under "symptom", because it is
        // dereferenced below without a check.
        symptom = (SymptomListBean.Symptom) intent.getSerializableExtra("symptom");
        String name = intent.getStringExtra("name");
        topTitle.setText(name);
        // Each field goes through StringUtil.filterHtml before Html.fromHtml. Mapping: description
        // to tv_description, disease to tv_symptomtext, message to tv_drug and detailtext to
        // tv_foodtext.
        description.setText(Html.fromHtml(StringUtil.filterHtml(symptom.getDescription())));
        symptomtext.setText(Html.fromHtml(StringUtil.filterHtml(symptom.getDisease())));
        drug.setText(Html.fromHtml(StringUtil.filterHtml(symptom.getMessage())));
        foodtext.setText(Html.fromHtml(StringUtil.filterHtml(symptom.getDetailtext())));
    }


    TextView description, symptomtext, drug, foodtext;
}
