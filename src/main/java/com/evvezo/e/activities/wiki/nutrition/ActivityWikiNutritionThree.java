/*
 * Detail screen for one food; it makes no network call. It reads the Food object that
 * ActivityWikiNutritionTwo puts under "food" and the title under "name", and renders four of the
 * food's fields as HTML into the text views.
 */
package com.evvezo.e.activities.wiki.nutrition;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.wiki.DiseaseInfoBean;
import com.evvezo.e.model.wiki.Food;

/**
 * @ClassName: ActivityWikiNutritionThree
 * @Description: 营养百科三级界面
 */
public class ActivityWikiNutritionThree extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_three_lisetview);
        initView();
    }

    TextView description,symptomtext,drug,foodtext;
    private void initView() {
        initActionBar();
        description = (TextView) findViewById(R.id.tv_description);
        symptomtext = (TextView) findViewById(R.id.tv_symptomtext);
        drug = (TextView) findViewById(R.id.tv_drug);
        foodtext = (TextView) findViewById(R.id.tv_foodtext);
        Intent intent = getIntent();
        // Precondition: the starting intent must carry a Food under "food", because the lines
        // below dereference it without a check.
        food = (Food) intent.getSerializableExtra("food");
        String name = intent.getStringExtra("name");
        topTitle.setText(name);
        // The layout is shared with the symptom detail screen, so the view ids do not match the
        // fields. The summary goes to tv_symptomtext, the keywords to tv_drug and the name to
        // tv_foodtext.
        description.setText(Html.fromHtml(food.getDescription()));
        symptomtext.setText(Html.fromHtml(food.getSummary()));
        drug.setText(Html.fromHtml(food.getKeywords()));
        foodtext.setText(Html.fromHtml(food.getName()));
    }
    DiseaseInfoBean bean;
    ListView lv;
    Food food;
}
