/*
 * Lets the user write text and pick up to three images, then uploads compressed copies of the
 * images to OSS with temporary STS credentials and sends the text with the uploaded object keys.
 * initNetData fetches the credentials and builds the OSS client, initView wires the word counter,
 * submit button and image grid, and onActivityResult keeps selImageList and picPaths in step with
 * the picker. Submitting starts a background thread that runs uploadToOSS, which uploads picPaths
 * one file at a time and calls publish once the list is empty. publishType, read from the intent,
 * chooses comment posting (0) or sign-in (any other value), which changes the length limit, file
 * names, object keys and the request sent. A non-null server reply is returned to the caller under
 * RESULT_CODE_REFRESH.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.ImagePickerAdapter;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.STSBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.bean.request.PublishCommentBean;
import com.jalvitix.catshitstar.customview.MyGridLayoutManager;
import com.jalvitix.catshitstar.utils.GlideImageLoader;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*------------------------------------------------------------------------------
 * 命 名:  PublishActivity.java
 * 去 ：  发布页面
 *------------------------------------------------------------------------------*/
public class PublishActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Position value that onItemClick treats as the add-image tile rather than a chosen image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * REQUEST_CODE_SELECT and REQUEST_CODE_PREVIEW tag the two picker screens so onActivityResult
     * can tell a new selection from a preview edit.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final String BASE_UPLOAD_URL = "";
    /**
     * Result code sent back to the caller together with the server reply when publishing succeeds.
     */
    public static final int RESULT_CODE_REFRESH = 102;
    private ImageView iv_close;
    private RecyclerView rv_publish_pic;
    private ImagePickerAdapter adapter;
    private TextView tv_words_num, tv_publish_topic, tv_pic_limit;
    private EditText et_publish_content;
    private Context mContext = this;
    /**
     * Object keys of uploaded images, in upload order; publish sends them as the picture list.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Paths of the compressed copies made by setImgs, one per entry in selImageList; uploadToOSS
     * removes entries from this very list as it works through it.
     */
    private List<String> picPaths = new ArrayList<>();
    /**
     * Last list returned by the picker or preview screen.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Selection shown in the grid; the adapter is built over this list and refreshed through
     * setImages.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    private int maxImgCount = 3;//允许选择图片最大数
    /**
     * Count of selected images; the submit button refuses to publish while it is zero.
     */
    private int picNums = 0;
    /**
     * Counter suffix, "/1000" or "/200", chosen in initView by publishType.
     */
    private String maxLimit;
    private int contentNum = 0;
    private String topicId;
    private int publishType = 0;//0.发布 1.提交
    private String content;
    private boolean isPublishing;
    /**
     * OSS client, null until initNetData receives a token; uploadToOSS does nothing while it is
     * null.
     */
    private OSS oss;
    /**
     * Name of the most recent copy written by setImgs; each call overwrites it.
     */
    private String PIC_FILE_NAME;
    /**
     * Temporary credentials plus the endpoint and bucket from the server; uploadToOSS needs it to
     * be set.
     */
    private STSBean.DataBean STSToken;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_publish_review);
        // ImagePicker is a shared singleton, so its loader, camera and limit settings are applied
        // here before the picker can be opened.
        initImagePicker();
    }

    @Override
    public void getIntentData() {
        // topic_id is only used when posting a comment; publish_type defaults to 0 (comment) when
        // absent.
        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");
        publishType = intent.getIntExtra("publish_type", 0);
    }

    @Override
    public void initView() {
        rv_publish_pic = findViewById(R.id.rv_publish_pic);
        tv_pic_limit = findViewById(R.id.tv_pic_limit);
        tv_words_num = findViewById(R.id.tv_words_num);
        tv_publish_topic = findViewById(R.id.tv_publish_topic);
        et_publish_content = findViewById(R.id.et_publish_content);
        iv_close = findViewById(R.id.iv_close);
        // The adapter receives selImageList and maxImgCount; later selection changes reach it
        // through setImages.
        adapter = new ImagePickerAdapter(PublishActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Type 0 allows 1000 characters, any other type 200; the LengthFilter cuts input past the
        // limit and maxLimit feeds the counter text.
        if (publishType == 0) {
            maxLimit = "/1000";
            InputFilter[] filters = {new InputFilter.LengthFilter(Integer.valueOf(1000))};
            et_publish_content.setFilters(filters);
            et_publish_content.setHint(" 发表你的神论吧!");
            tv_publish_topic.setText("发布");
        } else {
            maxLimit = "/200";
            InputFilter[] filters = {new InputFilter.LengthFilter(Integer.valueOf(200))};
            et_publish_content.setFilters(filters);
            et_publish_content.setHint(" 发表你的签到感言吧!");
            tv_publish_topic.setText("提交");
        }
        // Starts the counter at "0/1000" or "0/200".
        tv_words_num.setText(contentNum + maxLimit);
        et_publish_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter follows the whole text length, e.g. 12 characters with type 0 shows
                // "12/1000".
                contentNum = s.toString().length();
                tv_words_num.setText(contentNum + maxLimit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_publish_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPublishing blocks a second submit while an upload chain runs. It is reset on
                // the two validation failures and once an upload fails or the publish request ends.
                if (!isPublishing) {
                    // Snapshots the text at submit time; publish sends this value, not later
                    // edits.
                    content = et_publish_content.getEditableText() + "";
                    if (TextUtils.isEmpty(content)) {
                        isPublishing = false;
                        ToastUtils.showShort(mContext, "评论内容不能为空哦");
                    } else {
                        // At least one image is required for both publish types.
                        if (picNums == 0) {
                            isPublishing = false;
                            ToastUtils.showShort(mContext, "图片不能为空哦");
                        } else {
                            // A stored publish_flag marks that the rules dialog was already shown;
                            // the first submit stores it before showing the dialog, so even a
                            // cancelled dialog is not shown again.
                            String publish_flag = (String) SPUtils.get(mContext, "publish_flag", "");
                            if (TextUtils.isEmpty(publish_flag)) {
                                SPUtils.put(mContext, "publish_flag", "value");
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                                View view1 = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog_layout, null, false);
                                builder.setView(view1);
                                AlertDialog show = builder.create();
                                show.show();

                                TextView tv_delete_dialog = view1.findViewById(R.id.tv_delete_dialog);
                                TextView tv_cancel_delete = view1.findViewById(R.id.tv_cancel_delete);
                                TextView tv_commit_delete = view1.findViewById(R.id.tv_commit_delete);

                                tv_delete_dialog.setText("若分布的内容不符合话题规范，将予以删除并回扣猫币");
                                tv_cancel_delete.setText("取消");
                                tv_cancel_delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancel leaves isPublishing false, so the user can submit
                                        // again, this time without the dialog.
                                        show.dismiss();
                                    }
                                });
                                tv_commit_delete.setText("确认");
                                tv_commit_delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        show.dismiss();
                                        ToastUtils.showShort(mContext, "发表中...");
                                        // Set on the main thread before the upload thread starts,
                                        // so a second tap meanwhile is ignored.
                                        isPublishing = true;
                                        // The upload runs on its own thread because uploadToOSS
                                        // blocks while each put finishes.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                uploadToOSS(picPaths);
                                            }
                                        }).start();
                                    }
                                });
                            } else {
                                // Later submits skip the dialog and upload at once.
                                isPublishing = true;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadToOSS(picPaths);
                                    }
                                }).start();
                            }
                        }
                    }
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Three-column grid for the selected images, driven by the adapter built above.
        rv_publish_pic.setLayoutManager(new MyGridLayoutManager(mContext, 3, false));
        rv_publish_pic.setHasFixedSize(true);
        rv_publish_pic.setAdapter(adapter);
    }

    /**
     * Runs once every image has been uploaded. Type 0 posts a comment with topicId, content and
     * the key list. Any other type signs the user in with content and the comma-joined keys. On a
     * non-null reply it returns RESULT_CODE_REFRESH with the reply under "key_bean" and closes the
     * page.
     */
    private void publish() {
        if (publishType == 0) {
            PublishCommentBean publishCommentBean = new PublishCommentBean();
            publishCommentBean.setTopicId(topicId);
            publishCommentBean.setContent(content);
            publishCommentBean.setPicPathList(picUrls);
            // Type 0 sends the picUrls list itself rather than a joined string.
            HttpUtils.getObserveHeadHttpService(mContext).publishCommentary(publishCommentBean)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext)).subscribe(new Subscriber<CommentaryBean>() {

                @Override
                public void onCompleted() {
                    // Only the comment branch clears isPublishing when the request completes; the
                    // sign-in branch subscribes with a single Action1.
                    isPublishing = false;
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CommentaryBean data) {
                    if (data != null) {
                        Intent intent = new Intent();
                        intent.putExtra("key_bean", data);
                        setResult(RESULT_CODE_REFRESH, intent);
                        ToastUtils.showShort(mContext, "发表成功");
                        finish();
                    }
                }
            });
        } else {
            // Joins keys with commas and no trailing comma, e.g. keys a, b and c give "a,b,c"; an
            // empty list gives an empty string.
            String pics = "";
            for (int i = 0; i < picUrls.size(); i++) {
                if (i == picUrls.size() - 1) {
                    pics = pics + picUrls.get(i);
                } else {
                    pics = pics + picUrls.get(i) + ",";
                }
            }
            HttpUtils.getObserveHeadHttpService(mContext).signIn(content, pics)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Action1<SignUserBean>() {
                        @Override
                        public void call(SignUserBean data) {
                            if (data != null) {
                                Intent intent = new Intent();
                                intent.putExtra("key_bean", data);
                                setResult(RESULT_CODE_REFRESH, intent);
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public void initNetData() {
        // Fetches temporary credentials on a new thread and builds the OSS client on the main
        // thread from the reply.
        Observable<STSBean> STSObservable = HttpUtils.getObserveHeadHttpService(mContext).getSTSToken();
        STSObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<STSBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so STSToken and oss stay null and a later submit returns
                    // early in uploadToOSS.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(STSBean stsBean) {
                        STSToken = stsBean.getData();
                        String endpoint = STSToken.getEndpoint();
                        String ak = STSToken.getAccessKeyId();
                        String sk = STSToken.getAccessKeySecret();
                        String token = STSToken.getSecurityToken();
                        // Access key id, secret and security token all come from the same reply,
                        // so the client signs requests with these temporary credentials.
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ak, sk, token);

                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                        conf.setMaxErrorRetry(2); // 失败后最大重试2次
                        OSSLog.enableLog();
                        // Any upload attempted before this line runs sees oss as null.
                        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
                    }
                });
    }

    /**
     * Sets global picker defaults; the limit of 3 is later narrowed in onItemClick to the slots
     * still free.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(3);    //选中数量限制
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            // Narrows the picker limit to the free slots, e.g. maxImgCount 3 with one image chosen
            // allows 2 more.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            // The preview screen gets the adapter's current list and the clicked position; its
            // edited list comes back as RESULT_CODE_BACK.
            Intent intent = new Intent(PublishActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // ImagePicker.RESULT_CODE_ITEMS with REQUEST_CODE_SELECT appends the new picks to the current
        // ones. RESULT_CODE_BACK with REQUEST_CODE_PREVIEW replaces the whole selection with the
        // list left after preview deletions.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (intent != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        // Each chosen image is recompressed to a new file before it is stored, so
                        // picPaths holds the compressed copies (an empty path for a file that is
                        // not an image), in the same order as selImageList.
                        String paths = setImgs(images.get(i).path);
                        picPaths.add(paths);
                    }
                    selImageList.addAll(images);
                    // picNums follows the full selection, which is what the submit check reads.
                    picNums = selImageList.size();
                    adapter.setImages(selImageList);
                    // Label visibility follows the size of the latest batch, not the whole
                    // selection: a batch of one shows it, two or more hide it.
                    if (images.size() > 1) {
                        tv_pic_limit.setVisibility(View.GONE);
                    } else {
                        tv_pic_limit.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (intent != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Both lists are cleared and rebuilt so picPaths stays aligned with the new
                    // selection; every kept image is recompressed into a new file.
                    selImageList.clear();
                    picPaths.clear();
                    for (int i = 0; i < images.size(); i++) {
                        String paths = setImgs(images.get(i).path);
                        picPaths.add(paths);
                    }
                    selImageList.addAll(images);
                    picNums = selImageList.size();
                    adapter.setImages(selImageList);
                    if (images.size() > 1) {
                        tv_pic_limit.setVisibility(View.GONE);
                    } else {
                        tv_pic_limit.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Writes a compressed copy of the image under the external storage folder and returns its
     * absolute path. The name is the current time in milliseconds plus a suffix set by
     * publishType, so two copies made in the same millisecond get the same name. The path is
     * returned even if writing failed; uploadToOSS then skips it if no file exists. A file that
     * cannot be decoded as an image gives an empty path, which uploadToOSS drops.
     */
    private String setImgs(String path) {
        String fileName = System.currentTimeMillis() + "";
        if (publishType == 0) {
            PIC_FILE_NAME = fileName + "COMMENT.png";
        } else {
            PIC_FILE_NAME = fileName + "SIGN.png";
        }
        // Options with inSampleSize 1 decode the image at full size; a null bitmap means the file
        // could not be decoded.
        Bitmap originalBitmap = BitmapFactory.decodeFile(path, getBitmapOption(1));
        if (originalBitmap == null) {
            return "";
        }
        // Folder named catshitstar under the external storage root; mkdirs also creates any
        // missing parent folders.
        File filesDir = new File(Environment.getExternalStorageDirectory(), "/catshitstar");
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        File imgFile = new File(filesDir, PIC_FILE_NAME);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgFile);
            // Writes JPEG data at quality 30 of 100, whatever format the source had.
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgFile.getAbsolutePath();
    }

    /**
     * Builds decode options; inSampleSize 1 keeps full size while 2 would halve width and height,
     * and System.gc() requests a collection before a large bitmap is decoded.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Recursive: each call handles the head of Urls, removes it once it is uploaded or skipped,
     * and calls itself with the rest; an empty list ends in publish.
     */
    private void uploadToOSS(final List<String> Urls) {
        // Without a token or client the method clears isPublishing and returns with no upload and
        // no message.
        if (STSToken == null || oss == null) {
            isPublishing = false;
            return;
        }
        String bucket = STSToken.getBucket();
        if (TextUtils.isEmpty(bucket)) {
            // Falls back to the catshitstar bucket when the token names none.
            bucket = "catshitstar";
        }

        // Reached once every path is uploaded or skipped, so publish sends the keys gathered in
        // picUrls.
        if (Urls.size() <= 0) {
            publish();
        } else {
            final String path = Urls.get(0);
            // An empty path, which setImgs returns for an undecodable image, is skipped.
            if (TextUtils.isEmpty(path)) {
                Urls.remove(0);
                uploadToOSS(Urls);
            } else {
                File file = new File(path);
                // A path whose file was never written is skipped as well.
                if (!file.exists()) {
                    Urls.remove(0);
                    uploadToOSS(Urls);
                } else {
                    String fileName = "";
                    // Key example: type 0 gives "topic/commentary/<userID>_<millis>", any other
                    // type gives "signIn/<userID>_<millis>".
                    long imageTime = System.currentTimeMillis();
                    if (publishType == 0) {
                        fileName = "topic/commentary/" + BaseApplication.userID + "_" + imageTime;
                    } else {
                        fileName = "signIn/" + BaseApplication.userID + "_" + imageTime;
                    }
                    String finalKey = fileName;
                    finalKey = "" + finalKey;
                    // The key is recorded before the upload starts; onFailure removes this last
                    // entry again so picUrls holds only uploaded keys.
                    picUrls.add(finalKey);

                    // The object is stored under fileName in the bucket and read from the local
                    // path.
                    PutObjectRequest put = new PutObjectRequest(bucket, fileName, path);
                    OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Only a successful upload moves to the next file. After a failed
                            // upload no further file is sent and publish is not called.
                            Urls.remove(0);
                            uploadToOSS(Urls);
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, final ServiceException serviceException) {
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                            }
                            // Drops the key added just before this put, since the file never
                            // reached the bucket.
                            picUrls.remove(picUrls.size() - 1);
                            isPublishing = false;
                            runOnUiThread(() -> ToastUtils.showShort(mContext, "图片上传失败，请重试"));
                        }
                    });
                    // Blocks the calling thread until this put ends, which is why the chain is
                    // started off the main thread.
                    task.waitUntilFinished();
                }
            }
        }

    }
}
