package com.privarix.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank cards: adding one (card number with the Luhn check and the bank detected → holder, ID
 * number and phone → SMS check, card saved), the list, and removing a card.
 */
public class WjbBankCardListActivityTest extends AccountTestBase {

    private static final String CARD = "6222021001123456789";       // ICBC, passes the Luhn check
    private static final String ID_CARD = "110105199003071239";

    private static List<JSONObject> cardsOf(String phone) {
        return server.where("bankCards", "userId", userId(phone));
    }

    private static WjbInputCardActivity openInputCard(WjbBankCardListActivity cards) {
        tap(cards.findViewById(R.id.wjb_add_card));
        return launch(started(cards, WjbInputCardActivity.class));
    }

    @Test
    public void emptyOrNonLuhnCardNumbersAreRefused() {
        loginAs("13800013001");
        WjbBankCardListActivity cards = open(WjbBankCardListActivity.class, new Intent());
        WjbInputCardActivity input = openInputCard(cards);
        tap(input.findViewById(R.id.wjb_input_card_botton));
        assertEquals("请输入信用卡卡号", lastToast());
        type(input, R.id.wjb_edit_card_num, "6222021001123456780");
        tap(input.findViewById(R.id.wjb_input_card_botton));
        assertEquals("信用卡号错误，请核对后重新输入", lastToast());
        settle();
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void cardIsAddedThroughTheThreeStepsListedAndRemoved() {
        loginAs("13800013002");
        WjbBankCardListActivity cards = open(WjbBankCardListActivity.class, new Intent());
        settle();
        WjbInputCardActivity input = openInputCard(cards);
        type(input, R.id.wjb_edit_card_num, CARD);
        tap(input.findViewById(R.id.wjb_input_card_botton));
        idleUntil(() -> shadowOf(input).peekNextStartedActivity() != null);

        WjbFourElementsActivity four = launch(started(input, WjbFourElementsActivity.class));
        assertEquals("中国工商银行", text(four, R.id.wjb_edit_card_bank));
        assertEquals(CARD, text(four, R.id.wjb_edit_card_num));
        type(four, R.id.wjb_edit_card_owner, "张三");
        type(four, R.id.wjb_edit_card_id_num, ID_CARD);
        tap(four.findViewById(R.id.wjb_input_card_botton));
        assertEquals("请输入预留手机号", lastToast());                       // phone left empty
        type(four, R.id.wjb_edit_card_phone_num, "13900013002");
        tap(four.findViewById(R.id.wjb_input_card_botton));
        idleUntil(() -> shadowOf(four).peekNextStartedActivity() != null);

        WjbAuthenticationActivity auth = launch(started(four, WjbAuthenticationActivity.class));
        tap(auth.findViewById(R.id.wjb_validate_send));
        idleUntil(() -> "验证码发送成功".equals(lastToast()));
        type(auth, R.id.wjb_ver_code_edit, server.lastSmsCode("13900013002"));
        tap(auth.findViewById(R.id.wjb_next));
        idleUntil(auth::isFinishing);
        JSONObject saved = cardsOf("13800013002").get(0);
        assertEquals(CARD, saved.getString("bankCard"));
        assertEquals("ICBC", saved.getString("bankId"));
        assertEquals("张三", saved.getString("name"));
        started(auth, WjbBankCardListActivity.class);

        WjbBankCardListActivity list = open(WjbBankCardListActivity.class, new Intent());
        RecyclerView cardList = list.findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> count(cardList) == 1);
        View row = row(cardList, 0);
        assertEquals("中国工商银行", text(row, R.id.wjb_bank_name));
        assertEquals("**** **** **** 6789", text(row, R.id.wjb_card_num));

        tap(row.findViewById(R.id.wjb_remove_card));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        idleUntil(() -> count(cardList) == 0);
        assertTrue(cardsOf("13800013002").isEmpty());
    }
}
