package com.privarix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.entity.product.ChoosePayTypeData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.adapter.product.ChoosePeriodDetailListAdapter;
import com.privarix.ui.adapter.product.ChoosePeriodPayTypeListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择支付方式与分期期数
 * Bottom sheet for choosing the payment type (WeChat, ICBC or ABC instalments) and the number of
 * instalments. The choice goes back through OperationListener.createOrder(period, payType); period
 * 1 means no instalments. The dialog can be shown again: each show starts from the last confirmed
 * choice (or the default pay type of the period data).
 */
public class ChoosePeriodDialog extends Dialog {

    /**
     * Periods offered; row 0 (period 1) is the "不分期" row.
     */
    private static final List<Integer> PERIODS = Arrays.asList(1, 3, 6, 12, 24);
    /**
     * Pay type of each cell of the pay-type grid, and its image, in the same order.
     */
    private static final String[] PAY_TYPES = {WjbConstants.WX_QUICK, WjbConstants.ICBC_INTEREST, WjbConstants.ABC_INTEREST};
    private static final int[] PAY_TYPE_IMAGES = {R.drawable.choose_period_pay_wx, R.drawable.choose_period_pay_icbc, R.drawable.choose_period_pay_abc};

    private Context mContext;
    private WjbCheckPeriodData mWjbCheckPeriodData;
    /**
     * "shopCar" (the choice creates the order) or "confirmOrder" (the choice only updates the order).
     */
    private String mFrom;
    private String abcSwitch;
    private ArrayList<WjbShopCarData> selectList;
    private String selectPayType;
    private int selectPeriod;
    private OperationListener mOperationListener;

    /**
     * The choice being made while the dialog is shown.
     */
    private String payType;
    private int period;

    private TextView wjbPayPrice;
    private TextView wjbGoodsCount;
    private GridView wjbPayTypeList;
    private GridView wjbPeriodList;
    private TextView wjbConfirm;
    private TextView wjbClose;
    private ChoosePeriodPayTypeListAdapter payTypeAdapter;
    private ChoosePeriodDetailListAdapter periodAdapter;

    public ChoosePeriodDialog(Context context, int themeResId, WjbCheckPeriodData wjbCheckPeriodData, String from) {
        super(context, themeResId);
        mContext = context;
        mWjbCheckPeriodData = wjbCheckPeriodData;
        mFrom = from;
    }

    public void setmOperationListener(OperationListener operationListener) {
        this.mOperationListener = operationListener;
    }

    /**
     * "Y" makes the ABC instalments usable.
     */
    public void setAbcSwitch(String abcSwitch) {
        this.abcSwitch = abcSwitch;
    }

    public void setSelectList(ArrayList<WjbShopCarData> selectList) {
        this.selectList = selectList;
    }

    public void setSelectPayType(String selectPayType) {
        this.selectPayType = selectPayType;
    }

    public void setSelectPeriod(int selectPeriod) {
        this.selectPeriod = selectPeriod;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_period);
        initDialog();
        wjbPayPrice = findViewById(R.id.choose_period_price);
        wjbGoodsCount = findViewById(R.id.choose_period_count);
        wjbPayTypeList = findViewById(R.id.choose_period_pay_type_list);
        wjbPeriodList = findViewById(R.id.choose_period_detail_list);
        wjbConfirm = findViewById(R.id.choose_period_confirm);
        wjbClose = findViewById(R.id.choose_period_close);

        payTypeAdapter = new ChoosePeriodPayTypeListAdapter(mContext);
        wjbPayTypeList.setAdapter(payTypeAdapter);
        periodAdapter = new ChoosePeriodDetailListAdapter(mContext);
        wjbPeriodList.setAdapter(periodAdapter);
        wjbConfirm.setText(WjbStringUtils.equals(mFrom, "shopCar") ? "去下单" : "确定");

