/*
 * Keeps ads from the local KJDB store and refreshes them from the server, grouped by place type
 * for display. init clears the singleton, stores the context and calls loadAds. loadAds first
 * deletes expired rows from the database, then starts an asynchronous request whose successful
 * response is upserted and reloaded into mAdsList. getAdsList regroups mAdsList on every call and
 * keeps only ads whose start and end window contains the current time in seconds.
 */
package com.android.xnn.model;

import android.content.Context;
import android.util.SparseArray;

import com.android.xnn.entity.Ads;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.UserApi;
import com.android.xnn.network.req.MasterKeyRequest;
import com.android.xnn.network.rsp.AdsDownloadResponse;
import com.selberix.sloth.util.Slog;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJDB;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdsModel {
    private static String TAG = AdsModel.class.getSimpleName();
    private static AdsModel sAdsModel = null;
    private static Context sContext = null;
    List<Ads> mAdsList;
    /**
     * Rebuilt by parseAds from mAdsList, and each list holds only ads that are live at grouping
     * time.
     */
    SparseArray<List<Ads>>  mAdsListArray; //key : placeType , value : ererything

    /**************
     * init , load data from server and local
     *
     * @param context
     */
    public static void init(Context context) {
        sAdsModel = null;
        sContext = context;
        get().loadAds();
    }

    public static AdsModel get() {
        // get only logs when init has not set a context, and it still creates and returns an
        // instance.
        if (sContext == null) {
            Slog.e(TAG, "init() should be ");
        }
        if (sAdsModel == null) {
            sAdsModel = new AdsModel();
        }
        return sAdsModel;
    }

    /**************
     * load Ad and checked time. delete is and so on
     *****************/
    public void loadAds() {
        getAdsFromLocalDeleteOld();
        getAdsFronNet();
    }

    /**
     * Loads from the database only if grouping never happened, then regroups, and returns null
     * when nothing was ever grouped or no live ad has this place type.
     */
    public List<Ads> getAdsList(int placeType) {
        if (mAdsListArray == null) {
            getAdsFromLocalSync();
        }
        parseAds();
        if (mAdsListArray == null) {
            return null;
        }
        return mAdsListArray.get(placeType);
    }

    private void getAdsFromLocalSync() {
        mAdsList = KJDB.getDefaultInstance().findAll(Ads.class);
    }

    //parse ads
    private void parseAds() {
        // Both bounds are inclusive and measured in seconds, e.g. an ad with start 1000 and end
        // 2000 is kept at now = 1500 and also at exactly 2000.
        long now = System.currentTimeMillis() / 1000;
        if (mAdsList != null && mAdsList.size() > 0) {
            if (mAdsListArray == null) {
                mAdsListArray = new SparseArray<>() ;
            } else {
                mAdsListArray.clear();
            }
            //data into array
            for (Ads ad : mAdsList) {
                if (ad.getAdStartAt() <= now && ad.getAdEndAt() >= now) { // checked time
                    int type = ad.getPlaceType();
                    if (mAdsListArray.get(type) == null) {
                        mAdsListArray.put(type , new ArrayList<>());
                    }
                    List<Ads> adsList = mAdsListArray.get(type) ;
                    adsList.add(ad);
                }
            }
        }
    }

    /**
     * The request runs on a new thread, and the callback runs on the main thread. A response
     * without a success error code leaves both the database and mAdsList unchanged.
     */
    private Subscription getAdsFronNet() {
        return Api.getApi(UserApi.class)
                .requestAds(new MasterKeyRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(AdsDownloadResponse.class, o -> {
                    AdsDownloadResponse rsp = (AdsDownloadResponse) o;
                    if (ErrorCode.isSuccess(rsp.error_code)) {
                        // DO save
                        save(rsp.adsDownloads);
                        // The reload replaces mAdsList with every stored row, so expired rows
                        // received from the server stay in it until the next
                        // getAdsFromLocalDeleteOld, and parseAds still filters them out by time.
                        getAdsFromLocalSync();
                    }
                }));
    }

    private void save(Ads ads) {
        // Upserts by ID: the ad is inserted when no row has its ID and updated otherwise.
        if (KJDB.getDefaultInstance().findById(ads.getId(), Ads.class) == null) {
            KJDB.getDefaultInstance().save(ads);
        } else {
            KJDB.getDefaultInstance().update(ads);
        }
    }

    private void save(List<Ads> adses) {
        // A null or empty list is a no-op.
        if (adses != null && adses.size() > 0) {
            for (Ads ad : adses) {
                save(ad);
            }
        }
    }

    private void getAdsFromLocalDeleteOld() {
        getAdsFromLocalSync();
        long now = System.currentTimeMillis() / 1000;

        List<Ads> adsesNew = new ArrayList<>();
        if (mAdsList != null && mAdsList.size() > 0) {
            for (Ads ad : mAdsList) {
                // Only the end time is checked here, so ads that have not started yet are kept,
                // and expired ones are removed from the database as well.
                if (ad.getAdEndAt() >= now) {
                    adsesNew.add(ad);
                } else {
                    KJDB.getDefaultInstance().delete(ad); // delete
                }
            }
        }
        mAdsList = adsesNew;
    }
}
