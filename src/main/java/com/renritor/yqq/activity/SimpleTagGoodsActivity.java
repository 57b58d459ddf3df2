/*
 * Shows the goods list for one tag. The static launcher puts url, name, tag id and tag type into
 * the intent and records statistics entrance labels. onCreate reads those extras, builds the title
 * bar in initView and then adds a SimpleTagGoodsListFragment to the content container. Tag type
 * "4" is treated specially: its name is wrapped in '#' both in statistics and in the on-screen
 * title. A local "has__goods" receiver is registered in onCreate and removed in onDestroy, so the
 * two calls must stay paired.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.StatisticsHelper;
import com.renritor.yqq.fragment.SimpleTagGoodsListFragment;
import com.renritor.yqq.ui.TitleView;
import com.renritor.yqq.ui.TitleView.OnTitleEventListener;

public class SimpleTagGoodsActivity extends BaseFragmentActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private Fragment listFragment;
    private int tagId;
    private int currentPage = 1;
    private TitleView titleView;
    private CheckedTextView titleText;
    private String tagName;
    private String tagType;
    private int pictureMode;

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Static, so every instance shares it and the most recent initView wins. onDestroy clears it
     * only when it still points at this instance's title view, which stops an older screen being
     * destroyed from nulling the icon of a newer one.
     */
    static ImageView rightIcon;

    /**
     * tagType must not be null, because equals is called on it. For example, title "Shoes" with
     * type "4" records first entrance "#Shoes#" and second entrance "全部"; any other type records
     * "Shoes" and "全部".
     */
    public static void startActivity(Activity activity, String url, String title, int tagId,
            String tagType) {
        Intent intent = new Intent(activity, SimpleTagGoodsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", title);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("tag_type", tagType);
        if (tagType.equals("4")) {
            StatisticsHelper.get(activity).setCurrentEntranceFirst("#" + title + "#");
            StatisticsHelper.get(activity).setCurrentEntranceSecond("全部");
        } else { 
            StatisticsHelper.get(activity).setCurrentEntranceFirst(title);
            StatisticsHelper.get(activity).setCurrentEntranceSecond("全部");
        }
        activity.startActivity(intent);
        // The transition is set right after startActivity so that it applies to this launch.
        activity.overridePendingTransition(2131034161, 2131034164);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(2130968965);

        IntentFilter filter = new IntentFilter();
        filter.addAction("has__goods");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                refreshReceiver, filter);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // A missing tag_id reads as 0.
        tagId = intent.getIntExtra("tag_id", 0);
        tagType = intent.getStringExtra("tag_type");

        // initView must run before the fragment is created, because it fills tagName, which
        // newInstanse receives; called later, the fragment would get null.
        initView();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        listFragment = SimpleTagGoodsListFragment.newInstanse(url, tagId, tagType, tagName);
        ft.add(R.id.recommend_general_goods_list_content, listFragment);
        ft.commit();
    }

    public void initView() {
        // The stored picture mode falls back to 0 when nothing has been saved.
        pictureMode = SettingsManager.getInt(this, "PICTURE_MODE", 0);
        titleView = (TitleView) findViewById(R.id.title);
        rightIcon = (ImageView) titleView.getRightView();
        titleText = (CheckedTextView) titleView.getTitle();
        tagName = getIntent().getStringExtra("name");
        // tagType was read in onCreate before this call; a null value throws here.
        if(tagType.equals("4")){
            titleText.setText("#" + tagName +"#");
        }else{
            titleText.setText(tagName);
        }
        // Only the left button acts: it finishes the screen. The other callbacks leave everything
        // unchanged.
        titleView.setOnTitleEventListener(new OnTitleEventListener() {

            @Override
            public void doRight(View view) {
            }

            @Override
            public void doLeft(View view) {
                finish();
            }

            @Override
            public String getTitle() {
                return null;
            }

            @Override
            public void onTitleChange(String title) {

            }

        });
        
        updatePictureMode(pictureMode);
    }
    
    /**
     * Returns the text as displayed, so for type "4" it includes the '#' wrapping.
     */
    public String getTheTitle() {
    	return titleText.getText().toString();
    }

    /**
     * Mode 0 and mode 1 each pick their own icon, and every other value falls to the third one.
     * The icon is hidden afterwards, so the image is set but not shown.
     */
    private void updatePictureMode(int pictureMode) {
        if (pictureMode == 0) {
            rightIcon.setImageResource(2130838590);
        } else if (pictureMode == 1) {
            rightIcon.setImageResource(2130838329);
        } else {
            rightIcon.setImageResource(2130837681);
        }
        rightIcon.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
    	//注销广播 
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
                refreshReceiver);
        // An identity comparison against this instance's view decides whether the shared static
        // belongs to it.
        if (rightIcon == titleView.getRightView()) {
            rightIcon = null;
        }
        super.onDestroy();
    }
}
