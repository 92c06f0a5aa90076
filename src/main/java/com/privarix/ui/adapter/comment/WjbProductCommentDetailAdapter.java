/*
 * Shows a list of product comment replies; each row has an author, a time, a praise toggle, the
 * text and up to two nested replies. onCreateViewHolder inflates the row and sets the starting
 * visibility of the nested block from the view type. onBindData fills every part of the row and
 * attaches the click handlers, while the payload overload only refreshes praise state and
 * nested-block visibility. The type field is returned as every row's view type, and it also
 * decides the text prefix and which id reaches the listener. Server work goes to the
 * PresenterListener, while praise changes are written straight into each row's data object and
 * views.
 */
package com.privarix.ui.adapter.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.comment.WjbCommentReplyData;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.CircleImageView;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.product.WjbCommentChildListActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.WjbUtils;

import java.util.List;

/**
 * Rows are WjbCommentReplyData items held by the base adapter, which also supplies getData() and
 * mInflater.
 */
public class WjbProductCommentDetailAdapter extends BaseRecyclerAdapter<WjbCommentReplyData> {
    /**
     * Used to load avatars, convert dp values and start the login and child-list activities.
     */
    private Context mContext;
    private int type=0;//0 表示0级评论看回复，1表示1级评论看回复
    private PresenterListener mPresenterListener = null;//接口抽象 业务逻辑实现
    public WjbProductCommentDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Click handlers read this field when tapped, not when bound, so a change affects taps on rows
     * that are already on screen.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The praise handlers skip the call when this is null, but the row, avatar, name, content and
     * "look all" handlers call it directly, so it must be set before any of those can be tapped.
     */
    public void setmPresenterListener(PresenterListener mPresenterListener) {
        this.mPresenterListener = mPresenterListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same view type, so RecyclerView keeps one pool of holders and
        // onCreateViewHolder receives this value as viewType.
        return type;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();

    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final WjbCommentReplyData data) {
        // The cast holds because onCreateViewHolder in this class creates only
        // WjbCommentViewHolder instances.
        final WjbCommentViewHolder viewHolder = (WjbCommentViewHolder) holder;

        GlideImageUtils.loadImagePerson(mContext, data.getAvatar(), viewHolder.wjbUserAvater);

        // Customers are shown by nickname or by a shortened account; any other terminal type gets
        // the fixed merchant-reply label instead of a user name.
        if (WjbStringUtils.equals("CUSTOMER", data.getTerminalType())) {
            // Without a nickname the account is cut to chars 7..10; e.g. an 11-digit number keeps
            // its last four digits.
            viewHolder.wjbCommentUserName.setText(WjbStringUtils.isEmpty(data.getNickname()) ? WjbUtils.phoneUserName(data.getAccount()) : data.getNickname());
        } else {
            viewHolder.wjbCommentUserName.setText("商家回复");
        }
        viewHolder.wjbCommentSendTime.setText(WjbTimeFormatUtil.getTimeStringAutoShort2(data.getCreateTime(),true));
        // Concatenating with "" turns the int into text; passing the int alone would pick the
        // setText overload that reads it as a string resource id.
        viewHolder.wjbPraiseNum.setText(data.getFavourCount() + "");
        // Any non-zero flag is treated as praised.
        if (data.getHasFavour() == 0) {
            //未点赞
            viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
            viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));

        } else {
            //已点赞
            viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
            viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
        }
        // A logged-out user is sent to login with no change to the row. Otherwise the listener
        // gets the reply id and the flag as it was before the tap, and the data and views are
        // flipped locally without waiting for a result. Example: count 5, flag 0 → listener gets
        // (id, 0), flag becomes 1, the red icon shows and the text reads "6". A second tap sends
        // (id, 1) and shows "5".
        viewHolder.wjbPraise.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // Without a listener the tap changes nothing, so the shown state never differs
                // from what was reported.
                if (WjbStringUtils.isNotNull(mPresenterListener)) {
                    mPresenterListener.doPresenterMethod(data.getReplyId(), data.getHasFavour());
                    // Writing into data matters, because any rebind of this row, including the
                    // payload refresh, reads these fields back, so the toggle survives scrolling.
                    if (data.getHasFavour() == 0) {
                        //未点赞
                        data.setHasFavour(1);
                        viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
                        viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
                        data.setFavourCount(data.getFavourCount() + 1);
                    } else {
                        //已点赞
                        data.setHasFavour(0);
                        viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
                        viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));
                        data.setFavourCount(data.getFavourCount() - 1);
                    }
                    viewHolder.wjbPraiseNum.setText(data.getFavourCount() + "");
                }


            }
        });
        // At level 1 the text is shown as it is; at level 0 it is prefixed with the name of the
        // author being replied to.
        if (type == 1) {
            viewHolder.wjbCommentContent.setSourceText(data.getContent());
        } else {
            String parentUserName;
            // The parent name follows the same rule as the row author, except that a non-customer
            // parent gets the shorter merchant label.
            if (WjbStringUtils.equals("CUSTOMER", data.getParentTerminalType())) {
                if (WjbStringUtils.isEmpty(data.getParentNickname())) {
                    // Same 11-char account rule as for the row's own name.
                    parentUserName = WjbUtils.phoneUserName(data.getParentAccount());
                } else {
                    parentUserName = data.getParentNickname();
                }
            } else {
                parentUserName = "商家";
            }

            SpannableString stringBuilder = new SpannableString("回复" + parentUserName + "：" + data.getContent());
            // The span starts after the two-character prefix and ends one past the name, so it
            // colours the name and the full-width colon after it. Example: the name "Ann" gives
            // "回复Ann：hi", and the span is [2, 6), covering "Ann：". The span relies on the prefix
            // being two characters and the colon being one.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2C4A9F")), 2, parentUserName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.wjbCommentContent.setSourceText(stringBuilder);

        }

        //判断子评论是否为空
        if (!WjbStringUtils.isNull(data.getChildren()) && !WjbStringUtils.isEmpty(data.getChildren().getList())) {
            viewHolder.wjbChildComment.setVisibility(View.VISIBLE);
            // The second slot shows only when there are two or more nested replies; with one, a
            // second slot left visible by a recycled row is hidden.
            if (data.getChildren().getList().size() > 1) {
                viewHolder.wjbChildSecond.setVisibility(View.VISIBLE);
            } else {
                viewHolder.wjbChildSecond.setVisibility(View.GONE);
            }
            // i counts entries so that only entries 0 and 1 are drawn; later entries are iterated
            // over but not shown.
            int i = 0;
            // The loop variable is final so that each click handler below toggles its own nested
            // reply object.
            for (final WjbCommentReplyData wjbCommentReplyData : data.getChildren().getList()) {
                if (i == 0) {
                    // The first slot applies the top-level rules for author, time, praise and
                    // reply prefix to the first nested reply.
                    GlideImageUtils.loadImagePerson(mContext, wjbCommentReplyData.getAvatar(), viewHolder.childUserAvaterFirst);

                    if (WjbStringUtils.equals("CUSTOMER", wjbCommentReplyData.getTerminalType())) {
                        viewHolder.childCommentUserNameFirst.setText(WjbStringUtils.isEmpty(wjbCommentReplyData.getNickname()) ? WjbUtils.phoneUserName(wjbCommentReplyData.getAccount()) : wjbCommentReplyData.getNickname());
                    } else {
                        viewHolder.childCommentUserNameFirst.setText("商家回复");
                    }
                    viewHolder.childCommentSendTimeFirst.setText(WjbTimeFormatUtil.getTimeStringAutoShort2(wjbCommentReplyData.getCreateTime(),true));
                    viewHolder.childPraiseNumFirst.setText(wjbCommentReplyData.getFavourCount() + "");
                    if (wjbCommentReplyData.getHasFavour() == 0) {
                        //未点赞
                        viewHolder.childPraiseImgFirst.setImageResource(R.mipmap.wjb_praise_gray);
                        viewHolder.childPraiseNumFirst.setTextColor(Color.parseColor("#AAAAAA"));

                    } else {
                        //已点赞
                        viewHolder.childPraiseImgFirst.setImageResource(R.mipmap.wjb_praise_red);
                        viewHolder.childPraiseNumFirst.setTextColor(Color.parseColor("#F45664"));
                    }
                    // This is the same toggle flow as the row's praise button, acting on the
                    // nested reply's data and the first slot's views.
                    viewHolder.childPraiseFirst.setOnClickListener(new OnClickFastListener() {
                        @Override
                        public void onFastClick(View v) {
                            if (!checkLogin()) {
                                Intent intent = new Intent(mContext, WjbLoginActivity.class);
                                mContext.startActivity(intent);
                                return;
                            }
                            if (WjbStringUtils.isNotNull(mPresenterListener)) {
                                mPresenterListener.doPresenterMethod(wjbCommentReplyData.getReplyId(), wjbCommentReplyData.getHasFavour());
                                if (wjbCommentReplyData.getHasFavour() == 0) {
                                    //未点赞
                                    wjbCommentReplyData.setHasFavour(1);
                                    viewHolder.childPraiseImgFirst.setImageResource(R.mipmap.wjb_praise_red);
                                    viewHolder.childPraiseNumFirst.setTextColor(Color.parseColor("#F45664"));
                                    wjbCommentReplyData.setFavourCount(wjbCommentReplyData.getFavourCount() + 1);
                                } else {
                                    //已点赞
                                    wjbCommentReplyData.setHasFavour(0);
                                    viewHolder.childPraiseImgFirst.setImageResource(R.mipmap.wjb_praise_gray);
                                    viewHolder.childPraiseNumFirst.setTextColor(Color.parseColor("#AAAAAA"));
                                    wjbCommentReplyData.setFavourCount(wjbCommentReplyData.getFavourCount() - 1);
                                }
                                viewHolder.childPraiseNumFirst.setText(wjbCommentReplyData.getFavourCount() + "");
                            }
                        }
                    });


                    String childParentUserName;
                    if (WjbStringUtils.equals("CUSTOMER", wjbCommentReplyData.getParentTerminalType())) {
                        if (WjbStringUtils.isEmpty(wjbCommentReplyData.getParentNickname())) {
                            childParentUserName = WjbUtils.phoneUserName(wjbCommentReplyData.getParentAccount());
                        } else {
                            childParentUserName = wjbCommentReplyData.getParentNickname();
                        }
                    } else {
                        childParentUserName = "商家";
                    }

                    SpannableString childStringBuilder = new SpannableString("回复" + childParentUserName + "：" + wjbCommentReplyData.getContent());
                    // This is the same [2, name length + 3) span as the top-level prefix.
                    childStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2C4A9F")), 2, childParentUserName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.childCommentContentFirst.setSourceText(childStringBuilder);
                }
                // The second slot repeats the first slot's logic with the second set of views.
                if (i == 1) {
                    GlideImageUtils.loadImagePerson(mContext, wjbCommentReplyData.getAvatar(), viewHolder.childUserAvaterSecond);

                    if (WjbStringUtils.equals("CUSTOMER", wjbCommentReplyData.getTerminalType())) {
                        viewHolder.childCommentUserNameSecond.setText(WjbStringUtils.isEmpty(wjbCommentReplyData.getNickname()) ? WjbUtils.phoneUserName(wjbCommentReplyData.getAccount()) : wjbCommentReplyData.getNickname());
                    } else {
                        viewHolder.childCommentUserNameSecond.setText("商家回复");
                    }
                    viewHolder.childCommentSendTimeSecond.setText(WjbTimeFormatUtil.getTimeStringAutoShort2(wjbCommentReplyData.getCreateTime(),true));
                    viewHolder.childPraiseNumSecond.setText(wjbCommentReplyData.getFavourCount() + "");
                    if (wjbCommentReplyData.getHasFavour() == 0) {
                        //未点赞
                        viewHolder.childPraiseImgSecond.setImageResource(R.mipmap.wjb_praise_gray);
                        viewHolder.childPraiseNumSecond.setTextColor(Color.parseColor("#AAAAAA"));

                    } else {
                        //已点赞
                        viewHolder.childPraiseImgSecond.setImageResource(R.mipmap.wjb_praise_red);
                        viewHolder.childPraiseNumSecond.setTextColor(Color.parseColor("#F45664"));
                    }
                    viewHolder.childPraiseSecond.setOnClickListener(new OnClickFastListener() {
                        @Override
                        public void onFastClick(View v) {
                            if (!checkLogin()) {
                                Intent intent = new Intent(mContext, WjbLoginActivity.class);
                                mContext.startActivity(intent);
                                return;
                            }
                            if (WjbStringUtils.isNotNull(mPresenterListener)) {
                                mPresenterListener.doPresenterMethod(wjbCommentReplyData.getReplyId(), wjbCommentReplyData.getHasFavour());
                                if (wjbCommentReplyData.getHasFavour() == 0) {
                                    //未点赞
                                    wjbCommentReplyData.setHasFavour(1);
                                    viewHolder.childPraiseImgSecond.setImageResource(R.mipmap.wjb_praise_red);
                                    viewHolder.childPraiseNumSecond.setTextColor(Color.parseColor("#F45664"));
                                    wjbCommentReplyData.setFavourCount(wjbCommentReplyData.getFavourCount() + 1);
                                } else {
                                    //已点赞
                                    wjbCommentReplyData.setHasFavour(0);
                                    viewHolder.childPraiseImgSecond.setImageResource(R.mipmap.wjb_praise_gray);
                                    viewHolder.childPraiseNumSecond.setTextColor(Color.parseColor("#AAAAAA"));
                                    wjbCommentReplyData.setFavourCount(wjbCommentReplyData.getFavourCount() - 1);
                                }
                                viewHolder.childPraiseNumSecond.setText(wjbCommentReplyData.getFavourCount() + "");
                            }
                        }
                    });
                    String childParentUserName;
                    if (WjbStringUtils.equals("CUSTOMER", wjbCommentReplyData.getParentTerminalType())) {
                        if (WjbStringUtils.isEmpty(wjbCommentReplyData.getParentNickname())) {
                            childParentUserName = WjbUtils.phoneUserName(wjbCommentReplyData.getParentAccount());
                        } else {
                            childParentUserName = wjbCommentReplyData.getParentNickname();
                        }
                    } else {
                        childParentUserName = "商家";
                    }

                    SpannableString childStringBuilder = new SpannableString("回复" + childParentUserName + "：" + wjbCommentReplyData.getContent());
                    childStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2C4A9F")), 2, childParentUserName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.childCommentContentSecond.setSourceText(childStringBuilder);

                }
                i++;
            }


        } else {
            // Only hides the block; the views inside keep their old contents.
            viewHolder.wjbChildComment.setVisibility(View.GONE);

        }
        // Tapping the row, the avatar, the name or the content sends the same call. At level 0 it
        // passes the row's parent reply id, at level 1 its own reply id, plus the user id and the
        // name currently shown, which may be the merchant label or a shortened account.
        viewHolder.itemView.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                mPresenterListener.setParentReplyId(type == 0 ? data.getParentReplyId() : data.getReplyId(), data.getUserId(), viewHolder.wjbCommentUserName.getText().toString());

            }
        });
        viewHolder.wjbUserAvater.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                mPresenterListener.setParentReplyId(type == 0 ? data.getParentReplyId() : data.getReplyId(), data.getUserId(), viewHolder.wjbCommentUserName.getText().toString());

            }
        });
        viewHolder.wjbCommentUserName.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                mPresenterListener.setParentReplyId(type == 0 ? data.getParentReplyId() : data.getReplyId(), data.getUserId(), viewHolder.wjbCommentUserName.getText().toString());

            }
        });
        viewHolder.wjbCommentContent.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {

                mPresenterListener.setParentReplyId(type == 0 ? data.getParentReplyId() : data.getReplyId(), data.getUserId(), viewHolder.wjbCommentUserName.getText().toString());

            }
        });
        // Reports the position first, then opens the full nested list with this row's data as an
        // extra. The position is the one captured at bind time, so a row that moved without a
        // rebind reports its old position.
        viewHolder.wjbChildLookAll.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                mPresenterListener.clickPosition(position);
                Intent intent = new Intent(mContext, WjbCommentChildListActivity.class);
                intent.putExtra("wjbCommentReplyData", data);
                mContext.startActivity(intent);
            }
        });


    }

    /**
     * Partial refresh: after the base call it re-reads the row at position and redraws only the
     * praise count, icon and colour for the row and its first two nested replies, plus the
     * visibility of the nested block, the second slot and "look all". Texts, avatars and click
     * handlers are left as they are, and the payloads themselves are not inspected.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        WjbCommentViewHolder viewHolder = (WjbCommentViewHolder) holder;
        // This is the same list whose items onBindData receives, so toggles written by the click
        // handlers show up here.
        WjbCommentReplyData data = getData().get(position);
        viewHolder.wjbPraiseNum.setText(data.getFavourCount() + "");
        if (data.getHasFavour() == 0) {
            //未点赞
            viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
            viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));

        } else {
            //已点赞
            viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
            viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
        }
        //判断子评论是否为空
        if (!WjbStringUtils.isNull(data.getChildren()) && !WjbStringUtils.isEmpty(data.getChildren().getList())) {
            viewHolder.wjbChildComment.setVisibility(View.VISIBLE);
            if (data.getChildren().getList().size() > 1) {
                // "Look all" shows only when there are at least two nested replies; this method is
                // the only place in the adapter that sets its visibility.
                viewHolder.wjbChildLookAll.setVisibility(View.VISIBLE);
                viewHolder.wjbChildSecond.setVisibility(View.VISIBLE);
            } else {
                viewHolder.wjbChildLookAll.setVisibility(View.GONE);
                viewHolder.wjbChildSecond.setVisibility(View.GONE);

            }
            int i = 0;
            for (final WjbCommentReplyData wjbCommentReplyData : data.getChildren().getList()) {
                if (i == 0) {
                    viewHolder.childPraiseNumFirst.setText(wjbCommentReplyData.getFavourCount() + "");
                    if (wjbCommentReplyData.getHasFavour() == 0) {
                        //未点赞
                        viewHolder.childPraiseImgFirst.setImageResource(R.mipmap.wjb_praise_gray);
                        viewHolder.childPraiseNumFirst.setTextColor(Color.parseColor("#AAAAAA"));

                    } else {
                        //已点赞
                        viewHolder.childPraiseImgFirst.setImageResource(R.mipmap.wjb_praise_red);
                        viewHolder.childPraiseNumFirst.setTextColor(Color.parseColor("#F45664"));
                    }

                }
                if (i == 1) {
                    viewHolder.childPraiseNumSecond.setText(wjbCommentReplyData.getFavourCount() + "");
                    if (wjbCommentReplyData.getHasFavour() == 0) {
                        //未点赞
                        viewHolder.childPraiseImgSecond.setImageResource(R.mipmap.wjb_praise_gray);
                        viewHolder.childPraiseNumSecond.setTextColor(Color.parseColor("#AAAAAA"));

                    } else {
                        //已点赞
                        viewHolder.childPraiseImgSecond.setImageResource(R.mipmap.wjb_praise_red);
                        viewHolder.childPraiseNumSecond.setTextColor(Color.parseColor("#F45664"));
                    }
                }
                i++;
            }


        } else {
            viewHolder.wjbChildComment.setVisibility(View.GONE);

        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching so that RecyclerView can attach it, while parent still
        // supplies the layout params.
        View view = mInflater.inflate(R.layout.wjb_comment_detail_list_item, parent, false);
        WjbCommentViewHolder holder = new WjbCommentViewHolder(view);

        // Type 0 starts with the nested block hidden and other types with it shown; onBindData
        // sets it again from the data, so this is only the starting state. Both branches apply the
        // same 20 dp values as the first two margins.
        if (viewType == 0) {
            holder.wjbChildComment.setVisibility(View.GONE);
            WjbUtils.setViewMargin(view, DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20), 0, 0);
        } else {
            holder.wjbChildComment.setVisibility(View.VISIBLE);
            WjbUtils.setViewMargin(view, DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20), 0, 0);
        }

        return holder;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class WjbCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_user_avatar)
        CircleImageView wjbUserAvater;

        @BindView(R.id.wjb_comment_user_name)
        TextView wjbCommentUserName;

        @BindView(R.id.wjb_comment_send_time)
        TextView wjbCommentSendTime;

        @BindView(R.id.wjb_praise)
        LinearLayout wjbPraise;

        @BindView(R.id.wjb_praise_img)
        ImageView wjbPraiseImg;

        @BindView(R.id.wjb_praise_num)
        TextView wjbPraiseNum;

        @BindView(R.id.wjb_comment_content)
        FixTextView wjbCommentContent;

        @BindView(R.id.wjb_child_comment)
        RelativeLayout wjbChildComment;

        @BindView(R.id.wjb_child_first)
        LinearLayout wjbChildFirst;

        @BindView(R.id.child_user_avatar_first)
        CircleImageView childUserAvaterFirst;

        @BindView(R.id.child_comment_user_name_first)
        TextView childCommentUserNameFirst;

        @BindView(R.id.child_comment_send_time_first)
        TextView childCommentSendTimeFirst;

        @BindView(R.id.child_praise_first)
        LinearLayout childPraiseFirst;

        @BindView(R.id.child_praise_img_first)
        ImageView childPraiseImgFirst;

        @BindView(R.id.child_praise_num_first)
        TextView childPraiseNumFirst;

        @BindView(R.id.child_comment_content_first)
        FixTextView childCommentContentFirst;

        @BindView(R.id.wjb_child_second)
        LinearLayout wjbChildSecond;

        @BindView(R.id.child_user_avatar_second)
        CircleImageView childUserAvaterSecond;

        @BindView(R.id.child_comment_user_name_second)
        TextView childCommentUserNameSecond;

        @BindView(R.id.child_comment_send_time_second)
        TextView childCommentSendTimeSecond;

        @BindView(R.id.child_praise_second)
        LinearLayout childPraiseSecond;

        @BindView(R.id.child_praise_img_second)
        ImageView childPraiseImgSecond;

        @BindView(R.id.child_praise_num_second)
        TextView childPraiseNumSecond;

        @BindView(R.id.child_comment_content_second)
        FixTextView childCommentContentSecond;

        @BindView(R.id.wjb_child_look_all)
        TextView wjbChildLookAll;

        public WjbCommentViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the generated _ViewBinding class for this holder and fills the
            // annotated fields; the returned unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PresenterListener {
        /**
         * id is the reply id; type is the praise flag before the tap, where 0 means it was not
         * praised.
         */
        void doPresenterMethod(String id, int type);

        /**
         * Receives the position bound to the row whose "look all" was tapped, before the child
         * list opens.
         */
        void clickPosition(int position);

        /**
         * @param id         从哪里点击回复
         * @param userId
         * @param parentUser 回复谁
         */
        void setParentReplyId(String id, String userId, String parentUser);
    }
}
