package com.solberel.util;

/** Enumerates sources of Intents which can trigger Barcode Scanner. */
public enum IntentSource {
  /** An Intent from an external app. */
  NATIVE_APP_INTENT,

  /** Product search initiated from Barcode Scanner App. */
  PRODUCT_SEARCH_LINK,

  /** Web link initiated from Barcode Scanner App. */
  ZXING_LINK,

  /** No source or source unknown. */
  NONE
}
