/*
 * Static helpers that each send one request through Network.getInstance() and push the reply into
 * the screen that asked for it: an adapter, a WebView, an activity or an IDataResult receiver.
 * Every method subscribes on Schedulers.io() and observes on AndroidSchedulers.mainThread(), so
 * the network call runs off the UI thread and all view work in the callbacks runs on it. Most
 * callbacks act only when the reply code equals SUCCESS, and many turn a refused reply into a
 * toast on MainActivity.getMainActivity(). List loaders share a caller-owned PageLoad, whose page
 * index moves forward only after a good page, and a RefreshLayout, whose refresh and load-more
 * indicators they close. Login state lives in the "LoginInfo" preferences under "loginJson" and in
 * MainActivity.setLoginBean; login writes both and userInfo clears both.
 */
package com.zaldebex.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zaldebex.MainActivity;
import com.zaldebex.common.Common;
import com.zaldebex.common.PageLoad;
import com.zaldebex.databinding.ActivityWalletBinding;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.IRefresh;
import com.zaldebex.ui.IRequest;
import com.zaldebex.ui.adapter.BaseCollectionAdapter;
import com.zaldebex.ui.adapter.BaseOrderAdapter;
import com.zaldebex.ui.adapter.DropWindowRecyclerViewAdapter;
import com.zaldebex.ui.adapter.ExchangeOtherRecyclerViewAdapter;
import com.zaldebex.ui.adapter.ExchangeRecyclerViewAdapter;
import com.zaldebex.ui.adapter.FriendAdapter;
import com.zaldebex.ui.adapter.HomeRecyclerViewAdapter;
import com.zaldebex.ui.adapter.SynthesisFindAdapter;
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
import com.zaldebex.ui.detail.BaseCollection;
import com.zaldebex.ui.detail.BaseDetail;
import com.zaldebex.ui.detail.PurchasedActivity;
import com.zaldebex.ui.extend.RadiusCardView;
import com.zaldebex.ui.friend.FriendActivity;
import com.zaldebex.ui.wallet.BindCardActivity;
import com.zaldebex.ui.wallet.InputActivity;
import com.zaldebex.ui.wallet.WithdrawalActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no instance state: each method builds its own anonymous Observer, and onSubscribe ignores
 * the Disposable in each one, so nothing here cancels a request once it has started. Callers that
 * use IDataResult choose a type code, and it comes back unchanged with the data, which lets one
 * receiver handle several kinds of reply.
 */
public class Api {

    /**
     * Reply code taken as success, compared with HttpResult.getCode() in nearly every callback;
     * any other code goes to the failure branch or is dropped.
     */
    public static final Integer SUCCESS = 200;
    /**
     * Reply code that userInfo treats as a lost login and that hasFreeOrder still passes to its
     * receiver.
     */
    public static final Integer UNAUTHORIZED = 401;
    private static String TAG="API";

