/*
 * Declares the backend endpoints as a Retrofit interface: each method maps to a POST path relative
 * to the client's base URL and returns an RxJava Observable that emits the server's ResponseData
 * wrapper around a typed payload, matching what ApiSubscriber consumes. Most calls take a prebuilt
 * okhttp RequestBody as their body; a few send none, and the coffee payment and ticket calls put a
 * group id into the path instead. Some paths are declared twice with different payload types, e.g.
 * advert/c/queryAdvertByOwner read as home or as bank adverts, so the chosen method decides how
 * the same response is parsed.
 */
package com.privarix.net;

import com.privarix.entity.WxChatInfo;
import com.privarix.entity.advert.WjbBankAdvertData;
import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.collect.WjbMyBussFavoritesData;
import com.privarix.entity.collect.WjbMyGoodsFavoritesData;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentReplyData;
import com.privarix.entity.coupon.WjbCouponsData;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.order.WjbConfirmData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.order.WjbLogisticsData;
import com.privarix.entity.order.WjbOrderCouponsData;
import com.privarix.entity.order.WjbOrderGroupListData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.order.WjbOrderMsgData;
import com.privarix.entity.other.ShopCartData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.CoffeeQueryInfoData;
import com.privarix.entity.product.GoodsHomeData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.entity.product.WjbBankGoodsData;
import com.privarix.entity.product.WjbBankGoodsDetailData;
import com.privarix.entity.product.WjbBankGoodsTypeData;
import com.privarix.entity.product.WjbBargainGoodsData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbCoffeeTicketData;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.product.WjbGroupData;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.entity.product.WjbHomeProductTypeData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.recharge.GoodsVirtualData;
import com.privarix.entity.recharge.OrderVirtualDetailData;
import com.privarix.entity.recharge.QueryPhoneGoodsVirtualData;
import com.privarix.entity.store.WjbBusinessData;
import com.privarix.entity.store.WjbBusinessDetailData;
import com.privarix.entity.store.WjbBusinessTypeListData;
import com.privarix.entity.store.WjbHomeBussinessTypeData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.CoffeeTicketData;
import com.privarix.entity.user.WjbBankCardData;
import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.entity.user.WjbLoginUserData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 接口的请求方法
 */
public interface ApiService {

    /**
     * 获取系统配置参数
     *
     * @param bodyMap
     * @return
     */
    @POST("sys/getSystemConfig")
    Observable<ResponseData<String>> getSystemConfig(@Body RequestBody bodyMap);


    /**
     * 通用的广告列表查询接口
     *
     * @param bodyMap
     * @return
     */
    @POST("advert/c/queryAdvertByOwner")
    Observable<ResponseData<List<WjbHomeAdvertData>>> getAdvertByOwner(@Body RequestBody bodyMap);

    /**
     * 银行广告列表查询接口
     *
     * @param bodyMap
     * @return
     */
    @POST("advert/c/queryAdvertByOwner")
    Observable<ResponseData<List<WjbBankAdvertData>>> queryAdvertByOwner(@Body RequestBody bodyMap);


    /**
     * 检测是否存在
     *
     * @param bodyMap
     * @return
     */
    @POST("account/userExist")
    Observable<ResponseData<String>> userExist(@Body RequestBody bodyMap);

    /**
     * 登录接口
     *
     * @param bodyMap
     * @return
     */
    @POST("account/login")
    Observable<ResponseData<String>> login(@Body RequestBody bodyMap);

    /**
     * 快速登录接口
     *
     * @param bodyMap
     * @return
     */
    @POST("account/loginByVerify")
    Observable<ResponseData<String>> loginByVerify(@Body RequestBody bodyMap);

    /**
     * 设置别名和clientId
     *
     * @param bodyMap
     * @return
     */
    @POST("account/setUserDevice")
    Observable<ResponseData<String>> setUserDevice(@Body RequestBody bodyMap);

