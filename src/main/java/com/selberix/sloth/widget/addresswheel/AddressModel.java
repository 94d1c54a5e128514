/*
 * Serializable response envelope: status, message, server time and an address result.
 */
package com.selberix.sloth.widget.addresswheel;

import java.io.Serializable;

public class AddressModel implements Serializable {

    public int Status;
    public String Msg;
    public String ServerTime;
    public AddressDtailsEntity Result;
}
