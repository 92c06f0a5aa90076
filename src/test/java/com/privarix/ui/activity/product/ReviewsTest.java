package com.privarix.ui.activity.product;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.JobsMiscTestBase;
import com.privarix.QueryOnlyProvider;
import com.privarix.R;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentReplyData;
import com.privarix.library.widget.wjb_ninegridview.NineGridView;
import com.privarix.library.widget.wjb_photo_pick.GalleryPickActivity;
import com.privarix.ui.fragment.product.WjbProductCommentFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reviews: the review centre (to review / reviewed), writing a review with photos uploaded to the
 * object storage, the refused empty review, a goods item's reviews (filters, like), one review
 * (images, replies, reply, like, goods) and the replies under a reply.
 */
public class ReviewsTest extends JobsMiscTestBase {

    private static final String CT9001 = "拍照很清晰，续航一天完全没问题，物流也快。";
    private static final String CT9002 = "玩游戏发热有点明显，其他还行。";

    /** Taps the view of the row showing the text, a second after the last tap. */
    private static void tapRow(RecyclerView list, String text, int id) {
        tap(rowWith(list, text).findViewById(id));
    }

    /** Presses the keyboard's enter key in the field, as the reply bars expect. */
    private static void pressEnter(TextView field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    private static Intent releaseIntent(String orderId, String specId, String name) {
        return new Intent().putExtra("imageUrl", "/img/x.png").putExtra("productName", name)
                .putExtra("goodsSpecId", specId).putExtra("orderId", orderId);
    }

    /** Opens goods G001's reviews and the one with this text, as a user taps it there. */
    private static WjbCommentDetailActivity openReviewOfG001(String content) {
        WjbCommentListActivity list = open(WjbCommentListActivity.class, new Intent().putExtra("goodsId", "G001"));
        RecyclerView rows = list.findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> rowWith(rows, content) != null);
        tapRow(rows, content, R.id.wjb_comment_list_content);
        return launch(started(list, WjbCommentDetailActivity.class));
    }

