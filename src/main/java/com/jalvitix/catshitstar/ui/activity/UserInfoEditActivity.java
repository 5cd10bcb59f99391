/*
 * Lets a logged-in user view and edit a profile: nickname, a birthday that can be set while it is
 * unset, a skin type and an avatar. Whenever needRefresh is set, onResume reloads the skin list
 * and the profile from the HTTP service and asks for a temporary storage token to build the OSS
 * client. Nickname edits are tracked by the text watcher and sent on save, while birthday and skin
 * are chosen in bottom-anchored dialogs that reload the profile on success. The avatar goes from
 * the image picker to crop(), then to a decoded bitmap, an upload to object storage, and finally
 * the server is sent the object key.
 */
package com.jalvitix.catshitstar.ui.activity;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.FileUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ray.common.ui.activity.BaseActivity;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.SkinTestActivity;
import com.jalvitix.catshitstar.bean.STSBean;
import com.jalvitix.catshitstar.bean.SkinTextureBean;
import com.jalvitix.catshitstar.bean.UserInfoDataBean;
import com.jalvitix.catshitstar.data.response.subscriber.SubscriberWrap;
import com.jalvitix.catshitstar.data.response.trans.UITransformer;
import com.jalvitix.catshitstar.utils.FileProviderHelp;
import com.jalvitix.catshitstar.utils.GlideImageLoader;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

/*
 *用户信息修改页面
 */
public class UserInfoEditActivity extends BaseActivity {

    public static final String TAG = "UserInfoEditActivity";

    private String DIR_NAME = "catshitstar/";
    /**
     * Set once per activity instance in initViewsAndEvents; the same name is used for the crop
     * output in a cache directory and for the JPEG written before upload.
     */
    private String PHOTO_FILE_NAME;// 头像文件名称

