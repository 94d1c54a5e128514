/*
 * Loads a tree of areas from a SQLite database bundled as an asset, and answers lookups by GPS
 * place names or by area code. getInstance(Context) must run before init. init copies the asset
 * file into the app database path if it is absent, opens it through KJDB, builds the area tree and
 * the hot-area lists, all on an io thread. normalizeAreaList builds the tree recursively by parent
 * ID and fills allAreaMap with every row by code. getAreaFullPath walks allAreaMap upward, and
 * findAreaByGpsLocation walks the tree downward.
 */
package com.android.xnn.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.xnn.BuildConfig;
import com.selberix.sloth.util.FileUtils;
import com.selberix.sloth.util.Slog;
import com.selberix.sloth.widget.addresswheel.AddressDtailsEntity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.kymjs.kjframe.KJDB;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 地区信息管理, 包括本地地区信息数据库管理
 */
public class AreaInfoModel {
    private static final String TAG = AreaInfoModel.class.getSimpleName();
    private static AreaInfoModel mInstance = null;
    private Context mContext;
    private KJDB mDb;
    private HashMap<String, AreaInfo> allAreaMap;
    private List<AreaInfo> allAreaList;
    /**
     * Keyed by AREA_TYPE_CHINA and AREA_TYPE_OVERSEAS, and filled by the filter loaders.
     */
    private HashMap<String, List<AreaInfo>> mFilterAreas = new HashMap<>();
    private static final String DB_NAME = "area.db";
    private static final String DB_UPDATE_TIME = "area_update_time";
    private static final long DB_UPDATE_INTERVAL = 10 * 60 * 60 * 1000; // 10 hours to update the db.
    public static final String AREA_TYPE_CHINA = "china";
    public static final String AREA_TYPE_OVERSEAS = "overseas";
    private static final int DB_VERSION = 1;

    private AreaInfoModel(Context context) {
        mContext = context;
        allAreaMap = new HashMap<>();
    }

    public static AreaInfoModel getInstance(Context ctx) {
        // Only the first caller's context is kept, and later contexts are ignored; the no-argument
        // getInstance returns null until this runs.
        if (mInstance == null){ mInstance = new AreaInfoModel(ctx); }
        return mInstance;
    }

    public static AreaInfoModel getInstance(){
        return mInstance;
    }

