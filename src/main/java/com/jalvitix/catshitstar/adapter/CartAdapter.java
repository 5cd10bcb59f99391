/*
 * Drives the shopping cart RecyclerView from one mixed list. In that list, marker strings stand
 * for headers, dividers and the empty state, and bean objects stand for title, postage, cart item
 * and recommendation rows. getItemViewType maps each entry to a type constant, onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder casts the entry back and hands it to the
 * matching holder's setData. Holders report quantity changes, selection toggles, edit-mode toggles
 * and deletions to CartChangeListener, and selection changes and deletions also go to the server
 * through HttpUtils. One adapter-wide edit flag decides on each bind whether item rows show their
 * quantity controls. Every delete request here is sent from showModifyDialog, only after the user
 * confirms.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.OutDateActivity;
import com.jalvitix.catshitstar.bean.CartRecommendBean;
import com.jalvitix.catshitstar.bean.CartTitleBean;
import com.jalvitix.catshitstar.bean.PostStatusBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.call.CartChangeListener;
import com.jalvitix.catshitstar.customview.MyDialog;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车主界面的适配器
 */
public class CartAdapter extends RecyclerView.Adapter {

    public static final String TAG = "CartAdapter";

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so each
     * must stay distinct. TYPE_CART_TITLE is 0, which is also what the base adapter's
     * getItemViewType returns, so an entry that matches no case gets the title type.
     */
    public static final int TYPE_CART_TITLE = 0;
    public static final int TYPE_CART_TITLE_SMALL = 1;
    public static final int TYPE_CART_DIVIDER = 2;
    public static final int TYPE_CART_HEADER_INVALID = 3;
    public static final int TYPE_CART_HEADER_RECOMMEND = 4;
    public static final int TYPE_CART_EMPTY = 5;
    public static final int TYPE_CART_ITEM_VALID = 6;
    public static final int TYPE_CART_ITEM_INVALID = 7;
    public static final int TYPE_CART_ITEM_RECOMMEND = 8;
    public static final int TYPE_CART_POST_STATE = 9;
    public static final int TYPE_CART_ITEM_REPLENISHING = 10;
    public static final int TYPE_CART_HEADER_REPLENISHING = 11;
    public static final int TYPE_CART_HEADER_SELF = 12;
    public static final int TYPE_CART_HEADER_OTHER = 13;
    public static final int TYPE_CART_ITEM_VALID_OTHER = 14;
    /**
     * Created once from mContext in the constructor and reused to inflate every row layout.
     */
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The caller's own list, assigned rather than copied, so the adapter sees every later change
     * the caller makes, and the caller must notify the adapter after such changes. Each entry is
     * either a marker string or a bean, and its index is its row position.
     */
    private List<Object> mList;

    /**
     * Receives every user action the cart screen has to react to: edit toggle, quantity change,
     * selection change and successful deletion. It is called from click handlers without a null
     * check, so it has to be set before any row is tapped.
     */
    private CartChangeListener cartChangeListener;

