/*
 * Turns a layout resource id into the matching binding object, and turns a root view's tag string
 * back into a layout resource id. getDataBinder switches on the R.layout constant and hands the
 * inflated view to that layout's binding class. getLayoutId reads a tag such as
 * "layout/view_ads_0" and yields the same R.layout constant, or 0 when the tag is not recognised.
 * convertBrIdToString looks up a numeric id in the static InnerBrLookup table. No method changes
 * any field, so calls can come in any order.
 */
package android.databinding;

import android.view.View;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.ActionMenuProfileBinding;
import com.zenvevan.taxi.client.databinding.ActivityAlertTrackingCodeBinding;
import com.zenvevan.taxi.client.databinding.ActivityChangePasswordBinding;
import com.zenvevan.taxi.client.databinding.ActivityCreditcardBinding;
import com.zenvevan.taxi.client.databinding.ActivityFareCheckingBinding;
import com.zenvevan.taxi.client.databinding.ActivityHistoryDetailBinding;
import com.zenvevan.taxi.client.databinding.ActivityHomeBinding;
import com.zenvevan.taxi.client.databinding.ActivityLoginBinding;
import com.zenvevan.taxi.client.databinding.ActivityNewmobilenumberBinding;
import com.zenvevan.taxi.client.databinding.ActivityNewsDetailBinding;
import com.zenvevan.taxi.client.databinding.ActivityPaymentBinding;
import com.zenvevan.taxi.client.databinding.ActivityProfileBinding;
import com.zenvevan.taxi.client.databinding.ActivityPromotionDetailBinding;
import com.zenvevan.taxi.client.databinding.ActivityQrcodeBinding;
import com.zenvevan.taxi.client.databinding.ActivityRatingDriverBinding;
import com.zenvevan.taxi.client.databinding.ActivityRegisterBinding;
import com.zenvevan.taxi.client.databinding.ActivityReserveBinding;
import com.zenvevan.taxi.client.databinding.ActivityReserveDetailBinding;
import com.zenvevan.taxi.client.databinding.ActivityReserveMapBinding;
import com.zenvevan.taxi.client.databinding.ActivitySelectPromotionBinding;
import com.zenvevan.taxi.client.databinding.ActivitySelectTaxiDriverBinding;
import com.zenvevan.taxi.client.databinding.ActivitySplashBinding;
import com.zenvevan.taxi.client.databinding.ActivityTrackingBinding;
import com.zenvevan.taxi.client.databinding.DialogAddRouteBinding;
import com.zenvevan.taxi.client.databinding.DialogCancelRequestBinding;
import com.zenvevan.taxi.client.databinding.DialogFavoriteDetailBinding;
import com.zenvevan.taxi.client.databinding.FragmentAboutBinding;
import com.zenvevan.taxi.client.databinding.FragmentFavoriteRouteBinding;
import com.zenvevan.taxi.client.databinding.FragmentHistoryBinding;
import com.zenvevan.taxi.client.databinding.FragmentHomeBinding;
import com.zenvevan.taxi.client.databinding.FragmentNewsBinding;
import com.zenvevan.taxi.client.databinding.FragmentPaymentBinding;
import com.zenvevan.taxi.client.databinding.FragmentPromotionBinding;
import com.zenvevan.taxi.client.databinding.FragmentReserve2Binding;
import com.zenvevan.taxi.client.databinding.FragmentReserveBinding;
import com.zenvevan.taxi.client.databinding.FragmentTrackingBinding;
import com.zenvevan.taxi.client.databinding.RowCheckBoxBinding;
import com.zenvevan.taxi.client.databinding.RowCreditcardBinding;
import com.zenvevan.taxi.client.databinding.RowFavRouteBinding;
import com.zenvevan.taxi.client.databinding.RowNewsBinding;
import com.zenvevan.taxi.client.databinding.RowPaymentBinding;
import com.zenvevan.taxi.client.databinding.RowPromotionBinding;
import com.zenvevan.taxi.client.databinding.RowReservelistBindingImpl;
import com.zenvevan.taxi.client.databinding.RowReservelistBindingXlargeXhdpiImpl;
import com.zenvevan.taxi.client.databinding.RowTriphistoryBinding;
import com.zenvevan.taxi.client.databinding.ViewAdsBinding;
import com.zenvevan.taxi.client.databinding.ViewAlertBinding;
import com.zenvevan.taxi.client.databinding.ViewCalendarBinding;
import com.zenvevan.taxi.client.databinding.ViewChooserBinding;
import com.zenvevan.taxi.client.databinding.ViewDialogconfirmBinding;
import com.zenvevan.taxi.client.databinding.ViewForgetpasswordBinding;
import com.zenvevan.taxi.client.databinding.ViewInputPromotionCodeBinding;
import com.zenvevan.taxi.client.databinding.ViewMenuheaderBinding;
import com.zenvevan.taxi.client.databinding.ViewReserveItemBinding;
import com.zenvevan.taxi.client.databinding.ViewWebviewDialogBinding;

