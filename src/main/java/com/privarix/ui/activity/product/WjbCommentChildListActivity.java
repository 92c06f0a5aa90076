/*
 * Shows one comment, passed in the intent, as a list header with its child replies paged below it,
 * a like bar and a reply box. initData reads the comment, fills the header and asks the presenter
 * for page 1. The presenter answers through the View callbacks: queryCommentReplySuccess appends
 * or replaces rows, and showErrorMsg toasts and ends any loading state. The shared query param and
 * the counters curPage, total and mCurrentCounter drive paging. parentReplyId, parentUserId and
 * replyUserName pick who the next reply answers. initHeader reads mHeader, which initView
 * inflates, so initView has to run before initData.
 */
package com.privarix.ui.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentFavourParam;
import com.privarix.entity.comment.WjbCommentReplyData;
import com.privarix.entity.comment.WjbCommentReplyEvent;
import com.privarix.entity.comment.WjbCommentReplyParam;
import com.privarix.entity.comment.WjbQueryReplyParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbProductCommentContract;
import com.privarix.frame.model.product.WjbProductCommentModel;
import com.privarix.frame.presenter.product.WjbProductCommentPresenter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.CenterEdittext;
import com.privarix.library.widget.CircleImageView;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.comment.WjbProductCommentDetailAdapter;
import com.privarix.utils.WjbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.simple.eventbus.EventBus;

/**
 * Serves as the presenter's View, receiving query, send and like results, and as the adapter's
 * PresenterListener, receiving like taps and reply-target picks on child rows.
 */
