/*
 * Shows a searchable, page-by-page list loaded from Constant.HOTELURL through
 * RequestData.getUrlList. getData appends each returned page to listItems, advances pageNo and
 * stores the server's total in HOTEL_SIZE. It builds the adapter on the first non-empty result and
 * only notifies it after that. Scrolling to the last item asks for the next page with the last
 * saved search key. Pressing Enter, or emptying the search box, clears listItems, drops the
 * adapter and resets pageNo to 1 before fetching again. onCreate fills list with EType options
 * that the level dialog in onClick shows and replaces.
 */
package com.dravevel.android.emergentpro.agency;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.daqsoft.emergent.R;
import com.dravevel.android.emergentpro.common.Constant;
import com.dravevel.android.emergentpro.common.EType;
import com.dravevel.android.emergentpro.common.RequestData;
import com.dravevel.android.emergentpro.common.ShowDialog;
import com.dravevel.android.emergentpro.dao.AgencyAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import z.com.basic.ShowToast;
import z.com.basic.SpFile;
import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.JSONUtils;

public class AgencyListActivity extends BaseActivity implements View.OnKeyListener, AdapterView.OnItemClickListener {

	private String strSearchKey = "", strPreSearchKey = "";
	/**
	 * Static, so every instance shares it, and each response overwrites it with the server's total
	 * count.
	 */
	private static int HOTEL_SIZE; // 列表总数

	private AutoCompleteTextView actvSearch;// 搜索词
	private ImageButton ibClearKey;// 清空按钮
	private PullToRefreshListView mListView; // 酒店列表
	private int pageNo = 1;
	private Button tvCity, tvLevel;// 当前位置与分类
	private LinearLayout llNoData, llNoNetwork;
	private AgencyAdapter adapter;// 酒店适配器
	/**
	 * Holds the rows of every page loaded so far; the adapter is built on this same list object,
	 * so every clear here is paired with adapter = null and pageNo = 1.
	 */
	private ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();// 服务器返回数据
	private ArrayList<EType> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_agency);
		setBaseInfo(getString(R.string.main_hotel), true, "", null);
		initView();
		list = new ArrayList<EType>();
		EType mType = new EType();
		mType.setKey("hello");
		mType.setSelect(false);
		mType.setValue("hello");
		list.add(mType);
		mType = new EType();
		mType.setKey("哈喽哈");
		mType.setSelect(true);
		mType.setValue("hello");
		list.add(mType);
	}

	private void initView() {
		llNoData = findViewById(R.id.pull_to_refresh_image);
		llNoNetwork = findViewById(R.id.pull_to_refresh_text);
		tvCity = findViewById(R.id.frame_ui_title_ll);
		tvLevel = findViewById(R.id.tv_ui_title_text);
		tvCity.setText("四川省");
		tvLevel.setText("处境旅行社");
		actvSearch = findViewById(R.id.et_ui_title_search);
		ibClearKey = findViewById(R.id.btn_ui_title_back);
		actvSearch.addTextChangedListener(mTextWatcher);
		actvSearch.setOnKeyListener(this);

		mListView = findViewById(R.id.guide_pull_refresh_list);
		mListView.setOnItemClickListener(this);
		mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {

				int size_now = listItems.size();
				// Loads more only when at least 20 rows are shown, not all rows are loaded yet,
				// and the count is a multiple of 10. Example: 20 rows of 35 passes all three
				// checks; 25 rows fails the modulo check, so the toast shows instead.
				if (size_now >= 20 && size_now != HOTEL_SIZE && size_now % 10 == 0) {
					if (!TextUtils.isEmpty(strPreSearchKey)) {
						getData(strPreSearchKey);
					} else {
						getData("");
					}
				} else {
					ShowToast.showText("数据加载完毕");
				}
			}
		});
		getData("");
	}

	private void getData(final String search) {
		RequestData.getUrlList(this, pageNo, search, Constant.HOTELURL, new RequestData.RequestTwoInterface() {

			@Override
			public void returnData(String mResult, int listCount) {
				// pageNo advances only here, on success; returnFailer leaves it unchanged, so the
				// same page is requested again next time.
				HOTEL_SIZE = listCount;
				pageNo++;
				ArrayList<HashMap<String, Object>> mList = JSONUtils.getListfromJsonStr(mResult);
				listItems.addAll(mList);
				if (listItems == null || listItems.size() < 1) {
					llNoData.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				} else {
					llNoData.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					// adapter is null after a reset (Enter or an emptied search box), so a fresh
					// adapter is attached rather than just notified.
					if (adapter == null) {
						adapter = new AgencyAdapter(AgencyListActivity.this, listItems);
						mListView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void returnFailer(int codeId) {
			}

		});
	}

	/**
	 * The clear branch empties the text box, which fires afterTextChanged with empty text and so
	 * reloads the unfiltered first page.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_ui_title:
			ShowDialog.showRadioDialog(this, "酒店等级选择", tvLevel, list, new ShowDialog.DialogInterface() {
				@Override
				public void returnData(ArrayList<EType> list, String content) {
					AgencyListActivity.this.list = list;
				}
			});
			break;
		case R.id.btn_ui_title_back:
			actvSearch.setText("");
			strPreSearchKey = "";
			ibClearKey.setVisibility(View.GONE);
			break;
		}
	}

	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			strSearchKey = actvSearch.getText().toString().trim();
			// Each non-empty edit saves the key to history and remembers it in strPreSearchKey;
			// the search itself runs only on Enter or on a scroll to the end.
			if (strSearchKey.length() >= 1) {
				ibClearKey.setVisibility(View.VISIBLE);
				if (HelpUtils.isnotNull(strSearchKey)) {
					SpFile.saveHistory(strSearchKey, Constant.SEARCH4AGENCY);
					SpFile.dropTextView(AgencyListActivity.this, actvSearch, Constant.SEARCH4AGENCY, strSearchKey);
					strPreSearchKey = strSearchKey;
				}
			} else if (HelpUtils.isnotNull(strSearchKey)) {
				strPreSearchKey = "";
				ibClearKey.setVisibility(View.GONE);
			} else {
				strPreSearchKey = "";
				ibClearKey.setVisibility(View.GONE);
				listItems.clear();
				adapter = null;
				pageNo = 1;
				getData("");
			}
		}
	};

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returns true for both the down and up events of Enter, so the key is consumed; only
		// ACTION_DOWN reloads, so each press sends one request.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				listItems.clear();
				adapter = null;
				pageNo = 1;
				getData(strPreSearchKey);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

}