    public void init(){
        // defer delays copyDb until subscription, so the file copy runs on the io scheduler rather
        // than on the caller's thread.
        Observable.defer(new Func0<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() {
                copyDb(mContext);
                return Observable.just(1);
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnNext(integer -> {
            // mDb is assigned only here, after the copy, so the local loaders that follow and any
            // later call to them depend on init having reached this point.
            mDb = KJDB.create(mContext, DB_NAME, BuildConfig.DEBUG, DB_VERSION, mUpdateHelper);
            getAreaFromLocalSync();
            getFilterAreaFromLocalSync();
            getAreaFromNet();
        })
        .subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure while copying or loading is only printed, and the tree and lists stay
                // unset.
                e.printStackTrace();
            }

            @Override
            public void onNext(Integer integer) {

            }
        });
    }

    /**
     * Both callbacks are empty, so the schema and rows come entirely from the copied asset file.
     */
    private KJDB.DbUpdateListener mUpdateHelper = new KJDB.DbUpdateListener() {

        @Override
        public void onCreate(Context context, SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }


    };

    private void copyDb(Context ctx){
        File f = ctx.getDatabasePath(DB_NAME);
        // The copy happens only when no file exists at the database path, so an existing database
        // is never overwritten by the asset.
        if (!f.exists()){
            InputStream is = FileUtils.getAssetsStream(ctx, DB_NAME);
            File out = ctx.getDatabasePath(DB_NAME);
            boolean success = FileUtils.saveInputStreamToLocalWithFile(is, out);
            if (!success){
                Slog.e(TAG, "can't find area db file in asserts");
            }
        }
    }

    /**
     * Does the same work as getAreaFromLocalSync, but reads and normalizes on an io thread and
     * assigns allAreaList on the main thread.
     */
    public Subscription getAreaFromLocal() {
        Subscription sub = Observable.defer(new Func0<Observable<List<AreaInfo>>>() {
            @Override
            public Observable<List<AreaInfo>> call() {
                Slog.d(TAG, "start read db");
                List<AreaInfo> rows = mDb.findAll(AreaInfo.class);
                return Observable.just(rows);
            }
        }).subscribeOn(Schedulers.io())
        .map(new Func1<List<AreaInfo>, List<AreaInfo>>() {
            @Override
            public List<AreaInfo> call(List<AreaInfo> areaInfos) {
                Slog.d(TAG, "start normalize");
                // Parent ID 0 marks the top-level rows, so the call with 0 and a null parent
                // builds the whole tree.
                List<AreaInfo> normalList = normalizeAreaList(areaInfos, 0, null);
                return normalList;
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<AreaInfo>>() {
            @Override
            public void call(List<AreaInfo> areaInfos) {
                allAreaList =  areaInfos;
            }
        });
        return sub;
    }

    public void getAreaFromLocalSync(){
        List<AreaInfo> rows = mDb.findAll(AreaInfo.class);
        allAreaList = normalizeAreaList(rows, 0, null);
    }

    /**
     * Get filter areas from database
     */
    public Subscription getFilterAreaFromLocal(){
        Subscription sub = Observable.defer(new Func0<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() {
                Slog.d(TAG, "getFilterAreaFromLocal start read db");
                // "china" collects hot rows that have a parent, and "overseas" collects hot rows
                // with parent_id 0.
                List<AreaInfo> rows = mDb.findAllByWhere(AreaInfo.class, "is_hot=1 and parent_id <> 0");
                mFilterAreas.put(AREA_TYPE_CHINA, rows);

                rows = mDb.findAllByWhere(AreaInfo.class, "is_hot=1 and parent_id=0");
                mFilterAreas.put(AREA_TYPE_OVERSEAS, rows);
                return Observable.just(1);
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer i) {
            }
        });

        return sub;
    }

    /**
     * Runs the same two queries on the calling thread and overwrites any lists stored earlier.
     */
    public void getFilterAreaFromLocalSync(){
        List<AreaInfo> rows = mDb.findAllByWhere(AreaInfo.class, "is_hot=1 and parent_id <> 0");
        mFilterAreas.put(AREA_TYPE_CHINA, rows);

        rows = mDb.findAllByWhere(AreaInfo.class, "is_hot=1 and parent_id=0");
        mFilterAreas.put(AREA_TYPE_OVERSEAS, rows);
    }

    public void getAreaFromNet() {
    }

    public List<AreaInfo> getAllAreaList() {
        return allAreaList;
    }

    public Map<String, AreaInfo> getAllAreaMap() {
        return allAreaMap;
    }

    public HashMap<String, List<AreaInfo>> getFilterAreaList(){
        return mFilterAreas;
    }

    /**
     * Matches exact names level by level: country, then province, then city. It returns the
     * deepest match once that node has no sub areas, e.g. a country without sub areas is returned
     * whatever the province and city are. It returns null when a level has sub areas but no name
     * matches.
     */
    public AreaInfo findAreaByGpsLocation(String country, String province, String city) {
        if (country == null || province == null || city == null) {
            return null;
        }
        AreaInfo gpsArea = null;
        List<AreaInfo> areaInfoList = allAreaList;
        for (AreaInfo area : areaInfoList) {
            if (area.getName().equals(country)) {
                gpsArea = area;
                break;
            }
        }
        if (gpsArea == null) {
            return null;
        }
        if (gpsArea.getSubArea() == null) {
            return gpsArea;
        }
        areaInfoList = gpsArea.getSubArea();
        gpsArea = null;
        for (AreaInfo area : areaInfoList) {
            if (area.getName().equals(province)) {
                gpsArea = area;
                break;
            }
        }
        if (gpsArea == null) {
            return null;
        }
        if (gpsArea.getSubArea() == null) {
            return gpsArea;
        }
        areaInfoList = gpsArea.getSubArea();
        gpsArea = null;
        for (AreaInfo area : areaInfoList) {
            if (area.getName().equals(city)) {
                gpsArea = area;
                break;
            }
        }
        return gpsArea;
    }

    //获取地区的完整路径名称
    public String getAreaFullPath(String areaCode) {
        // Prepends each ancestor's short name with a space, e.g. a chain 中国 > X > Y gives "中国 X
        // Y", which the prefix check below cuts to "X Y".
        String ret = "";
        String code = areaCode;
        while (code != null) {
            AreaInfo node = allAreaMap.get(code);
            // code is cleared on each pass, so the loop stops at a root node or at a code missing
            // from the map; an unknown starting code yields "".
            code = null;
            if (node != null) {
                if (ret.length() > 0) {
                    ret = " " + ret;
                }
                ret = node.getShortName() + ret;
                if (node.getParentNode() != null) {
                    code = node.getParentNode().getCode();
                }
            }
        }
        if (ret.startsWith("中国 ")) {
            // Removing three characters drops the two-character name and its trailing space.
            ret = ret.substring(3);
        }
        return ret;
    }

    /**
     * Each call takes the direct children of parentId, sorts them, links them to parentNode and
     * recurses into each child. An empty child list becomes null, so leaf nodes get a null
     * sub-area list.
     */
    private List<AreaInfo> normalizeAreaList(List<AreaInfo> areaList, int parentId, AreaInfo parentNode) {
        //first save all area to Map
        if (areaList != null) {
            for (AreaInfo area: areaList) {
                allAreaMap.put(area.getCode(), area);
            }
        }
        //find the sub area by parent id
        List<AreaInfo> fullList = new ArrayList<>();
        List<AreaInfo> sortedList = findSubAreas(areaList, parentId);
        if (sortedList.size() == 0) {
            sortedList = null;
        } else {
            sortArea(sortedList);
            for (AreaInfo area: sortedList) {
                area.setParentNode(parentNode);
                area.setSubArea(normalizeAreaList(areaList, area.getId(), area));
            }
        }
        return sortedList;
    }

    private List<AreaInfo> findSubAreas(List<AreaInfo> sourceList, int parentId) {
        List<AreaInfo> targetList = new ArrayList<>();
        // iter.remove changes the caller's list: each row is removed once it is attached to a
        // parent, so later searches scan fewer rows. The list passed in must be mutable, and it
        // ends up holding only rows never placed in the tree.
        for (Iterator<AreaInfo> iter = sourceList.iterator(); iter.hasNext();) {
            AreaInfo area = iter.next();
            if (area.getParentId() == parentId) {
                targetList.add(area);
                iter.remove();
            }
        }
        return targetList;
    }

    private void sortArea(List<AreaInfo> areaList) {
        // Sibling order is whatever AreaInfo.AreaComparator defines.
        Collections.sort(areaList, new AreaInfo.AreaComparator());
    }

    public AddressDtailsEntity getAddressDtailsEntity() {
        return null;
    }

}
