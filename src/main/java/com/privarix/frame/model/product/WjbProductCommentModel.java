/*
 * Bridges the comment screens' contract to the shared network service held by
 * RetrofitClient.getInstance(). Every method takes one parameter object, runs it through
 * WjbUtils.makeRequestBody and returns the service's Observable as it is. Nothing here subscribes,
 * schedules, retries or unwraps ResponseData, so the caller handles all of that. No state is kept
 * between calls.
 */
package com.privarix.frame.model.product;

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
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbProductCommentModel implements WjbProductCommentContract.Model {
    /**
     * WjbQueryCommentParam also drives queryCommentTopic below, and only the service endpoint
     * differs. A change to that parameter type affects both queries.
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbCommentData>>> queryNoComment(WjbQueryCommentParam commentParam) {
        return RetrofitClient.getInstance().service.queryNoComment(WjbUtils.makeRequestBody(commentParam));
    }

    @Override
    public Observable<ResponseData<WjbPageDto<WjbCommentData>>> queryCommentTopic(
            WjbQueryCommentParam commentParam) {
        return RetrofitClient.getInstance().service.queryCommentTopic(WjbUtils.makeRequestBody(commentParam));
    }

    @Override
    public Observable<ResponseData<String>> createCommentTopic(WjbSendCommentData data) {
        return RetrofitClient.getInstance().service.createCommentTopic(WjbUtils.makeRequestBody(data));
    }

    @Override
    public Observable<ResponseData<String>> setCommentFavour(WjbCommentFavourParam data) {
        return RetrofitClient.getInstance().service.setCommentFavour(WjbUtils.makeRequestBody(data));
    }

    @Override
    public Observable<ResponseData<WjbPageDto<WjbCommentReplyData>>> queryCommentReply(
            WjbQueryReplyParam responseParam) {
        return RetrofitClient.getInstance().service.queryCommentReply(WjbUtils.makeRequestBody(responseParam));
    }

    /**
     * The single topic is looked up through a WjbIdData wrapper rather than a raw id string, so
     * the id reaches the service as a field of the body.
     */
    @Override
    public Observable<ResponseData<WjbCommentData>> getCommentTopicById(WjbIdData idData) {
        return RetrofitClient.getInstance().service.getCommentTopicById(WjbUtils.makeRequestBody(idData));
    }

    /**
     * Creating a reply, like creating a topic, yields only a String payload inside ResponseData,
     * not the stored reply object.
     */
    @Override
    public Observable<ResponseData<String>> createCommentReply(WjbCommentReplyParam replyParam) {
        return RetrofitClient.getInstance().service.createCommentReply(WjbUtils.makeRequestBody(replyParam));
    }
}
