/*
 * Drives the product comment screen's seven network calls. Two comment-page queries share
 * WjbQueryCommentParam, a third query pages replies, one call looks up a single topic by id, and
 * three writes create a topic, set a favour or create a reply. Every method follows the same path:
 * mModel builds the request, mRxManager subscribes it through an ApiSubscriber, and the
 * ResponseCallback reports either to a dedicated view success method or to showErrorMsg with the
 * failure text. Query results reach the view as returned. The three writes discard their
 * ResponseData and only signal completion, so any updated list has to come from a fresh query.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentFavourParam;
import com.privarix.entity.comment.WjbCommentReplyData;
import com.privarix.entity.comment.WjbCommentReplyParam;
import com.privarix.entity.comment.WjbQueryCommentParam;
import com.privarix.entity.comment.WjbQueryReplyParam;
import com.privarix.entity.comment.WjbSendCommentData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbProductCommentContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

public class WjbProductCommentPresenter extends WjbProductCommentContract.Presenter {
    @Override
    public void queryNoComment(WjbQueryCommentParam wjbQueryCommentParam) {
        // queryNoComment and queryCommentTopic take the same parameter type and return the same
        // page type. They differ only in the model call and the view method reached, so swapping
        // one for the other still compiles but fills the wrong list.
        mRxManager.addIoSubscriber(mModel.queryNoComment(wjbQueryCommentParam), new ApiSubscriber<>(
                new ResponseCallback<WjbPageDto<WjbCommentData>>() {

                    @Override
                    public void onSuccess(boolean is_success, WjbPageDto<WjbCommentData> wjbCommentData) {
                        // As elsewhere in this class, is_success is not checked; the page is
                        // forwarded as soon as onSuccess runs.
                        mView.queryNoCommentSuccess(wjbCommentData);
                    }

                    @Override
                    public void onFailure(boolean is_success, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }

        ));
    }

    @Override
    public void queryCommentTopic(WjbQueryCommentParam wjbQueryCommentParam) {
        mRxManager.addIoSubscriber(mModel.queryCommentTopic(wjbQueryCommentParam), new ApiSubscriber<>(
                new ResponseCallback<WjbPageDto<WjbCommentData>>() {

                    @Override
                    public void onSuccess(boolean is_success, WjbPageDto<WjbCommentData> wjbCommentDataWjbPageDto) {
                        mView.queryCommentTopicSuccess(wjbCommentDataWjbPageDto);

                    }

                    @Override
                    public void onFailure(boolean is_success, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }

        ));
    }

    @Override
    public void createCommentTopic(WjbSendCommentData wjbSendCommentData) {
        mRxManager.addIoSubscriber(mModel.createCommentTopic(wjbSendCommentData), new ApiSubscriber<>(
                new ResponseCallback<ResponseData>() {

                    @Override
                    public void onSuccess(boolean is_success, ResponseData resData) {
                        // resData is not used; the view learns only that creation succeeded and
                        // gets nothing from the server's reply.
                        mView.createCommentTopicSuccess();
                    }

                    @Override
                    public void onFailure(boolean is_success, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }

        ));
    }

    @Override
    public void setCommentFavour(WjbCommentFavourParam wjbCommentFavourParam) {
        mRxManager.addIoSubscriber(mModel.setCommentFavour(wjbCommentFavourParam), new ApiSubscriber<>(
                new ResponseCallback<ResponseData>() {

                    @Override
                    public void onSuccess(boolean is_success, ResponseData responseData) {
                        // The view gets no new favour count or state back, only the success
                        // signal, so it must update its own display.
                        mView.setCommentFavourSuccess();
                    }

                    @Override
                    public void onFailure(boolean is_success, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }

        ));
    }

    @Override
    public void queryCommentReply(WjbQueryReplyParam wjbQueryReplyParam) {
        // Replies are paged apart from topics, using WjbQueryReplyParam and a WjbPageDto of
        // WjbCommentReplyData.
        mRxManager.addIoSubscriber(mModel.queryCommentReply(wjbQueryReplyParam), new ApiSubscriber<>(
                new ResponseCallback<WjbPageDto<WjbCommentReplyData>>() {

                    @Override
                    public void onSuccess(boolean is_success, WjbPageDto<WjbCommentReplyData> wjbCommentReplyDataWjbPageDto) {
                        mView.queryCommentReplySuccess(wjbCommentReplyDataWjbPageDto);
                    }

                    @Override
                    public void onFailure(boolean is_success, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }

        ));
    }

    @Override
    public void getCommentTopicById(WjbIdData wjbIdData) {
        // Returns a single WjbCommentData rather than a page, for looking up one topic by its
        // WjbIdData.
        mRxManager.addIoSubscriber(mModel.getCommentTopicById(wjbIdData), new ApiSubscriber<>(
                new ResponseCallback<WjbCommentData>() {

                    @Override
                    public void onSuccess(boolean is_success, WjbCommentData wjbCommentData) {
                        mView.getCommentTopicByIdSuccess(wjbCommentData);
                    }

                    @Override
                    public void onFailure(boolean is_success, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }

        ));
    }

    @Override
    public void createCommentReply(WjbCommentReplyParam wjbCommentReplyParam) {
        mRxManager.addIoSubscriber(mModel.createCommentReply(wjbCommentReplyParam), new ApiSubscriber<>(
                new ResponseCallback<ResponseData>() {

                    @Override
                    public void onSuccess(boolean is_success, ResponseData responseData) {
                        // Like the other two writes, the reply response is dropped and only
                        // createCommentReplySuccess is signalled.
                        mView.createCommentReplySuccess();
                    }

                    @Override
                    public void onFailure(boolean is_success, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }

        ));
    }
}
