/*
 * Collects a try-out report made of a star score, intro text, and the per-entry words and images
 * shown by ReoprtTextLayout and ReoprtImageLayout. The "flag" extra selects the mode: "1" builds a
 * new report from lists of word and image settings, and "2" edits a stored TryReportDetailData
 * passed in a nested bundle. Image slots are tracked in two parallel lists, one of ids and one of
 * descriptions. The handler given to the image layout leads to a single-image picker; its result
 * is scaled, written as JPEG and uploaded as a multipart request. submitReport posts the whole
 * form as string parameters while a progress dialog is shown, and showSuccessDialog offers the
 * exit.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.constants.Configure;
import com.renritor.yqq.data.ReportImageData;
import com.renritor.yqq.data.TryReportDetailData;
import com.renritor.yqq.network.MultipartRequest;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.ReoprtImageLayout;
import com.renritor.yqq.ui.ReoprtTextLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class GroupBuyEditReportActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Extra keys shared by the two startActivity overloads and initViews.
     */
    private static String reportWordKey = "report_word_config";
    private static String reportImageKey = "report_image_config";
    private static String flagKey = "flag";
    private static String stepKey = "step";
    private static String goodsIdKey = "goods_id";
    ReoprtTextLayout textLayout;
    ReoprtImageLayout imageLayout;
    /**
     * Raw lists used only in flag "1" mode; their sizes set the number of image and word slots.
     */
    private ArrayList reportImages;
    private ArrayList reportWords;
    /**
     * Stored report being edited; it is only set in flag "2" mode.
     */
    private TryReportDetailData reportDetail;
    private TextView submitButton;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    EditText introEdit;
    private TextView scoreText;
    private Activity activity;


    private InputMethodManager inputMethodManager;

    /**
     * 参数
     */
    String step;
    /**
     * flag, step and goodsId come from the intent extras and are later passed into submitReport's
     * parameters.
     */
    String flag;
    String goodsId;
    /**
     * Stays 0 until a star is tapped or a stored report supplies all_score.
     */
    int score;//分数
    /**
     * One entry per image slot, kept the same length as reportImageDescs by initImageLists.
     */
    List reportImageIds;//图片id
    List reportImageDescs;//图片描述

    private ProgressDialog progressDialog;
    LoginAlertDialog successDialog;

    /**
     * New-report launch. Both lists go in as string array lists, so they must hold Strings.
     */
    public static void startActivity(Activity activity, String flag, String step, ArrayList reportImages,
                                     ArrayList reportWords, String goodsId) {
        Intent intent = new Intent(activity, GroupBuyEditReportActivity.class);
        intent.putStringArrayListExtra(reportWordKey, reportWords);
        intent.putStringArrayListExtra(reportImageKey, reportImages);
        intent.putExtra(flagKey, flag);
        intent.putExtra(stepKey, step);
        intent.putExtra(goodsIdKey, goodsId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_enter_pop, R.anim.slide_out);
    }

    /**
     * Edit launch. The detail is serialized into a nested bundle under "bundle", and initViews
     * looks for it there under "data".
     */
    public static void startActivity(Activity activity, String flag, TryReportDetailData reportDetail, String step, String goodsId) {
        Intent intent = new Intent(activity, GroupBuyEditReportActivity.class);

        Bundle bundle = new Bundle();
        intent.putExtra(flagKey, flag);
        intent.putExtra(stepKey, step);
        intent.putExtra(goodsIdKey, goodsId);
        bundle.putSerializable("data", reportDetail);
        intent.putExtra("bundle", bundle);


        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_enter_pop, R.anim.slide_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_report_activity);

        activity = this;

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        initViews();

        initImageLists();
    }

    /**
     * Reads the extras before any view work. A null flag throws at equals. A flag other than "1"
     * or "2" leaves both layouts unfilled, while the stars, intro box and submit button still get
     * their listeners.
     */
    private void initViews() {

        Intent intent = getIntent();
        flag = intent.getStringExtra(flagKey);
        goodsId = intent.getStringExtra(goodsIdKey);
        step = intent.getStringExtra(stepKey);

        if (flag.equals("1")) {
            reportWords = intent.getStringArrayListExtra(reportWordKey);
            reportImages = intent.getStringArrayListExtra(reportImageKey);

        } else if (flag.equals("2")) {

            Bundle bundle = new Bundle();
            bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                reportDetail = (TryReportDetailData)bundle.getSerializable("data");
            }

        }


        progressDialog = new ProgressDialog(this);


        textLayout = (ReoprtTextLayout)findViewById(R.id.text_layout);
        imageLayout = (ReoprtImageLayout)findViewById(R.id.images_layout);
        submitButton = (TextView)findViewById(R.id.submit_btn);
        star1 = (ImageView)findViewById(R.id.star_1);
        star2 = (ImageView)findViewById(R.id.star_2);
        star3 = (ImageView)findViewById(R.id.star_3);
        star4 = (ImageView)findViewById(R.id.star_4);
        star5 = (ImageView)findViewById(R.id.star_5);

        introEdit = (EditText)findViewById(R.id.intro_edit);
        scoreText = (TextView)findViewById(R.id.report_score);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        introEdit.setOnTouchListener(this);

        if (flag.equals("1")) {
            textLayout.setData(reportWords);
            imageLayout.setData(reportImages, handler);
        } else if (flag.equals("2")) {
            textLayout.setEditData(reportDetail);
            imageLayout.setEditData(reportDetail, handler);
            // The cast drops any fraction of all_score before setScore picks the stars.
            setScore((int)reportDetail.all_score);
            introEdit.setText(reportDetail.intro);
        }

        submitButton.setOnClickListener(new ReportSubmitClickListener(this));
    }

    /**
     * For flag "1" each slot gets an empty id and an empty description, because nothing has been
     * uploaded yet; for example, 3 images give ["","",""] twice. Every other flag takes the else
     * branch, which reads the stored report's image ids and so needs reportDetail to be non-null.
     */
    private void initImageLists() {
        if (flag.equals("1")) {

            reportImageIds = new ArrayList(reportImages.size());
            reportImageDescs = new ArrayList(reportImages.size());

            for (int i = 0; i < reportImages.size(); i++) {
                reportImageDescs.add("");
                reportImageIds.add("");
            }

        } else {

            reportImageIds = new ArrayList(reportDetail.report_image.size());
            reportImageDescs = new ArrayList(reportDetail.report_image.size());

            for (int i = 0; i < reportDetail.report_image.size(); i++) {
                reportImageIds.add(((ReportImageData)reportDetail.report_image.get(i)).img_id);
                reportImageDescs.add("");
            }

        }
    }

    int imageIndex;
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private int requestCode = 10086;


    /**
     * Opens the picker with the camera option, at most one picture, and select mode 1.
     */
    final void openImageSelector() {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置模式 (支持 单选 或者 多选)
        intent.putExtra("select_count_mode", 1);

        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this activity's own request is handled, and only when the result is RESULT_OK and
        // data is non-null.
        if (this.requestCode == requestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ArrayList<File> list = new ArrayList<File>();
                    List<String> path = data.getStringArrayListExtra("select_result");
                    for (int index = 0; index < path.size(); index++) {
                        String temp = path.get(index);
                        // Each chosen path is decoded and scaled. A null bitmap skips that entry,
                        // so it never reaches the upload list.
                        Bitmap bitmap = Utils.zoomImage(Utils.getBitmapFromPath(null,
                                temp));

                        if (bitmap != null) {
                            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                            FileOutputStream fos = null;
                            try {
                                File file = new File(Configure.QIANGQIANG_FILE_PATH);
                                // The directory is created first so that opening the output stream
                                // on a file inside it can succeed.
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // The output file is picked from Configure's path array by the
                                // result's position. It is written at JPEG quality 100, and only
                                // after a successful open is it added to the list.
                                fos = new FileOutputStream(Configure.FILE_PATHS_ADD_ICON[index]);
                                bitmap.compress(format, 100, fos);
                                list.add(new File(Configure.FILE_PATHS_ADD_ICON[index]));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The bitmap is recycled once written, whether or not the file was
                            // opened.
                            bitmap.recycle();
                        }

                    }
                    // Uploads whatever files were written, which may be none if every entry
                    // failed.
                    uploadImages(list);
                }
            }

        }
    }

    /**
     * 上传图片
     */
    private void uploadImages(List files) {
        // A null list is only logged. Otherwise one multipart request carries all the files, and
        // the two listener classes receive the response or the error.
        QLog.LOGD("上传图片开始 ");
        if (files != null) {
            MultipartRequest multipartRequest = new MultipartRequest(
                    "http://shop.example/index.php/Mobile/Tuan/uploadImage", new ReportImageUploadListener(this), new ReportImageUploadErrorListener(this),
                    files);
            Networking.get().makeRequst(multipartRequest);
        } else {
            QLog.LOGD("选择图片出错");
        }
    }

    /**
     * Shows the progress dialog first, then sends every field as a string in a POST request;
     * ReportSubmitResponseListener receives the result.
     */
    final void submitReport(String flag, String goodsId, String statusStep, String allScore,
                            String intro, String reportWord, String reportImage, String reportImageDesc) {

        showProgress();

        String url = "http://shop.example/index.php/Mobile/Tuan/createReport";
        Map params = new HashMap();
        params.put("flag", flag);
        params.put("goods_id", goodsId);
        params.put("status_step", statusStep);
        params.put("all_score", allScore);
        params.put("intro", intro);
        params.put("report_word", reportWord);
        params.put("report_image", reportImage);
        params.put("report_image_desc", reportImageDesc);

        // 1 = POST
        Networking.get().makeRequst(1, url, new ReportSubmitResponseListener(this), params);

    }

    /**
     * The dialog has no icon and no negative button. Its only button hands off to
     * ReportExitDialogListener.
     */
    final void showSuccessDialog() {
        successDialog = new LoginAlertDialog(this);
        successDialog.show();
        successDialog.seticonId(0);
        successDialog.setMessage("提交成功", 0, 0);
        successDialog.setNegtiveButtonVisiable(false);
        successDialog.setPositiveButton("确定", new ReportExitDialogListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.star_1:
                setScore(1);
                break;
            case R.id.star_2:
                setScore(2);
                break;
            case R.id.star_3:
                setScore(3);
                break;
            case R.id.star_4:
                setScore(4);
                break;
            case R.id.star_5:
                setScore(5);
                break;
        }
    }

    /**
     * Updates the label, the stored score and the stars. For example, 3 lights the first three
     * stars and clears the last two. Values outside 1..5 change the label and the score but leave
     * the stars as they were.
     */
    private void setScore(int score) {
        scoreText.setVisibility(View.VISIBLE);
        scoreText.setText("评分(" + score + "分)");
        this.score = score;
        switch (score) {
            case 1:
                star1.setImageResource(R.drawable.star_yes);
                star2.setImageResource(R.drawable.star_no);
                star3.setImageResource(R.drawable.star_no);
                star4.setImageResource(R.drawable.star_no);
                star5.setImageResource(R.drawable.star_no);
                break;
            case 2:
                star1.setImageResource(R.drawable.star_yes);
                star2.setImageResource(R.drawable.star_yes);
                star3.setImageResource(R.drawable.star_no);
                star4.setImageResource(R.drawable.star_no);
                star5.setImageResource(R.drawable.star_no);
                break;
            case 3:
                star1.setImageResource(R.drawable.star_yes);
                star2.setImageResource(R.drawable.star_yes);
                star3.setImageResource(R.drawable.star_yes);
                star4.setImageResource(R.drawable.star_no);
                star5.setImageResource(R.drawable.star_no);
                break;
            case 4:
                star1.setImageResource(R.drawable.star_yes);
                star2.setImageResource(R.drawable.star_yes);
                star3.setImageResource(R.drawable.star_yes);
                star4.setImageResource(R.drawable.star_yes);
                star5.setImageResource(R.drawable.star_no);
                break;
            case 5:
                star1.setImageResource(R.drawable.star_yes);
                star2.setImageResource(R.drawable.star_yes);
                star3.setImageResource(R.drawable.star_yes);
                star4.setImageResource(R.drawable.star_yes);
                star5.setImageResource(R.drawable.star_yes);
                break;
        }

    }

    /**
     * The isShowing check keeps repeated submits from calling show again on a dialog already on
     * screen.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    /**
     * The isShowing check makes this safe to call when no submit is in progress.
     */
    final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Opens the full-size viewer on the given paths with a starting index of 1.
     */
    void showBigPictures(ArrayList paths) {
        Intent intent = new Intent(this, ShowBigPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("source", paths);
        bundle.putInt("index", 1);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * This handler is handed to imageLayout: IMAGE_ADD (arg1 the slot) opens the selector, IMAGE_SHOW
     * previews the picture in obj; 2 comes from a stored report.
     */
    Handler handler = new ReportEditHandler(this);

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // A touch-down that reaches the activity closes the soft keyboard, provided a focused view
        // with a window token exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.intro_edit:
                if (introEdit.getLineCount() > 3) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return false;
    }
}
