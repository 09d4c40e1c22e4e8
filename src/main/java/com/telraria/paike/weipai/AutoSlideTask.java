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
		synchronized (main) {
			// Before the first answer there are no slides yet; an exception here would stop the
			// timer for good.
			if (main.bannerViews == null || main.bannerViews.isEmpty()) return;
			// Advances one slide and wraps, so with 4 items page 3 goes to 0.
			main.currentPage = (main.currentPage + 1) % main.bannerViews.size();
			main.handler.obtainMessage().sendToTarget();
		}
	}
}