    /**
     * 获取商品收藏列表
     *
     * @param bodyMap
     * @return
     */
    @POST("collect/getGoodsCollectPage")
    Observable<ResponseData<WjbPageDto<WjbMyGoodsFavoritesData>>> getGoodsCollectPage(@Body RequestBody bodyMap);

    /**
     * 获取商家收藏列表
     *
     * @param bodyMap
     * @return
     */
    @POST("collect/getBusinessCollectPage")
    Observable<ResponseData<WjbPageDto<WjbMyBussFavoritesData>>> getBusinessCollectPage(@Body RequestBody bodyMap);

    /**
     * 领取优惠券
     *
     * @param bodyMap
     * @return
     */
    @POST("coupons/receiveUserCoupons")
    Observable<ResponseData<WjbUserCouponsResultData>> receiveUserCoupons(@Body RequestBody bodyMap);

    /**
     * 分页查询我的优惠券
     *
     * @param bodyMap
     * @return
     */
    @POST("coupons/queryUserCouponsPage")
    Observable<ResponseData<WjbPageDto<WjbUserCouponsResultData>>> queryUserCouponsPage(@Body RequestBody bodyMap);

    /**
     * 根据类型获取商户列表
     *
     * @param bodyMap
     * @return
     */
    @POST("shop/getBusinessTypeList")
    Observable<ResponseData<WjbPageDto<WjbBusinessTypeListData>>> getBusinessTypeList(@Body RequestBody bodyMap);

    /**
     * 查询商品详情
     *
     * @param bodyMap
     * @return
     */
    @POST("goods/selectGoodsById")
    Observable<ResponseData<WjbGoodsData>> getGoodsDetail(@Body RequestBody bodyMap);

    /**
     * 查询商品分页列表
     *
     * @param bodyMap
     * @return
     */
    @POST("goods/selectGoodsPage")
    Observable<ResponseData<WjbPageDto<WjbGoodsData>>> getGoodsList(@Body RequestBody bodyMap);

    /**
     * 获取商品种类
     *
     * @param bodyMap
     * @return
     */
    @POST("goodsType/c/getParentGoodsTypeList")
    Observable<ResponseData<List<GoodsTypeData>>> getParentGoodsTypeList(@Body RequestBody bodyMap);

    /**
     * 首页获取首页商品粗略的分类
     *
     * @param bodyMap
     * @return
     */
    @POST("goodsType/c/getGoodsTypeList")
    Observable<ResponseData<GoodsHomeData>> getGoodsTypeList(@Body RequestBody bodyMap);

    /**
     * 根据商品key 获取商品详情
     *
     * @param bodyMap
     * @return
     */
    @POST("goods/c/getGoodsListByCode")
    Observable<ResponseData<List<WjbGoodsDetailData>>> getGoodsListByCode(@Body RequestBody bodyMap);

    /**
     * 查询热门推荐列表
     *
     * @param bodyMap
     * @return
     */
    @POST("goods/c/getGoodsStrongPush")
    Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsStrongPush(@Body RequestBody bodyMap);


    /**
     * 首页查找商品列表
     *
     * @param bodyMap
     * @return
     */
    @POST("goodsHome/getHomeGoodsSearchBySpec")
    Observable<ResponseData<WjbPageDto<WjbGoodsDetailData>>> getGoodsHomeSearch(@Body RequestBody bodyMap);

    /**
     * 首页查找商家列表
     *
     * @param bodyMap
     * @return
     */
    @POST("goodsHome/getBusinessHomeSearch")
    Observable<ResponseData<WjbPageDto<WjbBusinessData>>> getBusinessHomeSearch(@Body RequestBody bodyMap);

    /**
     * 获取首页里面展示的商品信息列表
     *
     * @param bodyMap
     * @return
     */
    @POST("goods/c/getGoodsListFromC")
    Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(@Body RequestBody bodyMap);