/**
 * Holds no instance state, so every call's result depends only on its arguments and on the static
 * R.layout constants and lookup table.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  /**
   * Takes no arguments and sets nothing, so any instance behaves the same as any other.
   */
  public DataBinderMapper() {
  }
  /**
   * Picks the binding for layoutId and attaches it to the already-inflated view, passing
   * bindingComponent through unchanged. For every layout except row_reservelist, the result comes
   * from that binding class's static bind(view, bindingComponent). row_reservelist builds one of
   * two implementation classes directly, chosen by the view's tag. A layoutId that matches no case
   * gives null rather than an exception, so callers must check the result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case returns or throws, so no case falls through into the next one. The order of the
    // cases does not change which one matches, because each R.layout constant is a distinct int.
    switch(layoutId) {
                    // Shows the pattern most cases follow: the binding class's static bind method
                    // does the work, and this switch only chooses which class to call.
                    case R.layout.action_menu_profile: {
          return ActionMenuProfileBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_alert_tracking_code: {
          return ActivityAlertTrackingCodeBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_change_password: {
          return ActivityChangePasswordBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_creditcard: {
          return ActivityCreditcardBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_fare_checking: {
          return ActivityFareCheckingBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_history_detail: {
          return ActivityHistoryDetailBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_home: {
          return ActivityHomeBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_login: {
          return ActivityLoginBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_newmobilenumber: {
          return ActivityNewmobilenumberBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_news_detail: {
          return ActivityNewsDetailBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_payment: {
          return ActivityPaymentBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_profile: {
          return ActivityProfileBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_promotion_detail: {
          return ActivityPromotionDetailBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_qrcode: {
          return ActivityQrcodeBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_rating_driver: {
          return ActivityRatingDriverBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_register: {
          return ActivityRegisterBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_reserve: {
          return ActivityReserveBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_reserve_detail: {
          return ActivityReserveDetailBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_reserve_map: {
          return ActivityReserveMapBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_select_promotion: {
          return ActivitySelectPromotionBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_select_taxi_driver: {
          return ActivitySelectTaxiDriverBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_splash: {
          return ActivitySplashBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_tracking: {
          return ActivityTrackingBinding.bind(view, bindingComponent);
        }
                case R.layout.dialog_add_route: {
          return DialogAddRouteBinding.bind(view, bindingComponent);
        }
                case R.layout.dialog_cancel_request: {
          return DialogCancelRequestBinding.bind(view, bindingComponent);
        }
                case R.layout.dialog_favorite_detail: {
          return DialogFavoriteDetailBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_about: {
          return FragmentAboutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_favorite_route: {
          return FragmentFavoriteRouteBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_history: {
          return FragmentHistoryBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_home: {
          return FragmentHomeBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_news: {
          return FragmentNewsBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_payment: {
          return FragmentPaymentBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_promotion: {
          return FragmentPromotionBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_reserve: {
          return FragmentReserveBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_reserve2: {
          return FragmentReserve2Binding.bind(view, bindingComponent);
        }
                case R.layout.fragment_tracking: {
          return FragmentTrackingBinding.bind(view, bindingComponent);
        }
                case R.layout.row_check_box: {
          return RowCheckBoxBinding.bind(view, bindingComponent);
        }
                case R.layout.row_creditcard: {
          return RowCreditcardBinding.bind(view, bindingComponent);
        }
                case R.layout.row_fav_route: {
          return RowFavRouteBinding.bind(view, bindingComponent);
        }
                case R.layout.row_news: {
          return RowNewsBinding.bind(view, bindingComponent);
        }
                case R.layout.row_payment: {
          return RowPaymentBinding.bind(view, bindingComponent);
        }
                case R.layout.row_promotion: {
          return RowPromotionBinding.bind(view, bindingComponent);
        }
                // This layout exists in two resource variants, and each variant has its own
                // binding implementation. The layout id alone cannot tell them apart, so the
                // view's tag, which names the resource folder, decides which class to construct.
                case R.layout.row_reservelist: {
          // The tag is read from the root view passed in. Without it there is no way to choose
          // between the two implementations.
          final Object tag = view.getTag();
          // Fails fast with a RuntimeException instead of returning null, so a view inflated
          // without a tag is reported here rather than later as a null binding.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Switches on String.hashCode of the tag so that only one equals check runs per variant.
          // The equals check inside each case is still needed, because two different strings can
          // share a hash code. A collision therefore breaks out of the case instead of picking the
          // wrong implementation.
          switch(tag.hashCode()) {
            case -1969868099: {
              // Matches the tag naming the layout-xlarge-xhdpi folder, and builds the
              // implementation class made for that variant.
              if(tag.equals("layout-xlarge-xhdpi/row_reservelist_0")) {
                return new RowReservelistBindingXlargeXhdpiImpl(bindingComponent, view);
              }
              break;
            }
            case -156849343: {
              // Matches the tag for the default layout folder. This is the same string that
              // getLayoutId maps back to R.layout.row_reservelist.
              if(tag.equals("layout/row_reservelist_0")) {
                return new RowReservelistBindingImpl(bindingComponent, view);
              }
              break;
            }
          }
          // Reached when the tag is non-null but matches neither variant, including a hash match
          // whose text differs. The message includes the tag that was received, to help diagnose
          // the mismatch.
          throw new IllegalArgumentException("The tag for row_reservelist is invalid. Received: " + tag);
        }
                // From here on, each case again delegates to the binding class's static bind
                // method.
                case R.layout.row_triphistory: {
          return RowTriphistoryBinding.bind(view, bindingComponent);
        }
                case R.layout.view_ads: {
          return ViewAdsBinding.bind(view, bindingComponent);
        }
                case R.layout.view_alert: {
          return ViewAlertBinding.bind(view, bindingComponent);
        }
                case R.layout.view_calendar: {
          return ViewCalendarBinding.bind(view, bindingComponent);
        }
                case R.layout.view_chooser: {
          return ViewChooserBinding.bind(view, bindingComponent);
        }
                case R.layout.view_dialogconfirm: {
          return ViewDialogconfirmBinding.bind(view, bindingComponent);
        }
                case R.layout.view_forgetpassword: {
          return ViewForgetpasswordBinding.bind(view, bindingComponent);
        }
                case R.layout.view_input_promotion_code: {
          return ViewInputPromotionCodeBinding.bind(view, bindingComponent);
        }
                case R.layout.view_menuheader: {
          return ViewMenuheaderBinding.bind(view, bindingComponent);
        }
                case R.layout.view_reserve_item: {
          return ViewReserveItemBinding.bind(view, bindingComponent);
        }
                case R.layout.view_webview_dialog: {
          return ViewWebviewDialogBinding.bind(view, bindingComponent);
        }
            }
    // Reached only when layoutId matched no case, so an unknown id yields null rather than an
    // exception.
    return null;
  }
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Maps a root-view tag string to its R.layout constant, so the result can be passed straight to
   * getDataBinder. Every known tag has the form folder/layoutname_0, and the folder part is
   * included in the match. Both row_reservelist tags, default and layout-xlarge-xhdpi, map to the
   * same R.layout.row_reservelist.
   */
  int getLayoutId(String tag) {
    // A null tag returns 0 before hashCode is called, which would otherwise throw a
    // NullPointerException. Callers can therefore treat 0 as "no known layout" for both null and
    // unrecognised tags.
    if (tag == null) {
      return 0;
    }
    // The hash is computed once and reused as the switch key. It uses the same String.hashCode
    // values that appear in getDataBinder's row_reservelist switch.
    final int code = tag.hashCode();
    // Each case confirms its hash with equals before returning. For example, "layout/row_news_0"
    // lands in its case, passes equals and returns R.layout.row_news. A different string that
    // shares that hash breaks out and reaches return 0.
    switch(code) {
            // This variant's case comes before the others, but a switch on distinct int keys
            // matches the same way in any order.
            case -1969868099: {
        if(tag.equals("layout-xlarge-xhdpi/row_reservelist_0")) {
              return R.layout.row_reservelist;
        }
        break;
      }
            case -2117195068: {
        if(tag.equals("layout/view_input_promotion_code_0")) {
              return R.layout.view_input_promotion_code;
        }
        break;
      }
            case -2004265070: {
        if(tag.equals("layout/fragment_tracking_0")) {
              return R.layout.fragment_tracking;
        }
        break;
      }
            case -1874467870: {
        if(tag.equals("layout/activity_select_taxi_driver_0")) {
              return R.layout.activity_select_taxi_driver;
        }
        break;
      }
            case -1865886824: {
        if(tag.equals("layout/activity_history_detail_0")) {
              return R.layout.activity_history_detail;
        }
        break;
      }
            case -1697258416: {
        if(tag.equals("layout/activity_change_password_0")) {
              return R.layout.activity_change_password;
        }
        break;
      }
            case -1609650096: {
        if(tag.equals("layout/activity_rating_driver_0")) {
              return R.layout.activity_rating_driver;
        }
        break;
      }
            case -1579465416: {
        if(tag.equals("layout/view_alert_0")) {
              return R.layout.view_alert;
        }
        break;
      }
            case -1463909028: {
        if(tag.equals("layout/view_reserve_item_0")) {
              return R.layout.view_reserve_item;
        }
        break;
      }
            case -1437375063: {
        if(tag.equals("layout/activity_promotion_detail_0")) {
              return R.layout.activity_promotion_detail;
        }
        break;
      }
            case -1435807731: {
        if(tag.equals("layout/fragment_payment_0")) {
              return R.layout.fragment_payment;
        }
        break;
      }
            case -1387521787: {
        if(tag.equals("layout/activity_creditcard_0")) {
              return R.layout.activity_creditcard;
        }
        break;
      }
            case -1269570259: {
        if(tag.equals("layout/dialog_cancel_request_0")) {
              return R.layout.dialog_cancel_request;
        }
        break;
      }
            case -1265438124: {
        if(tag.equals("layout/view_dialogconfirm_0")) {
              return R.layout.view_dialogconfirm;
        }
        break;
      }
            case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
              return R.layout.fragment_home;
        }
        break;
      }
            case -1049546582: {
        if(tag.equals("layout/dialog_add_route_0")) {
              return R.layout.dialog_add_route;
        }
        break;
      }
            case -1031505204: {
        if(tag.equals("layout/row_fav_route_0")) {
              return R.layout.row_fav_route;
        }
        break;
      }
            case -1030622958: {
        if(tag.equals("layout/view_menuheader_0")) {
              return R.layout.view_menuheader;
        }
        break;
      }
            case -953142866: {
        if(tag.equals("layout/fragment_news_0")) {
              return R.layout.fragment_news;
        }
        break;
      }
            case -949907594: {
        if(tag.equals("layout/row_triphistory_0")) {
              return R.layout.row_triphistory;
        }
        break;
      }
            case -899824830: {
        if(tag.equals("layout/activity_reserve_0")) {
              return R.layout.activity_reserve;
        }
        break;
      }
            case -705712182: {
        if(tag.equals("layout/row_promotion_0")) {
              return R.layout.row_promotion;
        }
        break;
      }
            case -591220719: {
        if(tag.equals("layout/fragment_reserve2_0")) {
              return R.layout.fragment_reserve2;
        }
        break;
      }
            case -524194045: {
        if(tag.equals("layout/activity_news_detail_0")) {
              return R.layout.activity_news_detail;
        }
        break;
      }
            case -381867190: {
        if(tag.equals("layout/activity_qrcode_0")) {
              return R.layout.activity_qrcode;
        }
        break;
      }
            case -366286597: {
        if(tag.equals("layout/row_check_box_0")) {
              return R.layout.row_check_box;
        }
        break;
      }
            case -349193572: {
        if(tag.equals("layout/activity_select_promotion_0")) {
              return R.layout.activity_select_promotion;
        }
        break;
      }
            case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
              return R.layout.activity_login;
        }
        break;
      }
            case -223895976: {
        if(tag.equals("layout/activity_alert_tracking_code_0")) {
              return R.layout.activity_alert_tracking_code;
        }
        break;
      }
            // The default-folder tag for row_reservelist returns the same id as the xlarge-xhdpi
            // tag in the first case. Only getDataBinder tells the two apart again.
            case -156849343: {
        if(tag.equals("layout/row_reservelist_0")) {
              return R.layout.row_reservelist;
        }
        break;
      }
            case 204086035: {
        if(tag.equals("layout/dialog_favorite_detail_0")) {
              return R.layout.dialog_favorite_detail;
        }
        break;
      }
            case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
              return R.layout.activity_home;
        }
        break;
      }
            case 318162020: {
        if(tag.equals("layout/view_calendar_0")) {
              return R.layout.view_calendar;
        }
        break;
      }
            case 366786799: {
        if(tag.equals("layout/activity_profile_0")) {
              return R.layout.activity_profile;
        }
        break;
      }
            case 376215323: {
        if(tag.equals("layout/fragment_history_0")) {
              return R.layout.fragment_history;
        }
        break;
      }
            case 384807967: {
        if(tag.equals("layout/activity_reserve_map_0")) {
              return R.layout.activity_reserve_map;
        }
        break;
      }
            case 673666371: {
        if(tag.equals("layout/fragment_reserve_0")) {
              return R.layout.fragment_reserve;
        }
        break;
      }
            case 754478743: {
        if(tag.equals("layout/view_chooser_0")) {
              return R.layout.view_chooser;
        }
        break;
      }
            case 757115251: {
        if(tag.equals("layout/activity_tracking_0")) {
              return R.layout.activity_tracking;
        }
        break;
      }
            case 872852973: {
        if(tag.equals("layout/row_payment_0")) {
              return R.layout.row_payment;
        }
        break;
      }
            case 1031474049: {
        if(tag.equals("layout/fragment_favorite_route_0")) {
              return R.layout.fragment_favorite_route;
        }
        break;
      }
            case 1122082257: {
        if(tag.equals("layout/activity_newmobilenumber_0")) {
              return R.layout.activity_newmobilenumber;
        }
        break;
      }
            case 1169443306: {
        if(tag.equals("layout/fragment_promotion_0")) {
              return R.layout.fragment_promotion;
        }
        break;
      }
            case 1215500676: {
        if(tag.equals("layout/row_creditcard_0")) {
              return R.layout.row_creditcard;
        }
        break;
      }
            case 1285668364: {
        if(tag.equals("layout/activity_payment_0")) {
              return R.layout.activity_payment;
        }
        break;
      }
            case 1414223984: {
        if(tag.equals("layout/activity_reserve_detail_0")) {
              return R.layout.activity_reserve_detail;
        }
        break;
      }
            case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
              return R.layout.activity_splash;
        }
        break;
      }
            case 1620475468: {
        if(tag.equals("layout/view_ads_0")) {
              return R.layout.view_ads;
        }
        break;
      }
            case 1654422964: {
        if(tag.equals("layout/view_webview_dialog_0")) {
              return R.layout.view_webview_dialog;
        }
        break;
      }
            case 1771501908: {
        if(tag.equals("layout/fragment_about_0")) {
              return R.layout.fragment_about;
        }
        break;
      }
            case 1794039249: {
        if(tag.equals("layout/activity_fare_checking_0")) {
              return R.layout.activity_fare_checking;
        }
        break;
      }
            case 1891299950: {
        if(tag.equals("layout/view_forgetpassword_0")) {
              return R.layout.view_forgetpassword;
        }
        break;
      }
            case 1928467518: {
        if(tag.equals("layout/action_menu_profile_0")) {
              return R.layout.action_menu_profile;
        }
        break;
      }
            case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
              return R.layout.activity_register;
        }
        break;
      }
            // The last case follows the same hash-then-equals guard. Any new layout needs both its
            // hash value and its exact tag text here, or its tag resolves to 0.
            case 2065997774: {
        if(tag.equals("layout/row_news_0")) {
              return R.layout.row_news;
        }
        break;
      }
        }
    // Reached for tags with no matching hash and for hash collisions that failed equals. 0 is
    // never a valid R.layout value, so it signals "not found".
    return 0;
  }
  /**
   * Returns the name stored at index id in InnerBrLookup.sKeys, or null when id is outside the
   * array. With the table as shown, id 0 gives "_all", while id 1 or id -1 gives null.
   */
  String convertBrIdToString(int id) {
    // Rejects negative ids and ids at or past the array length before indexing. Without this
    // check, such ids would throw ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The bounds check above guarantees that this index is valid.
    return InnerBrLookup.sKeys[id];
  }
    /**
     * Keeps the id-to-name table in a nested static class, so the array is built only when
     * convertBrIdToString first touches it.
     */
    private static class InnerBrLookup {
    /**
     * Array position is the numeric id, so adding an entry shifts nothing only if it is added at
     * the end.
     */
    static String[] sKeys = new String[]{
      "_all"    };
  }
}
