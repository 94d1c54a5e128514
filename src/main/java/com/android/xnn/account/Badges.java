/*
 * Gson model of one badge: the JSON keys listed in the comment below fill an image URL, a name and
 * a numeric id, and the getters and setters only read and write those fields.
 */
package com.android.xnn.account;

import com.google.gson.annotations.SerializedName;

public class Badges {

    /**
     * "badge_img_url":"",
     "badgeame":"",
     "id":1
     */

    @SerializedName("badge_img_url")
    private String badgeImgUrl;
    @SerializedName("badgeame")
    private String badgeName;
    /**
     * Boxed, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("id")
    private Integer id;

    public String getBadgeImgUrl() {
        return badgeImgUrl;
    }

    public void setBadgeImgUrl(String badgeImgUrl) {
        this.badgeImgUrl = badgeImgUrl;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