    /**
     * 获取首页里面展示的猜你喜欢商品列表
     *
     * @param bodyMap
     * @return
     */
    @POST("goods/c/getGoodsListFromC")
    Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGuessYouLikeGoodsList(@Body RequestBody bodyMap);


    /**
     * 快速下单
     *
     * @param bodyMap
     * @return
     */
    @POST("quickOrder/c/quickOrder")
    Observable<ResponseData<WjbCreateOrderData>> quickOrder(@Body RequestBody bodyMap);


    /**
     * 确认下单
     *
     * @param bodyMap
     * @return
     */
    @POST("order/confirmOrder")
    Observable<ResponseData<WjbConfirmData>> confirmOrder(@Body RequestBody bodyMap);

    /**
     * 创建订单
     *
     * @param bodyMap
     * @return
     */
    @POST("order/createGroupOrder")
    Observable<ResponseData<WjbCreateOrderData>> createGroupOrder(@Body RequestBody bodyMap);

    /**
     * Posts to order/createOrder and yields WjbCreateOrderData, the same result type as
     * quickOrder, createGroupOrder and participate; the body carries whatever fields the caller
     * has serialized.
     */
    @POST("order/createOrder")
    Observable<ResponseData<WjbCreateOrderData>> createOrder(@Body RequestBody bodyMap);

    /**
     * 统一下单接口
     *
     * @param bodyMap
     * @return
     */
    @POST("order/c/unifiedOrder")
    Observable<ResponseData<WjbPayOrderResultData>> unifiedOrder(@Body RequestBody bodyMap);

    /**
     * 促单
     *
     * @param bodyMap
     * @return
     */
    @POST("order/c/orderPromptDelivery")
    Observable<ResponseData<String>> orderPromptDelivery(@Body RequestBody bodyMap);

    /**
     * 活动参与事件
     *
     * @param bodyMap
     * @return
     */
    @POST("special/activities/api/participate")
    Observable<ResponseData<WjbCreateOrderData>> participate(@Body RequestBody bodyMap);

    /**
     * 查询最大期数
     *
     * @param bodyMap
     * @return
     */
    @POST("period/queryMaxPeriod")
    Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(@Body RequestBody bodyMap);

    /**
     * 获取商品组装信息
     *
     * @param bodyMap
     * @return
     */
    @POST("bankGoodsType/c/getBankGoodsTypeList")
    Observable<ResponseData<List<WjbBankGoodsTypeData>>> getBankGoodsTypeList(@Body RequestBody bodyMap);

    /**
     * 查询商品详情
     *
     * @param bodyMap
     * @return
     */
    @POST("bankGoods/c/getBankGoodsDetail")
    Observable<ResponseData<WjbBankGoodsData>> getBankGoodsDetail(@Body RequestBody bodyMap);

    /**
     * 门店商品物理分页
     *
     * @param bodyMap
     * @return
     */
    @POST("bankGoods/c/getBankStoreGoodsDetailListFromC")
    Observable<ResponseData<WjbPageDto<WjbBankGoodsDetailData>>> getBankStoreGoodsDetailListFromC(@Body RequestBody bodyMap);

    /**
     * 分页查询首页类型
     *
     * @param bodyMap
     * @return
     */
    @POST("homeType/queryHomeType")
    Observable<ResponseData<WjbPageDto<WjbHomeProductTypeData>>> queryHomeType(@Body RequestBody bodyMap);


    /**
     * 发送验证码接口
     *
     * @param bodyMap
     * @return
     */
    @POST("sms/sendMsg")
    Observable<ResponseData<String>> sendMsg(@Body RequestBody bodyMap);

    /**
     * 校验验证码
     *
     * @param bodyMap
     * @return
     */
    @POST("sms/confirmMsg")
    Observable<ResponseData<String>> confirmMsg(@Body RequestBody bodyMap);

    /**
     * 获取通知列表分页
     *
     * @param bodyMap
     * @return
     */
    @POST("notification/c/getNotificationInfoList")
    Observable<ResponseData<WjbPageDto<WjbOrderMsgData>>> getNotificationInfoList(@Body RequestBody bodyMap);

