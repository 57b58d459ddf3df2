/*
 * onCreate reads the three extras, builds the bar and grid in code, then fills images from
 * MediaStore. Whenever the camera tile is shown, grid positions are one ahead of image indexes, in
 * both onCellClick and ImageAdapter. resultList holds the chosen paths; the done button and the
 * ticks are redrawn after each change, and returnResult sends the list only when it is non-empty.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Replacement for the multi-image-selector library's picker activity (not served). It shows the
 * device's images (MediaStore, newest first) in a grid, with a camera tile first when
 * "show_camera" is true. "select_count_mode" 0 returns the tapped image at once; 1 lets the user
 * tick up to "max_select_count" images and return them with the done button. A camera photo is
 * returned at once. The paths come back as the String ArrayList extra "select_result" with
 * RESULT_OK. Views are built in code.
 */
public class MultiImageSelectorActivity extends Activity {

	private static final int MODE_SINGLE = 0;

	private static final int REQUEST_CAMERA = 100;

	private boolean showCamera;

	private int maxCount;

	private int mode;

	private ArrayList images = new ArrayList();

	private ArrayList resultList = new ArrayList();

	private TextView doneButton;

	private ImageAdapter adapter;

	private int cellSize;

	private LruCache thumbs = new LruCache(60);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		showCamera = intent.getBooleanExtra("show_camera", true);
		maxCount = intent.getIntExtra("max_select_count", 9);
		mode = intent.getIntExtra("select_count_mode", 1);

		float density = getResources().getDisplayMetrics().density;
		cellSize = getResources().getDisplayMetrics().widthPixels / 3;

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);

		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(0xFF21282C);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (12 * density);
		bar.setPadding(pad, 0, pad, 0);
		TextView title = new TextView(this);
		title.setText("图片");
		title.setTextColor(Color.WHITE);
		title.setTextSize(18);
		bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		doneButton = new TextView(this);
		doneButton.setTextSize(16);
		doneButton.setPadding(pad, pad / 2, pad, pad / 2);
		doneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				returnResult();
			}
		});
		if (mode == MODE_SINGLE) {
			doneButton.setVisibility(View.GONE);
		}
		bar.addView(doneButton);
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				onCellClick(position);
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		loadImages();
		updateDoneButton();
	}

	private void loadImages() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			if (path != null) {
				images.add(path);
			}
		}
		cursor.close();
		adapter.notifyDataSetChanged();
	}

	private void onCellClick(int position) {
		if (showCamera && position == 0) {
			openCamera();
			return;
		}
		String path = (String) images.get(showCamera ? position - 1 : position);
		if (mode == MODE_SINGLE) {
			resultList.clear();
			resultList.add(path);
			returnResult();
			return;
		}
		if (resultList.contains(path)) {
			resultList.remove(path);
		} else if (resultList.size() >= maxCount) {
			Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
			return;
		} else {
			resultList.add(path);
		}
		updateDoneButton();
		adapter.notifyDataSetChanged();
	}

	private void updateDoneButton() {
		doneButton.setText("完成(" + resultList.size() + "/" + maxCount + ")");
		doneButton.setEnabled(resultList.size() > 0);
		doneButton.setTextColor(resultList.size() > 0 ? Color.WHITE : Color.GRAY);
	}

	private void returnResult() {
		if (resultList.isEmpty()) {
			return;
		}
		Intent data = new Intent();
		data.putStringArrayListExtra("select_result", resultList);
		setResult(RESULT_OK, data);
		finish();
	}

	private void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(getPackageManager()) == null) {
			Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
			return;
		}
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * The camera hands back its picture in the "data" extra; it is written to a file and
	 * returned.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
			return;
		}
		Bitmap photo = (Bitmap) data.getExtras().get("data");
		if (photo == null) {
			return;
		}
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		resultList.clear();
		resultList.add(file.getAbsolutePath());
		returnResult();
	}

	private Bitmap thumbnail(String path) {
		Bitmap bitmap = (Bitmap) thumbs.get(path);
		if (bitmap == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			int side = Math.min(opts.outWidth, opts.outHeight);
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = Math.max(1, side / Math.max(1, cellSize));
			bitmap = BitmapFactory.decodeFile(path, opts);
			if (bitmap != null) {
				thumbs.put(path, bitmap);
			}
		}
		return bitmap;
	}

	private class ImageAdapter extends BaseAdapter {

		public int getCount() {
			return images.size() + (showCamera ? 1 : 0);
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = new FrameLayout(MultiImageSelectorActivity.this);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
			cell.setPadding(2, 2, 2, 2);
			if (showCamera && position == 0) {
				TextView camera = new TextView(MultiImageSelectorActivity.this);
				camera.setText("拍照");
				camera.setTextColor(Color.WHITE);
				camera.setGravity(Gravity.CENTER);
				camera.setBackgroundColor(0xFF444444);
				cell.addView(camera);
				return cell;
			}
			String path = (String) images.get(showCamera ? position - 1 : position);
			ImageView image = new ImageView(MultiImageSelectorActivity.this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(0xFF333333);
			image.setImageBitmap(thumbnail(path));
			cell.addView(image);
			if (mode != MODE_SINGLE) {
				TextView check = new TextView(MultiImageSelectorActivity.this);
				boolean selected = resultList.contains(path);
				check.setText(selected ? "✓" : "");
				check.setTextColor(Color.WHITE);
				check.setGravity(Gravity.CENTER);
				check.setBackgroundColor(selected ? 0xCC4CAF50 : 0x66000000);
				int size = cellSize / 5;
				cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
			}
			return cell;
		}
	}
}
