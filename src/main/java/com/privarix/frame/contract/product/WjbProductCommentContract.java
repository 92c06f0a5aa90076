/*
 * Declares the view, model and presenter roles for goods comments: topics, their replies, favour
 * marks and a single topic looked up by id. Each abstract Presenter method has a Model method with
 * the same name and argument, which returns an Observable of ResponseData, and a View callback
 * named after it with Success appended. Read calls carry a page or a WjbCommentData to their
 * callbacks. Write calls get back ResponseData<String>, while their View callbacks take no
 * argument.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentFavourParam;
import com.privarix.entity.comment.WjbCommentReplyData;
import com.privarix.entity.comment.WjbCommentReplyParam;
import com.privarix.entity.comment.WjbQueryCommentParam;
import com.privarix.entity.comment.WjbQueryReplyParam;
import com.privarix.entity.comment.WjbSendCommentData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * WjbProductCommentContract
 * 商品评论契约类
 */
public interface WjbProductCommentContract {

    interface View extends BaseView {

        /**
         * 显示错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);

        /**
         * Takes the same WjbPageDto<WjbCommentData> type as queryNoCommentSuccess, so a view that
         * shows both lists can tell them apart only by which callback fires.
         */
        void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> data);

        void createCommentTopicSuccess();

        void queryCommentReplySuccess(WjbPageDto<WjbCommentReplyData> data);

        void createCommentReplySuccess();

        void setCommentFavourSuccess();

        void getCommentTopicByIdSuccess(WjbCommentData data);

        void queryNoCommentSuccess(WjbPageDto<WjbCommentData> data);

    }

    interface Model extends BaseModel {

        /**
         * Shares WjbQueryCommentParam with queryNoComment below; one filter object can be handed
         * to either call.
         */
        Observable<ResponseData<WjbPageDto<WjbCommentData>>> queryCommentTopic(WjbQueryCommentParam param);

        Observable<ResponseData<String>> createCommentTopic(WjbSendCommentData param);

        /**
         * Replies come back as WjbCommentReplyData pages, a different element type from topics,
         * and are requested with their own WjbQueryReplyParam.
         */
        Observable<ResponseData<WjbPageDto<WjbCommentReplyData>>> queryCommentReply(WjbQueryReplyParam param);

        Observable<ResponseData<String>> createCommentReply(WjbCommentReplyParam param);

        Observable<ResponseData<String>> setCommentFavour(WjbCommentFavourParam param);

        /**
         * Returns one WjbCommentData rather than a page, matching the single-item
         * getCommentTopicByIdSuccess callback.
         */
        Observable<ResponseData<WjbCommentData>> getCommentTopicById(WjbIdData param);

        Observable<ResponseData<WjbPageDto<WjbCommentData>>> queryNoComment(WjbQueryCommentParam param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void queryCommentTopic(WjbQueryCommentParam param);

        public abstract void createCommentTopic(WjbSendCommentData param);

        public abstract void queryCommentReply(WjbQueryReplyParam param);

        public abstract void createCommentReply(WjbCommentReplyParam param);

        public abstract void setCommentFavour(WjbCommentFavourParam param);

        public abstract void getCommentTopicById(WjbIdData param);

        public abstract void queryNoComment(WjbQueryCommentParam param);

        /**
         * Empty override, so attaching this presenter fetches nothing until one of the seven
         * request methods is called.
         */
        @Override
        public void onAttached() {
        }

    }

}