    /**
     * 创建埋点日志
     *
     * @param bodyMap
     * @return
     */
    @POST("burying/point/create")
    Observable<ResponseData<String>> buryingPointCreate(@Body RequestBody bodyMap);

    /**
     * 频道商品根据id获取商品详情
     *
     * @param bodyMap
     * @return
     */
    @POST("queryChannelGoods/c/getChannelGoodsDetail")
    Observable<ResponseData<WjbBankGoodsData>> getChannelGoodsDetail(@Body RequestBody bodyMap);

    /**
     * 查询这个门店是否有配置费用项
     *
     * @param bodyMap
     * @return
     */
    @POST("abc/queryAbcBusiness")
    Observable<ResponseData<String>> queryAbcBusiness(@Body RequestBody bodyMap);

    /**
     * 内部接口查询商品列表
     *
     * @param bodyMap
     * @return
     */
    @POST("queryChannelGoods/c/queryChannelGoodsList ")
    Observable<ResponseData<List<WjbGoodsDetailData>>> queryChannelGoodsList(@Body RequestBody bodyMap);

    /**
     * 主动砍价
     *
     * @param bodyMap
     * @return
     */
    @POST("initiativeBargainingRecord/saveInitiativeBargain")
    Observable<ResponseData<WjbBargainGoodsData>> saveInitiativeBargain(@Body RequestBody bodyMap);

    /**
     * 获取主动砍价的商品的详情
     *
     * @param bodyMap
     * @return
     */
    @POST("initiativeBargainingRecord/selectById")
    Observable<ResponseData<WjbBargainGoodsData>> getBargainGoodsDetail(@Body RequestBody bodyMap);

    /**
     * 查询助力砍价记录列表
     *
     * @param bodyMap
     * @return
     */
    @POST("initiativeBargainingRecord/list")
    Observable<ResponseData<WjbPageDto<WjbBargainGoodsData>>> getHelpBargainRecords(@Body RequestBody bodyMap);

    /**
     * 主动砍价社区接口
     *
     * @param bodyMap
     * @return
     */
    @POST("group/c/getBargainById")
    Observable<ResponseData<WjbGroupData>> getBargainById(@Body RequestBody bodyMap);

    /**
     * 检查助力砍价是否可以进行
     *
     * @param bodyMap
     * @return
     */
    @POST("group/c/chekGroup")
    Observable<ResponseData<String>> chekGroup(@Body RequestBody bodyMap);

    /**
     * 查询拼团订单
     *
     * @param bodyMap
     * @return
     */
    @POST("group/c/queryGroupOrderDto")
    Observable<ResponseData<List<WjbGroupOrderData>>> queryGroupOrderDto(@Body RequestBody bodyMap);

    /**
     * 商家详情接口
     *
     * @param bodyMap
     * @return
     */
    @POST("shop/getBusinessByIdDetail")
    Observable<ResponseData<WjbBusinessDetailData>> getBusinessDetail(@Body RequestBody bodyMap);

    /**
     * 获取商家类型Id
     *
     * @return
     */
    @POST("businessType/getBusinessType")
    Observable<ResponseData<Map<String, List<WjbHomeBussinessTypeData>>>> getBusinessType();

    /**
     * 查询订单分组列表支持分页查询
     *
     * @param bodyMap
     * @return
     */
    @POST("order/selectOrderGroupByPage")
    Observable<ResponseData<WjbPageDto<WjbOrderGroupListData>>> selectOrderGroupByPage(@Body RequestBody bodyMap);


    /**
     * 查询咖啡拼团
     *
     * @param bodyMap
     * @return
     */
    @POST("group/c/queryCoffeeGroup")
    Observable<ResponseData<WjbPageDto<CoffeeTicketData>>> queryCoffeeGroup(@Body RequestBody bodyMap);

