/*
 * Turns a layout resource id and its inflated root view into the matching binding object, and
 * answers the reverse lookups. getDataBinder maps the R.layout id to a dense local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal that layout's
 * "layout/<name>_0" string before building the BindingImpl. getLayoutId maps such a tag back to
 * the R.layout id through InnerLayoutIdLookup, and convertBrIdToString maps a BR id to its
 * property name through InnerBrLookup. All state is static tables filled once at class
 * initialization and only read afterwards. The code table, the switch and the tag table must list
 * the same 34 layouts.
 */
package com.jalvitix.catshitstar;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvitix.catshitstar.databinding.ActivityAddressBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityAddressManagerBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityAddressManagerListItemBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityCollectionBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityCustomServiceBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityDiscountBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityHomeDetailBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityLoginBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityLogisticsBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityMainBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityOrderBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityOrderDetailBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityPayBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivitySettingBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityWelcomeBindingImpl;
import com.jalvitix.catshitstar.databinding.ActivityWxentryBindingImpl;
import com.jalvitix.catshitstar.databinding.CollectionGridItemBindingImpl;
import com.jalvitix.catshitstar.databinding.ConfigCommenItemBindingImpl;
import com.jalvitix.catshitstar.databinding.DialogPayMethodBindingImpl;
import com.jalvitix.catshitstar.databinding.DiscountListItemLayoutBindingImpl;
import com.jalvitix.catshitstar.databinding.FragmentCategoryItemLayoutBindingImpl;
import com.jalvitix.catshitstar.databinding.FragmentPersonalBindingImpl;
import com.jalvitix.catshitstar.databinding.FragmentShoppingCartBindingImpl;
import com.jalvitix.catshitstar.databinding.HomeFragmentTopLayoutBindingImpl;
import com.jalvitix.catshitstar.databinding.HomeFragmentTopLayoutV21BindingImpl;
import com.jalvitix.catshitstar.databinding.HomePromissLayoutBindingImpl;
import com.jalvitix.catshitstar.databinding.HomeRefreshLvBindingImpl;
import com.jalvitix.catshitstar.databinding.HomeRefreshLvV21BindingImpl;
import com.jalvitix.catshitstar.databinding.OrderListChildItemBindingImpl;
import com.jalvitix.catshitstar.databinding.OrderListItemOtherBindingImpl;
import com.jalvitix.catshitstar.databinding.OrderListItemWaitPayBindingImpl;
import com.jalvitix.catshitstar.databinding.ShoppingCartInvalidListItemBindingImpl;
import com.jalvitix.catshitstar.databinding.ShoppingCartSelectedListItemBindingImpl;
import com.jalvitix.catshitstar.databinding.ShoppingCartValidListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding library's DataBinderMapper; each override answers only for the layouts
 * listed here and returns null or 0 for anything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run 1 through 34 with no gaps and none is 0, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not one of these layouts". A new
   * layout needs a fresh code here, a put in the static block below, a case in the switch and a
   * tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADDRESS = 1;

  private static final int LAYOUT_ACTIVITYADDRESSMANAGER = 2;

  private static final int LAYOUT_ACTIVITYADDRESSMANAGERLISTITEM = 3;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMSERVICE = 5;

  private static final int LAYOUT_ACTIVITYDISCOUNT = 6;

  private static final int LAYOUT_ACTIVITYHOMEDETAIL = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYLOGISTICS = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYORDER = 11;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 12;

  private static final int LAYOUT_ACTIVITYPAY = 13;

  private static final int LAYOUT_ACTIVITYSETTING = 14;

  private static final int LAYOUT_ACTIVITYWELCOME = 15;

  private static final int LAYOUT_ACTIVITYWXENTRY = 16;

  private static final int LAYOUT_COLLECTIONGRIDITEM = 17;

  private static final int LAYOUT_CONFIGCOMMENITEM = 18;

  private static final int LAYOUT_DIALOGPAYMETHOD = 19;

  private static final int LAYOUT_DISCOUNTLISTITEMLAYOUT = 20;

  private static final int LAYOUT_FRAGMENTCATEGORYITEMLAYOUT = 21;

  private static final int LAYOUT_FRAGMENTPERSONAL = 22;

  private static final int LAYOUT_FRAGMENTSHOPPINGCART = 23;

  private static final int LAYOUT_HOMEFRAGMENTTOPLAYOUT = 24;

  private static final int LAYOUT_HOMEFRAGMENTTOPLAYOUTV21 = 25;

  private static final int LAYOUT_HOMEPROMISSLAYOUT = 26;

  private static final int LAYOUT_HOMEREFRESHLV = 27;

  private static final int LAYOUT_HOMEREFRESHLVV21 = 28;

  private static final int LAYOUT_ORDERLISTCHILDITEM = 29;

  private static final int LAYOUT_ORDERLISTITEMOTHER = 30;

  private static final int LAYOUT_ORDERLISTITEMWAITPAY = 31;

  private static final int LAYOUT_SHOPPINGCARTINVALIDLISTITEM = 32;

  private static final int LAYOUT_SHOPPINGCARTSELECTEDLISTITEM = 33;

  private static final int LAYOUT_SHOPPINGCARTVALIDLISTITEM = 34;

  /**
   * Keys are R.layout resource ids, which are large arbitrary ints, so a SparseIntArray translates
   * them into the small codes the switch uses without boxing; the initial capacity of 34 equals
   * the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Insertion order does not matter here because SparseIntArray keeps its keys sorted; each
    // resource id must be put only once, since a second put for the same key would overwrite the
    // first code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_manager, LAYOUT_ACTIVITYADDRESSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_manager_list_item, LAYOUT_ACTIVITYADDRESSMANAGERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_service, LAYOUT_ACTIVITYCUSTOMSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discount, LAYOUT_ACTIVITYDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_detail, LAYOUT_ACTIVITYHOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logistics, LAYOUT_ACTIVITYLOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wxentry, LAYOUT_ACTIVITYWXENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_grid_item, LAYOUT_COLLECTIONGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_commen_item, LAYOUT_CONFIGCOMMENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_method, LAYOUT_DIALOGPAYMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discount_list_item_layout, LAYOUT_DISCOUNTLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_item_layout, LAYOUT_FRAGMENTCATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_cart, LAYOUT_FRAGMENTSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_top_layout, LAYOUT_HOMEFRAGMENTTOPLAYOUT);
    // The v21 layout has its own resource id, code and binding class, so it is looked up
    // independently of the base home_fragment_top_layout entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_top_layout_v21, LAYOUT_HOMEFRAGMENTTOPLAYOUTV21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_promiss_layout, LAYOUT_HOMEPROMISSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_refresh_lv, LAYOUT_HOMEREFRESHLV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_refresh_lv_v21, LAYOUT_HOMEREFRESHLVV21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_child_item, LAYOUT_ORDERLISTCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_item_other, LAYOUT_ORDERLISTITEMOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_item_wait_pay, LAYOUT_ORDERLISTITEMWAITPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_cart_invalid_list_item, LAYOUT_SHOPPINGCARTINVALIDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_cart_selected_list_item, LAYOUT_SHOPPINGCARTSELECTEDLISTITEM);
    // Last of the 34 puts; this table and the LAYOUT_ constants above must agree one to one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_cart_valid_list_item, LAYOUT_SHOPPINGCARTVALIDLISTITEM);
  }

  /**
   * Example: given R.layout.activity_pay and a root view tagged "layout/activity_pay_0", the
   * lookup yields 13, the LAYOUT_ACTIVITYPAY case matches the tag, and an ActivityPayBindingImpl
   * is returned. An unknown layout id returns null without touching the view, while a known id
   * with a missing or different tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table reads back as 0, which skips the whole block and falls
    // through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never required to carry a tag; a null tag is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch dispatches on the local code; each of the 34 codes has exactly one case, and
      // that case holds both its expected tag and its binding class.
      switch(localizedLayoutId) {
        // Every case has the same shape: return the binding when the tag matches exactly,
        // otherwise throw; no default is needed because every code the table can yield has a case.
        case  LAYOUT_ACTIVITYADDRESS: {
          // Calling equals on the literal lets the tag be any Object: a non-String tag, or a
          // string with another layout name or suffix, simply fails the match.
          if ("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBindingImpl(component, view);
          }
          // A tag mismatch throws rather than returning null, so a view inflated from a different
          // layout than the id claims is reported together with the tag actually found.
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSMANAGER: {
          if ("layout/activity_address_manager_0".equals(tag)) {
            return new ActivityAddressManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSMANAGERLISTITEM: {
          if ("layout/activity_address_manager_list_item_0".equals(tag)) {
            return new ActivityAddressManagerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_manager_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMSERVICE: {
          if ("layout/activity_custom_service_0".equals(tag)) {
            return new ActivityCustomServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISCOUNT: {
          if ("layout/activity_discount_0".equals(tag)) {
            return new ActivityDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEDETAIL: {
          if ("layout/activity_home_detail_0".equals(tag)) {
            return new ActivityHomeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGISTICS: {
          if ("layout/activity_logistics_0".equals(tag)) {
            return new ActivityLogisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDER: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXENTRY: {
          if ("layout/activity_wxentry_0".equals(tag)) {
            return new ActivityWxentryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wxentry is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONGRIDITEM: {
          if ("layout/collection_grid_item_0".equals(tag)) {
            return new CollectionGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGCOMMENITEM: {
          if ("layout/config_commen_item_0".equals(tag)) {
            return new ConfigCommenItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_commen_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMETHOD: {
          if ("layout/dialog_pay_method_0".equals(tag)) {
            return new DialogPayMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_method is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOUNTLISTITEMLAYOUT: {
          if ("layout/discount_list_item_layout_0".equals(tag)) {
            return new DiscountListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discount_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYITEMLAYOUT: {
          if ("layout/fragment_category_item_layout_0".equals(tag)) {
            return new FragmentCategoryItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONAL: {
          if ("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGCART: {
          if ("layout/fragment_shopping_cart_0".equals(tag)) {
            return new FragmentShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTTOPLAYOUT: {
          if ("layout/home_fragment_top_layout_0".equals(tag)) {
            return new HomeFragmentTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_top_layout is invalid. Received: " + tag);
        }
        // The v21 variant checks its own "_v21_0" tag, so a view passed with this id but tagged
        // for the base home_fragment_top_layout throws rather than binding.
        case  LAYOUT_HOMEFRAGMENTTOPLAYOUTV21: {
          if ("layout/home_fragment_top_layout_v21_0".equals(tag)) {
            return new HomeFragmentTopLayoutV21BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_top_layout_v21 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPROMISSLAYOUT: {
          if ("layout/home_promiss_layout_0".equals(tag)) {
            return new HomePromissLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_promiss_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEREFRESHLV: {
          if ("layout/home_refresh_lv_0".equals(tag)) {
            return new HomeRefreshLvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_refresh_lv is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEREFRESHLVV21: {
          if ("layout/home_refresh_lv_v21_0".equals(tag)) {
            return new HomeRefreshLvV21BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_refresh_lv_v21 is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLISTCHILDITEM: {
          if ("layout/order_list_child_item_0".equals(tag)) {
            return new OrderListChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLISTITEMOTHER: {
          if ("layout/order_list_item_other_0".equals(tag)) {
            return new OrderListItemOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_item_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLISTITEMWAITPAY: {
          if ("layout/order_list_item_wait_pay_0".equals(tag)) {
            return new OrderListItemWaitPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_item_wait_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGCARTINVALIDLISTITEM: {
          if ("layout/shopping_cart_invalid_list_item_0".equals(tag)) {
            return new ShoppingCartInvalidListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_cart_invalid_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGCARTSELECTEDLISTITEM: {
          if ("layout/shopping_cart_selected_list_item_0".equals(tag)) {
            return new ShoppingCartSelectedListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_cart_selected_list_item is invalid. Received: " + tag);
        }
        // Last of the 34 codes; a code added to the table without a case here would pass the tag
        // check, skip the switch and return null.
        case  LAYOUT_SHOPPINGCARTVALIDLISTITEM: {
          if ("layout/shopping_cart_valid_list_item_0".equals(tag)) {
            return new ShoppingCartValidListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_cart_valid_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP, since every matched
    // case either returns or throws.
    return null;
  }

  /**
   * Overload for layouts with several root views. For a known layout, only the first view's tag
   * must be non-null. Because the switch below has no cases, every call that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any further views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id, for example "layout/activity_main_0" to
   * R.layout.activity_main. A null tag and a tag not in the table both return 0, so 0 signals no
   * match.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here runs its static initializer, so the string
    // table is built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing entry gives a null Integer, which is turned into 0 here instead of being unboxed,
    // so no NullPointerException arises.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its property name, for example 4 to "isAdd" and 0 to "_all"; any id other than
   * 0 through 5 returns null, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on every call, naming the library's base adapters mapper as the
   * only other mapper this one depends on.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class shares the simple name
    // DataBinderMapperImpl with this one, which would otherwise shadow it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR id-to-name table; its keys 0 through 5 and their names must stay in step
   * with the constants in BR, or convertBrIdToString returns the wrong name or null. The capacity
   * of 7 is only an initial size and leaves one slot unused.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Each put pairs a BR constant's value with that constant's name, e.g. BR.title is 5 and
      // maps to "title".
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "activity");
      sKeys.put(3, "data");
      sKeys.put(4, "isAdd");
      sKeys.put(5, "title");
    }
  }

  /**
   * Holder for the tag-to-layout-id table used by getLayoutId; it is the inverse of the tag checks
   * in getDataBinder, keyed by the same literal strings, with 34 entries matching the initial
   * capacity.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Every key is "layout/" plus the layout name plus "_0", matching character for character
      // the literal its getDataBinder case compares against; a typo on either side breaks only one
      // direction of the lookup.
      sKeys.put("layout/activity_address_0", R.layout.activity_address);
      sKeys.put("layout/activity_address_manager_0", R.layout.activity_address_manager);
      sKeys.put("layout/activity_address_manager_list_item_0", R.layout.activity_address_manager_list_item);
      sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
      sKeys.put("layout/activity_custom_service_0", R.layout.activity_custom_service);
      sKeys.put("layout/activity_discount_0", R.layout.activity_discount);
      sKeys.put("layout/activity_home_detail_0", R.layout.activity_home_detail);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_logistics_0", R.layout.activity_logistics);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_wxentry_0", R.layout.activity_wxentry);
      sKeys.put("layout/collection_grid_item_0", R.layout.collection_grid_item);
      sKeys.put("layout/config_commen_item_0", R.layout.config_commen_item);
      sKeys.put("layout/dialog_pay_method_0", R.layout.dialog_pay_method);
      sKeys.put("layout/discount_list_item_layout_0", R.layout.discount_list_item_layout);
      sKeys.put("layout/fragment_category_item_layout_0", R.layout.fragment_category_item_layout);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      sKeys.put("layout/home_fragment_top_layout_0", R.layout.home_fragment_top_layout);
      // The v21 layouts have keys and resource ids distinct from their base layouts, so the two
      // never collide in this map.
      sKeys.put("layout/home_fragment_top_layout_v21_0", R.layout.home_fragment_top_layout_v21);
      sKeys.put("layout/home_promiss_layout_0", R.layout.home_promiss_layout);
      sKeys.put("layout/home_refresh_lv_0", R.layout.home_refresh_lv);
      sKeys.put("layout/home_refresh_lv_v21_0", R.layout.home_refresh_lv_v21);
      sKeys.put("layout/order_list_child_item_0", R.layout.order_list_child_item);
      sKeys.put("layout/order_list_item_other_0", R.layout.order_list_item_other);
      sKeys.put("layout/order_list_item_wait_pay_0", R.layout.order_list_item_wait_pay);
      sKeys.put("layout/shopping_cart_invalid_list_item_0", R.layout.shopping_cart_invalid_list_item);
      sKeys.put("layout/shopping_cart_selected_list_item_0", R.layout.shopping_cart_selected_list_item);
      sKeys.put("layout/shopping_cart_valid_list_item_0", R.layout.shopping_cart_valid_list_item);
    }
  }
}
