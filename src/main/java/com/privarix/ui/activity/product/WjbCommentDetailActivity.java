/*
 * Shows one product review above a paged list of its replies, and lets the user like the review or
 * a reply and post replies. The review arrives as a serialized extra in initData and fills a
 * header view that initReplyRecycleView inflates and adds above the reply list; after that the
 * first reply page is requested through the presenter. The presenter's callbacks update the list
 * and header: queryCommentReplySuccess, queryCommentTopicSuccess, setCommentFavourSuccess,
 * createCommentReplySuccess and showErrorMsg. Paging state is shared by load-more, pull-to-refresh
 * and the reply callback, while the reply target is set by the adapter and cleared by tapping the
 * review or by a successful send. EventBus tags keep like counts and post-reply refreshes in step
 * with other screens.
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
import com.privarix.entity.comment.WjbQueryCommentParam;
import com.privarix.entity.comment.WjbQueryReplyParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbProductCommentContract;
import com.privarix.frame.model.product.WjbProductCommentModel;
import com.privarix.frame.presenter.product.WjbProductCommentPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.CenterEdittext;
import com.privarix.library.widget.CircleImageView;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_photoview.NineImageData;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.comment.WjbProductCommentDetailAdapter;
import com.privarix.ui.adapter.common.WjbRcImageAdapter;
import com.privarix.utils.WjbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts both as the presenter's view, receiving query and action results, and as the reply
 * adapter's listener, which reports like taps, the chosen reply target and the clicked row index.
 */