    /**
     * 拼团查看接口
     *
     * @param bodyMap
     * @return
     */
    @POST("group/c/queryCoffeeGroupOrder")
    Observable<ResponseData<List<WjbCoffeeTicketData>>> queryCoffeeGroupOrder(@Body RequestBody bodyMap);

    /**
     * 订单详情接口
     *
     * @param bodyMap
     * @return
     */
    @POST("order/c/selectOrderDetail")
    Observable<ResponseData<WjbOrderInfoData>> selectOrderDetail(@Body RequestBody bodyMap);


    /*****************************我的************************************/

    /**
     * 获取登录用户信息
     */
    @POST("account/getLoginUser")
    Observable<ResponseData<WjbLoginUserData>> getLoginUser();

    /**
     * 修改用户信息
     *
     * @param bodyMap
     * @return
     */
    @POST("account/updateUser")
    Observable<ResponseData<String>> updateUser(@Body RequestBody bodyMap);

    /**
     * 分页查询券码列表
     *
     * @return
     */
    @POST("coupons/queryCouponsPage")
    Observable<ResponseData<WjbPageDto<WjbCouponsData>>> queryCouponsPage(@Body RequestBody bodyMap);

    /**
     * 查询物流信息
     *
     * @param bodyMap
     * @return
     */
    @POST("logistics/getLogistics")
    Observable<ResponseData<WjbLogisticsData>> getLogistics(@Body RequestBody bodyMap);

    /**
     * 查询订单列表
     *
     * @param bodyMap
     * @return
     */
    @POST("order/selectOrderPage")
    Observable<ResponseData<WjbPageDto<WjbOrderInfoData>>> selectOrderPage(@Body RequestBody bodyMap);

    /**
     * *************************************地址管理模块***********************************************
     * 获取地址列表
     *
     * @param bodyMap
     * @return
     */
    @POST("account/getAddressList")
    Observable<ResponseData<WjbPageDto<WjbCustomerAddressData>>> getAddressList(@Body RequestBody bodyMap);

    /**
     * 修改地址
     *
     * @param bodyMap
     * @return
     */
    @POST("account/updateAddress")
    Observable<ResponseData<String>> updateAddress(@Body RequestBody bodyMap);

    /**
     * 删除地址
     *
     * @param bodyMap
     * @return
     */
    @POST("account/removeAddress")
    Observable<ResponseData<String>> removeAddress(@Body RequestBody bodyMap);

    /**
     * 添加地址
     *
     * @param bodyMap
     * @return
     */
    @POST("account/insertAddress")
    Observable<ResponseData<String>> insertAddress(@Body RequestBody bodyMap);

    /**
     * 修改密码
     *
     * @param bodyMap
     * @return
     */
    @POST("account/modifyPassword")
    Observable<ResponseData<String>> modifyPassword(@Body RequestBody bodyMap);

    /**
     * 更新用户密码
     *
     * @param bodyMap
     * @return
     */
    @POST("account/updatePassword")
    Observable<ResponseData<String>> updatePassword(@Body RequestBody bodyMap);

    /**
     * 查询购物车中的商品
     *
     * @return
     */
    @POST("shoppingCart/getShopCartList")
    Observable<ResponseData<ShopCartData>> getShopCartList();

    /**
     * 添加购物车中的商品
     *
     * @param bodyMap
     * @return
     */
    @POST("shoppingCart/addShopCart")
    Observable<ResponseData<String>> addToShopCar(@Body RequestBody bodyMap);

    /**
     * 保存购物车的商品
     *
     * @param bodyMap
     * @return
     */
    @POST("shoppingCart/saveShopCart")
    Observable<ResponseData<String>> saveShopCart(@Body RequestBody bodyMap);

    /**
     * 添加银行卡
     *
     * @param bodyMap
     * @return
     */
    @POST("account/insertBankCard")
    Observable<ResponseData<String>> insertBankCard(@Body RequestBody bodyMap);

