/*
 * Shows product comments in a RecyclerView. Each row has a five-star rating, avatar, name, date,
 * spec, like count and picture grid. onCreateViewHolder inflates a row and sets date and
 * bottom-bar visibility from the adapter-wide type. onBindData fills the row from one
 * WjbCommentData and installs its click listeners, and the payload overload of onBindViewHolder
 * re-applies only the like state from the data list. A like tap changes the item in place and
 * reports it through PresenterListener, while detail taps open the detail screen and report the
 * position. Every tap first checks for a stored token and opens the login screen when there is
 * none.
 */
package com.privarix.ui.adapter.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.CircleImageView;
import com.privarix.library.widget.wjb_ninegridview.GlideImageLoader;
import com.privarix.library.widget.wjb_ninegridview.NineGridView;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_photoview.NineImageData;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.product.WjbCommentDetailActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品评论列表 适配器
 */

public class WjbProductCommentListAdapter extends BaseRecyclerAdapter<WjbCommentData> {
    /**
     * One view type shared by all rows: 0 hides the date and bottom operation bar, and any other
     * value shows them. Visibility is decided only when a holder is created, so set this before
     * rows are built.
     */
    private int type = 0;
    /**
     * Optional receiver of like and item-click events. While it is null a like tap does nothing at
     * all, not even the local toggle.
     */
    private PresenterListener mPresenterListener = null;
    /**
     * Used to start activities and to read the stored token in checkLogin.
     */
    private Context mContext;

    public void setType(int type) {
        this.type = type;
    }

    public WjbProductCommentListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setmPresenterListener(PresenterListener presenterListener) {
        mPresenterListener = presenterListener;
    }

