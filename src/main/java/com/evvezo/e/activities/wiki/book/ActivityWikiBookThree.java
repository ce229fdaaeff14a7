/*
 * Shows the detail of one book passed in by ActivityWikiBookTwo. The Book comes from the "book"
 * serializable extra and the title from "name". Its description, author and publish time fill the
 * shared detail layout after HTML is stripped by StringUtil.filterHtml.
 */
package com.evvezo.e.activities.wiki.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.wiki.Book;
import com.evvezo.e.model.wiki.DiseaseInfoBean;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.StringUtil;

public class ActivityWikiBookThree extends BaseActivity {
	
	TextView description, symptomtext, drug, foodtext;
	DiseaseInfoBean bean;
	ListView lv;
	Book book;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wiki_three_lisetview);
		initView();
	}

	/**
	 * The detail layout is shared with the drug screen, so its headings are changed here: the
	 * second becomes the author heading, the third is hidden, and the fourth becomes the publish
	 * time heading. The book extra must be present, or the calls below throw NullPointerException.
	 */
	private void initView() {
		
		initActionBar();
		
		((TextView)findViewById(R.id.a2)).setText("作者");
		((TextView)findViewById(R.id.a3)).setVisibility(View.GONE);
		((TextView)findViewById(R.id.a4)).setText("发布时间");
		
		description = (TextView)this.findViewById(R.id.tv_description);
		symptomtext = (TextView)this.findViewById(R.id.tv_symptomtext);
		drug = (TextView)this.findViewById(R.id.tv_drug);
		foodtext = (TextView)this.findViewById(R.id.tv_foodtext);
		Intent intent = this.getIntent();
		book = (Book) intent.getSerializableExtra("book");
		String str = intent.getStringExtra("name");
		topTitle.setText(str);
		description.setText(Html.fromHtml(StringUtil.filterHtml(book.getDescription())));
		symptomtext.setText(Html.fromHtml(StringUtil.filterHtml(book.getAuthor())));
		// After filtering, getTime must hold only a number, because Long.parseLong throws
		// NumberFormatException otherwise; the parsed value is then formatted by
		// DateUtil.longToString.
		foodtext.setText(DateUtil.longToString(Long.parseLong(StringUtil.filterHtml(book.getTime()))));
		
	}

}
