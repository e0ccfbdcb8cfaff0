// Stand-in for the Xiaomi game-centre SDK's listener: only what MainActivity calls.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
