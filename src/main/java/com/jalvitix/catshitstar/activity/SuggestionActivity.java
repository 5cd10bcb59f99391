/*
 * Collects a suggestion text, a contact entry and up to three images, uploads the images to
 * Alibaba Cloud OSS, then sends all three to the server. initView requests temporary STS
 * credentials and builds the OSS client when they arrive. Picked images are compressed
 * asynchronously and their output paths collected in mPathList, while selImageList holds the
 * picker items the grid shows. Submitting copies mPathList into uploadToOSS, which uploads one
 * file at a time, records each object key in picUrls, and once the list is empty joins the keys
 * and sends the suggestion; isUploading blocks a second submission meanwhile.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.ImagePickerAdapter;
import com.jalvitix.catshitstar.bean.STSBean;
import com.jalvitix.catshitstar.utils.GlideImageLoader;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the adapter's click callback so grid taps arrive in onItemClick.
 */
public class SuggestionActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    private static final String BASE_UPLOAD_URL = "";
    private Context mContext = this;
    private ImageView iv_back;//后退键
    private TextView tv_apply;//提交建议
    private EditText et_suggestion;//建议内容框
    private EditText et_connection;//联系方式
    private RecyclerView rv_suggestion;//建议图片空间
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> images = null;   //选中/拍摄的图片
    /**
     * Position onItemClick treats as the add action; any other position opens the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes are matched together with the picker's result codes in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Picker items shown in the grid; its size sets the remaining selection limit in onItemClick.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 3;               //允许选择图片最大数 3张
    /**
     * Null until the STS request succeeds; uploadToOSS checks it before uploading images and reads
     * the bucket from it.
     */
    private STSBean.DataBean STSToken;//java返回的OSS参数

    @Override
    public void getIntentData() {

    }

    @Override
    public void setContent() {
        setContentView(R.layout.activity_suggestion);
    }

    @Override
    public void initView() {
        //设置网络类型状态并记录为全局变量
        BaseApplication.networkType = MyUtils.getAPNType(mContext);
        // Started before the views are bound; the response arrives later on the main thread and
        // sets STSToken and oss.
        initOSS();
        initImagePicker(); //图片选择器初始化
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_apply = (TextView) findViewById(R.id.tv_apply);
        et_suggestion = (EditText) findViewById(R.id.et_suggestion);
        et_connection = (EditText) findViewById(R.id.et_connection);
        rv_suggestion = (RecyclerView) findViewById(R.id.rv_suggestion);
        //图片空间初始化
        selImageList = new ArrayList<ImageItem>();
        // Both path lists must exist before any picker result or submit click touches them.
        mPathList = new ArrayList<String>();
        picUrls = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        rv_suggestion.setLayoutManager(new GridLayoutManager(this, 3));
        rv_suggestion.setHasFixedSize(true);
        rv_suggestion.setAdapter(adapter);
        //设置editText控件
        et_suggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is replaced on every text change: non-empty text attaches the
                // submit handler and empty text a no-op one, so submit works only while the
                // suggestion box has content.
                String em = "" + s;
                if (!TextUtils.isEmpty(em)) {
                    tv_apply.setTextColor(Color.parseColor("#FC5A6D"));
                    tv_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            /**
                             * 提交用户的建议到OSS上面
                             */
                            if (!isUploading) {
                                // isUploading is set before the chain starts and cleared on each
                                // failure path in uploadToOSS and when the server replies success,
                                // so taps in between are ignored.
                                isUploading = true;
                                // Cleared so keys from an earlier failed attempt do not end up in
                                // this submission.
                                picUrls.clear();
                                // A copy is passed because uploadToOSS removes entries as it goes;
                                // mPathList itself stays intact for a retry.
                                uploadToOSS(new ArrayList<>(mPathList));
                            }
                        }
                    });
                } else {
                    tv_apply.setTextColor(Color.parseColor("#FFB7C3"));
                    tv_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            }
        });
        //返回件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Built in initOSS; null until the STS response arrives.
     */
    private OSS oss;

    /**
     * 图片选择器设置
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // Overwritten in onItemClick with the remaining slots before the picker opens.
        imagePicker.setSelectLimit(9);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * OSS配置文件初始化OSS配置参数
     */
    private void initOSS() {
        // The request runs on a new thread and onNext is delivered on the main thread.
        HttpUtils.getObserveHeadHttpService(mContext).getSTSToken()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<STSBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are dropped; uploadToOSS calls initOSS again when it finds the
                    // client missing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(STSBean bean) {
                        // Every successful response replaces both STSToken and oss, so a repeated
                        // initOSS builds a fresh client.
                        STSToken = bean.getData();
                        String endpoint = STSToken.getEndpoint();
                        String ak = STSToken.getAccessKeyId();
                        String sk = STSToken.getAccessKeySecret();
                        final String token = STSToken.getSecurityToken();
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ak, sk, token);
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                        OSSLog.enableLog();
                        //创建OSS客户端
                        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
                    }
                });
    }

    /**
     * 接收资源 压缩图片
     */
    private List<String> mPathList;
    private List<String> picUrls;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports a new pick with RESULT_CODE_ITEMS and a return from preview with
        // RESULT_CODE_BACK; the request code must match as well.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        // Compression is asynchronous, so the compressed paths reach mPathList
                        // only after this method returns, possibly in a different order.
                        setImgs(images.get(i).path);
                    }
                    // New picks are appended to the grid items already selected.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the full remaining list, so both the grid items and the
                    // compressed paths are rebuilt from it, compressing every image again.
                    selImageList.clear();
                    mPathList.clear();
                    for (int i = 0; i < images.size(); i++) {
                        setImgs(images.get(i).path);
                    }
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }

            }
        }
    }

    private void setImgs(String path) {
        Luban.with(this).load(new File(path))                       //传人要压缩的图片
                .ignoreBy(100)                                       //设置忽略，图片小于100kb不压缩
                .setCompressListener(new OnCompressListener() {      //设置回调
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        String path = file.getPath();
                        // Only successful compressions reach mPathList; on failure the error is
                        // logged and that image is left out of the upload.
                        mPathList.add(path);
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();                                         //启动压缩
    }

    /**
     * 加载图片空间的点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            //添加图片
            case IMAGE_ITEM_ADD:
                //ImagePicker 这里是结合Adapter的getItemCount方法，对加载图片setSelectLimit，maxImgCount-size
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            //预览图片
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview receives the adapter's current list and the tapped position; its
                // result comes back with REQUEST_CODE_PREVIEW.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    private String PIC_FILE_NAME;
    /**
     * Guards against starting a second upload chain while one is running.
     */
    private boolean isUploading = false;

    private void uploadToOSS(List<String> pathList) {
        // Missing credentials block the call only when images are pending; with an empty list it
        // goes straight to sending the text. This may run on the OSS callback thread, hence
        // runOnUiThread for the toast.
        if (pathList.size() > 0 && (STSToken == null || oss == null)) {
            isUploading = false;
            //OSS参数尚未获取成功, 重新获取
            initOSS();
            runOnUiThread(() -> ToastUtils.showShort(mContext, "正在初始化，请稍后再试"));
            return;
        }
        // If the token has no bucket, or no token exists because no images are pending, the fixed
        // bucket name is used.
        String bucketStr = STSToken == null ? null : STSToken.getBucket();
        if (TextUtils.isEmpty(bucketStr)) {
            bucketStr = "catshitstar";
        }
        // Each call handles the head of the list and recurses with the rest from the OSS success
        // callback; empty or missing paths are dropped and the next one is tried at once.
        if (pathList.size() > 0) {
            //空 下一张处理
            String uploadPath = pathList.get(0);
            if (TextUtils.isEmpty(uploadPath)) {
                pathList.remove(0);
                uploadToOSS(pathList);
                return;
            }
            File file = new File(uploadPath);
            if (!file.exists()) {
                pathList.remove(0);
                uploadToOSS(pathList);
                return;
            }
            //生成图片名
            long currentTimeMillis = System.currentTimeMillis();
            // The key joins the user id and the current time, e.g. user 42 at millis 1000 gives
            // opinionImage/42_1000; it is recorded in picUrls before the upload finishes.
            String fileName = "opinionImage/" + BaseApplication.userID + "_" + currentTimeMillis;
            String upPath = fileName + "";
            picUrls.add(upPath);
            PutObjectRequest put = new PutObjectRequest(bucketStr, fileName, uploadPath);
            final List<String> finalPathList = pathList;
            OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    finalPathList.remove(0);
                    uploadToOSS(finalPathList);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                    }
                    // A failure stops the chain; picUrls keeps this attempt's keys until the next
                    // submit clears it.
                    isUploading = false;
                    runOnUiThread(() -> ToastUtils.showShort(mContext, "图片上传失败，请重试"));
                }
            });
        } else {
            //一、获取用户输入的建议
            String suggestionText = "" + et_suggestion.getEditableText();
            //二、获取用户输入的联系方式
            String connectionText = "" + et_connection.getEditableText();
            //三、获取用户的上传图片URLs
            String url = "";
            // Joins the keys with commas and no trailing separator: keys a and b give a,b, and
            // with no images the string stays empty.
            for (int i = 0; i < picUrls.size(); i++) {
                String pu = picUrls.get(i);
                if (i != 0) {
                    url = url + "," + pu;
                } else {
                    url = url + pu;
                }
            }
            //拼接完成进行网络请求
            if (!TextUtils.isEmpty(suggestionText)&&!TextUtils.isEmpty(connectionText)) {
                HttpUtils.getObserveHeadHttpService(mContext).sendSuggestion(suggestionText, connectionText, url)
                        .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                        .subscribe(response -> {
                            // Only the reply string success clears isUploading and closes the
                            // screen.
                            if (response.equals("success")) {
                                isUploading = false;
                                ToastUtils.showLong(mContext, "我们会尽快回复你的");
                                finish();
                            }
                        });
            }else {
                isUploading = false;
                //上传图片后这里在OSS的线程上, 提示回到主线程
                runOnUiThread(() -> ToastUtils.showShort(mContext, "信息没有填写完整哦"));
            }
        }
    }

    private BitmapFactory.Options getBitmapOption(int scale) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = scale;    //采样率，图片的长宽各缩小为原来的1/scale
        return options;
    }


    @Override
    public void initNetData() {

    }
}