public class WjbCommentChildListActivity extends BaseMvpActivity<WjbProductCommentPresenter, WjbProductCommentModel>
        implements WjbProductCommentContract.View, WjbProductCommentDetailAdapter.PresenterListener {


    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_title)
    TextView wjbTitle;

    @BindView(R.id.wjb_edit_text)
    CenterEdittext wjbCommentEdit;
    @BindView(R.id.wjb_child_comment_reply)
    LuRecyclerView luRecyclerView;
    /**
     * Inflated in initView and added as the list's header, so it sits at adapter position 0;
     * initHeader looks up the comment's views inside it.
     */
    private View mHeader;
    /**
     * The detail adapter holds the reply rows; luRecyclerViewAdapter wraps it so the header and
     * the loading footer can be added around them.
     */
    WjbProductCommentDetailAdapter wjbProductCommentDetailAdapter;
    LuRecyclerViewAdapter luRecyclerViewAdapter;

    @BindView(R.id.wjb_praise_bottom)
    LinearLayout wjbPraise;//点赞
    @BindView(R.id.wjb_praise_num_bottom)
    TextView wjbPraiseNum;//点赞数量
    @BindView(R.id.wjb_praise_img_bottom)
    ImageView wjbPraiseImg;//点赞图片


    private LinearLayout wjbTopLayout;
    private CircleImageView wjbUserAvater;
    private TextView wjbCommentUserName;
    private TextView wjbCommentSendTime;
    private TextView wjbCommentReplyNum;
    private FixTextView replyWjbCommentContent;

    /**
     * PULL_UP makes queryCommentReplySuccess append the page; DROPDOWN makes it clear the rows and
     * reset the counters first. Only the refresh listener sets DROPDOWN, and only onLoadMore sets
     * it back.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * total is the server's reply count, curPage the next page to request and mCurrentCounter the
     * rows loaded so far; onLoadMore compares the last two to decide whether to fetch more.
     */
    private int total = 0;
    private int curPage = 1;
    private int mCurrentCounter = 0;
    /**
     * Written by onScrolled and read by onScrollDown to decide whether the back-to-top button may
     * appear.
     */
    private boolean isOutScreen = false;

    /**
     * Replaced in initData by the intent extra; this empty instance is used only until then.
     */
    private WjbCommentReplyData wjbCommentReplyData = new WjbCommentReplyData();
    /**
     * One query object is reused for every page request. parentReplyId is set once in initData,
     * and curPage is updated before each load-more or refresh.
     */
    private WjbQueryReplyParam param = new WjbQueryReplyParam();
    /**
     * Holds the id and new status of the most recent like request and is posted by
     * setCommentFavourSuccess. Each like, from the header or a row, overwrites it.
     */
    private WjbCommentReplyEvent wjbCommentReplyEvent = new WjbCommentReplyEvent();
    /**
     * Reply target: null until initHeader points it at the header comment, after which row picks
     * and header taps switch it.
     */
    private String parentReplyId = null;
    private String parentUserId = null;
    /**
     * Either empty or "回复" plus a user name. It is shown as the hint and stripped from the typed
     * text before sending.
     */
    private String replyUserName = "";

    @Override
    protected int initLayout() {
        return R.layout.wjb_comment_child_list;
    }


    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // Shown before the layout is set and hidden by showErrorMsg or queryCommentReplySuccess,
        // whichever answer arrives first.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        luRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        luRecyclerView.setHasFixedSize(true);
        wjbProductCommentDetailAdapter = new WjbProductCommentDetailAdapter(this);
        wjbProductCommentDetailAdapter.setType(0);
        wjbProductCommentDetailAdapter.setmPresenterListener(this);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbProductCommentDetailAdapter);
        // Passing the content view as parent with attachToRoot false gives the header layout
        // params without attaching it; addHeaderView then places it in the list.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.wjb_comment_child_list_header,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        luRecyclerViewAdapter.addHeaderView(mHeader);

        luRecyclerView.setAdapter(luRecyclerViewAdapter);
        //设置加载更多监听
        luRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // Example with total 45 and page size 20: after two pages mCurrentCounter is 40
                // and curPage is 3, so page 3 is requested. After it, 45 is not below 45, so the
                // next scroll only shows the no-more footer.
                if (mCurrentCounter < total) {
                    param.setCurPage(curPage);
                    mPresenter.queryCommentReply(param);
                } else {
                    luRecyclerView.setNoMore(true);
                }

            }
        });
        //设置网络错误重新加载监听
        luRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retries with param unchanged, so the same page that failed is requested again.
                mPresenter.queryCommentReply(param);
            }
        });
        luRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        // The hints are for loading (empty), for no more data and for a network error with tap to
        // retry.
        luRecyclerView.setFooterViewHint("", "暂无更多评论",
                "网络不给力啊，点击再试一次吧");
        luRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up always hides the back-to-top button; scrolling down shows it only
                // after onScrolled has set isOutScreen.
                if (scrollToTop.getVisibility() == View.VISIBLE)
                    scrollToTop.setVisibility(View.GONE);
            }

            @Override
            public void onScrollDown() {
                if (isOutScreen)
                    scrollToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // isOutScreen is set only when the list's offset from the top is at least a full
                // screen height. A smaller offset hides the back-to-top button straight away.
                if (distanceY >= getResources().getDisplayMetrics().heightPixels) {
                    isOutScreen = true;
                } else {
                    isOutScreen = false;
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshListener);//刷新数据监听
        scrollToTop.setOnClickListener(toTopClickListener);//返回顶部监听
        wjbCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 500 characters is cut to its first 500, e.g. a paste that makes 520
                // keeps 500 and toasts. setText runs this watcher again, but the length is then
                // 500, so it stops. The cursor is moved to the end because setText resets the
                // selection. showErrorMsg here also ends any refresh and footer loading state.
                if (s.length() > 500) {
                    showErrorMsg("最多输入500字！");
                    wjbCommentEdit.setText(wjbCommentEdit.getText().toString().substring(0, 500));
                    CharSequence text = wjbCommentEdit.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            }
        });
        wjbCommentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Without a key event, e.g. from the keyboard's action button, nothing is sent and
                // the editor's default handling runs.
                if (null == event) {
                    return false;
                }

                // 判断是否是回车键
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // 抬起时发送回复
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // This local param shadows the field of the same name, so the paging query
                        // is untouched.
                        WjbCommentReplyParam param = new WjbCommentReplyParam();
                        param.setTopicId(wjbCommentReplyData.getTopicId());
                        if (WjbStringUtils.isNotEmpty(parentReplyId) && WjbStringUtils.isNotNull(parentReplyId)) {
                            param.setParentReplyId(parentReplyId);
                        }
                        if (WjbStringUtils.isNotEmpty(parentUserId) && WjbStringUtils.isNotNull(parentUserId)) {
                            param.setParentUserId(parentUserId);
                        }
                        // Every copy of the "回复name" prefix is removed before trimming. For
                        // example, "回复Tom  hello " with target Tom sends "hello", while text that
                        // is only the prefix and spaces is refused. With an empty replyUserName
                        // the replace leaves the text as it is.
                        if (WjbStringUtils.isEmpty(wjbCommentEdit.getText().toString().replace(replyUserName, "").trim())) {
                            showErrorMsg("请输入评论");
                        } else {
                            param.setContent(wjbCommentEdit.getText().toString().replace(replyUserName, "").trim());
                            mPresenter.createCommentReply(param);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        wjbCommentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press, the touch point is moved into the text's own coordinates by removing
                // padding and adding the scroll offset. It is then mapped to a line and character
                // offset so the cursor lands where the finger is. Returning false lets the
                // EditText still take focus and show the keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= wjbCommentEdit.getTotalPaddingLeft();
                    y -= wjbCommentEdit.getTotalPaddingTop();
                    x += wjbCommentEdit.getScrollX();
                    y += wjbCommentEdit.getScrollY();

                    Layout layout = wjbCommentEdit.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    Selection.setSelection(wjbCommentEdit.getText(), off);
                }
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The intent must carry the comment under this key; the header, like bar and query below
        // all read it.
        wjbCommentReplyData = (WjbCommentReplyData) getIntent().getSerializableExtra("wjbCommentReplyData");
        initHeader();
        // Concatenating with "" makes a String, so the CharSequence overload of setText is used.
        wjbPraiseNum.setText("" + wjbCommentReplyData.getFavourCount());
        // hasFavour 0 means not liked (gray); any other value shows the liked, red state.
        if (wjbCommentReplyData.getHasFavour() == 0) {
            wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
            wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));
        } else {
            wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
            wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
        }
        param.setCurPage(curPage);
        param.setPageSize(WjbConstants.PAGE_SIZE_20);
        param.setParentReplyId(wjbCommentReplyData.getReplyId());//父评论ID，设置该评论会查询该评论下的其他评论
        mPresenter.queryCommentReply(param);
    }

    @OnClick({R.id.wjb_back})
    public void onClick(View view) {
        // Only the back button is bound; it closes the screen.
        switch (view.getId()) {
            case R.id.wjb_back:
                finish();
                break;
        }
    }

    @Override
    public void doPresenterMethod(String commentId, int praiseStatus) {
        wjbCommentReplyEvent.setId(commentId);
        WjbCommentFavourParam param = new WjbCommentFavourParam();
        param.setCommentId(commentId);
        if (praiseStatus == 0) {
            param.setStatus("1");
            wjbCommentReplyEvent.setPraiseStatus(1);
        } else {
            param.setStatus("0");
            wjbCommentReplyEvent.setPraiseStatus(0);
        }

        mPresenter.setCommentFavour(param);
    }

    @Override
    public void clickPosition(int position) {
    }

    @Override
    public void setParentReplyId(String parentReplyId, String parentUserId, String userName) {
        this.parentReplyId = parentReplyId;
        this.parentUserId = parentUserId;
        replyUserName = "回复" + userName;
        wjbCommentEdit.setHintText(replyUserName);
        CharSequence text = wjbCommentEdit.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }


    private void initHeader() {
        // By default a reply goes to the header comment itself.
        parentReplyId = wjbCommentReplyData.getReplyId();
        parentUserId = wjbCommentReplyData.getUserId();
        wjbTopLayout = (LinearLayout) mHeader.findViewById(R.id.wjb_top_layout);
        // Tapping the header's top area or its content switches the target back to the header
        // comment and restores the default hint; createCommentReplySuccess performs the same
        // reset.
        wjbTopLayout.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                parentReplyId = wjbCommentReplyData.getReplyId();
                parentUserId = wjbCommentReplyData.getUserId();
                replyUserName = "";
                wjbCommentEdit.setHintText("我也说两句");
                CharSequence text = wjbCommentEdit.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
        wjbUserAvater = (CircleImageView) mHeader.findViewById(R.id.wjb_user_avatar);
        wjbCommentUserName = (TextView) mHeader.findViewById(R.id.wjb_comment_user_name);
        wjbCommentSendTime = (TextView) mHeader.findViewById(R.id.wjb_comment_send_time);
        wjbCommentReplyNum = (TextView) mHeader.findViewById(R.id.wjb_comment_reply_num);
        replyWjbCommentContent = (FixTextView) mHeader.findViewById(R.id.wjb_comment_content);
        replyWjbCommentContent.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                parentReplyId = wjbCommentReplyData.getReplyId();
                parentUserId = wjbCommentReplyData.getUserId();
                replyUserName = "";
                wjbCommentEdit.setHintText("我也说两句");
                CharSequence text = wjbCommentEdit.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });

        GlideImageUtils.loadImagePerson(this, wjbCommentReplyData.getAvatar(), wjbUserAvater);
        // Only customer comments show a user name; any other terminal type gets the fixed "商家回复"
        // label.
        if (WjbStringUtils.equals("CUSTOMER", wjbCommentReplyData.getTerminalType())) {
            // For customers with no nickname, characters 7–11 of the account are shown.
            wjbCommentUserName.setText(WjbStringUtils.isEmpty(wjbCommentReplyData.getNickname()) ? WjbUtils.phoneUserName(wjbCommentReplyData.getAccount()) : wjbCommentReplyData.getNickname());
        } else {
            wjbCommentUserName.setText("商家回复");
        }
        wjbCommentSendTime.setText(WjbTimeFormatUtil.getTimeStringAutoShort2(wjbCommentReplyData.getCreateTime(), true));
        wjbPraise.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                // When checkLogin returns false, the login screen opens and no like request is
                // made.
                if (!checkLogin()) {
                    Intent intent = new Intent(getActivity(), WjbLoginActivity.class);//跳转到登录页面
                    startActivity(intent);
                } else {
                    WjbCommentFavourParam param = new WjbCommentFavourParam();
                    param.setCommentId(wjbCommentReplyData.getReplyId());
                    wjbCommentReplyEvent.setId(wjbCommentReplyData.getReplyId());
                    //如果没有点赞
                    if (wjbCommentReplyData.getHasFavour() == 0) {
                        wjbCommentReplyData.setHasFavour(1);
                        wjbCommentReplyData.setFavourCount(wjbCommentReplyData.getFavourCount() + 1);
                        param.setStatus("1");
                        wjbCommentReplyEvent.setPraiseStatus(1);
                        wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
                        wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
                    } else {
                        wjbCommentReplyData.setHasFavour(0);
                        wjbCommentReplyData.setFavourCount(wjbCommentReplyData.getFavourCount() - 1);
                        param.setStatus("0");
                        wjbCommentReplyEvent.setPraiseStatus(0);
                        wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
                        wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));
                    }
                    wjbPraiseNum.setText("" + wjbCommentReplyData.getFavourCount());
                    mPresenter.setCommentFavour(param);
                }
            }
        });

        replyWjbCommentContent.setSourceText(wjbCommentReplyData.getContent());
    }


    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        luRecyclerView.refreshComplete(wjbProductCommentDetailAdapter.getData().size(), total);
        ToastUtils.showShortToast(WjbCommentChildListActivity.this, msg);
    }

    @Override
    public void queryNoCommentSuccess(WjbPageDto<WjbCommentData> wjbCommentDataWjbPageDto) {

    }

    @Override
    public void queryCommentReplySuccess(WjbPageDto<WjbCommentReplyData> wjbPageDto) {
        // A pull refresh replaces the list: counters and rows are cleared before page 1 is added.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbProductCommentDetailAdapter.clear();
        }
        // total and curPage are taken from each answer. Example: the server returns page 2 of 45
        // with 20 rows, so the title reads "45条回复", the next request is page 3 and mCurrentCounter
        // grows by 20.
        total = (int) wjbPageDto.getTotal();
        wjbTitle.setText(total+"条回复");
        wjbCommentReplyNum.setText(total+"条回复");
        curPage = (int) wjbPageDto.getCurPage() + 1;
        mCurrentCounter += wjbPageDto.getList().size();
        wjbProductCommentDetailAdapter.addData(wjbPageDto.getList());
        luRecyclerView.refreshComplete(wjbProductCommentDetailAdapter.getData().size(), total);

        // Once the rows held equal the server total, load-more is switched off; a later refresh
        // can add rows again.
        if (wjbProductCommentDetailAdapter.getData().size() == total) {
            luRecyclerView.setNoMore(true);
        }

        // Notifying the wrapper redraws the header row along with the newly added rows.
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void createCommentTopicSuccess() {

    }

    @Override
    public void createCommentReplySuccess() {
        // After sending, the reply target falls back to the top comment shown in the header. The
        // next message then replies to it unless another reply is picked. A failed send keeps both
        // the text and the target.
        parentReplyId = wjbCommentReplyData.getReplyId();
        parentUserId = wjbCommentReplyData.getUserId();
        replyUserName = "";
        wjbCommentEdit.setHintText("我也说两句");
        // Clearing the text after a send lets the next message start empty.
        wjbCommentEdit.setText("");
        showErrorMsg("发送成功");
        // Any exception from hiding the keyboard is ignored so the refresh and event below still
        // run.
        try {
            hidePhoneInput();
        } catch (Exception e) {

        }
        luRecyclerView.scrollToPosition(1);
        // Starting a refresh calls refreshListener, which reloads page 1 in DROPDOWN mode so the
        // new reply shows up.
        smartRefreshLayout.autoRefresh();
        // The empty string is only a payload; subscribers find this event by its
        // "EVENT_SEND_REPLY_AFTER" tag.
        EventBus.getDefault().post("", "EVENT_SEND_REPLY_AFTER");
    }

    @Override
    public void setCommentFavourSuccess() {
        // The like state was already shown before the request. On success the shared event, tagged
        // "EVENT_REPLY_PRAISE", carries the id and new status to other subscribers.
        showErrorMsg("操作成功");
        EventBus.getDefault().post(wjbCommentReplyEvent, "EVENT_REPLY_PRAISE");
    }

    @Override
    public void getCommentTopicByIdSuccess(WjbCommentData wjbCommentData) {

    }

    @Override
    public void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> wjbPageDto) {

    }

    /**
     * Built as a field initializer, so it exists before initView registers it. It requests page 1
     * with DROPDOWN set; curPage itself is only reset when the answer arrives and is then set to
     * 2.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            param.setCurPage(1);
            mPresenter.queryCommentReply(param);
        }
    };


    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Position 0 is the header, so this returns to the comment itself and hides the button
            // until the list is scrolled far again.
            luRecyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };
}