    /**
     * Every position returns the same value, so all rows share one view type, and RecyclerView
     * hands this value to onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Runs for every bind and replaces each listener, so the listeners capture this bind's data
     * object and position.
     */
    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final WjbCommentData data) {
        final WjbCommentViewHolder viewHolder = (WjbCommentViewHolder) holder;
        // A star value of 1 to 5 fills that many stars from the left, and any other value (0,
        // negative, above 5) leaves all five hollow. For example, 3 gives stars 1 to 3 solid and 4
        // to 5 hollow. Each branch sets all five images because a reused holder still shows the
        // previous row's stars.
        if (data.getStar() == 5) {
            //5星
            viewHolder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_solid);
        } else if (data.getStar() == 4) {
            //4星
            viewHolder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        } else if (data.getStar() == 3) {
            //3星
            viewHolder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        } else if (data.getStar() == 2) {
            //2星
            viewHolder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        } else if (data.getStar() == 1) {
            //1星
            viewHolder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            viewHolder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        } else {
            //0星
            viewHolder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
            viewHolder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        }

        GlideImageUtils.loadImagePerson(mContext, data.getAvatar(), viewHolder.wjbUserAvater);
        // With no nickname, the label is built from characters 7 to 10 of the account, which is 4
        // characters. An account shorter than 11 characters, or a null account, adds no suffix.
        viewHolder.wjbCommentUserName.setText(WjbStringUtils.isEmpty(data.getNickname()) ? WjbUtils.phoneUserName(data.getAccount()) : data.getNickname());
        viewHolder.wjbCommentDate.setText(WjbTimeFormatUtil.getTimeStringAutoShort2(data.getCreateTime(), true));
        // 喜欢数量
        viewHolder.wjbPraiseNum.setText("" + data.getFavourCount());
        // 商品规格
        viewHolder.wjbGoodsSpec.setText(data.getSpecName());
        // 是否喜欢
        if (data.getHasFavour() == 0) {
            viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
            viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));
        } else {
            viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
            viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
        }

        // 点赞
        viewHolder.wjbPraise.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // 判断登陆
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                if (WjbStringUtils.isNotNull(mPresenterListener)) {
                    // 点赞
                    mPresenterListener.doPresenterMethod(data.getTopicId(), data.getHasFavour());
                    // Updates the data object itself, not just the views, so a later full or
                    // payload bind shows the new state. For example, a count of 12 becomes 13 on
                    // like and returns to 12 on unlike.
                    if (data.getHasFavour() == 0) {
                        data.setHasFavour(1);
                        viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
                        viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
                        data.setFavourCount(data.getFavourCount() + 1);

                    } else {
                        data.setHasFavour(0);
                        viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
                        viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));
                        data.setFavourCount(data.getFavourCount() - 1);

                    }
                    viewHolder.wjbPraiseNum.setText("" + data.getFavourCount());
                }
            }
        });

        // 评论内容
        viewHolder.wjbCommentContent.setSourceText(data.getContent());

        // 图片
        final List<NineImageData> list = new ArrayList<NineImageData>();
        if (WjbStringUtils.isNotEmpty(data.getPictureUrls())) {
            // Each ';'-separated part becomes one image: "a;b" gives two. Java's split drops
            // trailing empty parts, so "a;b;" also gives two, but "a;;b" yields an empty middle
            // entry.
            List<String> images = Arrays.asList(data.getPictureUrls().split(";"));
            for (String url : images) {
                NineImageData nineImageData = new NineImageData();
                nineImageData.setHostPath(url);
                list.add(nineImageData);
            }
        }

        // Called on every bind, with an empty list when the item has no pictures.
        viewHolder.wjbNine.setDataList(list);

        // 评论跳转
        viewHolder.wjbComment.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // 判断登陆
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                // The whole item is passed under the key "wjbCommentData". This overload of
                // putExtra needs WjbCommentData to be Serializable or Parcelable.
                Intent intent = new Intent(mContext, WjbCommentDetailActivity.class);
                intent.putExtra("wjbCommentData", data);
                mContext.startActivity(intent);

                // Reports the position captured at this bind, after the detail screen has been
                // started.
                if (WjbStringUtils.isNotNull(mPresenterListener)) {
                    mPresenterListener.clickPosition(position);
                }
            }
        });

        // 评论跳转
        viewHolder.wjbCommentContent.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(mContext, WjbCommentDetailActivity.class);
                intent.putExtra("wjbCommentData", data);
                mContext.startActivity(intent);

                if (WjbStringUtils.isNotNull(mPresenterListener)) {
                    mPresenterListener.clickPosition(position);
                }
            }
        });

        // 整个条目跳转
        viewHolder.itemView.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // 判断登陆
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(mContext, WjbCommentDetailActivity.class);
                intent.putExtra("wjbCommentData", data);
                mContext.startActivity(intent);
                if (WjbStringUtils.isNotNull(mPresenterListener)) {
                    mPresenterListener.clickPosition(position);
                }
            }
        });

    }

    /**
     * 刷新界面
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        WjbCommentViewHolder viewHolder = (WjbCommentViewHolder) holder;
        WjbCommentData data = (WjbCommentData) getData().get(position);

        // 喜欢数量
        viewHolder.wjbPraiseNum.setText("" + data.getFavourCount());
        // 是否喜欢
        if (data.getHasFavour() == 0) {
            viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_gray);
            viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#AAAAAA"));
        } else {
            viewHolder.wjbPraiseImg.setImageResource(R.mipmap.wjb_praise_red);
            viewHolder.wjbPraiseNum.setTextColor(Color.parseColor("#F45664"));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        final View view = mInflater.inflate(R.layout.wjb_comment_list_item, parent, false);
        WjbCommentViewHolder commentViewHolder = new WjbCommentViewHolder(view);

        // Pictures are shown read-only and loaded through Glide. Both settings are applied once
        // per holder, not on every bind.
        commentViewHolder.wjbNine.setIsEditMode(false);
        commentViewHolder.wjbNine.setImageLoader(new GlideImageLoader());

        // 类型为0时隐藏日期和底部操作栏
        if (type == 0) {
            commentViewHolder.wjbCommentDate.setVisibility(View.GONE);
            commentViewHolder.wjbBottomOperate.setVisibility(View.GONE);
        } else {
            commentViewHolder.wjbCommentDate.setVisibility(View.VISIBLE);
            commentViewHolder.wjbBottomOperate.setVisibility(View.VISIBLE);
        }

        return commentViewHolder;
    }

    /**
     * ButterKnife.bind fills these fields from the row, using the binding class that writes them
     * directly. The fields are therefore not private.
     */
    public class WjbCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_comment_start_1)
        ImageView wjbCommentStart1;
        @BindView(R.id.wjb_comment_start_2)
        ImageView wjbCommentStart2;
        @BindView(R.id.wjb_comment_start_3)
        ImageView wjbCommentStart3;
        @BindView(R.id.wjb_comment_start_4)
        ImageView wjbCommentStart4;
        @BindView(R.id.wjb_comment_start_5)
        ImageView wjbCommentStart5;
        @BindView(R.id.wjb_user_avatar)
        CircleImageView wjbUserAvater;
        @BindView(R.id.wjb_comment_user_name)
        TextView wjbCommentUserName;
        @BindView(R.id.wjb_comment_list_content)
        FixTextView wjbCommentContent;
        @BindView(R.id.wjb_nine)
        NineGridView wjbNine;
        @BindView(R.id.wjb_comment_date)
        TextView wjbCommentDate;
        @BindView(R.id.wjb_bottom_operate)
        LinearLayout wjbBottomOperate;
        @BindView(R.id.wjb_goods_spec)
        TextView wjbGoodsSpec;
        @BindView(R.id.wjb_praise)
        LinearLayout wjbPraise;
        @BindView(R.id.wjb_praise_img)
        ImageView wjbPraiseImg;
        @BindView(R.id.wjb_praise_num)
        TextView wjbPraiseNum;
        @BindView(R.id.wjb_comment)
        LinearLayout wjbComment;


        public WjbCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen hosting the list, which receives the like requests and detail-item
     * taps raised by this adapter.
     */
    public interface PresenterListener {
        // 执行特定方法
        void doPresenterMethod(String wjb_commentId, int wjb_hasFavour);

        // 点击条目
        void clickPosition(int position);
    }


    /**
     * 是否登陆
     */
    @Override
    public boolean checkLogin() {
        String wjbToken = SharedPrefUtil.getValue(mContext, "TOKEN_DATA", null);
        if (WjbStringUtils.isEmpty(wjbToken)) {
            return false;
        }
        return true;
    }
}
