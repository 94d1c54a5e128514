/*
 * Maps Android data-binding layout resources to their generated binding classes, and maps binding
 * ids to property names. A view's tag string is turned into a layout id by getLayoutId, and that
 * id picks the binding class whose bind method getDataBinder calls. Unknown tags and layouts fall
 * through to 0 or null instead of throwing.
 */
package android.databinding;

import android.view.View;

import com.android.xnn.R;
import com.android.xnn.databinding.ActivityAccountSafeBinding;
import com.android.xnn.databinding.ActivityNotAllRegistrationBinding;
import com.android.xnn.databinding.ActivityPersonDataBinding;
import com.android.xnn.databinding.ItemWeatherDetailBinding;
import com.pelroza.core.databinding.ActivitySlothBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    /**
     * Each known layout id returns the matching generated binding attached to the given view; any
     * other id reaches the end and returns null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int localizedLayoutId) {
        ViewDataBinding binding = null;
        switch(localizedLayoutId) {
        case R.layout.activity_account_safe:
            return ActivityAccountSafeBinding.bind(view, bindingComponent);

        case R.layout.activity_not_all_registration:
            return ActivityNotAllRegistrationBinding.bind(view, bindingComponent);

        case R.layout.activity_person_data:
            return ActivityPersonDataBinding.bind(view, bindingComponent);

        case R.layout.item_weather_detail:
            return ItemWeatherDetailBinding.bind(view, bindingComponent);

        // This layout comes from a different resource class than the others, so its id is taken
        // from that package's R.
        case com.jpush.R.layout.activity_sloth:
            return ActivitySlothBinding.bind(view, bindingComponent);

        }
        return binding;
    }

    /**
     * The multi-view overload has no mapped layouts and returns null for every input.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag gives 0, the same result as a tag that matches nothing.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        int localizedLayoutId = 0;
        // Switching on the hash first narrows the search, and each case still calls equals because
        // two different strings can share a hash code.
        switch(code) {
        case -1690425957: {
            if(tag.equals("layout/activity_account_safe_0")) {
                localizedLayoutId = R.layout.activity_account_safe;
            }
            break;
        }
        case -984993228: {
            if(tag.equals("layout/item_weather_detail_0")) {
                localizedLayoutId = R.layout.item_weather_detail;
            }
            break;
        }
        case -810248102: {
            if(tag.equals("layout/activity_person_data_0")) {
                localizedLayoutId = R.layout.activity_person_data;
            }
            break;
        }
        case -716403265: {
            if(tag.equals("layout/activity_not_all_registration_0")) {
                localizedLayoutId = R.layout.activity_not_all_registration;
            }
            break;
        }
        case 1602148976: {
            if(tag.equals("layout/activity_sloth_0")) {
                localizedLayoutId = com.jpush.R.layout.activity_sloth;
            }
            break;
        }
        }
        return localizedLayoutId;
    }

    /**
     * An out-of-range id, negative or at least the array length, gives null instead of an
     * exception.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * The array index is the binding id, so entry 0 is "_all" and entry 1 is "address".
         */
        static String[] sKeys = new String[]{
            "_all",
            "address",
            "avatarUrl",
            "bindQQ",
            "bindTaobao",
            "bindWeibo",
            "bindWeixin",
            "binding",
            "birthday",
            "data",
            "email",
            "handler",
            "locate",
            "locateName",
            "nickName",
            "pendantUrl",
            "phone",
            "sex",
            "sexMame",
            "showQQ",
            "showTaobao",
            "showWeibo",
            "showWeixin",
            "signature",
            "thirdStatus",
            "user"};
    }
}
