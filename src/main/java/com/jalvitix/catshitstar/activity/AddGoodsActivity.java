/*
 * Lists goods in a two-column grid so the user can add items to the cart until the total reaches
 * the free-shipping threshold, both amounts passed in by the caller. AddCartPresenterImpl does the
 * network work and calls back through IAddGoodsView: loadListData appends pages, addCartSuccess
 * raises the shown total, and loadCartData recomputes the total from the selected cart entries.
 * needSum decides whether a cart refresh ends by opening PayActivity (checkout button) or only
 * updates the labels (onRestart). The presenter is created in initNetData, and every list request
 * passes the remaining amount, freePrice minus displayPrice.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.AssemBean;
import com.jalvitix.catshitstar.bean.BalanceBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;
import com.jalvitix.catshitstar.presenter.AddCartPresenterImpl;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.IAddGoodsView;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsActivity extends BaseActivity implements IAddGoodsView {
	private Context mContext = this;

	private TextView tv_sum_price, tv_left_price, tv_sum;
	private ImageView iv_back, iv_search;
	private RecyclerView rv_add_goods_list;

	public static final int TYPE_ITEM = 0;
	public static final int TYPE_HOLDER = 1;
	private RecyclerView.Adapter mAdapter;
	/**
	 * Mixed list of AssemBean rows plus, once the last page arrives, one trailing "HOLDER" string
	 * that is rendered as the spacer row.
	 */
	private List<Object> mList = new ArrayList<>();
	private GridLayoutManager mLayoutManager;
	/**
	 * Cart total shown at the bottom; it starts as the caller's price, grows on each successful
	 * add and is replaced by the recomputed total in loadCartData.
	 */
	private double displayPrice = 0.00;
	private double freePrice = 0.00;
	/**
	 * Price of the item whose add-to-cart request is in flight, read back in addCartSuccess.
	 */
	private double curPrice = 0.00;

	private AddCartPresenterImpl mPresenter;
	/**
	 * needSum says whether the next cart result should go on to checkout; isLoadding blocks a
	 * second page request while one is pending; isOver stops paging after a short page.
	 */
	private boolean needSum, isLoadding, isOver;
	private int page = 1;
	private int pageSize = 40;
	private int goodsNum, skuNum, count;
	private String skuIds = "";
	private String goodIds = "";
	private double totalPrice;

	@Override
	public void setContent() {
		setContentView(R.layout.activity_add_goods);
	}

	@Override
	public void getIntentData() {
		Intent intent = getIntent();
		displayPrice = intent.getDoubleExtra("price", 0.00);
		freePrice = intent.getDoubleExtra("free_price", 0.00);
	}

	@Override
	public void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_search = (ImageView) findViewById(R.id.iv_search);

		tv_sum_price = (TextView) findViewById(R.id.tv_sum_price);
		tv_left_price = (TextView) findViewById(R.id.tv_left_price);
		tv_sum = (TextView) findViewById(R.id.tv_sum);

		rv_add_goods_list = (RecyclerView) findViewById(R.id.rv_add_goods_list);

		tv_sum_price.setText("合计: " + MyUtils.getPriceStrFromDouble(displayPrice, true));
		// Remaining amount for free shipping, e.g. a threshold of 49 and a total of 30 give 19
		// still needed.
		tv_left_price.setText("还差 " + MyUtils.getPriceStrFromDouble(MyUtils.sub(freePrice, displayPrice), false) + " 元包邮");

		rv_add_goods_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
				lvip = manager.findLastVisibleItemPosition();
				itemCount = manager.getItemCount();
				// Loads the next page once the last visible position is within 10 of the end, e.g.
				// 40 items with position 31 visible gives 9. The flags keep repeated scroll events
				// from sending duplicate requests, and page is incremented before the request goes
				// out.
				if ((itemCount - lvip) <= 10){
					if (!isLoadding && !isOver){
						isLoadding = true;
						page++;
						mPresenter.getListData(MyUtils.sub(freePrice, displayPrice), page, pageSize);
					}
				}
			}
		});

		// 搜索
		iv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SortActivity.class);
				mContext.startActivity(intent);
			}
		});

		// 返回上一页
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 去结算
		tv_sum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				needSum = true;
				mPresenter.getCartData();
			}
		});

		mAdapter = new RecyclerView.Adapter() {

			@Override
			public int getItemViewType(int position) {
				// Anything that isn't an AssemBean, i.e. the HOLDER string, gets the spacer type;
				// these two are the only types returned, so the null below is not reached.
				if (mList.get(position) instanceof AssemBean)
					return TYPE_ITEM;
				else
					return TYPE_HOLDER;
			}

			@NonNull
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
				switch (viewType) {

					case TYPE_ITEM:
						View mView = LayoutInflater.from(mContext).inflate(R.layout.item_add_goods, parent, false);
						return new MyViewHolder1(mView);

					case TYPE_HOLDER:
						View mView2 = LayoutInflater.from(mContext).inflate(R.layout.item_holder_20dp, parent, false);
						return new MyViewHolder2(mView2);

				}
				return null;
			}

			@Override
			public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


				// Spacer rows have nothing to bind.
				if (holder instanceof MyViewHolder1) {
					((MyViewHolder1) holder).setData((AssemBean) mList.get(position), position);
				}

			}

			@Override
			public int getItemCount() {
				return mList.size();
			}
		};
		mLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
		rv_add_goods_list.setAdapter(mAdapter);
		rv_add_goods_list.setLayoutManager(mLayoutManager);
	}

	private class MyViewHolder1 extends RecyclerView.ViewHolder {
		private ImageView iv_sku_pic, iv_add_to_cart;
		private TextView tv_sku_name, tv_sku_price;

		public MyViewHolder1(View itemView) {
			super(itemView);
			iv_sku_pic = (ImageView) itemView.findViewById(R.id.iv_sku_pic);
			iv_add_to_cart = (ImageView) itemView.findViewById(R.id.iv_add_to_cart);
			tv_sku_name = (TextView) itemView.findViewById(R.id.tv_sku_name);
			tv_sku_price = (TextView) itemView.findViewById(R.id.tv_sku_price);
		}

		public void setData(AssemBean bean, int position) {
			String id = bean.getArticleId();
			String skuId = bean.getSkuId();
			double price = bean.getPrice();

			// Positions 0 and 1 form the first row of the two-column grid and get a 10dp top
			// margin; the else branch resets it because holders are recycled into other positions.
			if (position == 0 || position == 1){
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
				params.setMargins(0, SizeUtils.dip2px(mContext, 10), 0, 0);
				itemView.setLayoutParams(params);
			}else {
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
				params.setMargins(0, 0, 0, 0);
				itemView.setLayoutParams(params);
			}
			GlideUtils.loadImg(mContext, bean.getPicPath(), iv_sku_pic);
			tv_sku_name.setText(bean.getTitle());
			tv_sku_price.setText(MyUtils.getPriceStrFromDouble(bean.getPrice(), false));

			iv_add_to_cart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The price is stored before the request so addCartSuccess can add it; the
					// quantity sent is always 1.
					curPrice = price;
					mPresenter.addToCart(skuId, 1, id);
				}
			});

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, HomeDetailActivity.class);
					intent.putExtra("id", id);
					startActivity(intent);
				}
			});
		}
	}

	private class MyViewHolder2 extends RecyclerView.ViewHolder {

		public MyViewHolder2(View itemView) {
			super(itemView);

		}

	}

	/**
	 * Last visible position and adapter size, refreshed on every scroll event.
	 */
	private int lvip;
	private int itemCount;

	@Override
	public void initNetData() {
		mPresenter = new AddCartPresenterImpl(mContext, this);
		mPresenter.getListData(MyUtils.sub(freePrice, displayPrice), page, pageSize);
	}

	@Override
	public void loadListData(List<AssemBean> list) {
		isLoadding = false;
		mList.addAll(list);
		// A page shorter than pageSize (40) is taken as the last one; an exactly full final page
		// leaves isOver false, so the next scroll asks for one more page, and an empty result then
		// ends paging.
		if (list.size() < pageSize){
			isOver = true;
			mList.add("HOLDER");
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void addCartSuccess() {
		// E.g. a total of 30 plus an item at 25 gives 55, which is at least a threshold of 49, so
		// the label switches to free shipping.
		displayPrice = MyUtils.add(displayPrice, curPrice);
		tv_sum_price.setText("合计: " + MyUtils.getPriceStrFromDouble(displayPrice, true));
		if (displayPrice >= freePrice){
			tv_left_price.setText("已包邮");
		}else {
			tv_left_price.setText("还差 " + MyUtils.getPriceStrFromDouble(MyUtils.sub(freePrice, displayPrice), false) + " 元包邮");
		}
		BaseApplication.isCartChanged = true;
		ToastUtils.showShort(mContext, "成功加入购物车");
	}

	@Override
	public void loadCartData(ShoppingCartDataBean bean) {
		List<ShoppingCartDataBean.ValidListBean> validList = bean.getValidList();
		OrderBalanceBean bean4post = new OrderBalanceBean();
		List<OrderBalanceBean.SkuNumInfoListBean> list = new ArrayList<>();
		// Totals are reset so each cart result is summed from scratch.
		skuNum = 0;
		count = 0;
		skuIds = "";
		goodIds = "";
		totalPrice = 0;

		for (int i = 0; i < validList.size(); i++) {
			ShoppingCartDataBean.ValidListBean validData = validList.get(i);
			// 筛选被选中的商品
			if (validData.isSelected()) {
				String pPrice = validData.getPrice();
				String sSkuId = validData.getSkuId();
				String sId = validData.getId();
				// 价格
				double price = Double.parseDouble(pPrice.replace("¥", "").trim());
				// 数量
				int num = Integer.parseInt(validData.getNum());
				// skuNum counts units and count counts selected lines: ¥12.50 x2 and ¥5 x1 give
				// skuNum 3, count 2 and totalPrice 30.
				skuNum += num;
				count++;

				skuIds += sSkuId + ",";
				goodIds += sId + ",";
				double curPrice = MyUtils.multiply(price, num);
				totalPrice = MyUtils.add(totalPrice, curPrice);

				OrderBalanceBean.SkuNumInfoListBean bean1 = new OrderBalanceBean.SkuNumInfoListBean();
				bean1.setNum(num);
				bean1.setSkuId(sSkuId);
				list.add(bean1);
			}
		}
		bean4post.setFromUserCarts(true);
		bean4post.setSkuNumInfoList(list);
		tv_sum_price.setText("合计: " + MyUtils.getPriceStrFromDouble(totalPrice, true));
		displayPrice = totalPrice;
		if (displayPrice >= freePrice){
			tv_left_price.setText("已包邮");
		}else {
			tv_left_price.setText("还差 " + MyUtils.getPriceStrFromDouble(MyUtils.sub(freePrice, displayPrice), false) + " 元包邮");
		}

		// 去掉末尾的逗号
		if (skuIds.length() > 0) {
			skuIds = skuIds.substring(0, skuIds.length() - 1);
		}
		if (goodIds.length() > 0) {
			goodIds = goodIds.substring(0, goodIds.length() - 1);
		}
		// Only the checkout button sets needSum; a refresh from onRestart stops here after
		// updating the labels, otherwise PayActivity receives the selected SKUs and quantities.
		if (needSum) {
			BaseApplication.isCartChanged = true;
			Intent intent = new Intent(mContext, PayActivity.class);
			intent.putExtra("orderType", 0);
			intent.putExtra("totalPrice", totalPrice);
			intent.putExtra("skuIds", skuIds);
			intent.putExtra("index", skuNum);
			intent.putExtra("isFromCart", true);
			intent.putExtra("bean", bean4post);
			intent.putExtra("articleId", "");
			startActivity(intent);
		}
	}

	@Override
	public void sumCart(BalanceBean bean) {
		BaseApplication.isCartChanged = true;
		// Uses the totalPrice, skuIds and skuNum left by the latest loadCartData, plus the settle
		// id from the server result.
		String settleId = bean.getSettleId();
		Intent intent = new Intent(mContext, PayActivity.class);
		intent.putExtra("orderType", 0);
		intent.putExtra("totalPrice", totalPrice);
		intent.putExtra("skuIds", skuIds);
		intent.putExtra("index", skuNum);
		intent.putExtra("settleId", settleId);
		intent.putExtra("articleId", "");
		startActivity(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from a screen started here, such as the detail page or PayActivity,
		// refreshes the totals without reopening checkout.
		needSum = false;
		mPresenter.getCartData();
	}
}