    /**
     * Request codes: 3 tags the crop app's result and 100 the image picker's; onActivityResult
     * branches on them.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 裁剪图片
    private static final int PHOTO_REQUEST_GALLERY = 100;// 从相册中选择
    /**
     * Where the crop app writes its result: a FileProvider content URI from Android N up, a plain
     * file URI below; set in crop() and read back in onActivityResult.
     */
    private Uri tempFileUri;
    /**
     * Nickname as last loaded from the server; the text watcher compares the input against it to
     * decide whether saving is needed.
     */
    private String nickName;
    /**
     * Null until initOSS receives a token; commitToService refuses the avatar upload while this or
     * STSToken is null.
     */
    private OSS oss;
    /**
     * Cropped avatar decoded in onActivityResult; commitToService(false) uploads only when it is
     * non-null.
     */
    private Bitmap bitmap;
    private STSBean.DataBean STSToken;
    /**
     * True only while the nickname field is non-empty and differs from nickName; the save button
     * sends nothing while it is false.
     */
    private boolean hasChanged;
    /**
     * Rebuilt each time the skin dialog opens; item clicks call notifyDataSetChanged on it to
     * repaint the marks.
     */
    private RecyclerView.Adapter<MyViewHolder> mAdaper;
    /**
     * Id of the skin saved on the server, empty when the profile has none; the skin dialog opens
     * on it and compares the choice with it.
     */
    private String userSkinId = "";
    /**
     * Skin picked in the open dialog; the confirm button sends it only when it differs from
     * userSkinId.
     */
    private String selectedId = "";
    /**
     * Starts true so the first onResume loads data; the skin-test button sets it again, so coming
     * back from that screen reloads.
     */
    private boolean needRefresh = true;
    /**
     * Filled by initNetData's request; the dialog grid reads it directly, and each item's select
     * flag decides how it is drawn.
     */
    private List<SkinTextureBean> mSkinList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_user;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Example: if currentTimeMillis returns 12345, the name is "12345Cat233.png".
        PHOTO_FILE_NAME = System.currentTimeMillis() + "Cat233.png";
        initImagePickerView();
    }

    /**
     * Configures the shared picker singleton: Glide as loader, a camera tile shown, its own
     * cropping off because crop() does that, and at most one image, which is why onActivityResult
     * reads only index 0.
     */
    public void initImagePickerView() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so later resumes, such as returning from the picker
        // or the crop app, do not refetch unless it was set again.
        if (needRefresh) {
            needRefresh = false;
            initNetData();
            initOSS();
        }
    }

    public void initNetData() {
        // When logged out nothing is requested and the fields keep their layout defaults.
        if (MyUtils.isLogin(mContext)) {
            HttpUtils.getObserveHeadHttpService(mContext).getSkinTextureList().compose(RxTransformerHelper.<List<SkinTextureBean>>verifyBasicBusiness(mContext)).subscribe(new Action1<List<SkinTextureBean>>() {

                @Override
                public void call(List<SkinTextureBean> skinTextureBeans) {
                   // Clearing and adding replaces the contents in place, so the dialog adapter,
                   // which reads this same field, sees the new list.
                   mSkinList.clear();
                   mSkinList.addAll(skinTextureBeans);
                }
            });

            // Fills the birthday, avatar, nickname, id and skin rows from the profile; this runs
            // again after each successful birthday or skin change.
            HttpUtils.getObserveHeadHttpService(mContext).getUserInfo().compose(RxTransformerHelper.<UserInfoDataBean>verifyBasicBusiness(this)).subscribe(userInfoBean -> {
                if (userInfoBean != null) {
                    String userCode = userInfoBean.getUserCode();
                    String username = userInfoBean.getUsername();
                    // The global avatar signature is appended here, so once an upload changes it,
                    // the URL given to loadAvatar differs from the previous one.
                    String avatarPicPath = userInfoBean.getAvatarPicPath() + BaseApplication.avatarSingature;
                    long birthday = userInfoBean.getBirthday();
                    // A birthday of 0 means unset: the row shows a prompt and opens the date
                    // dialog, otherwise it shows the formatted date with a click handler that does
                    // nothing.
                    if (birthday == 0) {
                        ((TextView) findViewById(R.id.tv_user_birthday)).setText("请设置生日");
                        ((TextView) findViewById(R.id.tv_user_birthday)).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showBirthdayDialog();
                                    }
                                }
                        );
                    } else {
                        ((TextView) findViewById(R.id.tv_user_birthday)).setText(TimeUtil.getTimeStringDateAdaptive(birthday));
                        // 生日设置后不可修改
                        ((TextView) findViewById(R.id.tv_user_birthday)).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }
                        );
                    }

                    ShapedImageView imageView = (ShapedImageView) findViewById(R.id.user_head_img);
                    GlideUtils.loadAvatar(mContext, avatarPicPath, imageView);
                    if (!TextUtils.isEmpty(username)) {
                        nickName = username;
                        // The counter shows the length out of 10, e.g. "(4/10)" for a
                        // four-character name.
                        int length = username.length();
                        ((TextView) findViewById(R.id.tv_word_num)).setText("(" + length + "/" + "10)");
                        ((TextView) findViewById(R.id.personal_input_user_name)).setText(username);
                    }
                    if (!TextUtils.isEmpty(userCode)) {
                        ((TextView) findViewById(R.id.tv_user_id)).setText(userCode);
                    }

                    // Without skin info the row shows a prompt and userSkinId is cleared, so no
                    // dialog item is marked when it opens.
                    if (userInfoBean.getSkinTextureInfo() == null) {
                        ((TextView) findViewById(R.id.tv_user_skin)).setText("请填写");
                        userSkinId = "";
                    } else {
                        ((TextView) findViewById(R.id.tv_user_skin)).setText(userInfoBean.getSkinTextureInfo().getTitle());
                        userSkinId = userInfoBean.getSkinTextureInfo().getId();
                    }

                    // The skin row only becomes clickable once a profile has arrived.
                    findViewById(R.id.ll_my_skin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSkinDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * EditText：昵称输入
     */
    @OnTextChanged(value = {R.id.personal_input_user_name},
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedPwd(CharSequence s, int start, int before, int count) {
        // Runs on every change, including the setText in initNetData; there the text equals
        // nickName, so the save button stays off.
        String text = s.toString();
        int length = text.length();
        ((TextView) findViewById(R.id.tv_word_num)).setText("(" + length + "/" + "10)");
        // Typing a non-empty name other than the loaded one gives the save button the first color
        // and arms it; clearing the field or typing the old name back gives the second color and
        // disarms it.
        if (!TextUtils.isEmpty(text) && !text.equals(nickName)) {
            ((TextView) findViewById(R.id.user_save)).setTextColor(Color.parseColor("#FC5A6D"));
            hasChanged = true;
        } else {
            ((TextView) findViewById(R.id.user_save)).setTextColor(Color.parseColor("#FFB7C3"));
            hasChanged = false;
        }
    }

    /**
     * 输入生日
     */
    final void showBirthdayDialog() {
        // Shows a bottom-anchored sheet with a date picker; cancel closes it, submit asks for
        // confirmation in a second dialog before anything is sent.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_birthday_layout, null, false);
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The window is adjusted after show(): full display width, bottom gravity and the sheet's
        // animation style.
        Window dialogWindow = alertDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.addressAnimation);
        alertDialog.getWindow().setAttributes(lp);

        ImageButton ib_cancel = (ImageButton) inflate.findViewById(R.id.ib_cancel);
        ImageButton ib_submit = (ImageButton) inflate.findViewById(R.id.ib_submit);
        DatePicker dp_birthday = (DatePicker) inflate.findViewById(R.id.dp_birthday);
        ib_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ib_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("填写完成后不可修改")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                StringBuffer sb = new StringBuffer();
                                // Builds yyyyMMdd with zero padding; DatePicker months are
                                // 0-based, hence the +1. Example: year 1995, month index 0, day 5
                                // gives "19950105".
                                sb.append(String.format("%d%02d%02d",
                                        dp_birthday.getYear(),
                                        dp_birthday.getMonth() + 1,
                                        dp_birthday.getDayOfMonth()));
                                String birthdayStr = sb.toString();

                                // Parsed as midnight in the fixed GMT+8:00 zone rather than the
                                // device zone, so the millis sent do not depend on the phone's
                                // zone setting.
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                                long stamp = com.blankj.utilcode.util.TimeUtils.string2Millis(birthdayStr, format);
                                HttpUtils.getObserveHeadHttpService(mContext)
                                        .setBirthday(stamp)
                                        .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                                        .subscribe(new Action1<String>() {
                                            @Override
                                            public void call(String s) {
                                                // On success the sheet closes and the profile
                                                // reloads, which swaps the birthday row's click
                                                // handler for the empty one.
                                                ToastUtils.showShort(mContext, "设置成功");
                                                alertDialog.dismiss();
                                                initNetData();
                                            }
                                        });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                // 弹出确认对话框
                AlertDialog alertDialog = builder.create();
                // This local alertDialog is the confirmation dialog and shadows the sheet's
                // variable only from its declaration on; the positive-button listener above is
                // declared earlier and so closes the sheet.
                alertDialog.show();
            }
        });
    }


    /**
     * 选择皮肤
     */
    final void showSkinDialog() {
        // Shows a bottom-anchored sheet listing skins in a three-column grid; the test button
        // leaves for the skin test screen and the confirm button sends the choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_skin_select, null, false);
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Window dialogWindow = alertDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.addressAnimation);
        alertDialog.getWindow().setAttributes(lp);

        RecyclerView rv_skins = (RecyclerView) inflate.findViewById(R.id.rv_skins);
        TextView tv_go_test = (TextView) inflate.findViewById(R.id.tv_go_test);
        TextView tv_make_sure = (TextView) inflate.findViewById(R.id.tv_make_sure);


        // The dialog opens on the user's current skin: only it is marked, and it is the selection
        // until another skin is tapped.
        selectedId = userSkinId;
        for (int i = 0; i < mSkinList.size(); i++) {
            mSkinList.get(i).setSelect(mSkinList.get(i).getId().equals(userSkinId));
        }

        // A new anonymous adapter on every opening, sized by and bound to the shared mSkinList;
        // MyViewHolder.setData does the per-item work.
        mAdaper = new RecyclerView.Adapter<MyViewHolder>() {

            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View contactView = getLayoutInflater().inflate(R.layout.item_skin_texture, parent, false);
                return new MyViewHolder(contactView);
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                holder.setData(position);
            }

            @Override
            public int getItemCount() {
                return mSkinList.size();
            }
        };

        rv_skins.setLayoutManager(new GridLayoutManager(mContext, 3));

        rv_skins.setAdapter(mAdaper);

        tv_go_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before leaving so that onResume reloads the profile, the skin list and the
                // storage token when the user comes back.
                needRefresh = true;
                alertDialog.dismiss();
                StatisticsManager.addEvent(mContext, "disSkinTestClick");
                Intent intent = new Intent(mContext, SkinTestActivity.class);
                mContext.startActivity(intent);
            }
        });

        tv_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming without picking a new skin, or picking the current one, just closes
                // the dialog.
                if (selectedId.equals(userSkinId)) {
                    alertDialog.dismiss();
                } else {
                    HttpUtils.getObserveHeadHttpService(mContext).setSkinTextureId(selectedId)
                            .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    // The dialog closes only when the server returns exactly
                                    // "success"; any other reply leaves it open with the choice
                                    // still marked.
                                    if (s.equals("success")) {
                                        alertDialog.dismiss();
                                        ToastUtils.showShort(mContext, "设置成功");
                                        initNetData();
                                    }
                                }
                            });
                }
            }
        });

    }

    /**
     * 初始化OSS
     */
    private void initOSS() {
        // Requests a temporary token and builds the OSS client from it; until onNext runs, oss and
        // STSToken keep their previous values, null at first.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getSTSToken()
                .compose(new UITransformer<STSBean>())
                .subscribe(new SubscriberWrap<STSBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(STSBean stsBean) {
                        // The whole reply is kept because commitToService later reads the bucket
                        // and file name from it.
                        STSToken = stsBean.getData();
                        String endpoint = STSToken.getEndpoint();
                        String accessKeyId = STSToken.getAccessKeyId();
                        String accessKeySecret = STSToken.getAccessKeySecret();
                        String securityToken = STSToken.getSecurityToken();
                        // The client signs with the temporary key pair plus the security token
                        // from this reply.
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                        conf.setMaxErrorRetry(2); // 失败后最大重试2次
                        OSSLog.enableLog();
                        oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
                    }
                });
    }

    @OnClick(R.id.user_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.user_save)
    public void onClick_userSave() {
        // true selects the nickname branch; the avatar branch is reached through onActivityResult
        // instead.
        commitToService(true);
    }

    @OnClick(R.id.user_head_layout)
    public void onClick_HeadLayout() {
        // Opens the picker configured in initImagePickerView; its result comes back under
        // PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key finishes the activity directly; returning false still reports the
        // event as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * @param isNickName 提交修改的昵称
     * @function 提交修改的头像or昵称至服务器
     **/
    private void commitToService(boolean isNickName) {
        // Nickname: the current field text is sent only when hasChanged is true, and the screen
        // closes on a "success" reply; otherwise nothing happens.
        if (isNickName) {
            if (hasChanged) {
                String s = ((EditText) findViewById(R.id.personal_input_user_name)).getText().toString();
                HttpUtils.getObserveHeadHttpService(mContext).setUserName(s)
                        .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                        .subscribe(status -> {
                            if (status.equals("success")) {
                                this.finish();
                            }
                        });
            }
        } else {
            if (bitmap != null) {
                // Without a token or client the upload is skipped with a toast and a new token is
                // requested; in the shown code this branch is only reached from a crop result, so
                // the user must pick and crop again.
                if (STSToken == null || oss == null) {
                    ToastUtils.showShort(mContext, "网络异常,请稍后重试");
                    initOSS();
                    return;
                }
                // The bitmap is written to a local JPEG because the put request uploads from a
                // file path.
                String pathImage = saveImageToSDCard(bitmap, PHOTO_FILE_NAME);
                String bucket = STSToken.getBucket();
                // The object key comes from the token reply, and the same key is then sent to the
                // server as the new avatar.
                String objectKey = STSToken.getFileName();
                // An empty bucket in the reply falls back to a fixed default name.
                if (TextUtils.isEmpty(bucket)) {
                    bucket = "catshitstar";
                }
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, pathImage);
                OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // After the upload the server is sent the key; on its reply the local JPEG
                        // is deleted and the avatar signature becomes "?" plus the current millis.
                        HttpUtils.getObserveHeadHttpService(mContext).setUserAvatar(objectKey)
                                .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                                .subscribe(stringRsp -> {
                                    FileUtils.deleteFile(pathImage);
                                    BaseApplication.avatarSingature = "?" + System.currentTimeMillis();
                                });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Either exception or both may be present, and each one present shows its
                        // own toast.
                        if (clientException != null) {
                            ToastUtils.showShort(mContext, "网络异常,请稍后重试");
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            ToastUtils.showShort(mContext, "服务器异常,请稍后重试");
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the path of the single chosen image goes to crop(), and any exception
        // there is only logged.
        if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            ImageItem item = images.get(0);
            String path = item.path;
            try {
                crop(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT && resultCode == RESULT_OK) {
            try {
                // The crop result is read back from tempFileUri, the new file in the cache
                // directory passed as EXTRA_OUTPUT in crop().
                bitmap = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(tempFileUri));
                // If decoding yields null the old image stays, and commitToService(false) then
                // does nothing because it checks bitmap.
                if (bitmap != null) {
                    ((ShapedImageView) findViewById(R.id.user_head_img)).setImageBitmap(bitmap);
                }
                commitToService(false);
            } catch (Exception e) {
                Log.i(TAG, "onActivityResult: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param originUri 图片文件路径
     */
    private void crop(String originUri) {
        // Starts the system crop action on the picked file, asking for a square 250 by 250 JPEG
        // with face detection off.
        Intent intent = new Intent("com.android.camera.action.CROP");
        File originFile = new File(originUri);
        File cropFile = new File(getCacheDir(), PHOTO_FILE_NAME);
        // From Android N a file URI may not be passed to another app, so the output goes through
        // the FileProvider authority; below that, a file in the external cache directory with a
        // file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tempFileUri = FileProvider.getUriForFile(this, "com.jalvitix.catshitstar.fileprovider", cropFile);
        } else {
            cropFile = new File(getExternalCacheDir(), PHOTO_FILE_NAME);
            tempFileUri = Uri.fromFile(cropFile);
        }
        FileProviderHelp.setIntentDataAndType(this, intent, "image/*", originFile, true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());  // 设置输出图片格式
        intent.putExtra("crop", "true");  // 设置可剪裁
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("noFaceDetection", true);
        // The crop app writes its output to this URI, a new file in the cache directory, so the
        // picked file is left as it is; the clip data carries the write grant to it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, tempFileUri));
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 保存图片到本地
     *
     * @param bmp       待保存的图片
     * @param imageName 文件名(含后缀)
     * @return 本地文件路径
     */
    public String saveImageToSDCard(Bitmap bmp, String imageName) {
        // Writes into a fixed folder under external storage, creating it if it does not exist.
        File appDir = new File(Environment.getExternalStorageDirectory(), "/catshitstar");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, imageName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100; the path is returned and stored even if an IOException was
            // caught.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String filePath = file.getAbsolutePath();
        // The path is also saved in preferences under "avaPath".
        SPUtils.put(mContext, "avaPath", filePath);
        return filePath;
    }

    /**
     * 皮肤列表项的ViewHolder
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_skin_texture;

        /**
         * Looks up the label once; setData rebinds its text, colors and click handler for each
         * position.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_skin_texture = (TextView) itemView.findViewById(R.id.tv_skin_texture);
        }

        public void setData(final int position) {
            // Selected items get the pink text and background resources, all others the black and
            // gray ones.
            boolean isSelect = mSkinList.get(position).isSelect();
            String title = mSkinList.get(position).getTitle();
            String id = mSkinList.get(position).getId();
            tv_skin_texture.setText(title);
            if (isSelect) {
                tv_skin_texture.setTextColor(getResources().getColor(R.color.pink_fc5a6d));
                tv_skin_texture.setBackgroundResource(R.drawable.bg_pink_with_stroke_c18);
            } else {
                tv_skin_texture.setTextColor(getResources().getColor(R.color.black_222222));
                tv_skin_texture.setBackgroundResource(R.drawable.bg_gray_with_stroke_c18);
            }
            // Tapping clears every flag, marks only this item, records its id as selectedId and
            // redraws the whole grid; nothing is sent until confirm.
            tv_skin_texture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mSkinList.size(); i++) {
                        mSkinList.get(i).setSelect(false);
                    }
                    mSkinList.get(position).setSelect(true);
                    selectedId = id;
                    mAdaper.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Wraps a string as an okhttp request body with the text/plain media type.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