    /**
     * Stores the list and listener as given and builds the inflater once from the context.
     */
    public CartAdapter(Context context, List<Object> list, CartChangeListener cartChangeListener) {
        mContext = context;
        mList = list;
        this.cartChangeListener = cartChangeListener;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Strings are matched by exact value: "HEADER1" gives the invalid-goods header, "HEADER2" the
     * recommendation header, "HEADER3" the replenishing header, "SELF_HEADER" and "OTHER_HEADER"
     * the two seller headers, "LIST_HEAD_TYPE2" the small title, and "DIVIDER" and "EMPTY" the
     * divider and empty state. Other entries are matched by class. The two valid-item bean classes
     * are kept apart so each seller group gets its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        Object data = mList.get(position);
        int viewType;
        if (data instanceof String) {
            switch (data.toString()) {
                case "LIST_HEAD_TYPE2":
                    viewType = TYPE_CART_TITLE_SMALL;
                    break;
                case "DIVIDER":
                    viewType = TYPE_CART_DIVIDER;
                    break;
                case "HEADER1":
                    viewType = TYPE_CART_HEADER_INVALID;
                    break;
                case "HEADER2":
                    viewType = TYPE_CART_HEADER_RECOMMEND;
                    break;
                case "HEADER3":
                    viewType = TYPE_CART_HEADER_REPLENISHING;
                    break;
                case "SELF_HEADER":
                    viewType = TYPE_CART_HEADER_SELF;
                    break;
                case "OTHER_HEADER":
                    viewType = TYPE_CART_HEADER_OTHER;
                    break;
                case "EMPTY":
                    viewType = TYPE_CART_EMPTY;
                    break;
                default:
                    // An unknown marker string falls back to the base value 0, the same number as
                    // TYPE_CART_TITLE.
                    viewType = super.getItemViewType(position);
            }
        } else if (data instanceof ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean) {
            viewType = TYPE_CART_ITEM_VALID;
        } else if (data instanceof ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean) {
            viewType = TYPE_CART_ITEM_VALID_OTHER;
        } else if (data instanceof ShoppingCartDataBean.InvalidListBean) {
            viewType = TYPE_CART_ITEM_INVALID;
        } else if (data instanceof ShoppingCartDataBean.ReplenishingListBean) {
            viewType = TYPE_CART_ITEM_REPLENISHING;
        } else if (data instanceof CartRecommendBean.DataBean) {
            viewType = TYPE_CART_ITEM_RECOMMEND;
        } else if (data instanceof PostStatusBean) {
            viewType = TYPE_CART_POST_STATE;
        } else if (data instanceof CartTitleBean) {
            viewType = TYPE_CART_TITLE;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    /**
     * Three layouts are shared between types. Both valid-item types use item_cart_valid_good, the
     * invalid and replenishing item types use item_cart_invalid_good, and the replenishing, self
     * and other headers all use item_cart_replenishing_head. RecyclerView only reuses a holder for
     * rows of the same view type, so styling applied by one holder never reaches rows of another
     * type. A type missing from the switch returns null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_CART_TITLE:
                View view1 = inflater.inflate(R.layout.item_cart_list_head1, parent, false);
                viewHolder = new CartViewHolder1(view1);
                break;
            case TYPE_CART_TITLE_SMALL:
                View view2 = inflater.inflate(R.layout.item_cart_list_head2, parent, false);
                viewHolder = new CartViewHolder2(view2);
                break;
            case TYPE_CART_DIVIDER:
                View view3 = inflater.inflate(R.layout.item_cart_divider, parent, false);
                viewHolder = new CartViewHolder3(view3);
                break;
            case TYPE_CART_HEADER_INVALID:
                View view4 = inflater.inflate(R.layout.item_cart_invalid_head, parent, false);
                viewHolder = new CartViewHolder4(view4);
                break;
            case TYPE_CART_HEADER_RECOMMEND:
                View view5 = inflater.inflate(R.layout.item_cart_like_head, parent, false);
                viewHolder = new CartViewHolder5(view5);
                break;
            case TYPE_CART_EMPTY:
                View view6 = inflater.inflate(R.layout.item_cart_empty, parent, false);
                viewHolder = new CartViewHolder6(view6);
                break;
            case TYPE_CART_ITEM_VALID:
                View view7 = inflater.inflate(R.layout.item_cart_valid_good, parent, false);
                viewHolder = new CartViewHolder7(view7);
                break;
            case TYPE_CART_ITEM_VALID_OTHER:
                // Same layout as the self-operated rows; only the holder class, and so the bean
                // class it casts to, differs.
                View view16 = inflater.inflate(R.layout.item_cart_valid_good, parent, false);
                viewHolder = new CartViewHolder13(view16);
                break;
            case TYPE_CART_ITEM_INVALID:
                View view8 = inflater.inflate(R.layout.item_cart_invalid_good, parent, false);
                viewHolder = new CartViewHolder8(view8);
                break;
            case TYPE_CART_ITEM_RECOMMEND:
                View view9 = inflater.inflate(R.layout.item_cart_recommend, parent, false);
                viewHolder = new CartViewHolder9(view9);
                break;
            case TYPE_CART_POST_STATE:
                View view10 = inflater.inflate(R.layout.item_cart_post, parent, false);
                viewHolder = new CartViewHolder10(view10);
                break;
            case TYPE_CART_ITEM_REPLENISHING:
                // Reuses the invalid-item layout; CartViewHolder11 restyles it on every bind for
                // replenishing goods.
                View view11 = inflater.inflate(R.layout.item_cart_invalid_good, parent, false);
                viewHolder = new CartViewHolder11(view11);
                break;
            case TYPE_CART_HEADER_REPLENISHING:
                View view12 = inflater.inflate(R.layout.item_cart_replenishing_head, parent, false);
                viewHolder = new CartViewHolder12(view12);
                break;
            case TYPE_CART_HEADER_SELF:
                // The self and other seller headers reuse the replenishing header layout, and
                // their holders hide its clear image on bind.
                View view14 = inflater.inflate(R.layout.item_cart_replenishing_head, parent, false);
                viewHolder = new CartViewHolder14(view14);
                break;
            case TYPE_CART_HEADER_OTHER:
                View view15 = inflater.inflate(R.layout.item_cart_replenishing_head, parent, false);
                viewHolder = new CartViewHolder15(view15);
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches by holder class, not by view type. Each cast relies on getItemViewType having
     * picked the holder from the same entry's class, and a mismatch would throw
     * ClassCastException. Holders 2, 3, 4, 5 and 6 get nothing here: their content is fixed in the
     * layout, and holder 4 gathers its ids when tapped.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the two valid-item holders receive the position, because their quantity buttons
        // send it back through onItemNumChanged.
        if (holder instanceof CartViewHolder7) {
            // 自营
            ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean selfBean = (ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean) mList.get(position);
            ((CartViewHolder7) holder).setData(position, selfBean);
        } else if (holder instanceof CartViewHolder13 ) {
            // 合作商家
            ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean othBean = (ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean) mList.get(position);
            ((CartViewHolder13) holder).setData(position, othBean);
        } else if (holder instanceof CartViewHolder8) {
            // Invalid rows get no position, since they only offer deletion and a jump to
            // OutDateActivity.
            ShoppingCartDataBean.InvalidListBean invalidBean = (ShoppingCartDataBean.InvalidListBean) mList.get(position);
            ((CartViewHolder8) holder).setData(invalidBean);
        } else if (holder instanceof CartViewHolder9) {
            CartRecommendBean.DataBean recommendBean = (CartRecommendBean.DataBean) mList.get(position);
            ((CartViewHolder9) holder).setData(recommendBean);
        } else if (holder instanceof CartViewHolder10) {
            PostStatusBean statusBean = (PostStatusBean) mList.get(position);
            ((CartViewHolder10) holder).setData(statusBean);
        } else if (holder instanceof CartViewHolder11) {
            ShoppingCartDataBean.ReplenishingListBean replenishingListBean = (ShoppingCartDataBean.ReplenishingListBean) mList.get(position);
            ((CartViewHolder11) holder).setData(replenishingListBean);
        }else if (holder instanceof CartViewHolder1) {
            // The title bean decides whether the edit button shows, what it says, and which image
            // sits beside it.
            CartTitleBean titleBean = (CartTitleBean) mList.get(position);
            ((CartViewHolder1) holder).setData(titleBean);
        }
        else if (holder instanceof CartViewHolder12) {
            ((CartViewHolder12) holder).setData();
        }
        else if (holder instanceof CartViewHolder14) {
            // 猫屎星球的头部数据
            ((CartViewHolder14) holder).setData("猫屎星球发货（实付满79包邮）");
        }
        else if (holder instanceof CartViewHolder15) {
            // 合作商家的头部数据
            ((CartViewHolder15) holder).setData("合作商家发货（一件包邮）");
        }
    }

    /**
     * Counts every entry, markers included, since each entry is one row.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 购物车标题 布局1
     */
    class CartViewHolder1 extends RecyclerView.ViewHolder {

        private TextView tv_edit_title;
        private ImageView iv_promise_title;

        /**
         * The edit button toggles the adapter-wide isEditMode and tells the listener. It decides
         * by reading its own label: only the exact text "编辑" enters edit mode, and any other label
         * leaves it. The flag changes at once, but rows already on screen keep their layout until
         * they are rebound, for example through setCartMode.
         */
        public CartViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_edit_title = itemView.findViewById(R.id.tv_edit_title);
            iv_promise_title = itemView.findViewById(R.id.iv_promise_title);

            tv_edit_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = tv_edit_title.getText().toString();
                    if (text.equals("编辑")) {
                        isEditMode = true;
                        tv_edit_title.setText("完成");
                        cartChangeListener.onEditChecked(true);
                    } else {
                        isEditMode = false;
                        tv_edit_title.setText("编辑");
                        cartChangeListener.onEditChecked(false);
                    }
                }
            });
        }

        /**
         * Runs on every bind, so the label from getBtnText replaces whatever the button showed,
         * including a "完成" set by an earlier tap. Without an image URL, a bundled drawable is
         * shown. The image's listener is reattached on each bind and opens a plain dialog with a
         * fixed layout.
         */
        public void setData(CartTitleBean titleBean) {
            if (titleBean.isShowBtn()) {
                tv_edit_title.setVisibility(View.VISIBLE);
            } else {
                tv_edit_title.setVisibility(View.GONE);
            }
            tv_edit_title.setText(titleBean.getBtnText());
            if (!TextUtils.isEmpty(titleBean.getImgUrl())) {
                Glide.with(mContext).load(titleBean.getImgUrl()).into(iv_promise_title);
            } else {
                Glide.with(mContext).load(R.drawable.pic_promise_sc).into(iv_promise_title);
            }
            iv_promise_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.dialog);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cart_header, null, false);
                    dialog.setView(view);
                    dialog.create().show();
                }
            });
        }
    }

    /**
     * 购物车标题 布局2
     */
    class CartViewHolder2 extends RecyclerView.ViewHolder {

        public CartViewHolder2(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 分隔
     */
    class CartViewHolder3 extends RecyclerView.ViewHolder {

        public CartViewHolder3(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 失效头部
     */
    class CartViewHolder4 extends RecyclerView.ViewHolder {

        private ImageView shopping_cart_invalid_top_img;

        /**
         * The clear button is wired once, in the constructor, because it needs no bound data and
         * reads mList only when tapped.
         */
        public CartViewHolder4(@NonNull View itemView) {
            super(itemView);
            shopping_cart_invalid_top_img = itemView.findViewById(R.id.shopping_cart_invalid_top_img);
            shopping_cart_invalid_top_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 当我们点这个的时候，需要把所有失效的东西都删除掉
                    // The id list is built at each tap, from the invalid items mList holds then.
                    String cartIds = "";
                    List<ShoppingCartDataBean.InvalidListBean> newList = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i) instanceof ShoppingCartDataBean.InvalidListBean) {
                            ShoppingCartDataBean.InvalidListBean invalidBean = (ShoppingCartDataBean.InvalidListBean) mList.get(i);
                            newList.add(invalidBean);
                        }
                    }
                    // A comma follows every id but the last, so ids "a", "b" and "c" give "a,b,c",
                    // and a single id gives just that id. With no invalid rows, nothing is
                    // appended and the dialog still opens.
                    for (int j = 0; j < newList.size(); j++) {
                        if (j != newList.size() - 1) {
                            cartIds = cartIds + newList.get(j).getId() + ",";
                        } else {
                            cartIds = cartIds + newList.get(j).getId();
                        }
                    }
                    // Nothing is deleted here. The joined ids go to the confirm dialog, which
                    // sends them all in one delete request.
                    showModifyDialog("确认清空失效商品?", "取消", "确定", cartIds);
                }
            });
        }
    }

    /**
     * 推荐头部
     */
    class CartViewHolder5 extends RecyclerView.ViewHolder {

        public CartViewHolder5(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 空状态
     */
    class CartViewHolder6 extends RecyclerView.ViewHolder {

        public CartViewHolder6(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 有效的物品 自营
     */
    class CartViewHolder7 extends RecyclerView.ViewHolder {

        private CheckBox cb_cart_item;
        private RelativeLayout rl_valid_content;
        private RelativeLayout rl_content_add;
        private TextView tv_cart_item_name;
        private TextView tv_type_cart_item;
        private ImageView iv_cart_item;
        private ImageView iv_hot_space;
        private TextView tv_num_cart;
        private TextView tv_cart_item_price;
        private TextView tv_sku_status; // 商品购物车返回状态
        private TextView tv_event_status; // 特价活动返回状态 限时特价哈
        private TextView tv_cart_item_add;   // +
        private TextView tv_cart_item_increase;  // -
        private TextView tv_cart_item_count;
        private TextView tv_depreciate_price;
        private ImageView iv_divider_line_cart;
        // 声明这个本地选中
        private boolean isSelected;

        /**
         * Views are looked up once here. setData reattaches every listener on each bind, so the
         * listeners always act on the current row's bean.
         */
        public CartViewHolder7(@NonNull View itemView) {
            super(itemView);
            cb_cart_item = itemView.findViewById(R.id.cb_cart_item);
            rl_valid_content = itemView.findViewById(R.id.rl_valid_content);
            rl_content_add = itemView.findViewById(R.id.rl_content_add);
            tv_cart_item_name = itemView.findViewById(R.id.tv_cart_item_name);
            tv_type_cart_item = itemView.findViewById(R.id.tv_type_cart_item);
            iv_cart_item = itemView.findViewById(R.id.iv_cart_item);
            iv_hot_space = itemView.findViewById(R.id.iv_hot_space);
            tv_num_cart = itemView.findViewById(R.id.tv_num_cart);
            tv_cart_item_price = itemView.findViewById(R.id.tv_cart_item_price);
            tv_sku_status = itemView.findViewById(R.id.tv_sku_status);
            tv_event_status = itemView.findViewById(R.id.tv_event_status);
            tv_cart_item_add = itemView.findViewById(R.id.tv_cart_item_add);
            tv_cart_item_increase = itemView.findViewById(R.id.tv_cart_item_increase);
            tv_cart_item_count = itemView.findViewById(R.id.tv_cart_item_count);
            tv_depreciate_price = itemView.findViewById(R.id.tv_depreciate_price);
            iv_divider_line_cart = itemView.findViewById(R.id.iv_divider_line_cart);
        }

        /**
         * Reads every value from the bean up front. The listeners created below capture these
         * locals, so they act on this bind's position, id, num and stock until the row is rebound
         * with fresh data.
         */
        private void setData(int position, ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean selfBean) {
            String cartTitle = selfBean.getTitle();
            String format = selfBean.getFormat();
            String picPath = selfBean.getPicPath();
            // Appends an image-processing query to the stored path so the image server returns a
            // copy resized to width 270.
            String newUrl = picPath + "?x-oss-process=image/resize,w_270";

            String price = selfBean.getPrice();
            String promotionsLabel = selfBean.getPromotionsLabel();
            String articleId = selfBean.getArticleId();
            String id = selfBean.getId();
            double depreciate = selfBean.getDepreciate();
            // 选中状态
            isSelected = selfBean.isSelected();
            // 库存
            int stock = selfBean.getStock();
            // The quantity arrives as text. Integer.valueOf throws NumberFormatException for null
            // or non-numeric input, which would stop the bind.
            int num = Integer.valueOf(selfBean.getNum());
            // 对参数赋值就行了
            cb_cart_item.setChecked(isSelected);
            Glide.with(mContext).load(newUrl).into(iv_cart_item);
            tv_cart_item_name.setText(cartTitle);
            tv_type_cart_item.setText(format);
            // The same parsed num feeds both views: "x3" beside the price in normal mode, and "3"
            // between the plus and minus controls in edit mode.
            tv_num_cart.setText("x" + num);
            tv_cart_item_count.setText(num + "");
            tv_cart_item_price.setText(price);
            // Compares exactly against 0. A drop of 5.0 shows "已降" plus the formatted amount plus
            // "元", and zero clears and hides the label. The edit-mode block at the end of this
            // method sets this view's visibility again.
            if (depreciate != 0) {
                tv_depreciate_price.setText("已降" + MyUtils.getPriceStrFromDouble(depreciate, false) + "元");
                tv_depreciate_price.setVisibility(View.VISIBLE);
            } else {
                tv_depreciate_price.setText("");
                tv_depreciate_price.setVisibility(View.GONE);
            }
            // Low-stock hint at 10 or fewer: stock 10 shows "仅剩10件", while stock 11 hides both the
            // hint and its divider line.
            if (stock <= 10) {
                tv_sku_status.setText("仅剩" + stock + "件");
                tv_sku_status.setVisibility(View.VISIBLE);
                iv_divider_line_cart.setVisibility(View.VISIBLE);
            } else {
                tv_sku_status.setVisibility(View.GONE);
                iv_divider_line_cart.setVisibility(View.GONE);
            }
            // The start margin of the depreciation label is 7dp when no promotion tag shows, and
            // 40dp to make room for the "限时" tag. Both branches set the margin, so a recycled row
            // never keeps the previous item's margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_depreciate_price.getLayoutParams();
            if (TextUtils.isEmpty(promotionsLabel)) {
                tv_event_status.setVisibility(View.GONE);
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 7));
                tv_depreciate_price.setLayoutParams(layoutParams);
            } else {
                tv_event_status.setVisibility(View.VISIBLE);
                tv_event_status.setText("限时");
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 40));
                tv_depreciate_price.setLayoutParams(layoutParams);
            }
            tv_cart_item_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bounded by the stock read at bind time. With num 3 and stock 5, the listener
                    // is asked for 4; with num 5 and stock 5, a toast appears instead. The shown
                    // count does not change here, only when the row is rebound with new data.
                    if (num < stock) {
                        cartChangeListener.onItemNumChanged(position, id, num + 1);
                    } else {
                        ToastUtils.showShort(mContext, "不能再添加更多了哦");
                    }
                }
            });
            tv_cart_item_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Never requests less than 1: at num 4 the listener gets 3, and at num 1 only
                    // a toast appears. Removing the item goes through the long-press delete
                    // instead.
                    if (num != 1) {
                        cartChangeListener.onItemNumChanged(position, id, num - 1);
                    } else {
                        ToastUtils.showShort(mContext, "再减就没啦");
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode, taps on the row body are ignored. Otherwise the row opens the
                    // article detail with flag "cart", or shows a toast when the item has no
                    // article id.
                    if (!isEditMode) {
                        if (!TextUtils.isEmpty(articleId)) {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", articleId);
                            intent.putExtra("flag", "cart");
                            mContext.startActivity(intent);
                        }else {
                            ToastUtils.showShort(mContext,"该商品没有对应的文章哦");
                        }
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press offers deletion of this one cart id. Returning true consumes the
                    // event, so no click follows it.
                    showModifyDialog("确认删除此商品?", "取消", "确定", id);
                    return true;
                }
            });
            iv_hot_space.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换选中状态并同步到服务端
                    isSelected = !isSelected;
                    // The server update is fire-and-forget: the checkbox and bean flip at once,
                    // without waiting for a reply. The write-back into the bean matters because
                    // setData reloads isSelected from the bean, so a rebound row would otherwise
                    // show the old state.
                    modifyItemSelected(id, isSelected);
                    cb_cart_item.setChecked(isSelected);
                    selfBean.setSelected(isSelected);
                    // Called after the bean is updated, so anything the listener reads from the
                    // list already sees the new selection.
                    cartChangeListener.onItemChecked();
                }
            });
            // Runs last, so its visibility settings override the earlier ones. Edit mode shows the
            // plus and minus controls and hides the "x" count and the depreciation label. Normal
            // mode shows both again, so the depreciation view is visible, with empty text, even
            // when the depreciate branch above hid it.
            if (isEditMode) {
                rl_content_add.setVisibility(View.VISIBLE);
                tv_num_cart.setVisibility(View.GONE);
                tv_depreciate_price.setVisibility(View.GONE);
            } else {
                rl_content_add.setVisibility(View.GONE);
                tv_num_cart.setVisibility(View.VISIBLE);
                tv_depreciate_price.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Sends the new selection for one cart id. The reply goes to an empty handler, so nothing
         * in this adapter reacts to it.
         */
        private void modifyItemSelected(String cartId, boolean checked) {
            HttpUtils.getObserveHeadHttpService(mContext).modifyShoppingCartItemState(cartId, checked)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(s -> {
                    });
        }
    }

    /**
     * 有效的物品 其他商家
     */
    class CartViewHolder13 extends RecyclerView.ViewHolder {

        private CheckBox cb_cart_item;
        private RelativeLayout rl_valid_content;
        private RelativeLayout rl_content_add;
        private TextView tv_cart_item_name;
        private TextView tv_type_cart_item;
        private ImageView iv_cart_item;
        private ImageView iv_hot_space;
        private TextView tv_num_cart;
        private TextView tv_cart_item_price;
        private TextView tv_sku_status; // 商品购物车返回状态
        private TextView tv_event_status; // 特价活动返回状态 限时特价哈
        private TextView tv_cart_item_add;   // +
        private TextView tv_cart_item_increase;  // -
        private TextView tv_cart_item_count;
        private TextView tv_depreciate_price;
        private ImageView iv_divider_line_cart;
        private boolean isSelected;

        /**
         * Same layout and logic as CartViewHolder7, applied to the partner-seller bean class, so a
         * change to one holder's behaviour usually needs the same change in the other.
         */
        public CartViewHolder13(@NonNull View itemView) {
            super(itemView);
            cb_cart_item = itemView.findViewById(R.id.cb_cart_item);
            rl_valid_content = itemView.findViewById(R.id.rl_valid_content);
            rl_content_add = itemView.findViewById(R.id.rl_content_add);
            tv_cart_item_name = itemView.findViewById(R.id.tv_cart_item_name);
            tv_type_cart_item = itemView.findViewById(R.id.tv_type_cart_item);
            iv_cart_item = itemView.findViewById(R.id.iv_cart_item);
            iv_hot_space = itemView.findViewById(R.id.iv_hot_space);
            tv_num_cart = itemView.findViewById(R.id.tv_num_cart);
            tv_cart_item_price = itemView.findViewById(R.id.tv_cart_item_price);
            tv_sku_status = itemView.findViewById(R.id.tv_sku_status);
            tv_event_status = itemView.findViewById(R.id.tv_event_status);
            tv_cart_item_add = itemView.findViewById(R.id.tv_cart_item_add);
            tv_cart_item_increase = itemView.findViewById(R.id.tv_cart_item_increase);
            tv_cart_item_count = itemView.findViewById(R.id.tv_cart_item_count);
            tv_depreciate_price = itemView.findViewById(R.id.tv_depreciate_price);
            iv_divider_line_cart = itemView.findViewById(R.id.iv_divider_line_cart);
        }

        /**
         * Mirrors CartViewHolder7.setData step for step: the same resize suffix, stock hint at 10
         * or fewer, 7dp or 40dp margin, quantity bounds, selection write-back to the bean, and the
         * edit-mode block last.
         */
        private void setData(int position, ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean othBean) {
            String cartTitle = othBean.getTitle();
            String format = othBean.getFormat();
            String picPath = othBean.getPicPath();
            String newUrl = picPath + "?x-oss-process=image/resize,w_270";
            String price = othBean.getPrice();
            String promotionsLabel = othBean.getPromotionsLabel();
            String articleId = othBean.getArticleId();
            String id = othBean.getId();
            double depreciate = othBean.getDepreciate();
            // 选中状态
            isSelected = othBean.isSelected();
            // 库存
            int stock = othBean.getStock();
            // As in the self-operated row, a null or non-numeric quantity string throws
            // NumberFormatException here.
            int num = Integer.valueOf(othBean.getNum());
            // 对参数赋值就行了
            cb_cart_item.setChecked(isSelected);
            Glide.with(mContext).load(newUrl).into(iv_cart_item);
            tv_cart_item_name.setText(cartTitle);
            tv_type_cart_item.setText(format);
            tv_num_cart.setText("x" + num);
            tv_cart_item_count.setText(num + "");
            tv_cart_item_price.setText(price);
            if (depreciate != 0) {
                tv_depreciate_price.setText("已降" + MyUtils.getPriceStrFromDouble(depreciate, false) + "元");
                tv_depreciate_price.setVisibility(View.VISIBLE);
            } else {
                tv_depreciate_price.setText("");
                tv_depreciate_price.setVisibility(View.GONE);
            }
            // Same threshold: stock 10 or fewer shows the hint and divider, anything above hides
            // both.
            if (stock <= 10) {
                tv_sku_status.setText("仅剩" + stock + "件");
                tv_sku_status.setVisibility(View.VISIBLE);
                iv_divider_line_cart.setVisibility(View.VISIBLE);
            } else {
                tv_sku_status.setVisibility(View.GONE);
                iv_divider_line_cart.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_depreciate_price.getLayoutParams();
            if (TextUtils.isEmpty(promotionsLabel)) {
                tv_event_status.setVisibility(View.GONE);
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 7));
                tv_depreciate_price.setLayoutParams(layoutParams);
            } else {
                tv_event_status.setVisibility(View.VISIBLE);
                tv_event_status.setText("限时");
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 40));
                tv_depreciate_price.setLayoutParams(layoutParams);
            }
            tv_cart_item_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same bounds as the self-operated row: num 2 with stock 2 shows a toast,
                    // while num 1 with stock 2 asks for 2.
                    if (num < stock) {
                        cartChangeListener.onItemNumChanged(position, id, num + 1);
                    } else {
                        ToastUtils.showShort(mContext, "不能再添加更多了哦");
                    }
                }
            });
            tv_cart_item_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (num != 1) {
                        cartChangeListener.onItemNumChanged(position, id, num - 1);
                    } else {
                        ToastUtils.showShort(mContext, "再减就没啦");
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEditMode) {
                        if (!TextUtils.isEmpty(articleId)) {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", articleId);
                            intent.putExtra("flag", "cart");
                            mContext.startActivity(intent);
                        }else {
                            ToastUtils.showShort(mContext,"该商品没有对应的文章哦");
                        }
                    }
                }
            });
            // Long press confirms and deletes only this item's cart id; returning true stops a
            // click from following.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showModifyDialog("确认删除此商品?", "取消", "确定", id);
                    return true;
                }
            });
            iv_hot_space.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换选中状态并同步到服务端
                    isSelected = !isSelected;
                    modifyItemSelected(id, isSelected);
                    cb_cart_item.setChecked(isSelected);
                    // Stored back into the bean so the next bind reads the flipped value rather
                    // than the old one.
                    othBean.setSelected(isSelected);
                    cartChangeListener.onItemChecked();
                }
            });
            // The last word on visibility, as in the self-operated row, so the earlier
            // depreciation visibility only lasts until here.
            if (isEditMode) {
                rl_content_add.setVisibility(View.VISIBLE);
                tv_num_cart.setVisibility(View.GONE);
                tv_depreciate_price.setVisibility(View.GONE);
            } else {
                rl_content_add.setVisibility(View.GONE);
                tv_num_cart.setVisibility(View.VISIBLE);
                tv_depreciate_price.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Same request as the self-operated holder's; the reply is ignored.
         */
        private void modifyItemSelected(String cartId, boolean checked) {
            HttpUtils.getObserveHeadHttpService(mContext).modifyShoppingCartItemState(cartId, checked)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(s -> {
                    });
        }
    }

    /**
     * 推荐物品
     */
    class CartViewHolder9 extends RecyclerView.ViewHolder {

        private ShapedImageView siv_item_img;
        private TextView tv_item_title;
        private TextView tv_item_price;

        public CartViewHolder9(@NonNull View itemView) {
            super(itemView);
            siv_item_img = itemView.findViewById(R.id.siv_item_img);
            tv_item_title = itemView.findViewById(R.id.tv_item_title);
            tv_item_price = itemView.findViewById(R.id.tv_item_price);
        }

        /**
         * The bean's own index, not the adapter position, picks the margins. An even index gets
         * 7.5dp start and 20dp end, and an odd one gets 20dp start and 7.5dp end, so index 4 gives
         * 7.5/20 and index 5 gives 20/7.5.
         */
        public void setData(CartRecommendBean.DataBean recommendBean) {

            String articleId = recommendBean.getArticleId();
            String picPath = recommendBean.getPicPath();
            String title = recommendBean.getTitle();
            double price = recommendBean.getPrice();
            int index = recommendBean.getIndex();

            GlideUtils.loadImgWithHolder(mContext, picPath, siv_item_img);
            tv_item_title.setText(title);
            tv_item_price.setText(MyUtils.getPriceStrFromDouble(price, false));

            // The cast expects RecyclerView.LayoutParams on the row view. The params are reapplied
            // on every bind, so a recycled row takes the margins of its new index.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (index % 2 == 0) {
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 7.5F));
                layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 20));
            } else {
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 20));
                layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 7.5F));
            }
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail with extra type 60 and two empty param extras besides id
                    // and flag. Without an article id, only a toast is shown.
                    if (!TextUtils.isEmpty(articleId)) {
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        intent.putExtra("flag", "cart");
                        intent.putExtra("type", 60);
                        intent.putExtra("param_no", "");
                        intent.putExtra("param_value", "");
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showShort(mContext, "该商品没有对应的文章哦");
                    }
                }
            });

        }
    }

    /**
     * 邮费状态
     */
    class CartViewHolder10 extends RecyclerView.ViewHolder {

        private ImageView iv_cart_post;
        private TextView tv_cart_post;

        public CartViewHolder10(@NonNull View itemView) {
            super(itemView);
            iv_cart_post = itemView.findViewById(R.id.iv_cart_post);
            tv_cart_post = itemView.findViewById(R.id.tv_cart_post);

        }

        /**
         * The bean holds a drawable resource id, which Glide loads like any other image source,
         * and the text shown beside it.
         */
        public void setData(PostStatusBean statusBean) {
            int resId = statusBean.getResId();
            String content = statusBean.getContent();
            Glide.with(mContext).load(resId).into(iv_cart_post);
            tv_cart_post.setText(content);
        }
    }

    /**
     * 失效的物品
     */
    class CartViewHolder8 extends RecyclerView.ViewHolder {

        private ImageView iv_cart_item_invalid;
        private TextView tv_cart_invalid_name;
        private TextView tv_cart_invalid_price;
        private TextView tv_invalid_goods_type;   // 失效商品的类型

        public CartViewHolder8(@NonNull View itemView) {
            super(itemView);
            iv_cart_item_invalid = itemView.findViewById(R.id.iv_cart_item_invalid);
            tv_cart_invalid_name = itemView.findViewById(R.id.tv_cart_invalid_name);
            tv_cart_invalid_price = itemView.findViewById(R.id.tv_cart_invalid_price);
            tv_invalid_goods_type = itemView.findViewById(R.id.tv_invalid_goods_type);
        }

        /**
         * A tap always opens OutDateActivity with no extras, while a long press offers deletion of
         * this one cart id.
         */
        public void setData(ShoppingCartDataBean.InvalidListBean invalidBean) {
            String title = invalidBean.getTitle();
            String format = invalidBean.getFormat();
            String price = invalidBean.getPrice();
            String picPath = invalidBean.getPicPath();
            // 购物车条目ID
            String cartId = invalidBean.getId();

            Glide.with(mContext).load(picPath).into(iv_cart_item_invalid);
            tv_cart_invalid_name.setText(title);
            tv_cart_invalid_price.setText(price);
            tv_invalid_goods_type.setText(format);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OutDateActivity.class);
                    mContext.startActivity(intent);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showModifyDialog("确认删除此商品?", "取消", "确定", cartId);
                    return true;
                }
            });
        }
    }

    /**
     * 补货中的物品
     */
    class CartViewHolder11 extends RecyclerView.ViewHolder {

        private ImageView iv_cart_item_invalid;
        private ImageView iv_holder_invalid;
        private TextView tv_cart_invalid_name;
        private TextView tv_cart_invalid_price;
        private TextView tv_invalid_goods_type;   // 失效商品的类型
        private TextView tv_label_cart;

        public CartViewHolder11(@NonNull View itemView) {
            super(itemView);
            iv_cart_item_invalid = itemView.findViewById(R.id.iv_cart_item_invalid);
            iv_holder_invalid = itemView.findViewById(R.id.iv_holder_invalid);
            tv_cart_invalid_name = itemView.findViewById(R.id.tv_cart_invalid_name);
            tv_cart_invalid_price = itemView.findViewById(R.id.tv_cart_invalid_price);
            tv_invalid_goods_type = itemView.findViewById(R.id.tv_invalid_goods_type);
            tv_label_cart = itemView.findViewById(R.id.tv_label_cart);
        }

        /**
         * This holder shares the invalid-item layout. A tap opens the article detail when an
         * article id exists and OutDateActivity otherwise, and unlike valid rows it sends no
         * "flag" extra.
         */
        public void setData(ShoppingCartDataBean.ReplenishingListBean replenishingListBean) {
            String title = replenishingListBean.getTitle();
            String format = replenishingListBean.getFormat();
            String price = replenishingListBean.getPrice();
            String picPath = replenishingListBean.getPicPath();
            String cartId = replenishingListBean.getId();
            String articleId = replenishingListBean.getArticleId();

            Glide.with(mContext).load(picPath).into(iv_cart_item_invalid);
            tv_cart_invalid_name.setText(title);
            tv_cart_invalid_price.setText(price);
            tv_invalid_goods_type.setText(format);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(articleId)) {
                        Intent intent = new Intent(mContext, OutDateActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        mContext.startActivity(intent);
                    }
                }
            });
            // Long press deletes only this replenishing item's cart id after confirmation.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showModifyDialog("确认删除此商品?", "取消", "确定", cartId);
                    return true;
                }
            });
            // Restyles the shared invalid layout on every bind: a "补货中" label on a yellow
            // background, dark text and the overlay image hidden. Holders of this view type only
            // ever show replenishing rows, so the styling never needs undoing.
            tv_label_cart.setText("补货中");
            tv_label_cart.setBackgroundResource(R.drawable.bg_tag_cart_yellow);
            tv_cart_invalid_price.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            tv_cart_invalid_name.setTextColor(mContext.getResources().getColor(R.color.black_333333));
