/*
 * Holds one ad record that is read from JSON through Gson keys and stored in the ads table through
 * the kjframe annotations. Each persisted field sits under a @Property column named the same as
 * its JSON key.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

import org.kymjs.kjframe.database.annotate.Id;
import org.kymjs.kjframe.database.annotate.Property;
import org.kymjs.kjframe.database.annotate.Table;

@Table(name = "ads")
public class Ads {
    /**
     * The id is not auto-incremented, so the value taken from JSON becomes the row's primary key,
     * and a duplicate id collides with the existing row.
     */
    @Id(column = "id", autoInc = false)
    @SerializedName("id")
    private int id;
    @Property(column = "ad_end_at")
    @SerializedName("ad_end_at")
    private long adEndAt;
    @Property(column = "ad_file")
    @SerializedName("ad_file")
    private String adFile;
    @Property(column = "ad_img")
    @SerializedName("ad_img")
    private String adImg;
    /**
     * adStartAt and adEndAt are longs kept exactly as received, with no unit conversion.
     */
    @Property(column = "ad_start_at")
    @SerializedName("ad_start_at")
    private long adStartAt;
    @Property(column = "place_type")
    @SerializedName("place_type")
    private int placeType;
    @Property(column = "plays")
    @SerializedName("plays")
    private int plays;
    @Property(column = "ad_local_file")
    private String adLocalFile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getAdEndAt() {
        return adEndAt;
    }

    public void setAdEndAt(long adEndAt) {
        this.adEndAt = adEndAt;
    }

    public String getAdFile() {
        return adFile;
    }

    public void setAdFile(String adFile) {
        this.adFile = adFile;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public long getAdStartAt() {
        return adStartAt;
    }

    public void setAdStartAt(long adStartAt) {
        this.adStartAt = adStartAt;
    }

    public int getPlaceType() {
        return placeType;
    }

    public void setPlaceType(int placeType) {
        this.placeType = placeType;
    }

    public int getPlays() {
        return plays;
    }

    public void setPlays(int plays) {
        this.plays = plays;
    }

    public String getAdLocalFile() {
        return adLocalFile;
    }

    public void setAdLocalFile(String adLocalFile) {
        this.adLocalFile = adLocalFile;
    }
}
