/*
 * Runs the daily sign-in and points screen. It shows a seven-day sign-in row, a ten-cell points
 * lottery with a stepping highlight animation, five fixed coupon exchanges and two optional event
 * banners. initView binds the views and the adapter, initNetData creates the presenter and starts
 * the first requests, and onResume refreshes the sign status and week details for a logged-in
 * user. The presenter answers through the INewSignView callbacks, which fill the shared lists and
 * fields that the adapter, the timer chain and the success dialog read. isStarted marks a running
 * draw, and the back, exit and lottery handlers check it so that none of them interrupts or
 * restarts the draw.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;
import cn.jpush.android.api.JPushInterface;

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.LotteryPrizeBean;
import com.jalvitix.catshitstar.bean.MyScoreGiftBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.bean.SignGiftBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.customview.ObservableScrollView;
import com.jalvitix.catshitstar.presenter.NewSIgnPresenterImpl;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.FlymeStatusbarColorUtils;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.INewSignView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SignActivity extends BaseActivity implements INewSignView, View.OnClickListener
{
	private Context           mContext = this;
	/**
	 * Index of today within the seven-day row, taken from the sign detail. The row adapter
	 * compares each position against it, and it stays 0 until a detail arrives.
	 */
	private int               curentWeek;
	private TextView          tv_my_score;
	private LinearLayoutManager      mLayoutManager;
	private ImageView         iv_get_gift_now;
	private TextView          tv_get_gift;
	private TextView          tv_exchange_gift;
	/**
	 * Blocks a second sign-in request from the sign button. It is set from the detail, the status
	 * callback and a successful sign-in.
	 */
	private boolean           hasSigned;
	private TextView          tv_sign_in;
	private TextView          tv_score_detail;
	private NewSIgnPresenterImpl mPresenter;
	/**
	 * Share page address from getShareInfo. The left banner opens it only when it is non-empty.
	 */
	private String            sharePageUrl;
	private TextView          tv_exchange_10;
	private TextView          tv_exchange_50;
	private TextView          tv_exchange_200;
	private TextView          tv_exchange_1000;
	private TextView          tv_exchange_2000;
	private ShapedImageView   siv_banner_left;
	private ShapedImageView   siv_banner_right;
	private FrameLayout       fl_banner_left;
	private FrameLayout       fl_banner_right;
	private LinearLayout      ll_event_container;
	private ImageView         iv_more_event;
	private TextView          tv_open;
	private ConstraintLayout  cl_notice;
	private RecyclerView.Adapter<MyViewHolder> mAdapter;
	private ObservableScrollView sv_score;
	private TextView          tv_title;
	private ConstraintLayout  cl_random_gift;
	private ImageView         iv_exchange_gift;
	private ConstraintLayout  cl_exchange_gift;
	private ImageView         iv_rules;
	private ImageView         iv_back;
	private RelativeLayout    rl_app_bar;
	private ImageView         iv_shadow;
	private ImageView         iv_state_bar;
	private ImageView         iv_get_gift;
	private SoundPool         mSoundPool;
	private int               soundId;
	/**
	 * Text for the next success dialog. exchangeCoup sets it before an exchange request, and
	 * loadLotteryResult sets it from the prize's toast.
	 */
	private String            successMsg;
	private RecyclerView      rv_score;
	private ImageView         iv_bac_gift;
	/**
	 * The ten lottery cells in grid order. An index here matches the same index in mTextViews and
	 * mScoreGiftList, and the timer's count % 10.
	 */
	private List<LinearLayout>       mGiftList         = new ArrayList<>();
	/**
	 * Prize groups built by loadSignGiftBeanList, one per run of equal discount rates.
	 * loadLotteryResult maps a won prize id back to its group index.
	 */
	private List<MyScoreGiftBean>    mScoreGiftList    = new ArrayList<>();
	private List<TextView>           mTextViews        = new ArrayList<>();
	/**
	 * Backing list of the week row adapter. It holds placeholders when logged out, and the
	 * server's days once a detail arrives.
	 */
	private List<SignDetailBean.WeekSignInInfoListBean> weekSignInInfoList = new ArrayList<>();
	/**
	 * Coupon ids for the five exchange buttons, in button order. exchangeCoup reads index 0..4.
	 */
	private List<String>             mCoupIdList       = new ArrayList<>();
	private String            navigationBarColor;
	private String            fontColor;
	/**
	 * Delay in ms of the next animation step. It starts at 100, shrinks during the fast phase and
	 * grows during the slow phase, and is set to 600 after a draw ends.
	 */
	private int               startTime         = 100;
	/**
	 * Number of steps in the speed-up and constant phases, before the slow-down toward the prize
	 * begins.
	 */
	private int               startCount        = 30;
	/**
	 * Shortest step delay in ms, held from the moment the fast phase reaches it until step 30.
	 */
	private int               minTime           = 50;
	/**
	 * True from the start of a draw animation until its last step. While it is true, a lottery
	 * click or a back action is ignored.
	 */
	private boolean           isStarted;
	/**
	 * Steps taken in the current draw. count % 10 picks the highlighted cell, and it resets to 0
	 * when the draw ends.
	 */
	private int               count;
	private int               distance;
	/**
	 * Step delay at which the slow phase stops, set to 330 + 30 × prize position so that the
	 * highlight ends on the won cell.
	 */
	private int               endTime;

	@Override
	public void setContent()
	{
		setContentView(R.layout.activity_sign);
		BarUtils.setTransparent(this);
		FlymeStatusbarColorUtils.setStatusBarDarkIcon(this, false);
	}

	/**
	 * Once set by a back attempt during a draw, it mutes the step sound. Nothing in this class
	 * sets it back to false, so later draws in this activity stay silent too.
	 */
	private boolean isQuiet;

	@Override
	public void initView()
	{
		// Pool of up to three simultaneous music-stream sounds. load returns an id at once while
		// the sample loads in the background.
		mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		soundId = mSoundPool.load(mContext, R.raw.like, 1);
		sv_score = findViewById(R.id.sv_score);
		tv_title = findViewById(R.id.tv_title);
		tv_open = findViewById(R.id.tv_open);
		rl_app_bar = findViewById(R.id.rl_app_bar);
		iv_state_bar = findViewById(R.id.iv_state_bar);
		iv_shadow = findViewById(R.id.iv_shadow);
		iv_rules = findViewById(R.id.iv_rules);
		iv_back = findViewById(R.id.iv_back);
		tv_get_gift = findViewById(R.id.tv_get_gift);
		tv_exchange_gift = findViewById(R.id.tv_exchange_gift);
		iv_get_gift = findViewById(R.id.iv_get_gift);
		iv_exchange_gift = findViewById(R.id.iv_exchange_gift);
		iv_get_gift_now = findViewById(R.id.iv_get_gift_now);
		cl_notice = findViewById(R.id.cl_notice);
		cl_random_gift = findViewById(R.id.cl_random_gift);
		cl_exchange_gift = findViewById(R.id.cl_exchange_gift);
		iv_bac_gift = findViewById(R.id.iv_bac_gift);
		tv_my_score = findViewById(R.id.tv_my_score);
		rv_score = findViewById(R.id.rv_score);
		iv_more_event = findViewById(R.id.iv_more_event);
		ll_event_container = findViewById(R.id.ll_event_container);
		fl_banner_left = findViewById(R.id.fl_banner_left);
		fl_banner_right = findViewById(R.id.fl_banner_right);
		siv_banner_left = findViewById(R.id.siv_banner_left);
		siv_banner_right = findViewById(R.id.siv_banner_right);
		tv_sign_in = findViewById(R.id.tv_sign_in);
		tv_score_detail = findViewById(R.id.tv_score_detail);
		tv_exchange_10 = findViewById(R.id.tv_exchange_10);
		tv_exchange_50 = findViewById(R.id.tv_exchange_50);
		tv_exchange_200 = findViewById(R.id.tv_exchange_200);
		tv_exchange_1000 = findViewById(R.id.tv_exchange_1000);
		tv_exchange_2000 = findViewById(R.id.tv_exchange_2000);
		sv_score.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener()
		{
			@Override
			public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt)
			{
				// t is the vertical scroll offset. Any offset other than zero switches the app bar
				// to a white background with dark title and icons, and offset zero restores the
				// transparent bar with white content.
				if (t != 0)
				{
					iv_shadow.setVisibility(View.VISIBLE);
					rl_app_bar.setBackgroundResource(R.color.colorWhite);
					tv_title.setTextColor(Color.BLACK);
					iv_back.setImageResource(R.drawable.ic_back_black);
					iv_rules.setImageResource(R.drawable.ic_action_ic_rules_black);
					// From M on, the status bar strip turns white and the status bar icons are
					// switched to dark. On older versions the strip is painted black instead, so
					// the light status icons stay visible.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					{
						iv_state_bar.setBackgroundColor(Color.WHITE);
						FlymeStatusbarColorUtils.setStatusBarDarkIcon(SignActivity.this, true);
					}
					else
					{
						iv_state_bar.setBackgroundColor(Color.BLACK);
					}
				}
				else
				{
					iv_shadow.setVisibility(View.GONE);
					rl_app_bar.setBackgroundResource(0);
					tv_title.setTextColor(Color.WHITE);
					iv_back.setImageResource(R.drawable.ic_back_white);
					iv_rules.setImageResource(R.drawable.ic_rules_white);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					{
						iv_state_bar.setBackgroundColor(Color.TRANSPARENT);
						FlymeStatusbarColorUtils.setStatusBarDarkIcon(SignActivity.this, false);
					}
					else
					{
						iv_state_bar.setBackgroundColor(Color.TRANSPARENT);
					}
				}
			}
		});
		initItemViews();
		// Reads the system status bar height so that the strip view covers exactly the area made
		// transparent in setContent. The height stays -1 if the dimension is not found.
		int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");//获取状态栏高度
		int statusBarHeight = -1;
		if (resourceId > 0)
		{
			statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
		}
		iv_state_bar.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams
				.MATCH_PARENT, statusBarHeight));
		iv_back.setOnClickListener(this);
		iv_rules.setOnClickListener(this);
		tv_sign_in.setOnClickListener(this);
		tv_score_detail.setOnClickListener(this);
		tv_get_gift.setOnClickListener(this);
		tv_exchange_gift.setOnClickListener(this);
		iv_get_gift_now.setOnClickListener(this);
		tv_exchange_10.setOnClickListener(this);
		tv_exchange_50.setOnClickListener(this);
		tv_exchange_200.setOnClickListener(this);
		tv_exchange_1000.setOnClickListener(this);
		tv_exchange_2000.setOnClickListener(this);
		// The adapter has one item per entry of weekSignInInfoList and delegates all binding to
		// MyViewHolder.setData.
		mAdapter = new RecyclerView.Adapter<MyViewHolder>()
		{
			@NonNull
			@Override
			public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
			{
				View view = getLayoutInflater().inflate(R.layout.item_sign_score, parent, false);
				return new MyViewHolder(view);
			}

			@Override
			public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
			{
				holder.setData(position);
			}

			@Override
			public int getItemCount()
			{
				return weekSignInInfoList.size();
			}
		};
		mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
		rv_score.setLayoutManager(mLayoutManager);
		rv_score.setAdapter(mAdapter);
	}

	/**
	 * Fills three index-aligned lookups: five coupon ids, then ten rate labels, then ten lottery
	 * cells. Other code indexes them by position, so the order of the add calls matters.
	 */
	private void initItemViews()
	{
		mCoupIdList.add("97745691798935234");
		mCoupIdList.add("97745691798935242");
		mCoupIdList.add("97745691798935255");
		mCoupIdList.add("97745691798935258");
		mCoupIdList.add("97745691798935261");
		TextView tv_rate_0 = findViewById(R.id.tv_rate_0);
		TextView tv_rate_1 = findViewById(R.id.tv_rate_1);
		TextView tv_rate_2 = findViewById(R.id.tv_rate_2);
		TextView tv_rate_3 = findViewById(R.id.tv_rate_3);
		TextView tv_rate_4 = findViewById(R.id.tv_rate_4);
		TextView tv_rate_5 = findViewById(R.id.tv_rate_5);
		TextView tv_rate_6 = findViewById(R.id.tv_rate_6);
		TextView tv_rate_7 = findViewById(R.id.tv_rate_7);
		TextView tv_rate_8 = findViewById(R.id.tv_rate_8);
		TextView tv_rate_9 = findViewById(R.id.tv_rate_9);
		mTextViews.add(tv_rate_0);
		mTextViews.add(tv_rate_1);
		mTextViews.add(tv_rate_2);
		mTextViews.add(tv_rate_3);
		mTextViews.add(tv_rate_4);
		mTextViews.add(tv_rate_5);
		mTextViews.add(tv_rate_6);
		mTextViews.add(tv_rate_7);
		mTextViews.add(tv_rate_8);
		mTextViews.add(tv_rate_9);
		LinearLayout ll_gift1 = findViewById(R.id.ll_gift1);
		LinearLayout ll_gift2 = findViewById(R.id.ll_gift2);
		LinearLayout ll_gift3 = findViewById(R.id.ll_gift3);
		LinearLayout ll_gift4 = findViewById(R.id.ll_gift4);
		LinearLayout ll_gift5 = findViewById(R.id.ll_gift5);
		LinearLayout ll_gift6 = findViewById(R.id.ll_gift6);
		LinearLayout ll_gift7 = findViewById(R.id.ll_gift7);
		LinearLayout ll_gift8 = findViewById(R.id.ll_gift8);
		LinearLayout ll_gift9 = findViewById(R.id.ll_gift9);
		LinearLayout ll_gift10 = findViewById(R.id.ll_gift10);
		mGiftList.add(ll_gift1);
		mGiftList.add(ll_gift2);
		mGiftList.add(ll_gift3);
		mGiftList.add(ll_gift4);
		mGiftList.add(ll_gift5);
		mGiftList.add(ll_gift6);
		mGiftList.add(ll_gift7);
		mGiftList.add(ll_gift8);
		mGiftList.add(ll_gift9);
		mGiftList.add(ll_gift10);
	}

	@Override
	public void initNetData()
	{
		// mPresenter is used by onResume and every callback path, so it must exist before any of
		// them runs.
		mPresenter = new NewSIgnPresenterImpl(mContext, this);
		if (!MyUtils.isLogin(mContext))
		{
			// When logged out, the row still shows seven placeholder days worth 30 points each.
			// They are marked as not signed and as hidden, so setData draws all of them as plain
			// grey circles.
			for (int i = 0; i < 7; i++)
			{
				SignDetailBean.WeekSignInInfoListBean weekSignInInfoListBean = new SignDetailBean.WeekSignInInfoListBean();
				weekSignInInfoListBean.setPraised(false);
				weekSignInInfoListBean.setNeedHide(true);
				weekSignInInfoListBean.setIntegral(30);
				weekSignInInfoList.add(weekSignInInfoListBean);
			}
			mAdapter.notifyDataSetChanged();
		}
		// The prize list and the event banners are requested whether or not the user is logged in.
		mPresenter.getSignGiftBeanList();
		getMoreEventStatus();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The notice bar shows only while push delivery is stopped, and its open button leads to
		// the settings screen. The listener is attached again on each resume.
		if (!JPushInterface.isPushStopped(getApplicationContext()))
		{
			cl_notice.setVisibility(View.GONE);
		}
		else
		{
			cl_notice.setVisibility(View.VISIBLE);
			tv_open.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(mContext, SettingActivity.class);
					startActivity(intent);
				}
			});
		}
		// Logged-in users get fresh status and week details on every return to the screen, for
		// example after LoginActivity closes.
		if (MyUtils.isLogin(mContext))
		{
			mPresenter.getSignStatus();
			mPresenter.getSignDetail();
		}
		else
		{
			tv_my_score.setText("请登录");
		}
	}

	/**
	 * Builds a new dialog on each call that shows successMsg. Whatever message the last exchange
	 * or draw stored is the one displayed.
	 */
	private void showSuccessDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
		View dialogView = LayoutInflater.from(mContext).inflate(R.layout.share_success_dialog_layout, null, false);
		builder.setView(dialogView);
		AlertDialog dialog = builder.create();
		dialog.show();
		Button btn_get_lottery = dialogView.findViewById(R.id.btn_get_lottery);
		TextView tv_score_msg = dialogView.findViewById(R.id.tv_score_msg);
		tv_score_msg.setText(successMsg);
		btn_get_lottery.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
	}

	@Override
	public void loadSignDetailData(SignDetailBean signDetailBeansData)
	{
		if (signDetailBeansData != null)
		{
			// Replaces the week list in place rather than swapping the reference, because the
			// adapter reads this field directly.
			hasSigned = signDetailBeansData.isSigned();
			weekSignInInfoList.clear();
			weekSignInInfoList.addAll(signDetailBeansData.getWeekSignInInfoList());
			tv_my_score.setText(MyUtils.getPriceStrFromDouble(signDetailBeansData.getIntegral(), false));
			curentWeek = signDetailBeansData.getWeek();
			mAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Fires three independent requests. Their order does not matter because each one only sets its
	 * own fields or reveals its own views, and none hides anything.
	 */
	private void getMoreEventStatus()
	{
		HttpUtils.getObserveHeadHttpService(mContext)
				.getShareInfo()
				.compose(RxTransformerHelper.verifyBasicBusiness(mContext))
				.subscribe(new Action1<ShareInfo>()
				{
					@Override
					public void call(ShareInfo shareInfo)
					{
						// The share values are stored both here and in the BaseApplication
						// statics, so other screens can read the latest values.
						sharePageUrl = shareInfo.getUrl();
						navigationBarColor = shareInfo.getNavigationBarColor();
						fontColor = shareInfo.getFontColor();
						BaseApplication.shareUrl = sharePageUrl;
						BaseApplication.shareBarColor = navigationBarColor;
						BaseApplication.shareFontColor = fontColor;
					}
				});
		HttpUtils.getObserveHeadHttpService(mContext)
				.checkInProgressShareExist()
				.compose(RxTransformerHelper.verifyBasicBusiness(mContext))
				.subscribe(new Action1<Boolean>()
				{
					@Override
					public void call(Boolean aBoolean)
					{
						// An active share event reveals the event area and the left banner, then
						// loads the banner's picture from the first entry of UI data "12". Without
						// such an event the left banner stays as the layout defines it.
						if (aBoolean)
						{
							iv_more_event.setVisibility(View.VISIBLE);
							ll_event_container.setVisibility(View.VISIBLE);
							fl_banner_left.setVisibility(View.VISIBLE);
							HttpUtils.getObserveHeadHttpService(mContext).getUiData("12")
									.compose(RxTransformerHelper.verifyBasicBusiness(mContext))
									.subscribe(new Action1<ADBean>()
									{
										@Override
										public void call(ADBean adBean)
										{
											if (adBean != null && adBean.getControlStatusList() != null && !adBean.getControlStatusList().isEmpty())
											{
												String picPath = adBean.getControlStatusList().get(0).getPicPath();
												GlideUtils.loadImg(mContext, picPath, siv_banner_left);
												siv_banner_left.setOnClickListener(new View.OnClickListener()
												{
													@Override
													public void onClick(View v)
													{
														// sharePageUrl is read at tap time, so a tap that
														// comes before getShareInfo has answered, or that
														// finds no url, does nothing.
														if (!TextUtils.isEmpty(sharePageUrl))
														{
															StatisticsManager.addEvent(mContext, "intoShare");
															Intent intent = new Intent(mContext, H5Activity.class);
															intent.putExtra("id", sharePageUrl);
															intent.putExtra("img_url", "https://img.shop.example/promotionsImage/appsharedefaultsmallpic_1.png");
															intent.putExtra("color_bar", navigationBarColor);
															intent.putExtra("color_font", fontColor);
															startActivity(intent);
														}
													}
												});
											}
										}
									});
						}
					}
				});
		HttpUtils.getObserveHeadHttpService(mContext)
				.checkInProgressGroupBuyExist()
				.compose(RxTransformerHelper.verifyBasicBusiness(mContext))
				.subscribe(new Action1<Boolean>()
				{
					@Override
					public void call(Boolean aBoolean)
					{
						// An active group-buy event reveals the event area and the right banner,
						// whose picture comes from the first entry of UI data "13". Tapping it
						// opens the group list.
						if (aBoolean)
						{
							iv_more_event.setVisibility(View.VISIBLE);
							ll_event_container.setVisibility(View.VISIBLE);
							fl_banner_right.setVisibility(View.VISIBLE);
							HttpUtils.getObserveHeadHttpService(mContext)
									.getUiData("13")
									.compose(RxTransformerHelper.verifyBasicBusiness(mContext))
									.subscribe(new Action1<ADBean>()
									{
										@Override
										public void call(ADBean adBean)
										{
											// A response with no control entries leaves the banner
											// visible but without a picture or a click action.
											if (adBean == null || adBean.getControlStatusList() == null || adBean.getControlStatusList().isEmpty())
											{
												return;
											}
											String picPath = adBean.getControlStatusList().get(0).getPicPath();
											GlideUtils.loadImg(mContext, picPath, siv_banner_right);
											siv_banner_right.setOnClickListener(new View.OnClickListener()
											{
												@Override
												public void onClick(View v)
												{
													Intent intent = new Intent(mContext, GroupListActivity.class);
													startActivity(intent);
												}
											});
										}
									});

						}
					}
				});
	}

	@Override
	public void loadExchangeResult(String resultMsg)
	{
		// Only the exact text "success" shows the dialog, using the message exchangeCoup stored,
		// and reloads the point total. Any other result text does nothing here.
		if (resultMsg.equals("success"))
		{
			showSuccessDialog();
			mPresenter.getSignDetail();
		}
	}

	@Override
	public void loadSignResult(SignUserBean signUserBean)
	{
		// A non-null result marks today as signed right away, then reloads the detail so the row
		// and the point total catch up.
		if (signUserBean != null)
		{
			ToastUtils.showShort(mContext, "签到成功");
			tv_sign_in.setBackgroundResource(R.drawable.pic_btn_bg_gray_g_40);
			tv_sign_in.setText("今日已签");
			hasSigned = true;
			mPresenter.getSignDetail();
			isStarted = false;
		}
	}

	@Override
	public void loadSignStatus(boolean signStatus)
	{
		hasSigned = signStatus;
		if (signStatus)
		{
			tv_sign_in.setBackgroundResource(R.drawable.pic_btn_bg_gray_g_40);
			tv_sign_in.setText("今日已签");
		}
		else
		{
			tv_sign_in.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_40);
			tv_sign_in.setText("签到赚猫币");
		}
	}

	/**
	 * Groups the prizes into runs of equal discount rate. Only adjacent items merge, so rates
	 * 0.97, 0.97, 0.95 give two groups with ids [a, b] and [c]. The sentinel 100.0 means that a
	 * first item with any other rate opens the first group.
	 */
	@Override
	public void loadSignGiftBeanList(List<SignGiftBean> signGiftBeans)
	{
		//折扣券的不同分类筛选
		mScoreGiftList.clear();
		double tempDis = 100.0;
		for (int i = 0; i < signGiftBeans.size(); i++)
		{
			SignGiftBean                         signGiftBean        = signGiftBeans.get(i);
			if (tempDis == signGiftBean.getDiscountRate())
			{
				mScoreGiftList.get(mScoreGiftList.size() - 1).getIdList().add(signGiftBean.getId());
			}

			else
			{
				tempDis = signGiftBean.getDiscountRate();
				List<String>    strings = new ArrayList<>();
				strings.add(signGiftBean.getId());
				MyScoreGiftBean giftBean = new MyScoreGiftBean();
				giftBean.setIdList(strings);
				giftBean.setAwardType(signGiftBean.getAwardType());
				giftBean.setDiscountRate(tempDis);
				mScoreGiftList.add(giftBean);
			}
		}
		// Labels the ten grid cells. Cell 0 gets the fixed coin text, and cells 1..9 show their
		// group's rate times ten, so 0.95 becomes 9.5. mScoreGiftList must therefore hold at least
		// ten groups at this point.
		for (int i = 0; i < 10; i++)
		{
			if (i == 0)
			{
				mTextViews.get(i).setText("猫币");
			}
			else
			{
				mTextViews.get(i).setText(MyUtils.getPriceStrFromDouble(mScoreGiftList.get(i).getDiscountRate() * 10, false));
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void loadLotteryResult(LotteryPrizeBean lotteryPrizeBean)
	{
		// A result that arrives while an animation is already running does not start a second one.
		if (isStarted)
		{
			return;
		}
		int position = 0;
		String id = lotteryPrizeBean.getId();
		successMsg = lotteryPrizeBean.getToast();
		// Finds the group that holds the won prize id. The break leaves only the inner loop, so if
		// an id were in several groups the last one wins, and an unmatched id keeps position 0.
		for (int i = 0; i < mScoreGiftList.size(); i++)
		{
			MyScoreGiftBean myScoreGiftBean = mScoreGiftList.get(i);
			List<String>    idList          = myScoreGiftBean.getIdList();
			for (int j = 0; j < idList.size(); j++)
			{
				if (id.equals(idList.get(j)))
				{
					position = i;
					break;
				}
			}
		}
		isStarted = true;
		// The target delay makes the slow phase end on the prize's cell. For position 3, endTime
		// is 420. Delays run 50, 80, … and the stop happens on the step where the previous delay
		// reached 440 ≥ 420, which is count 44, and 43 % 10 highlights cell 3.
		endTime = 30 * (position + 1) + 300;
		// The draw runs as a chain of one-shot timers. Each onFinish is one step and starts the
		// next timer with a new delay.
		new MyCountDownTimer(startTime, startTime).start();
	}

	@Override
	public void onBackPressed()
	{
		// While a draw runs, back is refused and the step sound is muted for the rest of the draw.
		if (!isStarted)
		{
			super.onBackPressed();
		}
		else
		{
			isQuiet = true;
			ToastUtils.showShort(mContext, "抽奖还没结束哦");
		}
	}

	@Override
	public void getIntentData()
	{

	}

	/**
	 * One step of the lottery animation. Because the duration equals the interval and onTick is
	 * empty, only onFinish matters. It moves the highlight, picks the next delay and either chains
	 * another timer or ends the draw.
	 */
	class MyCountDownTimer extends CountDownTimer
	{

		public MyCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{

		}

		@Override
		public void onFinish()
		{
			if (!isQuiet)
			{
				mSoundPool.play(soundId, 0.3f, 0.3f, 0, 0, 1);
			}
			// mod is the cell to highlight. The background image alternates on even and odd steps,
			// which makes the frame flash.
			int mod = (count % 10);
			if (mod % 2 == 0)
			{
				iv_bac_gift.setBackgroundResource(R.drawable.pic_gift_bac_2);
			}
			else
			{
				iv_bac_gift.setBackgroundResource(R.drawable.pic_gift_bac_1);
			}
			// From the second lap on, the previously lit cell is cleared: cell 9 when wrapping to
			// cell 0, and otherwise cell mod - 1. On the first lap, cell 0 has no earlier cell to
			// clear.
			if (count >= 10)
			{
				if (mod == 0)
				{
					mGiftList.get(mod).setBackgroundResource(R.drawable.bg_score_gift_dark);
					mGiftList.get(mGiftList.size() - 1).setBackgroundResource(R.drawable.bg_score_gift);
				}
				else
				{
					mGiftList.get(mod).setBackgroundResource(R.drawable.bg_score_gift_dark);
					mGiftList.get(mod - 1).setBackgroundResource(R.drawable.bg_score_gift);
				}
			}
			else
			{
				if (mod == 0)
				{
					mGiftList.get(mod).setBackgroundResource(R.drawable.bg_score_gift_dark);
				}
				else
				{
					mGiftList.get(mod - 1).setBackgroundResource(R.drawable.bg_score_gift);
					mGiftList.get(mod).setBackgroundResource(R.drawable.bg_score_gift_dark);
				}
			}
			count = count + 1;
			// Fast phase: delays fall 90, 80, 70, 60, 50 for counts 1..5, then stay at minTime
			// until count reaches 30.
			if (count < startCount)
			{
				if (startTime > minTime)
				{
					startTime = 100 - count * 10;
					new MyCountDownTimer(startTime, startTime).start();
				}
				else
				{
					new MyCountDownTimer(minTime, minTime).start();
				}
			}
			else
			{
				// Slow phase: from count 30 the delay is 50 + (count - 30) × 30. It keeps growing
				// until the previous delay reaches endTime, and then the draw ends on the prize's
				// cell.
				if (startTime < endTime)
				{
					startTime = minTime + (count - startCount) * 30;
					new MyCountDownTimer(startTime, startTime).start();
				}
				else
				{
					isStarted = false;
					count = 0;
					// The next draw's first step waits 600 ms, after which the fast phase resumes
					// the 90, 80, … sequence. The cell lit last stays dark until the next draw
					// moves the highlight.
					startTime = 600;
					mPresenter.getSignDetail();
					showSuccessDialog();
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// The five exchange buttons map in order to indexes 0..4 of mCoupIdList and of the
			// messages in exchangeCoup.
			case R.id.tv_exchange_10:
				exchangeCoup(0);
				break;
			case R.id.tv_exchange_50:
				exchangeCoup(1);
				break;
			case R.id.tv_exchange_200:
				exchangeCoup(2);
				break;
			case R.id.tv_exchange_1000:
				exchangeCoup(3);
				break;
			case R.id.tv_exchange_2000:
				exchangeCoup(4);
				break;
			case R.id.iv_back:
				if (!isStarted)
				{
					finish();
				}
				else
				{
					isQuiet = true;
					ToastUtils.showShort(mContext, "抽奖还没结束哦");
				}
				break;
			case R.id.iv_rules:
				Intent intent = new Intent(mContext, ScoreRulesActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_sign_in:
				if (MyUtils.isLogin(mContext))
				{
					// hasSigned only prevents repeat requests. The server result delivered to
					// loadSignResult is what finally marks today as signed.
					if (!hasSigned)
					{
						mPresenter.SignIn();
					}
					else
					{
						ToastUtils.showShort(mContext, "今天已经签到了哦");
					}
				}
				else
				{
					login();
				}
				break;
			// The two tabs are mutually exclusive. Each shows its own panel, gives its label the
			// highlighted colour, background and indicator, and resets the other tab.
			case R.id.tv_get_gift:
				cl_random_gift.setVisibility(View.VISIBLE);
				cl_exchange_gift.setVisibility(View.GONE);
				tv_get_gift.setTextColor(Color.parseColor("#ffeb6a"));
				iv_get_gift.setVisibility(View.VISIBLE);
				tv_get_gift.setBackgroundResource(R.drawable.bg_gradient_black);
				tv_exchange_gift.setTextColor(Color.parseColor("#ffffff"));
				iv_exchange_gift.setVisibility(View.INVISIBLE);
				tv_exchange_gift.setBackgroundResource(R.color.transparent);
				break;
			case R.id.tv_exchange_gift:
				cl_random_gift.setVisibility(View.GONE);
				cl_exchange_gift.setVisibility(View.VISIBLE);
				tv_exchange_gift.setTextColor(Color.parseColor("#ffeb6a"));
				iv_exchange_gift.setVisibility(View.VISIBLE);
				tv_exchange_gift.setBackgroundResource(R.drawable.bg_gradient_black);
				tv_get_gift.setTextColor(Color.parseColor("#ffffff"));
				iv_get_gift.setVisibility(View.INVISIBLE);
				tv_get_gift.setBackgroundResource(R.color.transparent);
				break;
			case R.id.iv_get_gift_now:
				// Clicks during a running draw are dropped, so a second animation cannot overlap
				// the first. The request uses a fixed lottery id.
				if (!isStarted)
				{
					StatisticsManager.addEvent(mContext, "lotteryClick");
					if (MyUtils.isLogin(mContext))
					{
						mPresenter.getScoreGift("8095772994812750172");
					}
					else
					{
						login();
					}
				}
				break;
			case R.id.tv_score_detail:
				if (MyUtils.isLogin(mContext))
				{
					startActivity(new Intent(mContext, ScoreDetailActivity.class));
				}
				else
				{
					login();
				}
				break;
		}
	}

	private void login()
	{
		startActivity(new Intent(mContext, LoginActivity.class));
		overridePendingTransition(R.anim.act_bottom_in, 0);
	}


	/**
	 * The dialog message is stored before the request is sent, so loadExchangeResult can show it
	 * when the success reply comes back. An index outside 0..4 would keep the previous message.
	 */
	private void exchangeCoup(int index)
	{
		if (MyUtils.isLogin(mContext))
		{
			switch (index)
			{
				case 0:
					successMsg = "恭喜获得9.7折券";
					break;
				case 1:
					successMsg = "恭喜获得9.5折券";
					break;
				case 2:
					successMsg = "恭喜获得9.3折券";
					break;
				case 3:
					successMsg = "恭喜获得9折券";
					break;
				case 4:
					successMsg = "恭喜获得8.5折券";
					break;

			}
			String couponId = mCoupIdList.get(index);
			mPresenter.exchangeScoreGift(couponId);
		}
		else
		{
			login();
		}

	}

	/**
	 * Binds one day of the week row from weekSignInInfoList, using curentWeek to tell past days,
	 * today and future days apart.
	 */
	private class MyViewHolder extends RecyclerView.ViewHolder
	{
		private TextView  tv_score_item;
		private TextView  tv_week_item;
		private ImageView iv_sign_status;

		public MyViewHolder(View itemView)
		{
			super(itemView);
			tv_score_item = itemView.findViewById(R.id.tv_score_item);
			tv_week_item = itemView.findViewById(R.id.tv_week_item);
			iv_sign_status = itemView.findViewById(R.id.iv_sign_status);
		}

		public void setData(int position)
		{
			SignDetailBean.WeekSignInInfoListBean weekSignInInfoListBean = weekSignInInfoList.get(position);
			int     score      = weekSignInInfoListBean.getIntegral();
			boolean isSuccess  = weekSignInInfoListBean.isPraised();
			boolean isHidePink = weekSignInInfoListBean.isNeedHide();
			tv_score_item.setText("+" + score);

			// Future days are grey outlines without a mark. Today is pink and shows a check once
			// signed. Past days show a check if signed and a failed mark if not.
			if (position > curentWeek)
			{
				tv_score_item.setBackgroundResource(R.drawable.bg_grey_oval_circle);
				tv_score_item.setTextColor(getResources().getColor(R.color.black_666666));
				iv_sign_status.setVisibility(View.INVISIBLE);
			}
			else if (position == curentWeek)
			{
				if (isSuccess)
				{
					tv_score_item.setBackgroundResource(R.drawable.bg_pink_oval_with_circle);
					tv_score_item.setTextColor(getResources().getColor(R.color.colorWhite));
					iv_sign_status.setVisibility(View.VISIBLE);
					iv_sign_status.setImageResource(R.drawable.pic_oval_success);
				}
				else
				{
					tv_score_item.setBackgroundResource(R.drawable.bg_pink_oval_circle);
					tv_score_item.setTextColor(getResources().getColor(R.color.black_666666));
					iv_sign_status.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				if (isSuccess)
				{
					tv_score_item.setBackgroundResource(R.drawable.bg_pink_oval_with_circle);
					tv_score_item.setTextColor(getResources().getColor(R.color.colorWhite));
					iv_sign_status.setVisibility(View.VISIBLE);
					iv_sign_status.setImageResource(R.drawable.pic_oval_success);
				}
				else
				{
					tv_score_item.setBackgroundResource(R.drawable.bg_grey_oval);
					tv_score_item.setTextColor(getResources().getColor(R.color.colorWhite));

					iv_sign_status.setVisibility(View.VISIBLE);
					iv_sign_status.setImageResource(R.drawable.pic_oval_failed);

				}
			}
			// The hidden flag overrides every state above with a plain grey circle, which is how
			// the logged-out placeholders look even though curentWeek is 0.
			if (isHidePink)
			{
				iv_sign_status.setVisibility(View.INVISIBLE);
				tv_score_item.setBackgroundResource(R.drawable.bg_grey_oval_circle);

			}

			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)tv_score_item.getLayoutParams();
			// Position 0 is labelled as Sunday and position 6 as Saturday. Only the last day drops
			// the 12 dp end margin, so the row ends flush.
			switch (position)
			{
				case 0:
					tv_week_item.setText("日");
					layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 12));
					break;
				case 1:
					tv_week_item.setText("一");
					layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 12));
					break;
				case 2:
					tv_week_item.setText("二");
					layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 12));
					break;
				case 3:
					tv_week_item.setText("三");
					layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 12));
					break;
				case 4:
					tv_week_item.setText("四");
					layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 12));
					break;
				case 5:
					tv_week_item.setText("五");
					layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 12));
					break;
				case 6:
					tv_week_item.setText("六");
					layoutParams.setMarginEnd(0);
					break;
			}
			tv_score_item.setLayoutParams(layoutParams);

		}
	}

}
