/*
 * A Gson model of one article as it appears in a list response. Its fields hold the author, the
 * counters, the location, the flags and the image data.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every numeric field is boxed, so a key missing from the JSON leaves null rather than 0. Unboxing
 * such a getter's result throws NullPointerException.
 */
public class ArticleData {
    @SerializedName("author_name")
    String authorName;

    public String getAuthorName() {
        return authorName;
    }

    @SerializedName("avatar_url")
    String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * isLiked is an Integer code taken straight from the key is_liked. It is not a boolean.
     */
    @SerializedName("is_liked")
    Integer isLiked;

    public Integer getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * comments, hits and likes are Long counters that stay null when the response omits them.
     */
    @SerializedName("comments")
    Long comments;

    public Long getComments() {
        return comments;
    }

    public void setComments(Long comments) {
        this.comments = comments;
    }

    @SerializedName("coordinate")
    String coordinate;

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * createdAt is stored exactly as the JSON number, with no unit conversion.
     */
    @SerializedName("created_at")
    Long createdAt;

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The key is spelled herf_url, and it must match the server's spelling exactly or the field
     * stays null.
     */
    @SerializedName("herf_url")
    String herfUrl;

    public String getHerfUrl() {
        return herfUrl;
    }

    public void setHerfUrl(String herfUrl) {
        this.herfUrl = herfUrl;
    }

    @SerializedName("hits")
    Long hits;

    public Long getHits() {
        return hits;
    }

    public void setHits(Long hits) {
        this.hits = hits;
    }

    /**
     * imgs is null, not an empty list, when the key is absent.
     */
    @SerializedName("imgs")
    List<ImageData> imgs;

    public List<ImageData> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageData> imgs) {
        this.imgs = imgs;
    }

    /**
     * ishot is read as a String, while istop is an Integer, so the two flags must be compared in
     * different ways.
     */
    @SerializedName("ishot")
    String ishot;

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    @SerializedName("istop")
    Integer istop;

    public Integer getIstop() {
        return istop;
    }

    public void setIstop(Integer istop) {
        this.istop = istop;
    }

    /**
     * layout is an unparsed string from the server.
     */
    @SerializedName("layout")
    String layout;

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    @SerializedName("likes")
    Long likes;

    public Long getLikes() {
        return likes;
    }

    public void setLikes(Long likes) {
        this.likes = likes;
    }

    @SerializedName("locate")
    String locate;

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    @SerializedName("locate_name")
    String locateName;

    public String getLocateName() {
        return locateName;
    }

    public void setLocateName(String locateName) {
        this.locateName = locateName;
    }

    @SerializedName("overview")
    String overview;

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    @SerializedName("title")
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SerializedName("cover_img_url")
    String coverImgUrl;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }
}
