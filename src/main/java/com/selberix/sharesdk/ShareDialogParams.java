/*
 * Holds the title, text, image link and page link a share sends.
 */
package com.selberix.sharesdk;

import java.io.Serializable;

public class ShareDialogParams implements Serializable {
    public String title;
    public String text;
    public String imageUrl;
    public String url;
}
