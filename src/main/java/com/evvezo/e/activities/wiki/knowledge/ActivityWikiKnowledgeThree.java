/*
 * Shows one knowledge article passed from ActivityWikiKnowledgeTwo as a serialized Lore under
 * "lore", with its title under "name". It reuses the detail layout of the illness screen and fills
 * its four views. Title, description and keywords go through StringUtil.filterHtml and
 * Html.fromHtml, and the last view shows the time.
 */
package com.evvezo.e.activities.wiki.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.wiki.DiseaseInfoBean;
import com.evvezo.e.model.wiki.Lore;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.StringUtil;

public class ActivityWikiKnowledgeThree extends BaseActivity {
	ListView lv;
	DiseaseInfoBean bean;
	Lore lore;
	TextView description;
	TextView symptomtext;
	TextView drug;
	TextView foodtext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wiki_three_lisetview);
		initView();
	}

	private void initView() {
		initActionBar();
		description = (TextView) findViewById(R.id.tv_description);
		symptomtext = (TextView) findViewById(R.id.tv_symptomtext);
		drug = (TextView) findViewById(R.id.tv_drug);
		foodtext = (TextView) findViewById(R.id.tv_foodtext);
		Intent intent = getIntent();
		// The key must match the one ActivityWikiKnowledgeTwo writes; the fields below are read
		// directly from this object.
		lore = (Lore) intent.getSerializableExtra("lore");
		String name = intent.getStringExtra("name");
		topTitle.setText(name);
		description.setText(Html.fromHtml(StringUtil.filterHtml(lore.getTitle())));
		symptomtext.setText(Html.fromHtml(StringUtil.filterHtml(lore.getDescription())));
		drug.setText(Html.fromHtml(StringUtil.filterHtml(lore.getKeywords())));
		// time is a string holding a number: it is filtered, parsed with Long.parseLong and
		// formatted by DateUtil.longToString, and a non-numeric value throws
		// NumberFormatException.
		foodtext.setText(DateUtil.longToString(Long.parseLong(StringUtil.filterHtml(lore.getTime()))));

	}


}