    /**
     * 获取银行卡列表
     *
     * @return
     */
    @POST("account/getBankCardList")
    Observable<ResponseData<Map<String, List<WjbBankCardData>>>> getBankCardList(@Body RequestBody bodyMap);

    /**
     * 删除银行卡
     *
     * @return
     */
    @POST("account/removeBankCard")
    Observable<ResponseData<String>> removeBankCard(@Body RequestBody bodyMap);

    /**
     * 取消收藏
     *
     * @return
     */
    @POST("collect/cancelCollect")
    Observable<ResponseData<String>> cleanCollectGoods(@Body RequestBody bodyMap);

    /**
     * 收藏
     *
     * @return
     */
    @POST("collect/newCollect")
    Observable<ResponseData<String>> collectGoods(@Body RequestBody bodyMap);

    /**
     * 校验银行卡是否可用
     *
     * @return
     */
    @POST("bankCard/verify")
    Observable<ResponseData<String>> verify(@Body RequestBody bodyMap);

    /**
     * 根据银行卡卡号，在后台配置的所有银行中进行分站，获取出银行卡的真实类型
     *
     * @param bodyMap
     * @return
     */
    @POST("bankCard/verifyBankType")
    Observable<ResponseData<List<WjbBankCardData>>> verifyBankType(@Body RequestBody bodyMap);

    /**
     * 再次下单接口
     *
     * @param bodyMap
     * @return
     */
    @POST("shoppingCart/batchSaveShopCart")
    Observable<ResponseData<String>> batchSaveShopCart(@Body RequestBody bodyMap);

    /**
     * 删除订单
     *
     * @param bodyMap
     * @return
     */
    @POST("order/removeOrder")
    Observable<ResponseData<String>> removeOrder(@Body RequestBody bodyMap);

    /**
     * 确认收货订单
     *
     * @param
     * @return
     */
    @POST("order/orderShipAndReceipt")
    Observable<ResponseData<String>> orderShipAndReceipt(@Body RequestBody bodyMap);

    /**
     * 评论专区[主题详情]
     *
     * @param
     * @return
     */
    @POST("comment/getCommentTopicById")
    Observable<ResponseData<WjbCommentData>> getCommentTopicById(@Body RequestBody bodyMap);

    /**
     * 评论专区[评论]：查询评论回复
     *
     * @param
     * @return
     */
    @POST("comment/queryCommentReply")
    Observable<ResponseData<WjbPageDto<WjbCommentReplyData>>> queryCommentReply(@Body RequestBody bodyMap);

    /**
     * 评论专区[主题]：查询评论主题
     *
     * @param
     * @return
     */
    @POST("comment/queryCommentTopic")
    Observable<ResponseData<WjbPageDto<WjbCommentData>>> queryCommentTopic(@Body RequestBody bodyMap);

    /**
     * 评论专区[评论]：回复评论
     *
     * @param
     * @return
     */
    @POST("comment/createCommentReply")
    Observable<ResponseData<String>> createCommentReply(@Body RequestBody bodyMap);

    /**
     * 评论专区[评论]：点赞评论
     *
     * @param
     * @return
     */
    @POST("comment/setCommentFavour")
    Observable<ResponseData<String>> setCommentFavour(@Body RequestBody bodyMap);

    /**
     * 新增发票
     *
     * @param bodyMap
     * @return
     */
    @POST("order/addInvoice")
    Observable<ResponseData<WjbInvoiceData>> addInvoice(@Body RequestBody bodyMap);

    /**
     * 订单评论，[查询订单下所有未评论的商品信息]
     *
     * @return
     */
    @POST("comment/queryNoComment")
    Observable<ResponseData<WjbPageDto<WjbCommentData>>> queryNoComment(@Body RequestBody bodyMap);

    /**
     * 订单评论[创建评论主题]：对商品进行评论
     *
     * @return
     */
    @POST("comment/createCommentTopic")
    Observable<ResponseData<String>> createCommentTopic(@Body RequestBody bodyMap);