public class WjbCommentDetailActivity extends BaseMvpActivity<WjbProductCommentPresenter, WjbProductCommentModel>
		implements WjbProductCommentContract.View, WjbProductCommentDetailAdapter.PresenterListener {

	@BindView(R.id.wjb_refresh)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.wjb_comment_child_list)
	LuRecyclerView luRecyclerView;
	@BindView(R.id.wjb_to_top)
	RelativeLayout scrollToTop;
	@BindView(R.id.wjb_praise)
	LinearLayout wjbPraise;
	@BindView(R.id.wjb_praise_img)
	ImageView wjbPraiseImg;
	@BindView(R.id.wjb_praise_num)
    TextView wjbPraiseNum;
	@BindView(R.id.wjb_edit_text)
	CenterEdittext wjbCommentEdit;
	@BindView(R.id.wjb_title)
    TextView wjbTitle;
    /**
     * Not bound by ButterKnife: it lives in the inflated header, so initHeader looks it up there.
     */
    TextView wjbCommentNumber;

	/**
	 * Decides whether the next reply page replaces the list (DROPDOWN) or is appended (PULL_UP);
	 * load-more sets PULL_UP, pull-to-refresh sets DROPDOWN, and the value stays until the other
	 * path changes it.
	 */
	private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;//上拉还是下拉
	private WjbProductCommentDetailAdapter wjbProductCommentDetailAdapter;
	private LuRecyclerViewAdapter luRecyclerViewAdapter;

	/**
	 * Paging counters filled by queryCommentReplySuccess. Example: total 23 with pages of 10 gives
	 * mCurrentCounter 10 and curPage 2 after the first page, and 23 after the third, when
	 * load-more stops.
	 */
	private int total = 0;//总数据
	private int curPage = 1;//下一页
	private int mCurrentCounter = 0;//当前显示数量

	/**
	 * Set in onScrolled once distanceY reaches the screen height; onScrollDown only shows the
	 * back-to-top button while it is true.
	 */
	private boolean isOutScreen = false;

	private View mHeader;
	private LuRecyclerViewAdapter wjbCommentImgListAdapter;
	private WjbRcImageAdapter wjbRcImageAdapter;
	private LuRecyclerView wjbCommentImgListView;
	private RelativeLayout wjbToGoodsDetail;
	private LinearLayout wjbTopLayout;
	private CircleImageView wjbUserAvater;
	private TextView wjbCommentUserName, wjbCommentDate, wjbGoodsPrice;
	private FixTextView wjbCommentContent, wjbGoodsName;
	private RCImageView wjbGoodsImg;
	private ImageView wjbCommentStart1, wjbCommentStart2, wjbCommentStart3, wjbCommentStart4, wjbCommentStart5;

	/**
	 * Placeholder until initData replaces it with the intent extra; queryCommentTopicSuccess may
	 * replace it again with fresh server data.
	 */
	private WjbCommentData wjbCommentData = new WjbCommentData();
	/**
	 * Reply query whose topic id, page size and child count are fixed in initHeaderData; later
	 * requests only change curPage.
	 */
	private WjbQueryReplyParam param = new WjbQueryReplyParam();//分页参数
	/**
	 * Topic query by goods, topic and user ids, used to re-fetch the review so the header like
	 * count can be refreshed.
	 */
	private WjbQueryCommentParam pageParam = new WjbQueryCommentParam();//分页参数

	/**
	 * Target of the next reply; null ids mean a reply to the review itself. replyUserName holds
	 * the hint text, which is removed from the typed text before sending.
	 */
	private String parentReplyId = null, parentUserId = null, replyUserName = "";
	/**
	 * Data index, without the header, of the reply row last clicked, as reported by the adapter;
	 * -1 makes updateParis ignore events.
	 */
	private int clickPosition = - 1;
	/**
	 * Filled with the review id and new like state when the header like is tapped, then posted on
	 * each setCommentFavourSuccess.
	 */
	private WjbCommentReplyEvent wjbCommentReplyEvent = new WjbCommentReplyEvent();
	/**
	 * sendReply is raised by the EVENT_SEND_REPLY_AFTER event and consumed in onResume; isFirst
	 * makes that check skip the first resume.
	 */
	private boolean sendReply = false;
    private boolean isFirst = true;

	@Override
	protected void onBeforeSetContentView () {
		super.onBeforeSetContentView();
		// The loading dialog stays up until the first reply result or an error reaches
		// queryCommentReplySuccess or showErrorMsg.
		showDialogLoading(R.string.loading);
	}

	@Override
	protected int initLayout () {
		return R.layout.wjb_comment_detail;
	}

	@Override
	protected void initView (Bundle savedInstanceState) {
        wjbTitle.setText("评价详情");

        // Must run before initHeader, which looks up views inside the mHeader inflated here.
        initReplyRecycleView();
		initHeader();

		//设置刷新控件
		smartRefreshLayout.setOnRefreshListener(refreshListener);

		scrollToTop.setOnClickListener(toTopClickListener);

		wjbPraise.setOnClickListener(new OnClickFastListener() {
			@Override
			public void onFastClick (View v) {
				// A logged-out user is sent to the login screen and no like request is made.
				if (!checkLogin()) {
					Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent);
					return;
				}
				WjbCommentFavourParam param1 = new WjbCommentFavourParam();
				param1.setCommentId(wjbCommentData.getTopicId());
				wjbCommentReplyEvent.setId(wjbCommentData.getTopicId());
				// hasFavour 0 means not yet liked, so status "1" is sent and recorded in the
				// event; any other value sends "0". The header icon is not changed here but after
				// the server confirms, through setCommentFavourSuccess and
				// queryCommentTopicSuccess.
				if (wjbCommentData.getHasFavour() == 0) {
					param1.setStatus("1");
					wjbCommentReplyEvent.setPraiseStatus(1);
				} else {
					param1.setStatus("0");
					wjbCommentReplyEvent.setPraiseStatus(0);
				}
				mPresenter.setCommentFavour(param1);
			}
		});

		wjbCommentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged (CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged (CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged (Editable s) {
				// Cuts the text back to 500 characters. The setText call fires this watcher again,
				// but now with length 500, so it does not loop. It also leaves the cursor at the
				// start, hence the move to the end.
				if (s.length() > 500) {
					showErrorMsg("最多输入500字！");
					wjbCommentEdit.setText(wjbCommentEdit.getText().toString().substring(0, 500));
					CharSequence sb = wjbCommentEdit.getText();
					if (sb instanceof Spannable) {
						Spannable spanText = (Spannable) sb;
						Selection.setSelection(spanText, sb.length());
					}
				}
			}
		});

		wjbCommentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			// 键盘点击发送时回调
			@Override
			public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
				// Only Enter key events are handled. Both the down and up events are consumed, but
				// only ACTION_UP sends, so one press sends once; a null event, such as an IME
				// action without a key, is left to the default handling.
				if ((event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						WjbCommentReplyParam param = new WjbCommentReplyParam();
						param.setTopicId(wjbCommentData.getTopicId());

						// Parent ids are added only when set, so a reply to the review itself goes
						// without them.
						if (WjbStringUtils.isNotEmpty(parentReplyId) && WjbStringUtils.isNotNull(parentReplyId)) {
							param.setParentReplyId(parentReplyId);
						}
						if (WjbStringUtils.isNotEmpty(parentUserId) && WjbStringUtils.isNotNull(parentUserId)) {
							param.setParentUserId(parentUserId);
						}
						// Every occurrence of replyUserName is removed before the emptiness check,
						// so text that holds only that prefix counts as empty. An empty
						// replyUserName leaves the text unchanged.
						if (WjbStringUtils.isEmpty(wjbCommentEdit.getText().toString().replace(replyUserName, "").trim())) {
							showErrorMsg("请输入评论");
							return true;
						}
						param.setContent(wjbCommentEdit.getText().toString().replace(replyUserName, "").trim());

						mPresenter.createCommentReply(param);
						return true;
					}
					return true;
				}
				return false;
			}
		});

		wjbCommentEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch (View v, MotionEvent event) {
				// On touch down the caret is placed under the finger by turning view coordinates
				// into layout coordinates: padding is removed, the scroll offset added, and the
				// layout gives line, then character offset. Returning false lets the EditText
				// still handle the touch.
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

		// The caller must supply the review under "wjbCommentData"; its ids key the topic re-fetch
		// queries.
		wjbCommentData = (WjbCommentData) getIntent().getSerializableExtra("wjbCommentData");

		pageParam.setGoodsId(wjbCommentData.getGoodsId());
		pageParam.setTopicId(wjbCommentData.getTopicId());
		pageParam.setUserId(wjbCommentData.getUserId());

		// Relies on the header views found in initHeader, and also sends the first reply page
		// request.
		initHeaderData();
	}

	public void initHeader() {
		wjbTopLayout = (LinearLayout) mHeader.findViewById(R.id.wjb_top_layout);
		// Tapping the review header resets the reply target to the review itself and moves the
		// caret to the end of any text already typed.
		wjbTopLayout.setOnClickListener(new OnClickFastListener() {
			@Override
			public void onFastClick (View v) {
				//重置回复id
				parentReplyId = null;
				parentUserId = null;
				replyUserName = "";
				wjbCommentEdit.setHintText("我也说两句");

				CharSequence sb = wjbCommentEdit.getText();
				if (sb instanceof Spannable) {
					Spannable spanText = (Spannable) sb;
					Selection.setSelection(spanText, sb.length());
				}
			}
		});

		wjbCommentImgListView = (LuRecyclerView) mHeader.findViewById(R.id.wjb_comment_img);
		wjbCommentStart1 = (ImageView) mHeader.findViewById(R.id.wjb_comment_start_1);
		wjbCommentStart2 = (ImageView) mHeader.findViewById(R.id.wjb_comment_start_2);
		wjbCommentStart3 = (ImageView) mHeader.findViewById(R.id.wjb_comment_start_3);
		wjbCommentStart4 = (ImageView) mHeader.findViewById(R.id.wjb_comment_start_4);
		wjbCommentStart5 = (ImageView) mHeader.findViewById(R.id.wjb_comment_start_5);
		wjbUserAvater = (CircleImageView) mHeader.findViewById(R.id.wjb_user_avatar);
		wjbCommentUserName = (TextView) mHeader.findViewById(R.id.wjb_comment_user_name);
		wjbCommentContent = (FixTextView) mHeader.findViewById(R.id.wjb_detail_comment_content);
		// Same reset as tapping the header layout, so tapping the review text also targets the
		// review.
		wjbCommentContent.setOnClickListener(new OnClickFastListener() {
			@Override
			public void onFastClick (View v) {
				//重置回复id
				parentReplyId = null;
				parentUserId = null;
				replyUserName = "";
				wjbCommentEdit.setHintText("我也说两句");

				CharSequence sb = wjbCommentEdit.getText();
				if (sb instanceof Spannable) {
					Spannable spanText = (Spannable) sb;
					Selection.setSelection(spanText, sb.length());
				}
			}
		});
		wjbCommentDate = (TextView) mHeader.findViewById(R.id.wjb_comment_date);

		wjbToGoodsDetail = (RelativeLayout) mHeader.findViewById(R.id.wjb_to_goods_detail);
		wjbToGoodsDetail.setOnClickListener(new OnClickFastListener() {
			@Override
			public void onFastClick (View v) {
				Intent intent;
				// A PAY_METHOD_CONTROL of "N" opens WjbGoodsDetailActivity; any other value opens
				// WjbGoodsDetailActivityNewOnePage. Both get the goods id under "id".
				if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
					intent = new Intent(getActivity(), WjbGoodsDetailActivity.class);
				} else {
					intent = new Intent(getActivity(), WjbGoodsDetailActivityNewOnePage.class);
				}
				intent.putExtra("id", wjbCommentData.getGoodsId());
				startActivity(intent);
			}
		});
		wjbGoodsImg = (RCImageView) mHeader.findViewById(R.id.wjb_goods_img);
		wjbGoodsName = (FixTextView) mHeader.findViewById(R.id.wjb_goods_name);
		wjbGoodsPrice = (TextView) mHeader.findViewById(R.id.wjb_goods_price);
        wjbCommentNumber = (TextView) mHeader.findViewById(R.id.wjb_comment_number);

		wjbRcImageAdapter = new WjbRcImageAdapter(this);

		wjbCommentImgListView.setHasFixedSize(true);
		// Nested scrolling is off so this inner image list scrolls with the outer reply list, and
		// load-more is off because all images are supplied at once.
		wjbCommentImgListView.setNestedScrollingEnabled(false);
		wjbCommentImgListView.setLayoutManager(new LinearLayoutManager(this));
		//添加间隔
		wjbCommentImgListView.addItemDecoration(
				LuSpacesItemDecoration.
						newInstance(0,
								DensityUtils.dp2px(this, 15),
								1,
								getResources().getColor(R.color.translate)
						)
		);
		wjbCommentImgListAdapter = new LuRecyclerViewAdapter(wjbRcImageAdapter);
		wjbCommentImgListView.setAdapter(wjbCommentImgListAdapter);
		wjbCommentImgListView.setManualLoadMore(false);
		wjbCommentImgListView.setLoadMoreEnabled(false);
	}

	public void initHeaderData() {
		GlideImageUtils.loadImagePerson(this, wjbCommentData.getAvatar(), wjbUserAvater);
		// Falls back to a name built by WjbUtils.phoneUserName from the account when the nickname
		// is empty.
		wjbCommentUserName.setText(
				WjbStringUtils.isEmpty(wjbCommentData.getNickname()) ?
						WjbUtils.phoneUserName(wjbCommentData.getAccount()) :
						wjbCommentData.getNickname()
		);

		setCommentStart();

		wjbCommentDate.setText(
				WjbTimeFormatUtil.getTimeStringAutoShort2(wjbCommentData.getCreateTime(), true)
		);
		wjbCommentContent.setSourceText(wjbCommentData.getContent());

		// pictureUrls is a ';'-separated list with one image entry per piece; for example,
		// "a.jpg;b.jpg" gives two entries. String.split drops trailing empty pieces.
		if (WjbStringUtils.isNotEmpty(wjbCommentData.getPictureUrls())) {
			List<String> pictures = Arrays.asList(wjbCommentData.getPictureUrls().split(";"));
			List<NineImageData> imgData = new ArrayList<>();
			for (String s : pictures) {
                NineImageData nineImageData = new NineImageData();
                nineImageData.setHostPath(s);
                imgData.add(nineImageData);
			}
			wjbRcImageAdapter.addData(imgData);
			wjbCommentImgListAdapter.notifyDataSetChanged();
			//延迟再刷新一次图片列表
			new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (WjbStringUtils.isNotNull(getActivity())) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                wjbRcImageAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }, 500);

		}
		// Only the first ';'-separated spec thumbnail is shown; a value without ';' is used whole.
		GlideImageUtils.loadImageFit(wjbCommentData.getSpecThumbnail().split(";")[0], wjbGoodsImg);
		wjbGoodsName.setSourceText(wjbCommentData.getGoodsName() + " " + wjbCommentData.getSpecName());
		wjbGoodsPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(wjbCommentData.getSpecPrice())));
		wjbPraiseNum.setText("" + wjbCommentData.getFavourCount());
		// hasFavour 0 shows the gray icon and any other value the red one;
		// queryCommentTopicSuccess repeats this mapping, so both must change together.
		if (wjbCommentData.getHasFavour() == 0) {
			wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
			wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));
		} else {
			wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
			wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
		}

		//查询回复列表
		param.setCurPage(curPage);
		param.setPageSize(WjbConstants.PAGE_SIZE_10);
		param.setTopicId(wjbCommentData.getTopicId());
		param.setChildNum(2);
		mPresenter.queryCommentReply(param);
	}

	private void setCommentStart() {
		// The first n stars are solid for a rating of n. For example, 3 gives three solid and two
		// hollow. Any value outside 1 to 5, including 0, shows all five hollow.
		if (wjbCommentData.getStar() == 5) {
			wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_solid);
		} else if (wjbCommentData.getStar() == 4) {
			wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);

		} else if (wjbCommentData.getStar() == 3) {
			wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);

		} else if (wjbCommentData.getStar() == 2) {
			wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);

		} else if (wjbCommentData.getStar() == 1) {
			wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
			wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);

		} else {
			wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
			wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
		}
	}

	public void initReplyRecycleView() {
		//header
		mHeader = LayoutInflater.from(getActivity()).inflate(
				R.layout.wjb_comment_detail_header,
				(ViewGroup) getActivity().findViewById(android.R.id.content), false
		);

		luRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		luRecyclerView.setHasFixedSize(true);

		wjbProductCommentDetailAdapter = new WjbProductCommentDetailAdapter(this);
		wjbProductCommentDetailAdapter.setType(1);
		// Lets the adapter call doPresenterMethod, setParentReplyId and clickPosition on this
		// activity.
		wjbProductCommentDetailAdapter.setmPresenterListener(this);
		luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbProductCommentDetailAdapter);
		//添加header
		luRecyclerViewAdapter.addHeaderView(mHeader);
		luRecyclerView.setAdapter(luRecyclerViewAdapter);
		luRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore () {
				recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
				// More pages exist while the rows received so far are fewer than the server total;
				// otherwise the footer switches to its no-more state.
				if (mCurrentCounter < total) {
					// load more data
					param.setCurPage(curPage);
					mPresenter.queryCommentReply(param);
				} else {
					//指示没有更多数据了
					luRecyclerView.setNoMore(true);
				}
			}
		});
		//重新加载
		luRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
			@Override
			public void reload () {
				// Retry after a network error re-requests both the review and the reply page at
				// the current curPage.
				mPresenter.queryCommentTopic(pageParam);
				mPresenter.queryCommentReply(param);
			}
		});
		//脚布局
		luRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
		luRecyclerView.setFooterViewHint("", "暂无更多评论", "网络不给力啊，点击再试一次吧");

		luRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
			@Override
			public void onScrollUp () {
				//隐藏回到顶部按钮
				if (scrollToTop.getVisibility() == View.VISIBLE) {
					scrollToTop.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollDown () {
				if (isOutScreen) {
					scrollToTop.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onScrolled (int distanceX, int distanceY) {
				// Scrolling a screen height or more arms the back-to-top button; less hides it at
				// once.
				if (distanceY >= getResources().getDisplayMetrics().heightPixels) {
					isOutScreen = true;
				} else {
					isOutScreen = false;
					scrollToTop.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollStateChanged (int state) {

			}
		});
	}

	@OnClick(R.id.wjb_back)
	public void onClick(View v) {
		if (v.getId() == R.id.wjb_back) {
			finish();
		}
	}

	//下拉刷新
	private OnRefreshListener refreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh (RefreshLayout refreshLayout) {
			// Re-fetches the review, to refresh its like count, and reply page 1 marked DROPDOWN
			// so the result replaces the list.
			mPresenter.queryCommentTopic(pageParam);
			recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
			param.setCurPage(1);
			mPresenter.queryCommentReply(param);
		}
	};

	private View.OnClickListener toTopClickListener = new View.OnClickListener() {
		@Override
		public void onClick (View v) {
			// Position 0 is the review header.
			luRecyclerView.scrollToPosition(0);
			scrollToTop.setVisibility(View.GONE);
		}
	};

	@Override
	public void doPresenterMethod (String id, int status) {
		WjbCommentFavourParam param1 = new WjbCommentFavourParam();
		param1.setCommentId(id);
		if (status == 0) {
			param1.setStatus("1");
		} else {
			param1.setStatus("0");
		}
		mPresenter.setCommentFavour(param1);
	}

	@Subscriber(tag = "EVENT_REPLY_PRAISE")
	public void updateParis (WjbCommentReplyEvent event) {
		String id = event.getId();
		int praiseStatus = event.getPraiseStatus();

		boolean needChange = false;

		if (clickPosition > - 1
				&& WjbStringUtils.isNotEmpty(id)
		) {
			if (WjbStringUtils.isNotEmpty(wjbProductCommentDetailAdapter.getData())) {
				WjbCommentReplyData data = wjbProductCommentDetailAdapter.getData().get(clickPosition);
				if (WjbStringUtils.equals(id, data.getReplyId())) {
					needChange = true;
					wjbProductCommentDetailAdapter.getData().get(clickPosition).setHasFavour(praiseStatus);
					if (praiseStatus == 1) {
						wjbProductCommentDetailAdapter.getData().get(clickPosition).setFavourCount(data.getFavourCount() + 1);
					} else {
						wjbProductCommentDetailAdapter.getData().get(clickPosition).setFavourCount(data.getFavourCount() - 1);
					}
				}
				// The children are searched even when the parent already matched.
				if (WjbStringUtils.isNotNull(data.getChildren()) && WjbStringUtils.isNotEmpty(data.getChildren().getList())) {
					int p = 0;
					for (WjbCommentReplyData d : data.getChildren().getList()) {
						if (WjbStringUtils.equals(id, d.getReplyId())) {
							needChange = true;
							wjbProductCommentDetailAdapter.getData().get(clickPosition).getChildren().getList().get(p).setHasFavour(praiseStatus);

							if (praiseStatus == 1) {
								wjbProductCommentDetailAdapter.getData().get(clickPosition)
										.getChildren().getList().get(p).setFavourCount(
										wjbProductCommentDetailAdapter.getData().get(clickPosition)
												.getChildren().getList().get(p).getFavourCount() + 1);
							} else {
								wjbProductCommentDetailAdapter.getData().get(clickPosition)
										.getChildren().getList().get(p).setFavourCount(
										wjbProductCommentDetailAdapter.getData().get(clickPosition)
												.getChildren().getList().get(p).getFavourCount() - 1);
							}

							break;
						}
						p++;
					}
				}
			}
		}
		if (needChange) {
			luRecyclerViewAdapter.notifyItemChanged(
					luRecyclerViewAdapter.getAdapterPosition(false, clickPosition)
					, "commentReply"
			);
		}
	}

	@Override
	protected void onResume () {
		super.onResume();

        // A reply sent elsewhere raises sendReply; on the next resume, not the first, the list
        // jumps to the first reply row and autoRefresh runs refreshListener to reload page 1.
        if (! isFirst) {
            if (sendReply) {
                sendReply = false;
                luRecyclerView.scrollToPosition(1);
                smartRefreshLayout.autoRefresh();
            }
        }
        isFirst = false;
	}

	@Subscriber(tag = "EVENT_SEND_REPLY_AFTER")
	public void refreshCommentDetail(String event) {
		this.sendReply = true;
	}

	@Override
	public void setParentReplyId (String parentReplyId, String parentUserId, String userName) {
		this.parentReplyId = parentReplyId;
		this.parentUserId = parentUserId;
		this.replyUserName = "回复" + userName;
		wjbCommentEdit.setHintText(this.replyUserName);

		CharSequence sb = wjbCommentEdit.getText();
		if (sb instanceof Spannable) {
			Spannable spanText = (Spannable) sb;
			Selection.setSelection(spanText, sb.length());
		}
	}

	@Override
	public void clickPosition (int position) {
		clickPosition = position;
	}

	@Override
	public void showErrorMsg (String msg) {
		hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
		luRecyclerView.refreshComplete(wjbProductCommentDetailAdapter.getData().size(), total);
		ToastUtils.showShortToast(this, msg);
	}

    @Override
    public void queryNoCommentSuccess(WjbPageDto<WjbCommentData> data) {

    }

    @Override
    public void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> data) {
        // Only the first item is used, and only the like count and icon are redrawn; an empty list
        // changes nothing.
        if (WjbStringUtils.isNotEmpty(data.getList())) {
            wjbCommentData = data.getList().get(0);
            wjbPraiseNum.setText("" + wjbCommentData.getFavourCount());
            if (wjbCommentData.getHasFavour() == 0) {
                wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
                wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));
            } else {
                wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
                wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
            }
        }
    }

    @Override
    public void getCommentTopicByIdSuccess(WjbCommentData data) {

    }

    @Override
    public void setCommentFavourSuccess() {
        // Posts the shared event to EVENT_COMMENT_PRAISE listeners, then re-fetches the review so
        // queryCommentTopicSuccess redraws the header like state.
        showErrorMsg("操作成功");
        EventBus.getDefault().post(wjbCommentReplyEvent, "EVENT_COMMENT_PRAISE");
        mPresenter.queryCommentTopic(pageParam);
    }

    @Override
    public void createCommentTopicSuccess() {

    }

    @Override
    public void queryCommentReplySuccess(WjbPageDto<WjbCommentReplyData> data) {
        // A DROPDOWN result resets the counters and clears the adapter before the new page is
        // added; PULL_UP results are appended.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbProductCommentDetailAdapter.clear();
        }

        total = (int) data.getTotal();
        // The next page is the returned page plus one. For example, a total of 12 comes back as 10
        // rows on page 1, so curPage becomes 2, and then as 2 rows, which makes the counter 12 and
        // ends paging.
        curPage = (int) data.getCurPage() + 1;
        mCurrentCounter += data.getList().size();

        wjbProductCommentDetailAdapter.addData(data.getList());

        // The count label shows the server total, or 0 when the adapter holds no replies.
        if (WjbStringUtils.isEmpty(wjbProductCommentDetailAdapter.getData())) {
            wjbCommentNumber.setText("（0）");
        } else {
            wjbCommentNumber.setText("（" + total + "）");
        }

        //加载完毕
        luRecyclerView.refreshComplete(wjbProductCommentDetailAdapter.getData().size(), total);
        // When the rows in the adapter equal the server total, the footer shows its no-more state.
        if (wjbProductCommentDetailAdapter.getData().size() == total) {
            luRecyclerView.setNoMore(true);
        }

        luRecyclerViewAdapter.notifyDataSetChanged();

		// Ends the initial loading dialog and any pull refresh started by refreshListener or
		// autoRefresh.
		hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void createCommentReplySuccess() {
		//重置回复id (a failed send keeps the text and the reply target)
		parentReplyId = null;
		parentUserId = null;
		replyUserName = "";
		wjbCommentEdit.setHintText("我也说两句");
		wjbCommentEdit.setText("");
		showErrorMsg("发送成功");
		try {
			// Any exception from hiding the keyboard is ignored so the refresh below still runs.
			hidePhoneInput();
		} catch (Exception ignored) {

		}
		//发送回复后滚动到顶部
		luRecyclerView.scrollToPosition(1);
        smartRefreshLayout.autoRefresh();
    }

}
