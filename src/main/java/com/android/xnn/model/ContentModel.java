/*
 * Keeps one app-wide, in-memory cache of content: category lists, paged article lists, hot news,
 * shortcut apps and per-category "pro" lists, each backed by SPUtils storage and refreshed through
 * ContentApi. ContentModel.init must run before get; it builds the single instance, restores what
 * storage holds and starts the network requests. Each request is subscribed on a new thread and
 * its result is applied on the Android main thread. Changes are announced with RxBus events
 * (RxCategoryList, RxArticleList, RxHotNews, RxShortCutAll, RxShortCutHome), and views then read
 * the data back through the getters. Several methods also hand the raw response to a caller's
 * Action1.
 */
package com.android.xnn.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.xnn.entity.ArticleList;
import com.android.xnn.entity.CategoryList;
import com.android.xnn.entity.CategoryPro;
import com.android.xnn.entity.HotNews;
import com.android.xnn.entity.ShortCut;
import com.android.xnn.entity.rx.RxArticleList;
import com.android.xnn.entity.rx.RxCategoryList;
import com.android.xnn.entity.rx.RxHotNews;
import com.android.xnn.entity.rx.RxShortCutAll;
import com.android.xnn.entity.rx.RxShortCutHome;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.ContentApi;
import com.android.xnn.network.req.ArticleListRequest;
import com.android.xnn.network.req.CatIdRequest;
import com.android.xnn.network.req.CategoryListRequest;
import com.android.xnn.network.req.CommonTokenRequest;
import com.android.xnn.network.req.ContentRequest;
import com.android.xnn.network.req.GetHotNewsRequest;
import com.android.xnn.network.req.MasterKeyRequest;
import com.android.xnn.network.req.ModHomeAppsRequest;
import com.android.xnn.network.rsp.ArticleListResponse;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.CategoryListResponse;
import com.android.xnn.network.rsp.CategoryProResponse;
import com.android.xnn.network.rsp.CoinsResponse;
import com.android.xnn.network.rsp.ContentResponse;
import com.android.xnn.network.rsp.GetHotNewsResponse;
import com.android.xnn.network.rsp.HomeAppsResponse;
import com.android.xnn.network.rsp.ShortCutListResponse;
import com.android.xnn.network.rsp.SignResponse;
import com.android.xnn.util.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.selberix.sloth.util.SPUtils;
import com.selberix.sloth.util.Slog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContentModel {
    private static final String TAG = "ContentModel";
    private static ContentModel sContentModel;
    /**
     * Stored category lists use this prefix followed by the category id, for example
     * "CATEGORY500".
     */
    private static final String CATEGORY = "CATEGORY";
    /**
     * updateCategoryList writes the save time under this prefix plus the id, for example
     * "CATEGORY_TIME500".
     */
    private static final String CATEGORY_TIME = "CATEGORY_TIME";
    /**
     * 1000 * 60 * 60 * 12 = 43,200,000 ms, which is twelve hours.
     */
    private static final long TIME_OUT = 1000 * 60 * 60 * 12;
    private static final String CAT_ID = "CAT_ID";
    private static final String ARTICLE = "ARTICLE";
    private static final String HOT_NEWS = "HOT_NEWS";
    private static final String SHORT_APP_ALL = "SHORT_APP_ALL";
    private static final String SHORT_APP_HOME = "SHORT_APP_HOME";
    private Context mContext;
    private Gson gson = new Gson();
    /**
     * Keyed by category id string; a value can be null when neither storage nor the server
     * supplied a list.
     */
    private HashMap<String, CategoryList> cateGoryMap;
    private HashMap<String, ArticleList> articleMap;
    /**
     * Null until refreshHotNews first accepts a list; after that it is replaced only as a whole.
     */
    private List<HotNews> hotnewList;

    /**
     * mShortCutLis and mShortCutHashMap are rebuilt together by updateShortCutLis, so the list and
     * the id index always describe the same shortcuts.
     */
    List<ShortCut> mShortCutLis = new ArrayList<>();
    HashMap<Integer, ShortCut> mShortCutHashMap = new HashMap<>();
    /**
     * Ordered ids of the shortcuts shown on the home screen; this list object is kept and refilled
     * in place, never replaced.
     */
    List<Integer> shortCutIds = new ArrayList<>();
    /**
     * These hold the JSON strings read from storage at start; server results are compared against
     * them to skip updates that change nothing.
     */
    String shortCutLisTemp = "";
    String shortCutIdTemp = "";
    /**
     * Filled only by getcategoryPro; entries stay for the life of the instance unless a later
     * successful fetch replaces them.
     */
    HashMap<Integer, List<CategoryPro>> mCategoryProMap = new HashMap<>();

    public static final int CAID_LOC = 10;
    public static final int CAID_PRO_TYPE = 11;

    /**
     * Each call replaces the singleton. Requests already started by an earlier instance still
     * finish and update that old instance, not the new one.
     */
    public static void init(Context context) {
        sContentModel = null;
        sContentModel = new ContentModel();
        sContentModel.mContext = context;
        sContentModel.init();
    }

    /**
     * Without a prior init this logs an error and returns null, so callers then get a
     * NullPointerException on first use.
     */
    public static ContentModel get() {
        if (sContentModel == null) {
            Slog.e(TAG, "ContentModel should be inited first");
        }
        return sContentModel;
    }


    /**
     * The maps must exist before getCateGory runs, because it writes to cateGoryMap straight away.
     * Each loader applies stored data first and then starts its own request, so the getters have
     * data before the network answers.
     */
    private void init() {
        cateGoryMap = new HashMap<>();
        articleMap = new HashMap<>();
        loadHotNews();
        loadAllShortCuts();
        getCateGory("500");
        getCateGory("200");
        getCateGory("400");
        getCateGory("300");
        getCateGory("600");
        getCateGory("800");
        getCateGory("700");
        SPUtils.getInstance(mContext).get(CATEGORY_TIME, (long) 0);
        Slog.d(TAG, "time ！= 0 init from json");
        Slog.d(TAG, "time ！= 0 TIME_OUT load from new");
    }

    /**
     * Asks for the first 20 items with no next id. The callback gets the response whether or not
     * its error code means success, and may be null.
     */
    public void getContent(Integer catid, Action1<ContentResponse> callback) {
        Api.getApi(ContentApi.class)
                .getContent(new ContentRequest(catid, 20, null))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(ContentResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {
                    }
                    if (callback != null) callback.call(response);
                }));
    }

    /**
     * Argument order differs from ContentRequest, which takes (catid, count, nextId); pass null
     * nextId to start from the beginning.
     */
    public void getContent(Integer catid, Integer nextId, Integer count, Action1<ContentResponse> callback) {
        Api.getApi(ContentApi.class)
                .getContent(new ContentRequest(catid, count, nextId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(ContentResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {
                    }
                    if (callback != null) callback.call(response);
                }));
    }

    /**
     * The callback receives every response, failed ones included; a null callback is skipped.
     */
    public void getCoins(Action1<CoinsResponse> callback) {
        Api.getApi(ContentApi.class)
                .getCoins(new CommonTokenRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(CoinsResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {
                    }
                    if (callback != null) callback.call(response);
                }));
    }

    /**
     * Same pattern as getCoins, with the sign endpoint.
     */
    public void sign(Action1<SignResponse> callback) {
        Api.getApi(ContentApi.class)
                .sign(new CommonTokenRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(SignResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {
                    }
                    if (callback != null) callback.call(response);
                }));
    }

    /**
     * The stored copy is applied at once, then the server list replaces it only when the response
     * succeeds. The returned Subscription lets a caller cancel that request.
     */
    private Subscription getCateGory(final String catid) {
        updateCategoryList(catid, gson.fromJson(SPUtils.getInstance(mContext).get(CATEGORY + catid), CategoryList.class));
        return Api.getApi(ContentApi.class)
                .categoryList(new CategoryListRequest(catid))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(CategoryListResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {
                        updateCategoryList(catid, response.categoryList);
                    }
                }));
    }

    /**
     * updateArticleList runs, and posts RxArticleList, before the callback, so the callback can
     * read the merged list through getArticalList.
     */
    public Subscription getArticleList(String catid, int count, boolean refresh, Action1<BaseResponse> callback) {
        // Load-more continues from the stored record's next id; a refresh asks for the first page.
        ArticleList oldRecord = refresh ? null : articleMap.get(catid);
        return Api.getApi(ContentApi.class)
                .articleList(new ArticleListRequest(catid, count, oldRecord != null ? oldRecord.getNextId() : null))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(ArticleListResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {
                        updateArticleList(catid, response.articleList, refresh);
                    }
                    if (callback != null) callback.call(response);
                }));
    }


    /**
     * Returns null both for an unknown id and for an id whose stored value is null.
     */
    public CategoryList getCategoryList(String catid) {
        return cateGoryMap.containsKey(catid) ? cateGoryMap.get(catid) : null;
    }

    /**
     * Old and new lists are compared as Gson JSON. When they match, nothing is posted or saved, so
     * restoring an identical stored list and then getting the same list from the server fires no
     * second event. Any change posts RxCategoryList and saves both the JSON and the current time.
     */
    private void updateCategoryList(String catid, CategoryList categoryList) {

        if (cateGoryMap.containsKey(catid)) {
            String oldList = gson.toJson(cateGoryMap.get(catid));
            String newList = gson.toJson(categoryList);
            if (!TextUtils.isEmpty(oldList) && oldList.equals(newList)) {
                return;
            }
            cateGoryMap.remove(catid);
        }
        cateGoryMap.put(catid, categoryList);
        RxBus.get().post(new RxCategoryList());
        SPUtils.getInstance(mContext).put(CATEGORY + catid, gson.toJson(categoryList));
        SPUtils.getInstance(mContext).put(CATEGORY_TIME + catid, System.currentTimeMillis());

    }

    /**
     * Returns the stored record itself. updateArticleList changes its data list in place, so a
     * held reference sees later pages and refreshes.
     */
    public ArticleList getArticalList(String catid) {
        return articleMap.containsKey(catid) ? articleMap.get(catid) : null;
    }

    /**
     * The first response for an id becomes the stored record. Later responses are merged into it
     * as the existing comment describes. For example, a 20-item page, then a load-more of 20,
     * gives 40 items; a refresh then leaves the 20 new ones.
     */
    private void updateArticleList(String catid, ArticleList articleList, boolean refresh) {


        ArticleList oldRecord = articleMap.get(catid);
        if (oldRecord == null) {
            oldRecord = articleList;
            // An empty list replaces null so that the later clear and addAll on getData() have a
            // list to work on.
            if (oldRecord.getData() == null) {
                oldRecord.setData(new ArrayList<>());
            }
            articleMap.put(catid, oldRecord);
        } else {
            // On refresh the stored items are cleared before the new page is appended. Otherwise
            // pages accumulate; a page with a null list adds nothing. nextId and total always come
            // from the latest response.
            if (refresh) {
                oldRecord.getData().clear();
            }

            if (articleList.getData() != null) {
                oldRecord.getData().addAll(articleList.getData());
            }
            oldRecord.setNextId(articleList.getNextId());
            oldRecord.setTotal(articleList.getTotal());
        }

        RxBus.get().post(new RxArticleList(catid));
    }

    /**
     * The local hotnewList hides the field of the same name. Stored news is shown first, then the
     * server list is passed through refreshHotNews so that unchanged news fires no event.
     */
    private void loadHotNews() {
        String hotnews = SPUtils.getInstance(mContext).get(HOT_NEWS);
        List<HotNews> hotnewList = JsonUtil.psrseList(hotnews, new TypeToken<ArrayList<HotNews>>() {
        }.getType());

        if (hotnewList != null) {
            refreshHotNews(hotnewList);
        }

        Api.getApi(ContentApi.class)
                .getHotNews(new GetHotNewsRequest(1))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(GetHotNewsResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {
                        refreshHotNews(response.getHotNewsList());
                    }
                }));

    }

    /**
     * Both the current and the new list are turned into JSON strings. The update runs when the
     * current string is null or differs from the new one: it saves the new JSON, replaces the
     * field and posts RxHotNews.
     */
    private void refreshHotNews(List<HotNews> hotnewList) {
        String oldHotnews = JsonUtil.psrseList(this.hotnewList, new TypeToken<ArrayList<HotNews>>() {
        }.getType());
        String newHotnews = JsonUtil.psrseList(hotnewList, new TypeToken<ArrayList<HotNews>>() {
        }.getType());
        if (oldHotnews == null || !oldHotnews.equals(newHotnews)) {
            SPUtils.getInstance(mContext).put(HOT_NEWS, newHotnews);
            this.hotnewList = hotnewList;
            RxBus.get().post(new RxHotNews());
        }
    }

    /**
     * May return null before any hot news has been loaded.
     */
    public List<HotNews> getHotNews() {
        return hotnewList;
    }

    /**
     * Returns the live list, which updateShortCutLis clears and refills.
     */
    public List<ShortCut> getShortCutList() {
        return mShortCutLis;
    }

    public List<Integer> getShortCutHome() {
        return shortCutIds;
    }

    /**
     * Returns null for an id that is not in the current shortcut list.
     */
    public ShortCut getShortCut(Integer id) {
        return mShortCutHashMap.containsKey(id) ? mShortCutHashMap.get(id) : null;
    }

    /**
     * This is a linear search that appends the id only when it is absent, so the home list holds
     * no duplicates. The event is posted and the list sent to the server even when nothing
     * changed.
     */
    public void addShortCut(Integer id) {
        // After the loop, i equals the size only when the id is absent. With ids [3, 7], adding 7
        // stops at i = 1 and nothing is added; adding 9 ends at i = 2 and 9 is appended.
        int i = 0;
        for (; i < shortCutIds.size(); i++) {
            if (shortCutIds.get(i).equals(id)) {
                break;
            }
        }
        if (i >= shortCutIds.size())
            shortCutIds.add(id);
        RxBus.get().post(new RxShortCutHome());
        modHomeApps();
    }

    /**
     * Only the first matching id is removed; an absent id leaves the list unchanged but still
     * posts the event and sends the list.
     */
    public void removeShortCut(Integer id) {
        int i = 0;
        for (; i < shortCutIds.size(); i++) {
            if (shortCutIds.get(i).equals(id)) {
                break;
            }
        }
        // i is an int, so the remove on the next line works by position, not by value. With [3, 7,
        // 9], removing 7 finds i = 1 and leaves [3, 9].
        if (i < shortCutIds.size())
            shortCutIds.remove(i);
        RxBus.get().post(new RxShortCutHome());
        modHomeApps();
    }

    /**
     * Sends the whole current home id list; the local list has already changed and stays changed
     * if the request fails.
     */
    private void modHomeApps() {
        Api.getApi(ContentApi.class)
                .modShortListHome(new ModHomeAppsRequest(shortCutIds))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(BaseResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {
                    }
                }));
    }

    /**
     * Stored home ids are restored only when a stored full shortcut list exists, so the ids are
     * never shown before the shortcuts they refer to.
     */
    private void loadAllShortCuts() {
        shortCutLisTemp = SPUtils.getInstance(mContext).get(SHORT_APP_ALL);
        if (!TextUtils.isEmpty(shortCutLisTemp)) {
            List<ShortCut> shortCutLis = JsonUtil.psrseList(shortCutLisTemp, new TypeToken<ArrayList<ShortCut>>() {
            }.getType());
            updateShortCutLis(shortCutLis);

            shortCutIdTemp = SPUtils.getInstance(mContext).get(SHORT_APP_HOME);
            if (!TextUtils.isEmpty(shortCutIdTemp)) {
                List<Integer> shortCutIdLis = JsonUtil.psrseList(shortCutIdTemp, new TypeToken<ArrayList<Integer>>() {
                }.getType());

                updateHomeShortCut(shortCutIdLis);
            }

        }

        Api.getApi(ContentApi.class)
                .getShortList(new MasterKeyRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(ShortCutListResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {
                        String shortCutLis = JsonUtil.psrseList(response.getShortCutList(), new TypeToken<ArrayList<ShortCut>>() {
                        }.getType());
                        // The list is replaced, and cached for the next start, only when the
                        // server's serialized list differs from the cached string.
                        if (shortCutLis != null && !shortCutLis.equals(shortCutLisTemp)) {
                            SPUtils.getInstance(mContext).put(SHORT_APP_ALL, shortCutLis);
                            updateShortCutLis(response.getShortCutList());
                        }
                        // Home ids are fetched only after a successful full-list response, whether
                        // or not that list changed, so the id index is built before the ids
                        // arrive.
                        getShortListHome();
                    }
                }));

    }

    /**
     * The local shortCutIds here is a JSON string and hides the field of the same name. When the
     * string differs from the one read at start, it is saved and the ids are applied.
     */
    private void getShortListHome() {
        Api.getApi(ContentApi.class)
                .getShortListHome(new MasterKeyRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(HomeAppsResponse.class, response -> {
                    if (ErrorCode.isSuccess(response.error_code)) {

                        String shortCutIds = JsonUtil.psrseList(response.getHomeApps(), new TypeToken<ArrayList<Integer>>() {
                        }.getType());
                        if (shortCutIds != null) {
                            if (!shortCutIds.equals(shortCutIdTemp)) {
                                SPUtils.getInstance(mContext).put(SHORT_APP_HOME, shortCutIds);
                                updateHomeShortCut(response.getHomeApps());
                            }
                        } else {
                            updateHomeShortCut(response.getHomeApps());
                        }
                    }
                }));
    }

    /**
     * When two shortcuts share an id, the list keeps both but the map keeps the later one.
     * RxShortCutAll is posted on every call.
     */
    private void updateShortCutLis(List<ShortCut> shortCutLis) {
        mShortCutLis.clear();
        mShortCutLis.addAll(shortCutLis);
        mShortCutHashMap.clear();
        for (ShortCut shortCut : mShortCutLis) {
            mShortCutHashMap.put(shortCut.getId(), shortCut);
        }
        RxBus.get().post(new RxShortCutAll());
    }

    /**
     * The ids are refilled in place, so a reference returned by getShortCutHome sees the new ids.
     * A null list leaves the home list empty.
     */
    private void updateHomeShortCut(List<Integer> shortCutIdLis) {
        shortCutIds.clear();
        if (shortCutIdLis != null) shortCutIds.addAll(shortCutIdLis);
        RxBus.get().post(new RxShortCutHome());
    }

    /**
     * Returns null until getcategoryPro has cached this category.
     */
    public List<CategoryPro> getListCategoryPro(Integer catid) {
        return mCategoryProMap.containsKey(catid) ?
                mCategoryProMap.get(catid) : null;
    }

    private void updateCategoryProMap(Integer catid, List<CategoryPro> categoryProList) {
        if (mCategoryProMap.containsKey(catid)) {
            mCategoryProMap.remove(catid);
        }
        mCategoryProMap.put(catid, categoryProList);
    }

    /**
     * A cache hit calls back at once on the caller's thread with a new response wrapping the
     * cached list. A miss fetches from the server and caches only successful responses, even one
     * whose list is null, so a failed fetch is retried on the next call. Unlike the other methods,
     * the callback is called without a null check.
     */
    public void getcategoryPro(Integer catid, Action1<CategoryProResponse> callback) {
        if (mCategoryProMap.containsKey(catid)) {
            CategoryProResponse response = new CategoryProResponse();
            response.setCategoryPro(mCategoryProMap.get(catid));
            callback.call(response);
        } else {
            Api.getApi(ContentApi.class)
                    .getcategoryPro(new CatIdRequest(catid))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRspObserver<>(CategoryProResponse.class, response -> {
                        if (ErrorCode.isSuccess(response.error_code)) {
                            updateCategoryProMap(catid, response.getCategoryPro());
                        }
                        callback.call(response);
                    }));
        }
    }
}
