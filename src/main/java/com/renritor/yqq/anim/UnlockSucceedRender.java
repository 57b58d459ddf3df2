package com.renritor.yqq.anim;

/**
 * The particles of the "unlocked" screen.
 */
public class UnlockSucceedRender extends ParticleRender {
}
