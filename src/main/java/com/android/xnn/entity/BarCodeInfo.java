/*
 * A flat record of product barcode data, in which every attribute is a String. The class has no
 * serialization annotations, so any reflection-based mapper must match these exact lowercase field
 * names. Every field is package-private, so code in the same package can read and write the fields
 * without going through the accessors.
 */
package com.android.xnn.entity;

public class BarCodeInfo {
    /**
     * A field whose key is absent from the source stays null. Nothing here supplies a default.
     */
    String assemblycountry;
    String barcode;
    String barcodetype;
    String brand;
    String catena;
    /**
     * depth, height and width are kept as text. A caller needing numbers must parse them itself
     * and handle empty or non-numeric values.
     */
    String depth;
    String description;
    String ename;
    /**
     * The weights and netcontent are text too, with any units left inside the string as received.
     */
    String grossweight;
    String healthpermitnum;
    String height;
    /**
     * isbasicunit is a String, not a boolean, so it is tested by string comparison.
     */
    String isbasicunit;
    String keyword;
    String licensenum;
    String name;
    String netcontent;
    String netweight;
    String origincountry;
    String originplace;
    String packagetype;
    /**
     * pic holds whatever string the source supplies, and nothing here checks it.
     */
    String pic;
    /**
     * price is a String, so parsing it and checking its format are left to the caller.
     */
    String price;
    String type;
    String unspsc;
    String width;

    public String getAssemblycountry() {
        return assemblycountry;
    }

    public void setAssemblycountry(String assemblycountry) {
        this.assemblycountry = assemblycountry;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcodetype() {
        return barcodetype;
    }

    public void setBarcodetype(String barcodetype) {
        this.barcodetype = barcodetype;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCatena() {
        return catena;
    }

    public void setCatena(String catena) {
        this.catena = catena;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getGrossweight() {
        return grossweight;
    }

    public void setGrossweight(String grossweight) {
        this.grossweight = grossweight;
    }

    public String getHealthpermitnum() {
        return healthpermitnum;
    }

    public void setHealthpermitnum(String healthpermitnum) {
        this.healthpermitnum = healthpermitnum;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIsbasicunit() {
        return isbasicunit;
    }

    public void setIsbasicunit(String isbasicunit) {
        this.isbasicunit = isbasicunit;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLicensenum() {
        return licensenum;
    }

    public void setLicensenum(String licensenum) {
        this.licensenum = licensenum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetcontent() {
        return netcontent;
    }

    public void setNetcontent(String netcontent) {
        this.netcontent = netcontent;
    }

    public String getNetweight() {
        return netweight;
    }

    public void setNetweight(String netweight) {
        this.netweight = netweight;
    }

    public String getOrigincountry() {
        return origincountry;
    }

    public void setOrigincountry(String origincountry) {
        this.origincountry = origincountry;
    }

    public String getOriginplace() {
        return originplace;
    }

    public void setOriginplace(String originplace) {
        this.originplace = originplace;
    }

    public String getPackagetype() {
        return packagetype;
    }

    public void setPackagetype(String packagetype) {
        this.packagetype = packagetype;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnspsc() {
        return unspsc;
    }

    public void setUnspsc(String unspsc) {
        this.unspsc = unspsc;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
