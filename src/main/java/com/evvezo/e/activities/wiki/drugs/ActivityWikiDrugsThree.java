/*
 * Shows one drug's detail, passed from ActivityWikiDrugsTwo as the "drugs" serializable extra,
 * with the title in "name". The shared detail layout's three section headings are renamed for
 * type, keywords and tag. Each of those values, plus the description, goes through
 * StringUtil.filterHtml and then Html.fromHtml before it is displayed.
 */
package com.evvezo.e.activities.wiki.drugs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.wiki.Drug;
import com.evvezo.e.utils.StringUtil;

public class ActivityWikiDrugsThree extends BaseActivity {
	
	TextView description, symptomtext, drug, foodtext;
	ListView lv;
    private Drug  drugs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wiki_three_lisetview);
		initView();
	}

	private void initView() {
		
		initActionBar();
		
		((TextView)findViewById(R.id.a2)).setText("类型");
		((TextView)findViewById(R.id.a3)).setText("关键字");
		((TextView)findViewById(R.id.a4)).setText("标签");
		
		description = (TextView)this.findViewById(R.id.tv_description);
		symptomtext = (TextView)this.findViewById(R.id.tv_symptomtext);
		drug = (TextView)this.findViewById(R.id.tv_drug);
		foodtext = (TextView)this.findViewById(R.id.tv_foodtext);
		Intent intent = this.getIntent();
        // The key must match the one ActivityWikiDrugsTwo uses; if the extra is missing, drugs is
        // null and the calls below throw NullPointerException.
        drugs  = (Drug) intent.getSerializableExtra("drugs");
        String str = intent.getStringExtra("name");
        topTitle.setText(str);
		description.setText(Html.fromHtml(StringUtil.filterHtml(drugs.getDescription())));
		symptomtext.setText(Html.fromHtml(StringUtil.filterHtml(drugs.getType())));
		drug.setText(Html.fromHtml(StringUtil.filterHtml(drugs.getKeywords())));
		foodtext.setText(Html.fromHtml(StringUtil.filterHtml(drugs.getTag())));
		
	}

}
