/*
 * Callback interface that receives an updated SlothLocation.
 */
package com.selberix.sloth.location;

public interface SlothLocationListener {

	void onLocationChanged(SlothLocation location);

}
