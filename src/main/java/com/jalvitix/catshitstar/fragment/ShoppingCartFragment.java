/*
 * Shows the user's shopping cart as two lists, lines that can be bought and lines that no longer
 * can, plus a strip of recommended goods and a bottom bar with the total and a checkout or delete
 * button. onViewCreated works out from the host activity whether the page runs inside MainActivity
 * or CartActivity. onStart wires the adapters and click listeners once per view, and onResume
 * reloads through initData when the user is logged in and online. initData replaces validList and
 * invalidList from the server, rebuilds the selection maps and calls sum(), which derives the
 * total, quantity and id strings that the checkout and delete actions later send. Selection
 * changes arrive from the valid-list adapter through checkStateCallback or from a server-side
 * select-all in modifyAllSelected, and both end in sum(); isEdit switches the bottom button
 * between checkout and deletion.
 */
package com.jalvitix.catshitstar.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.CartActivity;
import com.jalvitix.catshitstar.activity.CustomService;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.adapter.SameGoodsAdapter;
import com.jalvitix.catshitstar.adapter.ShoppingCartInvalidListAdapter;
import com.jalvitix.catshitstar.adapter.ShoppingCartValidListAdapter;
import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.ResponsePayDataBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.bean.SumPostDataBean;
import com.jalvitix.catshitstar.bean.event.SetCartNumEvent;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;
import com.jalvitix.catshitstar.call.InvalidCartClickCallback;
import com.jalvitix.catshitstar.call.LongClickCallback;
import com.jalvitix.catshitstar.customview.ObservableScrollView;
import com.jalvitix.catshitstar.databinding.FragmentShoppingCartBinding;
import com.jalvitix.catshitstar.model.MapCallback;
import com.jalvitix.catshitstar.utils.ErrorVerify;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ShoppingCartFragment extends Fragment implements MapCallback, InvalidCartClickCallback, LongClickCallback {

    /**
     * Adapter for the purchasable lines. It is given validList and map by reference in onStart and
     * again on every cart load, so both must be passed again whenever those fields are reassigned.
     */
    ShoppingCartValidListAdapter adapter;

    /**
     * Adapter for lines that can no longer be bought; initData gives it invalidList, mInvalidMap
     * and this fragment as its click callback.
     */
    ShoppingCartInvalidListAdapter adapter1;

    public static final String TAG = "ShoppingCartFragment";

    /**
     * Replaced wholesale by each cart response in initData, and emptied in place by
     * deletShoppingCartDat and by onResume when the user is logged out.
     */
    List<ShoppingCartDataBean.InvalidListBean> invalidList = new ArrayList<>();

    /**
     * Purchasable cart lines. Each line's isSelected flag, not map, is what sum() and the checkout
     * intent read. Reassigned by initData and by checkStateCallback.
     */
    List<ShoppingCartDataBean.ValidListBean> validList = new ArrayList<>();

    /**
     * Recommended goods shown in lvSameGoods. getLikeGoods refills this instance in place, so the
     * item-click listener and mAdapter always read the same list.
     */
    List<SearchBean> mList = new ArrayList<>();

    /**
     * Selection flag for each validList position, rebuilt from the server's isSelected values in
     * initData. initDataBean unboxes map.get(i) for every position, so each index below
     * validList.size() needs an entry.
     */
    Map<Integer, Boolean> map = new ArrayMap<>();

    /**
     * Selection flag for each invalidList position. initData sets every entry to false, and the
     * invalid-list adapter replaces the whole map through onClickSelectCallback.
     */
    Map<Integer, Boolean> mInvalidMap = new ArrayMap<>();

    SameGoodsAdapter mAdapter;

    AlertDialog alertDialog;

    /**
     * Set only by the success handler in sumPostData.
     */
    ResponsePayDataBean data = null;

    // 购买数量累加
    int index = 0;

    // 购买数量记录
    List<Integer> numList = new ArrayList<>();

    // 商品总价格
    double sum = 0;

    // 获得包邮价格
    double freePostPrice = 0d;

    /**
     * Set in onAttach and used for requests, toasts and Glide loads; it is null until the fragment
     * is attached.
     */
    private Context mContext;

    /**
     * Created in onCreateView. Every view access here goes through it, and setFragment(this)
     * exposes this fragment to the layout.
     */
    private FragmentShoppingCartBinding binding;

    View view;

    /**
     * Cleared in onCreateView, so a recreated view gets its adapters and listeners again in the
     * next onStart, which sets it at its end.
     */
    private boolean hasInit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping_cart, container, false);
        hasInit = false;
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * True when the host is MainActivity. In that case the page shows its own title bar, edit
     * labels and scroll-linked app bar. Otherwise the CartActivity host receives edit-visibility
     * calls through hideEdit.
     */
    boolean isMain = false;

    /**
     * Set only when isMain is false; every use sits behind a !isMain check or in a non-main
     * branch.
     */
    private CartActivity cartActivity;
    /**
     * Spacer view at the top of the page, sized to the status bar height in onViewCreated.
     */
    private ImageView iv_state_bar;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // String.valueOf on a Class yields "class " followed by the fully qualified name, so only
        // that exact class counts as the main host. Any other host is cast to CartActivity, and
        // that cast throws ClassCastException for any other activity type.
        if (String.valueOf(getActivity().getClass()).equals("class com.jalvitix.catshitstar.MainActivity")) {
            isMain = true;
            binding.shoppingCartPromiss.setVisibility(View.VISIBLE);
        } else {
            isMain = false;
            cartActivity = (CartActivity) getActivity();
            binding.shoppingCartPromiss.setVisibility(View.GONE);
            binding.rlBigTitle.setVisibility(View.GONE);
            binding.stateTab.setVisibility(View.GONE);
        }

        iv_state_bar = (ImageView) view.findViewById(R.id.state_tab);

        int statusBarHeight = -1;//状态栏高度

        // Looks up the platform dimen status_bar_height by name; getIdentifier returns 0 when no
        // such resource exists, which leaves the initial value in place.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        iv_state_bar.setLayoutParams(params);
        // A copy that is never reassigned, so the anonymous scroll listener can capture it;
        // statusBarHeight itself is assigned twice and cannot be captured.
        int statusBarHeight1 = statusBarHeight;

        binding.shoppingCartScrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Only the main host has the collapsing app bar. It appears once the scroll offset
                // passes 54 (run through SizeUtils.px2dip) plus the status bar height, and it
                // hides at once below that point. The visibility checks stop the fade from
                // restarting on every scroll event.
                if (isMain) {
                    if (y > SizeUtils.px2dip(mContext, 54) + statusBarHeight1) {
                        if (binding.appBar.getVisibility() == View.GONE) {
                            binding.appBar.setVisibility(View.VISIBLE);
                            // Fades alpha from 0 to 1 over 200 ms; the shadow under the bar is
                            // shown only after the fade has ended.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.appBar, "alpha", 0f, 1f);
                            animator.setDuration(200);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    binding.ivShadowCart.setVisibility(View.VISIBLE);
                                }
                            });
                            animator.start();
                        }

                    } else {
                        if (binding.appBar.getVisibility() == View.VISIBLE) {
                            binding.appBar.setVisibility(View.GONE);
                        }

                    }
                }

            }
        });
    }

    @Override
    public void onStart() {

        super.onStart();

        // onStart runs each time the fragment becomes visible. Adapters and listeners are set up
        // only once per created view, and later refreshes go through onResume.
        if (hasInit) return;

        // Adapters are created here rather than in onCreateView; the hasInit guard above keeps one
        // set per view.
        adapter = new ShoppingCartValidListAdapter(getContext(), this);

        adapter1 = new ShoppingCartInvalidListAdapter(getContext());

        mAdapter = new SameGoodsAdapter(mContext);

        // Passes the current list and map, which are still empty here; the real contents come from
        // initData, which calls setmDate again with the new list.
        adapter.setmDate(validList, map);

        // Lets the adapter report selection changes through checkStateCallback, which recomputes
        // the totals.
        adapter.setMapCallback(this);

        binding.shoppingCartValidGoodsLv.setAdapter(adapter);
        binding.shoppingCartInvalidGoodsLv.setAdapter(adapter1);
        binding.lvSameGoods.setAdapter(mAdapter);
        binding.lvSameGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Goods with article type 103 open through MyUtils.openDetailActivity with their
                // bar and font colours; any other type opens HomeDetailActivity with the id and
                // the flag "cart".
                String articleId = mList.get(position).getArticleId();
                String navigationBarColor = mList.get(position).getNavigationBarColor();
                String fontColor = mList.get(position).getFontColor();
                if (mList.get(position).getArticleType() == 103) {
                    MyUtils.openDetailActivity(articleId, mContext, navigationBarColor, fontColor);
                } else {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", articleId);
                    intent.putExtra("flag", "cart");
                    startActivity(intent);
                }
            }
        });

        // Loaded whether or not the user is logged in.
        getLikeGoods();

        // First load. A logged-in, online user gets the cart fetched. A logged-in user who is
        // offline sees empty lists and the no-network background. A logged-out user sees the
        // empty-cart image.
        if (MyUtils.isLogin(getContext())) {
            if (MyUtils.isNetworkConnected(getContext())) {
                initData();
            } else {
                // Fresh empty lists are handed to both adapters, so nothing from an earlier load
                // stays on screen.
                if (invalidList != null) {
                    invalidList = new ArrayList<>();
                    adapter1.setmDate(invalidList, null, this);
                }

                if (validList != null) {
                    validList = new ArrayList<>();
                    adapter.setmDate(validList, map);
                }
                adapter.notifyDataSetChanged();
                adapter1.notifyDataSetChanged();
                if (isMain) {
                    binding.contentBg.setVisibility(View.VISIBLE);
                    binding.tvEditTitle.setVisibility(View.GONE);
                    binding.tvEdit.setVisibility(View.GONE);
                } else {
                    binding.contentBgOther.setVisibility(View.VISIBLE);
                    cartActivity.hideEdit(true);
                }

                binding.singleLineCart.setVisibility(View.GONE);
                showToast("请检查网络状态");
            }
        } else {
            if (isMain) {
                binding.ivEmptyCart.setVisibility(View.VISIBLE);

                binding.tvEditTitle.setVisibility(View.GONE);
                binding.tvEdit.setVisibility(View.GONE);
            } else {
                binding.ivEmptyCart.setVisibility(View.VISIBLE);
            }

            binding.singleLineCart.setVisibility(View.GONE);
        }

        // Deletes every invalid line in one request. Ids are joined from the last entry to the
        // first and the trailing comma is cut, so ids 5 and 7 give "7,5". The list must hold at
        // least one entry, since an empty string makes substring(0, -1) throw.
        binding.shoppingCartInvalidTopImg.setOnClickListener((view) -> {
            String ids = "";
            for (int i = invalidList.size() - 1; i >= 0; i--) {
                ids += invalidList.get(i).getId() + ",";
            }
            ids = ids.substring(0, ids.length() - 1);
            deletShoppingCartDat(ids);
        });

        // The checkbox has already toggled when the click arrives, so its new state is what the
        // server is asked to apply; modifyAllSelected sets the box again from that state once the
        // request succeeds.
        binding.shoppingCartAllSelectCb.setOnClickListener((view -> {
            if (binding.shoppingCartAllSelectCb.isChecked()) {
                modifyAllSelected(true);
            } else {
                modifyAllSelected(false);
            }
        }));

        // The label beside the box toggles it by hand and then makes the same request.
        binding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.shoppingCartAllSelectCb.isChecked()) {
                    binding.shoppingCartAllSelectCb.setChecked(false);
                    modifyAllSelected(false);
                } else {
                    binding.shoppingCartAllSelectCb.setChecked(true);
                    modifyAllSelected(true);
                }
            }
        });

        binding.shoppingCartSumTv.setOnClickListener((view -> {
            // index is the selected quantity computed by sum(); zero means nothing is selected, so
            // neither a deletion nor a checkout is sent.
            if (index == 0) {
                showToast("您还没有选择商品哟");
            } else {
                // In edit mode the button deletes the selected cart rows by their comma-joined
                // goodIds and then reloads the cart.
                if (isEdit) {
                    HttpUtils.getObserveHeadHttpService(getContext()).deleteShoppingCartData(goodIds)
                            .compose(RxTransformerHelper.verifyBasicBusiness(getContext())).subscribe((s -> {
                        initData();
                    }));

                } else {
                    StatisticsManager.addEvent(getActivity(), "Settlement");
                    // Outside edit mode the selected skus are first checked with the server. A
                    // business error shows its message and reloads the cart, so the list matches
                    // what the server now holds; a network error only shows a toast.
                    HttpUtils.getObserveHeadHttpService(getContext()).sumShoppingCartData(skuIds)
                            .compose(RxTransformerHelper.applySchedulersResult(getActivity(), new ErrorVerify() {
                                @Override
                                public void call(String s, String msg) {
                                    showToast(msg);
                                    initData();
                                }

                                @Override
                                public void netError(Throwable throwable) {
                                    showToast("请检查网络状态");
                                }
                            })).subscribe((bean -> {
                        // PayActivity receives the rounded total, the comma-joined sku ids and the
                        // total quantity, all as sum() last set them, and the selected lines to price.
                        OrderBalanceBean balance = new OrderBalanceBean();
                        // Built from each valid line's isSelected flag in list order, with the
                        // quantity string parsed into an int.
                        List<OrderBalanceBean.SkuNumInfoListBean> lines = new ArrayList<>();
                        for (ShoppingCartDataBean.ValidListBean line : validList) {
                            if (line.isSelected()) {
                                OrderBalanceBean.SkuNumInfoListBean sku = new OrderBalanceBean.SkuNumInfoListBean();
                                sku.setSkuId(line.getSkuId());
                                sku.setNum(Integer.valueOf(line.getNum()));
                                lines.add(sku);
                            }
                        }
                        balance.setFromUserCarts(true);
                        balance.setSkuNumInfoList(lines);
                        Intent intent = new Intent(getContext(), PayActivity.class);
                        intent.putExtra("totalPrice", sum);
                        intent.putExtra("skuIds", skuIds);
                        intent.putExtra("index", index);
                        intent.putExtra("bean", balance);
                        intent.putExtra("isFromCart", true);
                        startActivity(intent);
                    }));
                }
            }

        }));

        // Entering edit mode turns the bottom button into delete and asks the server to deselect
        // every line, so nothing starts marked for deletion. Leaving edit mode reselects every
        // line. The button text goes back to checkout through sum(), which modifyAllSelected runs
        // after isEdit is already false.
        binding.tvEdit.setOnClickListener((view -> {
            isEdit = !isEdit;
            if (isEdit) {
                adapter.changeEditStatus(isEdit);
                binding.tvEdit.setText("完成");
                binding.tvEditTitle.setText("完成");

                binding.shoppingCartSumTv.setText("删除");
                binding.shoppingCartSumTv.setTextColor(Color.parseColor("#fc596d"));
                binding.shoppingCartSumTv.setBackgroundResource(R.drawable.bg_btn_delete_cart);

                binding.shoppingCartAllSelectCb.setChecked(false);
                binding.shoppingCartTotalPrice.setVisibility(View.INVISIBLE);
                binding.tvSumCart.setVisibility(View.INVISIBLE);
                binding.exclusivePostTv.setVisibility(View.INVISIBLE);
                modifyAllSelected(false);
            } else {
                adapter.changeEditStatus(isEdit);
                binding.tvEdit.setText("编辑");
                binding.tvEditTitle.setText("编辑");

                binding.shoppingCartSumTv.setTextColor(Color.WHITE);
                binding.shoppingCartSumTv.setBackgroundResource(R.drawable.bg_btn_commit);

                binding.shoppingCartAllSelectCb.setChecked(true);

                modifyAllSelected(true);
            }
        }));

        // Same toggle as the tvEdit listener, reached from the title bar's label; both handlers
        // write both labels, so the two always show the same text.
        binding.tvEditTitle.setOnClickListener((view -> {
            isEdit = !isEdit;
            if (isEdit) {
                adapter.changeEditStatus(isEdit);
                binding.tvEditTitle.setText("完成");
                binding.tvEdit.setText("完成");

                binding.shoppingCartSumTv.setText("删除");
                binding.shoppingCartSumTv.setTextColor(Color.parseColor("#fc596d"));
                binding.shoppingCartSumTv.setBackgroundResource(R.drawable.bg_btn_delete_cart);

                binding.shoppingCartAllSelectCb.setChecked(false);
                binding.shoppingCartTotalPrice.setVisibility(View.INVISIBLE);
                binding.tvSumCart.setVisibility(View.INVISIBLE);
                binding.exclusivePostTv.setVisibility(View.INVISIBLE);
                modifyAllSelected(false);
            } else {
                adapter.changeEditStatus(isEdit);
                binding.tvEditTitle.setText("编辑");
                binding.tvEdit.setText("编辑");

                binding.shoppingCartSumTv.setTextColor(Color.WHITE);
                binding.shoppingCartSumTv.setBackgroundResource(R.drawable.bg_btn_commit);

                binding.shoppingCartAllSelectCb.setChecked(true);

                modifyAllSelected(true);
            }
        }));

        hasInit = true;
    }

    private Random random = new Random();

    /**
     * Requests page 1 with 10 goods, passing a random value from 0 to 31 as the third argument. A
     * null result keeps the goods already shown; a non-null one refills mList in place and hands
     * it to mAdapter.
     */
    public void getLikeGoods() {
        HttpUtils.getObserveHeadHttpService(mContext).getRandomNoRepeatGoods(1, 10, random.nextInt(32))
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(list -> {
                    if (list != null) {
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.setmDate(mList);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart always runs before this, so both adapters exist. A logged-in, online user gets a
        // reload; offline only switches to the no-network background and keeps the lists already
        // shown.
        if (MyUtils.isLogin(getContext())) {
            if (MyUtils.isNetworkConnected(getContext())) {
                initData();
            } else {
                if (isMain) {
                    binding.contentBg.setVisibility(View.VISIBLE);
                    binding.tvEditTitle.setVisibility(View.GONE);
                    binding.tvEdit.setVisibility(View.GONE);
                } else {
                    binding.contentBgOther.setVisibility(View.VISIBLE);
                    cartActivity.hideEdit(true);
                }

                binding.singleLineCart.setVisibility(View.GONE);
                showToast("请检查网络状态");
            }
        } else {
            // The lists are cleared in place, so adapters that received these instances through
            // setmDate show them empty without another setmDate call.
            validList.clear();
            invalidList.clear();
            adapter.notifyDataSetChanged();
            adapter1.notifyDataSetChanged();
            if (isMain) {
                binding.ivEmptyCart.setVisibility(View.VISIBLE);

                binding.tvEditTitle.setVisibility(View.GONE);
                binding.tvEdit.setVisibility(View.GONE);
            } else {
                cartActivity.hideEdit(true);
                binding.ivEmptyCart.setVisibility(View.VISIBLE);
            }

            binding.singleLineCart.setVisibility(View.GONE);

            binding.shoppingCartValidBottomLayout.setVisibility(View.GONE);
            binding.viewDividerCart.setVisibility(View.GONE);
            binding.shoppingCartInvalidTopLayout.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens customer service for a logged-in user and the login screen otherwise; the View
     * parameter gives it the signature of a click handler.
     */
    public void chatWithCustomService(View view) {
        if (MyUtils.isLogin(getContext())) {
            MyUtils.openCusSer(getContext());
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }


    /**
     * The server is asked first, and local flags change only after it succeeds. Every valid line
     * then gets the requested flag, the box is set to match and sum() recomputes the totals. On
     * failure nothing local changes.
     */
    private void modifyAllSelected(Boolean isAllSelected) {
        HttpUtils.getObserveHeadHttpService(getContext()).modifyAllSelected(isAllSelected)
                .compose(RxTransformerHelper.verifyBasicBusiness(getActivity()))
                .subscribe((a) -> {
                    if (isAllSelected) {
                        for (int i = 0; i < validList.size(); i++) {
                            validList.get(i).setSelected(true);
                        }
                        binding.shoppingCartAllSelectCb.setChecked(true);

                    } else {
                        for (int i = 0; i < validList.size(); i++) {
                            validList.get(i).setSelected(false);
                        }
                        binding.shoppingCartAllSelectCb.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                    sum();
                });
    }

    /**
     * Takes one id or a comma-joined list. On a non-null response, invalidList is emptied in place
     * (removeAll of itself) and its header is hidden. The whole cart is then reloaded, which also
     * refreshes the valid list.
     */
    private void deletShoppingCartDat(String id) {
        HttpUtils.getObserveHeadHttpService(getContext()).deleteShoppingCartData(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(getActivity()))
                .subscribe((s) -> {
                    if (s != null) {
                        invalidList.removeAll(invalidList);
                        adapter1.notifyDataSetChanged();
                        binding.shoppingCartInvalidTopLayout.setVisibility(View.GONE);
                        initData();
                    }
                });

    }

    /**
     * Serialises the selected lines from initDataBean with Gson into a JSON request body, posts it
     * for settlement data and keeps the response in data.
     */
    private void sumPostData() {
        // json化
        SumPostDataBean sumPostDataBean = initDataBean();
        String jsonString = new Gson().toJson(sumPostDataBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        HttpUtils.getObserveHeadHttpService(mContext).getSettlementData(body)
                .compose(RxTransformerHelper.verifyBasicBusiness(getActivity()))
                .subscribe(data -> {
                    this.data = data;
                });
    }


    /**
     * Picks lines by the map flags rather than the beans' isSelected; map.get(i) must be non-null
     * for each position, or unboxing throws. The id is a fixed literal once any line is selected
     * and stays empty when none is.
     */
    private SumPostDataBean initDataBean() {

        String id = "";
        List<SumPostDataBean.SkuInfosBean> list = new ArrayList<>();
        for (int i = 0; i < validList.size(); i++) {
            if (map.get(i)) {
                ShoppingCartDataBean.ValidListBean bean = validList.get(i);
                String s = bean.getSkuId();
                int num = Integer.valueOf(bean.getNum());
                SumPostDataBean.SkuInfosBean sumPostBean = new SumPostDataBean.SkuInfosBean();
                sumPostBean.setSkuId(s);
                sumPostBean.setNum(num);
                list.add(sumPostBean);

                id = "24819802962919424";
            }
        }

        return new SumPostDataBean(id, list);
    }

    /**
     * Comma-joined sku ids and cart row ids of the selected lines, rewritten by every sum() call;
     * checkout sends skuIds and deletion sends goodIds.
     */
    String skuIds = "";
    String goodIds = "";
    String token = "";

    /**
     * Makes three independent requests with no ordering between them: the free-shipping threshold,
     * the cart itself and the banner picture. sum() uses whatever freePostPrice holds when the
     * cart response arrives.
     */
    public void initData() {
        HttpUtils.getObserveHeadHttpService(mContext).getFreePostPriceData()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe((bean) -> {
                    // A null threshold keeps the previous value. That value starts at 0, which
                    // makes every total count as free shipping in sum().
                    if (bean != null) {
                        freePostPrice = bean;
                    }
                });

        HttpUtils.getObserveHeadHttpService(getContext()).getShoppingCartData()
                .compose(RxTransformerHelper.verifyBasicBusiness(getActivity()))
                .subscribe((bean) -> {
                    if (bean != null) {
                        // Both lists are replaced by the response's lists; adapter and adapter1
                        // receive them through setmDate further down, before notifyDataSetChanged.
                        invalidList = bean.getInvalidList();
                        validList = bean.getValidList();

                        // The divider between the two lists appears only when both are non-empty.
                        if (invalidList.size() == 0) {
                            binding.shoppingCartInvalidTopLayout.setVisibility(View.GONE);
                            binding.viewDividerCart.setVisibility(View.GONE);

                        } else {
                            binding.shoppingCartInvalidTopLayout.setVisibility(View.VISIBLE);

                            if (validList.size() == 0) {
                                binding.viewDividerCart.setVisibility(View.GONE);
                            } else
                                binding.viewDividerCart.setVisibility(View.VISIBLE);
                        }

                        // Rebuilds map from the server's selection and takes each line out of edit
                        // state. One unselected line clears the select-all box, so lines marked
                        // true, false, true leave it unchecked.
                        Boolean isAllSelected = true;
                        for (int i = 0; i < validList.size(); i++) {
                            // 当前已经被选中
                            if (validList.get(i).isSelected()) {
                                map.put(i, true);
                            } else {
                                map.put(i, false);
                                // 只要有一个没选中，全选就为false
                                isAllSelected = false;
                            }
                            validList.get(i).setEdited(false);
                        }

                        binding.shoppingCartAllSelectCb.setChecked(isAllSelected);

                        // Hands the new list and map to the adapter before sum() reads validList.
                        adapter.setmDate(validList, map);

                        // 计算总价
                        sum();

                        // Invalid lines always start unselected after a load.
                        for (int i = 0; i < invalidList.size(); i++) {
                            mInvalidMap.put(i, false);
                        }

                        adapter1.setmDate(invalidList, mInvalidMap, this);

                        // With no purchasable lines, the bottom bar and edit labels are hidden,
                        // and a CartActivity host is told to hide its edit control too.
                        if (validList.size() == 0) {
                            binding.bottomBar.setVisibility(View.GONE);
                            binding.shoppingCartValidBottomLayout.setVisibility(View.GONE);
                            binding.tvEditTitle.setVisibility(View.GONE);
                            binding.tvEdit.setVisibility(View.GONE);

                            if (!isMain) {
                                cartActivity.hideEdit(true);
                            }
                        } else {
                            binding.bottomBar.setVisibility(View.VISIBLE);
                            binding.shoppingCartValidBottomLayout.setVisibility(View.VISIBLE);
                            binding.tvEditTitle.setVisibility(View.VISIBLE);
                            binding.tvEdit.setVisibility(View.VISIBLE);

                            if (!isMain) {
                                cartActivity.hideEdit(false);
                            }
                        }

                        // The empty-cart image shows only when both lists are empty; otherwise the
                        // divider line under the cart is shown.
                        if (validList.size() == 0 && invalidList.size() == 0) {

                            if (isMain) {
                                binding.ivEmptyCart.setVisibility(View.VISIBLE);
                            } else
                                binding.ivEmptyCart.setVisibility(View.VISIBLE);
                            binding.singleLineCart.setVisibility(View.GONE);
                        } else {
                            if (isMain) {
                                binding.ivEmptyCart.setVisibility(View.GONE);
                            } else
                                binding.ivEmptyCart.setVisibility(View.GONE);
                            binding.singleLineCart.setVisibility(View.VISIBLE);
                        }

                        adapter.notifyDataSetChanged();
                        adapter1.notifyDataSetChanged();
                    }
                });

        // Banner request. The first control entry's picture goes into both banner views, or a
        // bundled drawable does when its path is empty. Errors are dropped by the empty onError.
        HttpUtils.getObserveHeadHttpService(mContext).getUiData("6")
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<ADBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                    @Override
                    public void onNext(ADBean adBean) {
                        // Reads entry 0 only, so the control list must be non-empty or get(0)
                        // throws inside onNext.
                        String picPath = adBean.getControlStatusList().get(0).getPicPath();
                        if (!TextUtils.isEmpty(picPath)) {
                            Glide.with(mContext).load(picPath).into(binding.ivCartBanner);
                            Glide.with(mContext).load(picPath).into(binding.ivPromiseTitle);
                        } else {
                            Glide.with(mContext).load(R.drawable.pic_promise_sc).into(binding.ivCartBanner);
                            Glide.with(mContext).load(R.drawable.pic_promise_sc).into(binding.ivPromiseTitle);
                        }
                    }
                });
    }

    /**
     * Recomputes every derived value from the selected lines: the total price, the total quantity,
     * the selected line count, and the comma-joined sku and cart ids. For example, 2 × 12.5 plus 1
     * × 30 gives a sum of 55, an index of 3 and selectedCount of 2. The same lines give skuIds "a,b" for skus
     * a and b.
     */
    private void sum() {

        // Totals and id strings are reset first, so each call reflects only the current selection.
        skuIds = "";

        goodIds = "";

        sum = 0;

        index = 0;

        int selectedCount = 0;

        for (int j = 0; j < validList.size(); j++) {

            ShoppingCartDataBean.ValidListBean bean = validList.get(j);
            if (bean.isSelected()) {

                // The price is parsed from its string, multiplied by the quantity through the
                // MyUtils helpers and added to the running total.
                sum = MyUtils.add(sum, MyUtils.multiply(Double.parseDouble(bean.getPrice()), Integer.valueOf(bean.getNum())));

                index += Integer.valueOf(bean.getNum());

                String s = bean.getSkuId();
                String id = bean.getId();
                skuIds += s + ",";
                goodIds += id + ",";
                numList.add(Integer.valueOf(bean.getNum()));
                selectedCount++;
            }
        }

        // index > 0 is taken as the sign that some line was appended, and then the trailing comma
        // is cut: skus a and b give "a,b," and are trimmed to "a,b".
        if (index > 0) {
            skuIds = skuIds.substring(0, skuIds.length() - 1);
            goodIds = goodIds.substring(0, goodIds.length() - 1);
        }

        // The box is checked only when every valid line is selected and there is at least one, so
        // an empty cart never shows it checked.
        if ((validList.size() == selectedCount) && (selectedCount != 0)) {
            binding.shoppingCartAllSelectCb.setChecked(true);
        } else {
            binding.shoppingCartAllSelectCb.setChecked(false);
        }

        if (selectedCount == 0) binding.shoppingCartAllSelectCb.setChecked(false);


        if (!isEdit) {
            // getResources() needs the fragment to be attached, hence the isAdded check around the
            // free-shipping hint.
            if (isAdded()) {
                // Shows how much more is needed for free shipping. A whole remainder prints
                // without decimals, so a threshold of 99 and a total of 60 give 39, while a total
                // of 60.5 gives 38.5.
                if (sum < freePostPrice) {//没包邮
                    binding.shoppingCartValidBottomImg.setBackground(getResources().getDrawable(R.drawable.ic_not_enough));
                    double sub = MyUtils.sub(freePostPrice, sum);
                    if (sub % 1 == 0) {
                        binding.shoppingCartValidBottomText.setText("再买 " + (int) sub + " 元包邮");
                    } else {
                        binding.shoppingCartValidBottomText.setText("再买 " + sub + " 元包邮");

                    }
                } else {
                    binding.shoppingCartValidBottomImg.setBackground(getResources().getDrawable(R.drawable.ic_enough));
                    binding.shoppingCartValidBottomText.setText("已包邮");
                }
            }

            // Rounds the total to two decimals with US symbols, so the separator is always a dot.
            // Values under 1 format without a leading digit (0.5 becomes ".50"), so a "0" is added
            // in front before parsing; the rounded value replaces sum.
            DecimalFormat decimalFormat = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
            sum = Double.parseDouble(Double.parseDouble(decimalFormat.format(sum)) < 1 ? "0" + decimalFormat.format(sum) : decimalFormat.format(sum));

            /*
             * 设置总价可见
             */
            binding.shoppingCartTotalPrice.setVisibility(View.VISIBLE);
            binding.tvSumCart.setVisibility(View.VISIBLE);
            binding.exclusivePostTv.setVisibility(View.VISIBLE);
            binding.shoppingCartTotalPrice.setText("¥ " + sum);

            // The checkout label shows the selected line count, not the quantity: two lines
            // holding 3 items in all read 结算(2).
            if (selectedCount == 0) {
                binding.shoppingCartSumTv.setText("结算");
            } else {
                binding.shoppingCartSumTv.setText("结算" + "(" + selectedCount + ")");
            }
        } else {
            // In edit mode the price views stay hidden and sum is left unrounded.
            binding.shoppingCartTotalPrice.setVisibility(View.INVISIBLE);
            binding.tvSumCart.setVisibility(View.INVISIBLE);
            binding.exclusivePostTv.setVisibility(View.INVISIBLE);
        }
        // Posted on the default EventBus after every recompute, in both modes, carrying the number
        // of valid lines rather than the selected quantity.
        SetCartNumEvent event = new SetCartNumEvent();
        event.setNum(validList.size());
        EventBus.getDefault().post(event);
    }

    private boolean isEdit = false;


    /**
     * The adapter hands back its own map and list, which the fragment adopts. The position is not
     * used, and sum() recomputes from the lines' isSelected flags.
     */
    @Override
    public void checkStateCallback(Map<Integer, Boolean> map, int position, List<ShoppingCartDataBean.ValidListBean> validList) {
        this.map = map;
        this.validList = validList;
        sum();
    }

    /**
     * Adopts the invalid-list adapter's selection map as mInvalidMap.
     */
    @Override
    public void onClickSelectCallback(Map<Integer, Boolean> map) {
        this.mInvalidMap = map;
    }

    public void showToast(String s) {
        ToastUtils.showShort(mContext, s);
    }

    /**
     * Leaves edit mode only if it is on. A background thread waits 200 ms, then on the UI thread
     * restores the labels, price views and button style, clears isEdit and reselects every line.
     * isEdit is cleared before modifyAllSelected, so the sum() call it makes restores the checkout
     * text.
     */
    public void resetState() {
        if (isEdit) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.changeEditStatus(false);
                                binding.tvEdit.setText("编辑");
                                binding.tvEditTitle.setText("编辑");

                                binding.shoppingCartTotalPrice.setVisibility(View.VISIBLE);
                                binding.tvSumCart.setVisibility(View.VISIBLE);
                                binding.exclusivePostTv.setVisibility(View.VISIBLE);
                                binding.shoppingCartSumTv.setTextColor(Color.WHITE);
                                binding.shoppingCartSumTv.setBackgroundResource(R.drawable.bg_btn_commit);
                                isEdit = false;

                                modifyAllSelected(true);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * The same toggle as the tvEdit listener, but it leaves the tvEdit and tvEditTitle labels
     * unchanged.
     */
    public void editClicked() {
        isEdit = !isEdit;
        if (isEdit) {
            adapter.changeEditStatus(isEdit);

            binding.shoppingCartSumTv.setText("删除");
            binding.shoppingCartSumTv.setTextColor(Color.parseColor("#fc596d"));
            binding.shoppingCartSumTv.setBackgroundResource(R.drawable.bg_btn_delete_cart);

            binding.shoppingCartAllSelectCb.setChecked(false);
            binding.shoppingCartTotalPrice.setVisibility(View.INVISIBLE);
            binding.tvSumCart.setVisibility(View.INVISIBLE);
            binding.exclusivePostTv.setVisibility(View.INVISIBLE);
            modifyAllSelected(false);
        } else {
            adapter.changeEditStatus(isEdit);

            binding.shoppingCartSumTv.setTextColor(Color.WHITE);
            binding.shoppingCartSumTv.setBackgroundResource(R.drawable.bg_btn_commit);

            binding.shoppingCartAllSelectCb.setChecked(true);

            modifyAllSelected(true);
        }
    }

    /**
     * Callback from one of the implemented interfaces; it reloads the whole cart through initData.
     */
    @Override
    public void refresh() {
        initData();
    }
}
