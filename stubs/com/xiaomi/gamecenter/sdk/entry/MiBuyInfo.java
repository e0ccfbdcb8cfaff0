// Stand-in for the Xiaomi game-centre SDK's order: only what MainActivity calls, and the text that
// the billing stand-in logs.
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {
	private String cpOrderId;
	private String cpUserInfo;
	private String productCode;
	private int count;
	private Bundle extraInfo;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCpUserInfo(String cpUserInfo) {
		this.cpUserInfo = cpUserInfo;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	@Override
	public String toString() {
		return "cpOrderId=" + cpOrderId + " cpUserInfo=" + cpUserInfo + " productCode=" + productCode
				+ " count=" + count + " extraInfo=" + extraInfo;
	}
}
