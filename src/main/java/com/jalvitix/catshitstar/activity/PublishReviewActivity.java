/*
 * Lets the user write a text comment on a topic, attach up to three pictures and post it. Pictures
 * chosen through the ImagePicker screens are re-encoded into local JPEG files right away. On
 * publish, those files are uploaded to OSS one at a time, using STS credentials fetched in
 * initNetData. Once the list of files is used up, the comment request is sent with the collected
 * URLs. isPublishing covers the span from the publish tap to request completion or upload failure.
 * A successful post hands the returned comment back to the caller and closes the screen.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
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
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.ImagePickerAdapter;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.STSBean;
import com.jalvitix.catshitstar.bean.request.PublishCommentBean;
import com.jalvitix.catshitstar.presenter.CusSerPresenterImpl;
import com.jalvitix.catshitstar.utils.GlideImageLoader;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc:    发布评论
 */

public class PublishReviewActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Prefix joined to each object key to form the picture URL that is sent with the comment.
     */
    private static final String BASE_UPLOAD_URL = "";
    /**
     * Position the click handler treats as the add-picture tile; any other position opens the
     * preview at that picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that tell onActivityResult whether the picker grid or the preview screen
     * answered.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Result code returned to the calling screen together with the new comment under "key_bean".
     */
    public static final int RESULT_CODE_REFRESH = 102;
    private RecyclerView rv_publish_pic;
    private TextView tv_pic_limit, tv_words_num, tv_publish_topic;
    private ImagePickerAdapter adapter;
    private EditText et_publish_content;
    private Context mContext = this;
    /**
     * Picture URLs in upload order. An entry is added before each put and removed again if that
     * put fails, so after a full run there is one URL per uploaded file.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Local paths of the re-encoded pictures, in the same order as selImageList; an undecodable
     * picture leaves an empty entry so the order still matches. uploadToOSS consumes this same
     * list from the front.
     */
    private List<String> picPaths = new ArrayList<>();
    /**
     * Upload client; it stays null until the STS request in initNetData succeeds, and uploadToOSS
     * returns early while it is null.
     */
    private OSS oss;
    private STSBean.DataBean STSToken;
    /**
     * Items from the most recent picker or preview result.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Pictures currently attached; the adapter that draws the grid is given this same list.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Upper bound on attached pictures, passed to the adapter and used to shrink the picker limit
     * as pictures are added.
     */
    private int maxImgCount = 3;
    private CusSerPresenterImpl mPresenter;
    private String PIC_FILE_NAME;
    /**
     * Kept equal to selImageList.size(); zero means publishing sends text only and skips
     * uploading.
     */
    private int picNums = 0;
    private int contntNum = 0;
    private String topicId;
    /**
     * Set by a publish tap. Cleared when the comment request completes, when an upload fails or
     * when no upload client exists. While set, further taps only show the toast.
     */
    private boolean isPublishing;
    /**
     * Comment text captured at tap time and read later by publishTopic, which may then be running
     * on the upload thread.
     */
    private String content;
    private ImageView iv_close;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_publish_review);
        // Configures the shared ImagePicker singleton before any picker screen opens; onItemClick
        // changes its select limit again on each add tap.
        initImagePicker();

    }

    @Override
    public void getIntentData() {
        // Topic the comment belongs to; it is sent unchanged in the publish request.
        topicId = getIntent().getStringExtra("topic_id");
    }

    @Override
    public void initView() {
        rv_publish_pic = (RecyclerView) findViewById(R.id.rv_publish_pic);
        tv_pic_limit = (TextView) findViewById(R.id.tv_pic_limit);
        tv_words_num = (TextView) findViewById(R.id.tv_words_num);
        tv_publish_topic = (TextView) findViewById(R.id.tv_publish_topic);
        et_publish_content = (EditText) findViewById(R.id.et_publish_content);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        // The adapter receives this same selImageList instance and maxImgCount, and reports taps
        // back to onItemClick.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        et_publish_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length out of 500; for example, 42 characters gives "42/500".
                // The watcher itself does not limit input.
                contntNum = charSequence.toString().length();
                tv_words_num.setText(contntNum + "/500");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_publish_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort(mContext, "发布中...");
                // A tap during an active upload or request starts nothing new.
                if (!isPublishing) {
                    // Concatenating with "" turns the Editable into a String.
                    content = et_publish_content.getEditableText() + "";
                    // A comment needs text or at least one picture; when both are empty it is
                    // refused.
                    if (TextUtils.isEmpty(content) && picNums == 0) {
                        ToastUtils.showShort(mContext, "评论内容不能为空哦");
                    } else {
                        isPublishing = true;
                        if (picNums == 0) {
                            publishTopic();
                        } else {
                            // Uploads run on a new thread because uploadToOSS blocks on each put
                            // until it finishes.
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
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Three-column grid of the attached pictures.
        rv_publish_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_publish_pic.setHasFixedSize(true);
        rv_publish_pic.setAdapter(adapter);
    }

    /**
     * Sends the topic id, the text and the URLs gathered in picUrls; with no pictures that list is
     * empty. On a non-null reply the comment goes into the result intent and the screen closes.
     * isPublishing is reset only in onCompleted.
     */
    private void publishTopic() {
        PublishCommentBean commentBean = new PublishCommentBean();
        commentBean.setTopicId(topicId);
        commentBean.setContent(content);
        commentBean.setPicPathList(picUrls);
        HttpUtils.getObserveHeadHttpService(mContext).publishCommentary(commentBean)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<CommentaryBean>() {
                    @Override
                    public void onCompleted() {
                        isPublishing = false;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CommentaryBean commentaryBean) {
                        if (commentaryBean != null) {
                            Intent intent = new Intent();
                            intent.putExtra("key_bean", commentaryBean);
                            setResult(RESULT_CODE_REFRESH, intent);
                            finish();
                        }
                    }
                });
    }

    @Override
    public void initNetData() {
        // Fetches the STS credentials off the main thread and builds the client on the main
        // thread; uploads cannot start until onNext has run.
        HttpUtils.getObserveHeadHttpService(mContext).getSTSToken()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<STSBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(STSBean stsBean) {
                        // Endpoint, key pair and security token all come from this one reply.
                        // STSToken is kept for the bucket name read at upload time.
                        STSToken = stsBean.getData();
                        String endpoint = STSToken.getEndpoint();
                        String accessKeyId = STSToken.getAccessKeyId();
                        String secretKeyId = STSToken.getAccessKeySecret();
                        String securityToken = STSToken.getSecurityToken();

                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken);

                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                        OSSLog.enableLog(); // 开启OSS日志
                        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                // Lets the picker select only the remaining room; for example, with maxImgCount 3
                // and one picture attached, the limit becomes 2.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's list and the tapped position; the list it returns
                // replaces the attached pictures in onActivityResult.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker grid answers with RESULT_CODE_ITEMS and only the newly chosen items, which
        // are appended. The preview answers with RESULT_CODE_BACK and the full remaining list,
        // which replaces everything.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem imageItem = images.get(i);
                        // Each pick is re-encoded at once, so picPaths holds upload-ready files in
                        // the same order as selImageList.
                        String path = setImgs(imageItem.path);
                        picPaths.add(path);
                    }
                    selImageList.addAll(images);
                    picNums = selImageList.size();
                    adapter.setImages(selImageList);
                    // Hint visibility follows the size of this batch, not the total: picking two
                    // or three at once hides it, and picking one shows it.
                    if (images.size() > 1) {
                        tv_pic_limit.setVisibility(View.GONE);
                    } else {
                        tv_pic_limit.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Both lists are rebuilt from the returned items so they stay aligned after
                    // removals; every remaining picture is re-encoded into a new file.
                    selImageList.clear();
                    picPaths.clear();

                    for (int i = 0; i < images.size(); i++) {
                        ImageItem imageItem = images.get(i);
                        String path = setImgs(imageItem.path);
                        picPaths.add(path);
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

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        // Initial limit matches maxImgCount; onItemClick lowers it as pictures are attached.
        imagePicker.setSelectLimit(3);    //选中数量限制
    }

    /**
     * Re-encodes the picture as JPEG at quality 30 into the "catshitstar" folder on external
     * storage. The file name comes from the current time in milliseconds. The path is returned
     * even when writing fails. A file that cannot be decoded as a picture gives an empty path,
     * which uploadToOSS skips.
     */
    private String setImgs(String path) {
        long curTime = System.currentTimeMillis();
        PIC_FILE_NAME = curTime + "COMMENT.png";

        // Decodes at full size, since a sample size of 1 keeps every pixel; a value of 2 would
        // halve each side.
        Bitmap bitmap = BitmapFactory.decodeFile(path, getBitmapOption(1));
        if (bitmap == null) {
            return "";
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "/catshitstar");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = PIC_FILE_NAME;
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 30 out of 100 trades detail for a smaller upload, while the bitmap keeps its
            // full width and height.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds decode options with the given sample size; System.gc() is requested first to free
     * memory before a full-size decode.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Uploads the files in urls one at a time by recursion. Each call looks only at the first
     * entry. After a successful put, an empty path or a missing file, that entry is removed and
     * the next call handles the rest. An empty list sends the comment. The list passed is picPaths
     * itself, so uploaded paths leave it. Example: with three paths where the second put fails,
     * the first path is removed and its URL kept. The failed URL is dropped, and picPaths keeps
     * the second and third paths for the next tap.
     */
    private void uploadToOSS(final List<String> urls) {
        // Without credentials or a client nothing can be uploaded; clearing the flag lets the user
        // tap publish again.
        if (STSToken == null || oss == null) {
            isPublishing = false;
            return;
        }
        String bucketName = STSToken.getBucket();
        // Falls back to a fixed bucket name when the STS reply carries none.
        if (TextUtils.isEmpty(bucketName)) {
            bucketName = "catshitstar";
        }

        if (urls.size() <= 0) {
            publishTopic();
        } else {
            final String url = urls.get(0);
            if (TextUtils.isEmpty(url)) {
                urls.remove(0);
                uploadToOSS(urls);
            } else {
                File file = new File(url);
                if (file == null || !file.exists()) {
                    urls.remove(0);
                    uploadToOSS(urls);
                } else {
                    long curTime = System.currentTimeMillis();
                    // The key combines the user id and the current time in milliseconds.
                    String objectKey = "topic/commentary/" + BaseApplication.userID + "_" + curTime;
                    String picUrl = BASE_UPLOAD_URL + objectKey;
                    // The URL is recorded before the put, so onSuccess needs no extra step;
                    // onFailure removes this last entry again.
                    picUrls.add(picUrl);
                    PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, url);
                    OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            urls.remove(0);
                            uploadToOSS(urls);
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                            }
                            // Removes the URL added for this put, so a retry does not send it
                            // twice.
                            picUrls.remove(picUrls.size() - 1);
                            isPublishing = false;
                            runOnUiThread(() -> ToastUtils.showShort(mContext, "图片上传失败，请重试"));
                        }
                    });
                    // Blocks the calling thread until this put finishes.
                    task.waitUntilFinished();
                }
            }
        }
    }
}
