/*
 * Declares the app's server API for Retrofit. Each abstract method binds one GET or POST to a
 * path, turns its arguments into query parameters, multipart parts or a request body, and states
 * the reply type as an RxJava 1 Observable. Retrofit builds the implementation from these
 * annotations, and the interface holds no state and needs no call order. A request goes out only
 * when the returned Observable is subscribed. Most replies parse into the BaseResponse wrapper,
 * some straight into a bean and a few into ApiDataResult, so each caller unwraps by the declared
 * type; several paths are declared more than once.
 */
package com.jalvitix.catshitstar.call;

import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.AfterSaleBean;
import com.jalvitix.catshitstar.bean.AllSortBean;
import com.jalvitix.catshitstar.bean.ArticleDetailBean;
import com.jalvitix.catshitstar.bean.ArticleMsgBean;
import com.jalvitix.catshitstar.bean.AssemBean;
import com.jalvitix.catshitstar.bean.AvailableCouponBean;
import com.jalvitix.catshitstar.bean.BalanceBean;
import com.jalvitix.catshitstar.bean.BindUserInfoBean;
import com.jalvitix.catshitstar.bean.BriefingBean;
import com.jalvitix.catshitstar.bean.CartRecommendBean;
import com.jalvitix.catshitstar.bean.CategoryDataBean;
import com.jalvitix.catshitstar.bean.CityBean;
import com.jalvitix.catshitstar.bean.CollectionBean;
import com.jalvitix.catshitstar.bean.CollectionDataBean;
import com.jalvitix.catshitstar.bean.CollectionOutBean;
import com.jalvitix.catshitstar.bean.CollectionSortBean;
import com.jalvitix.catshitstar.bean.CommentDataDto;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.ConvertCoupBean;
import com.jalvitix.catshitstar.bean.CoupNumBean;
import com.jalvitix.catshitstar.bean.CoupSkuBean;
import com.jalvitix.catshitstar.bean.CouponBean;
import com.jalvitix.catshitstar.bean.DailyGoodsListBean;
import com.jalvitix.catshitstar.bean.DailyTopicItemBean;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DisDailyTopicBean;
import com.jalvitix.catshitstar.bean.DisGoodsBean;
import com.jalvitix.catshitstar.bean.DistrictBean;
import com.jalvitix.catshitstar.bean.EventBannerBean;
import com.jalvitix.catshitstar.bean.EventCenterBean;
import com.jalvitix.catshitstar.bean.EventPopBean;
import com.jalvitix.catshitstar.bean.ExpBean;
import com.jalvitix.catshitstar.bean.FloatWebBean;
import com.jalvitix.catshitstar.bean.FollowTopicBean;
import com.jalvitix.catshitstar.bean.GiftDetailBean;
import com.jalvitix.catshitstar.bean.GoodRecommendBean;
import com.jalvitix.catshitstar.bean.GoodsAddPrepareBean;
import com.jalvitix.catshitstar.bean.GoodsInfoBean;
import com.jalvitix.catshitstar.bean.GroupDialogBean;
import com.jalvitix.catshitstar.bean.GroupListBean;
import com.jalvitix.catshitstar.bean.GroupMemberBean;
import com.jalvitix.catshitstar.bean.HomeBannerBean;
import com.jalvitix.catshitstar.bean.HomeEventBean;
import com.jalvitix.catshitstar.bean.HomeHeadBean;
import com.jalvitix.catshitstar.bean.HomeHeadDataBean;
import com.jalvitix.catshitstar.bean.HomeHotTopicBean;
import com.jalvitix.catshitstar.bean.HomeNewTopicBean;
import com.jalvitix.catshitstar.bean.HomePageBean;
import com.jalvitix.catshitstar.bean.HomePageDataBean;
import com.jalvitix.catshitstar.bean.HomeSortBean;
import com.jalvitix.catshitstar.bean.HotGoodsBean;
import com.jalvitix.catshitstar.bean.HotWordBean;
import com.jalvitix.catshitstar.bean.LabelBean;
import com.jalvitix.catshitstar.bean.LatestRecommendBean;
import com.jalvitix.catshitstar.bean.LatestVideoBean;
import com.jalvitix.catshitstar.bean.LimitedGoodsBean;
import com.jalvitix.catshitstar.bean.LogisticsBean;
import com.jalvitix.catshitstar.bean.LotteryBean;
import com.jalvitix.catshitstar.bean.LotteryDetailListBean;
import com.jalvitix.catshitstar.bean.LotteryExtraBean;
import com.jalvitix.catshitstar.bean.LotteryPrizeBean;
import com.jalvitix.catshitstar.bean.MissionGroupBean;
import com.jalvitix.catshitstar.bean.MsgBean;
import com.jalvitix.catshitstar.bean.MultipleBannerBean;
import com.jalvitix.catshitstar.bean.MyCommentaryBean;
import com.jalvitix.catshitstar.bean.MyGroupListBean;
import com.jalvitix.catshitstar.bean.MyMsgBean;
import com.jalvitix.catshitstar.bean.MyNoticeBean;
import com.jalvitix.catshitstar.bean.MyPraiseBean;
import com.jalvitix.catshitstar.bean.NewCouponBean;
import com.jalvitix.catshitstar.bean.NoviceBean;
import com.jalvitix.catshitstar.bean.NoviceGoodsListDtoV2;
import com.jalvitix.catshitstar.bean.OrderDataBean;
import com.jalvitix.catshitstar.bean.OrderDetailDataBean;
import com.jalvitix.catshitstar.bean.OrderSkuBean;
import com.jalvitix.catshitstar.bean.PopupEventBean;
import com.jalvitix.catshitstar.bean.PrizeBean;
import com.jalvitix.catshitstar.bean.ProvinceBean;
import com.jalvitix.catshitstar.bean.QuestionBean;
import com.jalvitix.catshitstar.bean.QuestionListBean;
import com.jalvitix.catshitstar.bean.ReasonBean;
import com.jalvitix.catshitstar.bean.RecommendBean;
import com.jalvitix.catshitstar.bean.ResponsePayDataBean;
import com.jalvitix.catshitstar.bean.STSBean;
import com.jalvitix.catshitstar.bean.ScoreDetailBean;
import com.jalvitix.catshitstar.bean.ScoreExchangeCoupBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.bean.SecSkuBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.bean.SignGiftBean;
import com.jalvitix.catshitstar.bean.SignInInfoBean;
import com.jalvitix.catshitstar.bean.SignShareBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.bean.SkinTextureBean;
import com.jalvitix.catshitstar.bean.SkuInfoBean;
import com.jalvitix.catshitstar.bean.SmallEventBannerBean;
import com.jalvitix.catshitstar.bean.SortBean;
import com.jalvitix.catshitstar.bean.SortTabBean;
import com.jalvitix.catshitstar.bean.SplashADBean;
import com.jalvitix.catshitstar.bean.SubClassBean;
import com.jalvitix.catshitstar.bean.TopicBannerBean;
import com.jalvitix.catshitstar.bean.TopicBean;
import com.jalvitix.catshitstar.bean.TopicDetailBean;
import com.jalvitix.catshitstar.bean.TopicDetailContentBean;
import com.jalvitix.catshitstar.bean.TopicListBean;
import com.jalvitix.catshitstar.bean.TopicSortBean;
import com.jalvitix.catshitstar.bean.TradeBean;
import com.jalvitix.catshitstar.bean.TypeBean;
import com.jalvitix.catshitstar.bean.UpdateInfoBean;
import com.jalvitix.catshitstar.bean.UrlBean;
import com.jalvitix.catshitstar.bean.UserAddressDataBean;
import com.jalvitix.catshitstar.bean.UserBean;
import com.jalvitix.catshitstar.bean.UserInfoDataBean;
import com.jalvitix.catshitstar.bean.UserLevelBean;
import com.jalvitix.catshitstar.bean.UserLevelDetailBean;
import com.jalvitix.catshitstar.bean.VideoCommentListBean;
import com.jalvitix.catshitstar.bean.VideoDetaiBean;
import com.jalvitix.catshitstar.bean.VideoGoodsListBean;
import com.jalvitix.catshitstar.bean.VideoListBean;
import com.jalvitix.catshitstar.bean.WeChatBean;
import com.jalvitix.catshitstar.bean.WeDataBean;
import com.jalvitix.catshitstar.bean.WebTestBean;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.bean.goods.ArticleCategoryDto;
import com.jalvitix.catshitstar.bean.request.CheckBean;
import com.jalvitix.catshitstar.bean.request.DiscountRequest;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;
import com.jalvitix.catshitstar.bean.request.PublishCommentBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.bean.request.TokenBean;
import com.jalvitix.catshitstar.data.response.base.ApiDataResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HttpService {

    /**
     * 上传用户数据
     */
    @Multipart
    @POST("users/siteUserNameAndAvatar")
    Observable<BaseResponse<String>> postUserData(@Part MultipartBody.Part image, @Part("username") String username);

    /**
     * 支付宝APP端支付
     */
    @POST("prod/Alipay")
    Observable<BaseResponse<String>> getAlResponseData(@Query("tid") String tid);

    /**
     * 支付宝APP端支付结果回调
     */
    @POST("prod/return_url")
    Observable<BaseResponse<String>> postResponseData(@QueryMap Map<String, String> params, @Query("tid") String tid);

    /**
     * 微信APP端支付
     */
    @POST("prod/Weixpay")
    Observable<BaseResponse<WeDataBean>> getWeResponseData(@Query("tid") String tid, @Query("payMethod") String payMethod);

    /**
     * 微信APP端支付结果回调
     */
    @POST("prod/wxreturn_url")
    Observable<BaseResponse<String>> postWeResultData(@Query("tid")String tid,@Query("payMethod") String payMethod);

    /**
     * 设置头像
     */
    @POST("users/siteUserAvatar")
    Observable<BaseResponse<String>> setUserAvatar(@Query("avatarPicPath") String path);

    /**
     * 设置昵称
     */
    @POST("users/siteUserName")
    Observable<BaseResponse<String>> setUserName(@Query("userName") String name);

    /**
     * 壹元购的接口
     */
    @GET("goodGoodsRecommend/getGoodGoodsRecommend")
    Observable<BaseResponse<GoodRecommendBean>> getGoodsRecommendUrl();

    /**
     * 直播领券的接口
     */
    @GET("crabCoupon/getGrabCouponUrl")
    Observable<BaseResponse<UrlBean>> getCoupCenterUrl();

    /**
     * 获取STS的有关信息
     */
    @GET("users/getUserOssSTScertificate")
    Observable<STSBean> getSTSToken();

    /**
     * 获取发现广告模型
     */
    @GET("UI/getUIInfoByTypes?types=2,3,4,5,8")
    Observable<BaseResponse<List<ADBean>>> getAirDropData();

    /**
     * 获取消息中心的消息数量
     */
    @GET("message/getUnreadCount")
    Observable<BaseResponse<Integer>> getMsgCenterNum();

    /**
     * 获取主题的消息数量
     */
    @GET("topic/getUnreadPraisedInfoCount")
    Observable<BaseResponse<Integer>> getPraiseNum();

    /**
     * Reads the unread reply counter under the topic module with no arguments, in the same
     * BaseResponse<Integer> shape as getPraiseNum above.
     */
    @GET("topic/getUnreadReplyMessageCount")
    Observable<BaseResponse<Integer>> getCommentNum();

    /**
     * Unread notice counter; it lives under notice/ rather than topic/, but the reply has the same
     * BaseResponse<Integer> shape as the counters above.
     */
    @GET("notice/getUnreadNoticeCount")
    Observable<BaseResponse<Integer>> getNoticeNum();

    /**
     * 获取图标的广告
     */
    @GET("UI/getUIInfoByTypes?types=2,3,4,5")
    Observable<BaseResponse<List<ADBean>>> getIconBean();

    /**
     * 按类型获取UI广告
     */
    @GET("UI/getUIInfoByType")
    Observable<BaseResponse<ADBean>> getUiData(@Query("type") String type);

    /**
     * 获取微信登录的参数
     */
    @GET("fastLogin/getAppWeixLoginParam")
    Observable<WeChatBean> getWeChatLoginParam();

    /**
     * 传递微信的code和state来获取用户信息
     */
    @POST("login/appWeixLogin")
    Observable<UserBean> getUserInfoByCode(@Query("code") String code, @Query("state") String state, @Query("appId") String appID);

    /**
     * 通过微信的code获取token
     */
    @POST("fastLogin/appWeixLogin")
    Observable<TokenBean> getTokenByCode(@Query("code") String code, @Query("state") String state);

    /**
     * 获取主页广告
     */
    @GET("promotions/getPromotionsListNew")
    Observable<BaseResponse<List<HomeBannerBean>>> getBannerBean(@Query("platform_type") String type, @Query("loginStatus") boolean isLogin);

    /**
     * 获取更新信息
     */
    @GET("version/getLatestVersion")
    Observable<BaseResponse<UpdateInfoBean>> getUpdataInfo(@Query("versionNum") String versionNum);

    /**
     * 获取捡经验
     */
    @GET("upgradeRewards/getUpgradeRewards")
    Observable<BaseResponse<String>> getUpdateGift();

    /**
     * 获取用户信息
     */
    @GET("users/getUserByUserId")
    Observable<BaseResponse<UserInfoDataBean>> getUserInfo();

    /**
     * APP发现页广告
     */
    @GET("UI/getUIInfoByTypes?types=9,10,11")
    Observable<BaseResponse<List<ADBean>>> getDiscoverTypeData();

    /**
     * 获取弹窗的广告
     */
    @GET("popups/getPopupsList")
    Observable<BaseResponse<List<EventPopBean>>> getEventPopData();

    /**
     * Asks popups/getPopups for a single popup parsed as PopupEventBean, whereas getEventPopData
     * reads popups/getPopupsList as a list. closePopups below then sends a popup's id back to the
     * server.
     */
    @GET("popups/getPopups")
    Observable<BaseResponse<PopupEventBean>> getPopEventBean();

    /**
     * 关闭弹窗
     */
    @POST("popupRecord/closePopups")
    Observable<BaseResponse<String>> closePopups(@Query("popupsId") String popupsId);

    /**
     * 主页头上的查找结果
     */
    @GET("article/searchArticle")
    Observable<BaseResponse<List<SearchBean>>> getSearchResult(@Query("keywords") String keyword, @Query("scope") String scope,
                                                               @Query("page") int page, @Query("pageSize") int size);

    /**
     * 获取搜索热词
     */
    @GET("article/hotWordsNew")
    Observable<BaseResponse<List<HotWordBean>>> getHotWords();

    /**
     * 获取今日爆款
     */
    @GET("promotions/limitTimePanicBuy")
    Observable<BaseResponse<LimitedGoodsBean>> getLimitedGoodsData();

    /**
     * 文章详情界面的文章
     */
    @GET("article/detail")
    Observable<BaseResponse<ArticleDetailBean>> getArticleDetailData(@Query("id") String id);

    /**
     * 检查文章是否存在
     */
    @GET("article/checkArticleExists")
    Observable<BaseResponse<Boolean>> checkArticleExists(@Query("id") String id);

    /**
     * 水设置页的自定义分类
     */
    @GET("category/getCompleteCategoryTree")
    Observable<BaseResponse<AllSortBean>> getCompleteTreeData();

    /**
     * 首页头部数据
     */
    @GET("rotation/list")
    Observable<HomeHeadBean> getHomeHeadBean();

    /**
     * Uses the same rotation/list path as getHomeHeadBean, and only the declared reply type
     * differs. This one expects the BaseResponse wrapper around a list of HomeHeadDataBean, while
     * the other parses the whole body into HomeHeadBean. Java cannot overload on return type
     * alone, so the two need distinct names.
     */
    @GET("rotation/list")
    Observable<BaseResponse<List<HomeHeadDataBean>>> getHomeHeadData();

    /**
     * 首页的Tab数据
     */
    @GET("home/sort/getList")
    Observable<HomeSortBean> getHomeSortData();

    /**
     * 首页的Tab详细列表数据
     */
    @GET("home/sort/getArticleBriefings")
    Observable<BaseResponse<List<TopicListBean>>> getHomeSortListData(@Query("id") String id,
                                                                      @Query("page") int page, @Query("pageSize") String size);

    /**
     * 发送验证码
     */
    @POST("users/sendVerifyCode")
    Observable<BaseResponse<String>> getCheckWord(@Query("mobile") String appID, @Query("isRegister") Boolean isRegister);

    /**
     * 三方登录和手机号码登录
     */
    @POST("users/CAPTCHALogin")
    Observable<BaseResponse<String>> loadService(@Query("mobile") String appID, @Query("code") String version);

    /**
     * 微博登录的方法的抽取
     */
    @POST("login/appSinaLogin")
    Observable<UserBean> getWeiboUserInfo(@Query("appId") String appId, @Query("openId") String openId, @Query("accessToken") String version);

    /**
     * QQ登录的方法
     */
    @POST("login/appQQLogin")
    Observable<UserBean> getQQUserInfo(@Query("appId") String appId, @Query("openId") String openId, @Query("accessToken") String version);

    /**
     * 获取banner广告
     */
    @GET("promotions/getPromotionsList")
    Observable<EventBannerBean> getEventBannerBean(@Query("platform_type") String type, @Query("loginStatus") boolean isLogin, @Query("bannerType") int bannerType);

    /**
     * 获取小的banner广告
     */
    @GET("promotions/getPromotionsList")
    Observable<SmallEventBannerBean> getSmallEventBannerBean(@Query("platform_type") String type, @Query("loginStatus") boolean isLogin, @Query("bannerType") int bannerType);

    /**
     * 获取已有日期的接口
     */
    @GET("promotions/getEverydayPromotions")
    Observable<BaseResponse<List<DailyGoodsListBean>>> getEverydayPromotions();

    /**
     * 获取每日好货的数据
     */
    @GET("topic/getTopicBriefingInfoList")
    Observable<BaseResponse<List<DailyTopicItemBean>>> getTopicBriefingInfoListData(
            @Query("page") int page, @Query("pageSize") int size, @Query("sortType") int type,
            @Query("sortId") String id);

    /**
     * 查询快递的信息详情
     */
    @GET("logistics/getLogisticsInfo")
    Observable<BaseResponse<List<LogisticsBean>>> getLogisticsBean(@Query("tid") String tid);

    /**
     * Hits the same logistics/getLogisticsInfo path with the same tid as getLogisticsBean, but
     * parses the payload as one TradeBean instead of a list of LogisticsBean.
     */
    @GET("logistics/getLogisticsInfo")
    Observable<BaseResponse<TradeBean>> getWaybillData(@Query("tid") String tid);

    /**
     * 获取定向投放的地址
     */
    @GET("discoveryPush/getPushId")
    Observable<BaseResponse<String>> getDisvoverDotData();

    /**
     * 获取定向投放的id信息
     */
    @GET("discovery/banner/get?types=101,102")
    Observable<BaseResponse<DisBannerBean>> getDisBannerData();

    /**
     * 发现页的话题和好货分类
     */
    @GET("discovery/topic/getList")
    Observable<BaseResponse<TopicBean>> getDisTopicData();

    /**
     * Shares topic/getTopicBriefingInfoList with getTopicBriefingInfoListData but sends only the
     * paging values, with no sortType or sortId. It parses the whole body straight into
     * DisDailyTopicBean, without the BaseResponse wrapper.
     */
    @GET("topic/getTopicBriefingInfoList")
    Observable<DisDailyTopicBean> getDisTopicListData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * Reads the discovery sort categories with no arguments; the payload is a single TypeBean
     * rather than a list.
     */
    @GET("discovery/sort/getList")
    Observable<BaseResponse<TypeBean>> getDisTypeData();

    /**
     * 发现页话题的综合
     */
    @GET("discovery/topic/getArticleBriefings")
    Observable<BaseResponse<List<TopicListBean>>> getTopicListBottomData(@Query("id") String id,
                                                                         @Query("page") int page, @Query("pageSize") String size);

    /**
     * 发现页的热销
     */
    @GET("promotionsArticle/getPromotionsArticleList")
    Observable<BaseResponse<DisGoodsBean>> getPromotionsArticleListData();

    /**
     * 发现页的分类
     */
    @GET("discovery/sort/getArticleBriefings")
    Observable<BaseResponse<List<TopicListBean>>> getTopicListData(@Query("id") String id,
                                                                   @Query("page") int page, @Query("pageSize") String size);

    /**
     * 发现页话题和类型的详情
     */
    @GET("discovery/topic/getDetailInfo")
    Observable<BaseResponse<TopicDetailBean>> getTopicDetailBottomData(@Query("id") String id);

    /**
     * Sort-category counterpart of getTopicDetailBottomData: same id parameter and TopicDetailBean
     * payload, but under discovery/sort instead of discovery/topic.
     */
    @GET("discovery/sort/getDetailInfo")
    Observable<BaseResponse<TopicDetailBean>> getTopicDetailData(@Query("id") String id);

    /**
     * 获取话题的商品详情数据
     */
    @GET("discovery/topic/getSkuInfos")
    Observable<BaseResponse<List<SkuInfoBean>>> getSkuListData(@Query("id") String id,
                                                               @Query("page") int page, @Query("pageSize") int size);

    /**
     * 获取秒杀的接口
     */
    @GET("sku/getPromotionInfoBySkuIds")
    Observable<BaseResponse<List<SecSkuBean>>> getSkuInfoListData(@Query("ids") String ids,
                                                                  @Query("promotionType") int typeCode);

    /**
     * 获取主页的数据
     */
    @GET("article/list")
    Observable<HomePageBean> getHomePageBean(@Query("sectionType") String type, @Query("page") int page,
                                       @Query("pageSize") String size, @Query("timeStamp") long timeStamp);

    /**
     * 获取主页的数据最新的接口
     */
    @GET("article/list")
    Observable<BaseResponse<List<HomePageDataBean>>> getHomePageData(@Query("sectionType") String type, @Query("page") int page,
                                                                     @Query("pageSize") int size);

    /**
     * Pages through the article briefings linked to a coupon, keyed by couponId, with page and
     * pageSize as ints. The results reuse SearchBean, the item type of the search endpoint.
     */
    @GET("coupon/getAvailableArticleBriefingList")
    Observable<BaseResponse<List<SearchBean>>> getCoupResult(@Query("couponId") String couponId,
                                                             @Query("page") int page, @Query("pageSize") int size);

    /**
     * 获取优惠券可用的sku
     */
    @GET("coupon/getCouponAvailableSkuInfo")
    Observable<BaseResponse<List<CoupSkuBean>>> getCoupSkuListData(@Query("couponId") String couponId,
                                                                   @Query("page") int page, @Query("pageSize") String size);

    /**
     * 获取批量的领券
     */
    @POST("coupon/batchReceiveCoupon")
    Observable<BaseResponse<String>> getCoupon(@Query("couponIds") String couponIds);

    /**
     * 获取文章详情界面的文章
     */
    @GET("article/detail")
    Observable<BaseResponse<ArticleDetailBean>> getArticleGroupDetailData(@Query("id") String id,
                                                                          @Query("groupBuyId") String groupBuyId);

    /**
     * 获取已有的优惠券
     */
    @GET("coupon/getUserCouponList")
    Observable<CouponBean> getCouponBean(@Query("status") String status);

    /**
     * 获取已有的优惠券
     */
    @GET("coupon/getExpiredCouponList")
    Observable<CouponBean> getOutDataCouponBean();

    /**
     * 获取已有的优惠券
     */
    @GET("coupon/getUsedCouponList")
    Observable<CouponBean> getUsedCouponBean();

    /**
     * 获取已有的优惠券
     */
    @GET("coupon/getUserCoupon")
    Observable<CouponBean> getUserCouponById(@Query("userCouponId") String id);

    /**
     * 获取排行榜的商品
     */
    @GET("category/getCategorySalesTop")
    Observable<BaseResponse<List<TopicListBean>>> getCategorySalesTopData(@Query("id") String id);

    /**
     * 获取排行榜的tab，并设置tab的文案
     */
    @GET("category/getSubclasses")
    Observable<SortTabBean> getSortSecTabData(@Query("id") String id);

    /**
     * 首页分类
     */
    @GET("category/getSubclasses")
    Observable<SortBean> getSortTabData(@Query("id") String id);

    /**
     * 首页分类
     */
    @GET("category/getSubclasses")
    Observable<BaseResponse<List<SubClassBean>>> getSubclassesData(@Query("id") int id);

    /**
     * Pages category data under a parent id sent as pid; pid travels as text while page and size
     * are ints and are always sent.
     */
    @GET("category/getCategoryList")
    Observable<BaseResponse<List<CategoryDataBean>>> getCategoryData(@Query("pid") String id,@Query("page") int page,@Query("pageSize") int size);

    /**
     * 排行榜的tab界面的商品
     */
    @GET("category/getCategoryData")
    Observable<BaseResponse<List<TopicListBean>>> getTabDetailListData(@Query("id") String id, @Query("page") int page, @Query("pageSize") String size);

    /**
     * 获取用户当前的购物车数量
     */
    @GET("userCarts/getUserCartsCount")
    Observable<BaseResponse<String>> searchGoodsCount();

    /**
     * 查询sku的库存情况
     */
    @GET("admin/sku/getSKUStock")
    Observable<BaseResponse<String>> searchSkuCount(@Query("id") String id);

    /**
     * 获取购物车的商品
     */
    @GET("userCarts/v2/getUserCartsInfo")
    Observable<BaseResponse<ShoppingCartDataBean>> getShoppingCartData();

    /**
     * 加入购物车的接口
     */
    @POST("userCarts/addUserCarts")
    Observable<BaseResponse<String>> addShoppingCartData(@Query("skuId") String id, @Query("num") int num,
                                                         @Query("articleId") String articleId);

    /**
     * 删除购物车中的商品数据
     */
    @POST("userCarts/deletedUserCartsById")
    Observable<BaseResponse<String>> deleteShoppingCartData(@Query("ids") String ids);

    /**
     * 更换件数的接口
     */
    @POST("userCarts/modifyUserCartsByid")
    Observable<BaseResponse<String>> modifyShoppingCartData(@Query("id") String id, @Query("num") int num,
                                                            @Query("selected") Boolean selected);

    /**
     * Creates a shipping address entirely through query parameters on a POST whose body Retrofit
     * leaves empty. The name, phone and address text therefore appear percent-encoded in the URL.
     * A null isDefault drops the acquiescence parameter rather than sending false.
     */
    @POST("shippingAddress/addShippingAddress")
    Observable<BaseResponse<String>> createAddressData(@Query("consigneeName") String name, @Query("mobileNo") String phone,
                                                       @Query("province") String province, @Query("city") String city,
                                                       @Query("district") String district, @Query("address") String address,
                                                       @Query("acquiescence") Boolean isDefault);

    /**
     *获取用户自己的地址列表
     */
    @GET("shippingAddress/getShippingAddressInfo")
    Observable<BaseResponse<List<UserAddressDataBean>>> getUserAddressData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * 修改地址列表的默认地址
     */
    @POST("shippingAddress/modifyShippingAddressByid")
    Observable<BaseResponse<String>> modifyAddressData(@Query("id") String id, @Query("consigneeName") String name,
                                                       @Query("mobileNo") String phone, @Query("province") String province,
                                                       @Query("city") String city,@Query("district") String district, @Query("address") String address,
                                                       @Query("acquiescence") Boolean isDefault);

    /**
     * Sets the selected flag of one cart line by id; the same path also serves modifyAllSelected
     * below, which leaves out id.
     */
    @POST("userCarts/modifyCartsSelected")
    Observable<BaseResponse<String>> modifyShoppingCartItemState(@Query("id") String id, @Query("selected") Boolean state);

    /**
     * Uses the same path as modifyShoppingCartItemState but has no id parameter, so the request
     * carries only selected. Passing null for state drops that too, and the POST then carries no
     * parameters at all.
     */
    @POST("userCarts/modifyCartsSelected")
    Observable<BaseResponse<String>> modifyAllSelected(@Query("selected") Boolean state);

    /**
     * Changes one cart line's quantity through modifyCartsSkuNum. modifyShoppingCartData above
     * reaches a different path and also carries the selected flag.
     */
    @POST("userCarts/modifyCartsSkuNum")
    Observable<BaseResponse<String>> modifyShoppingCartItemNum(@Query("id") String id, @Query("num") int num);

    /**
     * Asks trade/balance for a BalanceBean from the given sku ids, all sent as one text parameter.
     * balanceOrder further down uses trade/v2/balance with a JSON body instead.
     */
    @POST("trade/balance")
    Observable<BaseResponse<BalanceBean>> sumShoppingCartData(@Query("skuIds") String skuIds);

    /**
     * 获取用户的默认地址
     */
    @GET("shippingAddress/getDefaultShippingAddressByUserId")
    Observable<BaseResponse<UserAddressDataBean>> getDefaultShippingAddressByUserId();

    /**
     * Loads one shipping address by id into the same UserAddressDataBean payload as the
     * default-address lookup above.
     */
    @GET("shippingAddress/getShippingAddressById")
    Observable<BaseResponse<UserAddressDataBean>> getShippingAddressById(@Query("id") String id);

    /**
     * 删除设置的地址
     */
    @POST("shippingAddress/deletedShippingAddressById")
    Observable<BaseResponse<String>> deleteUserAddressData(@Query("ids") String ids);

    /**
     * 获取运费详情
     */
    @GET("logistics/getPostagePrice")
    Observable<BaseResponse<Double>> getPostPriceData(@Query("province") String province, @Query("type") String type);

    /**
     * 获取运费详情
     */
    @GET("logistics/getFreeMailPrice")
    Observable<BaseResponse<Double>> getFreePostPriceData();

    /**
     *
     * 获取订单的信息
     */
    @Headers({"Content-type:application/json", "Accept: application/json"})
    @POST("trade/submitTrade")
    Observable<BaseResponse<String>> getOrderData(@Body RequestBody body);

    /**
     * Same JSON submission shape as getOrderData(RequestBody), but posted to the seckill trade
     * path. The caller builds the RequestBody, and the fixed headers declare it as JSON.
     */
    @Headers({"Content-type:application/json", "Accept: application/json"})
    @POST("trade/submitSeckillTrade")
    Observable<BaseResponse<String>> getSecOrderData(@Body RequestBody body);

    /**
     * Third JSON order submission, to trade/submitTipTrade. Retrofit passes a RequestBody through
     * unchanged, so the caller owns its JSON layout.
     */
    @Headers({"Content-type:application/json", "Accept: application/json"})
    @POST("trade/submitTipTrade")
    Observable<BaseResponse<String>> getTipOrderData(@Body RequestBody body);

    /**
     * 查询订单的数据
     */
    @GET("trade/selectTradeById")
    Observable<BaseResponse<OrderDetailDataBean>> getOrderDetailData(@Query("tid") String tid);



    /**
     * 查询订单中心的数据
     */
    @GET("trade/selectTradeListByUserId")
    Observable<BaseResponse<List<OrderDataBean>>> getOrderData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * Deletes an order keyed by tid; the reply is only a String payload.
     */
    @POST("trade/deletedTrade")
    Observable<BaseResponse<String>> deleteOrderData(@Query("tid") String tid);

    /**
     * Lists the reasons offered for cancelling, as ReasonBean entries. The two cancel calls below
     * each take a cancelReasonId next to the order key.
     */
    @GET("trade/getCancelReasonList")
    Observable<BaseResponse<List<ReasonBean>>> getCancelReasonListData();

    /**
     * Cancels by tid together with a reason id; cancelChildOrderData below does the same but is
     * keyed by orderId at trade/cancelOrders.
     */
    @POST("trade/cancelTrade")
    Observable<BaseResponse<String>> cancelOrderData(@Query("tid") String tid, @Query("cancelReasonId") String cancelReasonId);

    /**
     * Keyed by orderId rather than tid. A null reason id is left out of the URL instead of being
     * sent empty.
     */
    @POST("trade/cancelOrders")
    Observable<BaseResponse<String>> cancelChildOrderData(@Query("orderId") String orderId,
                                                          @Query("cancelReasonId") String cancelReasonId);

    /**
     * 收藏商品的
     */
    @GET("favorites/getFavoritesInfoByUserId")
    Observable<BaseResponse<List<CollectionDataBean>>> getCollectionData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * Version 2 of the favorites lookup: it takes no paging parameters, and the payload is a list
     * of CollectionSortBean instead of the paged CollectionDataBean list above.
     */
    @GET("favorites/v2/getFavoritesInfoByUserId")
    Observable<BaseResponse<List<CollectionSortBean>>> getCollectionSortData();

    /**
     * Adds an article to favorites by articleId; deleteCollectionResponse below removes one with
     * the same key.
     */
    @POST("favorites/addFavorites")
    Observable<BaseResponse<String>> addCollectionResponse(@Query("articleId") String id);

    /**
     * Removes a favorite by articleId, mirroring addCollectionResponse; the reply is only a String
     * payload.
     */
    @POST("favorites/deletedFavoritesByUserIdAndArticleId")
    Observable<BaseResponse<String>> deleteCollectionResponse(@Query("articleId") String id);

    /**
     * Paged list from the invalid-favorites path, parsed as CollectionOutBean.
     * getValidCollectionData below is its paged counterpart for the valid ones.
     */
    @GET("favorites/getInvalidFavoritesInfoByUserId")
    Observable<BaseResponse<List<CollectionOutBean>>> getInvalidCollectionData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * Paged valid favorites, parsed as CollectionBean rather than the CollectionOutBean of the
     * invalid list.
     */
    @GET("favorites/getValidFavoritesInfoByUserId")
    Observable<BaseResponse<List<CollectionBean>>> getValidCollectionData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * Checks the favorite status of one article, returned as a Boolean payload.
     */
    @GET("favorites/checkFavoritesStatus")
    Observable<BaseResponse<Boolean>> getLikeState(@Query("articleId") String id);

    /**
     * Takes no arguments, so the server alone decides which invalid favorites to delete.
     */
    @POST("favorites/deletedFavoritesInvalidArticle")
    Observable<BaseResponse<String>> clearInvalidArticle();

    /**
     * 主题广场的话题推荐数据
     */
    @GET("topic/getTopicSortList")
    Observable<BaseResponse<List<TopicSortBean>>> getTopicSortList();

    /**
     * 主题广场的Banner
     */
    @GET("topic/getTopicBanner")
    Observable<BaseResponse<TopicBannerBean>> getTopicBanner();

    /**
     * 获取主题的评论列表
     */
    @GET("topic/getTopTopicCommentaryList")
    Observable<BaseResponse<List<CommentaryBean>>> getTopTopicCommentaryList(@Query("orderBy") String orderBy, @Query("page") int page,
                                                                             @Query("pageSize") int size);

    /**
     * 最新数据的增加
     */
    @GET("topic/getTopicBriefingInfoList?sortType=1")
    Observable<BaseResponse<List<HomeNewTopicBean>>> getNewTopicListData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * 最新数据热门的增加
     */
    @GET("topic/getTopicBriefingInfoList?sortType=2")
    Observable<BaseResponse<List<HomeHotTopicBean>>> getHotTopicListData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * 获取精选文章和留言文章
     */
    @GET("article/messageBoard/getArticleMessageList")
    Observable<BaseResponse<List<ArticleMsgBean>>> getArticleMsgListData(@Query("articleId") String id, @Query("page") int page,
                                                                         @Query("pageSize") int size);

    /**
     * 获取用户的留言列表
     */
    @GET("article/messageBoard/getUserArticleMessageList")
    Observable<BaseResponse<List<ArticleMsgBean>>> getUserMessageNoticeListData(@Query("articleId") String id, @Query("page") int page,
                                                                                @Query("pageSize") int size);

    /**
     * 获取留言中心的主角列表
     */
    @GET("article/messageBoard/getUserMessageNoticeList")
    Observable<BaseResponse<List<MyMsgBean>>> getMyMsgListData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * 获取我的通知的消息数量
     */
    @GET("article/messageBoard/getUserMessageNoticeCount")
    Observable<BaseResponse<Integer>> getArticleMsgNum();

    /**
     * 获取消息通知列表数据
     */
    @GET("notice/getNoticeList")
    Observable<BaseResponse<List<MyNoticeBean>>> getMyNoticeListData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * 留言
     */
    @POST("article/messageBoard/leaveMessage")
    Observable<BaseResponse<String>> sendArticleMsg(@Query("articleId") String articleId, @Query("content") String content, @Query("picPathList") String path);

    /**
     * 获取我的点赞列表
     */
    @GET("topic/getBePraisedInfoList")
    Observable<BaseResponse<List<MyPraiseBean>>> getMyPraiseListData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * 获取我的回复列表
     */
    @GET("topic/getUserReplyMessageList")
    Observable<BaseResponse<List<MyCommentaryBean>>> getMyReplyListData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * 获取我关注的话题
     */
    @GET("topic/attention/getTopicAttentionInfo")
    Observable<BaseResponse<FollowTopicBean>> getFollowTopicListData(@Query("page") int page, @Query("pageSize") int size);

    /**
     * 更换收货地址
     */
    @POST("trade/modifyShippingAddress")
    Observable<BaseResponse<String>> modifyShippingAddress(@Query("tid") String tid,
                                                           @Query("province") String province,
                                                           @Query("city") String city,
                                                           @Query("district") String district,
                                                           @Query("address") String address);

    /**
     * Records an access without a user id. The overload below sends the same POST with userId, and
     * Java picks between them by the argument count at the call site.
     */
    @POST("accessRecord/recording")
    Observable<BaseResponse<String>> accessRecord();

    /**
     * With a null userId, Retrofit omits the parameter, making this request identical to the
     * no-argument overload above.
     */
    @POST("accessRecord/recording")
    Observable<BaseResponse<String>> accessRecord(@Query("userId") String userId);

    /**
     * Reads the prize list of the lottery named by lotteryId, as a LotteryDetailListBean.
     */
    @GET("lottery/getLotteryPrizeList")
    Observable<BaseResponse<LotteryDetailListBean>> getLotteryPrizeList(
            @Query("lotteryId") String lotteryId);


    /**
     * Extra-prize info for one lottery. participateExtraPrize and checkInProgressExtraPrizeExist
     * below take no lottery id at all.
     */
    @GET("lottery/getLotteryExtraPrizeInfo")
    Observable<BaseResponse<LotteryExtraBean>> getLotteryExtraPrizeInfo(
            @Query("lotteryId") String lotteryId);

    /**
     * The lotteryId is fixed in the path, so this always asks for the prizes of that one lottery
     * and takes no arguments. getIntegralLotteryPrize below lets the caller choose the id.
     */
    @GET("lottery/getIntegralLotteryPrizeList?lotteryId=8095772994812750172")
    Observable<BaseResponse<List<SignGiftBean>>>
    getIntegralLotteryPrizeList();

    /**
     * Draws from the lottery whose id the caller passes; the result parses as LotteryPrizeBean.
     */
    @GET("lottery/getIntegralLotteryPrize")
    Observable<BaseResponse<LotteryPrizeBean>>
    getIntegralLotteryPrize(@Query("lotteryId") String lotteryId);


    /**
     * Joins the extra prize with no parameters, as a POST with an empty body.
     */
    @POST("lottery/participateExtraPrize")
    Observable<BaseResponse<String>>
    participateExtraPrize();



    /**
     * Returns a Boolean payload for whether an extra-prize participation is in progress; it takes
     * no arguments.
     */
    @GET("lottery/checkInProgressExtraPrizeExist")
    Observable<BaseResponse<Boolean>> checkInProgressExtraPrizeExist();

    /**
     * 签到获取日期列表
     */
    @GET("signIn/getSignInRecordInfoList")
    Observable<BaseResponse<List<SignUserBean>>> getSignInRecordInfoList(@Query("page") int page,
                                                                         @Query("pageSize") int size);

    /**
     * Reads the sign-in detail with no parameters, like the other signIn reads nearby.
     */
    @GET("signIn/getUserSignInDetail")
    Observable<BaseResponse<SignDetailBean>> getUserSignInDetail();

    /**
     * 查询任务列表。
     *
     */
    @GET("task/getTaskList")
    Observable<BaseResponse<List<MissionGroupBean>>> getMissionGroupList();

    /**
     * 获取APP开屏广告。
     *
     */
    @GET("adPage/getAdPage")
    Observable<BaseResponse<SplashADBean>> getADBean();

    /**
     * 查询是否存在可用优惠券。
     *
     */
    @GET("coupon/getCouponQuantityInfo")
    Observable<BaseResponse<CoupNumBean>> getCouponNumBean();

    /**
     * After-sale detail keyed only by tid. getGoodsAfterSaleStatus below narrows the lookup with
     * both orderId and tid, and both parse into AfterSaleBean.
     */
    @GET("afs/getAfterSaleDetail")
    Observable<BaseResponse<AfterSaleBean>> getAfterSaleStatus(@Query("tid") String tid);

    /**
     * Sends both orderId and tid to the per-order after-sale path; a null orderId drops that key
     * and leaves only tid.
     */
    @GET("afs/getOrderAfterSaleDetail")
    Observable<BaseResponse<AfterSaleBean>> getGoodsAfterSaleStatus(@Query("orderId") String orderId, @Query("tid") String tid);

    /**
     * After-sale reasons for the given afterSaleType, reusing the ReasonBean type from the cancel
     * reasons.
     */
    @GET("afs/getReasonInfoList")
    Observable<BaseResponse<List<ReasonBean>>> getReasonInfoListData(@Query("afterSaleType") String afterSaleType);

    /**
     * Submits the CheckBean as the request body through the configured converter. Unlike the
     * RequestBody submissions, no JSON header is fixed here.
     */
    @POST("afs/submit")
    Observable<BaseResponse<String>> getAfterSaleId(@Body CheckBean checkBean);

    /**
     * Logistics for one outbound depot order, parsed as the same TradeBean that getWaybillData
     * uses.
     */
    @GET("logistics/getLogisticsInfoByOutDepotId")
    Observable<BaseResponse<TradeBean>> getLogisticsInfoByOutDepotId(@Query("outdepotOrderId") String outdepotOrderId);

    /**
     * Feedback goes as three query parameters on a POST, so the message text is percent-encoded
     * into the URL. A null phone number or picture path drops that parameter.
     */
    @POST("opinion/add")
    Observable<BaseResponse<String>> sendSuggestion(@Query("message") String message,
                                                    @Query("mobileNo") String phoneNum,
                                                    @Query("picPaths") String url);

    /**
     * 设置填写用户物流信息
     * @param afterSaleId
     * @param company
     * @param outSid
     * @return
     */
    @POST("afs/submitLogistics")
    Observable<BaseResponse<String>> sendUserMsg(@Query("afterSaleId") String afterSaleId,@Query("logisticsCompany") String company,@Query("outSid") String outSid);

    /**
     * 获取抽奖的结果
     * @param lotteryId
     * @return
     */
    @POST("lottery/v2/getLotteryPrize")
    Observable<BaseResponse<LotteryBean>> getLotteryPrize(@Query("lotteryId") String lotteryId);

    /**
     * 获取参加分享抽奖的结果，视频抽奖
     * @param articleId
     * @return
     */
    @POST("share/getLotteryPrize")
    Observable<BaseResponse<PrizeBean>> getLotteryPrize(@Query("articleId") String articleId,@Query("lotteryIdFirst") String one,@Query("lotteryIdOthers") String others);

    /**
     * 获取文章的简要信息
     * @return
     */
    @GET("article/getArticleBriefingByIds")
    Observable<BaseResponse<List<BriefingBean>>> getArticleBriefing(@Query("ids") String ids);

    /**
     * 捡经验金币
     */
    @POST("signIn/praise")
    Observable<BaseResponse<String>> praiseSign(@Query("recordId") String id);

    /**
     * Reverses praiseSign for the same recordId key.
     */
    @POST("signIn/cancelPraise")
    Observable<BaseResponse<String>> cancelPraiseSign(@Query("recordId") String id);

    /**
     * 文章的留言板
     */
    @POST("article/messageBoard/praise")
    Observable<BaseResponse<String>> praiseMessage(@Query("messageBoardId") String id);
    /**
     * Reverses praiseMessage for the same messageBoardId key.
     */
    @POST("article/messageBoard/cancelPraise")
    Observable<BaseResponse<String>> cancelPraiseMessage(@Query("messageBoardId") String id);
    /**
     * Returns a Boolean payload for whether a message-board entry is valid.
     */
    @GET("article/messageBoard/checkMessageValid")
    Observable<BaseResponse<Boolean>> checkMessageValid(@Query("messageBoardId") String id);
    /**
     * Counts an article's messages. display is a primitive boolean, so it is always sent, as true
     * or false.
     */
    @GET("article/messageBoard/getMessageCount")
    Observable<BaseResponse<Integer>> getMessageCount(@Query("articleId") String articleId, @Query("display") boolean display);

    /**
     * 签到累计次数
     */
    @GET("signIn/getSignInCount")
    Observable<BaseResponse<Integer>> getSignInCount();

    /**
     * 获取分享奖励碎屑。
     */
    @POST("signIn/getShareReward")
    Observable<BaseResponse<Integer>> getShareReward();

    /**
     * 获取今日签到状态
     */
    @GET("signIn/getTodaySignInStatus")
    Observable<BaseResponse<Boolean>> getTodaySignInStatus();

    /**
     * 签到
     */
    @POST("signIn/signIn")
    Observable<BaseResponse<SignUserBean>> signIn();

    /**
     * Signs in with a note and its pictures' uploaded keys joined by commas.
     */
    @POST("signIn/signIn")
    Observable<BaseResponse<SignUserBean>> signIn(@Query("content") String content,
                                                  @Query("picPaths") String picPaths);


    /**
     * 签到信息
     */
    @GET("signIn/getSignInResponseInfo")
    Observable<BaseResponse<SignInInfoBean>> getSignInResponseInfo();

    /**
     * 签到分享碎屑
     */
    @GET("signIn/getSignInShareInfo")
    Observable<BaseResponse<SignShareBean>> getSignInShareInfo();

    /**
     * 分享记录相关接口
     * @param articleId
     * @return
     */
    @POST("share/insertShareArticleRecord")
    Observable<BaseResponse<String>> insertShareArticleRecord(@Query("articleId") String articleId);

    /**
     * Records a topic share keyed by topicId; the video and article variants nearby differ only in
     * path and key name.
     */
    @POST("topic/insertShareRecord")
    Observable<BaseResponse<String>> insertShareRecord(@Query("topicId") String id);

    /**
     * Records a video share, sending the id under videoId.
     */
    @POST("video/insertShareRecord")
    Observable<BaseResponse<String>> insertShareVideoRecord(@Query("videoId") String id);

    /**
     * Reports a share by its record id and gets a Double payload, like the topic and video
     * share-reward calls further down.
     */
    @POST("share/v2/shareArticle")
    Observable<BaseResponse<Double>> shareArticleRecordId(@Query("shareArticleRecordId") String id);



    /**
     *
     * 文章相关接口
     * @param articleId
     * @return
     */
    @POST("discovery/topic/addRecord")
    Observable<BaseResponse<String>> addRecord(@Query("type") int type, @Query("topicId") String topicId, @Query("articleId") String articleId);

    /**
     * Creates a group buy from a caller-built JSON RequestBody, with the same fixed JSON headers
     * as the trade submissions.
     */
    @Headers({"Content-type:application/json", "Accept: application/json"})
    @POST("groupBuy/createGroupBuy")
    Observable<BaseResponse<String>> createGroupBuy(@Body RequestBody body);

    /**
     * First of three address-picker lookups: provinces, then cities by province id, then districts
     * by city id. Each returns a list payload.
     */
    @GET("AD/getProvinces")
    Observable<BaseResponse<List<ProvinceBean>>> getProvinceList();

    /**
     * Cities for the province whose id is passed; a null id leaves the request with no provinceId
     * at all.
     */
    @GET("AD/getCitiesByProvinceId")
    Observable<BaseResponse<List<CityBean>>> getCityList(@Query("provinceId") String id);

    /**
     * Districts for the city whose id is passed, the last step of the province, city, district
     * chain.
     */
    @GET("AD/getDistrictsByCityId")
    Observable<BaseResponse<List<DistrictBean>>> getDistrictList(@Query("cityId") String id);

    /**
     * Records an article click. type is a primitive int and is always sent, while a null paramNo,
     * paramValue or articleId is omitted.
     */
    @POST("appActionRecord/articleClick")
    Observable<BaseResponse<String>> appActionRecord(@Query("type") int type,
                                                     @Query("paramNo") String paramNo,
                                                     @Query("paramValue") String paramValue,
                                                     @Query("articleId") String articleId
    );

    /**
     * 上传用户的应用列表
     */
    @POST("userApps/addRecord")
    Observable<BaseResponse<String>> appRecord(@Query("appList") String appList);

    /**
     * Pages article briefings from the path named for 30-day sales and favorites; the results
     * reuse SearchBean.
     */
    @GET("article/getArticleBriefingsBySalesVolume30DayAndFavorites")
    Observable<BaseResponse<List<SearchBean>>> getMallArticles(@Query("page") int page, @Query("pageSize") int size);

    /**
     * Joins a group buy with a caller-built JSON body, mirroring createGroupBuy.
     */
    @Headers({"Content-type:application/json", "Accept: application/json"})
    @POST("groupBuy/participate")
    Observable<BaseResponse<String>> participate(@Body RequestBody body);

    /**
     * Paged group-buy promotions. getHomeGroupList below reads the same path with paging fixed.
     */
    @GET("groupBuy/getGroupBuyPromotionList")
    Observable<BaseResponse<List<GroupListBean>>> getGroupBuyPromotionList(@Query("page") int page,
                                                                           @Query("pageSize") int size);

    /**
     * Group-buy reminder entries for dialogs, fetched with no arguments.
     */
    @GET("groupBuy/getGroupBuyRemindInfoList")
    Observable<BaseResponse<List<GroupDialogBean>>> getGroupBuyRemindInfoList();

    /**
     * Members of one group buy, keyed by groupBuyId.
     */
    @GET("groupBuy/getGroupBuyMembers")
    Observable<BaseResponse<List<GroupMemberBean>>> getGroupBuyMembers(@Query("groupBuyId") String groupBuyId);

    /**
     * The user's group buys, paged, as MyGroupListBean items.
     */
    @GET("groupBuy/getUserGroupBuyInfoList")
    Observable<BaseResponse<List<MyGroupListBean>>> getUserGroupBuyInfoList(@Query("page") int page, @Query("pageSize") int size);

    /**
     * One group-buy entry keyed by trade tid, in the same MyGroupListBean type that the paged list
     * above returns.
     */
    @GET("groupBuy/getUserGroupBuyInfo")
    Observable<BaseResponse<MyGroupListBean>> getUserGroupBuyInfo(@Query("tid") String tid);

    /**
     * Same path as getGroupBuyPromotionList, but page=1 and pageSize=5 are fixed in the path. It
     * therefore always fetches the first five entries and takes no arguments.
     */
    @GET("groupBuy/getGroupBuyPromotionList?page=1&pageSize=5")
    Observable<BaseResponse<List<GroupListBean>>> getHomeGroupList();

    /**
     * Items for an article, optionally tied to a coupon; a null couponId is left out of the URL.
     */
    @GET("item/getItemInfoByArticleId")
    Observable<BaseResponse<List<GoodsAddPrepareBean>>> getGoodsAddPrepareData(@Query("articleId") String id, @Query("couponId") String couponId);
    /**
     * Same path as above with fromOneBuy added. As a primitive boolean it is always sent, so the
     * server always gets true or false.
     */
    @GET("item/getItemInfoByArticleId")
    Observable<BaseResponse<List<GoodsAddPrepareBean>>> getGoodsAddPrepareDataV2(@Query("articleId") String id, @Query("couponId") String couponId, @Query("fromOneBuy") boolean fromOneBuy);

    /**
     * Items for an article within a given group buy, parsed into the same GoodsAddPrepareBean list
     * as the two calls above.
     */
    @GET("item/getGroupBuyItems")
    Observable<BaseResponse<List<GoodsAddPrepareBean>>> getGroupBuyItems(@Query("articleId") String id, @Query("groupBuyId") String groupBuyId);

    /**
     * Returns a Boolean payload for whether a group buy is in progress; it takes no arguments.
     */
    @GET("groupBuy/checkInProgressGroupBuyExist")
    Observable<BaseResponse<Boolean>> checkInProgressGroupBuyExist();

    /**
     * Returns a Boolean payload for whether a share is in progress, in the same shape as the
     * group-buy check above.
     */
    @GET("share/checkInProgressShareExist")
    Observable<BaseResponse<Boolean>> checkInProgressShareExist();

    /**
     * 获取推荐商品的接口
     */
    @GET("article/getRecommendedArticleList")
    Observable<CartRecommendBean> getRandomGoods(@Query("articleNum") int size);

    /**
     * Pages articles from the path named for CVR sorting, with the sorting factor chosen by the
     * caller as an int.
     */
    @GET("article/getArticleListByCVRSortingFactor")
    Observable<BaseResponse<List<SearchBean>>> getRandomNoRepeatGoods(@Query("page") int page,@Query("pageSize") int size,@Query("sortingFactor") int sortingFactor);

    /**
     * 升级所需要的接口
     * @return
     */
    @GET("userLevel/getUserLevelInfo")
    Observable<BaseResponse<UserLevelDetailBean>> getUserLevelInfo();

    /**
     * Prize info for a level reward type. receivePrize below claims by that same type, and
     * receivePrizeByPrizeId by one prize id.
     */
    @GET("userLevel/getUserLevelPrizeInfo")
    Observable<BaseResponse<GiftDetailBean>> getUserLevelPrizeInfo(@Query("type") int type);

    /**
     * Claims a level prize by the int type, sent as its decimal digits.
     */
    @POST("userLevel/receivePrize")
    Observable<BaseResponse<String>> receivePrize(@Query("type") int type);

    /**
     * Claims one specific prize by its id instead of by type.
     */
    @POST("userLevel/receivePrizeByPrizeId")
    Observable<BaseResponse<String>> receivePrizeByPrizeId(@Query("prizeId") String prizeId);

    /**
     * All user levels as a list, with no arguments.
     */
    @GET("userLevel/getUserLevelList")
    Observable<BaseResponse<List<UserLevelBean>>> getUserLevelList();

    /**
     * The user's experience records as a list, without paging.
     */
    @GET("userLevel/getUserExpRecordList")
    Observable<BaseResponse<List<ExpBean>>> getUserExpRecordList();

    /**
     * The user's integral records as a list, without paging.
     */
    @GET("users/getUserIntegralRecordList")
    Observable<BaseResponse<List<ScoreDetailBean>>> getUserIntegralRecordList();

    /**
     * 获取视频详情
     */
    @GET("video/getVideoDetail")
    Observable<BaseResponse<VideoDetaiBean>> getVideoDetail(@Query("id") String videoId);

    /**
     * Featured videos. The argument is sent under the key filtrationIds, whatever the Java name
     * says.
     */
    @GET("video/getFeaturedVideo")
    Observable<BaseResponse<List<VideoListBean>>> getFeaturedVideo(@Query("filtrationIds") String videoId);

    /**
     * Pages the comments of one video, keyed by videoId.
     */
    @GET("video/getVideoCommentaryInfoList")
    Observable<BaseResponse<List<VideoCommentListBean>>> getVideoCommentaryInfoList(
            @Query("videoId") String id, @Query("page") int page,
            @Query("pageSize") int size);

    /**
     * Articles linked to one video, keyed by videoId, without paging.
     */
    @GET("video/getVideoRecommendedArticleList")
    Observable<BaseResponse<List<VideoGoodsListBean>>> getVideoRecommendedArticleList(
    @Query("videoId") String id);

    /**
     * Posts a video comment as query parameters. The reply payload is a VideoCommentListBean, the
     * same type as the items of getVideoCommentaryInfoList.
     */
    @POST("video/comment")
    Observable<BaseResponse<VideoCommentListBean>> commentVideoCommentary(@Query("videoId") String videoId, @Query("message") String message);

    /**
     * The latest video as a single LatestVideoBean, with no arguments.
     */
    @GET("video/getLatestVideo")
    Observable<BaseResponse<LatestVideoBean>> getLatestVideo();

   /**
    * The Java parameter name differs from the wire key: the value is sent as shareVideoRecordId,
    * and the reward comes back as a Double.
    */
   @POST("video/getShareRewards")
    Observable<BaseResponse<Double>> getVideoShareRewards(@Query("shareVideoRecordId") String shareTopicRecordId);

    /**
     * Paged recommendation list; getLatestRecommendData below returns only the newest entry.
     */
    @GET("goodGoodsRecommend/getList")
    Observable<BaseResponse<List<RecommendBean>>> getGoodsRecommendListData(@Query("page") int page,@Query("pageSize") int size);

    /**
     * The newest recommendation as one LatestRecommendBean.
     */
    @GET("goodGoodsRecommend/getLatest")
    Observable<BaseResponse<LatestRecommendBean>> getLatestRecommendData();

    /**
     * Recommended articles as SearchBean items, with no arguments or paging.
     */
    @GET("article/recommendArticle")
    Observable<BaseResponse<List<SearchBean>>> getRecommendArticle();

    /**
     * Content labels for a label id and an article id. getArticleListByContentLabel below pages
     * the articles for one label id.
     */
    @GET("article/getRecommendContentLabels")
    Observable<BaseResponse<List<LabelBean>>> getRecommendContentLabels(@Query("contentLabelId") String id, @Query("articleId") String articleId);

    /**
     * Pages articles under one content label, reusing SearchBean.
     */
    @GET("article/getArticleListByContentLabel")
    Observable<BaseResponse<List<SearchBean>>> getArticleListByContentLabel(@Query("contentLabelId") String id, @Query("page") int page, @Query("pageSize") int size);

    /**
     * Claims the new-user coupon with no arguments, as a POST with an empty body.
     */
    @POST("coupon/receiveNewUserCoupon")
    Observable<BaseResponse<String>> getNoviceCoupon();

    /**
     * Eligibility check for the new-user coupon, wrapped in BaseResponse.
     */
    @POST("coupon/checkReceiveNewUserCouponRight")
    Observable<BaseResponse<Boolean>> checkReceiveNewUserCouponRight();
    /**
     * Same path as checkReceiveNewUserCouponRight but parsed into ApiDataResult. The distinct name
     * is needed because Java cannot overload on return type alone.
     */
    @POST("coupon/checkReceiveNewUserCouponRight")
    Observable<ApiDataResult<Boolean>> checkReceiveNewUserCouponRight_v2();

    /**
     * New-user guide info for the given sku ids, sent as one text parameter.
     */
    @GET("newUserGuide/zhihuV2/getNewUserGuideInfo")
    Observable<BaseResponse<NoviceBean>> getZhihuNewUserGuideInfo(@Query("skuIds") String id);

    /**
     * The skin tests as a list of QuestionListBean, with no arguments.
     */
    @GET("skinTest/getList")
    Observable<BaseResponse<List<QuestionListBean>>> getSkinTestList();

    /**
     * Submits the chosen option ids as one text parameter with the test id. The reply is the same
     * list type that getSkinTestList returns.
     */
    @POST("skinTest/submitAnswer")
    Observable<BaseResponse<List<QuestionListBean>>> submitAnswer(@Query("optionsIdList") String ids,
                                                                  @Query("skinTestId") String skinTestId);

    /**
     * Pages the questions of one skin test, keyed by skinTestId.
     */
    @GET("skinTest/getSubjectList")
    Observable<BaseResponse<List<QuestionBean>>> getSubjectList(@Query("skinTestId") String id, @Query("page") int page, @Query("pageSize") int size);

    /**
     * Reply items reuse a bean nested inside QuestionListBean, so changing that nested type
     * changes how this endpoint parses too.
     */
    @GET("skinTest/recommendArticle")
    Observable<BaseResponse<List<QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean.ArticleListBean>>>
    recommendArticle(@Query("sortingFactor") int sortingFactor,
                     @Query("careRecommendationId") String careRecommendationId);

    /**
     * Records a visit to a group-buy promotion by its id.
     */
    @POST("groupBuy/recordAccessGroupBuy")
    Observable<BaseResponse<String>> recordAccessGroupBuy(@Query("groupBuyPromotionId") String id);

    /**
     * The label id is fixed in the path, so this always requests the same share label and takes no
     * arguments.
     */
    @GET("share/getShareLabel?id=ee79c13e18404e2784bf57b344ccb0c2")
    Observable<BaseResponse<String>> getShareContent();

    /**
     * The display area is fixed in the path, so no arguments are taken and the reply is one
     * ShareInfo.
     */
    @GET("share/getShareInfoByDisplayArea?displayArea=101")
    Observable<BaseResponse<ShareInfo>> getShareInfo();

    /**
     * Same path and parameters as getTopicListData, but the whole body parses straight into
     * HotGoodsBean rather than a BaseResponse list.
     */
    @GET("discovery/sort/getArticleBriefings")
    Observable<HotGoodsBean> getHomeHotGoodsData(
            @Query("id") String id,
            @Query("page") int page,
            @Query("pageSize") String size);

    /**
     * Multiple banners parsed directly into MultipleBannerBean, without BaseResponse.
     */
    @GET("discoveryPromotions/getList")
    Observable<MultipleBannerBean> getMultipleBannerData();

    /**
     * Activity data as a HomeEventBean, with no arguments.
     */
    @GET("activity/getActivityUrl")
    Observable<BaseResponse<HomeEventBean>> getHomeEventData();

    /**
     * Records a visit to an activity page. pageType is a primitive int and is always sent, while a
     * null url or activityId is omitted.
     */
    @POST("activity/addRecord")
    Observable<BaseResponse<String>> addEventRecord(@Query("url") String url,
                                                    @Query("activityId") String activityId,
                                                    @Query("pageType") int pageType);

    /**
     * The most recent floating web view entry, with no arguments.
     */
    @GET("floatWebView/getRecentFloatWebViewInfo")
    Observable<BaseResponse<FloatWebBean>> getRecentFloatWebViewData();

    /**
     * A compact activity summary as EventCenterBean.
     */
    @GET("activity/getActivityLiteInfo")
    Observable<BaseResponse<EventCenterBean>> getActivityLiteInfo();

    /**
     * Version 3 of the new-user guide takes no arguments, while getZhihuNewUserGuideInfo takes sku
     * ids; both yield NoviceBean.
     */
    @GET("newUserGuide/v3/getNewUserGuideInfo")
    Observable<BaseResponse<NoviceBean>> getNoviceData();

    /**
     * New-user article data for a userId and appType, parsed as NoviceGoodsListDtoV2.
     */
    @GET("article/getNewPrefectureRecommendedArticleList")
    Observable<BaseResponse<NoviceGoodsListDtoV2>> getNovicePageDataV2(@Query("userId") String userId,
                                                                       @Query("appType") String appType);

    /**
     * Extra new-user articles as SearchBean items.
     */
    @GET("article/getNewUserAdditionalArticles")
    Observable<BaseResponse<List<SearchBean>>> getNewUserAdditionalArticles();

    /**
     * Claims an integral coupon by its id.
     */
    @POST("coupon/receiveIntegralCoupon")
    Observable<BaseResponse<String>> receiveIntegralCoupon(@Query("couponId") String id);

    /**
     * The path has no module prefix, so it resolves directly under the base URL; the reply uses
     * the ApiDataResult wrapper.
     */
    @GET("checkUserCanShowNewUserGuide")
    Observable<ApiDataResult<Boolean>> checkUserCanShowNewUserGuide();

    /**
     * Purchase info for the given sku ids, sent as one text parameter.
     */
    @GET("userCarts/getPurchaseItemInfoById")
    Observable<BaseResponse<List<GoodsInfoBean>>> getGoodsInfoData(@Query("skuIds") String skuIds);

    /**
     * Subscribes a phone number to a sku's arrival. changeGoodsNotice below resets the number with
     * the same three keys.
     */
    @POST("skuArrivalSubscription/subscription")
    Observable<BaseResponse<String>> getGoodsNotice(@Query("mobileNo") String phone, @Query("skuId") String skuId, @Query("articleId") String id);

    /**
     * Sends the OrderBalanceBean as the body through the configured converter, with the fixed
     * headers declaring JSON. The older trade/balance above takes sku ids as a query instead.
     */
    @Headers({"Content-type:application/json", "Accept: application/json"})
    @POST("trade/v2/balance")
    Observable<BaseResponse<OrderSkuBean>> balanceOrder(@Body  OrderBalanceBean orderBalanceBean);

    /**
     * Uses the same mobileNo, skuId and articleId keys as getGoodsNotice, but posts them to the
     * reset path.
     */
    @POST("skuArrivalSubscription/resetSubscriptionMobile")
    Observable<BaseResponse<String>> changeGoodsNotice(@Query("mobileNo") String phone,
                                                             @Query("skuId") String skuId,
                                                             @Query("articleId") String articleId);

    /**
     * Records a cart action. num is a primitive int and is always sent, while a null articleId or
     * skuId is omitted.
     */
    @POST("appActionRecord/addUserCastsActionRecord")
    Observable<BaseResponse<String>> addUserCastsActionRecord(@Query("articleId") String articleId, @Query("skuId") String skuId, @Query("num") int num);

    /**
     * Settlement with a caller-built JSON RequestBody; the reply payload is a ResponsePayDataBean.
     */
    @Headers({"Content-type:application/json", "Accept: application/json"})
    @POST("trade/settlement")
    Observable<BaseResponse<ResponsePayDataBean>> getSettlementData(@Body RequestBody body);

    /**
     * Offline message count, parsed directly into MsgBean without BaseResponse.
     */
    @GET("comm/getOfflineMsgCount")
    Observable<MsgBean> getOfflineMsgCount();

    /**
     * price is a double sent through Double.toString, so 99 goes out as 99.0 and 9.9 as 9.9. The
     * Java parameter is named id, but the wire key is price.
     */
    @GET("sku/assemProducts")
    Observable<BaseResponse<List<AssemBean>>> getAssemProductsListData(@Query("price") double id, @Query("page") int page, @Query("pageSize") int size);

    /**
     * Records an event by its id.
     */
    @POST("event/record")
    Observable<BaseResponse<String>> addEventRecords(@Query("eventId") String eventId);

    /**
     * The skin texture options as a list, with no arguments.
     */
    @GET("skinTexture/getSkinTextureList")
    Observable<BaseResponse<List<SkinTextureBean>>> getSkinTextureList();

    /**
     * Stores the user's chosen skin texture id.
     */
    @POST("users/setSkinTextureId")
    Observable<BaseResponse<String>> setSkinTextureId(@Query("skinTextureId") String id);

    /**
     * Deletes one user coupon by userCouponId, the same key that getUserCouponById reads.
     */
    @POST("coupon/deleteUserCoupon")
    Observable<BaseResponse<String>> deleteCoupon(@Query("userCouponId") String id);

    @GET("crabCoupon/getCouponList?eventType=4")
    Observable<BaseResponse<List<ScoreExchangeCoupBean>>> getScoreCouponList(@Query("eventType") String type);

    /**
     * Redeems a code under a v2 coupon path and returns a ConvertCoupBean.
     */
    @POST("v2/coupon/convertCoupon")
    Observable<BaseResponse<ConvertCoupBean>> convertCoupon(@Query("code") String code);

    /**
     * Grabs one coupon by id under crabCoupon.
     */
    @POST("crabCoupon/grabCoupon")
    Observable<BaseResponse<String>> grabCoupon(@Query("id") String id);

    /**
     * The whole list becomes the POST body through the configured converter; no JSON header is
     * fixed here.
     */
    @POST("coupon/getUserTradeCouponList")
    Observable<BaseResponse<AvailableCouponBean>> getUserTradeCouponBean(@Body List<DiscountRequest> body);

    /**
     * The id of the user's newest coupon as a String payload.
     */
    @GET("coupon/getUserNewestCouponId")
    Observable<BaseResponse<String>> getUserNewestCouponId();

    /**
     * The user's newest coupons, parsed directly into NewCouponBean.
     */
    @GET("coupon/getUserNewestCouponList")
    Observable<NewCouponBean> getUserNewCouponList();

    /**
     * Topic share reward keyed by shareTopicRecordId, returning a Double like the video and
     * article share calls.
     */
    @POST("topic/getShareRewards")
    Observable<BaseResponse<Double>> getShareRewards(@Query("shareTopicRecordId") String id);

    /**
     * The count of the user's completed trades as an Integer payload.
     */
    @GET("trade/getUserCompletedTradeCount")
    Observable<BaseResponse<Integer>> getUserCompletedTradeCount();

    /**
     * Reports an article share by articleId; the reply is a Boolean payload.
     */
    @POST("share/shareArticle")
    Observable<BaseResponse<Boolean>> getShareResult(@Query("articleId") String id);

    /**
     * Sends the authorization code, the mobile number and the SMS code as query parameters on a
     * POST, so all three appear in the URL.
     */
    @POST("login/bindMobileNo")
    Observable<BaseResponse<BindUserInfoBean>> bindUserWithWechat(@Query("authorizationCode") String code, @Query("mobile") String phone, @Query("code") String smsCode);

    /**
     * Publishes a commentary as a PublishCommentBean body with fixed JSON headers. The reply is
     * one CommentaryBean, the item type of the commentary lists.
     */
    @Headers({"Content-type:application/json", "Accept: application/json"})
    @POST("topic/commentary")
    Observable<BaseResponse<CommentaryBean>> publishCommentary(@Body PublishCommentBean body);

    /**
     * Subscribes to a topic by topicId; cancelTopic below unsubscribes with the same key.
     */
    @POST("topic/attention/subscribe")
    Observable<BaseResponse<String>> followTopic(@Query("topicId") String id);

    /**
     * Unsubscribes from a topic by the same topicId key used in followTopic.
     */
    @POST("topic/attention/unsubscribe")
    Observable<BaseResponse<String>> cancelTopic(@Query("topicId") String id);

    /**
     * Praises a commentary, sending both topicId and commentaryId; cancelPraise below needs only
     * commentaryId.
     */
    @POST("topic/praise")
    Observable<BaseResponse<String>> sendPraise(@Query("topicId") String id, @Query("commentaryId") String comId);

    /**
     * Withdraws a praise by commentaryId alone.
     */
    @POST("topic/cancelPraise")
    Observable<BaseResponse<String>> cancelPraise(@Query("commentaryId") String id);

    /**
     * The detail of one topic, keyed by topicId.
     */
    @GET("topic/getTopicDetail")
    Observable<BaseResponse<TopicDetailContentBean>> getTopicDetailContentData(@Query("topicId") String topicId);


    /**
     * Pages a topic's commentaries with an orderBy text given by the caller; a null orderBy is
     * omitted.
     */
    @GET("topic/getCommentaryList")
    Observable<BaseResponse<List<CommentaryBean>>> getCommentaryListData(@Query("topicId") String id, @Query("orderBy") String orderBy, @Query("page") int page, @Query("pageSize") int size);

    /**
     * The Java parameter is named topId, but the value goes out as commentaryId.
     */
    @GET("topic/getCommentaryDetail")
    Observable<BaseResponse<CommentDataDto>> getCommentaryDetailById(@Query("commentaryId") String topId);

    /**
     * Posts a reply as a ReplyCommentBean JSON body. The payload is a SubCommentaryListBean, the
     * same type as the items of getReplyListData.
     */
    @Headers({"Content-type:application/json", "Accept: application/json"})
    @POST("topic/reply")
    Observable<BaseResponse<CommentaryBean.SubCommentaryListBean>> replyCommentary(@Body ReplyCommentBean body);

    /**
     * Pages the replies under one commentary.
     */
    @GET("topic/getReplyList")
    Observable<BaseResponse<List<CommentaryBean.SubCommentaryListBean>>> getReplyListData(@Query("commentaryId") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Records the end of a topic visit by topicId.
     */
    @POST("topic/attention/recordVisitEndTime")
    Observable<BaseResponse<String>> recordVisitEndTime(@Query("topicId") String id);

    /**
     * Deletes a commentary, sending topId under the key id.
     */
    @POST("topic/deletedCommentary")
    Observable<BaseResponse<String>> deleteCommentary(@Query("id") String topId);

    /**
     * Claims a share award by shareId.
     */
    @POST("share/getShareAward")
    Observable<BaseResponse<String>> getShareAward(@Query("shareId") String id);

    /**
     * Gives up a group buy by groupBuyId.
     */
    @POST("groupBuy/waiveGroupBuy")
    Observable<BaseResponse<String>> waiveGroupBuy(@Query("groupBuyId") String id);

    /**
     * Adds integral points. integral is a primitive int sent as its decimal digits, for example 10
     * as 10, with the source text alongside.
     */
    @POST("users/plusIntegral")
    Observable<BaseResponse<String>> plusIntegral(@Query("integral") int integralNum,@Query("source") String source);

    /**
     * birthday is a long sent as its plain decimal digits, with no formatting applied.
     */
    @POST("users/setBirthday")
    Observable<BaseResponse<String>> setBirthday(@Query("birthday") long birthday);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path of
     * the base URL that the other methods keep. The reply uses ApiDataResult.
     */
    @GET("/api/article/getClothesMatchModuleArticleList")
    Observable<ApiDataResult<ArticleCategoryDto>> getClothesMatchModuleArticleList(@Query("more") String more);

    /**
     * Overload of the call above that adds page and pageSize. Both are primitive ints and are
     * always sent.
     */
    @GET("/api/article/getClothesMatchModuleArticleList")
    Observable<ApiDataResult<ArticleCategoryDto>> getClothesMatchModuleArticleList(@Query("more") String more, @Query("page") int page,@Query("pageSize") int size);

    /**
     * 调试用的网页地址
     */
    @GET("debugWebView/getUrl")
    Observable<WebTestBean> getWebTestData();

}
