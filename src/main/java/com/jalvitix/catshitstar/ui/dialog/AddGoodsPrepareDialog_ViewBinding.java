/*
 * Connects each @BindView field of AddGoodsPrepareDialog to the view with the matching id and can
 * later clear them. The two-argument constructor looks up every id under a given source view,
 * checking that the view exists and has the declared type. ButterKnife.bind(dialog, view) in the
 * dialog uses this form. The one-argument form searches the dialog window's decor view instead.
 * unbind nulls every bound field and the stored target, so a second unbind throws.
 */
package com.jalvitix.catshitstar.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.customview.FlowLayout;

/**
 * Unbinder for AddGoodsPrepareDialog; one instance serves one bind and one unbind.
 */
public class AddGoodsPrepareDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields were assigned; set to null by unbind and used there to detect a repeated
     * call.
     */
    private AddGoodsPrepareDialog target;

    /**
     * The decor view is the window's root, so lookups from it reach the inflated layout once
     * content has been set.
     */
    @UiThread
    public AddGoodsPrepareDialog_ViewBinding(AddGoodsPrepareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing under source or the view is not of the requested
     * class. The description string names the field in that error.
     */
    @UiThread
    public AddGoodsPrepareDialog_ViewBinding(AddGoodsPrepareDialog target, View source) {
        this.target = target;
        target.tv_head_price_symbol = Utils.findRequiredViewAsType(source, R.id.tv_head_price_symbol, "field 'tv_head_price_symbol'", TextView.class);
        target.tv_header_price = Utils.findRequiredViewAsType(source, R.id.tv_header_price, "field 'tv_header_price'", TextView.class);
        target.iv_header_kill = Utils.findRequiredViewAsType(source, R.id.iv_header_kill, "field 'iv_header_kill'", ImageView.class);
        target.tv_header_label = Utils.findRequiredViewAsType(source, R.id.tv_header_label, "field 'tv_header_label'", TextView.class);
        target.tv_header_ori_price = Utils.findRequiredViewAsType(source, R.id.tv_header_ori_price, "field 'tv_header_ori_price'", TextView.class);
        target.tv_header_day = Utils.findRequiredViewAsType(source, R.id.tv_header_day, "field 'tv_header_day'", TextView.class);
        target.tv_header_hour = Utils.findRequiredViewAsType(source, R.id.tv_header_hour, "field 'tv_header_hour'", TextView.class);
        target.tv_header_min = Utils.findRequiredViewAsType(source, R.id.tv_header_min, "field 'tv_header_min'", TextView.class);
        target.tv_header_sec = Utils.findRequiredViewAsType(source, R.id.tv_header_sec, "field 'tv_header_sec'", TextView.class);
        target.rl_header_time = Utils.findRequiredViewAsType(source, R.id.rl_header_time, "field 'rl_header_time'", RelativeLayout.class);
        target.tv_header_left_num = Utils.findRequiredViewAsType(source, R.id.tv_header_left_num, "field 'tv_header_left_num'", TextView.class);
        target.ll_header_left_num = Utils.findRequiredViewAsType(source, R.id.ll_header_left_num, "field 'll_header_left_num'", LinearLayout.class);
        target.rl_time_header = Utils.findRequiredViewAsType(source, R.id.rl_time_header, "field 'rl_time_header'", RelativeLayout.class);
        // The library's ShapedImageView is looked up by its own class, so the layout must declare
        // that exact view type for this id.
        target.siv_goodsPic = Utils.findRequiredViewAsType(source, R.id.siv_goodsPic, "field 'siv_goodsPic'", ShapedImageView.class);
        target.add_prepare_price = Utils.findRequiredViewAsType(source, R.id.add_prepare_price, "field 'add_prepare_price'", TextView.class);
        target.add_ori_price = Utils.findRequiredViewAsType(source, R.id.add_ori_price, "field 'add_ori_price'", TextView.class);
        target.tv_label_group = Utils.findRequiredViewAsType(source, R.id.tv_label_group, "field 'tv_label_group'", TextView.class);
        target.add_prepare_type = Utils.findRequiredViewAsType(source, R.id.add_prepare_type, "field 'add_prepare_type'", TextView.class);
        target.iv_divider_detail = Utils.findRequiredViewAsType(source, R.id.iv_divider_detail, "field 'iv_divider_detail'", ImageView.class);
        target.tv_sku_status_detail = Utils.findRequiredViewAsType(source, R.id.tv_sku_status_detail, "field 'tv_sku_status_detail'", TextView.class);
        target.tv_other_send = Utils.findRequiredViewAsType(source, R.id.tv_other_send, "field 'tv_other_send'", TextView.class);
        target.ll_goods_container = Utils.findRequiredViewAsType(source, R.id.ll_goods_container, "field 'll_goods_container'", LinearLayout.class);
        target.standerd_tv = Utils.findRequiredViewAsType(source, R.id.standerd_tv, "field 'standerd_tv'", TextView.class);
        // The flow layout that createTypesView fills with SKU chips has to be a FlowLayout in the
        // layout.
        target.add_prepare_type_grid_view = Utils.findRequiredViewAsType(source, R.id.add_prepare_type_grid_view, "field 'add_prepare_type_grid_view'", FlowLayout.class);
        target.standerd_layout = Utils.findRequiredViewAsType(source, R.id.standerd_layout, "field 'standerd_layout'", RelativeLayout.class);
        target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
        target.add_prepare_increase = Utils.findRequiredViewAsType(source, R.id.add_prepare_increase, "field 'add_prepare_increase'", TextView.class);
        target.add_prepare_count = Utils.findRequiredViewAsType(source, R.id.add_prepare_count, "field 'add_prepare_count'", TextView.class);
        target.add_prepare_add = Utils.findRequiredViewAsType(source, R.id.add_prepare_add, "field 'add_prepare_add'", TextView.class);
        target.count_layout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'count_layout'", LinearLayout.class);
        // The scroll view whose height onGoodsSelected caps after layout.
        target.sv_detail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'sv_detail'", ScrollView.class);
        // Assigned here before the dialog's initDialogView installs the switcher's view factory.
        target.tw_warning = Utils.findRequiredViewAsType(source, R.id.tw_warning, "field 'tw_warning'", TextSwitcher.class);
        target.ll_cant_exchange = Utils.findRequiredViewAsType(source, R.id.ll_cant_exchange, "field 'll_cant_exchange'", LinearLayout.class);
        target.rl_avatar_container = Utils.findRequiredViewAsType(source, R.id.rl_avatar_container, "field 'rl_avatar_container'", RelativeLayout.class);
        target.tv_more_num = Utils.findRequiredViewAsType(source, R.id.tv_more_num, "field 'tv_more_num'", TextView.class);
        target.siv_my_avatar = Utils.findRequiredViewAsType(source, R.id.siv_my_avatar, "field 'siv_my_avatar'", ShapedImageView.class);
        target.rl_more_layout = Utils.findRequiredViewAsType(source, R.id.rl_more_layout, "field 'rl_more_layout'", RelativeLayout.class);
        target.tv_group_num = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tv_group_num'", TextView.class);
        target.tv_group_msg = Utils.findRequiredViewAsType(source, R.id.tv_group_msg, "field 'tv_group_msg'", TextView.class);
        target.ll_cant_exchange_group = Utils.findRequiredViewAsType(source, R.id.ll_cant_exchange_group, "field 'll_cant_exchange_group'", LinearLayout.class);
        target.ll_group_detail = Utils.findRequiredViewAsType(source, R.id.ll_group_detail, "field 'll_group_detail'", LinearLayout.class);
        target.add_prepare_sure = Utils.findRequiredViewAsType(source, R.id.add_prepare_sure, "field 'add_prepare_sure'", TextView.class);
        target.add_content_select = Utils.findRequiredViewAsType(source, R.id.add_content_select, "field 'add_content_select'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGoodsPrepareDialog target = this.target;
        // A second call finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above holds even if the nulling is
        // interrupted.
        this.target = null;

        // Once these are null, dialog code that touches a bound view would throw
        // NullPointerException; the dialog also stops referencing the view hierarchy through these
        // fields.
        target.tv_head_price_symbol = null;
        target.tv_header_price = null;
        target.iv_header_kill = null;
        target.tv_header_label = null;
        target.tv_header_ori_price = null;
        target.tv_header_day = null;
        target.tv_header_hour = null;
        target.tv_header_min = null;
        target.tv_header_sec = null;
        target.rl_header_time = null;
        target.tv_header_left_num = null;
        target.ll_header_left_num = null;
        target.rl_time_header = null;
        target.siv_goodsPic = null;
        target.add_prepare_price = null;
        target.add_ori_price = null;
        target.tv_label_group = null;
        target.add_prepare_type = null;
        target.iv_divider_detail = null;
        target.tv_sku_status_detail = null;
        target.tv_other_send = null;
        target.ll_goods_container = null;
        target.standerd_tv = null;
        target.add_prepare_type_grid_view = null;
        target.standerd_layout = null;
        target.count_tv = null;
        target.add_prepare_increase = null;
        target.add_prepare_count = null;
        target.add_prepare_add = null;
        target.count_layout = null;
        target.sv_detail = null;
        target.tw_warning = null;
        target.ll_cant_exchange = null;
        target.rl_avatar_container = null;
        target.tv_more_num = null;
        target.siv_my_avatar = null;
        target.rl_more_layout = null;
        target.tv_group_num = null;
        target.tv_group_msg = null;
        target.ll_cant_exchange_group = null;
        target.ll_group_detail = null;
        target.add_prepare_sure = null;
        target.add_content_select = null;
    }
}
