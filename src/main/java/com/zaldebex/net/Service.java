/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which Network.getInstance turns
 * into a working implementation. Each method returns an Observable of HttpResult that sends its
 * request only when subscribed, on the io scheduler. The parameter annotations decide where values
 * go. @Query values are added to the URL, and @Field values form a form-encoded body, which needs
 * @FormUrlEncoded. @Part sends a multipart upload, and @Body is serialized to JSON by Gson. Some
 * methods mix these, putting ids in the query and the pay password in the form body.
 */
package com.zaldebex.net;

import com.zaldebex.ui.bean.AppVersion;
import com.zaldebex.ui.bean.BankAuthBean;
import com.zaldebex.ui.bean.BankBean;
import com.zaldebex.ui.bean.BannerBean;
import com.zaldebex.ui.bean.CategoryBean;
import com.zaldebex.ui.bean.CollectionBean;
import com.zaldebex.ui.bean.CollectionResult;
import com.zaldebex.ui.bean.ExchangeRecordBean;
import com.zaldebex.ui.bean.LoginBean;
import com.zaldebex.ui.bean.NftAssetsTransactionBean;
import com.zaldebex.ui.bean.NftAssetsTransactionFeeBean;
import com.zaldebex.ui.bean.NftAssetsTransactionResult;
import com.zaldebex.ui.bean.NftAssetsTransactionSettingBean;
import com.zaldebex.ui.bean.OrderBean;
import com.zaldebex.ui.bean.ProductBean;
import com.zaldebex.ui.bean.RechargeBean;
import com.zaldebex.ui.bean.RechargeSettingBean;
import com.zaldebex.ui.bean.RuleBean;
import com.zaldebex.ui.bean.SynthesisBean;
import com.zaldebex.ui.bean.TransactionBean;
import com.zaldebex.ui.bean.UserBean;
import com.zaldebex.ui.bean.WalletBean;
import com.zaldebex.ui.bean.WithdrawalBean;
import com.zaldebex.ui.bean.WithdrawalSettingBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Service {

    /**
     * 上传文件（Multipart方式）
     */
    @Multipart
    @POST("/usercommon/upload")
    public Observable<HttpResult<String>> upload(@Part MultipartBody.Part file);

    //---------------------------------------------------------- User -------------------------------------------------------------//

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("/nftuser/login")
    public Observable<HttpResult<LoginBean>> login(@Field("mobile") String mobile,
                                                   @Field("password") String password,
                                                   @Field("code") String code,
                                                   @Field("type") Integer type);

    /**
     * 更新用户信息
     */
    @GET("/nftuser/updateUser")
    public Observable<HttpResult<String>> updateUser(@Query("avatar") String avatar, @Query("username") String username);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/nftuser/register")
    public Observable<HttpResult> register(@Field("mobile") String mobile,
                                           @Field("password") String password,
                                           @Field("code") String code,
                                           @Field("miniprogramCode") String miniprogramCode);

    /**
     * 获取验证码
     */
    @GET("/code/code")
    public Observable<HttpResult<String>> getCode(@Query("mobile") String mobile);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/nftuser/forgetPassword")
    public Observable<HttpResult> forgetPassword(@Field("mobile") String mobile,
                                                 @Field("password") String password,
                                                 @Field("code") String code);

    /**
     * 添加支付密码
     */
    @FormUrlEncoded
    @POST("/nftuser/addPayPassword")
    public Observable<HttpResult<Boolean>> addPayPassword(@Field("mobile") String mobile,
                                                          @Field("payPassword") String payPassword,
                                                          @Field("code") String code);

    /**
     * 用户好友关系
     */
    @GET("/nftuser/getUserFriends")
    public Observable<HttpResult<List<UserBean>>> userFriends();

    /**
     * 用户信息
     */
    @GET("/nftuser/userInfo")
    public Observable<HttpResult<UserBean>> userInfo();

    /**
     * 检测是否有支付密码
     */
    @GET("/nftuser/hasPayPassword")
    public Observable<HttpResult<Boolean>> hasPayPassword();

    //---------------------------------------------------------- Product -------------------------------------------------------------//

    /**
     * 分类查询
     */
    @GET("/front/categorys?")
    public Observable<HttpResult<List<CategoryBean>>> categories();

    /**
     * 商品查询分页
     */
    @GET("/front/products?")
    public Observable<HttpResult<List<ProductBean>>> products(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * 商品详情
     */
    @GET("/front/productDetail?")
    public Observable<HttpResult<ProductBean>> productDetail(@Query("id") Integer id);

    //---------------------------------------------------------- Banner -------------------------------------------------------------//

    /**
     * 首页banner新闻
     */
    @GET("/front/news")
    public Observable<HttpResult<List<BannerBean>>> news();

    /**
     * 新闻详情
     */
    @GET("/front/newsDetail?")
    public Observable<HttpResult<BannerBean>> newsDetail(@Query("id") Integer id);

    //---------------------------------------------------------- Rule -------------------------------------------------------------//

    /**
     * 获取规则
     */
    @GET("/front/rules")
    public Observable<HttpResult<List<RuleBean>>> rules();

    //---------------------------------------------------------- Order -------------------------------------------------------------//


    /**
     * 查询我的订单
     */
    @GET("/nftorder/order?")
    public Observable<HttpResult<List<OrderBean>>> order(@Query("payPlatform") Integer payPlatform,
                                                         @Query("type") Integer type);

    /**
     * 创建钱包订单
     */
    @FormUrlEncoded
    @POST("/nftorder/createWalletOrder")
    public Observable<HttpResult<String>> createWalletOrder(@Header("Authorization") String token,
                                                            @Query("productId") Integer productId,
                                                            @Query("count") Integer count,
                                                            @Field("payPassword") String payPassword,
                                                            @Query("payType") Integer payType);

    /**
     * 藏品详情
     */
    @GET("/nftorder/collectionDetail?")
    public Observable<HttpResult<CollectionBean>> collectionDetail(@Header("Authorization") String token,
                                                                   @Query("assetId") Integer assetId);

    /**
     * 全部藏品
     */
    @GET("/front/collections?")
    public Observable<HttpResult<List<CollectionBean>>> allCollections(
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("productId") Integer productId,
            @Query("sale") Integer sale,
            @Query("sort") Integer sort);

    /**
     * 藏品合成
     */
    @POST("/transaction/synthesisv2?")
    public Observable<HttpResult<String>> synthesisAssets(@Query("synthesisId") Integer synthesisId,
                                                          @Query("assetIds") Integer[] assetIds);

    /**
     * 藏品操作
     */
    @FormUrlEncoded
    @POST("/nftorder/collections/control?")
    public Observable<HttpResult<String>> collectionsControl(@Header("Authorization") String token,
                                                             @Query("type") Integer type,
                                                             @Query("assetId") Integer assetId,
                                                             @Query("price") String price,
                                                             @Field("payPassword") String payPassword);

    /**
     * 藏品卖出记录－列表
     */
    @GET("/front/sellCollectionRecord")
    public Observable<HttpResult<List<ExchangeRecordBean>>> sellCollectionRecord(@Query("assetId") Integer assetId);

    /**
     * 免费订单
     */
    @POST("/nftorder/freeOrder")
    public Observable<HttpResult> freeOrder(@Query("productId") Integer productId);

    /**
     * 判断是否有免费订单
     */
    @GET("/nftorder/hasFreeOrder")
    public Observable<HttpResult> hasFreeOrder();

    /**
     * 卖出藏品详情－单个
     */
    @GET("/front/sellCollectionDetail?")
    public Observable<HttpResult<CollectionBean>> sellCollectionDetail(@Query("assetId") Integer assetId);

    /**
     * 邀请产品
     */
    @GET("/front/inviterProduct")
    public Observable<HttpResult<ProductBean>> inviterProduct();

    /**
     * 免费产品
     */
    @GET("/front/freeProduct")
    public Observable<HttpResult<ProductBean>> freeProduct();

    /**
     * 是否首次购买
     */
    @POST("/nftorder/hasFirstBuy?")
    public Observable<HttpResult<Map>> hasFirstBuy(@Header("Authorization") String token,
                                                   @Query("productId") Integer productId);

    //---------------------------------------------------------- Collection -------------------------------------------------------------//

    /**
     * 全部藏品
     */
    @GET("/nftorder/collections/v2?")
    public Observable<HttpResult<CollectionResult>> collections(
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("filter") Integer filter);

    /**
     * 全部藏品 - 搜索
     */
    @GET("/nftorder/collections/searchcollection?")
    public Observable<HttpResult<CollectionResult>> searchcollection(@Query("pageNum") Integer pageNum,
                                                                     @Query("pageSize") Integer pageSize,
                                                                     @Query("keyword") String keyword);

    /**
     * 交易所藏品列表
     */
    @GET("/nftorder/collections/exchange?")
    public Observable<HttpResult<CollectionResult>> collectionsExchange(@Query("pageNum") Integer pageNum,
                                                                        @Query("pageSize") Integer pageSize,
                                                                        @Query("keyword") String keyword,
                                                                        @Query("sort") Integer sort,
                                                                        @Query("category") Integer category);

    /**
     * 按product查询藏品
     */
    @GET("/nftorder/collections/productId?")
    public Observable<HttpResult<CollectionResult>> collectionsProduct(@Header("Authorization") String token,
                                                                       @Query("productId") Integer productId,
                                                                       @Query("productIndex") Integer productIndex);

    /**
     * 交易所藏品交易
     */
    @FormUrlEncoded
    @POST("/transaction/transaction/exchange?")
    public Observable<HttpResult<String>> transactionExchange(@Header("Authorization") String token,
                                                              @Query("assetId") Integer assetId,
                                                              @Query("price") Integer price,
                                                              @Field("payPassword") String payPassword);

    //---------------------------------------------------------- Wallet -------------------------------------------------------------//

    /**
     * 获取个人钱包资产
     */
    @GET("/nftwallet/walletPrice")
    public Observable<HttpResult<WalletBean>> walletPriceHasToken(@Header("Authorization") String token);

    /**
     * 获取个人钱包资产
     */
    @GET("/nftwallet/walletPrice")
    public Observable<HttpResult<WalletBean>> walletPrice();

    /**
     * 充值设置
     */
    @GET("/nftwallet/rechargeSettings")
    public Observable<HttpResult<List<RechargeSettingBean>>> rechargeSettings();

    /**
     * 充值记录
     */
    @GET("/nftwallet/recharges")
    public Observable<HttpResult<List<RechargeBean>>> recharges();

    /**
     * 产品购买证书
     */
    @GET("/nftorder/certificateInfo?")
    public Observable<HttpResult<NftAssetsTransactionResult>> certificateInfo(@Query("assetId") String assetId,
                                                                              @Query("productId") Integer productId);

    /**
     * 交易记录
     */
    @GET("/transaction/transactionList")
    public Observable<HttpResult<List<NftAssetsTransactionBean>>> transactionList(@Query("transType") Integer transType,
                                                                                  @Query("recordType") Integer recordType);

    /**
     * 藏品回购、转赠手续费
     */
    @GET("/transaction/transactionFee")
    public Observable<HttpResult<NftAssetsTransactionSettingBean>> transactionFee(@Header("Authorization") String token,
                                                                                  @Query("id") Integer id);

    /**
     * 藏品转赠
     */
    @FormUrlEncoded
    @POST("/transaction/transaction?")
    public Observable<HttpResult<String>> transaction(@Header("Authorization") String token,
                                                      @Query("toAddress") String toAddress,
                                                      @Query("id") Integer id,
                                                      @Field("payPassword") String payPassword);

    /**
     * 交易所卖出手续费
     */
    @GET("/transaction/exchangeFee")
    public Observable<HttpResult<NftAssetsTransactionSettingBean>> exchangeFee();

    /**
     * 交易记录
     */
    @GET("/transaction/transactionRecord")
    public Observable<HttpResult<List<NftAssetsTransactionFeeBean>>> transactionRecord(@Query("recordType") Integer recordType);

    /**
     * 我的银行卡实名认证
     */
    @GET("/nftuser/bankCardAuthInfo")
    public Observable<HttpResult<BankAuthBean>> bankCardAuthInfo();

    /**
     * 实名认证银行卡
     */
    @FormUrlEncoded
    @POST("/nftuser/bankCardAuthentic")
    public Observable<HttpResult<String>> bankCardAuthentic(@Field("bankCardNo") String bankCardNo,
                                                            @Field("name") String name,
                                                            @Field("idCardNo") String idCardNo,
                                                            @Field("phone") String phone);

    /**
     * 提现设置
     */
    @GET("/nftwallet/withdrawalSetting")
    public Observable<HttpResult<List<WithdrawalSettingBean>>> withdrawalSetting();

    /**
     * 我的银行卡
     */
    @GET("/nftwallet/banks")
    public Observable<HttpResult<List<BankBean>>> banks();

    /**
     * 新增银行卡
     */
    @POST("/nftwallet/addBank")
    public Observable<HttpResult> addBank(@Body BankBean bankBean);

    /**
     * 编辑银行卡
     */
    @POST("/nftwallet/updateBank")
    public Observable<HttpResult> updateBank(@Body BankBean bankBean);

    /**
     * 删除银行卡
     */
    @POST("/nftwallet/delBank")
    public Observable<HttpResult> delBank(@Query("id") Integer id);

    /**
     * 新增提现记录
     */
    @POST("/withdrawal/createOrder")
    public Observable<HttpResult<String>> createWithdrawalOrder(@Query("withdrawalSetting") Integer withdrawalSetting,
                                                                @Query("bankId") Integer bankId);

    /**
     * 提现记录
     */
    @GET("/nftwallet/withdrawal")
    public Observable<HttpResult<List<WithdrawalBean>>> withdrawal();


    //---------------------------------------------------------- PayMethod -------------------------------------------------------------//

    /**
     * QMF充值
     */
    @POST("/recharge/createOrderQMF")
    Observable<HttpResult<Object>> createOrderQMF(@Query("rechargeSetting") Integer rechargeSetting, @Query("platformType") Integer platformType);

    /**
     * 通联充值
     */
    @POST("/recharge/createOrderAllinpay")
    Observable<HttpResult<Object>> createOrderAllinpay(@Query("rechargeSetting") Integer rechargeSetting, @Query("platformType") Integer platformType);

    /**
     * 创建充值订单
     */
    @POST("/recharge/createOrder")
    Observable<HttpResult<String>> createOrder(@Query("rechargeSetting") Integer rechargeSetting);

    /**
     * 杉德支付充值
     */
    @POST("/recharge/sandPay")
    Observable<HttpResult<Map<String, String>>> createOrderSand(@Query("rechargeSetting") Integer rechargeSetting,
                                                                @Query("platformType") Integer platformType,
                                                                @Query("payType") Integer payType,
                                                                @Query("buyType") Integer buyType,
                                                                @Query("buyTradeno") String buyTradeno);

    /**
     * 杉德支付充值-使用Token
     */
    @POST("/recharge/sandPay")
    Observable<HttpResult<Map<String, String>>> createOrderSandToken(@Header("Authorization") String token,
            @Query("rechargeSetting") Integer rechargeSetting,
            @Query("platformType") Integer platformType,
            @Query("payType") Integer payType,
            @Query("buyType") Integer buyType,
            @Query("buyTradeno") String buyTradeno);


    //---------------------------------------------------------- Upgrade -------------------------------------------------------------//

    /**
     * 版本更新
     */
    @GET("/front/versionAndroidv2")
    Observable<HttpResult<AppVersion>> versionAndroid(@Query("type") Integer type);

    //---------------------------------------------------------- Synthesis -------------------------------------------------------------//

    /**
     * 合成比例列表
     */
    @GET("/front/synthesis")
    Observable<HttpResult<List<SynthesisBean>>> synthesis();

    /**
     * 交易详情
     */
    @GET("/front/transactionReceipt")
    public Observable<HttpResult<TransactionBean>> transactionReceipt(@Query("transactionHash") String transactionHash);
}
