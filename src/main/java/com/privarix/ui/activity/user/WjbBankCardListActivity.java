package com.privarix.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbBankCardListContract;
import com.privarix.frame.model.user.WjbBankCardListModel;
import com.privarix.frame.presenter.user.WjbBankCardListPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的银行卡：列出用户的银行卡，可解除绑定；“添加银行卡”进入 WjbInputCardActivity。
 * 列表在 onResume 中加载，所以添加流程结束回到这里时会刷新。
 */
public class WjbBankCardListActivity extends BaseMvpActivity<WjbBankCardListPresenter, WjbBankCardListModel>
        implements WjbBankCardListContract.View {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_recycler_view)
    RecyclerView wjbRecyclerView;

    private WjbBankCardAdapter wjbBankCardAdapter;

    @Override
    protected int initLayout() {
        return R.layout.wjb_bank_card_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("我的银行卡");
        wjbRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        wjbBankCardAdapter = new WjbBankCardAdapter(getActivity());
        wjbRecyclerView.setAdapter(wjbBankCardAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showDialogLoading(R.string.loading);
        mPresenter.getBankCardList();
    }

    @OnClick({R.id.wjb_back, R.id.wjb_add_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back:
                finish();
                break;
            case R.id.wjb_add_card:
                Intent intent = new Intent(getActivity(), WjbInputCardActivity.class);
                // Further cards keep the holder of the cards already added.
                if (WjbStringUtils.isNotEmpty(wjbBankCardAdapter.getData())) {
                    intent.putExtra("name", wjbBankCardAdapter.getData().get(0).getName());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * The server groups the cards under string keys; all groups are shown in one list.
     */
    @Override
    public void getBankCardList(Map<String, List<WjbBankCardData>> bankCardList) {
        hideDialogLoading();
        List<WjbBankCardData> cards = new ArrayList<>();
        if (WjbStringUtils.isNotNull(bankCardList)) {
            for (List<WjbBankCardData> group : bankCardList.values()) {
                if (WjbStringUtils.isNotNull(group)) {
                    cards.addAll(group);
                }
            }
        }
        wjbBankCardAdapter.setData(cards);
        if (cards.isEmpty()) {
            showDefaultNoData("暂无银行卡");
        } else {
            showDataView();
        }
    }

    @Override
    public void removeCardSuccess() {
        ToastUtils.showShortToast(getActivity(), "银行卡已解除绑定");
        mPresenter.getBankCardList();
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), msg);
    }

    /**
     * Asks before removing a card.
     */
    private void confirmRemove(final WjbBankCardData card) {
        AlertDialog.newInstance(getActivity(), 2)
                .setTitleText("提示")
                .setContentText("确定解除绑定这张银行卡吗？", Gravity.CENTER, 0)
                .setButtonPositiveText("确定")
                .setButtonNegativeText("取消")
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                    @Override
                    public void onPositiveButton(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        showDialogLoading(R.string.committing);
                        mPresenter.removeBankCard(card);
                    }

                    @Override
                    public void onNegativeButton(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * One row per card: bank, masked number, holder and a remove button.
     */
    class WjbBankCardAdapter extends BaseRecyclerAdapter<WjbBankCardData> {

        WjbBankCardAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new WjbBankCardHolder(mInflater.inflate(R.layout.wjb_bank_card_list_item, viewGroup, false));
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, final WjbBankCardData item) {
            WjbBankCardHolder holder = (WjbBankCardHolder) viewHolder;
            holder.wjbBankName.setText(item.getBankName());
            holder.wjbCardHolder.setText(item.getName());
            // Only the last four digits are shown.
            String cardNum = item.getBankCard();
            if (WjbStringUtils.isNotEmpty(cardNum) && cardNum.length() > 4) {
                cardNum = "**** **** **** " + cardNum.substring(cardNum.length() - 4);
            }
            holder.wjbCardNum.setText(cardNum);
            holder.wjbRemoveCard.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    confirmRemove(item);
                }
            });
        }
    }

    static class WjbBankCardHolder extends RecyclerView.ViewHolder {
        TextView wjbBankName;
        TextView wjbCardNum;
        TextView wjbCardHolder;
        TextView wjbRemoveCard;

        WjbBankCardHolder(View view) {
            super(view);
            wjbBankName = (TextView) view.findViewById(R.id.wjb_bank_name);
            wjbCardNum = (TextView) view.findViewById(R.id.wjb_card_num);
            wjbCardHolder = (TextView) view.findViewById(R.id.wjb_card_holder);
            wjbRemoveCard = (TextView) view.findViewById(R.id.wjb_remove_card);
        }
    }
}
