package com.privarix.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.dialog.ChoosePeriodDialog;
import com.privarix.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart's jobs, run on each of its four forms (the two cart tabs and the two stand-alone cart
 * screens; a subclass per form opens it): the list by shop, ticking lines, shops and all with the
 * total, changing a quantity, deleting the selection, the refused empty selection, and settling
 * (instalments, the ABC-merchant check) into the order confirmation.
 */
public abstract class CartScreenTests extends OrderTestBase {

    /** Opens the cart form for the logged-in user and returns the root of its views. */
    protected abstract View openCart();

    /** The activity that starts the cart's next screens. */
    protected abstract Activity host();

    private View cart;

    private View cartLoaded() {
        cart = openCart();
        idleUntil(() -> count(cart.findViewById(R.id.rv_goods)) > 0 || shown(cart.findViewById(R.id.ll_empty)));
        return cart;
    }

    private View list() {
        return cart.findViewById(R.id.rv_goods);
    }

    /** The goods rows of the shop row at position. */
    private ViewGroup goods(int shop) {
        return row(list(), shop).findViewById(R.id.shop_cart_goods_layout);
    }

    private String total() {
        return text(cart, R.id.tv_all_money);
    }

    @Test
    public void selectAllOnACartThatDidNotLoadDoesNothing() {
        addToCart(loginAs("13700000008"), "SP0011", 1);
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "TOKEN_DATA", "expired");
        cart = openCart();
        settle();
        tap(cart.findViewById(R.id.cb_all));
        assertEquals(0, count(list()));
    }

    @Test
    public void listsByShopAndTotalsTheTickedLines() {
        String token = loginAs("13700000001");
        addToCart(token, "SP0011", 1);   // 数码优选 B1, 2999
        addToCart(token, "SP0061", 2);   // 鲜果时光 B4, 59.9
        cartLoaded();

        assertEquals(2, count(list()));
        assertEquals("红富士苹果 5kg 5kg 中果", text(goods(0).getChildAt(0), R.id.shop_cart_goods_name));
        assertEquals("2", text(goods(0).getChildAt(0), R.id.shop_cart_goods_count));
        assertEquals("智能手机 X1 8G+128G 曜石黑", text(goods(1).getChildAt(0), R.id.shop_cart_goods_name));
        assertEquals("共3件商品", text(cart, R.id.tv_num));
        assertEquals("¥0.00", total());

        goods(0).getChildAt(0).findViewById(R.id.shop_cart_goods_check).performClick();
        settle();
        assertEquals("¥119.80", total());
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_all)).isChecked());

        row(list(), 1).findViewById(R.id.shop_cart_shop_check).performClick();
        settle();
        assertEquals("¥3118.80", total());
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_all)).isChecked());

        cart.findViewById(R.id.cb_all).performClick();   // untick all
        settle();
        assertEquals("¥0.00", total());
    }

    @Test
    public void anEmptyCartRecommendsGoodsThatGoIntoIt() {
        String phone = "13700000007";
        loginAs(phone);
        cartLoaded();
        assertTrue(shown(cart.findViewById(R.id.ll_empty)));
        assertEquals("共0件商品", text(cart, R.id.tv_num));
        View liked = cart.findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> shown(cart.findViewById(R.id.wjb_cart_like)) && count(liked) > 1);
        // the first page (10) of the goods the shops push, and the loading footer
        assertEquals(Math.min(10, server.where("goods", "strongPush", true).size()) + 1, count(liked));

        String name = text(row(liked, 0), R.id.goods_name);
        row(liked, 0).findViewById(R.id.add_to_shop_cart).performClick();
        idleUntil(() -> records("cartItems", "customerId", userId(phone)).size() == 1);
        idleUntil(() -> count(list()) == 1);
        assertTrue(text(goods(0).getChildAt(0), R.id.shop_cart_goods_name).startsWith(name));
        assertEquals("共1件商品", text(cart, R.id.tv_num));
    }

    @Test
    public void changingAQuantitySavesIt() {
        String token = loginAs("13700000002");
        addToCart(token, "SP0021", 1);
        cartLoaded();
        String user = userId("13700000002");

        goods(0).getChildAt(0).findViewById(R.id.shop_cart_goods_add).performClick();
        idleUntil(() -> records("cartItems", "customerId", user).get(0).getIntValue("goodsCount") == 2);
        assertEquals("2", text(goods(0).getChildAt(0), R.id.shop_cart_goods_count));

        goods(0).getChildAt(0).findViewById(R.id.shop_cart_goods_minus).performClick();
        idleUntil(() -> records("cartItems", "customerId", user).get(0).getIntValue("goodsCount") == 1);
        assertEquals("1", text(goods(0).getChildAt(0), R.id.shop_cart_goods_count));
    }

    @Test
    public void deletesTheTickedLinesAfterConfirming() {
        String token = loginAs("13700000003");
        addToCart(token, "SP0011", 1);
        addToCart(token, "SP0071", 1);
        cartLoaded();
        String user = userId("13700000003");

        tap(cart.findViewById(R.id.tv_edit));
        assertEquals("完成", text(cart, R.id.tv_edit));
        assertTrue(shown(cart.findViewById(R.id.tv_delete)));
        goods(0).getChildAt(0).findViewById(R.id.shop_cart_goods_check).performClick();   // the oranges
        settle();
        tap(cart.findViewById(R.id.tv_delete));
        Dialog confirm = dialog();
        confirm.findViewById(R.id.btn_positive).performClick();
        idleUntil(() -> records("cartItems", "customerId", user).size() == 1);
        assertEquals("SP0011", records("cartItems", "customerId", user).get(0).getString("goodsId"));
        idleUntil(() -> count(list()) == 1);
        assertEquals("编辑", text(cart, R.id.tv_edit));
        assertEquals("共1件商品", text(cart, R.id.tv_num));
    }

    @Test
    public void settlingNothingIsRefused() {
        String token = loginAs("13700000004");
        addToCart(token, "SP0011", 1);
        cartLoaded();

        tap(cart.findViewById(R.id.tv_pay));
        assertEquals("请选择商品", lastToast());
        assertNull(shadowOf(host()).getNextStartedActivity());
        assertTrue(records("preOrderLines", "userId", userId("13700000004")).isEmpty());
    }

    @Test
    public void settlingChoosesInstalmentsAndOpensTheOrderConfirmation() {
        String token = loginAs("13700000005");
        addToCart(token, "SP0011", 1);   // B1 and B4 both take the ABC instalments
        addToCart(token, "SP0061", 2);
        cartLoaded();
        cart.findViewById(R.id.cb_all).performClick();
        settle();

        tap(cart.findViewById(R.id.tv_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoosePeriodDialog);
        Dialog periods = dialog();
        assertEquals("¥3118.80", text(periods.getWindow().getDecorView(), R.id.choose_period_price));
        assertEquals("共3件商品", text(periods.getWindow().getDecorView(), R.id.choose_period_count));
        assertEquals("去下单", text(periods.getWindow().getDecorView(), R.id.choose_period_confirm));
        pickCell(periods.findViewById(R.id.choose_period_pay_type_list), 2);   // ABC
        pickCell(periods.findViewById(R.id.choose_period_detail_list), 2);     // 6 periods
        periods.findViewById(R.id.choose_period_confirm).performClick();
        idleUntil(() -> shadowOf(host()).peekNextStartedActivity() != null);

        Intent confirm = started(host(), WjbConfirmGroupOrderActivity.class);
        List<WjbShopCarData> selected = (List<WjbShopCarData>) confirm.getSerializableExtra("selectList");
        assertEquals(2, selected.size());
        assertEquals("ABC_INTEREST", selected.get(0).getPayType());
        assertEquals("6", selected.get(0).getPeriod());
        WjbCheckPeriodData period = (WjbCheckPeriodData) confirm.getSerializableExtra("mWjbCheckPeriodData");
        assertEquals(3118.8, period.getPayPrice(), 0.001);
        assertNotNull(confirm.getSerializableExtra("wjbCreateOrderData"));
        List<JSONObject> kept = records("preOrderLines", "userId", userId("13700000005"));
        assertEquals(2, kept.size());
    }
}
