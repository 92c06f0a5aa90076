package com.privarix.library.widget;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privarix.AppTestBase;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The list and click rules that the screens' paging and buttons rest on. */
public class WidgetRulesTest extends AppTestBase {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aSecondClickWithinASecondIsDropped() {
        final int[] clicks = {0};
        Button button = new Button(activity);
        button.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                clicks[0]++;
            }
        });
        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void reachingTheEndLoadsMoreOnceUntilThePageArrivesAndNotAfterTheLast() {
        final int[] loads = {0};
        LuRecyclerView list = list();
        list.setOnLoadMoreListener(() -> loads[0]++);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        list.refreshComplete(3, 6);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
        list.refreshComplete(6, 6);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }

    @Test
    public void theNetworkErrorFooterRetriesOncePerTap() {
        final int[] reloads = {0};
        LuRecyclerView list = list();
        list.setOnNetWorkErrorListener(() -> reloads[0]++);
        View footer = list.getLayoutManager().findViewByPosition(3);
        footer.performClick();
        footer.performClick();
        assertEquals(1, reloads[0]);
    }

    /** Three rows and the footer, laid out in the activity. */
    private LuRecyclerView list() {
        LuRecyclerView list = new LuRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new LuRecyclerViewAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(activity)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        }));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
