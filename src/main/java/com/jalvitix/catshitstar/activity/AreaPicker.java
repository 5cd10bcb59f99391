/*
 * Chains three requests, each started by a tap in the previous dialog: the province list, the
 * chosen province's cities, then the chosen city's districts. Each step keeps the chosen bean in a
 * final variable, so the next callback still has the province name and the city. The listener
 * receives only names, never ids. A null list at the province or city level stops the choice with
 * no dialog, and the listener is called at most once per pick.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.CityBean;
import com.jalvitix.catshitstar.bean.DistrictBean;
import com.jalvitix.catshitstar.bean.ProvinceBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.functions.Action1;

/**
 * Area choice shared by the address screens: province, city and district are picked one after
 * another from list dialogs filled by AD/getProvinces, AD/getCitiesByProvinceId and
 * AD/getDistrictsByCityId. Closing a dialog drops the whole choice. A city without districts
 * (an empty or missing list) ends the choice with an empty district.
 */
class AreaPicker {

    /**
     * Receives names only; district may be empty.
     */
    interface OnAreaPickedListener {
        void onAreaPicked(String province, String city, String district);
    }

    /**
     * Never instantiated; only the static pick is used.
     */
    private AreaPicker() {
    }

    /**
     * context must be able to show dialogs, because every step opens an AlertDialog on it.
     */
    static void pick(final Context context, final OnAreaPickedListener listener) {
        HttpUtils.getObserveHeadHttpService(context)
                .getProvinceList()
                .compose(RxTransformerHelper.<List<ProvinceBean>>verifyBasicBusiness(context))
                .subscribe(new Action1<List<ProvinceBean>>() {
                    @Override
                    public void call(final List<ProvinceBean> provinces) {
                        if (provinces == null) {
                            return;
                        }
                        // names keeps the list order, so the dialog's which index maps straight
                        // back to provinces.
                        String[] names = new String[provinces.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = provinces.get(i).getName();
                        }
                        showList(context, R.string.area_pick_province, names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row, e.g. 0 for the first province, whose id
                                // is used for the city request.
                                pickCity(context, provinces.get(which), listener);
                            }
                        });
                    }
                });
    }

    private static void pickCity(final Context context, final ProvinceBean province, final OnAreaPickedListener listener) {
        HttpUtils.getObserveHeadHttpService(context)
                .getCityList(province.getId())
                .compose(RxTransformerHelper.<List<CityBean>>verifyBasicBusiness(context))
                .subscribe(new Action1<List<CityBean>>() {
                    @Override
                    public void call(final List<CityBean> cities) {
                        if (cities == null) {
                            return;
                        }
                        String[] names = new String[cities.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = cities.get(i).getName();
                        }
                        showList(context, R.string.area_pick_city, names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the province's name is passed on; its id is no longer
                                // needed.
                                pickDistrict(context, province.getName(), cities.get(which), listener);
                            }
                        });
                    }
                });
    }

    private static void pickDistrict(final Context context, final String province, final CityBean city, final OnAreaPickedListener listener) {
        HttpUtils.getObserveHeadHttpService(context)
                .getDistrictList(city.getId())
                .compose(RxTransformerHelper.<List<DistrictBean>>verifyBasicBusiness(context))
                .subscribe(new Action1<List<DistrictBean>>() {
                    @Override
                    public void call(final List<DistrictBean> districts) {
                        // With no districts, the listener immediately gets (province name, city
                        // name, "") and no third dialog opens.
                        if (districts == null || districts.isEmpty()) {
                            listener.onAreaPicked(province, city.getName(), "");
                            return;
                        }
                        String[] names = new String[districts.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = districts.get(i).getName();
                        }
                        showList(context, R.string.area_pick_district, names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The last step, where all three names reach the listener.
                                listener.onAreaPicked(province, city.getName(), districts.get(which).getName());
                            }
                        });
                    }
                });
    }

    /**
     * setItems closes the dialog on a tap. Closing it without a tap calls nothing, which drops the
     * whole choice.
     */
    private static void showList(Context context, int titleRes, String[] names, DialogInterface.OnClickListener onPick) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setItems(names, onPick)
                .show();
    }
}
