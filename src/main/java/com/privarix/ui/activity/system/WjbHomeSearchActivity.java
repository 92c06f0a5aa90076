package com.privarix.ui.activity.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.base.BaseActivity;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面: a search box and the local search history (SharedPrefUtil "SEARCH_LOCAL", newest first).
 * A search saves the text to the history and opens WjbHomeSearchResultActivity with extra "searchStr".
 */
public class WjbHomeSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.wjb_search_text)
    TextView wjbSearchText;
    @BindView(R.id.wjb_clean)
    TextView wjbClean;
    @BindView(R.id.wjb_clean_local)
    ImageView wjbCleanLocal;
    /** 大家都在搜: no service offers popular searches, so the layout keeps this list hidden. */
    @BindView(R.id.wjb_search_many)
    RecyclerView wjbSearchMany;
    @BindView(R.id.wjb_search_local)
    RecyclerView wjbSearchLocal;

    private SearchHistoryAdapter mLocalAdapter;

    @Override
    protected int initLayout() {
        return R.layout.wjb_home_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbClean.setOnClickListener(this);
        wjbCleanLocal.setOnClickListener(this);
        wjbSearchText.setOnKeyListener(searchListener);
        // The soft keyboard's search key sends an editor action rather than an Enter key event.
        wjbSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(wjbSearchText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        mLocalAdapter = new SearchHistoryAdapter();
        wjbSearchLocal.setLayoutManager(new LinearLayoutManager(this));
        wjbSearchLocal.setAdapter(mLocalAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result screen adds its own searches to the history, so it is read again on return.
        mLocalAdapter.setData(getLocalSearch());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wjb_clean) {
            try {
                hidePhoneInput();
            } catch (Exception e) {

            }
            finish();
        } else if (v.getId() == R.id.wjb_clean_local) {
            SharedPrefUtil.putObject(this, "SEARCH_LOCAL", new ArrayList<String>());
            mLocalAdapter.setData(new ArrayList<String>());
        }
    }

    /**
     * 手机软键盘监听: Enter (key-up) searches the text in the box.
     */
    private View.OnKeyListener searchListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                search(wjbSearchText.getText().toString().trim());
            }
            return false;
        }
    };

    /**
     * 搜索: an empty text is refused with a toast; otherwise it is saved to the history and the
     * result screen opens.
     */
    private void search(String str) {
        if (WjbStringUtils.isEmpty(str)) {
            ToastUtils.showShortToast(getActivity(), "请输入搜索内容");
            return;
        }
        try {
            hidePhoneInput();
        } catch (Exception e) {

        }
        saveLocalSearch(str);
        Intent intent = new Intent(getActivity(), WjbHomeSearchResultActivity.class);
        intent.putExtra("searchStr", str);
        startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    private List<String> getLocalSearch() {
        Object searchLocalObj = SharedPrefUtil.getObject(this, "SEARCH_LOCAL");
        if (WjbStringUtils.isNotNull(searchLocalObj)) {
            return (List<String>) searchLocalObj;
        }
        return new ArrayList<>();
    }

    /**
     * @description 搜索本地存储方法 (newest first, no duplicates, as WjbHomeSearchResultActivity keeps it)
     */
    private void saveLocalSearch(String str) {
        List<String> searchLocal = getLocalSearch();
        searchLocal.remove(str);
        searchLocal.add(0, str);
        SharedPrefUtil.putObject(this, "SEARCH_LOCAL", searchLocal);
    }

    /**
     * History rows; a tap searches that text again.
     */
    private class SearchHistoryAdapter extends BaseRecyclerAdapter<String> {

        SearchHistoryAdapter() {
            super(WjbHomeSearchActivity.this);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, final String data) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(data);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wjbSearchText.setText(data);
                    search(data);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.wjb_home_search_local_item, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }
    }
}
