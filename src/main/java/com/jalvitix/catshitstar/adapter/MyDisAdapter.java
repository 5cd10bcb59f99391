/*
 * Shows a swipeable list of coupons. Each row draws its header image, title, synopsis and validity
 * dates from the coupon at that position in the list given to the constructor. The swipe base
 * class calls generateView to inflate a row, then fillValues to bind it. Tapping the trash icon
 * closes the swipe and opens a confirm dialog. On confirm, the adapter sends a delete request for
 * the coupon's id, removes the entry from the list and refreshes all rows.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.CouponBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.List;

import rx.functions.Action1;

public class MyDisAdapter extends BaseSwipeAdapter {

  private Context mContext;
  /**
   * The constructor stores the caller's list itself, so a removal made in the confirm handler also
   * changes the caller's list.
   */
  private  List<CouponBean.DataBean> mList;

  public MyDisAdapter(List<CouponBean.DataBean> mList,Context mContext) {
    this.mList = mList;
    this.mContext = mContext;
  }



  @Override
  public int getSwipeLayoutResourceId(int i) {
    // Every position uses the same id, so the row layout must contain a SwipeLayout with this id
    // for the casts below to work.
    return R.id.swipe;
  }

  @Override
  public View generateView(final int position, ViewGroup viewGroup) {

    // The row is inflated with no parent, so its root layout params are not resolved against the
    // list view.
    View v = LayoutInflater.from(mContext).inflate(R.layout.item_discount,null);
    SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
    // With LayDown, the hidden trash view stays fixed underneath while the row surface slides off
    // it.
    swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
    return v;
  }

  @Override
  public void fillValues(final int position, View convertView) {

    final CouponBean.DataBean dataBean = mList.get(position);
    final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
    ImageView iv_discount = (ImageView) convertView.findViewById(R.id.iv_dis_top);
    // Coupon type 1 gets the first header image, and any other type value falls back to the
    // second.
    if(dataBean.getCouponType() == 1){
      iv_discount.setBackgroundResource(R.mipmap.dis_top_type1);
    }else {
      iv_discount.setBackgroundResource(R.mipmap.dis_top_type2);
    }
    TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title_dis);
    TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type_dis);
    TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date_dis);
    ImageView iv_delete = (ImageView) convertView.findViewById(R.id.trash);

    tv_title.setText(dataBean.getTitle());
    tv_type.setText(dataBean.getSynopsis());
    String startTime = TimeUtil.getTimeStringDate(dataBean.getStartTime());
    String endTime = TimeUtil.getTimeStringDate(dataBean.getEndTime());
    // The label reads "有效期: " followed by the start and end dates joined with a hyphen.
    tv_date.setText("有效期: "+startTime+"-"+endTime);

    iv_delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog_layout, null, false);
        builder.setView(dialogView);
        final AlertDialog promiseDialog = builder.create();
        // The swipe is closed before the dialog shows, so the row is back at rest whether the user
        // cancels or confirms.
        swipeLayout.close(true);
        promiseDialog.show();
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel_delete);
        TextView tv_commit = (TextView) dialogView.findViewById(R.id.tv_commit_delete);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            promiseDialog.dismiss();
          }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String id = String.valueOf(dataBean.getId());
            // The request runs asynchronously and its reply is not awaited, so the row is removed
            // locally right after the request is started.
            deleteCoupon(id);
            mList.remove(position);
            notifyDataSetChanged();
            promiseDialog.dismiss();
          }
        });

      }
    });
  }

  private void deleteCoupon(String id) {
    // The response goes through the shared business-check transformer and is then subscribed to
    // with an empty success callback.
    HttpUtils.getObserveHeadHttpService(mContext).deleteCoupon(id)
      .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
      .subscribe(new Action1<String>() {
        @Override
        public void call(String data) {
        }
      });
  }

  @Override
  public int getCount() {
    return mList.size();
  }

  @Override
  public Object getItem(int position) {
    // This returns null for every position, because rows read coupons straight from mList instead.
    return null;
  }

  @Override
  public long getItemId(int position) {
    // The position itself serves as the item id.
    return position;
  }

}
