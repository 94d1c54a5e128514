/*
 * Holds one order's recipient and address fields, plus a province → city → area tree reached
 * through ProvinceItems.Province.
 */
package com.selberix.sloth.widget.addresswheel;

import java.util.List;

public class AddressDtailsEntity {

    public int OrderId;


    public int SellerId;


    public String RecipientName;


    public String Mobile;


    public String Province;


    public String ZipCode;


    public String City;


    public String Area;


    public String Address;


    public Data ProvinceItems;

    /**
     * ProvinceEntity, CityEntity and AreaEntity are inner (non-static) classes, so each instance
     * belongs to an enclosing object.
     */
    public class ProvinceEntity {
        public String Name;

        public List<CityEntity> City;

        public class CityEntity {
            public String Name;

            public List<AreaEntity> Area;
        }

        public class AreaEntity {
            public String Name;
        }
    }

    public class Data {
        public List<ProvinceEntity> Province;
    }
}
