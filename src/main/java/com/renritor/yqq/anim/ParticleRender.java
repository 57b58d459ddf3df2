/*
 * A GLSurfaceView renderer that clears the whole surface to transparent on every frame.
 * setParticle decodes a resource image into the particle field.
 */
package com.renritor.yqq.anim;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws particles of one picture on a transparent GL surface.
 */
public class ParticleRender implements GLSurfaceView.Renderer {

	Bitmap particle;

	public void setParticle(Resources resources, int resId) {
		particle = BitmapFactory.decodeResource(resources, resId);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// An alpha of 0 leaves each cleared frame transparent.
		gl.glClearColor(0f, 0f, 0f, 0f);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The viewport is reset on every size change so it always covers the full surface.
		gl.glViewport(0, 0, width, height);
	}

	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
