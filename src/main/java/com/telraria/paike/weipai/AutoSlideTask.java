package com.telraria.paike.weipai;

/**
 * 自动切换到下一页
 * 
 */
final class AutoSlideTask implements Runnable{
	final WeiTuiMain main;

	private AutoSlideTask(WeiTuiMain weituiMain) {
		this.main = weituiMain;
	}

	AutoSlideTask(WeiTuiMain weituiMain, byte unused) {
		this(weituiMain);
	}

	@Override
	public final void run() {
		// 保持类变量的同步
		synchronized (main.slideLock) {
			// Advances one slide and wraps, so with 4 items page 3 goes to 0. With zero items the
			// modulo divides by zero.
			main.currentPage = (main.currentPage + 1) % main.slideItems.size();
			main.handler.obtainMessage().sendToTarget();
		}
	}
}
