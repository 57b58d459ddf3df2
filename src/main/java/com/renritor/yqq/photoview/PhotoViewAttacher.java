/*
 * Takes over an ImageView's touches: every event goes to a ScaleGestureDetector, then to a
 * GestureDetector, and onTouch always consumes it. Pinches scale a shared matrix about the focus
 * point, keeping the running scale between 1 and 3; a confirmed single tap is passed to the
 * optional listener with its view coordinates.
 */
package com.renritor.yqq.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView pinch zoom (1x to 3x, about the fingers) and single-tap reports.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	final ImageView imageView;
	final GestureDetector tapDetector;
	final ScaleGestureDetector scaleDetector;
	final Matrix matrix = new Matrix();
	float scale = 1f;
	OnViewTapListener tapListener;

	public PhotoViewAttacher(ImageView view) {
		imageView = view;
		imageView.setOnTouchListener(this);
		tapDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (tapListener != null) {
					tapListener.onViewTap(imageView, e.getX(), e.getY());
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The target total is clamped, then divided by the current scale to get this
				// step's factor: at scale 2.5 a 1.4 pinch gives min(3, 3.5) = 3, so the factor is
				// 1.2 and scale becomes 3.
				float factor = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor())) / scale;
				scale *= factor;
				// On the first zoom the view's current image matrix is copied, so scaling starts
				// from how the image is already shown.
				if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
					matrix.set(imageView.getImageMatrix());
				}
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				imageView.setScaleType(ImageView.ScaleType.MATRIX);
				imageView.setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		tapListener = listener;
	}

	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		return true;
	}
}