    /**
     * Fills the category drop-down with the server categories plus one extra entry placed ahead of
     * them.
     */
    public static void getCategory(DropWindowRecyclerViewAdapter dropWindowRecyclerViewAdapter) {
        Observable<HttpResult<List<CategoryBean>>> observable = Network.getInstance().categories();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<CategoryBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<List<CategoryBean>> result) {
                if (result.getCode() == SUCCESS) {
                    // Inserts a synthetic entry with id 0 and the label "全部分类" at index 0 of the
                    // deserialized list itself, so the adapter gets the server list with this
                    // entry first. For example, server ids [3, 7] become [0, 3, 7]. This relies on
                    // the list Gson produced accepting add; if the code is not SUCCESS the adapter
                    // keeps whatever it showed before.
                    result.getData().add(0, new CategoryBean(0, "全部分类"));
                    // The adapter is given the list and then notified as a whole, since insertion
                    // positions are not tracked.
                    dropWindowRecyclerViewAdapter.setDataList(result.getData());
                    dropWindowRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError( Throwable e) {
                // Failures are only printed, so the drop-down keeps its earlier contents.
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Replaces the banner list of the home adapter with the server banners. A failed reply or an
     * error leaves the old banners in place.
     */
    public static void getNews(HomeRecyclerViewAdapter homeRecyclerViewAdapter) {
        Observable<HttpResult<List<BannerBean>>> observable = Network.getInstance().news();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<BannerBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<List<BannerBean>> result) {
                if (result.getCode() == SUCCESS) {
                    homeRecyclerViewAdapter.setBannerList(result.getData());
                    homeRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Loads one news item by id and renders its HTML body in the given WebView after rewriting
     * image tags.
     */
    public static void getNewsDetail( WebView webView,  Integer id) {
        // The reply's detail string must be non-null for the rewriting below, because replaceAll
        // is called on it directly.
        Observable<HttpResult<BannerBean>> observable = Network.getInstance().newsDetail(id);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<BannerBean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<BannerBean> result) {
                if (result.getCode() == SUCCESS) {
                    // 处理html中图片加载问题
                    String detail = result.getData().getDetail().replaceAll("img src=\"", "img src=\"https://res.media-host.example");
                    // Drops the leading "/prod-api" segment from upload paths, including those
                    // just prefixed with the host. replaceAll takes a regular expression, but this
                    // pattern has no special characters, so it matches literally.
                    detail = detail.replaceAll("/prod-api/profile/upload/", "/profile/upload/");
                    // Adds an inline style to every img tag so wide images scale down to the
                    // WebView width and keep their aspect ratio.
                    detail=detail.replaceAll("<img","<img style=\"max-width:100%;height:auto\"");
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    // Passes the charset both in the MIME type and as the encoding argument so
                    // non-ASCII text renders correctly. A null base URL and a null history URL
                    // mean the page has no origin of its own.
                    webView.loadDataWithBaseURL(null, detail, "text/html; charset=UTF-8", "UTF-8", null);

                }
            }

            // Errors are ignored here, so the WebView keeps whatever it showed before.
            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads one page of products and decides whether more pages exist by comparing the page size
     * with the number of items returned. When loadMore is true the items are appended and the
     * load-more gesture is closed; otherwise they replace the list and the refresh gesture is
     * closed. skeletonScreen may be null.
     */
    public static void getProduct(HomeRecyclerViewAdapter homeRecyclerViewAdapter, RefreshLayout refreshLayout,PageLoad pageLoad, boolean loadMore,
                                  SkeletonScreen skeletonScreen) {
        // The page index is read when the request is built, so a second call made before this
        // reply arrives asks for the same page again.
        Observable<HttpResult<List<ProductBean>>> products = Network.getInstance().products(pageLoad.getPageIndex(), pageLoad.getPageSize());
        products.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<ProductBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<List<ProductBean>> result) {
                if (result.getCode() == SUCCESS) {
                    // The skeleton placeholder is hidden only on a successful reply; a failed code
                    // or an error leaves it showing.
                    if (skeletonScreen != null)
                        skeletonScreen.hide();
                    if (loadMore) {
                        homeRecyclerViewAdapter.addProductList(result.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        homeRecyclerViewAdapter.setProductList(result.getData());
                        refreshLayout.finishRefresh(true);
                    }
                    // A full page is taken as a sign that more may follow. With pageSize 10 and 20
                    // products in total, pages return 10 and then 10, each advancing the index,
                    // and a third request returns 0, which ends paging. A short page, such as 7
                    // items, stops paging at once and keeps the index where it is.
                    if (result.getData().size() >= pageLoad.getPageSize())
                        pageLoad.setPageIndex(pageLoad.getPageIndex() + 1);
                    else
                        refreshLayout.finishLoadMoreWithNoMoreData();

                    // Notifies after the paging decision so the adapter redraws once with the
                    // final list.
                    homeRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError( Throwable e) {
                // Closes only the gesture that started this call, reporting failure. The page
                // index is unchanged, so a retry asks for the same page.
                if (loadMore) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Loads one page of collections for the given filter and pages by comparing the server total with
     * what the adapter already holds.
     */
    public static void getCollections(BaseCollectionAdapter collectionAdapter, RefreshLayout refreshLayout, PageLoad pageLoad, boolean loadMore, Integer filter) {
        // Works like getProduct, but paging is decided by the total the server reports rather than
        // by page size. It passes the caller's filter through as given.
        Observable<HttpResult<CollectionResult>> collections = Network.getInstance().collections(pageLoad.getPageIndex() , pageLoad.getPageSize(), filter);
        collections.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<CollectionResult>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<CollectionResult> result) {
                if (result.getCode() == SUCCESS) {
                    if (loadMore) {
                        collectionAdapter.addCollections(result.getData().getCollectionList());
                        // On load-more, only the load-more indicator is closed; the no-more-data
                        // state stays as it was.
                        refreshLayout.finishLoadMore(true);
                    } else {
                        collectionAdapter.setCollectionBeanList(result.getData().getCollectionList());
                        // 下拉刷新时重置"没有更多数据"的状态
                        refreshLayout.resetNoMoreData();
                        // After a refresh both indicators are closed, so a load-more still showing
                        // when the list was replaced does not stay visible.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                    // The adapter keeps the server total alongside its list, so views it renders
                    // can show it.
                    collectionAdapter.setTotal(result.getData().getTotal());
                    // Compares the server total with the items already held, which assumes
                    // addCollections appends to the same list that getCollectionBeanList returns.
                    // For example, with total 25 and pageSize 10, the adapter holds 10, then 20,
                    // each time below 25 so the index advances; after the third page it holds 25
                    // and paging ends. A total of 0 ends paging on the first reply.
                    if (result.getData().getTotal() > collectionAdapter.getCollectionBeanList().size()) {
                        pageLoad.setPageIndex(pageLoad.getPageIndex() + 1);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    collectionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError( Throwable e) {
                // Either gesture may have been running, so both are closed as failed.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onComplete() {
                // RxJava calls onComplete only when no error came, so this closes both indicators
                // as successful on every normal finish, whatever onNext did with the reply code.
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishRefresh(true);
            }
        });
    }

    /*获取用户购买过的nft*/
    public static void getCollectionsProduct(PurchasedActivity purchasedActivity, BaseCollectionAdapter collectionAdapter, String token, Integer productId, Integer productIndex) {
        // Fetches the items the user bought for one product, using the caller's token rather than
        // stored login state, and asks for them by product id and index.
        Observable<HttpResult<CollectionResult>> collections = Network.getInstance().collectionsProduct(token, productId, productIndex);
        collections.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<CollectionResult>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<CollectionResult> result) {
                if (result.getCode() == SUCCESS) {
                    // Any non-empty list replaces the adapter contents. The count passed to
                    // showTotal is the length of this list, not a server total.
                    if (result.getData().getCollectionList().size() > 0) {
                        collectionAdapter.setCollectionList(result.getData().getCollectionList());
                        collectionAdapter.notifyDataSetChanged();
                        purchasedActivity.showTotal(result.getData().getCollectionList().size());
                    } else {
                        // An empty list hides the activity's list views instead of showing an
                        // empty adapter; the null check on the activity applies only in this
                        // branch.
                        if (purchasedActivity != null)
                            purchasedActivity.hideView();
                    }

                }
            }

            @Override
            public void onError( Throwable e) {
                // Errors are only logged, so the screen stays in the state it had before the call.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Loads one collection detail by token and asset id into the detail screen.
     */
    public static void collectionDetail(String token, Integer assetId, BaseCollection baseDetail) {
        // The token goes with the request, so the detail is fetched for the caller's session. The
        // asset id picks the item.
        Observable<HttpResult<CollectionBean>> observable = Network.getInstance().collectionDetail(token, assetId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<CollectionBean>>() {
            @Override
            public void onSubscribe( Disposable e) {

            }

            @Override
            public void onNext( HttpResult<CollectionBean> result) {
                // Both a success code and non-null data are needed before the screen is updated.
                // Otherwise setData is not called and the screen keeps what it showed before.
                if (result.getCode() == SUCCESS && result.getData() != null) {
                    baseDetail.setData(result.getData());
                }
            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * tokenId_type is not sent; only the asset id and product id reach the request.
     */
    public static void certificateInfo(String tokenId_type, String assetId, Integer productId, IDataResult dataResult, Integer type) {
        // The asset id is sent as a String here, while most other calls use an Integer asset id.
        Observable<HttpResult<NftAssetsTransactionResult>> observable = Network.getInstance().certificateInfo(assetId, productId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<NftAssetsTransactionResult>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<NftAssetsTransactionResult> result) {
                // A success with null data is dropped without a callback, so the receiver hears
                // nothing in that case or on error.
                if (result.getCode() == SUCCESS && result.getData() != null) {
                    // type is passed through unchanged as the type code that tells the
                    // receiver which request this result belongs to.
                    dataResult.setData(result.getData(), type);
                }
            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Loads one product by id into a detail screen. setData runs only for a success code with
     * non-null data.
     */
    public static void productDetail(Integer productId, BaseDetail baseDetail) {
        Observable<HttpResult<ProductBean>> observable = Network.getInstance().productDetail(productId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<ProductBean>>() {
            @Override
            public void onSubscribe( Disposable e) {

            }

            @Override
            public void onNext( HttpResult<ProductBean> result) {
                if (result.getCode() == SUCCESS && result.getData() != null) {
                    baseDetail.setData(result.getData());
                }
            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the rule list and renders only the content of its first entry as HTML in the
     * WebView.
     */
    public static void rules( WebView webView) {
        Observable<HttpResult<List<RuleBean>>> rules = Network.getInstance().rules();
        rules.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<RuleBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<List<RuleBean>> result) {
                if(result.getCode() == SUCCESS){
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    // Expects at least one rule in a successful reply. The content is loaded as it
                    // arrives, with no base URL and no image rewriting, unlike getNewsDetail.
                    webView.loadDataWithBaseURL(null, result.getData().get(0).getContent(), "text/html; charset=UTF-8", "UTF-8", null);
                }

            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logs in with mobile plus password or code; type goes to the server to choose between them.
     * loadingView is hidden in onError and onComplete, which covers both ways a request can end.
     */
    public static void login(String mobile, String password, String code, Integer type, View loadingView, Activity activity) {
        Observable<HttpResult<LoginBean>> loginResult = Network.getInstance().login(mobile, password, code, type);
        loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<LoginBean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<LoginBean> result) {
                if(result.getCode() == SUCCESS){
                    // Prefixes the token with "app " before it is stored, so everything that reads
                    // the saved JSON or MainActivity's bean gets the prefixed form. For example, a
                    // token "abc" is stored as "app abc". Code that adds the prefix again
                    // elsewhere would produce it twice.
                    result.getData().setToken("app " + result.getData().getToken());
                    SharedPreferences sp = activity.getSharedPreferences("LoginInfo",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=  sp.edit();
                    Gson gson = new Gson();
                    String loginJson = gson.toJson(result.getData());
                    editor.putString("loginJson", loginJson);
                    // commit writes synchronously, so the saved login is on disk before the
                    // activity finishes and another screen reads it.
                    editor.commit();
                    // Updates the in-memory copy too, so code that reads MainActivity's bean sees
                    // the login without reading preferences again.
                    MainActivity.setLoginBean(result.getData());
                    Intent intent = new Intent();
                    intent.putExtra("loginBean", gson.toJson(result.getData()));
                    // Returns result code 2 with the same login JSON as an extra, so the screen
                    // that started this activity can read the login from the result.
                    activity.setResult(2, intent);
                    activity.finish();
                }else{
                    // A refused login shows the server message but keeps the activity open; the
                    // loading view is hidden later in onComplete.
                    if(MainActivity.getMainActivity() !=null)
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError( Throwable e) {
                // Network errors hide the loading view here, since onComplete will not follow an
                // error, and show a fixed message telling the user to try later.
                loadingView.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                System.out.println(e);
            }

            @Override
            public void onComplete() {
                loadingView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Checks the stored session against the server; only the reply code is used, not the returned
     * user data.
     */
    public static void userInfo(Activity activity,IRefresh refreshCallback) {
        Observable<HttpResult<UserBean>> userInfo = Network.getInstance().userInfo();
        userInfo.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<UserBean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<UserBean> result) {
                // A 401 removes the saved login and the in-memory bean, so later checks treat the
                // user as logged out. Other codes leave both as they are.
                if(result.getCode() == UNAUTHORIZED){
                    SharedPreferences sp = activity.getSharedPreferences("LoginInfo",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=  sp.edit();
                    editor.remove("loginJson");
                    editor.commit();
                    MainActivity.setLoginBean(null);
                }
                // The callback runs for every reply, success or not, but not when the request
                // fails with an error; a null callback is allowed.
                if(refreshCallback != null)
                    refreshCallback.refresh();
            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads orders for a pay platform and type into the order adapter. When a title view is given,
     * it also totals the item counts and marks some entries.
     */
    public static void orders(Integer payPlatform, Integer type, BaseOrderAdapter adapter, TextView titleView, Activity activity) {
        Observable<HttpResult<List<OrderBean>>> orders = Network.getInstance().order(payPlatform , type);
        orders.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<OrderBean>>>() {
            @Override
            public void onSubscribe( Disposable e) {

            }
            @Override
            public void onNext( HttpResult<List<OrderBean>> result) {
                if (result.getCode() == SUCCESS) {
                    if(titleView != null){
                        // The sum of each order's count. For example, orders with counts 2 and 3
                        // turn a title "订单" into "订单:5". The title view's current text is used as
                        // the base, so it should hold the plain title when this runs.
                        Integer count = 0;
                        for(int i = 0; i <  result.getData().size(); i++){
                            count += result.getData().get(i).getCount();
                            // Entries whose type is 4 or 5 get "(赠)" put in front of their name.
                            // This marking happens only inside the title branch, so with a null
                            // titleView the names stay unmarked.
                            if(result.getData().get(i).getType() == 4l || result.getData().get(i).getType() == 5l) {
                                result.getData().get(i).setName("(赠)"+ result.getData().get(i).getName());
                            }
                        }
                        titleView.setText(titleView.getText().toString() + ":" + count.toString());
                    }

                    // The adapter always gets the list, whether or not the title was updated.
                    adapter.setOrderList(result.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows the friend list and writes its size into friendCount; a refused reply shows the server
     * message instead and leaves both unchanged.
     */
    public static void friends(FriendAdapter adapter, TextView friendCount, Activity activity) {
        Observable<HttpResult<List<UserBean>>> userFriends = Network.getInstance().userFriends();
        userFriends.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<UserBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<List<UserBean>> result) {
                if(result.getCode() == SUCCESS){
                    friendCount.setText(String.valueOf(result.getData().size()));
                    adapter.setList(result.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    if(MainActivity.getMainActivity() !=null)
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Hands the product from a successful reply to the friend screen; replies with any other code
     * cause no change on screen.
     */
    public static void inviterProduct(FriendActivity friendActivity) {
        Observable<HttpResult<ProductBean>> inviteProduct = Network.getInstance().inviterProduct();
        inviteProduct.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<ProductBean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<ProductBean> result) {
                if (result.getCode() == SUCCESS) {
                    friendActivity.setInviteProduct(result.getData());
                }else{
                    MainActivity.getMainActivity();
                }
            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Copies the four amounts from the reply into the caller's WalletBean and then shows each
     * non-null amount through Common.convertPrice in the matching binding view. The WalletBean
     * passed in is updated in place, so the caller sees the new amounts after this returns.
     */
    public static void walletPrice(WalletBean walletBean, ActivityWalletBinding binding) {
        Observable<HttpResult<WalletBean>> walletPrice = Network.getInstance().walletPrice();
        walletPrice.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<WalletBean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<WalletBean> result) {
                if (result.getCode() == SUCCESS) {
                    WalletBean walletBeanResult = result.getData();
                    // A null walletBean skips all display, even on success. A null reply body
                    // skips only the copy, so the amounts already in walletBean are shown again.
                    if(walletBean != null){
                        if (walletBeanResult != null) {
                            walletBean.setBalancePrice(walletBeanResult.getBalancePrice());
                            walletBean.setPayPrice(walletBeanResult.getPayPrice());
                            walletBean.setRechargePrice(walletBeanResult.getRechargePrice());
                            walletBean.setWithdrawalPrice(walletBeanResult.getWithdrawalPrice());
                        }
                        // Each amount is checked on its own, so a missing field leaves only its
                        // own view unchanged.
                        if (walletBean.getBalancePrice() != null)
                            binding.balancePrice.setText(Common.convertPrice(walletBean.getBalancePrice()));
                        if (walletBean.getWithdrawalPrice() != null)
                            binding.withdrawalPrice.setText(Common.convertPrice(walletBean.getWithdrawalPrice()));
                        if (walletBean.getPayPrice() != null)
                            binding.payPrice.setText(Common.convertPrice(walletBean.getPayPrice()));
                        if (walletBean.getRechargePrice() != null)
                            binding.rechargePrice.setText(Common.convertPrice(walletBean.getRechargePrice()));
                    }
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the balance with an explicit token and writes it into a payment option label. Both a
     * null body and a null view skip the update.
     */
    public static void walletPriceToken(String token, TextView balancePrice) {
        Observable<HttpResult<WalletBean>> walletPriceHasToken = Network.getInstance().walletPriceHasToken(token);
        walletPriceHasToken.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<WalletBean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<WalletBean> result) {
                if (result.getCode() == SUCCESS) {
                    WalletBean walletBeanResult = result.getData();
                    if (walletBeanResult != null && balancePrice != null) {
                        // The balance is shown through Common.convertPrice inside the fixed "余额支付"
                        // label.
                        balancePrice.setText("余额支付(余额:¥" + Common.convertPrice(walletBeanResult.getBalancePrice()) + ")");
                    }
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Passes the list of recharge options to the receiver under the caller's type code; a refused
     * reply only shows a toast.
     */
    public static void rechargeSettings(IDataResult dataResult, Integer type) {
        Observable<HttpResult<List<RechargeSettingBean>>> rechargeSettings = Network.getInstance().rechargeSettings();
        rechargeSettings.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<RechargeSettingBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<List<RechargeSettingBean>> result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fills up to six amount buttons, price1 to price6, from the withdrawal options in server
     * order. A price of 0 shows "全部" and any other price shows Common.convertPrice(price) followed
     * by "元". For example, prices [0, 5000] set price1 to "全部" and price2 to the converted 5000
     * with "元", leaving price3 to price6 unchanged.
     */
    public static void withdrawalSettings(WithdrawalActivity withdrawalActivity) {
        Observable<HttpResult<List<WithdrawalSettingBean>>> withdrawalSetting = Network.getInstance().withdrawalSetting();
        withdrawalSetting.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<WithdrawalSettingBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<List<WithdrawalSettingBean>> result) {
                if (result.getCode() == SUCCESS) {
                    List<WithdrawalSettingBean> data = result.getData();
                    // The activity gets the full list before the labels are set, so a button can
                    // map to data.get(index) even when only some labels change.
                    withdrawalActivity.setData(data);
                    if(data.size() >0){
                        // Price is compared as a long literal; a null price would fail here, since
                        // it has to be unboxed.
                        if(data.get(0).getPrice() == 0l){
                            withdrawalActivity.binding.price1.setText("全部");
                        }else
                            withdrawalActivity.binding.price1.setText(Common.convertPrice(data.get(0).getPrice()) + "元");
                    }
                    if(data.size() > 1){
                        if(data.get(1).getPrice() == 0l){
                            withdrawalActivity.binding.price2.setText("全部");
                        }else
                            withdrawalActivity.binding.price2.setText(Common.convertPrice(data.get(1).getPrice()) + "元");

                    }
                    if(data.size() > 2){
                        if(data.get(2).getPrice() == 0l){
                            withdrawalActivity.binding.price3.setText("全部");
                        }else
                            withdrawalActivity.binding.price3.setText(Common.convertPrice(data.get(2).getPrice()) + "元");
                    }
                    if(data.size() > 3){
                        if(data.get(3).getPrice() == 0l){
                            withdrawalActivity.binding.price4.setText("全部");
                        }else
                            withdrawalActivity.binding.price4.setText(Common.convertPrice(data.get(3).getPrice()) + "元");
                    }
                    if(data.size() > 4){
                        if(data.get(4).getPrice() == 0l){
                            withdrawalActivity.binding.price5.setText("全部");
                        }else
                            withdrawalActivity.binding.price5.setText(Common.convertPrice(data.get(4).getPrice()) + "元");
                    }
                    // Entries after the sixth are still in the list given to setData but get no
                    // button.
                    if(data.size() > 5){
                        if(data.get(5).getPrice() == 0l){
                            withdrawalActivity.binding.price6.setText("全部");
                        }else
                            withdrawalActivity.binding.price6.setText(Common.convertPrice(data.get(5).getPrice()) + "元");
                    }
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the bank card list to the receiver under the caller's type code; failures are silent.
     */
    public static void banks(IDataResult dataResult, Integer type) {
        Observable<HttpResult<List<BankBean>>> observable = Network.getInstance().banks();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<BankBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<List<BankBean>> result) {
                if (result.getCode() == SUCCESS) {
                    List<BankBean> data = result.getData();
                    dataResult.setData(data, type);
                }
            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds a bank card and, on success, confirms with a toast and closes the input screen with
     * result 0. A refused reply keeps the screen open and shows the server message.
     */
    public static void addBank(InputActivity activity, BankBean bankBean) {
        Observable<HttpResult> observable = Network.getInstance().addBank(bankBean);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult result) {
                if (result.getCode() == SUCCESS) {
                    Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
                    activity.setResult(0);
                    activity.finish();
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as addBank but for an edit; the input screen closes with result 0 only on success.
     */
    public static void updateBank(InputActivity activity, BankBean bankBean) {
        Observable<HttpResult> observable = Network.getInstance().updateBank(bankBean);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult result) {
                if (result.getCode() == SUCCESS) {
                    Toast.makeText(activity, "更新成功", Toast.LENGTH_SHORT).show();
                    activity.setResult(0);
                    activity.finish();
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes a card by id and then asks the bind-card screen to reload itself, so the removed
     * card disappears only after the server agrees.
     */
    public static void delBank(BindCardActivity activity, Integer bankId) {
        Observable<HttpResult> observable = Network.getInstance().delBank(bankId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult result) {
                if (result.getCode() == SUCCESS) {
                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                    activity.refresh();
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the recharge records to the receiver under the caller's type code; errors are dropped
     * without a message.
     */
    public static void recharges (IDataResult dataResult, Integer type) {
        Observable<HttpResult<List<RechargeBean>>> result = Network.getInstance().recharges();
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<RechargeBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<List<RechargeBean>> result) {
                if (result.getCode() == SUCCESS) {
                    List<RechargeBean> data = result.getData();
                    dataResult.setData(data, type);
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Passes the withdrawal records to the receiver under the caller's type code; errors are
     * dropped without a message.
     */
    public static void withdrawal (IDataResult dataResult, Integer type) {
        Observable<HttpResult<List<WithdrawalBean>>> result = Network.getInstance().withdrawal();
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<WithdrawalBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<List<WithdrawalBean>> result) {
                if (result.getCode() == SUCCESS) {
                    List<WithdrawalBean> data = result.getData();
                    dataResult.setData(data, type);
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Errors are dropped here too, and refused replies show the server message.
     */
    public static void payRecord (IDataResult dataResult, Integer type) {
        // This reuses the withdrawal request and type; only the type code passed to the
        // receiver differs.
        Observable<HttpResult<List<WithdrawalBean>>> result = Network.getInstance().withdrawal();
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<WithdrawalBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<List<WithdrawalBean>> result) {
                if (result.getCode() == SUCCESS) {
                    List<WithdrawalBean> data = result.getData();
                    dataResult.setData(data, type);
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Creates an order for one recharge option and passes the reply string to the receiver
     * unchanged.
     */
    public static void createOrder(IDataResult dataResult, Integer rechargeSettingId, Integer type) {
        Observable<HttpResult<String>> result = Network.getInstance().createOrder(rechargeSettingId);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<String> result) {
                if (result.getCode() == SUCCESS) {
                    String data = result.getData();
                    dataResult.setData(data, type);
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Creates an order for the recharge setting with the given platform type; the reply data is passed on as a
     * plain Object.
     */
    public static void createOrderAllinpay(IDataResult dataResult,Integer rechargeSettingId, Integer type, Integer platformType,View payBtn) {
        // platformType goes to the server; type only tags the result. onError only logs, so after
        // an error the pay button is not enabled again.
        Observable<HttpResult<Object>> result = Network.getInstance().createOrderAllinpay(rechargeSettingId, platformType);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<Object> result) {
                if (result.getCode() == SUCCESS) {
                    Object data = result.getData();
                    dataResult.setData(data, type);
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        // Re-enables the pay button only for a refused order. A successful order
                        // leaves the button as the caller set it, so the receiver decides what
                        // happens next.
                        payBtn.setEnabled(true);
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same shape as createOrderAllinpay but with no pay button to restore; the untyped reply data
     * goes to the receiver as it is.
     */
    public static void createOrderQMF(IDataResult dataResult, Integer rechargeSettingId, Integer type, Integer platformType) {
        Observable<HttpResult<Object>> result = Network.getInstance().createOrderQMF(rechargeSettingId, platformType);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<Object> result) {
                if (result.getCode() == SUCCESS) {
                    Object data = result.getData();
                    dataResult.setData(data, type);
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Creates an order with pay type and buy type; the reply is a string map handed to the receiver.
     */
    public static void createOrderSand(IDataResult dataResult, Integer rechargeSettingId, Integer type,  Integer platformType, Integer payType,View payBtn, Integer buyType, String buyTradeNo) {
        // Sends every argument except type; buyTradeNo goes through unchanged and may tie this
        // order to an earlier trade.
        Observable<HttpResult<Map<String, String>>> result = Network.getInstance().createOrderSand(rechargeSettingId, platformType, payType, buyType, buyTradeNo);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<Map<String, String>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<Map<String, String>> result) {
                if (result.getCode() == SUCCESS) {
                    Map<String, String> data = result.getData();
                    dataResult.setData(data, type);
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        // payBtn may be null here, unlike createOrderAllinpay, so callers without
                        // a button can use this method.
                        if(payBtn!=null){
                            payBtn.setEnabled(true);
                        }
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void createOrderSandToken(IDataResult dataResult,String token, RadiusCardView loading, Integer rechargeSettingId, Integer type,  Integer platformType, Integer payType,View payBtn, Integer buyType, String buyTradeNo) {
        // Like createOrderSand but with an explicit token and a loading view that is hidden when
        // the request ends.
        Observable<HttpResult<Map<String, String>>> result = Network.getInstance().createOrderSandToken(token,rechargeSettingId, platformType, payType, buyType, buyTradeNo);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<Map<String, String>>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<Map<String, String>> result) {
                if (result.getCode() == SUCCESS) {
                    Map<String, String> data = result.getData();
                    dataResult.setData(data, type);
                }
                else{
                    if(MainActivity.getMainActivity() !=null) {
                        if(payBtn!=null){
                            payBtn.setEnabled(true);
                        }
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError( Throwable e) {
                // Error and completion both hide the loading view, because RxJava ends a stream
                // with exactly one of them; loading must therefore be non-null.
                loading.setVisibility(View.INVISIBLE);
                System.out.println(e);
            }
            @Override
            public void onComplete() {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Asks the server to create a withdrawal of the given withdrawal setting to the given bank card.
     */
    public static void createWithdrawalOrder(IDataResult dataResult,Integer type, Integer withdrawalSettingId, Integer bankId) {
        // The reply string goes to the receiver unchanged; a refused request shows the server
        // message instead.
        Observable<HttpResult<String>> result = Network.getInstance().createWithdrawalOrder(withdrawalSettingId, bankId);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<String> result) {
                if (result.getCode() == SUCCESS) {
                    String data = result.getData();
                    dataResult.setData(data, type);
                }else{
                    if(MainActivity.getMainActivity() !=null) {
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * The raw HttpResult type means getData here is an untyped Object, so the receiver must cast
     * it; miniprogramCode is sent as given.
     */
    public static void register(IDataResult dataResult,Integer type, String mobile, String password, String authCode, String miniprogramCode) {
        Observable<HttpResult> registerResult = Network.getInstance().register(mobile, password, authCode, miniprogramCode);
        registerResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(MainActivity.getMainActivity() !=null)
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resets the login password with an SMS code; the raw reply data goes to the receiver on
     * success.
     */
    public static void forgetPassword(IDataResult dataResult ,Integer type, String mobile, String password, String authCode) {
        Observable<HttpResult> result = Network.getInstance().forgetPassword(mobile, password, authCode);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(MainActivity.getMainActivity() !=null)
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the server's Boolean on success; any other code or error gives the receiver no
     * callback at all, so it must not wait for an answer.
     */
    public static void hasPayPassword(IDataResult dataResult,Integer type ) {
        Observable<HttpResult<Boolean>> observable = Network.getInstance().hasPayPassword();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<Boolean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<Boolean> result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }
            }

            @Override
            public void onError( Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sets the payment password with the mobile and an SMS code; the Boolean reply goes to the
     * receiver on success.
     */
    public static void addPayPassword(IDataResult dataResult,Integer type, String mobile, String payPassword, String authCode) {
        Observable<HttpResult<Boolean>> observable = Network.getInstance().addPayPassword(mobile, payPassword, authCode);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<Boolean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<Boolean> result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(MainActivity.getMainActivity() !=null)
                        Toast.makeText(MainActivity.getMainActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests an SMS code for the number; refused replies and errors are silent, and only success
     * reaches the receiver.
     */
    public static void getCode(IDataResult dataResult,Integer type, String mobile) {
        Observable<HttpResult<String>> observable = Network.getInstance().getCode(mobile);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<String> result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }
            }

            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * type tags the result for the receiver while payType is sent to the server; they are separate
     * values.
     */
    public static void createWalletOrder(IDataResult dataResult,Integer type, Context context, String token, Integer productId, Integer count, String payPassword, RadiusCardView loading, Integer payType) {
        // Buying from the wallet needs the payment password and a count, both sent as given; the
        // reply string goes to the receiver on success.
        Observable<HttpResult<String>> result = Network.getInstance().createWalletOrder(token, productId, count, payPassword, payType);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<String> result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    // Toasts use the caller's context rather than the main activity, and a null
                    // context means a refused order is not reported.
                    if(context != null) {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError( Throwable e) {
                loading.setVisibility(View.INVISIBLE);
                System.out.println(e);
            }

            @Override
            public void onComplete() {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The receiving address is sent as the string toAddress, together with the asset id.
     */
    public static void transaction(IDataResult dataResult,Integer type, Context context, String token, String toAddress, Integer assetId, String password, RadiusCardView loading) {
        // Transfers one asset to toAddress after password check on the server; loading is hidden
        // on both error and completion.
        Observable<HttpResult<String>> result = Network.getInstance().transaction(token, toAddress, assetId, password);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( HttpResult<String> result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(context != null) {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError( Throwable e) {
                loading.setVisibility(View.INVISIBLE);
                System.out.println(e);
            }

            @Override
            public void onComplete() {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }
    public static void transactionFee(IDataResult dataResult,Integer type,String token,Integer assetId) {
        // Fetches the transfer fee setting for one asset with the caller's token.
        Observable<HttpResult<NftAssetsTransactionSettingBean>> result = Network.getInstance().transactionFee(token,  assetId);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<NftAssetsTransactionSettingBean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<NftAssetsTransactionSettingBean> result) {
                if (result.getCode() == SUCCESS) {
                    // Prints the price before delivery, which needs non-null data on a success
                    // reply.
                    System.out.println("------>"+result.getData().getPrice());
                    dataResult.setData(result.getData(), type);
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {

            }
        });
    }

    public static void transactionRecord(IDataResult dataResult,Integer type,Integer recordType) {
        // recordType is sent to the server; type only tags the reply for the receiver.
        Observable<HttpResult<List<NftAssetsTransactionFeeBean>>>  result = Network.getInstance().transactionRecord(recordType);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<NftAssetsTransactionFeeBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<List<NftAssetsTransactionFeeBean>>  result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The version type is sent as the type query so the server can answer with version data for it.
     */
    public static void versionAndroid(IDataResult dataResult, Integer type, Integer versionType) {
        // Delivers the version data only on success; there is no toast or callback on failure.
        Observable<HttpResult<AppVersion>>  result = Network.getInstance().versionAndroid(versionType);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<AppVersion>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<AppVersion>  result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {

            }
        });
    }

    public static void transactionReceipt(IDataResult dataResult,IRequest request,Integer type, Context context, String transactionHash) {
        // Asks for the receipt of one transaction hash.
        Observable<HttpResult<TransactionBean>>  result = Network.getInstance().transactionReceipt(transactionHash);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<TransactionBean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<TransactionBean>  result) {
                // On failure, and only when a context is given, the request is marked complete
                // under the same type code and the server message is shown. With a null context
                // neither happens, so the caller hears nothing.
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else if(context != null) {
                    request.complete(type);
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {

            }
        });
    }

    public static void upload(IDataResult dataResult,Integer type, Context context, String path) {
        // path must name a readable file; the body is built from it directly, with no existence
        // check here.
        File file = new File(path);
        // 创建body
        RequestBody imgFile = RequestBody.create(MediaType.parse("image/*"), file);
        String fileName=null;
        // 获取文件名的时候 需要对文件转码
        try {
            // URL-encoding keeps non-ASCII characters out of the multipart header. Java guarantees
            // UTF-8, so the catch below does not run in practice and fileName stays set.
            fileName = URLEncoder.encode(file.getName(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 以 "file" 作为表单字段名上传
        MultipartBody.Part body = MultipartBody.Part.createFormData("file",fileName,imgFile);
        // The reply string goes to the receiver on success; refused replies toast through the
        // given context.
        Observable<HttpResult<String>>  result = Network.getInstance().upload(body);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<String>  result) {

                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(context != null) {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the new avatar and nickname together; either may be whatever the caller has, such as a
     * path returned by upload.
     */
    public static void update(IDataResult dataResult,Integer type, Context context, String avatar, String nickName) {
        Observable<HttpResult<String>>  result = Network.getInstance().updateUser(avatar, nickName);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<String>  result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(context != null) {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The raw reply data goes to the receiver for both 200 and 401, so the receiver also hears
     * from logged-out users and must expect null or different data then.
     */
    public static void hasFreeOrder(IDataResult dataResult,Integer type) {
        Observable<HttpResult>  result = Network.getInstance().hasFreeOrder();
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult  result) {
                if (result.getCode() == SUCCESS || result.getCode() == UNAUTHORIZED) {
                    dataResult.setData(result.getData(), type);
                }
            }
            @Override
            public void onError( Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the free product and passes it on only for a success code.
     */
    public static void freeProduct(IDataResult dataResult,Integer type) {
        Observable<HttpResult<ProductBean>>  result = Network.getInstance().freeProduct();
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<ProductBean>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<ProductBean>  result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }
            }
            @Override
            public void onError( Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the server message for every reply code, so the receiver has to tell success from
     * refusal by the text; network errors produce no callback.
     */
    public static void freeOrder(IDataResult dataResult,Integer type, Integer productId) {
        Observable<HttpResult>  result = Network.getInstance().freeOrder(productId);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult  result) {
                dataResult.setData(result.getMessage(),type);
            }
            @Override
            public void onError( Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both transType and recordType are sent; type is kept only to tag the result.
     */
    public static void transactionList(IDataResult dataResult, Integer type, Integer transType, Integer recordType) {
        Observable<HttpResult<List<NftAssetsTransactionBean>>>  result = Network.getInstance().transactionList(transType, recordType);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<NftAssetsTransactionBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<List<NftAssetsTransactionBean>>  result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {

            }
        });
    }

    public static void collectionsControl(IDataResult dataResult, Integer type, Context context,String token, Integer controlType, Integer assetId, String price, String password, RadiusCardView loading) {
        // Price is sent as a String here, while transactionExchange sends it as an Integer.
        // controlType chooses the action on the server.
        Observable<HttpResult<String>>  result = Network.getInstance().collectionsControl(token, controlType, assetId, price, password);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<String>  result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(context != null) {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError( Throwable e) {
                loading.setVisibility(View.INVISIBLE);
                System.out.println(e);
            }
            @Override
            public void onComplete() {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Loads one page of exchange listings filtered by keyword, category and sort, and pages by
     * server total as getCollections does.
     */
    public static void getCollectionsExchange(ExchangeRecyclerViewAdapter exchangeRecyclerViewAdapter, RefreshLayout refreshLayout, PageLoad pageLoad, boolean loadMore, String keyword, Integer sort, Integer category, View loading) {
        Observable<HttpResult<CollectionResult>>  result = Network.getInstance().collectionsExchange(pageLoad.getPageIndex(), pageLoad.getPageSize(), keyword, sort, category);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<CollectionResult>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<CollectionResult>  result) {
                // Loading is hidden first, for any reply code, so a refused reply also clears it.
                loading.setVisibility(View.INVISIBLE);
                if (result.getCode() == SUCCESS) {
                    if(loadMore){
                        exchangeRecyclerViewAdapter.addProductList(result.getData().getCollectionList());
                        refreshLayout.finishLoadMore(true);
                    }else{
                        exchangeRecyclerViewAdapter.setProductList(result.getData().getCollectionList());
                        refreshLayout.resetNoMoreData();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }

                    // For example, with total 12 and pageSize 10, the first page leaves 10 held,
                    // below 12, so the index advances; the second page brings 12 and ends paging.
                    if(result.getData().getTotal() > exchangeRecyclerViewAdapter.getProductList().size()){
                        pageLoad.setPageIndex(pageLoad.getPageIndex() + 1);
                    }else
                        refreshLayout.finishLoadMoreWithNoMoreData();

                    exchangeRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError( Throwable e) {
                // Only the loading view is reset on error; the refresh indicators are not closed
                // here.
                loading.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onComplete() {
                // onComplete does not follow an error, so this closes both gestures after a normal
                // finish.
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishRefresh(true);
            }
        });
    }

    public static void sellCollectionDetail(Integer assetId, BaseCollection baseCollection) {
        // Loads one listed asset without a token, unlike collectionDetail; success with non-null
        // data updates the screen.
        Observable<HttpResult<CollectionBean>>  result = Network.getInstance().sellCollectionDetail(assetId);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<CollectionBean>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<CollectionBean>  result) {
                if (result.getCode() == SUCCESS && result.getData() != null) {
                    baseCollection.setData(result.getData());
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {
            }
        });
    }

    public static void sellCollectionRecord(IDataResult dataResult, Integer type, Integer assetId) {
        // Fetches the trade history of one asset; only success reaches the receiver.
        Observable<HttpResult<List<ExchangeRecordBean>>>  result = Network.getInstance().sellCollectionRecord(assetId);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<ExchangeRecordBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<List<ExchangeRecordBean>>  result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }
            }
            @Override
            public void onError( Throwable e) {

            }
            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Pages by page size like getProduct: a full page advances the index and a short page ends
     * paging.
     */
    public static void getAllCollection(ExchangeOtherRecyclerViewAdapter adapter, RefreshLayout refreshLayout, PageLoad pageLoad, boolean loadMore, Integer productId, Integer sale, Integer sort) {
        Observable<HttpResult<List<CollectionBean>>>  result = Network.getInstance().allCollections(pageLoad.getPageIndex(), pageLoad.getPageSize(), productId, sale, sort);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<CollectionBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<List<CollectionBean>>  result) {
                if (result.getCode() == SUCCESS) {
                    if(loadMore){
                        adapter.addDataList(result.getData());
                        refreshLayout.finishLoadMore(true);
                    }else{
                        adapter.setDataList(result.getData());
                        refreshLayout.finishRefresh(true);
                        // The no-more-data state is reset on every refresh, so pulling down after
                        // reaching the end lets load-more work again.
                        refreshLayout.resetNoMoreData();
                    }

                    if(result.getData().size() >= pageLoad.getPageSize()){
                        pageLoad.setPageIndex(pageLoad.getPageIndex() + 1);
                    }else
                        refreshLayout.finishLoadMoreWithNoMoreData();

                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError( Throwable e) {
                // Closes only the gesture that started this call; the page index stays for a
                // retry.
                if(loadMore){
                    refreshLayout.finishLoadMore(false);
                }else{
                    refreshLayout.finishRefresh(false);
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    public static void transactionExchange(IDataResult dataResult ,Integer type, Context context, String token, Integer assetId, Integer price, String password, RadiusCardView loading) {
        // Buys a listed asset at the given price after password check; loading is hidden when the
        // request ends.
        Observable<HttpResult<String>>  result = Network.getInstance().transactionExchange(token, assetId, price, password);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<String>  result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(context != null) {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError( Throwable e) {
                loading.setVisibility(View.INVISIBLE);
                System.out.println(e);
            }
            @Override
            public void onComplete() {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void exchangeFee(IDataResult dataResult,Integer type) {
        // Fetches the exchange fee setting; the price print needs non-null data on success.
        Observable<HttpResult<NftAssetsTransactionSettingBean>> result = Network.getInstance().exchangeFee();
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<NftAssetsTransactionSettingBean>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<NftAssetsTransactionSettingBean> result) {
                if (result.getCode() == SUCCESS) {
                    System.out.println("------>"+result.getData().getPrice());
                    dataResult.setData(result.getData(), type);
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {
            }
        });
    }

    public static void synthesis(IDataResult dataResult,Integer type) {
        // Passes the synthesis list to the receiver only on success.
        Observable<HttpResult<List<SynthesisBean>>> result = Network.getInstance().synthesis();
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<SynthesisBean>>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<List<SynthesisBean>> result) {
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {
            }
        });
    }

    public static void searchcollection(SynthesisFindAdapter adapter, RefreshLayout refreshLayout, PageLoad pageLoad, boolean loadMore, String keyword) {
        // Searches by keyword and pages by total, as in getCollections; a new keyword needs a
        // refresh call so the list is replaced and paging starts again.
        Observable<HttpResult<CollectionResult>> result = Network.getInstance().searchcollection(pageLoad.getPageIndex(), pageLoad.getPageSize(), keyword);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<CollectionResult>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<CollectionResult> result) {
                if (result.getCode() == SUCCESS) {
                    if(loadMore){
                        adapter.addList(result.getData().getCollectionList());
                        refreshLayout.finishLoadMore(true);
                    }else{
                        adapter.setList(result.getData().getCollectionList());
                        refreshLayout.resetNoMoreData();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }

                    // For example, total 5 with 5 items held ends paging; total 0 ends it on the
                    // first reply.
                    if(result.getData().getTotal() > adapter.getList().size()){
                        pageLoad.setPageIndex(pageLoad.getPageIndex() + 1);
                    }else
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError( Throwable e) {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
            }
            @Override
            public void onComplete() {
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishRefresh(true);
            }
        });
    }

    /**
     * Sends the chosen asset ids with the synthesis id; the array is passed on as given.
     */
    public static void synthesisAssets(IDataResult dataResult, Integer type, Context context, Integer synthesisId, Integer[] assetIds, View loading) {
        Observable<HttpResult<String>> result = Network.getInstance().synthesisAssets(synthesisId, assetIds);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<String> result) {
                // Hidden before the code check, so the loading view is cleared on refusals as
                // well; error and completion hide it again.
                loading.setVisibility(View.INVISIBLE);
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    if(context != null) {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError( Throwable e) {
                loading.setVisibility(View.INVISIBLE);
                System.out.println(e);
            }
            @Override
            public void onComplete() {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void hasFirstBuy(IDataResult dataResult, Integer type, String token, Integer productId) {
        // The reply is a raw Map, so the receiver must read keys it knows.
        Observable<HttpResult<Map>> result = Network.getInstance().hasFirstBuy(token, productId);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<Map>>() {
            @Override
            public void onSubscribe( Disposable d) {
            }
            @Override
            public void onNext( HttpResult<Map> result) {
                // The receiver is always called, with null for a refused reply or an error, so
                // null means no answer and the caller is never left waiting.
                if (result.getCode() == SUCCESS) {
                    dataResult.setData(result.getData(), type);
                }else{
                    dataResult.setData(null, type);
                }
            }
            @Override
            public void onError( Throwable e) {
                dataResult.setData(null, type);

                System.out.println(e);
            }
            @Override
            public void onComplete() {
            }
        });
    }

    public static void bankAuthInfo( IDataResult dataResult, Integer type) {
        // Delivers the bank auth details only on success; failures are silent.
        Observable<HttpResult<BankAuthBean>>  result = Network.getInstance().bankCardAuthInfo();
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<BankAuthBean>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<BankAuthBean> result) {
                if (result.getCode() == SUCCESS) {
                    BankAuthBean data = result.getData();
                    dataResult.setData(data, type);
                }
            }
            @Override
            public void onError( Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The type argument is not sent; it only tags the reply message for the receiver.
     */
    public static void bankCardAuthentic( IDataResult dataResult, Integer type, String name, String bankCardNo, String idCardNo, String bankUserMobile) {
        // The order differs from this method's parameters: bankCardNo comes before name here, so
        // changing either signature needs care.
        Observable<HttpResult<String>>  result = Network.getInstance().bankCardAuthentic(bankCardNo, name, idCardNo, bankUserMobile);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe( Disposable d) {

            }
            @Override
            public void onNext( HttpResult<String> result) {
                // The server message is forwarded whatever the status code is, so the receiver
                // must tell success from failure by the text alone; the type code only routes the
                // result.
                dataResult.setData(result.getMessage(),type);
            }
            @Override
            public void onError( Throwable e) {
                System.out.println(e);
            }
            @Override
            public void onComplete() {
            }
        });
    }

}