        // Cells the adapters disable (pay type not usable, period not allowed) get no clicks.
        wjbPayTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(PAY_TYPES[position], period);
            }
        });
        wjbPeriodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                period = PERIODS.get(position);
                periodAdapter.setSelection(position);
                periodAdapter.notifyDataSetChanged();
            }
        });
        wjbConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType = payType;
                selectPeriod = period;
                dismiss();
                mOperationListener.createOrder(period, payType);
            }
        });
        wjbClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initDialog() {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Runs on every show, so the price, the ABC switch and the last confirmed choice set since the
     * previous show are picked up.
     */
    @Override
    protected void onStart() {
        super.onStart();
        double payPrice = mWjbCheckPeriodData.getPayPrice();
        wjbPayPrice.setText("¥" + CommUtils.decimalFormat(String.valueOf(payPrice)));
        if (WjbStringUtils.isNotEmpty(selectList)) {
            int count = 0;
            for (WjbShopCarData data : selectList) {
                count = count + data.getGoodsCount();
            }
            wjbGoodsCount.setText("共" + count + "件商品");
            wjbGoodsCount.setVisibility(View.VISIBLE);
        } else {
            wjbGoodsCount.setVisibility(View.GONE);
        }

        Integer icbcMaxPeriod = mWjbCheckPeriodData.getICBC_INTEREST();
        Integer abcMaxPeriod = mWjbCheckPeriodData.getABC_INTEREST();
        periodAdapter.setIcbcMaxPeriod(icbcMaxPeriod != null ? icbcMaxPeriod : -1);
        periodAdapter.setAbcMaxPeriod(abcMaxPeriod != null ? abcMaxPeriod : -1);
        periodAdapter.setPayPrice(payPrice);
        periodAdapter.setData(PERIODS);

        List<ChoosePayTypeData> payTypes = new ArrayList<>();
        for (int i = 0; i < PAY_TYPES.length; i++) {
            ChoosePayTypeData data = new ChoosePayTypeData();
            // a pay type that can't be used shows greyed out (its bank is named under the grid)
            data.setImg(canUse(PAY_TYPES[i]) ? PAY_TYPE_IMAGES[i] : R.drawable.choose_period_pay_off);
            data.setCanUse(canUse(PAY_TYPES[i]));
            payTypes.add(data);
        }
        payTypeAdapter.setData(payTypes);

        // A quick type is the "不分期" row of its bank.
        String type = WjbStringUtils.isNotEmpty(selectPayType) ? selectPayType : mWjbCheckPeriodData.getDefault_pay_type();
        if (WjbStringUtils.equals(type, WjbConstants.ICBC_QUICK)) {
            type = WjbConstants.ICBC_INTEREST;
        } else if (WjbStringUtils.equals(type, WjbConstants.ABC_QUICK)) {
            type = WjbConstants.ABC_INTEREST;
        }
        if (!Arrays.asList(PAY_TYPES).contains(type) || !canUse(type)) {
            type = WjbConstants.WX_QUICK;
        }
        choose(type, selectPeriod > 0 ? selectPeriod : 1);
    }

    /**
     * WeChat can always be used; ICBC when the period data gives it a maximum period; ABC when the
     * switch is "Y".
     */
    private boolean canUse(String type) {
        if (WjbStringUtils.equals(type, WjbConstants.ICBC_INTEREST)) {
            Integer icbcMaxPeriod = mWjbCheckPeriodData.getICBC_INTEREST();
            return icbcMaxPeriod != null && icbcMaxPeriod >= 1;
        } else if (WjbStringUtils.equals(type, WjbConstants.ABC_INTEREST)) {
            return WjbStringUtils.equals(abcSwitch, "Y");
        }
        return true;
    }

    /**
     * Selects a pay type and keeps the wanted period when that type allows it, else falls back to
     * "不分期".
     */
    private void choose(String type, int wantedPeriod) {
        payType = type;
        for (int i = 0; i < PAY_TYPES.length; i++) {
            payTypeAdapter.getItem(i).setSelect(WjbStringUtils.equals(PAY_TYPES[i], type));
        }
        payTypeAdapter.notifyDataSetChanged();
        periodAdapter.setPayType(type);
        int row = PERIODS.indexOf(wantedPeriod);
        if (row < 0 || !periodAdapter.isEnabled(row)) {
            row = 0;
        }
        period = PERIODS.get(row);
        periodAdapter.setSelection(row);
        periodAdapter.notifyDataSetChanged();
    }

    public interface OperationListener {
        void createOrder(int period, String payType);
    }
}