    /**
     * 根据条件查询发票信息列表
     *
     * @param
     * @return
     */
    @POST("order/selectInvoice")
    Observable<ResponseData<WjbPageDto<WjbInvoiceData>>> selectInvoice(@Body RequestBody bodyMap);

    /**
     * 编辑发票信息
     *
     * @param
     * @return
     */
    @POST("order/editInvoice")
    Observable<ResponseData<WjbInvoiceData>> editInvoice(@Body RequestBody bodyMap);

    /**************************************微信************************************/

    /**
     * 微信登录
     *
     * @param
     * @return
     */
    @POST("account/WeChatLogin")
    Observable<ResponseData<String>> wxChatLogin(@Body RequestBody bodyMap);

    /**
     * 微信画像 - 绑定手机号
     *
     * @param
     * @return
     */
    @POST("account/WeChatLoginBinding")
    Observable<ResponseData<String>> wxChatLoginBinding(@Body RequestBody bodyMap);


    /**
     * 查询微信绑定状态
     *
     * @param
     * @return
     */
    @POST("account/queryWechatBinding")
    Observable<ResponseData<String>> queryWechatBinding(@Body RequestBody bodyMap);

    /*************************师傅下单**************************************/
    /**
     * 新增客户信息
     *
     * @param
     * @return
     */
    @POST("account/insertCustomer")
    Observable<ResponseData<String>> insertCustomer(@Body RequestBody bodyMap);

    /**
     * 微信小程序登录前
     *
     * @param
     * @return
     */
    @POST("wx/login/pre")
    Observable<ResponseData<WxChatInfo>> wxLoginPre(@Body RequestBody bodyMap);

    /**
     * 创建虚拟订单
     *
     * @param
     * @return
     */
    @POST("create/order/virtual")
    Observable<ResponseData<WjbPayOrderResultData>> createOrderVirtual(@Body RequestBody bodyMap);

    /**
     * 查询虚拟商品列表
     *
     * @param bodyMap
     * @return
     */
    @POST("recharge/goodsVirtual/list")
    Observable<ResponseData<List<GoodsVirtualData>>> queryGoodsVirtualList(@Body RequestBody bodyMap);

    /**
     * 分页查询虚拟商品详情列表
     *
     * @param bodyMap
     * @return
     */
    @POST("virtualOrder/orderVirtual/page/list/detail")
    Observable<ResponseData<WjbPageDto<OrderVirtualDetailData>>> listDetailPage(@Body RequestBody bodyMap);

    /*****************************咖啡机器人*******************************/

    /**
     * 发起拼单
     *
     * @param
     * @return
     */
    @POST("coffee/startCoffeeGroup")
    Observable<ResponseData<String>> startCoffeeGroup();

    /**
     * 生成订单
     *
     * @param
     * @return
     */
    @POST("coffee/payment/{groupId}")
    Observable<ResponseData<WjbPayOrderResultData>> payment(@Path("groupId") String groupId);

    /**
     * 分发优惠券
     *
     * @param
     * @return
     */
    @POST("coffee/distributeTicket/{groupId}")
    Observable<ResponseData<String>> distributeTicket(@Path("groupId") String groupId);

    /**
     * 查询我的咖啡
     *
     * @param
     * @return
     */
    @POST("coffee/myCoffees")
    Observable<ResponseData<List<CoffeeQueryInfoData>>> myCoffees();

    /******************** 手机号充值 *******************************************/

    /**
     * 查询手机充值虚拟商品列表
     *
     * @param
     * @return
     */
    @POST("recharge/goodsVirtual/phone/list")
    Observable<ResponseData<QueryPhoneGoodsVirtualData>> queryPhoneGoodsVirtualList(@Body RequestBody bodyMap);

    /**
     * 查询话费优惠券
     *
     * @param
     * @return
     */
    @POST("coupons/query/phone")
    Observable<ResponseData<List<WjbOrderCouponsData>>> queryPhoneCoupons();
}