    @Test
    public void reviewCentreListsWhatIsToReviewAndWhatIsReviewed() {
        String token = loginAs("13800138101");
        JSONObject toReview = finishedOrder(token, "SP0031");
        JSONObject done = finishedOrder(token, "SP0041");
        Map<String, Object> review = new HashMap<>();
        review.put("orderId", done.getString("id"));
        review.put("goodsSpecId", "SP0041");
        review.put("star", 4);
        review.put("content", "炸薯条很香");
        assertTrue(post("comment/createCommentTopic", token, review).getBooleanValue("success"));

        WjbCommentActivity centre = open(WjbCommentActivity.class, new Intent());
        layout(centre);
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WjbProductCommentFragment) {
                tabs.add(fragment);
            }
        }
        assertEquals(2, tabs.size());
        RecyclerView pending = tabs.get(0).getView().findViewById(R.id.wjb_recycler_view);
        RecyclerView reviewed = tabs.get(1).getView().findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> rows(pending).size() == 1 && rows(reviewed).size() == 1);

        View pendingRow = rows(pending).get(0);
        assertEquals("便携音箱 Mini 星空蓝", text(pendingRow, R.id.wjb_product_name));
        assertEquals("评价", text(pendingRow, R.id.wjb_release_comment));
        tap(pendingRow.findViewById(R.id.wjb_release_comment));
        Intent write = started(centre, WjbCommentReleaseActivity.class);
        assertEquals(toReview.getString("id"), write.getStringExtra("orderId"));
        assertEquals("SP0031", write.getStringExtra("goodsSpecId"));

        View reviewedRow = rows(reviewed).get(0);
        assertEquals("空气炸锅 5L 5L 象牙白", text(reviewedRow, R.id.wjb_product_name));
        assertTrue(reviewedRow.findViewById(R.id.wjb_start_linear_layout).isShown());
        tap(reviewedRow.findViewById(R.id.wjb_release_comment));
        WjbCommentData shown = (WjbCommentData) started(centre, WjbCommentDetailActivity.class)
                .getSerializableExtra("wjbCommentData");
        assertEquals(records("commentTopics", "orderId", done.getString("id")).get(0).getString("topicId"),
                shown.getTopicId());
        assertEquals("炸薯条很香", shown.getContent());
    }

    @Test
    public void writingAReviewWithPhotosUploadsThemAndPublishesIt() throws Exception {
        String token = loginAs("13800138102");
        JSONObject order = finishedOrder(token, "SP0051");
        WjbCommentReleaseActivity release = open(WjbCommentReleaseActivity.class,
                releaseIntent(order.getString("id"), "SP0051", "无线吸尘器 V8 标准版"));
        tap(release.findViewById(R.id.wjb_comment_start_4));
        type(release, R.id.wjb_comment_content, "吸力很强，续航够打扫全屋");

        // two photos on the phone, picked in the app's photo picker
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File first = photo(new File(dir, "first.png"));
        File second = photo(new File(dir, "second.png"));
        Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY).get()
                .paths = new String[]{second.getPath(), first.getPath()};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NineGridView grid = release.findViewById(R.id.wjb_nine);
        tap(grid.getChildAt(grid.getChildCount() - 1));
        GalleryPickActivity picker = launch(started(release, GalleryPickActivity.class));
        GridView cells = picker.findViewById(R.id.widget_gallery_grid);
        for (int position = 1; position <= 2; position++) {     // the camera comes first
            cells.performItemClick(cells.getAdapter().getView(position, null, cells), position, position);
        }
        tap(picker.findViewById(R.id.widget_gallery_confirm));
        assertTrue(picker.isFinishing());
        assertEquals(2, grid.getDataList().size());

        tap(release.findViewById(R.id.wjb_right));
        idleUntil(release::isFinishing);
        assertEquals("发布成功", lastToast());
        List<JSONObject> topics = records("commentTopics", "orderId", order.getString("id"));
        assertEquals(1, topics.size());
        JSONObject topic = topics.get(0);
        assertEquals(4, topic.getIntValue("star"));
        assertEquals("吸力很强，续航够打扫全屋", topic.getString("content"));
        String[] urls = topic.getString("pictureUrls").split(";");
        assertEquals(2, urls.length);
        for (String url : urls) {
            assertTrue(url, url.startsWith(server.baseUrl() + "mxb-bucket/c/app/image/comment/13800138102/"));
            HttpURLConnection stored = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, stored.getResponseCode());
            try (InputStream in = stored.getInputStream()) {
                assertTrue(in.read() >= 0);
            }
        }
    }

    /** The phone's image store: the images' paths, newest first. */
    public static class Photos extends QueryOnlyProvider {
        public String[] paths = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }
    }

    private static File photo(File file) throws Exception {
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void anEmptyReviewIsRefused() {
        loginAs("13800138103");
        int before = server.list("commentTopics").size();
        WjbCommentReleaseActivity release = open(WjbCommentReleaseActivity.class,
                releaseIntent("O1", "SP0011", "智能手机 X1 8G+128G 曜石黑"));
        type(release, R.id.wjb_comment_content, "   ");
        tap(release.findViewById(R.id.wjb_right));
        assertEquals("请输入评论", lastToast());
        assertFalse(release.isFinishing());
        assertEquals(before, server.list("commentTopics").size());
    }

    @Test
    public void aReviewIsCutTo500Characters() {
        loginAs("13800138107");
        WjbCommentReleaseActivity release = open(WjbCommentReleaseActivity.class,
                releaseIntent("O1", "SP0011", "智能手机 X1 8G+128G 曜石黑"));
        type(release, R.id.wjb_comment_content, new String(new char[501]).replace('\0', '好'));
        assertEquals("最多输入500字！", lastToast());
        assertEquals(500, release.<TextView>findViewById(R.id.wjb_comment_content).length());
    }

    @Test
    public void goodsReviewsAreFilteredAndLiked() {
        loginAs("13800138104");
        WjbCommentListActivity list = open(WjbCommentListActivity.class, new Intent().putExtra("goodsId", "G001"));
        RecyclerView rows = list.findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> rowWith(rows, CT9001) != null && rowWith(rows, CT9002) != null);

        tap(list.findViewById(R.id.wjb_select_bad_comment));
        idleUntil(() -> rows(rows).size() == 1 && rowWith(rows, CT9002) != null);
        View bad = rows(rows).get(0);
        int likes = Integer.parseInt(text(bad, R.id.wjb_praise_num));
        tap(bad.findViewById(R.id.wjb_praise));
        idleUntil(() -> !records("commentFavours", "commentId", "CT9002", "userId", storedUser().getUserId()).isEmpty());
        assertEquals(String.valueOf(likes + 1), text(bad, R.id.wjb_praise_num));

        tap(list.findViewById(R.id.wjb_select_img_comment));
        idleUntil(() -> rows(rows).size() == 1 && rowWith(rows, CT9001) != null);
    }

    @Test
    public void aReviewShowsItsImagesAndRepliesAndTakesALikeAndAReply() {
        loginAs("13800138105");
        WjbCommentDetailActivity detail = openReviewOfG001(CT9001);
        RecyclerView replies = detail.findViewById(R.id.wjb_comment_child_list);
        idleUntil(() -> rowWith(replies, "请问买的是哪个颜色？") != null);
        assertEquals(CT9001, text(detail, R.id.wjb_detail_comment_content));
        assertEquals("（1）", text(detail, R.id.wjb_comment_number));
        RecyclerView images = detail.findViewById(R.id.wjb_comment_img);
        assertEquals(2, rows(images).size());

        View bar = (View) detail.findViewById(R.id.wjb_edit_text).getParent();
        int likes = Integer.parseInt(text(bar, R.id.wjb_praise_num));
        tap(bar.findViewById(R.id.wjb_praise));
        idleUntil(() -> text(bar, R.id.wjb_praise_num).equals(String.valueOf(likes + 1)));
        assertEquals(1, records("commentFavours", "commentId", "CT9001", "userId", storedUser().getUserId()).size());

        TextView field = detail.findViewById(R.id.wjb_edit_text);
        field.setText("同问，待机怎么样？");
        pressEnter(field);
        idleUntil(() -> rowWith(replies, "同问，待机怎么样？") != null);
        assertEquals("（2）", text(detail, R.id.wjb_comment_number));
        JSONObject reply = records("commentReplies", "content", "同问，待机怎么样？").get(0);
        assertEquals("CT9001", reply.getString("topicId"));
        assertNull(reply.getString("parentReplyId"));
        assertEquals("用户8105", text(rowWith(replies, "同问，待机怎么样？"), R.id.wjb_comment_user_name));

        tap(detail.findViewById(R.id.wjb_to_goods_detail));
        assertEquals("G001", started(detail, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));
    }

    @Test
    public void repliesUnderAReplyAreListedAndAnswered() {
        loginAs("13800138106");
        WjbCommentDetailActivity detail = openReviewOfG001(CT9001);
        RecyclerView replies = detail.findViewById(R.id.wjb_comment_child_list);
        idleUntil(() -> rowWith(replies, "请问买的是哪个颜色？") != null);

        // answering 阿木's reply makes its thread two long, so "all replies" shows
        tapRow(replies, "请问买的是哪个颜色？", R.id.wjb_comment_content);
        TextView field = detail.findViewById(R.id.wjb_edit_text);
        assertEquals("回复阿木", field.getHint().toString());
        String tooLong = new String(new char[301]).replace('\0', '好');
        field.setText(tooLong);
        pressEnter(field);
        idleUntil(() -> "评论不能超过300字".equals(lastToast()));
        assertEquals(tooLong, field.getText().toString());   // a refused reply keeps its text and target
        assertEquals("回复阿木", field.getHint().toString());
        field.setText("冰川白也不错");
        pressEnter(field);
        idleUntil(() -> !records("commentReplies", "content", "冰川白也不错").isEmpty()
                && rowWith(replies, "请问买的是哪个颜色？").findViewById(R.id.wjb_child_look_all).isShown());
        assertEquals("CR9001", records("commentReplies", "content", "冰川白也不错").get(0).getString("parentReplyId"));

        tapRow(replies, "请问买的是哪个颜色？", R.id.wjb_child_look_all);
        Intent all = started(detail, WjbCommentChildListActivity.class);
        assertEquals("CR9001", ((WjbCommentReplyData) all.getSerializableExtra("wjbCommentReplyData")).getReplyId());
        WjbCommentChildListActivity thread = launch(all);
        RecyclerView children = thread.findViewById(R.id.wjb_child_comment_reply);
        idleUntil(() -> rows(children).size() == 2);
        assertEquals("2条回复", text(thread, R.id.wjb_title));
        assertNotNull(rowWith(children, "回复阿木：曜石黑，很耐看。"));

        TextView answer = thread.findViewById(R.id.wjb_edit_text);
        answer.setText(tooLong);
        pressEnter(answer);
        idleUntil(() -> Collections.frequency(toasts(), "评论不能超过300字") == 2);
        assertEquals(tooLong, answer.getText().toString());
        answer.setText("谢谢两位");
        pressEnter(answer);
        idleUntil(() -> rows(children).size() == 3);
        assertEquals("3条回复", text(thread, R.id.wjb_title));
        JSONObject reply = records("commentReplies", "content", "谢谢两位").get(0);
        assertEquals("CR9001", reply.getString("parentReplyId"));
        assertEquals("CR9001", reply.getString("rootReplyId"));
    }
}
