/*
 * Shows the detail of one illness passed from ActivityWikiIllnessTwo. It reads the serialized
 * Tngou under "illness" and the title under "name" from the intent, then fills four text views.
 * Each text goes through StringUtil.filterHtml and then Html.fromHtml before display. No network
 * request is made; everything comes from the intent.
 */
package com.evvezo.e.activities.wiki.illness;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.wiki.DiseaseInfoBean;
import com.evvezo.e.model.wiki.Tngou;
import com.evvezo.e.utils.StringUtil;

public class ActivityWikiIllnessThree extends BaseActivity {
	ListView lv;
	DiseaseInfoBean bean;
	TextView description;
	TextView symptomtext;
	TextView drug;
	TextView foodtext;
	int id;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wiki_three_lisetview);
		initView();
	}

	private void initView() {
		initActionBar();
		((TextView) findViewById(R.id.a4)).setText("内容");
		description = (TextView) findViewById(R.id.tv_description);
		symptomtext = (TextView) findViewById(R.id.tv_symptomtext);
		drug = (TextView) findViewById(R.id.tv_drug);
		foodtext = (TextView) findViewById(R.id.tv_foodtext);
		Intent intent = getIntent();
		// The key must match the one ActivityWikiIllnessTwo uses, since the fields below are read
		// straight from this object.
		Tngou tngou = (Tngou) intent.getSerializableExtra("illness");
		String name = intent.getStringExtra("name");
		topTitle.setText(name);

		description.setText(Html.fromHtml(StringUtil.filterHtml(tngou.getDescription())));
		symptomtext.setText(Html.fromHtml(StringUtil.filterHtml(tngou.getSymptomtext())));
		drug.setText(Html.fromHtml(StringUtil.filterHtml(tngou.getDrug())));
		// The fourth view, foodtext, shows the entry's message field.
		foodtext.setText(Html.fromHtml(StringUtil.filterHtml(tngou.getMessage())));

	}


}
