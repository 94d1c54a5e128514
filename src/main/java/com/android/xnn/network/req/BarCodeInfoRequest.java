/*
 * Body for the barcode lookup, with one barcode string under "barcode". The field is
 * package-private, but Gson reads fields by reflection, so it is still serialized.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class BarCodeInfoRequest extends MasterKeyRequest{
    @SerializedName("barcode")
    String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public BarCodeInfoRequest(String barcode) {
        super();
        this.barcode = barcode;
    }
}
