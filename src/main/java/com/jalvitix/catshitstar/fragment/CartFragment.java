/*
 * Shows the shopping cart as one RecyclerView fed by a mixed List<Object> of string section
 * markers and item beans, plus a bottom bar with select-all, total and a settle/delete button. A
 * refresh is a callback chain through the presenter: initData asks for the free-shipping
 * threshold, loadFreePostPrice asks for the banner, and loadBannerPic either requests cart data
 * or, when logged out, builds an empty cart and asks for recommendations. Once recommendation
 * items are appended, sum() walks the list and recomputes the totals, selected-id strings and
 * counters that the bottom bar, the add-goods link and the select-all checkbox read later.
 * Server-side changes (select all, quantity, delete) call back into initData or sum on success,
 * and BaseApplication.isCartChanged decides whether onResume reloads.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.AddGoodsActivity;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.adapter.CartAdapter;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.CartRecommendBean;
import com.jalvitix.catshitstar.bean.CartTitleBean;
import com.jalvitix.catshitstar.bean.PostStatusBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.bean.event.SetCartActBtnTextEvent;
import com.jalvitix.catshitstar.bean.event.SetCartNumEvent;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;
import com.jalvitix.catshitstar.call.CartChangeListener;
import com.jalvitix.catshitstar.customview.FeedRootRecyclerView;
import com.jalvitix.catshitstar.presenter.CartPresenterImpl;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.ICartView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.functions.Action1;

public class CartFragment extends BaseFragment implements ICartView, CartChangeListener {

	private FeedRootRecyclerView rv_cart;
	private TextView tv_sum;
	private TextView tv_sum_cart;
	private TextView tv_select_all;
	private TextView tv_total_price;
	private RelativeLayout rl_bottom_bar;
	private RelativeLayout app_bar;
	private TextView tv_edit;
	private CheckBox cb_select_all;
	private TextView tv_price_left;
	private LinearLayout ll_add_sth;
	private LinearLayout ll_select_all;
	private Space space;
	/**
	 * Adapter data in display order: plain strings such as "EMPTY", "HEADER2" or "SELF_HEADER"
	 * mark section rows, the other entries are item, status or recommendation beans; cleared and
	 * rebuilt on each load.
	 */
	private List<Object> mList = new ArrayList<>();
	private CartAdapter mAdapter;
	private Context mContext;
	private GridLayoutManager mLayoutManager;
	/**
	 * Becomes true after the first recommendation response, after which loadValidData re-appends
	 * the cached mCartRecommendBean instead of asking the presenter again.
	 */
	private boolean hasLoadBtmData = false;
	private boolean isAllSelected = false;
	/**
	 * True only while mList holds a PostStatusBean at postBarPos; sum() casts that entry, so both
	 * fields must be set together.
	 */
	private boolean hasAddedPostBar = false;
	private boolean isVisible = false;
	private boolean isEditMode = false;
	private boolean isLogin = false;
	private CartPresenterImpl mPresenter;
	private CartRecommendBean mCartRecommendBean;
	private ImageView iv_state_bar;
	private ImageView iv_promise_cart;
	private int postBarPos;
	/**
	 * Free-shipping threshold used until loadFreePostPrice replaces it with the server value.
	 */
	private double postPrice = 79;
	/**
	 * Number of cart items (of both item types) counted by sum(); compared with count to decide
	 * whether the select-all box is checked.
	 */
	private int goodsNum;
	/**
	 * Comma-joined ids of the selected items, rebuilt by sum(); goodIds is what the delete request
	 * sends.
	 */
	private String skuIds = "";
	private String goodIds = "";
	private double totalPrice;
	private int skuNum;
	/**
	 * Number of selected item rows from the last sum(); zero makes the settle/delete button show a
	 * toast instead of acting.
	 */
	private int count;
	/**
	 * Total of selected self-support items only; compared with postPrice for the free-shipping bar
	 * and passed to AddGoodsActivity.
	 */
	private double selfPrice;
	private int fvip;
	/**
	 * True when hosted by MainActivity; otherwise the host's button text is driven through
	 * SetCartActBtnTextEvent posts.
	 */
	private boolean isMain = false;
	private ADBean adBean;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cart, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);

		// A missing preference value means the cart has never been opened, so the one-time notice
		// dialog is shown.
		final String appVersion = (String) SPUtils.get(mContext, "cart_card_flag", "");

		// 首次进入购物车时弹出一次提示图
		if (TextUtils.isEmpty(appVersion)) {

			// The flag is written before the dialog is shown, so it appears once even if the user
			// leaves without tapping it.
			SPUtils.put(mContext, "cart_card_flag", "2.1.4");

			final Builder builder = new Builder(mContext, R.style.dialog);
			final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_img_layout, null, false);
			builder.setView(dialogView);
			final AlertDialog noiticeDialog = builder.create();
			dialogView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					noiticeDialog.dismiss();
				}
			});
			noiticeDialog.show();
		}

		// Compares the host activity's class name as text; any other host hides the status-bar
		// placeholder image.
		if (String.valueOf(getActivity().getClass()).equals("class com.jalvitix.catshitstar.MainActivity")) {
			isMain = true;
		} else {
			isMain = false;
			iv_state_bar.setVisibility(View.GONE);
		}
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Fragment show/hide inside the host does not call onResume, so becoming visible re-reads
		// the login state and always reloads.
		if (!hidden) {
			isLogin = MyUtils.isLogin(mContext);
			initData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isLogin = MyUtils.isLogin(mContext);
		// Only reloads when another screen (or the settle action below) has marked the cart as
		// changed; loadValidData clears the flag.
		if (BaseApplication.isCartChanged) {
			initData();
		}
	}

	private void initView(View view) {
		mContext = getContext();
		mAdapter = new CartAdapter(mContext, mList, this);

		mLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
		mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			// 注意这个方法是关键，依据item的type 返回这个item占多少个宫格；
			@Override
			public int getSpanSize(int position) {
				// With two columns, view type 8 rows take one span and sit two per row; every
				// other row spans the full width.
				if (mAdapter.getItemViewType(position) == 8) {
					return 1;
				} else {
					return 2;
				}
			}
		});
		mPresenter = new CartPresenterImpl(this, mContext);
		cb_select_all = (CheckBox) view.findViewById(R.id.cb_select_all);
		iv_state_bar = (ImageView) view.findViewById(R.id.iv_state_bar);
		iv_promise_cart = (ImageView) view.findViewById(R.id.iv_promise_cart);
		rv_cart = (FeedRootRecyclerView) view.findViewById(R.id.rv_cart);
		tv_sum = (TextView) view.findViewById(R.id.tv_sum);
		tv_sum_cart = (TextView) view.findViewById(R.id.tv_sum_cart);
		tv_select_all = (TextView) view.findViewById(R.id.tv_select_all);
		tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
		rl_bottom_bar = (RelativeLayout) view.findViewById(R.id.bottom_bar);
		app_bar = (RelativeLayout) view.findViewById(R.id.app_bar);
		tv_edit = (TextView) view.findViewById(R.id.tv_edit);
		tv_price_left = (TextView) view.findViewById(R.id.tv_price_left);
		ll_add_sth = (LinearLayout) view.findViewById(R.id.ll_add_sth);
		ll_select_all = (LinearLayout) view.findViewById(R.id.ll_select_all);
		space = (Space) view.findViewById(R.id.space);

		// On API 23 and above the status-bar placeholder gets a white background; its height is
		// set to the status bar height on every version.
		if (Build.VERSION.SDK_INT >= 23) {
			iv_state_bar.setBackgroundColor(0xffffffff);
		}

		MyUtils.setViewSize(iv_state_bar,-1,BarUtils.getStatusBarHeight(mContext));


		rv_cart.setLayoutManager(mLayoutManager);
		rv_cart.setAdapter(mAdapter);

		// Seeds the toggle state from the checkbox; sum() resyncs it after each recalculation.
		isAllSelected = cb_select_all.isChecked();
		ll_select_all.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectAll();
			}
		});

		cb_select_all.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectAll();
			}
		});

		tv_sum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// count comes from the last sum(), so the button acts only when at least one item
				// was selected at that time.
				if (count != 0) {

					if (!isEditMode) {
						StatisticsManager.addEvent(getActivity(), "Settlement");
						OrderBalanceBean orderBalanceBean = new OrderBalanceBean();

						List<OrderBalanceBean.SkuNumInfoListBean> skuNumInfoList = new ArrayList<>();

						// Collects skuId and quantity of every selected item of both item types
						// into the order request; other list entries are skipped.
						for (int i = 0; i < mList.size(); i++) {
							Object o = mList.get(i);
							if (o instanceof ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean) {
								ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean sk = (ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean) o;
								if (sk.isSelected()) {
									String skuId = sk.getSkuId();
									int num = sk.getNum();

									OrderBalanceBean.SkuNumInfoListBean skuNumInfoListBean = new OrderBalanceBean.SkuNumInfoListBean();
									skuNumInfoListBean.setNum(num);
									skuNumInfoListBean.setSkuId(skuId);
									skuNumInfoList.add(skuNumInfoListBean);
								}
							} else if (o instanceof ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean) {
								goodsNum++;
								ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean sk = (ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean) o;
								if (sk.isSelected()) {
									String skuId = sk.getSkuId();
									int num = sk.getNum();

									OrderBalanceBean.SkuNumInfoListBean skuNumInfoListBean = new OrderBalanceBean.SkuNumInfoListBean();
									skuNumInfoListBean.setNum(num);
									skuNumInfoListBean.setSkuId(skuId);
									skuNumInfoList.add(skuNumInfoListBean);
								}
							}
						}

						orderBalanceBean.setFromUserCarts(true);
						orderBalanceBean.setSkuNumInfoList(skuNumInfoList);

						// Marks the cart as changed so onResume reloads it when the user returns
						// from payment.
						BaseApplication.isCartChanged = true;
						Intent intent = new Intent(mContext, PayActivity.class);
						intent.putExtra("orderType", 0);
						intent.putExtra("totalPrice", totalPrice);
						intent.putExtra("skuIds", skuIds);
						intent.putExtra("index", skuNum);
						intent.putExtra("articleId", "");
						intent.putExtra("bean", orderBalanceBean);
						intent.putExtra("isFromCart", true);
						startActivity(intent);
					} else {
						// In edit mode the same button deletes every selected item in one request
						// using the comma-joined goodIds from sum().
						HttpUtils.getObserveHeadHttpService(mContext).deleteShoppingCartData(goodIds)
								.compose(RxTransformerHelper.verifyBasicBusiness(mContext))
								.subscribe(new Subscriber<String>() {
									@Override
									public void onCompleted() {

									}

									@Override
									public void onError(Throwable e) {

									}

									@Override
									public void onNext(String result) {
										// On a "success" reply edit mode is left, the host button
										// text is updated when not in MainActivity, and the cart
										// is reloaded; other replies and errors change nothing.
										if (result.equals("success")) {
											isEditMode = false;
											mAdapter.setCartMode(isEditMode);
											if (!isMain) {
												SetCartActBtnTextEvent event = new SetCartActBtnTextEvent();
												if (goodsNum == 1) {
													event.setText("");
												} else {
													event.setText("编辑");
												}
												EventBus.getDefault().post(event);
											}
											initData();
										}
									}
								});
					}


				} else {
					ToastUtils.showShort(mContext, "还没有选择商品呦");
				}

			}
		});

		tv_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button text doubles as the mode state: "编辑" (edit) opens edit mode, anything
				// else closes it.
				if (tv_edit.getText().toString().equals("编辑")) {
					openEditMode();
				} else {
					closeEditMode();
				}

			}
		});


		ll_add_sth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(mContext, AddGoodsActivity.class);
				intent.putExtra("price", selfPrice);
				intent.putExtra("free_price", postPrice);
				startActivity(intent);
			}
		});
	}


	/**
	 * Both mode switches go through onEditChecked, which updates the button text and reloads the
	 * cart.
	 */
	public void closeEditMode() {
		isEditMode = false;
		mAdapter.setCartMode(isEditMode);
		onEditChecked(isEditMode);
	}

	public void openEditMode() {
		isEditMode = true;
		mAdapter.setCartMode(isEditMode);
		onEditChecked(isEditMode);
	}


	public void selectAll() {
		// The flag is flipped before the request, and the list is only refreshed when the server
		// call succeeds.
		isAllSelected = !isAllSelected;
		HttpUtils.getObserveHeadHttpService(mContext).modifyAllSelected(isAllSelected)
				.compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
				.subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						initData();
					}
				});
	}

	/**
	 * Starts the refresh chain; each later step is requested from a presenter callback, so the
	 * threshold is known before cart rows are built.
	 */
	private void initData() {
		mPresenter.getFreePostPrice();
	}

	@Override
	public void loadFreePostPrice(Double price) {
		postPrice = price;
		mPresenter.getBannerPic();
	}


	@Override
	public void loadBannerPic(ADBean bean) {
		adBean = bean;
		String imgUrl = "";


		// Uses the first control-status entry's picture when present; an empty list or empty path
		// falls back to the bundled drawable.
		List<ADBean.ControlStatusListBean> controlStatusList = adBean.getControlStatusList();
		if (controlStatusList != null && controlStatusList.size() > 0) {
			imgUrl = adBean.getControlStatusList().get(0).getPicPath();
		}

		if (!TextUtils.isEmpty(imgUrl)) {
			Glide.with(mContext).load(imgUrl).into(iv_promise_cart);
		} else {
			Glide.with(mContext).load(R.drawable.pic_promise_sc).into(iv_promise_cart);
		}

		iv_promise_cart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Builder builder = new Builder(mContext, R.style.dialog);
				View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cart_header, null, false);
				builder.setView(view);
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});

		// Logged-in users get a server cart request; otherwise the list becomes "EMPTY" plus the
		// recommendation header and only 3 recommendation items are requested.
		if (isLogin) {
			mPresenter.getCartData();
		} else {
			rl_bottom_bar.setVisibility(View.GONE);
			mList.clear();
			CartTitleBean cartTitleBean = new CartTitleBean();
			cartTitleBean.setImgUrl(imgUrl);
			if (isEditMode) {
				cartTitleBean.setBtnText("完成");
			} else {
				cartTitleBean.setBtnText("编辑");
			}
			tv_edit.setVisibility(View.GONE);
			cartTitleBean.setShowBtn(false);
			mList.add("EMPTY");
			mList.add("HEADER2");
			mPresenter.getLikeData(3);
			// Cleared here because the logged-out branch never reaches loadValidData, which
			// otherwise clears it.
			BaseApplication.isCartChanged = false;

		}

	}

	@Override
	public void loadValidData(ShoppingCartDataBean bean) {
		mList.clear();

		// getValidListNew is read only when the valid list is non-empty.
		int validSize = bean.getValidList().size();
		int invalidSize = bean.getInvalidList().size();
		int replenishingSize = bean.getReplenishingList().size();
		int selfSupportSize = 0;
		int generationDeliverySize = 0;
		if (validSize > 0) {
			selfSupportSize = bean.getValidListNew().getSelfSupportSkuList().size();
			generationDeliverySize = bean.getValidListNew().getGenerationDeliverySkuList().size();
		}
		// Requests the cart badge count in parallel; loadCartNum posts it as an event.
		mPresenter.getCartNum();

		// Outside MainActivity the host's button is blanked for an empty valid list, otherwise
		// shows "完成" (done) or "编辑" (edit) to match the mode.
		if (!isMain) {
			if (validSize == 0) {
				SetCartActBtnTextEvent event1 = new SetCartActBtnTextEvent();
				event1.setText("");
				EventBus.getDefault().post(event1);
			} else {
				SetCartActBtnTextEvent event1 = new SetCartActBtnTextEvent();
				if (isEditMode) {
					event1.setText("完成");
				} else {
					event1.setText("编辑");
				}
				EventBus.getDefault().post(event1);
			}
		}



		if (validSize + invalidSize + replenishingSize != 0) {

			// Each group is ranked by the recent-add time of its first item; a missing group
			// counts as 0, so a present group always wins.
			long maxFirstTime = 0;
			long maxSecondTime = 0;
			if (selfSupportSize > 0) {
				maxFirstTime = bean.getValidListNew().getSelfSupportSkuList().get(0).getRecentAddTime();
			}
			if (generationDeliverySize > 0) {
				maxSecondTime = bean.getValidListNew().getGenerationDeliverySkuList().get(0).getRecentAddTime();
			}

			// 最近加购的分组排在前面
			if (maxFirstTime >= maxSecondTime) {
				if (selfSupportSize > 0) {
					mList.add("SELF_HEADER");
					mList.addAll(bean.getValidListNew().getSelfSupportSkuList());

					PostStatusBean postStatusBean = new PostStatusBean();
					postStatusBean.setResId(R.drawable.ic_not_enough);
					postStatusBean.setContent("再买" + postPrice + "元包邮");
					mList.add(postStatusBean);
					// Records where the free-shipping bar sits so sum() can rewrite its text and
					// notify just that row.
					postBarPos = mList.size() - 1;
					hasAddedPostBar = true;
					rl_bottom_bar.setVisibility(View.VISIBLE);
				} else {
					hasAddedPostBar = false;
				}
				if (generationDeliverySize > 0) {
					mList.add("OTHER_HEADER");
					mList.addAll(bean.getValidListNew().getGenerationDeliverySkuList());
				}
			} else {
				if (generationDeliverySize > 0) {
					mList.add("OTHER_HEADER");
					mList.addAll(bean.getValidListNew().getGenerationDeliverySkuList());
					mList.add("DIVIDER");
				}
				if (selfSupportSize > 0) {
					mList.add("SELF_HEADER");
					mList.addAll(bean.getValidListNew().getSelfSupportSkuList());

					PostStatusBean postStatusBean = new PostStatusBean();
					postStatusBean.setResId(R.drawable.ic_not_enough);
					postStatusBean.setContent("再买" + postPrice + "元包邮");
					mList.add(postStatusBean);
					postBarPos = mList.size() - 1;
					hasAddedPostBar = true;
					rl_bottom_bar.setVisibility(View.VISIBLE);
				} else {
					hasAddedPostBar = false;
				}
			}


			// Adds a divider before the restocking section only when the self-support group came
			// first and the other group also exists.
			if (validSize != 0 && replenishingSize != 0) {
				if (maxFirstTime >= maxSecondTime && maxSecondTime > 0) {
					mList.add("DIVIDER");
				}
			}

			if (replenishingSize != 0) {
				mList.add("HEADER3");
				mList.addAll(bean.getReplenishingList());
			}
			// One divider separates invalid items from whatever valid or restocking rows precede
			// them.
			if ((validSize != 0 && invalidSize != 0) || replenishingSize != 0 && invalidSize != 0) {
				mList.add("DIVIDER");
			}
			if (invalidSize != 0) {
				mList.add("HEADER1");
				mList.addAll(bean.getInvalidList());
			}

		} else {
			// No items in any list: the empty-cart row replaces all sections and the bottom bar is
			// hidden.
			mList.add("EMPTY");
			hasAddedPostBar = false;
			rl_bottom_bar.setVisibility(View.GONE);
		}
		mList.add("HEADER2");

		// The first load fetches 16 recommendations; later loads reuse the cached ones, renumber
		// them from 1 and recalculate immediately.
		if (!hasLoadBtmData) {
			mPresenter.getLikeData(16);
		} else {
			for (int i = 0; i < mCartRecommendBean.getData().size(); i++) {
				mCartRecommendBean.getData().get(i).setIndex(i + 1);
			}
			mList.addAll(mCartRecommendBean.getData());
			mAdapter.notifyDataSetChanged();
			sum();
		}
		BaseApplication.isCartChanged = false;
	}

	@Override
	public void loadLikeData(CartRecommendBean bean) {
		hasLoadBtmData = true;
		mCartRecommendBean = bean;

		// Indexes are 1-based, e.g. the third item gets index 3.
		for (int i = 0; i < mCartRecommendBean.getData().size(); i++) {
			mCartRecommendBean.getData().get(i).setIndex(i + 1);
		}

		mList.addAll(mCartRecommendBean.getData());
		mAdapter.notifyDataSetChanged();
		sum();
	}

	@Override
	public void loadCartNum(String count) {
		final SetCartNumEvent event = new SetCartNumEvent();
		// The badge count arrives as text; a non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		event.setNum(Integer.parseInt(count));
		EventBus.getDefault().post(event);
	}


	@Override
	public void onError() {

	}


	/**
	 * Recalculates only for logged-in users; all counters and id strings are reset first because
	 * the totals are rebuilt from scratch out of mList.
	 */
	public void sum() {
		if (MyUtils.isLogin(mContext)) {
			skuNum = 0;
			skuIds = "";
			goodIds = "";
			totalPrice = 0;
			selfPrice = 0;
			count = 0;
			goodsNum = 0;
			for (int i = 0; i < mList.size(); i++) {
				Object o = mList.get(i);
				if (o instanceof ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean) {
					goodsNum++;
					ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean sk = (ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean) o;
					if (sk.isSelected()) {
						String price = sk.getPrice();
						String skuId = sk.getSkuId();
						String goodId = sk.getId();
						// Prices arrive as text with a "¥" sign, which is stripped before parsing;
						// e.g. "¥12.50" with quantity 2 adds 25.0 to the total.
						double aDouble = Double.parseDouble(price.replace("\u00a5", "").trim());
						int num = sk.getNum();
						skuNum += num;
						count++;
						skuIds += skuId;
						skuIds += ",";
						goodIds += goodId;
						goodIds += ",";
						double v = MyUtils.multiply(aDouble, num);
						totalPrice = MyUtils.add(totalPrice, v);
						// Only self-support items add to selfPrice, which alone decides free
						// shipping.
						selfPrice = MyUtils.add(selfPrice, v);
					}
				} else if (o instanceof ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean) {
					goodsNum++;
					ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean sk = (ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean) o;
					if (sk.isSelected()) {
						String price = sk.getPrice();
						String skuId = sk.getSkuId();
						String goodId = sk.getId();
						double aDouble = Double.parseDouble(price.replace("\u00a5", "").trim());
						int num = sk.getNum();
						skuNum += num;
						count++;
						skuIds += skuId;
						skuIds += ",";
						goodIds += goodId;
						goodIds += ",";
						totalPrice = MyUtils.add(totalPrice, MyUtils.multiply(aDouble, num));
					}
				}
			}

			// 去掉末尾多余的逗号
			if (count != 0) {
				// Drops the trailing comma, e.g. "a,b," becomes "a,b"; skipped when nothing was
				// selected so an empty string stays empty.
				skuIds = skuIds.substring(0, skuIds.length() - 1);
				goodIds = goodIds.substring(0, goodIds.length() - 1);
			}


			tv_total_price.setText(MyUtils.getPriceStrFromDouble(totalPrice, true));

			if (hasAddedPostBar) {
				PostStatusBean postStatusBean = (PostStatusBean) mList.get(postBarPos);
				// Example with threshold 79: selected self-support total 60 gives a shortfall of
				// 19 and "还差19元包邮" (19 short of free shipping); 0 gives a shortfall equal to the
				// threshold, so the link stays hidden.
				if (selfPrice >= postPrice) {
					postStatusBean.setResId(R.drawable.ic_enough);
					postStatusBean.setContent("已包邮");
					ll_add_sth.setVisibility(View.GONE);
				} else {
					postStatusBean.setResId(R.drawable.ic_not_enough);
					double sub = MyUtils.sub(postPrice, selfPrice);
					if (sub != postPrice) {
						ll_add_sth.setVisibility(View.VISIBLE);
						tv_price_left.setText("还差" + MyUtils.getPriceStrFromDouble(sub, false) + "元包邮");
					} else {
						ll_add_sth.setVisibility(View.GONE);
					}
					postStatusBean.setContent("再买" + MyUtils.getPriceStrFromDouble(sub, false) + "元包邮");
				}
				mAdapter.notifyItemChanged(postBarPos);
			}

			// Checked when every item row of both types is selected; an empty cart (0 == 0) also
			// checks it.
			if (goodsNum == count) {
				cb_select_all.setChecked(true);
			} else {
				cb_select_all.setChecked(false);
			}


			if (count != 0) {
				if (!isEditMode) {
					tv_sum.setText("结算(" + skuNum + ")");
					tv_total_price.setVisibility(View.VISIBLE);
					tv_sum_cart.setVisibility(View.VISIBLE);
					// This block runs after the post-bar step and sets the final visibility of the
					// add-goods link: shown only while some self-support items are selected but
					// below the threshold.
					if ((totalPrice != 0 && selfPrice < postPrice && selfPrice > 0) ) {
						ll_add_sth.setVisibility(View.VISIBLE);
					} else {
						ll_add_sth.setVisibility(View.GONE);
					}
					tv_sum.setTextColor(getResources().getColor(R.color.colorWhite));
					tv_sum.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_34);
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_sum.getLayoutParams();
					layoutParams.setMargins(0, 0, SizeUtils.dip2px(mContext, 12), 0);
					space.setVisibility(View.GONE);
					tv_sum.setLayoutParams(layoutParams);
				}
			} else {
				if (!isEditMode) {
					tv_sum.setText("结算");
					tv_total_price.setVisibility(View.VISIBLE);
					tv_sum_cart.setVisibility(View.VISIBLE);
					if ((totalPrice != 0 && selfPrice < postPrice && selfPrice > 0)) {
						ll_add_sth.setVisibility(View.VISIBLE);
					} else {
						ll_add_sth.setVisibility(View.GONE);
					}
					tv_sum.setTextColor(getResources().getColor(R.color.colorWhite));
					tv_sum.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_34);
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_sum.getLayoutParams();
					layoutParams.setMargins(0, 0, SizeUtils.dip2px(mContext, 12), 0);
					space.setVisibility(View.GONE);
					tv_sum.setLayoutParams(layoutParams);
				}
			}


			// Edit mode overrides the non-edit layout: the button becomes a pink-outlined "删除"
			// (delete) with vertical margins, and totals and the add-goods link are hidden.
			if (isEditMode) {
				tv_sum.setText("删除");
				tv_total_price.setVisibility(View.INVISIBLE);
				tv_sum_cart.setVisibility(View.INVISIBLE);
				ll_add_sth.setVisibility(View.GONE);
				tv_sum.setTextColor(getResources().getColor(R.color.pink_fc596d));
				tv_sum.setBackgroundResource(R.drawable.bg_circle_pink_c17);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_sum.getLayoutParams();
				layoutParams.setMargins(SizeUtils.dip2px(mContext, 0), SizeUtils.dip2px(mContext, 11), SizeUtils.dip2px(mContext, 8),
						SizeUtils.dip2px(mContext, 11));
				space.setVisibility(View.VISIBLE);
				tv_sum.setLayoutParams(layoutParams);
			}


			// Keeps the select-all toggle in step with the checkbox state just computed, so the
			// next selectAll sends the opposite value.
			isAllSelected = cb_select_all.isChecked();
		}

	}

	@Override
	public void onItemChecked() {
		sum();
	}

	@Override
	public void onItemDeleted() {
		initData();
	}

	@Override
	public void onItemNumChanged(final int position, String itemId, final int num) {
		HttpUtils.getObserveHeadHttpService(mContext).modifyShoppingCartItemNum(itemId, num)
				.compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
				.subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						// Any entry that is not a self-support item is cast as a delivery item, so
						// position must point at one of the two item types.
						if (mList.get(position) instanceof ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean) {
							((ShoppingCartDataBean.ValidListNewBean.SelfSupportSkuListBean) mList.get(position)).setNum(num);
						} else {
							((ShoppingCartDataBean.ValidListNewBean.GenerationDeliverySkuListBean) mList.get(position)).setNum(num);
						}
						mAdapter.notifyDataSetChanged();

						sum();
					}
				});
	}

	@Override
	public void onEditChecked(boolean isEditMode) {
		this.isEditMode = isEditMode;
		if (this.isEditMode) {
			tv_edit.setText("完成");
		} else {
			tv_edit.setText("编辑");
		}
		initData();
	}
}