// 设置文字粗体
            TextPaint paint = tv_cart_invalid_name.getPaint();
            // Fake bold draws the regular font heavier through the TextPaint, with no bold
            // typeface needed.
            paint.setFakeBoldText(true);
            iv_holder_invalid.setVisibility(View.GONE);
        }
    }

    /**
     * 补货中的头部
     */
    class CartViewHolder12 extends RecyclerView.ViewHolder {
        private ImageView shopping_cart_invalid_top_img;

        public CartViewHolder12(@NonNull View itemView) {
            super(itemView);
            shopping_cart_invalid_top_img = itemView.findViewById(R.id.shopping_cart_invalid_top_img);
        }

        /**
         * This header collects ids on each bind (the invalid header at each tap), so it reflects
         * the current contents of mList.
         */
        public void setData() {
            // The ids are joined when the header is bound, with commas between them, so two rows
            // "a" and "b" give "a,b". The tap handler keeps that string, so it still sends the old
            // ids if mList changes without this header being rebound.
            String cartIds = "";
            List<ShoppingCartDataBean.ReplenishingListBean> newList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i) instanceof ShoppingCartDataBean.ReplenishingListBean) {
                    ShoppingCartDataBean.ReplenishingListBean replenishingListBean = (ShoppingCartDataBean.ReplenishingListBean) mList.get(i);
                    newList.add(replenishingListBean);
                }
            }
            for (int j = 0; j < newList.size(); j++) {
                if (j != newList.size() - 1) {
                    cartIds = cartIds + newList.get(j).getId() + ",";
                } else {
                    cartIds = cartIds + newList.get(j).getId();
                }
            }
            // Set visible on each bind because the seller headers, which share this layout, hide
            // the same image.
            shopping_cart_invalid_top_img.setVisibility(View.VISIBLE);
            // A separate copy is needed because cartIds is reassigned in the loop, so the
            // anonymous listener could not capture it.
            String finalCartIds = cartIds;
            shopping_cart_invalid_top_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All the joined ids go out in one delete request after confirmation, behind
                    // the same prompt the invalid header uses.
                    showModifyDialog("确认清空失效商品?", "取消", "确定", finalCartIds);
                }
            });
        }
    }

    /**
     * 自营头部
     */
    class CartViewHolder14 extends RecyclerView.ViewHolder {

        private ImageView shopping_cart_invalid_top_img;
        private TextView shopping_cart_invalid_top_text;

        public CartViewHolder14(@NonNull View itemView) {
            super(itemView);
            shopping_cart_invalid_top_text = itemView.findViewById(R.id.shopping_cart_invalid_top_text);
            shopping_cart_invalid_top_img = itemView.findViewById(R.id.shopping_cart_invalid_top_img);

        }

        /**
         * Hides the clear image that this shared layout shows for the replenishing header, and
         * shows the fixed heading passed from onBindViewHolder.
         */
        public void setData(String content) {
            shopping_cart_invalid_top_img.setVisibility(View.GONE);
            shopping_cart_invalid_top_text.setText(content);
        }
    }

    /**
     * 合作商家头部
     */
    class CartViewHolder15 extends RecyclerView.ViewHolder {

        private ImageView shopping_cart_invalid_top_img;
        private TextView shopping_cart_invalid_top_text;

        public CartViewHolder15(@NonNull View itemView) {
            super(itemView);
            shopping_cart_invalid_top_text = itemView.findViewById(R.id.shopping_cart_invalid_top_text);
            shopping_cart_invalid_top_img = itemView.findViewById(R.id.shopping_cart_invalid_top_img);

        }

        /**
         * Same effect as the self header: the heading text is set and the clear image hidden, in
         * the other order, which makes no difference here.
         */
        public void setData(String content) {
            shopping_cart_invalid_top_text.setText(content);
            shopping_cart_invalid_top_img.setVisibility(View.GONE);
        }
    }

    /**
     * 编辑模式 与普通模式
     */
    private boolean isEditMode = false;


    /**
     * Changes the shared flag and rebinds every row, so each item's setData reapplies the
     * edit-mode visibility. The title button's own toggle changes the flag without this rebind.
     */
    public void setCartMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        notifyDataSetChanged();
    }

    /**
     * 提示弹窗
     */
    private void showModifyDialog(String hintText, String negativeText, String positiveText, String cartId) {
        // Builds the confirm dialog from modify_order_dialog. cartId is whatever the caller
        // passes, a single id or a comma-joined list, and it is sent as is.
        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.modify_order_dialog, null, false);
        TextView pay_response_dialog_text = (TextView) dialogView.findViewById(R.id.pay_response_dialog_text);
        TextView pay_response_dialog_positive = (TextView) dialogView.findViewById(R.id.pay_response_dialog_positive);
        TextView pay_response_dialog_negative = (TextView) dialogView.findViewById(R.id.pay_response_dialog_negative);
        MyDialog dialog = new MyDialog(mContext, 0, 0, dialogView, R.style.dialog);
        pay_response_dialog_text.setText(hintText);
        pay_response_dialog_negative.setText(negativeText);
        pay_response_dialog_positive.setText(positiveText);
        // Confirm sends the delete and closes the dialog at once, without waiting for the reply.
        // onItemDeleted fires only from the success callback. The adapter itself removes nothing
        // from mList, so the rows stay until the list changes and the adapter is notified.
        pay_response_dialog_positive.setOnClickListener(v -> {
            HttpUtils.getObserveHeadHttpService(mContext).deleteShoppingCartData(cartId)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(s -> {
                        cartChangeListener.onItemDeleted();
                    });
            dialog.dismiss();
        });
        // Cancel only closes the dialog, and nothing is sent.
        pay_response_dialog_negative.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
